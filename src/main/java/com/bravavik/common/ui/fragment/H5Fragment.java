/*
 * Hosts a web view that loads the mall page and reflects network state on top of it. initView
 * points the view at the mall URL with its host replaced, and shows a no-network empty layout when
 * the network type is -1. onDateReceiver hides or re-shows that layout as network success or
 * failure events arrive, and reloads the page on success. The page callbacks drive the Event_PB
 * progress bar, and onResume may switch the page to a URL passed in the arguments. The host
 * activity is cast to both HomeActivity and BaseActivity, so it must be both.
 */
package com.bravavik.common.ui.fragment;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;

import com.norbenia.projectframe.bean.NetEntity;
import com.bravavik.common.R;
import com.bravavik.common.ctrl.ApiClient;
import com.bravavik.common.ui.activity.BaseActivity;
import com.bravavik.common.ui.activity.HomeActivity;
import com.bravavik.common.utils.NetworkUtils;
import com.bravavik.common.widget.CommonNavBar;
import com.bravavik.common.widget.CustomWebView;
import com.bravavik.common.widget.EmptyLayout;

public class H5Fragment extends BaseFragment implements CustomWebView.WebViewListener {
    public static final String TAG = HomeActivity.class.getSimpleName();
    private CustomWebView mWebView;
    protected CommonNavBar navBar;

    @Override
    protected int setLayoutById() {
        return R.layout.fragment_mall;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        if (getActivity() != null) {
            ((HomeActivity)getActivity()).setSystemUi(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        navBar = (CommonNavBar) viewUtils.getView(R.id.CommonNavBar);
        // The bar is given the mall title but is then hidden, so the page is shown without it.
        navBar.setWhiteIcon(0,0,getString(R.string.app_page_mall));
        navBar.setVisibility(View.GONE);
        mWebView = (CustomWebView) viewUtils.getView(R.id.EventWV);
        mWebView.setOnWebViewListener((BaseActivity) getActivity(), this);
        mWebView.loadUrl(ApiClient.getInstance().replaceHost(ApiClient.getInstance().mallHtmlUrl));
        // A network type of -1 is treated as offline. The empty layout is laid over the page whose
        // load has already started above, and it stays until a NetWorkStateSucc event hides it and
        // reloads.
        if(getActivity() !=null && -1 == NetworkUtils.getNetworkType(getActivity())){
            viewUtils.setVisible(R.id.emptyLayout, true);
            ((EmptyLayout) viewUtils.getView(R.id.emptyLayout))
                    .setType(EmptyLayout.EmptyType.NO_NETWORK, getString(R.string.global_click_retry));
        }
    }

    @Override
    public void onDateReceiver(NetEntity libEntity) {
        super.onDateReceiver(libEntity);
        // Each task id is compared with the constant first, so a null id falls through both
        // branches without an error.
        if("NetWorkStateSucc".equals(libEntity.getTaskId())){
            viewUtils.setVisible(R.id.emptyLayout, false);
            mWebView.reload();
        }else if("NetWorkStateFail".equals(libEntity.getTaskId())){
            viewUtils.setVisible(R.id.emptyLayout, true);
            ((EmptyLayout) viewUtils.getView(R.id.emptyLayout)).setType(EmptyLayout.EmptyType.NO_NETWORK, getString(R.string.global_click_retry));
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }
    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        viewUtils.setVisible(R.id.Event_PB, true);
        // Progress is reset to 0 at each page start, and onProgressChanged then sets it against a
        // maximum of 100.
        viewUtils.setProgress(R.id.Event_PB,0);

    }

    @Override
    public void onReceivedTitle(WebView view, String title) {

    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        viewUtils.setProgress(R.id.Event_PB,newProgress,100);
    }

    @Override
    public void callSystemPhoto() {

    }

    @Override
    public void callSystemCamera() {

    }

    @Override
    public void onPageFinishedFail(WebView view, String url) {
        viewUtils.setVisible(R.id.Event_PB, false);
    }

    @Override
    public void onPageFinishedSuccess(WebView view, String url) {
        viewUtils.setVisible(R.id.Event_PB,false);
    }

    @Override
    public void onResume() {
        super.onResume();
        Bundle bundle = getArguments();
        // A non-empty "intent_string" argument is loaded once and then cleared, so later resumes
        // keep the page the user was viewing.
        if(bundle != null) {
            String url = bundle.getString("intent_string");
            if (!TextUtils.isEmpty(url)) {
                mWebView.loadUrl(url);
                bundle.remove("intent_string");
            }
        }
    }
}
