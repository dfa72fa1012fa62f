/*
 * Shows a strip of days for radar statistics, each from a map with week and date strings, and
 * highlights the selected one. selectPos holds the highlighted layout position. A tap, when a
 * listener is set, moves it to that row, redraws all rows, then reports the tap; setSelectPos
 * moves it from outside.
 */
package com.bravavik.common.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.bravavik.common.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class RadarStatisticDataAdapter extends BaseQuickAdapter<Map<String, String>, BaseViewHolder> {
    List<Map<String, String>> data;
    private int selectPos;


    public RadarStatisticDataAdapter(Context context, int selectPos) {
        super(R.layout.rv_radar_statistic_item_view,new ArrayList<>());
        this.selectPos = selectPos;
    }

    public void setListener(OnRadarItemClickListener listener) {
        this.listener = listener;
    }

    private OnRadarItemClickListener listener;

    public void setSelectPos(int selectPos) {
        this.selectPos = selectPos;
        notifyDataSetChanged();
    }

    public interface OnRadarItemClickListener {
        void onItemClick(View itemView, Map<String, String> itemData, int pos);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder baseViewHolder, Map<String, String> map) {
        TextView data = baseViewHolder.getView(R.id.tv_data);

        baseViewHolder.setText(R.id.tv_week, map.get("week"));
        // Only the third dash-separated part of date is shown, so a value like a-b-17 shows 17;
        // fewer than three parts throws.
        baseViewHolder.setText(R.id.tv_data, map.get("date").split("-")[2]);

        baseViewHolder.itemView.setOnClickListener(v -> {
            // Without a listener a tap changes nothing, not even the highlight.
            if (listener != null) {
                selectPos = baseViewHolder.getLayoutPosition();
                notifyDataSetChanged();
                listener.onItemClick(v, map, baseViewHolder.getLayoutPosition());
            }
        });

        // The selected day gets 22sp dark text and the underline image; other days get 16sp gray
        // text with the underline hidden. Both branches set these, so recycled rows are always
        // reset.
        if (selectPos == baseViewHolder.getLayoutPosition()) {
            data.setTextColor(getContext().getColor(R.color.color_333333));
            data.setTextSize(22);
            baseViewHolder.setVisible(R.id.iv_select, true);
            baseViewHolder.setImageDrawable(R.id.iv_select, getContext().getDrawable(R.drawable.underline));


        } else {
            baseViewHolder.setVisible(R.id.iv_select, false);
            data.setTextSize(16);
            data.setTextColor(getContext().getColor(R.color.color_999999));
        }
    }



}
