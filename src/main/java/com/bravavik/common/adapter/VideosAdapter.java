/*
 * Shows videos in sections: header items bind their title into rv_header_layout, and content items
 * bind a thumbnail, duration and selection mark into rv_video_content_layout. Selection comes from
 * each entry's video bean, while multiSelMode decides whether the mark is shown at all.
 */
package com.bravavik.common.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.bravavik.common.R;
import com.bravavik.common.bean.VideoSectionEntity;
import com.bravavik.common.utils.ImageLoader;

import java.util.List;

public class VideosAdapter extends BaseSectionQuickAdapter<VideoSectionEntity, BaseViewHolder> {

    private final Context mContext;

    /**
     * Setting this does not refresh rows; the caller must notify the adapter so visible rows
     * rebind.
     */
    private boolean multiSelMode = false;

    public VideosAdapter(Context context, List<VideoSectionEntity> photos) {
        // the header's layout first, then the rows' (BRVAH 3)
        super(R.layout.rv_header_layout, R.layout.rv_video_content_layout, photos);
        mContext = context;
    }

    public void setMultiSelMode(boolean multiSelMode) {
        this.multiSelMode = multiSelMode;
    }

    @Override
    protected void convert(BaseViewHolder helper, VideoSectionEntity item) {
        ImageView photoHolder = (ImageView) helper.getView(R.id.iv_photo);
        ImageLoader.loadTransparentImage(photoHolder, item.getVideoBean().getPhotoPath());
        TextView durationView = (TextView) helper.getView(R.id.tv_duration);
        durationView.setText(item.getVideoBean().getDuration());
        // A selected video hides its duration whether or not multi-select is on.
        durationView.setVisibility(item.getVideoBean().isSelected() ? View.GONE : View.VISIBLE);
        ImageView selIcon = (ImageView) helper.getView(R.id.iv_photo_select);
        // The mark shows only for a selected video in multi-select mode; its drawable still tracks
        // selection, so it is right once it becomes visible.
        selIcon.setVisibility(multiSelMode && item.getVideoBean().isSelected() ? View.VISIBLE : View.GONE);
        selIcon.setImageDrawable(ContextCompat.getDrawable(mContext, item.getVideoBean().isSelected() ? R.drawable.album_icon_singlechoice_h : R.drawable.album_icon_singlechoice_n));
    }

    @Override
    protected void convertHeader(@NonNull BaseViewHolder baseViewHolder, @NonNull VideoSectionEntity videoSectionEntity) {
        baseViewHolder.setText(R.id.tv_head, videoSectionEntity.getHeader());
    }

}
