/*
 * Fills a placeholder row with an EmptyLayout whose state comes from the item's "Type" entry and
 * whose retry button calls the registered refresh listener.
 */
package com.bravavik.common.adapter;

import android.content.Context;

import com.norbenia.projectframe.adapter.ViewHolder;
import com.norbenia.projectframe.adapter.recyclerview.BaseUniversalAdapter;
import com.bravavik.common.R;
import com.bravavik.common.widget.EmptyLayout;

import java.util.Map;

/**
 * 空View
 */
public class RecyclerEmptyAdapter extends BaseUniversalAdapter<Map<String, Object>> {
    private final Context mContext;

    /**
     * Optional; while null, the retry button does nothing.
     */
    private OnRefreshListener mListener;

    public interface OnRefreshListener {

        void onRefresh();
    }

    public RecyclerEmptyAdapter(Context context) {
        super(context, R.layout.list_empty_adapte);
        mContext = context;
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.mListener = listener;
    }

    @Override
    protected void convert(ViewHolder helper, Map<String, Object> item) {
        EmptyLayout emptyItemLayout = helper.getView(R.id.emptyItemLayout);
        // The "Type" value must be an EmptyLayout.EmptyType or null, since any other object fails
        // the cast with ClassCastException. The button text is always the global retry string.
        emptyItemLayout.setType((EmptyLayout.EmptyType) item.get("Type"), mContext.getString(R.string.global_click_retry));
        emptyItemLayout.setOnBtnClickListener(() -> {
            if (mListener != null) {
                mListener.onRefresh();
            }

        });
    }
}
