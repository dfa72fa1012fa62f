/*
 * Lists plain strings in a popup, one row each, and reports a tap on a row to the optional item
 * listener.
 */
package com.bravavik.common.adapter;

import android.content.Context;

import com.norbenia.projectframe.adapter.ViewHolder;
import com.norbenia.projectframe.adapter.recyclerview.BaseUniversalAdapter;
import com.bravavik.common.R;

import app.callbacks.OnItemClickListener;

public class PopupAdapter extends BaseUniversalAdapter<String> {

    private OnItemClickListener mItemClickListener;

    public PopupAdapter(Context context) {
        super(context, R.layout.popup_rv_item_view);
    }

    public void setOnItemClick(OnItemClickListener itemClick){
        this.mItemClickListener=itemClick;
    }

    @Override
    protected void convert(ViewHolder holder, String title) {
        holder.setText(R.id.tv_name, title);

        // getLayoutPosition is read when the tap happens, so it gives the row's place at that
        // moment, not at bind time.
        holder.setOnClickListener(R.id.rl_item,v->{
            if (mItemClickListener!=null){
                mItemClickListener.onItemClick(v,holder.getLayoutPosition());
            }
        });
    }

}
