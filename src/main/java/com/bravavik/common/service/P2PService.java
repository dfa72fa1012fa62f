/*
 * Queues camera link work onto an IntentService worker, which handles one intent at a time in
 * arrival order. Static helpers build an intent with an action and, for link actions, the camera
 * list as a serializable extra. onHandleIntent dispatches on that action. It updates, starts or
 * destroys each camera's link through MediaLinkManager, or broadcasts a network-success NetEntity.
 * A camera state of "0" always destroys the link.
 */
package com.bravavik.common.service;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.Nullable;

import com.norbenia.projectframe.bean.NetEntity;
import com.bravavik.common.app.BaseContext;
import com.bravavik.common.bean.CameraDevice2;
import com.bravavik.common.bean.DeviceType;
import com.bravavik.common.ctrl.MediaLinkManager;

import java.util.ArrayList;

public class P2PService extends IntentService {

    /**
     * The unInit and reset actions are accepted by onHandleIntent but lead to no work.
     */
    private static final String ACTION_LINK_MAIN = "YOOCAM.service.link.MAIN";
    private static final String ACTION_LINK_APP = "YOOCAM.service.link.APP";
    private static final String ACTION_LINK_STATION = "YOOCAM.service.link.STATION";
    private static final String ACTION_RESTART = "YOOCAM.service.restartP2PService";
    private static final String ACTION_RESET = "YOOCAM.service.resetP2PService";
    private static final String ACTION_UNINIT = "YOOCAM.service.unInit";
    private static final String EXTRA_LIST = "list";
    private static final String EXTRA_IS_REFRESH = "is_refresh";

    public P2PService() {
        super("P2PService");
    }

    public static void startLinkApp(Context context, ArrayList<CameraDevice2> mCameraList) {
        Intent intent = new Intent(context, P2PService.class);
        intent.setAction(ACTION_LINK_APP);
        // The list travels as a serializable extra and is read back with getSerializableExtra on
        // the worker thread.
        intent.putExtra(EXTRA_LIST, mCameraList);
        context.startService(intent);
    }

    public static void startLinkMain(Context context, ArrayList<CameraDevice2> mCameraList, boolean isRefresh) {
        Intent intent = new Intent(context, P2PService.class);
        intent.putExtra(EXTRA_IS_REFRESH, isRefresh);
        intent.putExtra(EXTRA_LIST, mCameraList);
        intent.setAction(ACTION_LINK_MAIN);
        context.startService(intent);
    }

    public static void startLinkStation(Context context, ArrayList<CameraDevice2> stationList) {
        Intent intent = new Intent(context, P2PService.class);
        intent.setAction(ACTION_LINK_STATION);
        intent.putExtra(EXTRA_LIST, stationList);
        context.startService(intent);
    }

    public static void startUnInit(Context context) {
        Intent intent = new Intent(context, P2PService.class);
        intent.setAction(ACTION_UNINIT);
        context.startService(intent);
    }

    public static void startRestart(Context context) {
        Intent intent = new Intent(context, P2PService.class);
        intent.setAction(ACTION_RESTART);
        context.startService(intent);
    }

    public static void startReset(Context context) {
        Intent intent = new Intent(context, P2PService.class);
        intent.setAction(ACTION_RESET);
        context.startService(intent);
    }

    @Override
    protected void onHandleIntent(@Nullable Intent intent) {
        // Null intents and actions not listed below are ignored.
        if (intent != null) {
            if (ACTION_RESTART.equals(intent.getAction())) {
                // Restart does not touch any link; it only broadcasts NetWorkStateSucc.
                notifyNetworkSuccess();
            } else if (ACTION_LINK_APP.equals(intent.getAction())) {
                ArrayList<CameraDevice2> list = (ArrayList<CameraDevice2>) intent.getSerializableExtra(EXTRA_LIST);
                linkAppCameras(list);
            } else if (ACTION_LINK_MAIN.equals(intent.getAction())) {
                boolean isRefresh = intent.getBooleanExtra(EXTRA_IS_REFRESH, false);
                ArrayList<CameraDevice2> list = (ArrayList<CameraDevice2>) intent.getSerializableExtra(EXTRA_LIST);
                linkMainCameras(list, isRefresh);
            } else if (ACTION_LINK_STATION.equals(intent.getAction())) {
                ArrayList<CameraDevice2> list = (ArrayList<CameraDevice2>) intent.getSerializableExtra(EXTRA_LIST);
                linkStationCameras(list);
            } else if (ACTION_UNINIT.equals(intent.getAction())) {
            } else if (ACTION_RESET.equals(intent.getAction())) {
            }
        }
    }

    // 链接app相机, 只处理前10台
    private void linkAppCameras(ArrayList<CameraDevice2> mCameraList) {
        // Caps work at the first ten list positions: 25 cameras handle indices 0 to 9, and 4
        // cameras handle all 4. An S1 among those ten uses a slot, so fewer are linked.
        int count = 0;
        if (mCameraList.size() < 10) {
            count = mCameraList.size();
        } else {
            count = 10;
        }
        for (int i = 0; i < count; i++) {
            CameraDevice2 devicePresenterInfo = mCameraList.get(i);
            // S1 devices are skipped here and in linkMainCameras, but not for stations.
            if (DeviceType.S1 == (devicePresenterInfo.getDeviceType())) {
                continue;
            }
            if ("0".equals(devicePresenterInfo.getCameraState())) {
                MediaLinkManager.getInstance().destroyLink(devicePresenterInfo.getCameraId());
            } else {
                // The app list only ever calls updateLink, never startLink.
                MediaLinkManager.getInstance().updateLink(devicePresenterInfo.getCameraId());
            }
        }
    }

    // 链接主页列表的相机
    private void linkMainCameras(ArrayList<CameraDevice2> cameraList, boolean isRefresh) {
        for (CameraDevice2 devicePresenterInfo2 : cameraList) {
            if (DeviceType.S1.equals(devicePresenterInfo2.getDeviceType())) {
                continue;
            }

            if ("0".equals(devicePresenterInfo2.getCameraState())) {
                MediaLinkManager.getInstance().destroyLink(devicePresenterInfo2.getCameraId());
            } else {
                // isRefresh chooses startLink over updateLink for every camera not in state "0".
                if (isRefresh) {
                    MediaLinkManager.getInstance().startLink(devicePresenterInfo2.getCameraId());
                } else {
                    MediaLinkManager.getInstance().updateLink(devicePresenterInfo2.getCameraId());
                }
            }
        }
    }

    // 链接基站列表的相机
    private void linkStationCameras(ArrayList<CameraDevice2> station) {
        for (CameraDevice2 stationModel : station) {
            // Stations drop the link at state "0" or "3", and every other state gets startLink
            // without an S1 check.
            if ("0".equals(stationModel.getCameraState()) || "3".equals(stationModel.getCameraState())) {
                MediaLinkManager.getInstance().destroyLink(stationModel.getCameraId());
            } else {
                MediaLinkManager.getInstance().startLink(stationModel.getCameraId());
            }
        }
    }

    /**
     * Carries no data: only the task id NetWorkStateSucc, broadcast through BaseContext for other
     * handlers to act on.
     */
    private void notifyNetworkSuccess() {
        NetEntity mEntity = new NetEntity();
        mEntity.setTaskId("NetWorkStateSucc");
        BaseContext.instance.sendBroadcast(mEntity);
    }
}
