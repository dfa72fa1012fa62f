/*
 * Shows pet feeding entries, one row per map, with each entry's weight written into tv_num.
 */
package com.bravavik.common.adapter;

import android.content.Context;
import android.view.View;

import com.norbenia.projectframe.adapter.ViewHolder;
import com.norbenia.projectframe.adapter.recyclerview.BaseUniversalAdapter;
import com.norbenia.projectframe.utils.ResultUtils;
import com.bravavik.common.R;

import java.util.Map;

/**
 * 宠物喂食adapter
 */

public class PetFoodAdapter extends BaseUniversalAdapter<Map<String, Object>> {
    private final Context mContext;
    private boolean isLongClick;
    private PetFoodAdapter.OnPetFoodClickListener mListener;

    public PetFoodAdapter(Context context) {
        super(context, R.layout.pet_feed_rv_item_view);
        this.mContext = context;
    }

    public void setListener(PetFoodAdapter.OnPetFoodClickListener listener) {
        mListener = listener;
    }

    public void setLongClick(boolean longClick) {
        isLongClick = longClick;
    }

    @Override
    protected void convert(ViewHolder holder, Map<String, Object> itemData) {
        // The weight is read through ResultUtils as a string and shown as it is.
        holder.setText(R.id.tv_num, ResultUtils.getStringFromResult(itemData, "weight"));
    }

    /**
     * Two callbacks: one for a tap on a view inside a row, given that view; one for a tap on the
     * row. Both get the row data and the position.
     */
    public interface OnPetFoodClickListener {
        void onItemViewClick(View v, Map<String, Object> itemData, int pos);

        void onItemClick(Map<String, Object> itemData, int pos);
    }
}
