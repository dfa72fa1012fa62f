/*
 * Shows up to four camera streams as draggable tiles, with any further cameras of the default home
 * in a side list. loadData fetches the cameras and linkHandler builds one SmallVideoPlayer per
 * tile. getCameraOpenState reads each camera's sleep switch before starting a media link, and the
 * link callbacks success and fail then drive the matching tiles. currCameras and fourVideos are
 * kept index-aligned, so a reorder has to update both: swap handles a drop from the list onto a
 * tile, and onEndDrag handles a drag from one tile to another. On back, the final order of tiles
 * and list is sent to the server.
 */
package com.bravavik.common.ui.activity;

import listener.VideoPlayerListener;

import android.content.ClipData;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.DragEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewbinding.ViewBinding;

import com.norbenia.projectframe.Cfg;
import com.norbenia.projectframe.base.ProjectContext;
import com.norbenia.projectframe.utils.LogAppUtils;
import com.norbenia.projectframe.utils.ResultUtils;
import com.bravavik.common.R;
import com.bravavik.common.adapter.CameraListAdapter;
import com.bravavik.common.bean.CameraDevice2;
import com.bravavik.common.ctrl.CommandBuilder;
import com.bravavik.common.ctrl.MediaLinkManager;
import com.bravavik.common.ctrl.ApiClient;
import com.bravavik.common.databinding.ActivityMultiScreenBinding;
import com.bravavik.common.utils.CycleUtils;
import com.bravavik.common.widget.CommonNavBar;
import com.bravavik.common.widget.DragLayout;
import com.bravavik.common.widget.avlib.player.SmallVideoPlayer;
import com.galsania.avlib.bean.ConnectTask;
import com.galsania.avlib.bean.PlaybackProgress;

import app.view.ResponseCallback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Receives tile player events, media link results and tile-to-tile drag callbacks, all routed to
 * tiles through currCameras indexes.
 */
