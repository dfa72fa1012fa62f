/*
 * Draws one of two lists from server item maps, chosen once by operaType. Mode 0 is a room list
 * with icon, name and device count; any other value is a home list with its name and a tag. In
 * both modes a tap hands the item map and its current position to one listener.
 */
package com.bravavik.common.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.norbenia.projectframe.adapter.ViewHolder;
import com.norbenia.projectframe.adapter.recyclerview.BaseUniversalAdapter;
import com.norbenia.projectframe.utils.ResultUtils;
import com.bravavik.common.R;
import com.bravavik.common.utils.ImageLoader;

import java.util.Map;

/**
 * 管理房间Adapter
 */
public class RoomManagerAdapter extends BaseUniversalAdapter<Map<String, Object>> {
    private final int operaType; // 0 => 房间列表; 1 => 家庭列表;
	private final Context context;
    private RoomManagerListener listener;

    public RoomManagerAdapter(Context context, int operaType) {
        // Only 0 picks the room layout; every other value uses the home layout and, in convert,
        // the home branch.
        super(context, operaType == 0 ? R.layout.rv_room_manager_item_view : R.layout.rv_home_item);
        this.context = context;
        this.operaType = operaType;
    }

    public void setListener(RoomManagerListener listener) {
        this.listener = listener;
    }

    @Override
    protected void convert(ViewHolder holder, final Map<String, Object> strMap) {
        if (operaType == 0) {
            ImageLoader.loadTransparentImage(((ImageView) holder.getView(R.id.room_icon)), ResultUtils.getStringFromResult(strMap, "pic"));
            holder.setText(R.id.room_name, ResultUtils.getStringFromResult(strMap, "group_name"));
            // The device count is read as a string and filled into the format resource.
            holder.setText(R.id.room_sum, context.getString(R.string.family_device_sum, ResultUtils.getStringFromResult(strMap, "group_device_cnt")));
            holder.getView().setOnClickListener(v -> {
                // The position is read at click time, so it stays right after the list shifts.
                if (null != listener) listener.onItemClick(v, strMap, holder.getCurrentPosition());
            });
        } else {
            holder.setText(R.id.tv_home_name, ResultUtils.getStringFromResult(strMap, "home_name"));
            // The shared check comes first. For example, self 0 with default_home 1 shows the
            // shared tag, not the default one.
            if (ResultUtils.getIntFromResult(strMap, "self") == 0) {
                holder.setText(R.id.tv_device_sum, context.getString(R.string.family_share));
                holder.setVisible(R.id.tv_device_sum, true);
            } else if (1 == ResultUtils.getIntFromResult(strMap, "default_home")) { // 判断是否是默认家庭
                holder.setText(R.id.tv_device_sum, context.getString(R.string.family_default));
                holder.setVisible(R.id.tv_device_sum, true);
            } else {
                // Hiding the tag in the last case stops a recycled row from keeping a label from
                // an earlier home.
                holder.setVisible(R.id.tv_device_sum, false);
            }
            holder.getView().setOnClickListener(v -> {
                if (null != listener) listener.onItemClick(v, strMap, holder.getCurrentPosition());
            });
        }
    }

    public interface RoomManagerListener {
        void onItemClick(View view, Map<String, Object> strMap, int position);
    }
}
