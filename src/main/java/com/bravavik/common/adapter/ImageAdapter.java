package com.bravavik.common.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.norbenia.projectframe.adapter.ViewHolder;
import com.norbenia.projectframe.utils.ResultUtils;
import com.bravavik.common.R;
import com.bravavik.common.utils.ImageLoader;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;
import java.util.Map;

public class ImageAdapter extends BannerAdapter<Map<String, Object>, ViewHolder> {
    private final Context context;

    public ImageAdapter(Context context) {
        // Starts with no data; updateData fills the base class list later.
        super(null);
        this.context = context;
    }

    public void updateData(List<Map<String, Object>> data) {
        // Replaces all contents at once; passing null would throw on addAll.
        mDatas.clear();
        mDatas.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        return ViewHolder.get(context, R.layout.banner_item_lay, parent, false);
    }

    @Override
    public void onBindView(ViewHolder holder, Map<String, Object> map, int position, int size) {
        ImageLoader.loadDefaultNewsPicture((ImageView) holder.getView(R.id.iv_image), ResultUtils.getStringFromResult(map, "pic"));
    }
}
