/*
 * Binds alarm and event messages, each a map, to cards showing the device name, a thumbnail, a
 * read badge, a content line and a relative time. The thumbnail comes from video_image, else
 * video_url, else a default drawable. Content text is chosen by the type field, and a non-empty
 * msg field replaces it. A tap passes the row map and its raw event_time string to the
 * MessageItemClickListener when one is set.
 */
package com.bravavik.common.adapter;

import android.app.Activity;
import android.os.Build;
import android.text.TextUtils;
import android.widget.ImageView;

import com.norbenia.projectframe.adapter.ViewHolder;
import com.norbenia.projectframe.adapter.recyclerview.BaseUniversalAdapter;
import com.norbenia.projectframe.utils.DateUtils;
import com.norbenia.projectframe.utils.ResultUtils;
import com.bravavik.common.R;
import com.bravavik.common.utils.ImageLoader;
import com.bravavik.common.utils.StringUtils;
import com.bravavik.common.utils.TimeUtils;

import java.util.Map;

/**
 * 消息列表适配器
 */
public class MessageAdapter extends BaseUniversalAdapter<Map<String, Object>> {

    /**
     * Null until setListener is called; clicks are ignored while it is null.
     */
    private MessageItemClickListener mListener;
    private final Activity mActivity;

    public MessageAdapter(Activity activity) {
        super(activity, R.layout.msg_rv_item_view);
        mActivity = activity;
    }

