/*
 * Builds a music-list dialog for one device on construction and loads the device's music once from
 * the music endpoint into a MusicListAdapter shown in a pull-to-refresh list. setChooseMusicId
 * forwards the chosen track and status to the adapter. resizeDialog is the call that shows the
 * dialog at two-thirds of screen height and redraws the rows.
 */
package com.bravavik.common.ui.presenter;

import android.view.View;

import request.ListRequestParam;

import com.norbenia.projectframe.bean.NetEntity;
import com.bravavik.common.R;
import com.bravavik.common.adapter.MusicListAdapter;
import com.bravavik.common.bean.CameraDevice2;
import com.bravavik.common.ctrl.ApiClient;
import com.bravavik.common.dialog.LayoutDialogBuilder;
import com.bravavik.common.ui.activity.DeviceInfoActivity;
import com.bravavik.common.utils.DensityUtils;
import com.bravavik.common.widget.EmptyLayout;
import com.bravavik.common.widget.universallist.view.UniversalRVWithPullToRefresh;

public class MusicListPresenter {
    private static final String TAG = DeviceInfoActivity.class.getSimpleName();
    private final DeviceInfoActivity activity;
    private LayoutDialogBuilder dialog;
    private MusicListAdapter adapter;
    private final CameraDevice2 camera;

    public MusicListPresenter(DeviceInfoActivity activity, CameraDevice2 camera) {
        this.activity = activity;
        this.camera = camera;
        createDialog();
    }

    private void createDialog() {
        dialog = new LayoutDialogBuilder(activity, R.layout.music_list_dialog);
        // The close icon dismisses the dialog.
        dialog.getView(R.id.iv_close).setOnClickListener(this::onCloseClick);
        loadMusicList();
    }

    /**
     * 加载音乐列表
     */
    private void loadMusicList() {
        // The adapter is created before the list view lookup, so setChooseMusicId works even if
        // the view is missing.
        adapter = new MusicListAdapter(activity, camera.getCameraId());
        UniversalRVWithPullToRefresh recycleView = (UniversalRVWithPullToRefresh) dialog.getView(R.id.recycle_view);
        ListRequestParam requestParam = new ListRequestParam();
        requestParam.setEmptyType(EmptyLayout.EmptyType.NO_LIST_DATA);
        // The URL's host is rewritten by ApiClient, and the parameters are built from the camera
        // id.
        requestParam.setUrl(ApiClient.getInstance().replaceHost(ApiClient.getInstance().deviceMusicsUrl));
        requestParam.setParams(ApiClient.getInstance().buildCameraParams(camera.getCameraId(), null));
        requestParam.setListKey("data");
        requestParam.setTag(TAG);
        // Loading more is disabled, so only the first page under "data" is fetched.
        requestParam.setLoadMoreEnabled(false);
        requestParam.setPageKey("page");
        // The result callback is empty; rows reach the list through the adapter passed to
        // loadData.
        requestParam.setResultListener(MusicListPresenter::onMusicLoaded);
        if (recycleView != null) {
            recycleView.setISFirstDeal(true);
            recycleView.loadData(requestParam, adapter);
        }
    }

    private static void onMusicLoaded(NetEntity entity) {
    }

    private void onCloseClick(View view) {
        dialog.dismissDialog();
    }

    public void setChooseMusicId(String id, String status) {
        if (adapter != null) {
            adapter.setChooseMusicId(id, status);
        }
    }

    public void resizeDialog() {
        if (dialog != null) {
            // Height is divided before multiplying, so a 1921-pixel screen gives 640 * 2 = 1280.
            dialog.showDialogWithSize(0, DensityUtils.getScreenHeight(activity) / 3 * 2);
            if (adapter != null) {
                // The rows are redrawn so a newly chosen track shows its state.
                adapter.notifyDataSetChanged();
            }
        }
    }
}
