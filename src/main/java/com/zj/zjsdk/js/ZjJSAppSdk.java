/*
 * Lets page JavaScript download and install APKs, check whether a package is installed, and launch
 * other apps by package, class or URI. A download first needs storage permission, then runs as an
 * ApkDownloadTask with this object as its listener; on success the installer is started and the
 * page function zjJSAppSdkCallBack gets apkDownloadSucceed, on failure apkDownloadFailure.
 */
package com.zj.zjsdk.js;

import android.Manifest;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.webkit.JavascriptInterface;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.zj.zjsdk.ZjSdk;
import com.zj.zjsdk.core.DownloadPathUtil;
import com.zj.zjsdk.core.download.ApkDownloadTask;
import com.zj.zjsdk.core.download.ApkInstaller;

import java.io.File;

public class ZjJSAppSdk extends JsBridgeBase implements ApkDownloadTask.DownloadListener {

    public ZjJSAppSdk()
    {
        this.callBackName = "zjJSAppSdkCallBack" ;
    }

    /**
     * Below Android 6.0 the permission is granted at install time, so true is returned. On newer
     * versions a missing grant triggers a request and returns false, and the download does not
     * resume after the user answers; the page must call downloadApk again.
     */
    private boolean checkStoragePermission() {

        // 检查该权限是否已经获取
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                // 如果没有授予该权限，就去提示用户请求
                ActivityCompat.requestPermissions((Activity) context, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                return false;
            }

            return true;
        }

        return true;
    }

    @JavascriptInterface
    public void downloadApk(String name,String url){

        if(checkStoragePermission() == false)
        {
            return;
        }

        // Files go to the SDK's download directory for this context.
        String path = DownloadPathUtil.getDownloadPath(context);

        // Only the last part of the page's name is kept, so the file stays in the download folder.
        ApkDownloadTask task = new ApkDownloadTask(ZjJSAppSdk.this,url,new File(name).getName(),path);
        // Runs the task on the SDK's shared thread pool rather than on the caller's thread.
        task.executeOnExecutor(ZjSdk.getThreadPoolExecutor(), new Void[0]);
    }

    private boolean hasPackageInstalled(String packageName) {
        PackageManager packageManager = context.getPackageManager();
        PackageInfo packageInfo = null;
        try {
            // getPackageInfo throws NameNotFoundException for an unknown package, leaving
            // packageInfo null, so the result is false.
            packageInfo = packageManager.getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        if (packageInfo == null) {

            return false;

        } else {

            return true;

        }
    }

    @JavascriptInterface
    public boolean hasInstallApk(String packageName) {
        return hasPackageInstalled(packageName);
    }

    @JavascriptInterface
    public void wakeAppByPkgName(String packName,String className)
    {
        // Nothing is launched when the package is absent.
        if(!hasPackageInstalled(packName))
        {
            return;
        }

        // An empty or null class name opens the app's default launcher activity, if it has one; a
        // class name starts that activity directly with ACTION_MAIN.
        if(className==null || className.equals(""))
        {

            PackageManager pm =context.getPackageManager();
            Intent launchIntent = pm.getLaunchIntentForPackage(packName);
            if (launchIntent != null) {
                context.startActivity(launchIntent);
            }


        }else{
            Intent intent = new Intent(Intent.ACTION_MAIN);
            intent.setComponent(new ComponentName(packName,className));
            intent.putExtra("","");
            context.startActivity(intent);
        }

    }


    @JavascriptInterface
    public void wakeAppBySchema(String schema)
    {
        if(schema!=null && !schema.equals(""))
        {
            Intent intent = new Intent();
            intent.setData(Uri.parse(schema));
            // FLAG_ACTIVITY_NEW_TASK allows starting from a context that is not an activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    @Override
    public void downloadSucceed(String path) {
        //提示安装



        if (path != null) {
            ApkInstaller.install(context, path);
        }

        // The page is told of success even when path is null and no install was started.
        this.executeCallBack("apkDownloadSucceed","");

    }

    @Override
    public void downloadFailure(String path) {

        //报错
        this.executeCallBack("apkDownloadFailure","");
    }
}
