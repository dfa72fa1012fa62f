/*
 * Binds each recording-alert record, held as a string-keyed map, to a row showing its time of day,
 * a localized alert type, its duration and a preview picture, and keeps one row highlighted.
 * Selection lives in two fields. A pending video id set from outside becomes the selected position
 * when the row whose "id" matches is bound. The selected position itself is set by setItemChecked
 * or by a tap. A tap reports the record to the registered listener, moves the highlight and
 * redraws the whole list so the old row loses its highlight.
 */
package com.bravavik.common.adapter;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.widget.ImageView;

import com.norbenia.projectframe.adapter.ViewHolder;
import com.norbenia.projectframe.adapter.recyclerview.BaseUniversalAdapter;
import com.norbenia.projectframe.utils.DateUtils;
import com.norbenia.projectframe.utils.ResultUtils;
import com.bravavik.common.R;
import com.bravavik.common.utils.ClickUtils2;
import com.bravavik.common.utils.ImageLoader;
import com.bravavik.common.utils.StringUtils;

import java.util.Map;

/**
 * 设备——录像消息的Adapter
 */
public class RecordAlertMsgAdapter extends BaseUniversalAdapter<Map<String, Object>> {
    /**
     * Used for every string and color lookup while binding.
     */
    private final Context mContext;
    private OnItemClickListener mSelItemListener;
    /**
     * Id of a record still waiting to be highlighted; 0 means none is pending. convert resets it
     * to 0 after the first match, so later binds rely on currentSelectPos alone.
     */
    private int selectedVideoId = 0;
    /**
     * Adapter position of the highlighted row; -1 matches no position, so no row is highlighted
     * until one is set.
     */
    private int currentSelectPos = -1;


    public RecordAlertMsgAdapter(Context context) {
        super(context, R.layout.adapter_record_alert_msg);
        mContext = context;
    }

    /**
     * Only stores the position; the caller must refresh the list for the change to show.
     */
    public void setItemChecked(int pos) {
        currentSelectPos = pos;
    }

    public void setSelItemListener(OnItemClickListener mSelItemListener) {
        this.mSelItemListener = mSelItemListener;
    }

    /**
     * Takes effect the next time the matching row is bound; no redraw is triggered here.
     */
    public void setSelVideoId(int selectedVideoId) {
        this.selectedVideoId = selectedVideoId;
    }

    @Override
    protected void convert(ViewHolder helper, final Map<String, Object> item) {
        // A null or empty record is skipped, leaving whatever the row's views already held.
        if (item == null || item.size() == 0) {
            return;
        }
        // A missing or unknown type falls through every branch and shows an empty label.
        String typeText = "";
        Object type = item.get("type");
        if ("MOVE".equals(type)) {
            typeText = mContext.getString(R.string.message_move_detect);
        } else if ("CRY".equals(type)) {
            typeText = mContext.getString(R.string.message_cry_detect);
        } else if ("VOICE".equals(type)) {
            typeText = mContext.getString(R.string.message_voice_detect);
        } else if ("LINGER".equals(type)) {
            typeText = mContext.getString(R.string.message_stay_alarm);
        } else if ("LONGLINGER".equals(type)) {
            typeText = mContext.getString(R.string.message_long_stay_alarm);
        } else if ("VIDEO_UPLOAD".equals(type)) {
            typeText = mContext.getString(R.string.message_video_msg);
        }

        // Only the time of day is displayed; the date part of create_time is not shown.
        String fur = "HH:mm:ss";

        String time = ResultUtils.getStringFromResult(item, "create_time");
        helper.setText(R.id.tv_record_alarm_time, DateUtils.formatTime(time, fur));
        helper.setText(R.id.tv_record_alarm_type, typeText);
        helper.setText(R.id.tv_record_alarm_last, ResultUtils.getStringFromResult(item, "duration"));

        int currentPos = helper.getCurrentPosition();
        // The pending id becomes a position only when its row is actually bound. Clearing it
        // afterwards stops a later rebind from overriding a position chosen by a tap.
        if (selectedVideoId != 0 && selectedVideoId == ResultUtils.getIntFromResult(item, "id")) {
            currentSelectPos = currentPos;
            selectedVideoId = 0;
        }

        // The highlighted row gets the translucent color and the "_h" icon. Every other row is
        // reset explicitly because holders are reused for different records.
        if (currentSelectPos == currentPos) {
            helper.setTextColor(R.id.tv_record_alarm_time, mContext.getColor(R.color.color_30333333));
            helper.setTextColor(R.id.tv_record_alarm_type, mContext.getColor(R.color.color_30333333));
            helper.setImageResource(R.id.iv_record_alarm_type, R.drawable.list_icon_zhence_h);
        } else {
            helper.setTextColor(R.id.tv_record_alarm_time, mContext.getColor(R.color.color_333333));
            helper.setTextColor(R.id.tv_record_alarm_type, mContext.getColor(R.color.color_333333));
            helper.setImageResource(R.id.iv_record_alarm_type, R.drawable.list_icon_zhence_n);
        }

        //显示视频图片，android 8.0 及以上将 http 地址改为 https
        String pic = ResultUtils.getStringFromResult(item, "video_image");
        // The thumbnail prefers "video_image", falls back to "video_url", and shows the default
        // drawable when both are empty.
        if (TextUtils.isEmpty(pic)) {
            pic = ResultUtils.getStringFromResult(item, "video_url");
            if (TextUtils.isEmpty(pic)) {
                helper.setImageResource(R.id.iv_record_alarm_pic, R.drawable.news_pic_default);
            } else {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    if (!StringUtils.isEmpty(pic) && pic.startsWith("http") && !pic.startsWith("https")) {
                        pic = pic.replace("http", "https");
                    }
                }
                ImageLoader.loadRgb565ImageFromUrl((ImageView) helper.getView(R.id.iv_record_alarm_pic), pic);
            }
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                if (!StringUtils.isEmpty(pic) && pic.startsWith("http") && !pic.startsWith("https")) {
                    pic = pic.replace("http", "https");
                }
            }
            ImageLoader.loadDefaultNewsPicture((ImageView) helper.getView(R.id.iv_record_alarm_pic), pic);
        }

        // currentPos is captured at bind time, so a tap highlights the position the row had when
        // it was last bound.
        helper.setOnClickListener(R.id.ll_record_alarm_item, (view) -> {
            // Taps that isFastClick(300) flags are dropped before the listener or the selection is
            // touched.
            if (ClickUtils2.getInstance().isFastClick(300)) {
                return;
            }
            if (mSelItemListener != null) {
                mSelItemListener.clickItem(item);
            }
            // The listener runs before the highlight moves. A full notifyDataSetChanged is needed
            // so the previously highlighted row is rebound with normal colors.
            currentSelectPos = currentPos;
            notifyDataSetChanged();
        });
    }

    /**
     * Receives the raw record map of the tapped row.
     */
    public interface OnItemClickListener {
        void clickItem(Map<String, Object> map);
    }
}
