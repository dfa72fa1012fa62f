/*
 * Shows a pull-to-refresh list of entries for the camera handed over in the intent. The camera is
 * read in setContentViewBefore, so it is available when initView and initData run. The right nav
 * button opens the add screen for a result, and a RESULT_OK reply makes the list reload. Leaving
 * by the nav back button or the system back key always reports RESULT_OK to the caller.
 */
package com.bravavik.common.ui.activity;

import android.content.Intent;
import android.view.View;

import request.ListRequestParam;

import com.norbenia.projectframe.bean.NetEntity;
import com.bravavik.common.R;
import com.bravavik.common.adapter.MsgAdapter;
import com.bravavik.common.bean.CameraDevice2;
import com.bravavik.common.ctrl.ApiClient;
import com.bravavik.common.utils.ClickUtils2;
import com.bravavik.common.widget.CommonNavBar;
import com.bravavik.common.widget.EmptyLayout;
import com.bravavik.common.widget.universallist.view.UniversalRVWithPullToRefresh;

import java.util.Map;

public class WhiteUserActivity extends BaseActivity implements MsgAdapter.ItemClickListener {

    private final String TAG = WhiteUserActivity.class.getSimpleName();
    private UniversalRVWithPullToRefresh listView;
    /**
     * Read from the intent extra intent_bean. initRv and the add button both use it, so it must
     * not be null.
     */
    private CameraDevice2 camera;

    @Override
    protected int setContentById() {
        return R.layout.activity_voice_message;
    }

    @Override
    protected void setContentViewBefore() {
        super.setContentViewBefore();
        camera = (CameraDevice2) getIntent().getSerializableExtra("intent_bean");
    }

    @Override
    protected void initData() {
        initRv();
    }

    @Override
    protected void initView() {
        CommonNavBar navBar = (CommonNavBar) viewUtils.getView(R.id.CommonNavBar);

        navBar.setWhiteIcon(R.drawable.select_btn_nav_back, R.drawable.home_title_right_btn, getString(R.string.lock_white_user));
        navBar.setOnNavBarClick((type) -> {
            if (type == CommonNavBar.NavBarButton.LEFT_FIRST) {
                finishActivity();

            } else if (type == CommonNavBar.NavBarButton.RIGHT_FIRST) {
                // Ignores rapid repeat taps so the add screen is not opened twice.
                if (ClickUtils2.isFastClick()) {
                    return;
                }
                // The camera is forwarded under the same key, and request code 1 is used.
                startActivityForResult(new Intent(this, AddWhiteUserActivity.class).putExtra("intent_bean", camera), 1);

            }
        });
        listView = (UniversalRVWithPullToRefresh) viewUtils.getView(R.id.recycle_list);
    }

    /**
     * Only the result code is checked here; the request code is not compared.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // a user kept by the add screen: the list is read again
        if (resultCode == RESULT_OK) {
            listView.setRefresh();
        }
    }

    @Override
    public void onBackPressed() {
        finishActivity();
    }

    /**
     * Shared by the nav back button and the system back key, so the caller receives RESULT_OK on
     * either exit.
     */
    private void finishActivity() {
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onClick(View v) {
    }

    /**
     * Shows the loading state, then describes the paged request (URL, camera type params with 0,
     * data key data, page key page, TAG) and hands it to the list view together with the adapter.
     */
    private void initRv() {
        showLoading();

        ListRequestParam requestParam = new ListRequestParam();
        requestParam.setEmptyType(EmptyLayout.EmptyType.NO_LIST_DATA);
        requestParam.setUrl(ApiClient.getInstance().timerVoiceListUrl);
        requestParam.setParams(ApiClient.getInstance().buildTypeParams(camera.getCameraId(), 0));
        requestParam.setDataKey("data");

        MsgAdapter adapter = new MsgAdapter(this, camera.getCameraId(), camera.getDeviceType());
        adapter.setListener(WhiteUserActivity.this);
        requestParam.setTag(TAG);
        requestParam.setPageKey("page");
        // The loading state is hidden when this response callback fires.
        requestParam.setResponseCallback((NetEntity entity) -> hideLoading());

        listView.loadData(requestParam, adapter);
    }

    @Override
    public void onItemClickView(Map<String, Object> result, int position) {

    }
}
