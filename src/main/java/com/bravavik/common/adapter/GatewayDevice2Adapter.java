/*
 * Binds gateway device maps to small tiles with an icon from "icon", a name and a status dot
 * chosen from "device_status". The share label is always hidden. A tap on the tile hands the item
 * to the listener, which is read at tap time.
 */
package com.bravavik.common.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.norbenia.projectframe.adapter.ViewHolder;
import com.norbenia.projectframe.adapter.recyclerview.BaseUniversalAdapter;
import com.norbenia.projectframe.utils.ResultUtils;
import com.bravavik.common.R;
import com.bravavik.common.utils.ImageLoader;

import java.util.Map;

public class GatewayDevice2Adapter extends BaseUniversalAdapter<Map<String, Object>> {
    private OnGatewayDeviceClickListener listener;
    private String tempResult;

    public GatewayDevice2Adapter(Context context) {
        super(context, R.layout.rv_small_device_view);
    }

    public void setListener(OnGatewayDeviceClickListener listener) {
        this.listener = listener;
    }

    @Override
    protected void convert(ViewHolder holder, Map<String, Object> item) {
        // Marks each holder as not recyclable, so RecyclerView does not reuse these views for
        // other items.
        holder.setIsRecyclable(false);
        holder.setVisible(R.id.tv_device_share,false);
        ImageLoader.loadTransparentImage((ImageView)holder.getView(R.id.iv_device_type),
                ResultUtils.getStringFromResult(item,"icon"));
        holder.setText(R.id.tv_device_name,ResultUtils.getStringFromResult(item,"device_name"));
        String device_status = ResultUtils.getStringFromResult(item,"device_status");
        // "0" gives the offline dot, "1" online and "2" sleep. Comparing with the literal first
        // tolerates a null status.
        if ("0".equals(device_status)){
            holder.setImageResource(R.id.iv_device_status, R.drawable.shape_offline_dot);
        }else if ("1".equals(device_status)){
            holder.setImageResource(R.id.iv_device_status, R.drawable.shape_online_dot);
        }else if ("2".equals(device_status)){
            holder.setImageResource(R.id.iv_device_status, R.drawable.shape_sleep_dot);
        }else {
            // Resource id 0 sets no image, so any other status value shows no dot.
            holder.setImageResource(R.id.iv_device_status, 0);
        }
        holder.getView().setOnClickListener(v -> {
            if (listener != null){
                listener.onItemClick(item);
            }
        });
    }

    public interface OnGatewayDeviceClickListener {
        void onItemClick(Map<String, Object> item);
    }
}
