/*
 * Shows a list of room icons, one picture per item map from its "pic" entry, and reports which
 * icon was tapped to a listener.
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
 * 房间图片Adapter
 */
public class RoomIconAdapter extends BaseQuickAdapter<Map<String, Object>, BaseViewHolder> {
    private RoomIconListener listener;

    public RoomIconAdapter(Context context) {
        // Starts with an empty list; the items are supplied later through the base adapter.
        super(R.layout.rv_icon_item_view, new ArrayList<>());
    }

    public void setListener(RoomIconListener listener) {
        this.listener = listener;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, final Map<String, Object> strMap) {
        ImageLoader.loadTransparentImage(((ImageView) holder.getView(R.id.icon_image)), ResultUtils.getStringFromResult(strMap, "pic"));
        holder.itemView.setOnClickListener(v -> {
            // getLayoutPosition is read when the click happens, not when the row was bound, so the
            // reported index matches the current layout.
            if (null != listener) listener.onItemClick(v, strMap, holder.getLayoutPosition());
        });
    }

    public interface RoomIconListener {
        void onItemClick(View view, Map<String, Object> strMap, int position);
    }
}
