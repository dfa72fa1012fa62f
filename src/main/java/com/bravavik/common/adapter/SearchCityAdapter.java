/*
 * Lists county names from the "countyname" entry of each item map and hands the tapped map to a
 * listener, with no position.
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
 * desc   : 待选择Adapter
 */
public class SearchCityAdapter extends BaseUniversalAdapter<Map<String, Object>> {
    private SearchCityListener mItemClickListener;

    public SearchCityAdapter(Context context) {
        super(context, R.layout.rv_text__layout);
    }

    public void setOnItemClick(SearchCityListener listener) {
        this.mItemClickListener = listener;
    }

    @Override
    protected void convert(ViewHolder holder, final Map<String, Object> strMap) {
        holder.setText(R.id.tv_text, ResultUtils.getStringFromResult(strMap, "countyname"));
        holder.getView().setOnClickListener(v -> {
            // Without a listener set through setOnItemClick, taps do nothing.
            if (null != mItemClickListener) mItemClickListener.onItemClick(strMap);
        });
    }

    public interface SearchCityListener {
        void onItemClick(Map<String, Object> strMap);
    }
}
