/*
 * Shows a device list grouped under home header rows so the user can pick devices for a room, with
 * each item a map of server fields. Header rows show the home name, and device rows show icon,
 * device name, current room and a check mark driven by "is_selected". A click on a device with no
 * room, or one already confirmed, toggles "is_selected" at once. A device in another room first
 * needs the user's consent in a dialog. Each click writes into the item map and redraws the whole
 * list, and the listener is told in both paths.
 */
package com.bravavik.common.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.norbenia.projectframe.adapter.ViewHolder;
import com.norbenia.projectframe.adapter.recyclerview.BaseUniversalAdapter;
import com.norbenia.projectframe.adapter.recyclerview.MultiItemTypeSupport;
import com.norbenia.projectframe.utils.ResultUtils;
import com.bravavik.common.R;
import com.bravavik.common.utils.DialogHelper;
import com.bravavik.common.utils.ImageLoader;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 编辑房间Adapter
 */
public class RoomEditAdapter extends BaseUniversalAdapter<Map<String, Object>> {
    private final Context context;
    private RoomEditListener listener;
    /**
     * Device ids the user agreed to move through the dialog. Ids are only added, never removed
     * here, so for the adapter's life those devices toggle without asking again.
     */
    private final List<String> isSel;

    public RoomEditAdapter(Context context, MultiItemTypeSupport<Map<String, Object>> support) {
        super(context, null, support);
        this.context = context;
        isSel = new ArrayList<>();
    }

    public void setListener(RoomEditListener listener) {
        this.listener = listener;
    }

    @Override
    protected void convert(ViewHolder holder, final Map<String, Object> strMap) {
        // The position is read at bind time and passed to the listener. The list is fully redrawn
        // after each change, so it is refreshed on the next bind.
        final int position = holder.getCurrentPosition();
        // 1 => 家庭标题行
        if (1 == multiItemTypeSupport.getItemViewType(position, strMap)) {
            holder.setText(R.id.tv_head, ResultUtils.getStringFromResult(strMap, "home_name"));
            // The divider bar is hidden only above the first header, so the list does not start
            // with a gap.
            holder.setVisible(R.id.v_bar, position != 0);
        } else {
            final boolean selected = ResultUtils.getBooleanFromResult(strMap, "is_selected");
            final int group_id = ResultUtils.getIntFromResult(strMap, "group_id");
            ImageLoader.loadTransparentImage(((ImageView) holder.getView(R.id.room_icon)), ResultUtils.getStringFromResult(strMap, "pic"));
            holder.setText(R.id.device_name, ResultUtils.getStringFromResult(strMap, "device_name"));
            holder.setText(R.id.room_name, ResultUtils.getStringFromResult(strMap, "group_name"));
            holder.setVisible(R.id.room_selected, selected);
            holder.getView().setOnClickListener(v -> {
                // Example: a device with group_id 0 toggles directly, and so does a selected
                // device being unchecked. An unselected device with group_id 3 whose id is not in
                // isSel opens the move dialog instead.
                if ((group_id == 0 || isSel.contains(strMap.get("device_id"))) || selected) {
                    strMap.put("is_selected", !selected);
                    if (null != listener) listener.onItemClick(holder.getView(), strMap, position);
                    // Redrawing rebinds every row, so the check mark and the captured `selected`
                    // value take the new state.
                    notifyDataSetChanged();
                } else {
                    // The context is cast to Activity, so the adapter must be built with an
                    // Activity. The message names the room the device is in now.
                    DialogHelper.getInstance().showTwoButtonDialog(((Activity) context), null,
                            context.getResources().getString(R.string.family_hint_device_room_move, ResultUtils.getStringFromResult(strMap, "group_name")),
                            context.getResources().getString(R.string.global_cancel),
                            context.getResources().getString(R.string.global_confirm), result -> {
                                // Only the right (confirm) button changes anything; cancel leaves
                                // the item unselected.
                                if (DialogHelper.DialogButton.RIGHT == result) {
                                    strMap.put("is_selected", true);
                                    // Recording the id lets later clicks on this device skip the
                                    // dialog.
                                    isSel.add(ResultUtils.getStringFromResult(strMap, "device_id"));
                                    notifyDataSetChanged();
                                    if (null != listener) listener.onItemSelected(holder.getView(), strMap, position);
                                }
                            });
                }
            });
        }
    }

    /**
     * onItemSelected fires only after a confirmed move; onItemClick fires after a direct toggle.
     */
    public interface RoomEditListener {
        void onItemSelected(View view, Map<String, Object> strMap, int position);

        void onItemClick(View view, Map<String, Object> strMap, int position);
    }
}
