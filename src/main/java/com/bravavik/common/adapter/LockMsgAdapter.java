/*
 * Binds lock message maps into two row kinds chosen by the supplied MultiItemTypeSupport: view
 * type 1 is a date header and view type 2 is a message row. Message rows show the time and text.
 * For certain message types they also show a more icon, and a tap on the icon or the message area
 * passes the day, video_url and video_id to the listener. The protocol version given at
 * construction decides whether type 21 messages get this behaviour.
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

public class LockMsgAdapter extends BaseUniversalAdapter<Map<String, Object>> {
private final Context mContext;
/**
 * Protocol version from the constructor; type 21 messages are clickable only when it is 3 or
 * higher.
 */
private int mPactVersion = 0;
private MsgItemClickListener listener;

public LockMsgAdapter(Context context, int pactVersion, MultiItemTypeSupport<Map<String, Object>> multiItemSupport) {
    super(context, null, multiItemSupport);
    this.mContext = context;
    this.mPactVersion = pactVersion;
}

public void setListener(MsgItemClickListener listener) {
    this.listener = listener;
}

@Override
protected void convert(ViewHolder holder, Map<String, Object> item) {
    // The view type is asked for this item at its current position; 2 means a message row.
    if (multiItemTypeSupport.getItemViewType(holder.getCurrentPosition(), item) == 2) {  //数据
        holder.setText(R.id.tv_time, DateUtils.formatTime(ResultUtils.getStringFromResult(item, "create_time"), "HH:mm"));
        String content = ResultUtils.getStringFromResult(item, "msg");
        holder.setText(R.id.tv_msg, content);

        // video_id is read with a default of 0 and captured for both click handlers below.
        long videoId = ResultUtils.getLongFromResult(item, "video_id", 0L);
        int type = ResultUtils.getIntFromResult(item, "type");
        // Types 8, 10, 11 and 20 are clickable regardless of protocol version. Both the message
        // area and the more icon report create_time reformatted as yyyy-MM-dd.
        if (8 == type || 10 == type ||
                11 == type ||  20 == type) {
            holder.setVisible(R.id.iv_more, true);
            holder.setOnClickListener(R.id.tv_msg_lay, v -> {
                if (listener != null) {
                    listener.onItemClickListener(DateUtils.formatTime(ResultUtils.getStringFromResult(item, "create_time"), "yyyy-MM-dd"),
                            ResultUtils.getStringFromResult(item, "video_url"), videoId);
                }
            });
            holder.setOnClickListener(R.id.iv_more, v -> {
                if (listener != null) {
                    listener.onItemClickListener(DateUtils.formatTime(ResultUtils.getStringFromResult(item, "create_time"), "yyyy-MM-dd"),
                            ResultUtils.getStringFromResult(item, "video_url"), videoId);
                }
            });
        } else if (21 == type && mPactVersion >= 3) {
            holder.setVisible(R.id.iv_more, true);
            holder.setOnClickListener(R.id.tv_msg_lay, v -> {
                if (listener != null) {
                    listener.onItemClickListener(DateUtils.formatTime(ResultUtils.getStringFromResult(item, "create_time"), "yyyy-MM-dd"),
                            ResultUtils.getStringFromResult(item, "video_url"), videoId);
                }
            });
            holder.setOnClickListener(R.id.iv_more, v -> {
                if (listener != null) {
                    listener.onItemClickListener(DateUtils.formatTime(ResultUtils.getStringFromResult(item, "create_time"), "yyyy-MM-dd"),
                            ResultUtils.getStringFromResult(item, "video_url"), videoId);
                }
            });
        } else {
            // Other types hide the more icon and clear the message-area listener, so a recycled
            // row does not keep a handler from an earlier bind.
            holder.setVisible(R.id.iv_more, false);
            holder.setOnClickListener(R.id.tv_msg_lay, null);
        }
    } else if (multiItemTypeSupport.getItemViewType(holder.getCurrentPosition(), item) == 1) {
        String time = ResultUtils.getStringFromResult(item, "create_time");
        // Headers show create_time as MM-dd for English and as a month/day pattern with Chinese
        // characters for any other language.
        String plusTime = DateUtils.formatTime(time, (LanguageUtil.getInstance().getCurrentAppLanguage() == LanguageUtil.LANGUAGE_APP.ENGLISH) ? "MM-dd" : "MM月dd日");
        holder.setText(R.id.tv_head, plusTime);
    }
}


/**
 * Callback for clickable message rows, receiving the day string, the video URL and the video id.
 */
public interface MsgItemClickListener {
    void onItemClickListener(String time, String url, long multimediaId);
}
}
