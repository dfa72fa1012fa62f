/*
 * Lists the named sub-entries of one device on the timer button screen. initView reads the device,
 * its id and its sub id from the intent. initData then builds the request for the device's
 * sub-names with the host replaced, and the recycle view fetches the "data" list and binds it into
 * SelectButtonAdapter. The result callback only hides the loading view.
 */
package com.bravavik.common.ui.activity;

import android.view.View;

import request.ListRequestParam;

import com.norbenia.projectframe.bean.NetEntity;
import com.bravavik.common.R;
import com.bravavik.common.adapter.SelectButtonAdapter;
import com.bravavik.common.bean.CameraDevice2;
import com.bravavik.common.ctrl.ApiClient;
import com.bravavik.common.widget.CommonNavBar;
import com.bravavik.common.widget.EmptyLayout;
import com.bravavik.common.widget.universallist.view.UniversalRecycleView;

public class SelectorBottonActivity extends BaseActivity {
    private static final String TAG = SelectorBottonActivity.class.getSimpleName();
    private CameraDevice2 camera;
    /**
     * From the "intent_string" extra and used as the request parameter, so initView must run
     * before initRv.
     */
    private String deviceId;
    private CommonNavBar navBar;
    private UniversalRecycleView recycleView;
    /**
     * From the "username" extra and passed to the adapter together with camera.
     */
    private String sub_id;

    private void initRv() {
        ListRequestParam listRequestParam = new ListRequestParam();
        listRequestParam.setEmptyType(EmptyLayout.EmptyType.NO_LIST_DATA);
        // deviceSubNamesUrl goes through replaceHost before use.
        listRequestParam.setUrl(ApiClient.getInstance().replaceHost(ApiClient.getInstance().deviceSubNamesUrl));
        listRequestParam.setParams(ApiClient.getInstance().buildDeviceIdParams(this.deviceId));
        listRequestParam.setListKey("data");
        SelectButtonAdapter selectButtonAdapter = new SelectButtonAdapter(this, this.sub_id, this.camera);
        listRequestParam.setTag(TAG);
        listRequestParam.setLoadMore(false);
        listRequestParam.setResultCallback(this::onButtonListLoaded);
        showLoading();
        this.recycleView.loadData(listRequestParam, selectButtonAdapter);
    }

    @Override
    protected void initData() {
        initRv();
    }

    @Override
    protected void initView() {
        this.camera = (CameraDevice2) getIntent().getSerializableExtra("intent_bean");
        this.navBar = (CommonNavBar) this.viewUtils.getView(R.id.navBar);
        this.navBar.setWhiteIcon(R.drawable.select_btn_nav_back, "", getString(R.string.timer_button));
        this.navBar.setOnNavBarClick(this::onNavBarClick);
        this.deviceId = getIntent().getStringExtra("intent_string");
        this.sub_id = getIntent().getStringExtra("username");
        this.recycleView = (UniversalRecycleView) this.viewUtils.getView(R.id.recycleView);
    }

    private void onNavBarClick(CommonNavBar.NavBarButton navBarButton) {
        // The back arrow always reports RESULT_OK, with no data.
        if (navBarButton == CommonNavBar.NavBarButton.LEFT_FIRST) {
            setResult(RESULT_OK);
            finish();
        }
    }

    /**
     * Binding is done by the recycle view; this only ends the loading shown in initRv.
     */
    private void onButtonListLoaded(NetEntity netEntity) {
        hideLoading();
    }

    @Override
    public void onClick(View view) {
    }

    @Override
    protected int setContentById() {
        return R.layout.activity_selector_botton;
    }
}
