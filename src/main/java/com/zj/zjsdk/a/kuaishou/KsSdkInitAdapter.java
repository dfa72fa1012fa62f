/*
 * Starts the Kuaishou ad SDK, using either an "appId" read from the JSON config or an app id
 * passed in directly. Both paths build the same SdkConfig with download notifications and debug
 * mode on. Both attach ZjSdkManager2's custom controller when that manager is enabled and has one.
 * Each path returns the result of KsAdSDK.init, or false when the context or app id is missing or
 * an exception is caught.
 */
package com.zj.zjsdk.a.kuaishou;

import android.content.Context;
import android.util.Log;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.SdkConfig;
import com.zj.zjsdk.ZjSdkManager2;
import com.zj.zjsdk.adapter.gdt.GdtPlatform;
import com.zj.zjsdk.base.AdPlatform;

import org.json.JSONObject;

public class KsSdkInitAdapter extends AdPlatform {
	
	public KsSdkInitAdapter(Context context,JSONObject config) {
		super(context,config);
	}
	
	private static final String TAG = GdtPlatform.class.getSimpleName();

	@Override
	public boolean init() {

		if(config!=null&&getContext()!=null){

			String appId = null;
			try {
				// org.json's getString throws when the key is absent; the outer catch turns that
				// into a false result.
				appId = config.getString("appId");
				Log.d("main","ZjKsSdkInitAdapter.objAppId="+appId);
				if(appId!=null){

					SdkConfig.Builder sdkBuilder = new SdkConfig.Builder()
							.appId(appId)
							.showNotification(true) // 显示下载推送
							.debug(true);

					// 启用了自定义控制器时交给快手SDK
					try{
						ZjSdkManager2 zjSdkManager2 = ZjSdkManager2.getInstance();
						if(zjSdkManager2.isEnabled()&&zjSdkManager2.getCustomController()!=null){
							Log.d("main","init ks with custom controller");
							sdkBuilder.customController(zjSdkManager2.getCustomController());
						}
					}catch (Throwable e){
						e.printStackTrace();
					}

					return KsAdSDK.init(getContext(), sdkBuilder.build());
				}
			}catch (Exception e){
				Log.d("main","ZjKsSdkInitAdapter.e="+e.toString());
			}

		}

		return false;
	}
	
	/**
	 * Same setup as init, but with the app id supplied by the caller. A null context or app id
	 * returns false without trying to start the SDK.
	 */
	public boolean initWithAppId(String appId){
		if(getContext()!=null){
			if(appId!=null){

				try{
					SdkConfig.Builder sdkBuilder = new SdkConfig.Builder()
							.appId(appId)
							.showNotification(true) // 显示下载推送
							.debug(true);

					// 启用了自定义控制器时交给快手SDK
					try{
						ZjSdkManager2 zjSdkManager2 = ZjSdkManager2.getInstance();
						if(zjSdkManager2.isEnabled()&&zjSdkManager2.getCustomController()!=null){
							Log.d("main","init ks with custom controller");
							sdkBuilder.customController(zjSdkManager2.getCustomController());
						}
					}catch (Throwable e){
						e.printStackTrace();
					}

					return KsAdSDK.init(getContext(), sdkBuilder.build());
				}catch(Exception e){
					Log.d("main","ZjKsSdkInitAdapter.e="+e.toString());
					return false;
				}
			}
		}
		return false;
	}
	
}
