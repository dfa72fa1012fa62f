/*
 * Shows a brand list grouped under letter titles. Type 0 rows show the group's first character,
 * type 1 rows show a brand name, and every row reports its item on click to the listener set
 * through setListener.
 */
package com.bravavik.common.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.bravavik.common.R;
import com.bravavik.common.bean.SortItem;

public class BrandAdapter extends BaseMultiItemQuickAdapter<SortItem, BaseViewHolder> {

    /**
     * Fixed at construction; any value other than 2 hides the second name field on every brand
     * row.
     */
    private final int actionOpera; // 为2时同时显示第二个品牌名
    private BrandItemClickListener listener;

    public BrandAdapter(int actionOpera) {
        super(null);
        addItemType(0, R.layout.rv_title_layout);
        addItemType(1, R.layout.rv_brand_layout);
        this.actionOpera = actionOpera;
    }

    public void setListener(BrandItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, final SortItem item) {
        switch (helper.getItemViewType()) {
            case 0:
                helper.setText(R.id.tv_title, item.getFirstChart());
                break;
            case 1:
                helper.setText(R.id.tv_brand, item.getBn());
                if (2 == actionOpera) {
                    helper.setText(R.id.tv_e_brand, item.getEbn());
                } else {
                    helper.setGone(R.id.tv_e_brand, true);
                }
                break;
        }
        // Attached to title rows as well, so the listener also receives header items and must tell
        // them apart.
        helper.itemView.setOnClickListener(view -> {
            if (listener != null) {
                listener.onItemClick(item);
            }
        });
    }

    public interface BrandItemClickListener {
        void onItemClick(SortItem item);
    }
}
