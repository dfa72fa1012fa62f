/*
 * Shows the pictures in the app's Pictures folder as a four-column grid. A header entry is
 * inserted wherever the modify time changes. Outside multi-select mode, tapping a picture opens
 * PhotosActivity. In multi-select mode, which the host turns on and off through setMultiSelMode,
 * taps toggle selection, tracked in multiSelPics. From there the user can select or clear all, or
 * confirm deletion; deletion removes the files on a background thread and regroups what remains.
 * initData installs the adapter on the RecyclerView that initView looks up, so initView must run
 * first. onStart rescans the folder only outside multi-select mode.
 */
package com.bravavik.common.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bravavik.common.R;
import com.bravavik.common.adapter.PhotosAdapter;
import com.bravavik.common.bean.VideoBean;
import com.bravavik.common.bean.VideoSectionEntity;
import com.bravavik.common.dialog.IosChoicesDialog;
import com.bravavik.common.ui.activity.PhotosActivity;
import com.bravavik.common.ui.activity.ProfileActivity;
import com.bravavik.common.utils.AppFileUtils;
import com.bravavik.common.utils.ClickUtils2;
import com.bravavik.common.widget.EmptyLayout;

import java.util.ArrayList;
import java.util.List;

public class PhotosFragment extends BaseFragment implements View.OnClickListener {

    private RecyclerView mRecyclerView;
    private Activity mActivity;
    private PhotosAdapter photoAdapter;
    private List<VideoSectionEntity> photoDatas;
    /**
     * Holds the selected non-header entries. They are the same objects held in photoDatas, which
     * lets removeAll drop them after deletion.
     */
    private final List<VideoSectionEntity> multiSelPics = new ArrayList<>();	// 多选图片
    private boolean multiSelMode = false;	// 多选模式
    private boolean selectAllChecked = false;	// 全选按钮是否被选中

    @Override
    protected int setLayoutById() {
        return R.layout.photos_fragment;
    }

    @Override
    protected void initData() {
        mActivity = getActivity();
        photoDatas = new ArrayList<>();

        GridLayoutManager manager = new GridLayoutManager(getActivity(), 4);
        mRecyclerView.setLayoutManager(manager);
        photoAdapter = new PhotosAdapter(mActivity, photoDatas);
        photoAdapter.setOnItemClickListener((adapter, view, position) -> {

            // Ignores taps that ClickUtils2 reports as fast clicks within a 300 interval.
            if(ClickUtils2.getInstance().isFastClick(300)) {
                return;
            }
            if (photoDatas == null || photoDatas.isEmpty()) {
                return;
            }
            VideoSectionEntity section = photoDatas.get(position);
            // Header entries can be neither selected nor opened.
            if (section.isHeader()) {
                return;
            }
            if (multiSelMode) {
                // Toggles the tapped picture. Deselecting the last picture also resets the
                // select-all icon. Selecting adds the entry only if it is absent, so multiSelPics
                // holds no duplicates.
                if (section.getVideoBean().isSelected()) {
                    section.getVideoBean().setSelected(false);
                    multiSelPics.remove(section);
                    if (multiSelPics.isEmpty()) {
                        // 当前已选数量为0，还原全选按钮
                        setSelectAllUi(false);
                    }
                } else {
                    section.getVideoBean().setSelected(true);
                    if (!multiSelPics.contains(section)) {
                        multiSelPics.add(section);
                    }
                }
                // Updates the count label and redraws only the tapped cell.
                viewUtils.setText(R.id.tv_select_num, getString(R.string.album_selected_x_pictures, multiSelPics.size()));
                photoAdapter.notifyItemChanged(position);
            } else {
                // The tapped picture's VideoBean is passed to the viewer under the "data" extra.
                Intent intent = new Intent(getActivity(), PhotosActivity.class);
                intent.putExtra("data", section.getVideoBean());
                startActivity(intent);
            }
        });

        mRecyclerView.setAdapter(photoAdapter);
    }

