/*
 * Shows a list of items to pick from, each with a picture from "pic" and a label from "cate_type".
 * A tap hands only the tapped item map to a listener, with no position.
 */
package com.bravavik.common.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.norbenia.projectframe.adapter.ViewHolder;
import com.norbenia.projectframe.adapter.recyclerview.BaseUniversalAdapter;
import com.norbenia.projectframe.utils.ResultUtils;
import com.bravavik.common.R;
import com.bravavik.common.utils.ImageLoader;

import java.util.Map;

/**
 * desc   : 待选择Adapter
 */
public class SearchAdapter extends BaseUniversalAdapter<Map<String, Object>> {
    private SearchListener mItemClickListener;

    public SearchAdapter(Context context) {
        super(context, R.layout.rv_search_item_view);
    }

    public void setOnItemClick(SearchListener listener) {
        this.mItemClickListener = listener;
    }

    @Override
    protected void convert(ViewHolder holder, final Map<String, Object> strMap) {
        ImageLoader.loadTransparentImage(((ImageView) holder.getView(R.id.iv_device_image)), ResultUtils.getStringFromResult(strMap, "pic"));
        holder.setText(R.id.tv_device_name, ResultUtils.getStringFromResult(strMap, "cate_type"));
        holder.getView().setOnClickListener(v -> {
            // Taps are ignored until setOnItemClick provides a listener.
            if (null != mItemClickListener) mItemClickListener.onItemClick(strMap);
        });
    }

    public interface SearchListener {
        void onItemClick(Map<String, Object> strMap);
    }
}
