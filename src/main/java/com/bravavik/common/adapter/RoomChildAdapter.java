/*
 * Shows one image per sub-device record, loading the map's "icon" value into the row's image view.
 * Every row gets the same click listener passed in at construction.
 */
package com.bravavik.common.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.norbenia.projectframe.utils.ResultUtils;
import com.bravavik.common.R;
import com.bravavik.common.utils.ImageLoader;

import java.util.ArrayList;
import java.util.Map;

/**
 * 房间——子设备列表
 */
public class RoomChildAdapter extends BaseQuickAdapter<Map<String, Object>, BaseViewHolder> {
    /**
     * Shared by every row; it receives only the clicked view, not the record or its position.
     */
    private final View.OnClickListener clickListener;

    public RoomChildAdapter(Context context, View.OnClickListener clickListener) {
        // Starts with an empty list, so rows appear only after data is supplied to the adapter.
        super(R.layout.rv_room_child_item_view, new ArrayList<>());
        this.clickListener = clickListener;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, Map<String, Object> map) {
        ImageLoader.loadTransparentImage((ImageView) holder.getView(R.id.iv_device_image), ResultUtils.getStringFromResult(map, "icon"));

        // With a null listener no click handler is set on the row.
        if (clickListener != null) {
            holder.itemView.setOnClickListener(clickListener);
        }

    }
}
