/*
 * Lists the music tracks of one camera and returns the chosen track's name to the caller. The
 * camera arrives as the intent_bean extra, and the list pages through the device-music endpoint
 * with the page number under "page" and items under "data". Leaving through the back button or the
 * nav bar's back icon sends a voice control command to the camera and sets RESULT_OK with the
 * adapter's music name in intent_string.
 */
package com.bravavik.common.ui.activity;

import android.content.Intent;
import android.view.View;

import request.ListRequestParam;

import com.bravavik.common.R;
import com.bravavik.common.adapter.MusicsAdapter;
import com.bravavik.common.bean.CameraDevice2;
import com.bravavik.common.ctrl.CommandBuilder;
import com.bravavik.common.ctrl.ApiClient;
import com.bravavik.common.widget.CommonNavBar;
import com.bravavik.common.widget.EmptyLayout;
import com.bravavik.common.widget.universallist.view.UniversalRVWithPullToRefresh;

public class MusicActivity extends BaseActivity {

    private static final String TAG = MusicActivity.class.getSimpleName();
    protected CommonNavBar navBar;
    protected UniversalRVWithPullToRefresh universalListView;
    private CameraDevice2 mCamera;
    private ListRequestParam requestParam;
    private MusicsAdapter adapter;
    private String playId = "";

    @Override
    public void onClick(View v) {

    }

    @Override
    protected int setContentById() {
        return R.layout.activity_voice_message;
    }


    @Override
    protected void initView() {
        navBar = (CommonNavBar) viewUtils.getView(R.id.CommonNavBar);
        navBar.setWhiteIcon(R.drawable.select_btn_nav_back, "", getString(R.string.device_calm_pacify_list));
        navBar.setOnNavBarClick(action -> {
            // Same exit path as onBackPressed, except that it ends with finish() instead of the
            // default back handling.
            if (action == CommonNavBar.NavBarButton.LEFT_FIRST) {
                stopMusic();
                Intent intent = new Intent();
                intent.putExtra("intent_string", adapter.getMusicName());
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        universalListView = (UniversalRVWithPullToRefresh) viewUtils.getView(R.id.recycle_list);
    }

    @Override
    protected void initData() {
        mCamera = (CameraDevice2) getIntent().getSerializableExtra("intent_bean");
        playId = getIntent().getStringExtra("intent_string");
        // Without a camera extra, nothing is loaded and no adapter is created.
        if (null == mCamera) {
            return;
        }
        adapter = new MusicsAdapter(this, mCamera.getCameraId());
        requestParam = new ListRequestParam();
        requestParam.setEmptyType(EmptyLayout.EmptyType.NO_LIST_DATA);
        // The endpoint's host is passed through replaceHost, and the request parameters are built
        // from the camera id.
        requestParam.setUrl(ApiClient.getInstance().replaceHost(ApiClient.getInstance().deviceMusicsUrl));
        requestParam.setParams(ApiClient.getInstance().buildCameraParams(mCamera.getCameraId(), null));
        requestParam.setListKey("data");
        requestParam.setTag(TAG);
        requestParam.setShowLoading(false);
        universalListView.setISFirstDeal(true);
        requestParam.setPageKey("page");

        requestParam.setResultCallback(netEntity -> {
        });
        universalListView.loadData(requestParam, adapter);
    }

    @Override
    public void onBackPressed() {
        stopMusic();
        Intent intent = new Intent();
        intent.putExtra("intent_string", adapter.getMusicName());
        setResult(RESULT_OK, intent);
        super.onBackPressed();
    }

    /**
     * Sends a voice control command with value "0" to this camera; the result is passed to
     * notifyResult and otherwise ignored.
     */
    public void stopMusic() {
        String command = CommandBuilder.buildVoiceCtrl("0");
        ApiClient.getInstance().updateDeviceData(TAG, mCamera.getCameraId(), command,
                entity -> ApiClient.getInstance().notifyResult(entity, type -> {
                }));
    }
}
