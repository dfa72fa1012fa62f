/*
 * Lists devices that can be picked as a condition, grouped under home headers, with the row kind
 * decided by the MultiItemTypeSupport given at construction. Kind 2 rows show an icon and a name;
 * when online is "0" they are covered, labelled offline and made unclickable, and otherwise a tap
 * passes the row's map to the callback set by setOnConditionCallBack. Other kinds show homeName as
 * a header.
 */
package com.bravavik.common.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import com.norbenia.projectframe.adapter.ViewHolder;
import com.norbenia.projectframe.adapter.recyclerview.BaseUniversalAdapter;
import com.norbenia.projectframe.adapter.recyclerview.MultiItemTypeSupport;
import com.norbenia.projectframe.utils.ResultUtils;
import com.bravavik.common.R;
import com.bravavik.common.utils.ImageLoader;

import java.util.Map;

public class ConditionAdapter extends BaseUniversalAdapter<Map<String, Object>> {

    private final Activity mContext;

    private ConditionCallBack callBack;

    public void setOnConditionCallBack(ConditionCallBack mapCallBack) {
        this.callBack = mapCallBack;
    }

    public interface ConditionCallBack {
        void onConditionSelected(Map<String, Object> item);
    }

    /**
     * The MultiItemTypeSupport must return 2 for device rows; every other kind is treated as a
     * header.
     */
    public ConditionAdapter(Activity context, MultiItemTypeSupport multiItemTypeSupport) {
        super(context, null, multiItemTypeSupport);
        this.mContext = context;
    }

    @Override
    protected void convert(ViewHolder holder, final Map<String, Object> item) {
        if (multiItemTypeSupport.getItemViewType(holder.getPosition(), item) == 2) {
            String deviceId = ResultUtils.getStringFromResult(item, "device_id");
            String deviceType = ResultUtils.getStringFromResult(item, "device_type");
            String icon = ResultUtils.getStringFromResult(item, "icon");
            ImageView iv_icon = holder.getView(R.id.iv_icon);
            ImageLoader.loadTransparentImage(iv_icon, icon);
            holder.setText(R.id.tv_device_name, ResultUtils.getStringFromResult(item, "device_name"));
            String online = ResultUtils.getStringFromResult(item, "online");
            // Only the exact string "0" counts as offline; any other value takes the online path.
            if ("0".equals(online)) {
                holder.getView(R.id.v_cover).setVisibility(View.VISIBLE);
                holder.getView(R.id.tv_device_offline).setVisibility(View.VISIBLE);
                holder.getView(R.id.add_item).setClickable(false);
            } else {
                holder.getView(R.id.v_cover).setVisibility(View.GONE);
                holder.getView(R.id.tv_device_offline).setVisibility(View.GONE);
                holder.getView(R.id.add_item).setClickable(true);
                // Set only on the online path; the callback receives the whole map, not just the
                // id.
                holder.setOnClickListener(R.id.add_item, v -> {
                    if (callBack != null) {
                        callBack.onConditionSelected(item);
                    }
                });
            }
        } else {
            holder.setText(R.id.tv_head, ResultUtils.getStringFromResult(item, "homeName"));
        }
    }
}
