/*
 * Renders a single-choice sensor list: the row whose "id" equals selValue gets the selected icon,
 * and every other row gets the unselected one. A tap that passes the fast-click check moves the
 * selection to that row, redraws the list and then reports the tapped map to the listener.
 */
package com.bravavik.common.adapter;

import android.app.Activity;

import com.norbenia.projectframe.adapter.ViewHolder;
import com.norbenia.projectframe.adapter.recyclerview.BaseUniversalAdapter;
import com.norbenia.projectframe.utils.ResultUtils;
import com.bravavik.common.R;
import com.bravavik.common.utils.ClickUtils2;

import java.util.Map;

/**
 * "传感器编辑"适配器
 */
public class SensorEditAdapter extends BaseUniversalAdapter<Map<String, Object>> {
    private static final String TAG = "SensorEditAdapter";
    private final Activity mContext;

    /**
     * Compared as a string against each item's "id", starting from the id passed to the
     * constructor.
     */
    private String selValue;//选中的值

    private SensorEditListener mListener;

    public SensorEditAdapter(Activity context, String id) {
        super(context, R.layout.adapter_senor_edit);
        this.mContext = context;
        this.selValue = id;
    }

    public void setListener(SensorEditListener listener) {
        this.mListener = listener;
    }

    @Override
    protected void convert(ViewHolder helper, final Map<String, Object> item) {
        helper.setText(R.id.tv_sensor_name, ResultUtils.getStringFromResult(item, "name"));
        helper.setBackgroundRes(R.id.tv_sensor_img, selValue.equals(ResultUtils.getStringFromResult(item, "id")) ?
                R.drawable.list_icon_sle : R.drawable.list_icon_dx);
        helper.setOnClickListener(R.id.sensor_item, view -> {
            // Returns early when ClickUtils2 reports a fast click within an 800 ms window, so both
            // the selection change and the callback are skipped.
            if (ClickUtils2.getInstance().isFastClick(800)) return;
            selValue = ResultUtils.getStringFromResult(item, "id");
            // The selection is updated and the list redrawn before the listener runs, so the new
            // choice is already shown when the callback happens.
            notifyDataSetChanged();
            mListener.onItemClick(item);
        });
    }

    public interface SensorEditListener {
        void onItemClick(Map<String, Object> item);
    }
}
