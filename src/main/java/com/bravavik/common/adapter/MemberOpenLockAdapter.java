/*
 * Lists unlock methods grouped by their type field. Each row shows its name. A row whose type
 * differs from the row bound just before it gets a 10dp top margin and a divider line, and the
 * first row always shows the line. Only rows with a non-empty type_id get a click handler, which
 * forwards the row map to OpenLockListener.onItemClick.
 */
package com.bravavik.common.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.norbenia.projectframe.adapter.ViewHolder;
import com.norbenia.projectframe.adapter.recyclerview.BaseUniversalAdapter;
import com.norbenia.projectframe.utils.ResultUtils;
import com.bravavik.common.R;
import com.bravavik.common.utils.DensityUtils;

import java.util.Map;

public class MemberOpenLockAdapter extends BaseUniversalAdapter<Map<String, Object>> {
    /**
     * The type of the row bound just before. Grouping is right only when rows bind in order from
     * position 0. Binding a later row first leaves this null, and that row starts no group.
     */
    private String lastType;
    private OpenLockListener listener;

    public MemberOpenLockAdapter(Context context) {
        super(context, R.layout.member_open_lock_item);
    }

    @Override
    protected void convert(ViewHolder holder, Map<String, Object> item) {
        final int currentPosition = holder.getCurrentPosition();

        holder.setText(R.id.tv_open_style, ResultUtils.getStringFromResult(item, "name"));

        // E.g. types A, A, B bound in order: position 1 hides the line, and position 2 compares B
        // with A, so it gets the margin and the line.
        if (currentPosition != 0 && lastType != null && !lastType.equals(ResultUtils.getStringFromResult(item, "type"))) {
            showBar(holder);
            holder.setVisible(R.id.v_line, true);
        } else {
            if (currentPosition == 0) {
                holder.setVisible(R.id.v_line, true);
            } else {
                holder.setVisible(R.id.v_line, false);
            }
        }
        // Updated only after the comparison, so the next bound row compares against this one.
        lastType = ResultUtils.getStringFromResult(item, "type");

        if (!TextUtils.isEmpty(ResultUtils.getStringFromResult(item, "type_id"))) {
            holder.setOnClickListener(R.id.rl_layout, view -> {
                if (null != listener) {
                    listener.onItemClick(item);
                }
            });
        } else {
            // Clearing the handler stops a row without type_id from keeping a click handler set on
            // this view for an earlier row.
            holder.getView(R.id.rl_layout).setOnClickListener(null);
        }
    }

    /**
     * The cast requires rl_layout to be the item root, laid out by RecyclerView. dip2px turns 10dp
     * into pixels for the screen density.
     */
    private void showBar(ViewHolder holder) {
        final RelativeLayout rlLayout = (RelativeLayout) holder.getView(R.id.rl_layout);
        final RecyclerView.LayoutParams rlLayoutParams = (RecyclerView.LayoutParams) rlLayout.getLayoutParams();
        rlLayoutParams.topMargin = DensityUtils.dip2px(context, 10.0F);
        rlLayout.setLayoutParams(rlLayoutParams);
    }

    public void setListener(OpenLockListener listener) {
        this.listener = listener;
    }

    public interface OpenLockListener {
        void onItemClick(Map<String, Object> openStyleItem);
        void addOpenLockStyle(Map<String, Object> openStyleItem);
    }
}
