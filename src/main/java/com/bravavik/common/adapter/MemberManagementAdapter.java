/*
 * Adapter for member rows using the item_member_info layout. Its convert sets nothing on the row,
 * and setOnItemClick only stores the given OnItemClickListener in a field.
 */
package com.bravavik.common.adapter;

import android.content.Context;

import com.norbenia.projectframe.adapter.ViewHolder;
import com.norbenia.projectframe.adapter.recyclerview.BaseUniversalAdapter;
import com.bravavik.common.R;

import java.util.Map;

import app.callbacks.OnItemClickListener;

public class MemberManagementAdapter extends BaseUniversalAdapter<Map<String,Object>> {

    private final Context mContext;
    private OnItemClickListener mItemClickListener;

    public MemberManagementAdapter(Context context) {
        super(context, R.layout.item_member_info);
        mContext = context;
        notifyDataSetChanged();
    }


    @Override
    protected void convert(ViewHolder holder, Map<String, Object> item) {
    }

    public void setOnItemClick(OnItemClickListener onItemClick) {
        this.mItemClickListener = onItemClick;
    }


}
