/*
 * Hosts a CustomWebView for a URL passed in the intent, shows an EmptyLayout instead of the page
 * when there is no network or a load fails, and carries an optional camera and device id into the
 * page. initView reads the intent extras and sets up the nav bar, float back button and web view,
 * and initData then builds the full URL and loads it. The WebView callbacks keep the progress bar,
 * nav bar and float back button in step with loading. Camera and gallery picks come back through
 * onActivityResult and are handed to the web view for upload, and device notifications from
 * NotifyService are pushed into the page as JavaScript calls.
 */
package com.bravavik.common.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import androidx.core.content.FileProvider;

import com.norbenia.projectframe.bean.NetEntity;
import com.norbenia.projectframe.utils.LanguageUtil;
import com.norbenia.projectframe.utils.LogAppUtils;
import com.norbenia.projectframe.utils.SystemUtils;
import com.bravavik.common.R;
import com.bravavik.common.app.BaseContext;
import com.bravavik.common.bean.CameraDevice2;
import com.bravavik.common.bean.DeviceType;
import com.bravavik.common.ctrl.ApiCtrl;
import com.bravavik.common.ctrl.ApiClient;
import com.bravavik.common.service.NotifyService;
import com.bravavik.common.utils.AppFileUtils;
import com.bravavik.common.utils.ClickUtils2;
import com.bravavik.common.utils.NetworkUtils;
import com.bravavik.common.utils.StringUtils;
import com.bravavik.common.widget.CommonNavBar;
import com.bravavik.common.widget.CustomWebView;
import com.bravavik.common.widget.EmptyLayout;

import java.io.File;
import java.io.FileOutputStream;

public class BrowserActivity extends BaseActivity implements CustomWebView.WebViewListener, CommonNavBar.OnNavBarClickListener, NotifyService.MessageListener {

    /**
     * Key of a boolean intent extra, default false, that decides whether the nav bar is shown
     * while pages load normally; a failed load or a network-loss notice shows it anyway.
     */
    public static final String SHOW_TITLE = "SHOW_TITLE";
    /**
     * 导航栏显示关闭按钮
     */
    public static final String SHOW_CLOSE = "SHOW_CLOSE";
    /**
     * 显示浮动的返回按钮
     */
    public static final String SHOW_FLOAT_TITLE = "SHOW_FLOAT_TITLE";

    private static final String TAG = BrowserActivity.class.getSimpleName();
    protected CommonNavBar navBar;
    protected CustomWebView webView;
    private ImageView ivFloatBack;
    /**
     * Read from the "reset_wifi" extra and passed on to the web view through setIsSetWiFi.
     */
    public boolean isResetWifi;


    private EmptyLayout emptyLayout;
    /**
     * First URL to load; later page URLs are compared with it to decide whether the float back
     * button may show.
     */
    private String targetUrl;
    private String mType;
    private CameraDevice2 camera;
    private String deviceId;
    private boolean showTitle;
    private boolean showClose;
    private boolean showFloatTitle;

