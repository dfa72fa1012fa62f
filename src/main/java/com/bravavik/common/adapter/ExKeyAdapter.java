/*
 * Shows a list of strings as buttons labeled with their text. A tap passes that string to the
 * listener if one is set. The data starts as an empty list.
 */
package com.bravavik.common.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.bravavik.common.R;

import java.util.ArrayList;

public class ExKeyAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    private OnExKeyClickListener listener;

    public ExKeyAdapter() {
        super(R.layout.rv_ex_key_item_view, new ArrayList<>());
    }

    public void setListener(OnExKeyClickListener listener) {
        this.listener = listener;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, String item) {
        helper.setText(R.id.btn_ex_key_name,item);
        // The listener is read at click time, so one set after binding still receives clicks.
        helper.getView(R.id.btn_ex_key_name).setOnClickListener(v -> {
            if(listener != null)
                listener.onKeyClick(item);
        });
    }

    public interface OnExKeyClickListener{
        void onKeyClick(String item);
    }
}
