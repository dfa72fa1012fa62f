/*
 * Binds each sensor-category map to a row that shows its "cate_type" label and "pic" image, and
 * forwards a tap on the whole row to an optional listener along with that row's map.
 */
package com.bravavik.common.adapter;

import android.app.Activity;
import android.widget.ImageView;

import com.norbenia.projectframe.adapter.ViewHolder;
import com.norbenia.projectframe.adapter.recyclerview.BaseUniversalAdapter;
import com.norbenia.projectframe.utils.ResultUtils;
import com.bravavik.common.R;
import com.bravavik.common.utils.ImageLoader;

import java.util.Map;

/**
 * "添加传感器"适配器
 */
public class SelectSensorAdapter extends BaseUniversalAdapter<Map<String, Object>> {
    /**
     * Optional; taps are ignored while it is null, so it can be set before or after the list is
     * filled.
     */
    private SelectSensorListener listener;

    public SelectSensorAdapter(Activity context) {
        super(context, R.layout.select_sensor_item_view);
    }

    public void setListener(SelectSensorListener listener) {
        this.listener = listener;
    }

    @Override
    protected void convert(ViewHolder helper, final Map<String, Object> item) {
        helper.setText(R.id.tv_device_name, ResultUtils.getStringFromResult(item, "cate_type"));
        ImageLoader.loadTransparentImage((ImageView) helper.getView(R.id.iv_device_image), ResultUtils.getStringFromResult(item, "pic"));
        // The lambda captures this row's item, so the callback receives the map bound by this
        // convert call.
        helper.getView().setOnClickListener(view -> {
            if (null != listener) {
                listener.onItemClick(item);
            }
        });
    }

    public interface SelectSensorListener {
        //item点击回调
        void onItemClick(Map<String, Object> item);

    }
}
