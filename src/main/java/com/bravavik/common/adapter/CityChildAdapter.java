/*
 * Shows the child regions of one grouped row as a grid of names and forwards a tap on a name to
 * the listener it was given, which belongs to the parent CityAdapter.
 */
package com.bravavik.common.adapter;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.bravavik.common.R;
import com.bravavik.common.bean.RegionItem;

import java.util.List;

public class CityChildAdapter extends BaseQuickAdapter<RegionItem, BaseViewHolder> {

    private final CityAdapter.CityItemClickListener listener;

    public CityChildAdapter(@Nullable List<RegionItem> data, CityAdapter.CityItemClickListener listener) {
        super(R.layout.rv_child_item_layout, data);
        this.listener = listener;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, final RegionItem item) {
        helper.setText(R.id.tv_child_name, item.getCountyName());

        // The click is bound to the name view only; with a null listener, taps are ignored.
        helper.getView(R.id.tv_child_name).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(item);
                }
            }
        });
    }
}