    @Override
    protected void initView() {
        mRecyclerView = viewUtils.getView(R.id.recycler_view);
        viewUtils.setOnClickListener(R.id.ll_select_all, this);
        viewUtils.setOnClickListener(R.id.iv_delete_select, this);
    }

    @Override
    public void onClick(View v) {
        int vId = v.getId();
        if (vId == R.id.ll_select_all) {    // 全选/取消全选
            if (photoDatas == null || photoDatas.isEmpty()) {
                toast(getString(R.string.album_no_picture));
                return;
            }

            // Toggles between selecting all and clearing all, based on the current state of the
            // select-all button.
            selectAllPicture(!selectAllChecked);

        } else if (vId == R.id.iv_delete_select) {    // 删除图片
            if (photoDatas == null || photoDatas.isEmpty()) {
                toast(getString(R.string.album_no_picture));
                return;
            }
            // Deletion needs at least one selected picture, then a confirmation in the dialog.
            if (multiSelPics.isEmpty()) {
                toast(getString(R.string.album_not_select_picture));
                return;
            }

            IosChoicesDialog dialog = new IosChoicesDialog(mActivity, null,
                    getString(R.string.album_confirm_delete_picture),
                    getString(R.string.global_cancel),
                    null,
                    getString(R.string.global_confirm2), choice -> {
                if (choice == IosChoicesDialog.ChoiceButton.RIGHT) {
                    deleteSelectPicture();
                }
            });
            dialog.show();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Rescanning rebuilds photoDatas with new entries, which would leave multiSelPics pointing
        // at stale objects. It is therefore skipped while a selection may be in progress.
        if (!multiSelMode) {
            // 非多选模式时，需要刷新
            searchPhotos();
        }
    }

    private void searchPhotos() {
        // Only .jpg and .png files in the app's Pictures folder are listed.
        String sdPath = AppFileUtils.getAppFolderPath(Environment.DIRECTORY_PICTURES);
        List<VideoBean> photoPaths = AppFileUtils.getVideoBeans(sdPath, ".jpg", ".png");
        filterPhotos(photoPaths);
    }

    /**
     * 设置是否多选模式
     * @param isMultiSelMode    true:多选模式 false:非多选模式
     */
    public void setMultiSelMode(boolean isMultiSelMode) {
        // Entering or leaving multi-select mode clears every selection flag and multiSelPics,
        // resets the select-all icon and shows the delete bar only in multi-select mode. The null
        // checks allow this call before initData has built the list and adapter.
        multiSelMode = isMultiSelMode;
        if (photoDatas != null && !photoDatas.isEmpty()) {
            // 设置所有 photoDatas 为未选中状态
            for (VideoSectionEntity sectionEntity : photoDatas) {
                if (sectionEntity.isHeader()) {
                    continue;
                }
                sectionEntity.getVideoBean().setSelected(false);
            }
        }
        if (photoAdapter != null) {
            photoAdapter.setMultiSelMode(multiSelMode);
            photoAdapter.notifyDataSetChanged();
        }
        multiSelPics.clear();
        setSelectAllUi(false);
        viewUtils.setVisible(R.id.rl_delete_function, isMultiSelMode);
        viewUtils.setText(R.id.tv_select_num, getString(R.string.album_selected_x_pictures, multiSelPics.size()));
    }

    /**
     * The icon updates at once. The flags are set on a background thread, then the count and grid
     * refresh on the UI thread. When clearing, multiSelPics is emptied first, so the count shows
     * 0.
     */
    private void selectAllPicture(boolean isSelectAll) {
        setSelectAllUi(isSelectAll);
        multiSelPics.clear();
        new Thread(() -> {
            for (VideoSectionEntity sectionEntity : photoDatas) {
                if (sectionEntity.isHeader()) {
                    continue;
                }
                if (isSelectAll) {
                    sectionEntity.getVideoBean().setSelected(true);
                    multiSelPics.add(sectionEntity);
                } else {
                    sectionEntity.getVideoBean().setSelected(false);
                }
            }
            mActivity.runOnUiThread(() -> {
                viewUtils.setText(R.id.tv_select_num, getString(R.string.album_selected_x_pictures, multiSelPics.size()));
                photoAdapter.notifyDataSetChanged();
            });
        }).start();
    }

    /**
     * After a delete, strips the old headers and regroups the remaining pictures, so the header of
     * a group that lost all its pictures disappears.
     */
    private void convertSectionBeanNoHeader() {
        List<VideoBean> photoPaths = new ArrayList<>();
        for (VideoSectionEntity sectionEntity : photoDatas) {
            if (sectionEntity.isHeader()) {
                continue;
            }
            photoPaths.add(sectionEntity.getVideoBean());
        }
        filterPhotos(photoPaths);
    }

    /**
     * Builds a header before the first picture and before each picture whose non-empty modify time
     * differs from the one before it. For example, times A, A, B give header A, picture, picture,
     * header B, picture, which is five entries. A picture with an empty time joins the previous
     * group. Grouping follows input order, so equal times split by another time get separate
     * headers.
     */
    private void filterPhotos(List<VideoBean> photoPaths) {
        photoDatas.clear();
        if (photoPaths != null && photoPaths.size() > 0) {

            for (int i = 0; i < photoPaths.size(); i++) {
                VideoBean data = photoPaths.get(i);
                if (i == 0 || (!TextUtils.isEmpty(data.getModifyTime()) && !data.getModifyTime().equals(photoPaths.get(i - 1).getModifyTime()))) {
                    // 添加新的分组
                    VideoSectionEntity section = new VideoSectionEntity(true, data.getModifyTime(), data);
                    photoDatas.add(section);
                }

                VideoSectionEntity entity = new VideoSectionEntity(data);
                photoDatas.add(entity);
            }
        }

        // The adapter is notified in both branches. When the list is empty, the empty
        // layout covers the grid as well.
        if (photoDatas == null || photoDatas.size() == 0) {
            if (photoAdapter != null) {
                photoAdapter.notifyDataSetChanged();
            }
            viewUtils.setVisible(R.id.empty_layout, true);
            EmptyLayout emptyLayout = viewUtils.getView(R.id.empty_layout);
            emptyLayout.setType(EmptyLayout.EmptyType.NO_PIC_DATA);
        } else {
            viewUtils.setVisible(R.id.empty_layout, false);
            if (photoAdapter != null) {
                photoAdapter.notifyDataSetChanged();
            }
        }
    }


    /**
     * Shows a loading indicator and deletes each selected file on a background thread. Only
     * entries whose deleteFile call returned true are removed from photoDatas; the rest stay in
     * the grid.
     */
    private void deleteSelectPicture() {
        showLoading();
        new Thread(() -> {
            List<VideoSectionEntity> deleted = new ArrayList<>();
            for (VideoSectionEntity entity : multiSelPics) {
                if (AppFileUtils.deleteFile(entity.getVideoBean().getPhotoPath())) {
                    deleted.add(entity);
                }
            }
            // The selection is emptied whether each deletion succeeded or not.
            multiSelPics.clear();
            mActivity.runOnUiThread(() -> {
                photoDatas.removeAll(deleted);
                hideLoading();
                convertSectionBeanNoHeader();
                // A ProfileActivity host is asked to close its delete function; any other host has
                // the select-all icon and count reset here.
                if (mActivity instanceof ProfileActivity) {
                    ((ProfileActivity)mActivity).closeAllDeleteFunction();
                } else {
                    setSelectAllUi(false);
                    viewUtils.setText(R.id.tv_select_num, getString(R.string.album_selected_x_pictures, multiSelPics.size()));
                }
            });
        }).start();
    }

    /**
     * Keeps selectAllChecked and the select-all icon in step; every select-all state change goes
     * through here.
     */
    private void setSelectAllUi(boolean isSelected) {
        selectAllChecked = isSelected;
        viewUtils.setImageDrawable(R.id.iv_select_all, ContextCompat.getDrawable(mActivity, isSelected ? R.drawable.album_icon_duox_h : R.drawable.album_icon_duox_n));
    }
}