public class MultiScreenActivity extends BaseActivity
        implements VideoPlayerListener, ResponseCallback<ConnectTask>, DragLayout.DragEventListener {

    private static final String TAG = MultiScreenActivity.class.getSimpleName();

    /**
     * One player per tile, indexed like currCameras; it stays null until the first non-empty load,
     * which is why every loop over it is bounded by currCameras.size().
     */
    private SmallVideoPlayer[] fourVideos;

    /**
     * Cameras shown in the tiles, including placeholders whose camera id is "0";
     * getCameraOpenState and openCamera return early for placeholders.
     */
    private final List<CameraDevice2> currCameras = new ArrayList<>();

    private ActivityMultiScreenBinding binding;

    /**
     * Hides the nav bar; showCtrl posts it with a delay and cancels it on each toggle, and
     * onDestroy cancels it too.
     */
    private final Runnable ctrlDismiss = () -> showCtrl(false);

    /**
     * Current nav bar visibility, flipped by taps on a tile or on the base layout.
     */
    private boolean showCtrlNav = true;

    /**
     * Set by a drop that swapped a list camera into a tile, so ACTION_DRAG_ENDED leaves the
     * dragged list item hidden instead of showing it again.
     */
    private boolean swapSuccess = false;

    /**
     * Created with the thread that constructs the activity, which is where the dismiss timer runs.
     */
    private final Handler handler = new Handler();

    private CameraListAdapter adapter;

    @Override
    protected ViewBinding setContentByViewBinding() {
        binding = ActivityMultiScreenBinding.inflate(getLayoutInflater());
        return binding;
    }

    @Override
    protected void setContentViewBefore() {
        super.setContentViewBefore();
        fullScreen();
    }

    @Override
    protected void initView() {
        // Tile-to-tile drags report back through onPrepareDrag, onStartDrag and onEndDrag.
        binding.dragLayout.setListener(this);
        // The right button opens the side list of cameras that did not fit in the tiles.
        binding.navBar.setDefaultIcon(R.drawable.ic_nav_btn_w_back_n, R.drawable.new_press_btn_more_white, "");
        binding.navBar.setBG(R.color.color_90000000);
        binding.navBar.setOnNavBarClick(action -> {
            if (action == CommonNavBar.NavBarButton.LEFT_FIRST) {
                onBackPressed();
            } else if (action == CommonNavBar.NavBarButton.RIGHT_FIRST) {
                binding.llList.setVisibility(View.VISIBLE);
            }
        });
        // Taps outside the tiles toggle the nav bar in onClick.
        binding.baseLayout.setOnClickListener(this);
        binding.ivCloseList.setOnClickListener(this);
        initRv();
    }

    @Override
    protected void initData() {
        loadData();
    }

    /**
     * Fetches the device list of the home whose id is stored in shared preferences (type 0) and
     * splits it. With four or fewer cameras, the list is padded with placeholders up to four tiles
     * and the side list stays empty. With more, the first four fill the tiles and the rest go to
     * the side list. Example: six cameras give tiles for cameras 0 to 3 and a list holding cameras
     * 4 and 5.
     */
    protected void loadData() {
        showLoading();
        ApiClient
                .getInstance()
                .getHomeListByType(TAG, ProjectContext.sharedPreferUtils.getString("default_home_id"), 0, entity -> {
                    hideLoading();
                    ApiClient
                            .getInstance()
                            .notifyResult(entity, result -> {
                                if (result == Cfg.OperationResultType.SUCCESS) {
                                    List<CameraDevice2> deviceArr = ResultUtils.getListStringBeanFromResult(entity.getResultMap(), "data", CameraDevice2.class);
                                    // initRv normally creates the adapter already; this only
                                    // covers the case where it has not.
                                    if (adapter == null) {
                                        adapter = new CameraListAdapter();
                                        binding.recycleView.setLayoutManager(new LinearLayoutManager(this));
                                        binding.recycleView.setAdapter(adapter);
                                    }
                                    // With no cameras, linkHandler is not called, so currCameras
                                    // and fourVideos stay empty.
                                    if (deviceArr.isEmpty()) {
                                        binding.navBar.setRightView(0);
                                        binding.emptyLayout.setVisibility(View.VISIBLE);
                                        adapter.replaceData(new ArrayList<>());
                                    } else {
                                        binding.emptyLayout.setVisibility(View.GONE);
                                        if (deviceArr.size() <= 4) {
                                            // Example: two cameras give fillCount 2, so two
                                            // placeholders with camera id "0" and an empty name
                                            // are appended, making four tiles.
                                            int fillCount = 4 - deviceArr.size();
                                            for (int i = 0; i < fillCount; i++) {
                                                CameraDevice2 d = new CameraDevice2();
                                                d.setCameraId("0");
                                                d.setCameraName("");
                                                deviceArr.add(d);
                                            }
                                            binding.navBar.setRightView(0);
                                            linkHandler(deviceArr);
                                            adapter.replaceData(new ArrayList<>());
                                        } else {
                                            linkHandler(deviceArr.subList(0, 4));
                                            adapter.setNewData(deviceArr.subList(4, deviceArr.size()));
                                        }
                                    }
                                } else {
                                    // A failed request shows the result message and builds no
                                    // tiles.
                                    toast(result.getMessage());
                                }
                            });
                });
    }

    /**
     * Appends the given cameras to currCameras and builds one player per camera. Each player is
     * added to dragLayout in order, so child i starts out as tile i. Placeholders show the
     * no-video state; real cameras show their name and a loading view until their link result
     * arrives.
     */
    private void linkHandler(List<CameraDevice2> cameraDevices) {
        currCameras.addAll(cameraDevices);
        fourVideos = new SmallVideoPlayer[cameraDevices.size()];
        for (int i = 0; i < currCameras.size(); i++) {
            CameraDevice2 cameraDevice = currCameras.get(i);
            SmallVideoPlayer player = new SmallVideoPlayer(this);
            player.setVideoPlayerListener(this);
            player.setCamera(cameraDevice);
            if (cameraDevice.getCameraId().equals("0")) {
                player.showNoVideo();
            } else {
                player.setName(cameraDevice.getCameraName());
                player.setLoadViewVis(true);
            }
            fourVideos[i] = player;
            binding.dragLayout.addView(player);
        }

        // Open-state queries start only after every tile has been built and added.
        for (int i = 0; i < currCameras.size(); i++) {
            CameraDevice2 camera = currCameras.get(i);
            getCameraOpenState(camera);
        }
        // The drop target for side-list items is set up once the tiles exist.
        initFrame();
    }

    /**
     * Puts the camera now at tarCameraPosition onto tile tarViewPosition: it stops the old stream,
     * shows the new name with a loading view, and asks for the camera's open state. isChange and
     * the two positions tell success to route the next matching link result to this tile.
     */
    private void relinkHandler(int tarViewPosition, int tarCameraPosition) {
        isChange = true;
        this.tarViewPosition = tarViewPosition;
        this.tarCameraPosition = tarCameraPosition;

        CameraDevice2 cameraDevice = currCameras.get(tarCameraPosition);
        fourVideos[tarViewPosition].onVideoStop();
        fourVideos[tarViewPosition].setCamera(cameraDevice);
        fourVideos[tarViewPosition].setName(cameraDevice.getCameraName());
        fourVideos[tarViewPosition].setLoadViewVis(true);
        getCameraOpenState(cameraDevice);
    }

    private void initRv() {
        binding.recycleView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new CameraListAdapter();
        binding.recycleView.setAdapter(adapter);
    }

    private void initFrame() {
        // Accepts only drags whose local state is a side-list item view tagged
        // "recycler_item_view" under recycler_view_tag_drag; for anything else it returns false.
        binding.frameLay.setOnDragListener((v, event) -> {
            View targetView = (View) event.getLocalState();
            if (!(targetView.getTag(R.id.recycler_view_tag_drag) != null
                    && "recycler_item_view".equals(targetView.getTag(R.id.recycler_view_tag_drag)))) {
                return false;
            }
            ClipData clipData = event.getClipData();
            switch (event.getAction()) {
                case DragEvent.ACTION_DRAG_STARTED:
                    // The list item is hidden while its drag shadow moves, and swapSuccess is
                    // reset for the new drag.
                    targetView.setVisibility(View.INVISIBLE);
                    swapSuccess = false;
                    break;
                case DragEvent.ACTION_DRAG_ENDED:
                    // Shows the list item again only if no drop swapped it into a tile.
                    if (!swapSuccess) {
                        targetView.setVisibility(View.VISIBLE);
                        swapSuccess = false;
                    }
                    break;
                case DragEvent.ACTION_DROP:
                    // The tile under the drop point; its tag holds its child index in dragLayout.
                    View dropTile = binding.dragLayout.getTargetView(event.getX(), event.getY());
                    int position = (int) dropTile.getTag();
                    ((SmallVideoPlayer) dropTile).setCurrImage();

                    // Snapshots the tile being replaced and animates it back toward the list
                    // item's original position, taken from the left and top extras of the intent
                    // in the drag's ClipData.
                    View tileSnapshot = binding.dragLayout.addView(this, binding.frameLay, dropTile, dropTile.getLeft(), dropTile.getTop());
                    Intent intent = clipData.getItemAt(0).getIntent();
                    int orgLeft = intent.getIntExtra("left", 0);
                    int orgTop = intent.getIntExtra("top", 0);
                    binding.dragLayout.transScaleAnimation(binding.frameLay, tileSnapshot, targetView, orgLeft, orgTop, orgLeft + targetView.getMeasuredWidth(), orgTop + targetView.getMeasuredHeight());

                    // getSelPosition is the list position of the dragged item; swap exchanges that
                    // list entry with the camera on the drop tile.
                    int selPosition = adapter.getSelPosition();
                    swap(selPosition, (Integer) dropTile.getTag());
                    float dropX = event.getX();
                    float dropY = event.getY();
                    // Centres a copy of the dragged item on the drop point and then animates it
                    // into the tile's bounds. Example: a 200-px-wide item dropped at x 500 starts
                    // at left 400.
                    int left = (int) (dropX - targetView.getWidth() / 2);
                    int top = (int) (dropY - targetView.getHeight() / 2);
                    View view = binding.dragLayout.addTextView(this, binding.frameLay, (TextView) targetView, left, top);
                    binding.dragLayout.transScaleAnimation(binding.frameLay, view, null, dropTile.getLeft(), dropTile.getTop(), dropTile.getRight(), dropTile.getBottom());
                    // Marks the drop so ACTION_DRAG_ENDED keeps the list item hidden.
                    swapSuccess = true;
                    break;
            }
            return true;
        });
    }

    /**
     * Exchanges the selected list camera with the camera shown on dragLayout child tarPosition.
     * The tile's camera moves into the list at selPosition, and the list camera takes the tile
     * camera's slot in currCameras. Example: tile child 1 shows camera B at currCameras index 2
     * and the list holds X at 0; afterwards the list holds B at 0 and currCameras[2] is X.
     */
    private void swap(int selPosition, int tarPosition) {
        LogAppUtils.logD(TAG, "swap  selPosition: " + selPosition + "  tarPosition: " + tarPosition);
        CameraDevice2 camera = ((SmallVideoPlayer) binding.dragLayout.getChildAt(tarPosition)).getCamera();
        LogAppUtils.logD(TAG, "tarPosition camera name: " + camera.getCameraName());
        // The child index is mapped to a currCameras index by camera rather than used directly,
        // since the two orders are kept separately.
        int tarCameraPosition = currCameras.indexOf(camera);
        LogAppUtils.logD(TAG, "tarCameraPosition: " + tarCameraPosition);
        List<CameraDevice2> data = adapter.getData();
        CameraDevice2 selCamera = data.get(selPosition);
        data.remove(selCamera);
        data.add(selPosition, camera);
        adapter.notifyDataSetChanged();

        currCameras.remove(camera);
        currCameras.add(tarCameraPosition, selCamera);

        // Relinks 100 ms later through the nav bar's message queue. The same index is passed as
        // both tile and camera position because fourVideos is aligned with currCameras.
        binding.navBar.postDelayed(() -> relinkHandler(tarCameraPosition, tarCameraPosition), 100L);
    }

    @Override
    public void onPlaying() {
    }

    @Override
    public void onLoading() {

    }

    @Override
    public void success(ConnectTask linkInfo) {
        // Tile playback is always run on the UI thread.
        runOnUiThread(() -> {
            // After a swap, the relinked tile's result plays on that tile once; every other
            // result is matched to its tile by camera id.
            if (isChange && linkInfo.getName().equals(currCameras.get(tarCameraPosition).getCameraId())) {
                isChange = false;
                // The last argument is true when the camera has no stored image.
                fourVideos[tarViewPosition].playVideoByP2P(
                        fourVideos[tarViewPosition].getDeviceVideo(currCameras.get(tarCameraPosition), linkInfo),
                        true, TextUtils.isEmpty(currCameras.get(tarCameraPosition).getCameraImg()));
            } else {
                for (int i = 0; i < currCameras.size(); i++) {
                    // Every tile whose camera id equals the task name starts playing, not only the
                    // first one.
                    if(linkInfo.getName().equals(currCameras.get(i).getCameraId())){
                        fourVideos[i].playVideoByP2P(
                                fourVideos[i].getDeviceVideo(currCameras.get(i), linkInfo),
                                true, TextUtils.isEmpty(currCameras.get(i).getCameraImg()));
                    }
                }
            }
        });
    }

    @Override
    public void fail(long tag, String failDeviceId) {
        for (int i = 0; i < currCameras.size(); i++) {
            if (failDeviceId.equals(currCameras.get(i).getCameraId())) {
                fourVideos[i].showTryLoading();
                break;
            }
        }
    }

    /**
     * Every toggle cancels the pending timer, and showing the nav bar starts a new three-second
     * timer, so it hides three seconds after the last interaction.
     */
    private void showCtrl(boolean flag) {
        showCtrlNav = flag;
        binding.navBar.setVisibility(flag ? View.VISIBLE : View.GONE);

        handler.removeCallbacks(ctrlDismiss);
        if (flag) {
            handler.postDelayed(ctrlDismiss, 3 * 1000L);
        }
    }

    @Override
    public void onVideoPlayerClick(View v) {
        int viewId = v.getId();
        if (v instanceof SmallVideoPlayer) {
            showCtrl(!showCtrlNav);
            binding.llList.setVisibility(View.GONE);
        } else if (viewId == R.id.iv_camera_is_open) {
            CameraDevice2 device0 = (CameraDevice2) v.getTag();
            if (device0 != null) {
                openCamera(device0);
            }
        } else if (viewId == R.id.tv_reloading) {
            CameraDevice2 device1 = (CameraDevice2) v.getTag();
            if (device1 != null) {
                reLoading(device1.getCameraId());
            }
        }
    }

    /**
     * Wakes a camera by writing sleep_switch 0, in map form for new protocol versions and as a
     * simple field otherwise. Placeholders with id "0" return before any request. On success the
     * camera is marked open with "0", the first tile showing it switches to loading, and a media
     * link is started whose result arrives in success or fail.
     */
    private void openCamera(CameraDevice2 cameraDevice2) {
        String command;
        if (cameraDevice2.isNewPactVersion()) {
            command = CommandBuilder.buildMap(new String[]{"sleep_switch"}, 0);
        } else {
            command = CommandBuilder.buildSimpleField("sleep_switch", 0);
        }
        String camId = cameraDevice2.getCameraId();
        if (camId.equals("0")) {
            return;
        }
        ApiClient
                .getInstance()
                .updateDeviceData(TAG, camId, command, updateDeviceEntity -> {
                    ApiClient
                            .getInstance()
                            .notifyResult(updateDeviceEntity, type -> {
                                if (type == Cfg.OperationResultType.SUCCESS) {
                                    cameraDevice2.setIsOpen(String.valueOf(0));
                                    for (int i = 0; i < currCameras.size(); i++) {
                                        if (camId.equals(currCameras.get(i).getCameraId())) {
                                            fourVideos[i].isOpen(true);
                                            fourVideos[i].setLoadViewVis(true);
                                            break;
                                        }
                                    }
                                    MediaLinkManager.getInstance().startLinkWithCallback(camId, this);
                                }
                            });
                });
    }

    /**
     * Reads the camera's sleep_switch and acts on it. "0", or an empty value, means open, so a
     * media link is started; any other value hides the loading view and shows the closed state. If
     * the read itself fails, a link is started anyway. A null camera or a placeholder returns at
     * once.
     */
    private void getCameraOpenState(CameraDevice2 camera) {
        if (null == camera) return;
        String command = "";
        if (camera.isNewPactVersion()) {
            command = CommandBuilder.buildSubDeviceKeys("", new String[]{"sleep_switch"});
        } else {
            command = CommandBuilder.buildGetSimpleFields("sleep_switch");
        }
        String camId = camera.getCameraId();
        if (camId.equals("0")) {
            return;
        }
        ApiClient
                .getInstance()
                .setDeviceData(TAG, camId, command, entity -> {
                    ApiClient
                            .getInstance()
                            .notifyResult(entity, type -> {
                                if (type == Cfg.OperationResultType.SUCCESS) {
                                    String value = ResultUtils.getStringFromResult(entity.getResultMap(), "sleep_switch");
                                    if (TextUtils.isEmpty(value)) {
                                        value = "0";
                                    }
                                    for (int i = 0; i < currCameras.size(); i++) {
                                        if (camId.equals(currCameras.get(i).getCameraId())) {
                                            // Only the first tile with this id is updated, and the
                                            // state is stored on the camera object that was passed
                                            // in.
                                            camera.setIsOpen(value);
                                            if (value.equals("0")) {//开启状态
                                                fourVideos[i].isOpen(true);
                                                MediaLinkManager.getInstance().startLinkWithCallback(camId, this);
                                            } else {//关闭状态
                                                fourVideos[i].setLoadViewVis(false);
                                                fourVideos[i].isOpen(false);
                                            }
                                            break;
                                        }
                                    }
                                } else {
                                    MediaLinkManager.getInstance().startLinkWithCallback(camId, this);
                                }
                            });
                });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The close icon hides the side list, and a tap on the base layout toggles the nav bar.
        if (id == R.id.iv_close_list) {
            binding.llList.setVisibility(View.GONE);
        } else if (id == R.id.base_layout) {
            showCtrl(!showCtrlNav);
        }
    }

    @Override
    public void onPlayButtonClick() {

    }

    @Override
    public void onPauseButtonClick() {

    }

    @Override
    public void Screenshot(String state) {

    }

    @Override
    public void recordCallBack(int state, String path) {

    }

    @Override
    public void updateProgress(PlaybackProgress playbackProgress) {

    }

    @Override
    public void saveScreenshot() {

    }

    @Override
    public void changeScream(boolean isFull) {

    }

    @Override
    public void onAudioStatus(boolean open) {

    }

    @Override
    public void videoFpsInfo(int forward, int decode) {

    }

    @Override
    public void videoError(int error) {

    }

    @Override
    public void uploadImage(String path, String filePath) {

    }

    @Override
    public void cloudTerraceCtrl(int controlType) {

    }

    @Override
    public void onPlayComplete() {

    }

    @Override
    public void deviceRetryLink(String deviceId) {
        // A player's own retry request goes down the same path as the reload button.
        reLoading(deviceId);
    }

    /**
     * Set by relinkHandler and cleared by the first success whose task name matches the camera at
     * tarCameraPosition; that one result plays on tile tarViewPosition.
     */
    private boolean isChange = false;
    private int tarViewPosition;
    private int tarCameraPosition;

    /**
     * Shows the loading view on every tile with this id, then asks MediaLinkManager to update the
     * link; the result comes back through success or fail.
     */
    private void reLoading(String deviceId) {
        for (int i = 0; i < currCameras.size(); i++) {
            if (deviceId.equals(currCameras.get(i).getCameraId())) {
                fourVideos[i].setLoadViewVis(true);
            }
        }
        MediaLinkManager.getInstance().updateLinkWithCallback(deviceId, this);
    }

    /**
     * Mirrors a tile-to-tile drag in currCameras by swapping the two cameras' entries. fourVideos
     * is swapped at the same indexes so the two stay aligned.
     */
    @Override
    public void onEndDrag(int startDragPosition, int endDragPosition) {
        LogAppUtils.logD(TAG, "startPosition: " + startDragPosition + "  endPosition: " + endDragPosition);
        // Drag positions are dragLayout child indexes; each one is turned into a currCameras index
        // through its player's camera, and that index also indexes fourVideos.
        int startIndex = currCameras.indexOf(((SmallVideoPlayer) binding.dragLayout.getChildAt(startDragPosition)).getCamera());
        int endIndex = currCameras.indexOf(((SmallVideoPlayer) binding.dragLayout.getChildAt(endDragPosition)).getCamera());
        Collections.swap(currCameras, startIndex, endIndex);
        SmallVideoPlayer startPlayer = fourVideos[startIndex];
        fourVideos[startIndex] = fourVideos[endIndex];
        fourVideos[endIndex] = startPlayer;
        for (int i = 0; i < currCameras.size(); i++) {
            LogAppUtils.logD(TAG, "device name: " + currCameras.get(i).getCameraName());
        }
    }

    @Override
    public void onPrepareDrag(int position) {
        // Freezes the current frame on the tile that is about to move.
        SmallVideoPlayer startView = (SmallVideoPlayer) binding.dragLayout.getChildAt(position);
        startView.setCurrImage();
    }

    @Override
    public void onStartDrag() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // currCameras is empty until the first load, so fourVideos is never touched before it
        // exists; placeholders have no stream and are skipped.
        for (int i = 0; i < currCameras.size(); i++) {
            if (currCameras.get(i).getCameraId().equals("0")) {

            } else {
                fourVideos[i].continuePlay();
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops every real stream while the activity is hidden; onResume restarts them.
        for (int i = 0; i < currCameras.size(); i++) {
            if (currCameras.get(i).getCameraId().equals("0")) {

            } else {
                fourVideos[i].onVideoStop();
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Cancels a pending nav-bar dismiss so it cannot run after the activity is destroyed.
        handler.removeCallbacks(ctrlDismiss);
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The order is saved after the default back handling has run, and the request's result is
        // not used.
        sortDevice();
    }

    /**
     * Sends the display order to the server as one string built by CycleUtils.listToString: first
     * the real tile cameras in tile order, then the side-list cameras in list order. Example:
     * tiles A, B and two placeholders, with C in the list, give A, B, C. Nothing is sent if the
     * adapter was never created.
     */
    private void sortDevice(){
        List<String> cameraIds = new ArrayList<>();
        for (int i = 0; i < currCameras.size(); i++) {
            if (!currCameras.get(i).getCameraId().equals("0")) {
                cameraIds.add(currCameras.get(i).getCameraId());
            }
        }
        if (adapter == null)return;
        List<CameraDevice2> cameraDevice2List = adapter.getData();
        if(!cameraDevice2List.isEmpty()){
            for(int i = 0; i < cameraDevice2List.size(); i ++){
                cameraIds.add(cameraDevice2List.get(i).getCameraId());
            }
        }
        ApiClient
                .getInstance()
                .updateSubDevices(TAG, CycleUtils.listToString(cameraIds), updateSubDevicesEntity -> {
                    ApiClient.getInstance().notifyResult(updateSubDevicesEntity, result -> {
                    });
                });
    }
}
