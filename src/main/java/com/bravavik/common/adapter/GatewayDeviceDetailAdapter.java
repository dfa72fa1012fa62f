/*
 * Binds a gateway's detail list. The MultiItemTypeSupport passed in supplies both the layouts and
 * each row's view type, which is why the base class is given a null layout. Type 2 rows are log
 * entries showing create_time as HH:mm and the msg text; type 1 rows are date headers; any other
 * type is left unbound.
 */
package com.bravavik.common.adapter;

import android.content.Context;

import com.norbenia.projectframe.adapter.ViewHolder;
import com.norbenia.projectframe.adapter.recyclerview.BaseUniversalAdapter;
import com.norbenia.projectframe.adapter.recyclerview.MultiItemTypeSupport;
import com.norbenia.projectframe.utils.DateUtils;
import com.norbenia.projectframe.utils.LanguageUtil;
import com.norbenia.projectframe.utils.ResultUtils;
import com.bravavik.common.R;

import java.util.Map;

/**
 * 说明: 网关设备详情列表适配器
 */
public class GatewayDeviceDetailAdapter extends BaseUniversalAdapter<Map<String, Object>> {

    public GatewayDeviceDetailAdapter(Context context, MultiItemTypeSupport<Map<String, Object>> support) {
        super(context, null, support);
    }

    @Override
    protected void convert(ViewHolder viewHolder, Map<String, Object> item) {
        if (multiItemTypeSupport.getItemViewType(viewHolder.getCurrentPosition(), item) == 2) {
            viewHolder.setText(R.id.tv_time, DateUtils.formatTime(ResultUtils.getStringFromResult(item, "create_time"), "HH:mm"));
            viewHolder.setText(R.id.tv_msg, ResultUtils.getStringFromResult(item, "msg"));
        } else if (multiItemTypeSupport.getItemViewType(viewHolder.getCurrentPosition(), item) == 1) {
            // The header uses MM-dd when the app language is English, and a month/day pattern with
            // Chinese characters otherwise.
            viewHolder.setText(R.id.tv_head, DateUtils.formatTime(ResultUtils.getStringFromResult(item, "create_time"), LanguageUtil.getInstance().getCurrentAppLanguage() == LanguageUtil.LANGUAGE_APP.ENGLISH ? "MM-dd" : "MM月dd日"));
        }
    }
}
