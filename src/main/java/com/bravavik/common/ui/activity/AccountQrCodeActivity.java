/*
 * Shows the account's QR code so that a device can be bound, and waits for the server to report
 * the binding result. The server URL is chosen from AppConstants.IOT_BASE_URL, or the default is
 * used when it is empty. The code is then generated from the stored "auth_token", a width based on
 * the screen and a language code. The activity registers for notify messages in initData and
 * unregisters in onDestroy. A SYSTEM_NOTIFY message carrying wait_bind_device either moves on to
 * SelectSceneActivity or shows a result dialog that returns to HomeActivity.
 */
package com.bravavik.common.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.norbenia.projectframe.utils.ActivityUtils;
import com.norbenia.projectframe.utils.JsonUtils;
import com.norbenia.projectframe.utils.LanguageUtil;
import com.norbenia.projectframe.utils.ResultUtils;
import com.norbenia.projectframe.utils.ScreenUtils;
import com.bravavik.common.R;
import com.bravavik.common.app.BaseContext;
import com.bravavik.common.ctrl.DeviceTypeManager;
import com.bravavik.common.ctrl.SessionController;
import com.bravavik.common.service.NotifyService;
import com.bravavik.common.utils.AppConstants;
import com.bravavik.common.utils.DialogHelper;
import com.bravavik.common.widget.CommonNavBar;
import com.galsania.sdlib.qr.QrCodeManager;
import com.galsania.sdlib.qr.net.QrHttpClient;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;

public class AccountQrCodeActivity extends BaseActivity implements NotifyService.MessageListener {
    private ImageView ivQrCode, ivBigQrCode;

    @Override
    protected int setContentById() {
        return R.layout.activity_account_qrcode;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        BaseContext.instance.removeNotifyListener(this);
    }

    @Override
    protected void initData() {
        BaseContext.instance.addNotifyListener(this);
        // The server must be set before loadQrCode runs, because generation uses whichever server
        // QrCodeManager holds.
        if (TextUtils.isEmpty(AppConstants.IOT_BASE_URL)) {
            //默认
            QrCodeManager.getInstance().setDefaultServer();
        } else {
            QrCodeManager.getInstance().setServerUrl(AppConstants.IOT_BASE_URL);
        }
        loadQrCode();
    }

    @Override
    protected void initView() {
        changeStatusBarColor(R.color.color_ffffff);
        CommonNavBar navBar = viewUtils.getView(R.id.CommonNavBar);
        navBar.setDefaultIcon(R.drawable.select_btn_nav_back, 0, "");
        navBar.setBG(R.color.color_ffffff);
        navBar.setOnNavBarClick(navBarBtn -> {
            if (navBarBtn == CommonNavBar.NavBarButton.LEFT_FIRST) {
                finish();
            }
        });

        // The small image opens the enlarged copy. Tapping the layout around the enlarged copy
        // closes it again.
        ivQrCode = (ImageView) viewUtils.getView(R.id.iv_account_qrcode);
        ivQrCode.setOnClickListener(this);
        ivBigQrCode = (ImageView) viewUtils.getView(R.id.iv_account_big_qrcode);
        viewUtils.setOnClickListener(R.id.iv_account_big_qrcode_ly, this);
    }


