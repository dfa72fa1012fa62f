/*
 * Shows the child cameras of a parent device passed in the intent, loading them page by page in a
 * pull-to-refresh list and then opening peer-to-peer links to the loaded children. The list
 * request's result callback copies the parsed items into stationCameraList. Item clicks hand that
 * list to DeviceInfoActivity, and long-press unbinding indexes it by position. A successful
 * unbind, or a "camera_del" data event, refreshes the list, which runs the same callback again. A
 * one-second self-posting counter on a Handler runs beside this; it is stopped on pause and by
 * startDate, and its queue is cleared on destroy.
 */
package com.bravavik.common.ui.activity;

import android.content.Intent;
import android.os.Handler;
import android.view.View;

import request.ListRequestParam;

import com.norbenia.projectframe.Cfg;
import com.norbenia.projectframe.bean.NetEntity;
import com.norbenia.projectframe.utils.LogAppUtils;
import com.norbenia.projectframe.utils.ResultUtils;
import com.bravavik.common.R;
import com.bravavik.common.adapter.StationCameraAdapter;
import com.bravavik.common.bean.CameraDevice2;
import com.bravavik.common.ctrl.MediaLinkManager;
import com.bravavik.common.ctrl.ApiClient;
import com.bravavik.common.db.DevicePwdDao;
import com.bravavik.common.service.P2PService;
import com.bravavik.common.utils.DialogHelper;
import com.bravavik.common.utils.NetworkUtils;
import com.bravavik.common.widget.CommonNavBar;
import com.bravavik.common.widget.EmptyLayout;
import com.bravavik.common.widget.universallist.view.UniversalRVWithPullToRefresh;

import java.util.ArrayList;

/**
 * 集中器子设备列表
 */
public class StationCameraListActivity extends BaseActivity implements StationCameraAdapter.ItemClickListener {
    public static final String TAG = StationCameraListActivity.class.getSimpleName();
    /**
     * Parent device from the intent. Its id scopes the list request and the unbind call, and its
     * state gates item clicks.
     */
    private CameraDevice2 mCamera;
    private UniversalRVWithPullToRefresh mUniversalListView;
    /**
     * Written only by the list callback. It is passed whole to DeviceInfoActivity and indexed by
     * the position the adapter reports on long press.
     */
    private final ArrayList<CameraDevice2> stationCameraList = new ArrayList<>();
    private ListRequestParam requestParam;
    private StationCameraAdapter cameraListAdapter;

    /**
     * Copied from the parent camera. It picks the shared list URL and parameters, and turns off
     * unbinding by long press.
     */
    private boolean isShare;

