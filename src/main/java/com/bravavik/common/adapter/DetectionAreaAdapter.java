/*
 * Binds a list of Integer flags to cells, painting a cell transparent when its value is 0 and
 * tinted otherwise. A click does not change the data. It reports the flipped value and the cell's
 * position to the optional listener, which must update the list and refresh it to repaint.
 */
package com.bravavik.common.adapter;

import android.content.Context;

import com.norbenia.projectframe.adapter.ViewHolder;
import com.norbenia.projectframe.adapter.recyclerview.BaseUniversalAdapter;
import com.bravavik.common.R;

public class DetectionAreaAdapter extends BaseUniversalAdapter<Integer> {

    private OnDetectionItemClickListener listener;

    public DetectionAreaAdapter(Context context) {
        super(context, R.layout.rv_detction_item);
    }

    public void setListener(OnDetectionItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    protected void convert(ViewHolder holder, Integer item) {
        // The position is captured at bind time, so a click reports the position the cell had when
        // it was last bound.
        int position = holder.getCurrentPosition();
        if (item==0){
            holder.setBackgroundColor(R.id.detection_item,context.getResources().getColor(R.color.transparent));
        }else {
            holder.setBackgroundColor(R.id.detection_item,context.getResources().getColor(R.color.colordefault_50));
        }
        // reports the toggled state: 0 becomes 1, anything else becomes 0
        holder.setOnClickListener(R.id.detection_item, v -> {
            if (listener != null){
                listener.onItemClick(item == 0 ? 1 : 0,position);
            }
        });
    }

    public interface OnDetectionItemClickListener{
        void onItemClick(Integer status,int position);
    }
}
