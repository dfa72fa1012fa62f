/*
 * Binds device log maps into date header rows and event rows, chosen through the supplied
 * MultiItemTypeSupport. Event rows show event_time as HH:mm and the message text, coloured by
 * msg_code, with compound drawables and the click handler removed. Header rows show the event day
 * in a format that depends on the app language.
 */
package com.bravavik.common.adapter;

import android.content.Context;
import android.widget.TextView;

import com.norbenia.projectframe.adapter.ViewHolder;
import com.norbenia.projectframe.adapter.recyclerview.BaseUniversalAdapter;
import com.norbenia.projectframe.adapter.recyclerview.MultiItemTypeSupport;
import com.norbenia.projectframe.utils.DateUtils;
import com.norbenia.projectframe.utils.LanguageUtil;
import com.norbenia.projectframe.utils.ResultUtils;
import com.bravavik.common.R;
import com.bravavik.common.bean.DeviceType;

import java.util.Map;

public class LogRecordAdapter extends BaseUniversalAdapter<Map<String, Object>> {
    private final Context mContext;
    private final DeviceType mDeviceType;

    public LogRecordAdapter(Context context, DeviceType deviceType, MultiItemTypeSupport<Map<String, Object>> multiItemSupport) {
        super(context, null, multiItemSupport);
        this.mContext = context;
        this.mDeviceType = deviceType;
    }

    /**
     * Removes all four compound drawables from the view with the given id; the cast requires that
     * view to be a TextView.
     */
    public void setEmptyDrawable(ViewHolder holder, int resId) {
        TextView msgTV = (TextView) holder.getView(resId);
        msgTV.setCompoundDrawables(null, null, null, null);
    }

    @Override
    protected void convert(ViewHolder holder, Map<String, Object> item) {
        if (multiItemTypeSupport.getItemViewType(holder.getCurrentPosition(), item) == 2) {  //数据
            holder.setText(R.id.tv_time, DateUtils.formatTime(ResultUtils.getStringFromResult(item, "event_time"), "HH:mm"));

            String msgCode = ResultUtils.getStringFromResult(item, "msg_code");
            // Codes 4454, 4455 and 4459 each get their own colour. Any other code, including an
            // empty string, resets to the grey default so a recycled row does not keep an old
            // colour.
            switch (msgCode) {
                case "4454" -> holder.setTextColor(R.id.tv_msg, mContext.getColor(R.color.color_fb2a2d));
                case "4455" -> holder.setTextColor(R.id.tv_msg, mContext.getColor(R.color.color_2ECC71));
                case "4459" -> holder.setTextColor(R.id.tv_msg, mContext.getColor(R.color.color_EB984E));
                default -> holder.setTextColor(R.id.tv_msg, mContext.getColor(R.color.color_666666));
            }

            holder.setText(R.id.tv_msg, ResultUtils.getStringFromResult(item, "msg"));
            // Drawables and the click listener are cleared on every bind, so a recycled row shows
            // a plain, non-clickable message.
            setEmptyDrawable(holder, R.id.tv_msg);
            holder.setOnClickListener(R.id.tv_msg, null);
        } else if (multiItemTypeSupport.getItemViewType(holder.getCurrentPosition(), item) == 1) { //日期
            // The header day comes from event_time, formatted as MM-dd in English and as a
            // month/day pattern with Chinese characters otherwise.
            String timeDay = DateUtils.formatTime(ResultUtils.getStringFromResult(item, "event_time"), (LanguageUtil.getInstance().getCurrentAppLanguage() == LanguageUtil.LANGUAGE_APP.ENGLISH) ? "MM-dd" : "MM月dd日");
            holder.setText(R.id.tv_head, timeDay);
        }
    }
}
