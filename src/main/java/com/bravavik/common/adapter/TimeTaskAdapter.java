/*
 * Binds scheduled-task rows, each showing a name, an icon, a task count and an on/off switch.
 * Tapping a row fetches that task's detail by its numeric id and opens NewShowMissionActivity with
 * the returned "data" map. Toggling the switch sends the new state to the server and flips the
 * switch back if the request fails. A long press is forwarded, with the holder's position, to an
 * optional listener.
 */
package com.bravavik.common.adapter;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.Switch;

import com.norbenia.projectframe.Cfg;
import com.norbenia.projectframe.adapter.ViewHolder;
import com.norbenia.projectframe.adapter.recyclerview.BaseUniversalAdapter;
import com.norbenia.projectframe.utils.ResultUtils;
import com.norbenia.projectframe.utils.ToastUtils;
import com.bravavik.common.R;
import com.bravavik.common.ctrl.ApiClient;
import com.bravavik.common.ui.activity.NewShowMissionActivity;
import com.bravavik.common.ui.activity.SmartActivity;
import com.bravavik.common.utils.ImageLoader;

import java.io.Serializable;
import java.util.Map;

import app.callbacks.OnItemClickListener;

public class TimeTaskAdapter extends BaseUniversalAdapter<Map<String, Object>> {
    private final String TAG = SmartActivity.class.getSimpleName();
    /**
     * Kept as an Activity because it is used to start the detail screen and to format strings.
     */
    private final Activity context;
    private OnItemClickListener mItemClickListener;

    public TimeTaskAdapter( Activity context) {
        super(context,R.layout.add_time_task_item);
        this.context = context;
    }

    public void setOnItemClick(OnItemClickListener itemClick) {
        mItemClickListener = itemClick;
    }

    @Override
    protected void convert(ViewHolder holder, Map<String, Object> data) {
        String id = ResultUtils.getStringFromResult(data, "id");
        String name = ResultUtils.getStringFromResult(data, "name");
        String icon = ResultUtils.getStringFromResult(data, "icon");
        String s_switch = ResultUtils.getStringFromResult(data, "switch");
        String dirCount = ResultUtils.getStringFromResult(data, "dir_count");

        holder.getView(R.id.notifi_switch).setEnabled(true);
        // Only the exact string "0" unchecks the switch; any other value checks it.
        if (s_switch.equals("0")) {
            ((Switch) holder.getView(R.id.notifi_switch)).setChecked(false);
        } else {
            ((Switch) holder.getView(R.id.notifi_switch)).setChecked(true);
        }

        // An empty or "0" dir_count shows a count of 0; any other value must parse as an integer
        // for the formatted task count.
        if (!TextUtils.isEmpty(dirCount) && !dirCount.equals("0")) {
            holder.setText(R.id.tv_mission_num, context.getString(R.string.smart_tasks, Integer.parseInt(dirCount)));
        } else {
            holder.setText(R.id.tv_mission_num, context.getString(R.string.smart_tasks, 0));
        }
        holder.setText(R.id.tv_name_mode, name);
        ImageView view = holder.getView(R.id.iv_icon_go);
        // Loads the "icon" value into the row image through ImageLoader's default picture loader.
        ImageLoader.loadDefaultNewsPicture(view, icon);
        holder.setOnClickListener(R.id.task_item, view1 -> {
            // The id must be numeric here, since getMissionDetail takes an int.
            int mode_id = Integer.parseInt(ResultUtils.getStringFromResult(data, "id"));
            // On success the "data" map from the response is attached as a Serializable extra
            // under "DATA", so the map instance must be serializable for the cast and the intent
            // to work.
            ApiClient.getInstance().getMissionDetail(TAG, mode_id, entity -> {
                ApiClient.getInstance().notifyResult(entity, type -> {
                    if (type == Cfg.OperationResultType.SUCCESS) {
                        Map<String, Object> map = ResultUtils.getMapFromResult(entity.getResultMap(), "data");
                        Intent intent = new Intent(context, NewShowMissionActivity.class);
                        intent.putExtra("DATA", (Serializable) map);
                        context.startActivity(intent);
                    } else {
                        ToastUtils.getInstance().showOneToast(type.getMessage());
                    }
                });
            });
        });
        holder.setOnClickListener(R.id.notifi_switch, view1 -> {
            // By the time this click listener runs the switch has already toggled, so isChecked is
            // the new state, sent as "1" or "0".
            boolean isChecked = ((Switch) holder.getView(R.id.notifi_switch)).isChecked();
            ApiClient.getInstance().updateSwitchById(TAG, isChecked ? "1" : "0", id, entity -> {
                ApiClient.getInstance().notifyResult(entity, type -> {
                    // On failure the switch is set back to its previous state; the result message
                    // is shown as a toast in both cases.
                    if (type != Cfg.OperationResultType.SUCCESS) {
                        ((Switch) holder.getView(R.id.notifi_switch)).setChecked(!isChecked);
                    }
                    ToastUtils.getInstance().showOneToast(type.getMessage());
                });
            });
        });
        holder.setOnLongClickListener(R.id.task_item, view1 -> {
            // A null listener leaves the long press unhandled beyond returning true, which still
            // consumes the event.
            if (mItemClickListener != null)
                mItemClickListener.onItemLongClick(view1, holder.getPosition());
            return true;
        });
    }
}