    @Override
    protected int setContentById() {
        return R.layout.activity_station_list;
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    protected void initData() {
        // Without the "intent_string" extra the activity finishes at once, and no adapter or
        // request is set up.
        mCamera = (CameraDevice2) getIntent().getSerializableExtra("intent_string");
        if (mCamera == null){
            finish();
            return;
        }
        isShare = mCamera.getIsShare();
        cameraListAdapter = new StationCameraAdapter(this, this);
        // getCameraList uses mUniversalListView, so initView must already have assigned it.
        getCameraList();
    }

    @Override
    protected void initView() {
        CommonNavBar view = viewUtils.getView(R.id.navBar);
        view.setWhiteIcon(R.drawable.select_btn_nav_back,
                R.drawable.selector_setting_opera_black, getString(R.string.device_station_camera_list));
        view.setOnNavBarClick(button->{
            if (button == CommonNavBar.NavBarButton.LEFT_FIRST) {
                finish();
            }else if(button == CommonNavBar.NavBarButton.RIGHT_FIRST){

            }
        });
        mUniversalListView = viewUtils.getView(R.id.recycleView);
    }

    @Override
    public void onDateReceiver(NetEntity<?> libEntity) {
        super.onDateReceiver(libEntity);
        String type = libEntity.getTaskId();
        // Only the "camera_del" task reloads the list. The loading indicator shown here is hidden
        // again by the list result callback.
        if ("camera_del".equals(type)) {
            showLoading();
            mUniversalListView.setRefresh();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops any queued counter tick so countDownRunnable cannot run after the activity is
        // gone.
        handler.removeCallbacksAndMessages(null);
        handler = null;
    }

    @Override
    public void startDate() {
        stopCountDown();
    }

    @Override
    public void changDate() {

    }

    @Override
    public void onItemClick(View view, int position) {
        if (!NetworkUtils.isNetworkAvailable(this)) {
            toast(getString(R.string.global_network_fail));
            return;
        }
        // A parent state of "0" blocks opening every child, even when the network is available.
        if ("0".equals(mCamera.getCameraState())) {
            toast(R.string.device_hint_offline_no_operate);
            return;
        }
        Intent intent = new Intent(this, DeviceInfoActivity.class);
        intent.putExtra("intent_bean", stationCameraList);
        intent.putExtra("intent_int", position);
        // The full list plus the tapped index go to the detail page, with request code 200.
        startActivityForResult(intent, 200);
    }

    @Override
    public void onItemLongClick(View view, int position) {
        // On a shared device a long press does nothing, so no unbind dialog appears.
        if (!isShare) {
            DialogHelper.getInstance().showDeleteCameraDialog(this,
                    getString(R.string.device_unbind_title),
                    getString(R.string.device_unbind_cloud),
                    getString(R.string.device_unbind_cloud_check),
                    (type, isDelData) -> {
                        if (type == DialogHelper.DialogButton.RIGHT) {
                            // The checkbox state from the dialog becomes the delete flag sent to
                            // the server. position is the one captured when the long press
                            // happened.
                            unBindCamera(stationCameraList.get(position), isDelData);
                        }
                    });

        }
    }

    private void getCameraList() {
        requestParam = new ListRequestParam();
        requestParam.setEmptyType(EmptyLayout.EmptyType.NO_LIST_DATA);
        // Shared and owned devices are listed from different URLs, and buildStationParams also
        // receives isShare.
        requestParam.setUrl(isShare ? ApiClient.getInstance().apiStationCameraListUrl : ApiClient.getInstance().stationCameraListUrl);
        requestParam.setParams(ApiClient.getInstance().buildStationParams(mCamera.getCameraId(), isShare));
        requestParam.setDataKey("data");
        requestParam.setTag(TAG);
        mUniversalListView.setISFirstDeal(false);
        requestParam.setPageKey("page");
        requestParam.setOnResultListener(netEntity1 -> {
            hideLoading();
            // The check is on the adapter's rows, not on the parsed result. When the adapter is
            // empty, stationCameraList keeps its old contents and no links are started.
            if (cameraListAdapter.getAllData() != null && cameraListAdapter.getAllData().size() > 0) {
                // Re-parses the "data" array from the raw result map, the same key given to
                // setDataKey.
                ArrayList<CameraDevice2> deviceList = ResultUtils.getListBeanFromResult(netEntity1.getResultMap(),"data", CameraDevice2.class);
                stationCameraList.clear();
                stationCameraList.addAll(deviceList);
                initLink(deviceList);
            }
        });
        mUniversalListView.loadData(requestParam, cameraListAdapter);
    }

    private void initLink(ArrayList<CameraDevice2> deviceList) {
        // An empty list starts no P2P link service.
        if (deviceList.isEmpty()){
            return;
        }
        P2PService.startLinkStation(this, deviceList);
    }

    private Handler handler = new Handler();
    private int time = 0;
    private boolean isStop = false;
    private final boolean isGetDeviceExcept = true;

    private void countDown() {
        // time counts one-second ticks and is logged on every fifth, for example at 5 and 10.
        if (++time % 5 == 0) {
            LogAppUtils.debug("time " + time);
        }
        // The runnable reposts itself every 1000 ms until isStop is set.
        if (!isStop) {
            handler.postDelayed(countDownRunnable, 1000);
        }
    }

    private final Runnable countDownRunnable = this::countDown;

    private void startCountDown() {
        time = 0;
        isStop = false;
        handler.postDelayed(countDownRunnable, 1000);
    }

    private void stopCountDown() {
        // The flag stops a tick that is already running from reposting, and removeCallbacks drops
        // the one still queued.
        isStop = true;
        time = 0;
        handler.removeCallbacks(countDownRunnable);
    }

    @Override
    protected void onPause() {
        super.onPause();
        stopCountDown();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void unBindCamera(CameraDevice2 mCameraBean, boolean isDel) {
        // The child's stored password record is deleted before the request is sent, so it stays
        // deleted whatever the server answers.
        new DevicePwdDao(this).deleteByDeviceId(mCameraBean.getCameraId());
        // Both the parent id and the child id are sent, together with the delete-data flag from
        // the dialog.
        ApiClient.getInstance().unbindStationCamera(TAG, mCamera.getCameraId(), mCameraBean.getCameraId(), isDel, netEntity ->
                ApiClient.getInstance().notifyResult(netEntity, resultType -> {
                    hideLoading();
                    if (resultType == Cfg.OperationResultType.SUCCESS) {
                        // On success the child's media link is torn down before the list reloads.
                        MediaLinkManager.getInstance().destroyLink(mCameraBean.getCameraId());
                        mUniversalListView.setRefresh();
                    } else {
                        toast(resultType.getMessage());
                    }
                }));
    }
}