    private void loadQrCode() {
        showLoading();
        // The language code is 0 for Chinese, 1 for English and 2 for any other app language.
        int lanType = 2;

        if (LanguageUtil.getInstance().getCurrentAppLanguage() == LanguageUtil.LANGUAGE_APP.CHINESE) {
            lanType = 0;
        } else if (LanguageUtil.getInstance().getCurrentAppLanguage() == LanguageUtil.LANGUAGE_APP.ENGLISH) {
            lanType = 1;
        }

        // The width is the screen width minus 20dp. For example, a 1080px screen at density 3
        // gives 1080 - 60 = 1020px.
        QrCodeManager.getInstance().generateWifiQrCode("", "",
                SessionController.getInstance().getPreferenceString("auth_token"),
                ScreenUtils.getScreenW(AccountQrCodeActivity.this) - ScreenUtils.dip2px(20), lanType, new QrHttpClient.ResultCallback<Bitmap>() {
                    @Override
                    public void onFail(int errCode, String errMsg) {
                        hideLoading();
                        // On failure, a placeholder image and the failure text are shown. The
                        // visible text then also blocks the enlarge click.
                        ivQrCode.setImageResource(R.drawable.qrcode_pic_fail);
                        viewUtils.setVisible(R.id.tv_account_qrcode_fail, true);
                        toast(R.string.global_load_fail);
                    }

                    @Override
                    public void onSuccess(Bitmap bitmap) {
                        hideLoading();
                        ivQrCode.setImageBitmap(bitmap);
                        // The same bitmap fills both the small image and the enlarged image, and
                        // the failure text is hidden again.
                        ivBigQrCode.setImageBitmap(bitmap);
                        viewUtils.setVisible(R.id.tv_account_qrcode_fail, false);
                    }
                });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.qr_fail_tv) {
            loadQrCode();
        } else if (v.getId() == R.id.iv_account_qrcode) {
            // A failed code is not enlarged: the click does nothing while the failure text is
            // visible.
            if (viewUtils.getVisibility(R.id.tv_account_qrcode_fail) == View.VISIBLE) {
                return;
            }
            viewUtils.setVisible(R.id.iv_account_big_qrcode_ly, true);
        } else if (v.getId() == R.id.iv_account_big_qrcode_ly) {
            viewUtils.setVisible(R.id.iv_account_big_qrcode_ly, false);
        }
    }

    @Override
    public void onMessage(String msg) {
        try {
            // The message is parsed as JSON. A parse error is only logged, and the message is
            // ignored.
            HashMap<String, Object> params = JsonUtils.jsonToMap(msg);
            String type = ResultUtils.getStringFromResult(params, "type");
            if ("SYSTEM_NOTIFY".equals(type)) {
                Map<String, Object> waitBindMap = ResultUtils.getMapFromResult(params, "wait_bind_device");
                // An empty wait_bind_device map means nothing happens for this message.
                if (!waitBindMap.isEmpty()) {
                    int bindStatus = ResultUtils.getIntFromResult(waitBindMap, "bind_status");
                    // bind_status 1 continues to binding and 0 keeps waiting; 2 shows the
                    // bind-failed text and any other value the already-bound text, then returns to home.
                    if (1 == bindStatus) {
                        String deviceUUID = ResultUtils.getStringFromResult(waitBindMap, "device_id");
                        // The device type is updated only when one is set; toBind checks it again.
                        if (DeviceTypeManager.getInstance().getDeviceType() != null)
                            DeviceTypeManager.getInstance().getDeviceType().setDeviceUUID(deviceUUID);
                        toBind(deviceUUID);
                    } else if (bindStatus != 0) {
                        // Closing the dialog finishes every activity except HomeActivity.
                        DialogHelper.getInstance().showMiddleButtonDialog(this, null, 2 == bindStatus ? getString(R.string.connect_bind_fail) : getString(R.string.connect_hint_device_bound), getString(R.string.global_i_see),
                                clicked -> ActivityUtils.getInstanse().finishAllOtherActivity(HomeActivity.class));
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
        super.onPointerCaptureChanged(hasCapture);
    }

    private void toBind(String deviceUUID) {
        // Without a device type, no navigation happens and this screen stays open.
        if (DeviceTypeManager.getInstance().getDeviceType() == null)
            return;
        // SelectSceneActivity receives the device UUID, the device type and IS_BIND=true.
        Intent intent = new Intent(AccountQrCodeActivity.this, SelectSceneActivity.class);
        intent.putExtra("intent_string", deviceUUID);
        intent.putExtra("DeviceType", DeviceTypeManager.getInstance().getDeviceType());
        intent.putExtra("IS_BIND", true);
        startActivity(intent);
        // Every activity except HomeActivity and SelectSceneActivity is finished, so back from
        // scene selection leads to home.
        ActivityUtils.getInstanse().finishAllOtherActivity(HomeActivity.class, SelectSceneActivity.class);
    }
}
