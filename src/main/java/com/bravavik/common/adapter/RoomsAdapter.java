/*
 * Shows a room list with an extra "add room" entry. An item map whose "addRoom" value is the
 * string "true" draws the add layout and calls onAddClick when tapped. Every other map draws a
 * room card with name, device count and icon, and reports the tapped map and position.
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
 * 房间列表Adapter
 */
public class RoomsAdapter extends BaseQuickAdapter<Map<String, Object>, BaseViewHolder> {
    private final Context mContext;
    private RoomsListener listener;

    public RoomsAdapter(Context context) {
        super(R.layout.rv_room_item_view, new ArrayList<>());
        mContext = context;
    }

    public void setListener(RoomsListener listener) {
        this.listener = listener;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, final Map<String, Object> strMap) {
        // The value must equal the String "true". A Boolean true, or any other value, falls
        // through to the room card branch.
        if (strMap.get("addRoom") != null && strMap.get("addRoom").equals("true")) {
            holder.setVisible(R.id.rl_add_layout, true);
            // Both branches set both layouts because rows are recycled between the add entry and
            // room cards.
            holder.setGone(R.id.rl_item_layout, true);
            holder.itemView.setOnClickListener(v -> {
                if (null != listener) listener.onAddClick();
            });
        } else {
            holder.setGone(R.id.rl_add_layout, true);
            holder.setVisible(R.id.rl_item_layout, true);

            holder.setText(R.id.tv_room_name, ResultUtils.getStringFromResult(strMap, "group_name"));
            // The count is read as a string and filled into the shared format resource.
            holder.setText(R.id.tv_device_num, mContext.getString(R.string.family_device_sum, ResultUtils.getStringFromResult(strMap, "group_device_cnt")));

            final String pic = ResultUtils.getStringFromResult(strMap, "pic");
            ImageLoader.loadTransparentImage(((ImageView) holder.getView(R.id.iv_room_icon)), pic);

            holder.itemView.setOnClickListener(v -> {
                // The position is taken when the click happens, so it matches the current layout.
                if (null != listener) listener.onItemClick(v, strMap, holder.getLayoutPosition());
            });
        }
    }

    public interface RoomsListener {
        void onAddClick();

        void onItemClick(View view, Map<String, Object> strMap, int position);
    }
}
