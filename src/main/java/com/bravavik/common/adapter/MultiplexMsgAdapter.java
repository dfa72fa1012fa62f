/*
 * Renders statistics message rows for a multi-type list. The layouts come from the given
 * MultiItemTypeSupport, which is why the base gets null as its layout. Each row shows its
 * create_date followed by a fixed label, plus a status dot. Taps and long presses are reported by
 * position to the ItemActionListener.
 */
package com.bravavik.common.adapter;

import android.content.Context;

import androidx.core.content.ContextCompat;

import com.norbenia.projectframe.adapter.ViewHolder;
import com.norbenia.projectframe.adapter.recyclerview.BaseUniversalAdapter;
import com.norbenia.projectframe.adapter.recyclerview.MultiItemTypeSupport;
import com.norbenia.projectframe.utils.ResultUtils;
import com.bravavik.common.R;

import java.util.Map;

public class MultiplexMsgAdapter extends BaseUniversalAdapter<Map<String, Object>> {

    private ItemActionListener multiplexMsgClickListener;
    private final Context mContext;

    public MultiplexMsgAdapter(Context context, MultiItemTypeSupport<Map<String, Object>> multiItemTypeSupport, ItemActionListener itemActionListener) {
        super(context, null, multiItemTypeSupport);
        mContext = context;
        multiplexMsgClickListener = itemActionListener;
    }

    @Override
    protected void convert(ViewHolder holder, Map<String, Object> item) {
        // The text is set only when create_date is present.
        if (item.get("create_date") != null) {
            String text = item.get("create_date") + " " + mContext.getString(R.string.radar_health_statistics);
            holder.setText(R.id.tv_multiplex_text, text);
        }

        // A missing status counts as 0, so such rows get the red oval like any status other than
        // 1.
        int status = item.get("status") != null ? ResultUtils.getIntFromResult(item, "status") : 0;
        if (status == 1) {
            // Status 1 is the only value that selects the dddddd oval.
            holder.setImageDrawable(R.id.iv_multiplex_point, ContextCompat.getDrawable(mContext, R.drawable.shape_dddddd_oval));
        } else {
            holder.setImageDrawable(R.id.iv_multiplex_point, ContextCompat.getDrawable(mContext, R.drawable.shape_red_ff6b4a_oval));
        }

        // The position is read when the tap happens, so it stays correct after rows shift.
        holder.setOnClickListener(R.id.ll_multiplex_item, v -> {
            if (multiplexMsgClickListener != null) {
                multiplexMsgClickListener.onItemClick(holder.getCurrentPosition());
            }
        });

        // Returns true so a long press is consumed and does not also fire the click.
        holder.setOnLongClickListener(R.id.ll_multiplex_item, v -> {
            if (multiplexMsgClickListener != null) {
                multiplexMsgClickListener.onItemLongClick(holder.getCurrentPosition());
            }
            return true;
        });
    }


    public interface ItemActionListener {
        void onItemLongClick(int position);

        void onItemClick(int position);
    }
}