    @Override
    protected void convert(ViewHolder holder, Map<String, Object> stringObjectMap) {
        holder.setText(R.id.tv_alarm_device, ResultUtils.getStringFromResult(stringObjectMap, "device_name"));
        if (!TextUtils.isEmpty(ResultUtils.getStringFromResult(stringObjectMap, "video_image"))) {
            String strImage = ResultUtils.getStringFromResult(stringObjectMap, "video_image");
            if (Build.VERSION.SDK_INT >= 26 && !StringUtils.isEmpty(strImage) && strImage.startsWith("http://")) {
                strImage = "https://" + strImage.substring("http://".length());
            }
            ImageLoader.loadTransparentImage((ImageView) holder.getView(R.id.iv_alarm_pic), strImage);
        } else if (!TextUtils.isEmpty(ResultUtils.getStringFromResult(stringObjectMap, "video_url"))) {
            String strImage = ResultUtils.getStringFromResult(stringObjectMap, "video_url");
            // Same scheme rewrite as for video_image, applied to the video URL used as the
            // thumbnail source.
            if (Build.VERSION.SDK_INT >= 26 && !StringUtils.isEmpty(strImage) && strImage.startsWith("http://")) {
                strImage = "https://" + strImage.substring("http://".length());
            }
            ImageLoader.loadTransparentImage((ImageView) holder.getView(R.id.iv_alarm_pic), strImage);
        } else {
            holder.setImageResource(R.id.iv_alarm_pic, R.drawable.news_pic_default);
        }

        // Status 0 gets the "latest" label, main colour and unread background; every other value
        // is shown as read.
        if (ResultUtils.getIntFromResult(stringObjectMap, "status") == 0) {
            holder.setText(R.id.tv_alarm_read_status, mActivity.getString(R.string.message_status_latest));
            holder.setTextColorRes(R.id.tv_alarm_read_status, R.color.app_main_color);
            holder.setBackgroundRes(R.id.tv_alarm_read_status, R.drawable.shape_alarm_unread_state);
        } else {
            holder.setText(R.id.tv_alarm_read_status, mActivity.getString(R.string.message_status_read));
            holder.setTextColorRes(R.id.tv_alarm_read_status, R.color.color_b2b2b2);
            holder.setBackgroundRes(R.id.tv_alarm_read_status, R.drawable.shape_alarm_read_state);
        }

        String type = ResultUtils.getStringFromResult(stringObjectMap, "type");
        // A type matching none of these branches leaves tv_alarm_content unset here, unless msg
        // fills it below.
        if ("CRY".equals(type)) {
            holder.setText(R.id.tv_alarm_content, mActivity.getString(R.string.message_cry_detect));
        } else if ("MOVE".equals(type)) {
            holder.setText(R.id.tv_alarm_content, mActivity.getString(R.string.message_move_detect));
        } else if ("HUMAN".equals(type)) {
            holder.setText(R.id.tv_alarm_content, mActivity.getString(R.string.message_human_detect));
        } else if ("VOICE".equals(type)) {
            holder.setText(R.id.tv_alarm_content, mActivity.getString(R.string.message_voice_detect));
        } else if ("LINGER".equals(type)) {
            holder.setText(R.id.tv_alarm_content, mActivity.getString(R.string.message_stay_alarm));
        } else if ("LONGLINGER".equals(type)) {
            holder.setText(R.id.tv_alarm_content, mActivity.getString(R.string.message_long_stay_alarm));
        } else if ("VIDEO_UPLOAD".equals(type)) {
            holder.setText(R.id.tv_alarm_content, mActivity.getString(R.string.message_video_msg));
        } else if ("PUSH_DOORBELL".equals(stringObjectMap.get("type"))) {
            //被呼叫
            holder.setText(R.id.tv_alarm_content, mActivity.getString(R.string.message_bell_ring));
        } else if ("PRY_DOOR".equals(stringObjectMap.get("type"))) {
            //门被撬
            holder.setText(R.id.tv_alarm_content, mActivity.getString(R.string.message_bell_piracy));
        }

        // Runs after the type mapping, so a non-empty server message always wins over the type
        // label.
        if (!StringUtils.isEmpty(ResultUtils.getStringFromResult(stringObjectMap, "msg"))) {
            holder.setText(R.id.tv_alarm_content, ResultUtils.getStringFromResult(stringObjectMap, "msg"));
        }

        // The tip and status views are hidden for every non-doorbell row; doorbell rows leave both
        // views untouched in this method.
        if (!"PUSH_DOORBELL".equals(stringObjectMap.get("type"))) {
            holder.setVisible(R.id.tv_alert_msg_tip, false);
            holder.setVisible(R.id.tv_alert_msg_status, false);
        }

        final String eventTime = ResultUtils.getStringFromResult(stringObjectMap, "event_time");
        // formatData's result picks the format: 0 shows only HH:mm, 1 and 2 prefix the yesterday
        // and day-before-yesterday labels, and any other value shows yyyy-MM-dd HH:mm. E.g. 1
        // gives the yesterday label followed by "08:15".
        if (TimeUtils.formatData(eventTime) == 0) {
            holder.setText(R.id.tv_alarm_date, DateUtils.formatTime(eventTime, "HH:mm"));
        } else if (1 == TimeUtils.formatData(eventTime)) {
            holder.setText(R.id.tv_alarm_date, mActivity.getString(R.string.global_yesterday) + DateUtils.formatTime(eventTime, "HH:mm"));
        } else if (2 == TimeUtils.formatData(eventTime)) {
            holder.setText(R.id.tv_alarm_date, mActivity.getString(R.string.global_before_yesterday) + DateUtils.formatTime(eventTime, "HH:mm"));
        } else {
            holder.setText(R.id.tv_alarm_date, DateUtils.formatTime(eventTime, "yyyy-MM-dd HH:mm"));
        }

        // The listener gets the unformatted event_time string, not the text displayed in the row.
        holder.setOnClickListener(R.id.cv_item_layout, view -> {
            if (null != mListener) {
                mListener.onItemClick(stringObjectMap, eventTime);
            }
        });
    }

    public void setListener(MessageItemClickListener listener) {
        this.mListener = listener;
    }

    public interface MessageItemClickListener {
        void onItemClick(Map<String, Object> message, String time);
    }
}
