package com.bravavik.common.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.norbenia.projectframe.adapter.ViewHolder;
import com.norbenia.projectframe.adapter.recyclerview.BaseUniversalAdapter;
import com.bravavik.common.R;
import com.bravavik.common.bean.CameraDevice2;
import com.bravavik.common.utils.ImageLoader;

public class InfraredAdapter extends BaseUniversalAdapter<CameraDevice2> {
    private InfraredItemClickListener listener;

    public InfraredAdapter(Context mContext) {
        super(mContext, R.layout.rv_infrared_item_view);

    }

    public void setListener(InfraredItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    protected void convert(ViewHolder holder, CameraDevice2 item) {
        // Status dot: "0" offline, "1" online, "2" sleep; any other value clears the image with
        // resource 0.
        if ("0".equals(item.getOnline())) {
            holder.setImageResource(R.id.iv_device_status, R.drawable.shape_offline_dot);
        } else if ("1".equals(item.getOnline())) {
            holder.setImageResource(R.id.iv_device_status, R.drawable.shape_online_dot);
        } else if ("2".equals(item.getOnline())) {
            holder.setImageResource(R.id.iv_device_status, R.drawable.shape_sleep_dot);
        } else {
            holder.setImageResource(R.id.iv_device_status, 0);
        }
        // The icon uses isOnLine() rather than the status string, so it can differ from the dot
        // for the same item.
        ImageLoader.loadTransparentImage((ImageView) holder.getView(R.id.iv_device_type), item.isOnLine() ? item.getOnlineIcon() : item.getOfflineIcon());
        holder.setText(R.id.tv_device_name, item.getCameraName());
        holder.setText(R.id.tv_room, item.getGroupName());
        holder.getView().setOnClickListener(v -> {
            if (listener != null) {
                listener.onItemClick(item);
            }
        });
    }

    public interface InfraredItemClickListener {
        void onItemClick(CameraDevice2 item);
    }
}
