/*
 * Renders a region picker from a flat list of typed items: type 1 shows a letter title, type 2 a
 * single county name, and type 4 embeds a four-column grid of the item's children. The one
 * listener set here is shared with each nested grid, so picking a child and tapping a row both
 * report a RegionItem the same way.
 */
package com.bravavik.common.adapter;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.bravavik.common.R;
import com.bravavik.common.bean.RegionItem;

public class CityAdapter extends BaseMultiItemQuickAdapter<RegionItem, BaseViewHolder> {

    private CityItemClickListener listener;

    public CityAdapter() {
        super(null);
        addItemType(1, R.layout.rv_title_layout);
        addItemType(2, R.layout.rv_text__layout);
        addItemType(4, R.layout.rv_item_rv__layout);
    }

    public void setListener(CityItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, final RegionItem item) {
        switch (helper.getItemViewType()) {
            case 1:
                helper.setText(R.id.tv_title, item.getFirstChar());
                break;
            case 2:
                helper.setText(R.id.tv_text, item.getCountyName());
                break;
            case 4:
                RecyclerView rv_item = helper.getView(R.id.item_rv);
                // A new layout manager and child adapter are built on every bind, so setListener
                // must be called before the rows bind for the nested grids to receive it.
                GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 4);
                rv_item.setLayoutManager(layoutManager);
                CityChildAdapter cameraAdapter = new CityChildAdapter(item.getChildren(), listener);
                rv_item.setAdapter(cameraAdapter);
                break;
        }
        helper.itemView.setOnClickListener(view -> {
            if (listener != null) {
                listener.onItemClick(item);
            }
        });
    }

    public interface CityItemClickListener {
        void onItemClick(RegionItem region);
    }
}
