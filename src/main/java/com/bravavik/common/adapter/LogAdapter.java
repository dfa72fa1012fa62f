/*
 * Binds log maps into date header rows and message rows, with the kind picked from the supplied
 * MultiItemTypeSupport on each bind. Message rows (view type 2) show create_time as HH:mm plus the
 * msg text; header rows (view type 1) show the day.
 */
package com.bravavik.common.adapter;

import android.content.Context;

import com.norbenia.projectframe.adapter.ViewHolder;
import com.norbenia.projectframe.adapter.recyclerview.BaseUniversalAdapter;
import com.norbenia.projectframe.adapter.recyclerview.MultiItemTypeSupport;
import com.norbenia.projectframe.utils.DateUtils;
import com.norbenia.projectframe.utils.LanguageUtil;
import com.norbenia.projectframe.utils.ResultUtils;
import com.bravavik.common.R;

import java.util.Map;

public class LogAdapter extends BaseUniversalAdapter<Map<String, Object>> {
private final Context mContext;
private LogItemClickListener listener;

public LogAdapter(Context context, MultiItemTypeSupport<Map<String, Object>> multiItemSupport) {
    super(context, null, multiItemSupport);
    this.mContext = context;
}

public void setListener(LogItemClickListener listener) {
    this.listener = listener;
}

@Override
protected void convert(ViewHolder holder, Map<String, Object> item) {
    int position = holder.getCurrentPosition();
    // The view type is queried again for the else-if, so a row whose type is neither 1 nor 2 is
    // left unbound.
    if (multiItemTypeSupport.getItemViewType(position, item) == 2) {  //数据
        holder.setText(R.id.tv_time, DateUtils.formatTime(ResultUtils.getStringFromResult(item, "create_time"), "HH:mm"));
        String content = ResultUtils.getStringFromResult(item, "msg");
        holder.setText(R.id.tv_msg, content);
    } else if (multiItemTypeSupport.getItemViewType(position, item) == 1) { //日期
        // English uses MM-dd; other languages get a month/day pattern with Chinese characters.
        String timeDay = DateUtils.formatTime(ResultUtils.getStringFromResult(item, "create_time"), (LanguageUtil.getInstance().getCurrentAppLanguage() == LanguageUtil.LANGUAGE_APP.ENGLISH) ? "MM-dd" : "MM月dd日");
        holder.setText(R.id.tv_head, timeDay);
    }
}

/**
 * Callback shape carrying a time string, a URL and a row position.
 */
public interface LogItemClickListener {
    void onItemClickListener(String time, String url, int position);
}
}
