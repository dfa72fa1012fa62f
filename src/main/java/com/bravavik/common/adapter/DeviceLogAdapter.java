/*
 * Renders log entries under date headers. Rows of view type 1 show create_time as month and day.
 * Rows of type 2 show the hour and minute plus the message. The view type comes from the
 * MultiItemTypeSupport given at construction, which also supplies the layouts. convert never calls
 * the stored listener.
 */
package com.bravavik.common.adapter;

import android.content.Context;

import com.norbenia.projectframe.adapter.ViewHolder;
import com.norbenia.projectframe.adapter.recyclerview.BaseUniversalAdapter;
import com.norbenia.projectframe.adapter.recyclerview.MultiItemTypeSupport;
import com.norbenia.projectframe.utils.DateUtils;
import com.norbenia.projectframe.utils.ResultUtils;
import com.bravavik.common.R;

import java.util.Map;

public class DeviceLogAdapter extends BaseUniversalAdapter<Map<String, Object>> {

    private final Context mContext;
    private OnLogItemClickListener listener;

    public DeviceLogAdapter(Context context,
                            MultiItemTypeSupport<Map<String, Object>> multiItemTypeSupport) {
        super(context, null, multiItemTypeSupport);
        mContext = context;
    }

    public void setListener(OnLogItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    protected void convert(ViewHolder holder, Map<String, Object> item) {



        int position = holder.getCurrentPosition();
        // The type is asked with the position and the item. Any type other than 1 or 2 gets no
        // text set.
        int viewType = multiItemTypeSupport.getItemViewType(position, item);

        //内容
        if (2 == viewType) {
            holder.setText(R.id.tv_time, DateUtils.formatTime(ResultUtils.getStringFromResult(item,"create_time"),
                    "HH:mm"));
            holder.setText(R.id.tv_msg,ResultUtils.getStringFromResult(item,"msg"));

        } else if (1 == viewType) {//标题
            holder.setText(R.id.tv_head, DateUtils.formatTime(ResultUtils.getStringFromResult(item, "create_time"),
                    "MM月dd日"));
        }
    }

    public interface OnLogItemClickListener {
        void onItemClickListener(String alertId,String deviceSn, int position);
    }
}
