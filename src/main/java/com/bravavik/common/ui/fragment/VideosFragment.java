/*
 * Lists the .mp4 files from the folder AppFileUtils gives for DIRECTORY_MOVIES as a four-column
 * grid, grouped under modification-time headers, with a multi-select mode for deleting in bulk.
 * Unless multi-select is on, onStart scans the folder and reads each file's duration, and
 * filterVideos rebuilds videoDatas as header and video entries. In multi-select mode, an item
 * click toggles that video's selected flag and its place in multiSelVideos. Select-all marks every
 * video, and delete removes the selected files and regroups what remains. Outside that mode, a
 * click opens the video player.
 */
package com.bravavik.common.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norbenia.projectframe.utils.DateUtils;
import com.norbenia.projectframe.utils.LogAppUtils;
import com.bravavik.common.R;
import com.bravavik.common.adapter.VideosAdapter;
import com.bravavik.common.bean.VideoBean;
import com.bravavik.common.bean.VideoSectionEntity;
import com.bravavik.common.dialog.IosChoicesDialog;
import com.bravavik.common.ui.activity.ProfileActivity;
import com.bravavik.common.ui.activity.VideoActivity;
import com.bravavik.common.utils.AppFileUtils;
import com.bravavik.common.utils.ClickUtils2;
import com.bravavik.common.widget.EmptyLayout;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class VideosFragment extends BaseFragment implements View.OnClickListener {
    private RecyclerView mRecyclerView;
    /**
     * Flat list the adapter shows, with each header entry followed by its video entries.
     * filterVideos clears and refills it in place, so the adapter keeps the same list object.
     */
    private List<VideoSectionEntity> videoDatas;
    private VideosAdapter videoAdapter;
    /**
     * Selected video entries, never headers; the count label always shows its size.
     */
    private final List<VideoSectionEntity> multiSelVideos = new ArrayList<>();
    private Activity mActivity;
    private boolean multiSelMode = false;
    /**
     * State of the select-all icon; a click on select-all applies the opposite of this value.
     */
    private boolean selectAllChecked = false;

    @Override
    protected void initData() {
        mActivity = getActivity();
        videoDatas = new ArrayList<>();
        mRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        videoAdapter = new VideosAdapter(mActivity, videoDatas);
        videoAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Ignores rapid repeat clicks and clicks on an empty list; the next check skips header
            // positions.
            if (ClickUtils2.getInstance().isFastClick(300)||videoDatas == null||videoDatas.isEmpty()) {
                return;
            }
            final VideoSectionEntity selVideo = videoDatas.get(position);
            if (selVideo.isHeader()){
                return;
            }
            if (multiSelMode) {
                if (selVideo.getVideoBean().isSelected()) {
                    selVideo.getVideoBean().setSelected(false);
                    multiSelVideos.remove(selVideo);
                    // Deselecting the last selected video turns the select-all icon off. Selecting
                    // every video one at a time does not turn it on.
                    if (multiSelVideos.isEmpty()) {
                        setSelectAllUi(false);
                    }
                } else {
                    selVideo.getVideoBean().setSelected(true);
                    // The contains check keeps an entry from being added twice.
                    if (!multiSelVideos.contains(selVideo)) {
                        multiSelVideos.add(selVideo);
                    }
                }
                viewUtils.setText(R.id.tv_select_num, getString(R.string.album_selected_x_videos, multiSelVideos.size()));
                videoAdapter.notifyItemChanged(position);
            } else {
                Intent intent = new Intent(getActivity(), VideoActivity.class);
                intent.putExtra("intent_int", 0);
                // The VideoBean goes in the extra "local_video", together with "intent_int" set to
                // 0.
                intent.putExtra("local_video", selVideo.getVideoBean());
                startActivity(intent);
            }
        });
        mRecyclerView.setAdapter(videoAdapter);
    }

    @Override
    protected void initView() {
        mRecyclerView = (RecyclerView) viewUtils.getView(R.id.recycler_view);

        viewUtils.setOnClickListener(R.id.ll_select_all, this);
        viewUtils.setOnClickListener(R.id.iv_delete_select, this);
    }

    @Override
    protected int setLayoutById() {
        return R.layout.videos_fragment;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ll_select_all) {
            if (videoDatas == null || videoDatas.isEmpty()) {
                toast(getString(R.string.album_no_video));
                return;
            }
            // A toggle: if the icon is currently checked, this clears every selection instead.
            selectAllVideo(!selectAllChecked);
        } else if (v.getId() == R.id.iv_delete_select) {
            if (videoDatas == null || videoDatas.isEmpty()) {
                toast(getString(R.string.album_no_video));
                return;
            }
            if (multiSelVideos.isEmpty()) {
                toast(getString(R.string.album_not_select_video));
                return;
            }

            // Only the right (confirm) button deletes; cancel keeps the current selection.
            IosChoicesDialog deleteDialog = new IosChoicesDialog(mActivity, null, getString(R.string.album_confirm_delete_video), getString(R.string.global_cancel), null, getString(R.string.global_confirm2), button -> {
                if (button == IosChoicesDialog.ChoiceButton.RIGHT) {
                    deleteSelectVideo();
                }
            });
            deleteDialog.show();
        }
    }

    private void selectAllVideo(boolean isSelectAll) {
        setSelectAllUi(isSelectAll);
        // The list is emptied here on the calling thread before the worker refills it, so
        // deselect-all leaves it empty and the label shows zero.
        multiSelVideos.clear();
        new Thread(() -> {
            for (VideoSectionEntity video : videoDatas) {
                if (video.isHeader()){
                    continue;
                }
                if (isSelectAll) {
                    video.getVideoBean().setSelected(true);
                    multiSelVideos.add(video);
                } else {
                    video.getVideoBean().setSelected(false);
                }
            }
            LogAppUtils.debug("SUN: " + multiSelVideos.toString());
            // The flag changes and the new count reach the screen only after the loop ends, posted
            // to the UI thread.
            mActivity.runOnUiThread(() -> {
                viewUtils.setText(R.id.tv_select_num, getString(R.string.album_selected_x_videos, multiSelVideos.size()));
                videoAdapter.notifyDataSetChanged();
            });
        }).start();
    }

    private void setSelectAllUi(boolean isSelectAll) {
        selectAllChecked = isSelectAll;
        viewUtils.setImageDrawable(R.id.iv_select_all, ContextCompat.getDrawable(mActivity, selectAllChecked ? R.drawable.album_icon_duox_h : R.drawable.album_icon_duox_n));
    }

    @Override
    public void onStart() {
        super.onStart();
        // A rescan replaces videoDatas with fresh, unselected entries, so it is skipped while
        // multi-select is on to keep the current choices.
        if (!multiSelMode) {
            searchVideos();
        }
    }

    private void deleteSelectVideo() {
        showLoading();
        new Thread(() -> {
            List<VideoSectionEntity> deleted = new ArrayList<>();
            // Only entries whose file delete reports success are removed from the list. The
            // selection below is cleared whether or not every delete succeeded.
            for (VideoSectionEntity entity : multiSelVideos) {
                if (AppFileUtils.deleteFile(entity.getVideoBean().getPhotoPath())) {
                    deleted.add(entity);
                }
            }
            multiSelVideos.clear();
            mActivity.runOnUiThread(() -> {
                videoDatas.removeAll(deleted);
                hideLoading();
                // Regroups the remaining videos. Example: if both videos under one date are
                // deleted, that header is still in videoDatas until this rebuild drops it.
                convertSectionBeanNoHeader();
                // A ProfileActivity host is asked to close its delete function; any other host
                // resets the select-all icon and shows a count of zero.
                if (mActivity instanceof ProfileActivity) {
                    ((ProfileActivity) mActivity).closeAllDeleteFunction();
                } else {
                    setSelectAllUi(false);
                    viewUtils.setText(R.id.tv_select_num, getString(R.string.album_selected_x_videos, multiSelVideos.size()));
                }
            });
        }).start();
    }

    private void convertSectionBeanNoHeader() {
        List<VideoBean> list = new ArrayList<>();
        for (VideoSectionEntity x : videoDatas) {
            if (x.isHeader()) {
                continue;
            }
            list.add(x.getVideoBean());
        }
        filterVideos(list);
    }

    /**
     * Turning the mode on or off both clear every selection and the select-all icon; the delete
     * bar is visible only while the mode is on. The null checks let this run before initData.
     */
    public void setMultiSelMode(boolean multiSelMode) {
        this.multiSelMode = multiSelMode;
        if (videoDatas != null && !videoDatas.isEmpty()) {
            for (VideoSectionEntity video : videoDatas) {
                if (video.isHeader()){
                    continue;
                }
                video.getVideoBean().setSelected(false);
            }
        }
        if (videoAdapter != null) {
            videoAdapter.setMultiSelMode(this.multiSelMode);
            videoAdapter.notifyDataSetChanged();
        }
        multiSelVideos.clear();
        setSelectAllUi(false);
        viewUtils.setVisible(R.id.rl_delete_function, multiSelMode);
        viewUtils.setText(R.id.tv_select_num, getString(R.string.album_selected_x_videos, multiSelVideos.size()));
    }

    private void searchVideos() {
        // Runs on the calling thread and opens each file with a MediaPlayer to read its length.
        List<VideoBean> localVideos = AppFileUtils.getVideoBeans(AppFileUtils.getAppFolderPath(Environment.DIRECTORY_MOVIES), ".mp4");
        if (localVideos != null && !localVideos.isEmpty()) {
            for (VideoBean bean : localVideos) {
                MediaPlayer mediaPlayer = new MediaPlayer();
                try {
                    mediaPlayer.setDataSource(bean.getPhotoPath());
                    mediaPlayer.prepare();
                    // getDuration gives the length in milliseconds, which DateUtils.formatDuring
                    // formats. On IOException no duration is set here but the video is still
                    // listed, and the finally block releases the player either way.
                    String totalDuration = String.valueOf(mediaPlayer.getDuration());
                    totalDuration = DateUtils.formatDuring(totalDuration);
                    bean.setDuration(totalDuration);
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    mediaPlayer.release();
                }
            }
        }
        filterVideos(localVideos);
    }

    private void filterVideos(List<VideoBean> videoBeans) {
        videoDatas.clear();
        if (videoBeans != null && videoBeans.size() > 0) {
            for (int i = 0; i < videoBeans.size(); i++) {
                VideoBean videoBean = videoBeans.get(i);
                // A header entry starts each new modification-time group
                if (i == 0 || (!TextUtils.isEmpty(videoBean.getModifyTime()) && !videoBean.getModifyTime().equals(videoBeans.get(i - 1).getModifyTime()))) {
                    VideoSectionEntity videoSectionEntity = new VideoSectionEntity(true, videoBean.getModifyTime(), videoBean);
                    videoDatas.add(videoSectionEntity);
                }
                VideoSectionEntity videoSectionEntity = new VideoSectionEntity(videoBean);
                videoDatas.add(videoSectionEntity);
            }
        }
        // An empty result shows the NO_VIDEO_DATA empty layout. The adapter is notified in both
        // cases.
        if (videoDatas.isEmpty()) {
            if (videoAdapter != null) {
                videoAdapter.notifyDataSetChanged();
            }
            viewUtils.setVisible(R.id.empty_layout, true);
            EmptyLayout emptyLayout = (EmptyLayout) viewUtils.getView(R.id.empty_layout);
            emptyLayout.setType(EmptyLayout.EmptyType.NO_VIDEO_DATA);
        } else {
            viewUtils.setVisible(R.id.empty_layout, false);
            if (videoAdapter != null) {
                videoAdapter.notifyDataSetChanged();
            }
        }
    }
}
