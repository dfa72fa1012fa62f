/*
 * Binds a list of gateways, each showing its icon, its name and an online label, and passes the
 * tapped gateway's map to the listener set through setListener.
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

/**
 * 说明: 网关列表适配器
 */
public class GatewayListAdapter extends BaseUniversalAdapter<Map<String, Object>> {

    /**
     * Kept to resolve the colours and strings that depend on the online state.
     */
    private final Context context;
    private OnItemClickListener listener;

    public GatewayListAdapter(Context context) {
        super(context, R.layout.gateway_item_view);
        this.context = context;
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    protected void convert(ViewHolder viewHolder, final Map<String, Object> item) {
        ImageLoader.loadTransparentImage((ImageView) viewHolder.getView(R.id.iv_device_image), ResultUtils.getStringFromResult(item, "icon"));
        viewHolder.setText(R.id.tv_device_name, ResultUtils.getStringFromResult(item, "device_name"));

        // The listener is read when the tap happens, so it may be set after rows are bound; a null
        // listener ignores taps.
        viewHolder.getView().setOnClickListener(v -> {
            if (listener != null)
                listener.onItemClick(item);
        });
        // Only the exact string "1" counts as online. Anything else, including an empty value,
        // gets the offline styling: greyed name and label colours, a lighter background and a
        // disabled ll_device.
        String onlineText = ResultUtils.getStringFromResult(item, "online");
        viewHolder.setTextColor(R.id.tv_device_name, !onlineText.equals("1") ? context.getColor(R.color.color_949596) : context.getColor(R.color.color_333333));
        viewHolder.setText(R.id.tv_device_online, onlineText.equals("1") ? context.getString(R.string.global_online) : context.getString(R.string.global_offline));
        viewHolder.setTextColor(R.id.tv_device_online, !onlineText.equals("1") ? context.getColor(R.color.color_BBBCBD) : context.getColor(R.color.color_666666));
        viewHolder.setEnabled(R.id.ll_device, onlineText.equals("1") ? true : false);
        viewHolder.setBackgroundRes(R.id.ll_device, onlineText.equals("1") ? R.color.color_ffffff : R.color.color_fafbfc);
    }

    public interface OnItemClickListener {
        void onItemClick(Map<String, Object> item);
    }
}
