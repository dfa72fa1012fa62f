/*
 * Lists devices that can take a subtask, using the multi-type support for each row. Type 2 rows
 * show a device's icon and name, and rows of any other type are headers with cleared text. An
 * online device row opens AddSubtaskActivity with the whole item map as the "TASK_DEVICE_INFO"
 * extra, plus "mission_position" when the constructor received a position other than -1.
 */
package com.bravavik.common.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.norbenia.projectframe.adapter.ViewHolder;
import com.norbenia.projectframe.adapter.recyclerview.BaseUniversalAdapter;
import com.norbenia.projectframe.adapter.recyclerview.MultiItemTypeSupport;
import com.norbenia.projectframe.utils.ResultUtils;
import com.bravavik.common.R;
import com.bravavik.common.ui.activity.AddSubtaskActivity;
import com.bravavik.common.utils.ImageLoader;

import java.io.Serializable;
import java.util.Map;

public class TaskAdapter extends BaseUniversalAdapter<Map<String, Object>> {

    private final String addTask;
    /**
     * -1 means there is no mission position; any other value is forwarded to the subtask screen.
     */
    private final int mMissionPosition;
    private final Activity mContext;

    public TaskAdapter(Activity context, String addTask, int missionPosition, MultiItemTypeSupport multiItemTypeSupport) {
        super(context, null, multiItemTypeSupport);
        this.mContext = context;
        this.addTask = addTask;
        this.mMissionPosition = missionPosition;
    }

    @Override
    protected void convert(ViewHolder helper, final Map<String, Object> item) {
        int type = multiItemTypeSupport.getItemViewType(helper.getPosition(), item);
        if (type == 2) {
            String deviceName = ResultUtils.getStringFromResult(item, "device_name");
            String deviceType = ResultUtils.getStringFromResult(item, "device_type");
            String icon = ResultUtils.getStringFromResult(item, "icon");
            String onLine = ResultUtils.getStringFromResult(item, "online");

            ImageLoader.loadDefaultNewsPictureAlt((ImageView) helper.getView(R.id.iv_icon), icon);
            helper.setText(R.id.tv_device_name, deviceName);

            // Only an "online" value of "0" counts as offline; a missing value or any other value
            // is treated as online.
            if ("0".equals(onLine)) {
                helper.getView(R.id.v_cover).setVisibility(View.VISIBLE);
                helper.getView(R.id.tv_device_offline).setVisibility(View.VISIBLE);
                // Offline rows get a cover view and an offline label, and their item view is made
                // not clickable.
                helper.getView(R.id.add_item).setClickable(false);
            } else {
                helper.getView(R.id.v_cover).setVisibility(View.GONE);
                helper.getView(R.id.tv_device_offline).setVisibility(View.GONE);
                helper.getView(R.id.add_item).setClickable(true);
                // The handler is set on each online bind, so it always uses the map bound last.
                helper.setOnClickListener(R.id.add_item, view -> {
                    Intent intent = new Intent(context, AddSubtaskActivity.class);
                    if (mMissionPosition != -1) {
                        intent.putExtra("mission_position", mMissionPosition);
                    }
                    // The map is cast to Serializable for the extra, which requires the concrete
                    // map class to be serializable.
                    intent.putExtra("TASK_DEVICE_INFO", (Serializable) item);
                    mContext.startActivity(intent);
                });
            }

        } else {
            // Header rows are bound with empty text.
            helper.setText(R.id.tv_head, "");
        }
    }

}
