/*
 * Shows photos from video entries in sections. Header items display their header text; content
 * items load the entry's photo path and a selection mark. The mark is shown only in multi-select
 * mode, and it switches between the selected and unselected icons by the entry's isSelected flag.
 */
package com.bravavik.common.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.bravavik.common.R;
import com.bravavik.common.bean.VideoSectionEntity;
import com.bravavik.common.utils.ImageLoader;

import java.util.List;

public class PhotosAdapter extends BaseSectionQuickAdapter<VideoSectionEntity, BaseViewHolder> {

    private final Context mContext;
    private boolean multiSelMode = false;

    public PhotosAdapter(Context context,List<VideoSectionEntity> list){
        // The served adapter (BRVAH 3) takes the section header's layout first, then the rows'.
        super(R.layout.rv_header_layout, R.layout.rv_content_layout,list);
        this.mContext=context;
    }

    /**
     * Changes only the flag; rows pick it up on their next bind, so the caller has to refresh the
     * adapter.
     */
    public void setMultiSelMode(boolean multiSelMode) {
        this.multiSelMode = multiSelMode;
    }

    @Override
    protected void convertHeader(@NonNull BaseViewHolder baseViewHolder, @NonNull VideoSectionEntity sectionBean) {
        baseViewHolder.setText(R.id.tv_head, sectionBean.getHeader());
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, VideoSectionEntity data) {

        ImageLoader.loadSimpleImage(((ImageView)baseViewHolder.getView(R.id.iv_photo)),data.getVideoBean().getPhotoPath());

        ImageView checkBox = baseViewHolder.getView(R.id.iv_photo_select);
        checkBox.setVisibility(multiSelMode?View.VISIBLE:View.GONE);

        // Both branches set the icon because recycled holders keep the previous one.
        if (data.getVideoBean().isSelected()) {
            checkBox.setImageDrawable(ContextCompat.getDrawable(mContext,R.drawable.album_icon_singlechoice_h));
        } else {
            checkBox.setImageDrawable(ContextCompat.getDrawable(mContext,R.drawable.album_icon_singlechoice_n));
        }
    }
}
