/*
 * Binds category maps to a list with two row types. Header rows (view type 1) show the category
 * name. All other rows show an icon loaded from "pic", the type name and the connection type.
 * Layouts come from the supplied MultiItemTypeSupport, since no single layout is passed to the
 * superclass.
 */
package com.bravavik.common.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.norbenia.projectframe.adapter.ViewHolder;
import com.norbenia.projectframe.adapter.recyclerview.BaseUniversalAdapter;
import com.norbenia.projectframe.adapter.recyclerview.MultiItemTypeSupport;
import com.norbenia.projectframe.utils.ResultUtils;
import com.bravavik.common.R;
import com.bravavik.common.utils.ImageLoader;

import java.util.Map;

import app.callbacks.OnPositionItemClickListener;

public class DeviceContentAdapter extends BaseUniversalAdapter<Map<String, Object>> {
    private OnPositionItemClickListener listener;

    public DeviceContentAdapter(Context context,
                                MultiItemTypeSupport<Map<String, Object>> multiItemTypeSupport) {
        super(context, null, multiItemTypeSupport);
    }

    public void setListener(OnPositionItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    protected void convert(ViewHolder holder, Map<String, Object> item) {
        // This bind-time position picks the row type and is also reported by the click callback.
        int position = holder.getCurrentPosition();
        //标题
        if (1 == getItemViewType(position)) {
            holder.setText(R.id.tv_head, ResultUtils.getStringFromResult(item,"cate_name"));
        } else {//内容
            ImageLoader.loadTransparentImage((ImageView)holder.getView(R.id.iv_device_type_icon),
                    ResultUtils.getStringFromResult(item, "pic"));
            holder.setText(R.id.tv_device_name,ResultUtils.getStringFromResult(item,"cate_type"));
            holder.setText(R.id.tv_device_connect_type,ResultUtils.getStringFromResult(item,"dis_net"));
            // The click handler is installed only if a listener is already set when the row binds,
            // so set the listener before binding.
            if (listener != null){
                holder.itemView.setOnClickListener(v -> listener.onItemClick(holder.itemView,item,position));
            }

        }
    }
}