    /**
     * Chooses between the empty layout and the web view: with no network the empty layout wins
     * whatever isSuccess is; with a network, isSuccess decides. It does nothing until both views
     * have been looked up.
     */
    private void checkNetState(boolean isSuccess) {
        if (emptyLayout == null || webView == null) return;
        int networkStatus = NetworkUtils.getNetworkType(this);//-1为未联网
        if (-1 == networkStatus) {
            emptyLayout.setVisibility(View.VISIBLE);
            webView.setVisibility(View.GONE);
        } else {
            if (isSuccess) {
                emptyLayout.setVisibility(View.GONE);
                webView.setVisibility(View.VISIBLE);
            } else {
                emptyLayout.setVisibility(View.VISIBLE);
                webView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Steps back inside the web history unless the current page is an order or purchase page, in
     * which case, as when there is no history, the page is told through sourceReturn and the
     * activity closes with RESULT_OK.
     */
    private void onBack() {
        if (webView.canGoBack() && !webView.getUrl().contains("cloud_order") && !webView.getUrl().contains("fourG_buy") && !webView.getUrl().contains("cloud/buy_pay")) {
            webView.goBack();
            // The float back button is hidden once navigation is back on the starting URL,
            // matching the rule in onPageFinishedSuccess.
            if (ivFloatBack.getVisibility() == View.VISIBLE && targetUrl.equals(webView.getOriginalUrl())) {
                ivFloatBack.setVisibility(View.GONE);
            }
        } else {
            webView.loadUrl("javascript:sourceReturn()");
            webView.destroy();
            SystemUtils.closeKeyboard(this);
            setResult(RESULT_OK);
            finish();
        }
    }

    /**
     * Request codes that onActivityResult uses to tell gallery results from camera results.
     */
    private final int OPEN_GALLERY_CODE = 10001;
    private final int OPEN_CAMERA_CODE = 10002;
    /**
     * Path and URI of the photo file the camera writes into; both are cleared only after a
     * successful upload.
     */
    private String tempImagePaths = "";
    private Uri cameraUri;

    @Override
    public void callSystemCamera() {
        // The file name is the current time in milliseconds, so for example a capture at
        // 1700000000000 ms writes 1700000000000.jpg in the app pictures folder.
        tempImagePaths = AppFileUtils.getAppFolderPath(Environment.DIRECTORY_PICTURES) + File.separator + System.currentTimeMillis() + ".jpg";
        File tempFile = new File(tempImagePaths);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            cameraUri = FileProvider.getUriForFile(getApplicationContext(), getApplicationContext().getPackageName() + ".provider", tempFile);
        } else {
            cameraUri = Uri.fromFile(tempFile);
        }
        SystemUtils.openCamera(this, OPEN_CAMERA_CODE, cameraUri);
    }

    @Override
    public void callSystemPhoto() {
        SystemUtils.openPic(this, OPEN_GALLERY_CODE);
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    protected int setContentById() {
        return R.layout.activity_browser;
    }

    @Override
    protected void initData() {
        // Relies on targetUrl having been read from the intent in initView.
        if (!StringUtils.isEmpty(targetUrl)) {
            // A relative path gets the server host put in front, so "page.html" becomes the host
            // string followed by "page.html"; any URL starting with "http", which includes
            // "https", is used as is.
            if (!targetUrl.startsWith("http") && !targetUrl.startsWith("https")) {
                targetUrl = ApiClient.getInstance().replaceHost(ApiCtrl.serverHost) + targetUrl;
            }
            webView.loadUrl(targetUrl);
            LogAppUtils.debug("url：" + targetUrl);
        }
        //没有网络时加载的
        emptyLayout = (EmptyLayout) viewUtils.getView(R.id.emptyLayout);
        emptyLayout.setType(EmptyLayout.EmptyType.NO_NETWORK, getString(R.string.global_click_retry));
        // The retry button reloads the current page when there is no target URL and otherwise
        // reloads from the target URL.
        emptyLayout.setOnBtnClickListener(() -> {
            if (TextUtils.isEmpty(targetUrl)) {
                webView.reload();
            } else {
                webView.loadUrl(targetUrl);
            }
        });
        checkNetState(true);
    }

    @Override
    protected void initView() {
        BaseContext.instance.addNotifyListener(this);
        targetUrl = getIntent().getStringExtra("intent_string");
        webView = (CustomWebView) viewUtils.getView(R.id.Browser_WV);
        // Without a URL the activity closes and none of the other views are set up.
        if (targetUrl == null) {
            finish();
        } else {
            // These two pages are laid out under the system bars rather than inset from them.
            if (this.targetUrl.contains("cloud_service_new.html") || this.targetUrl.contains("introduction.html")) {
                viewUtils.getView(R.id.browser_root).setFitsSystemWindows(false);
            }
            mType = getIntent().getStringExtra("intent_type");
            showTitle = getIntent().getBooleanExtra(SHOW_TITLE, false);
            showClose = getIntent().getBooleanExtra(SHOW_CLOSE, false);
            showFloatTitle = getIntent().getBooleanExtra(SHOW_FLOAT_TITLE, false);
            camera = (CameraDevice2) getIntent().getSerializableExtra("intent_bean");
            deviceId = getIntent().getStringExtra("intent_device_Id");
            isResetWifi = getIntent().getBooleanExtra("reset_wifi", false);
            navBar = (CommonNavBar) viewUtils.getView(R.id.Browser_NavBar);
            navBar.setWhiteIcon(R.drawable.select_btn_nav_back, 0, "");
            navBar.setLeftSecView(showClose ? R.drawable.common_btn_close : 0);
            // Only C1 devices get the settings button on the right of the nav bar.
            if (camera != null && DeviceType.C1 == camera.getDeviceType()) {
                navBar.setRightView(R.drawable.selector_setting_opera_black);
            }
            navBar.setVisibility(showTitle ? View.VISIBLE : View.GONE);
            navBar.setOnNavBarClick(this);
            ivFloatBack = (ImageView) viewUtils.getView(R.id.iv_float_back);
            ivFloatBack.setOnClickListener(v -> onBack());
            webView.setOnWebViewListener(this, this);
            if (camera != null) {
                webView.setCamera(camera);
                // A child device's id and type take the place of the camera's own when they are
                // set.
                webView.setDeviceId(TextUtils.isEmpty(camera.getChildDeviceId()) ? camera.getCameraId() : camera.getChildDeviceId());
                webView.setDeviceType(camera.getChildDeviceType() == null ? camera.getDeviceType() : camera.getChildDeviceType());
            }

            if (!StringUtils.isEmpty(mType)) {
                // mType must hold an integer string, since Integer.parseInt throws on anything
                // else.
                webView.setPageType(Integer.parseInt(mType));
            }
            // An explicit device id extra is applied last, so it overrides the id taken from the
            // camera.
            if (!StringUtils.isEmpty(deviceId)) {
                webView.setDeviceId(deviceId);
            }
            webView.setIsSetWiFi(isResetWifi);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == OPEN_GALLERY_CODE) {
            webView.uploadImgFromSysPhotos(resultCode, data);
        } else if (requestCode == OPEN_CAMERA_CODE) {
            // Both the path and the URI must still be set from callSystemCamera; otherwise the
            // result is ignored.
            if (tempImagePaths == null || tempImagePaths.isEmpty()) {
                return;
            }
            if (cameraUri == null) {
                return;
            }
            File file = new File(tempImagePaths);
            if (file.exists()) {
                // The captured photo is compressed and written back over the same file at JPEG
                // quality 100 before the URI is handed to the page for upload.
                Bitmap bitmap = webView.compressBitmap(file.getAbsolutePath(), getApplicationContext());
                try (FileOutputStream bos = new FileOutputStream(file.getAbsolutePath())) {
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
                    webView.uploadImgFromCamera(cameraUri);
                    tempImagePaths = "";
                    cameraUri = null;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                // When no file was written, the user is asked to choose or shoot again and the web
                // view's pending callback is reset.
                toast("请重新选择或拍摄");
                webView.resetCallBack();
            }
        }
    }

    @Override
    public void onBackPressed() {
        onBack();
    }

    @Override
    public void onDateReceiver(NetEntity libEntitiy) {
        super.onDateReceiver(libEntitiy);
        // Network notices arrive as task ids: on success the target URL is reloaded, and on
        // failure the nav bar is forced visible so the user can still leave.
        if ("NetWorkStateSucc".equals(libEntitiy.getTaskId())) {
            checkNetState(true);
            webView.loadUrl(targetUrl);
        } else if ("NetWorkStateFail".equals(libEntitiy.getTaskId())) {
            navBar.setVisibility(View.VISIBLE);
            checkNetState(false);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        webView.destroy();
        BaseContext.instance.removeNotifyListener(this);
    }

    @Override
    public void onMessage(final String message) {
        LogAppUtils.logD(TAG, "deviceNotify message: " + message);
        // The message is handled on the UI thread, since WebView calls must run there.
        runOnUiThread(() -> {
            if (TextUtils.isEmpty(message)) {
                toast("message is null");
                return;
            }
            // The message goes in unquoted, so it has to be a JavaScript literal; for example
            // {"a":1} becomes javascript:deviceNotify({"a":1}).
            webView.loadUrl("javascript:deviceNotify(" + message + ")");
        });
    }

    @Override
    public void onNavBarClick(CommonNavBar.NavBarButton type) {
        if (type == CommonNavBar.NavBarButton.LEFT_FIRST) {
            onBack();
        } else if (type == CommonNavBar.NavBarButton.LEFT_SECOND) {
            // Repeated fast taps on the close button are ignored.
            if (ClickUtils2.isFastClick()) return;
            webView.destroy();
            SystemUtils.closeKeyboard(this);
            finish();
        }
    }

    @Override
    public void onPageFinishedFail(WebView view, String url) {
        // A failed page always shows the nav bar and hides the float back button, so the back and
        // close buttons stay reachable.
        navBar.setVisibility(View.VISIBLE);
        viewUtils.setVisible(R.id.Browser_PB, false);
        if (webView.canGoBack()) {
            navBar.getViewHolder().setVisible(R.id.NavBar_RightText, false);
        }
        if (ivFloatBack.getVisibility() == View.VISIBLE) {
            ivFloatBack.setVisibility(View.GONE);
        }
        checkNetState(false);
    }

    @Override
    public void onPageFinishedSuccess(WebView view, String url) {
        navBar.setVisibility(showTitle ? View.VISIBLE : View.GONE);
        viewUtils.setVisible(R.id.Browser_PB, false);
        if (webView.canGoBack()) {
            navBar.getViewHolder().setVisible(R.id.NavBar_RightText, false);
        }
        // The float back button can show only on pages other than the target URL and only when
        // SHOW_FLOAT_TITLE was set.
        if (!targetUrl.equals(url)) {
            ivFloatBack.setVisibility(showFloatTitle ? View.VISIBLE : View.GONE);
        } else {
            ivFloatBack.setVisibility(View.GONE);
        }
        checkNetState(true);
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        navBar.setVisibility(showTitle ? View.VISIBLE : View.GONE);
        // Each new page restarts the progress bar from 0, and onProgressChanged then moves it on a
        // scale of 100.
        viewUtils.setVisible(R.id.Browser_PB, true);
        viewUtils.setProgress(R.id.Browser_PB, 0);
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (webView != null) {
            webView.onPause();
        }
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        viewUtils.setProgress(R.id.Browser_PB, newProgress, 100);
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        //标题与网址相同时不显示
        if (view.getUrl().equals(title)) return;
        // The page title is put in the nav bar only while the app language is Chinese.
        if (LanguageUtil.getInstance().getCurrentAppLanguage() == LanguageUtil.LANGUAGE_APP.CHINESE) {
            navBar.setTitle(title);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (webView != null) {
            webView.onResume();
        }
    }

}
