/*
 * Binds base-station camera rows: the camera's name, a status label coloured by "beat_status", and
 * a battery bar filled from "electricity_value". Click and long-click handlers report the row's
 * view and position to the listener passed to the constructor. Only onItemClick and
 * onItemLongClick are called from this adapter.
 */
package com.bravavik.common.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norbenia.projectframe.adapter.ViewHolder;
import com.norbenia.projectframe.adapter.recyclerview.BaseUniversalAdapter;
import com.norbenia.projectframe.utils.ResultUtils;
import com.bravavik.common.R;

import java.util.Map;

/**
 * 设备列表item
 */

public class StationCameraAdapter extends BaseUniversalAdapter<Map<String, Object>> {
    /**
     * Final and given at construction, but still null-checked on each tap.
     */
    private final ItemClickListener mItemClickListener;
    private final Activity mContext;

    public StationCameraAdapter(Activity mContext, ItemClickListener itemClickListener) {
        super(mContext, R.layout.adapter_station_camera_list_item);
        this.mContext = mContext;
        this.mItemClickListener = itemClickListener;
    }

    @Override
    protected void convert(ViewHolder helper, final Map<String, Object> item) {
        TextView tvCameraName = (TextView) helper.getView(R.id.station_camera_name_tv);
        TextView station_camera_state_tv = (TextView) helper.getView(R.id.station_camera_state_tv);
        RelativeLayout cameraLayout = (RelativeLayout) helper.getView(R.id.camera_list_item);

        // "3" means sleeping and "0" means offline, both shown in the greyed colour; any other
        // value, including a missing one, shows online in the main app colour.
        if ("3".equals(ResultUtils.getStringFromResult(item, "beat_status"))) {
            station_camera_state_tv.setText(R.string.global_sleep);
            station_camera_state_tv.setTextColor(mContext.getResources().getColor(R.color.default_UnClick1));
        } else if ("0".equals(ResultUtils.getStringFromResult(item, "beat_status"))) {
            station_camera_state_tv.setText(R.string.device_special_offline);
            station_camera_state_tv.setTextColor(mContext.getResources().getColor(R.color.default_UnClick1));
        } else {
            station_camera_state_tv.setText(R.string.device_special_online);
            station_camera_state_tv.setTextColor(mContext.getResources().getColor(R.color.app_main_color));
        }

        ProgressBar progressBar = (ProgressBar) helper.getView(R.id.pgb_electricity);

        String electricity = ResultUtils.getStringFromResult(item, "electricity_value");
        // A missing value or the literal text "null" shows a full bar rather than an empty one.
        if (TextUtils.isEmpty(electricity) || electricity.equals("null")) {
            progressBar.setProgress(100);
        } else {
            // Values above 100 are clamped: "42" gives 42, while "150" gives 100.
            progressBar.setProgress(Integer.parseInt(electricity) <= 100 ? Integer.parseInt(electricity) : 100);
        }

        tvCameraName.setText(ResultUtils.getStringFromResult(item, "name"));

        cameraLayout.setOnClickListener(view -> {
            if (mItemClickListener != null) {
                // The position is read when the tap happens, not at bind time, so it follows moves
                // made after binding.
                mItemClickListener.onItemClick(view, helper.getPosition());
            }
        });

        cameraLayout.setOnLongClickListener(view -> {
            if (mItemClickListener != null) {
                mItemClickListener.onItemLongClick(view, helper.getPosition());
            }
            // Returning true consumes the long press even when there is no listener, so it never
            // also counts as a click.
            return true;
        });
    }

    public interface ItemClickListener {
        void onItemClick(View view, int position);

        void changDate();

        void startDate();

        void onItemLongClick(View view, int position);
    }

}
