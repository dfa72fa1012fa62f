/*
 * Shows sub-switch rows from string-keyed maps in a quick adapter that starts with an empty list.
 * Each row shows its sub_name or a fallback label and its bound mission name or a not-bound label,
 * and is enabled only when it has a non-zero mission_id. Taps on the edit button and on the whole
 * row are forwarded to an optional MultiSwitchListener.
 */
package com.bravavik.common.adapter;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.norbenia.projectframe.utils.ResultUtils;
import com.bravavik.common.R;

import java.util.ArrayList;
import java.util.Map;

public class MultiSwitchAdapter extends BaseQuickAdapter<Map<String, Object>, BaseViewHolder> {

    private final Context context;
    private MultiSwitchListener listener;

    public MultiSwitchAdapter(Context context) {
        super(R.layout.rv_switch_item_view, new ArrayList<>());
        this.context = context;
    }

    public void setListener(MultiSwitchListener listener) {
        this.listener = listener;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, Map<String, Object> item) {
        // A missing or null sub_name shows the fallback label instead.
        holder.setText(R.id.tv_name, item.get("sub_name") == null ? context.getString(R.string.global_diy) : ResultUtils.getStringFromResult(item, "sub_name"));

        String tips = "";
        if (item.get("mission_name") == null) {
            tips = context.getString(R.string.global_not_bind);
        } else {
            tips = ResultUtils.getStringFromResult(item, "mission_name");
        }

        // A null mission_id counts as 0, which disables the row background below.
        int mission_id = item.get("mission_id") == null ? 0 : ResultUtils.getIntFromResult(item, "mission_id");
        // An empty mission name is treated the same as a missing one and shows the not-bound text.
        holder.setText(R.id.tv_sub_name, "".equals(tips) ? context.getString(R.string.global_not_bind) : tips);
        holder.setEnabled(R.id.rl_bg, mission_id != 0);
        holder.getView(R.id.iv_edit_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position comes from getLayoutPosition at click time, not at bind time.
                if (listener != null)
                    listener.onItemChildClick(view, item, holder.getLayoutPosition());
            }
        });
        holder.itemView.setOnClickListener(v -> {
            if (listener != null)
                listener.onItemClick(v, item);
        });
    }

    /**
     * Edit-button taps also carry the row position; whole-row taps carry only the view and item.
     */
    public interface MultiSwitchListener {
        void onItemChildClick(View view, Map<String, Object> item, int pos);

        void onItemClick(View view, Map<String, Object> item);
    }

}
