/*
 * Renders a column of category titles where only the row at selPosition is highlighted. That row
 * gets a white background, a visible indicator and 14sp dark text, while other rows get the
 * default background and 12sp grey text. When a listener is set, a tap is forwarded as the item's
 * own "position" value. Only without a listener does the adapter move the highlight itself.
 */
package com.bravavik.common.adapter;

import android.content.Context;
import android.widget.TextView;

import com.norbenia.projectframe.adapter.ViewHolder;
import com.norbenia.projectframe.adapter.recyclerview.BaseUniversalAdapter;
import com.norbenia.projectframe.utils.ResultUtils;
import com.bravavik.common.R;

import java.util.Map;

public class DeviceTitleAdapter extends BaseUniversalAdapter<Map<String, Object>> {
    private OnTitleSelectListener listener;

    /**
     * Starts at 0, so the first row is highlighted before any selection is made.
     */
    private int selPosition = 0;

    private Context mContext;

    public DeviceTitleAdapter(Context context) {
        super(context, R.layout.device_title_item_view);
        mContext = context;
    }

    public void setListener(OnTitleSelectListener listener) {
        this.listener = listener;
    }

    public void setSelectedPosition(int selectedPosition) {
        selPosition = selectedPosition;
        notifyDataSetChanged();
    }

    /**
     * The size is in scaled pixels, because TextView.setTextSize(float) takes sp.
     */
    public void setTextSize(ViewHolder holder,int showTextViewId, float textSize) {
        TextView tv_cate_name = holder.getView(showTextViewId);
        tv_cate_name.setTextSize(textSize);
    }

    @Override
    protected void convert(ViewHolder holder, Map<String, Object> item) {
        //设置数据
        holder.setText(R.id.tv_title, ResultUtils.getStringFromResult(item, "cate_name"));
        if (selPosition == holder.getCurrentPosition()) {
            holder.setBackgroundRes(R.id.title_lay, R.color.color_white);
            holder.setVisible(R.id.img_title,true);
            setTextSize(holder,R.id.tv_title,14.0f);
            holder.setTextColor(R.id.tv_title, mContext.getColor(R.color.color_333333));
        } else {
            holder.setBackgroundRes(R.id.title_lay, R.color.default_bg_color);
            holder.setVisible(R.id.img_title,false);
            setTextSize(holder,R.id.tv_title,12.0f);
            holder.setTextColor(R.id.tv_title, mContext.getColor(R.color.color_999999));
        }
        //点击单行的监听
        holder.itemView.setOnClickListener(view -> {
            if (listener != null) {
                // The index comes from the map's "position" entry, not the adapter position. The
                // listener must call setSelectedPosition to move the highlight.
                listener.onTitleSelected(ResultUtils.getIntFromResult(item, "position"));
            } else {
                setSelectedPosition(holder.getCurrentPosition());
            }
        });
    }

    public interface OnTitleSelectListener {
        void onTitleSelected(int position);
    }
}
