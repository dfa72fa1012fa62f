/*
 * Binds alert event maps into rows showing a time, a localized event label, a play/pause icon and
 * a preview image. The row whose "video_id" equals the tracked video is highlighted. The tracked
 * id, play state and progress sit in fields set by the update methods, which do not refresh the
 * list, so callers must notify after calling them. When a base URL is set, convert also writes
 * "video_url" and "duration" into each item map, widening the event window by 12 on each side.
 * Taps, share taps and long presses are filtered by ClickUtils2 with a 300 window and passed to
 * OnAlertItemListener with the bind-time position and the map.
 */
package com.bravavik.common.adapter;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.norbenia.projectframe.adapter.ViewHolder;
import com.norbenia.projectframe.adapter.recyclerview.BaseUniversalAdapter;
import com.norbenia.projectframe.utils.DateUtils;
import com.norbenia.projectframe.utils.ResultUtils;
import com.bravavik.common.R;
import com.bravavik.common.utils.StringUtils;
import com.bravavik.common.utils.ImageLoader;
import com.bravavik.common.utils.ClickUtils2;

import java.util.Map;

public class AlertMsgAdapter extends BaseUniversalAdapter<Map<String, Object>> {
    private final Context mContext;
    private OnAlertItemListener mSelItemListener;
    private String mAlarmBaseUrl = "";
    /**
     * -1 means no video is tracked; this value is compared with each item's "video_id" during
     * binding.
     */
    private long mVideoId = -1;
    private boolean mVideoPlaying;
    private float mVideoProgress = 0.0f;
    private float mVideoMaxProgress = 100.0f;

    public AlertMsgAdapter(Context context) {
        super(context, R.layout.adapter_alert_msg);
        mContext = context;
    }

    public void setSelItemListener(OnAlertItemListener selItemLisener) {
        mSelItemListener = selItemLisener;
    }

    public void updateAlarmBaseUrl(String alarmBaseUrl) {
        mAlarmBaseUrl = alarmBaseUrl;
    }

    /**
     * Only stores state; rows change on their next bind or when the caller notifies the adapter.
     */
    public void updateVideoPlayPause(long videoId, boolean playing) {
        mVideoId = videoId;
        mVideoPlaying = playing;
    }

    public void updateVideoProgress(long videoId, float progress, float maxProgress) {
        mVideoId = videoId;
        mVideoProgress = progress;
        mVideoMaxProgress = maxProgress;
    }

    @Override
    protected void convert(ViewHolder helper, Map<String, Object> item) {
        // Null or empty maps are skipped without binding anything.
        if (item == null || item.size() == 0) {
            return;
        }
        long id = ResultUtils.getLongFromResult(item, "video_id");
        // The tracked row gets the main colour, the "_h" type icon, and a pause icon while
        // playing. Other rows are reset to the default colours, the play icon and the "_n" icon,
        // which recycled views need.
        if (mVideoId == id) {
            ((ImageView) helper.getView(R.id.iv_play_pause)).setImageDrawable(mVideoPlaying
                ? ContextCompat.getDrawable(mContext, R.drawable.list_icon_suspend)
                : ContextCompat.getDrawable(mContext, R.drawable.list_icon_play));
            helper.setTextColor(R.id.tv_alert_time, mContext.getColor(R.color.app_main_color));
            helper.setTextColor(R.id.tv_alert_msg, mContext.getColor(R.color.app_main_color));
            helper.setImageDrawable(R.id.iv_alert_type, ContextCompat.getDrawable(mContext, R.drawable.list_icon_zhence_h));
        } else {
            ((ImageView) helper.getView(R.id.iv_play_pause)).setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.list_icon_play));
            helper.setTextColor(R.id.tv_alert_time, mContext.getColor(R.color.color_333333));
            helper.setTextColor(R.id.tv_alert_msg, mContext.getColor(R.color.color_666666));
            helper.setImageDrawable(R.id.iv_alert_type, ContextCompat.getDrawable(mContext, R.drawable.list_icon_zhence_n));
        }
        // The position is captured here and used later by all three click handlers.
        int pos = helper.getCurrentPosition();
        String timeStr = ResultUtils.getStringFromResult(item, "event_time");
        helper.setText(R.id.tv_alert_time, DateUtils.formatTime(timeStr, "HH:mm:ss"));
        // Maps the "type" code to a string resource; an unknown or missing type gives empty text.
        helper.setText(R.id.tv_alert_msg, "MOVE".equals(ResultUtils.getStringFromResult(item, "type")) ? mContext.getString(R.string.message_move_detect)
                : "CRY".equals(ResultUtils.getStringFromResult(item, "type")) ? mContext.getString(R.string.message_cry_detect)
                : "HUMAN".equals(ResultUtils.getStringFromResult(item, "type")) ? mContext.getString(R.string.message_human_detect)
                : "VOICE".equals(ResultUtils.getStringFromResult(item, "type")) ? mContext.getString(R.string.message_voice_detect)
                : "LINGER".equals(ResultUtils.getStringFromResult(item, "type")) ? mContext.getString(R.string.message_stay_alarm)
                : "LONGLINGER".equals(ResultUtils.getStringFromResult(item, "type")) ? mContext.getString(R.string.message_long_stay_alarm)
                : "VIDEO_UPLOAD".equals(ResultUtils.getStringFromResult(item, "type")) ? mContext.getString(R.string.message_video_msg)
                : "PRY_DOOR".equals(ResultUtils.getStringFromResult(item, "type")) ? mContext.getString(R.string.message_bell_piracy)
                : "PUSH_DOORBELL".equals(ResultUtils.getStringFromResult(item, "type")) ? mContext.getString(R.string.message_bell_ring) :
                "");
        // visible == 1: the entry has a playable video
        int visible = ResultUtils.getIntFromResult(item, "visible");
        helper.setVisible(R.id.iv_play_pause, visible == 1);
        // The progress view is hidden on every bind.
        helper.setVisible(R.id.apv_video_progress, false);
        helper.setVisible(R.id.tv_video_last, visible == 1);

        if (!TextUtils.isEmpty(mAlarmBaseUrl)) {
            // Example: event_start 1000 and event_end 1030 give start 988 and end 1042. That makes
            // videoTime 54, shown as "00:00:54"; a span of 3725 gives "01:02:05". Hours are not
            // capped, so 100 hours shows as "100".
            long start = ResultUtils.getLongFromResult(item, "event_start") - 12;
            long end = ResultUtils.getLongFromResult(item, "event_end") + 12;
            // Runs on every bind and overwrites any earlier "video_url" and "duration" in the same
            // map.
            item.put("video_url", mAlarmBaseUrl + "&start_time=" + start + "&end_time=" + end);
            long videoTime = end - start;
            long hour = videoTime / 3600;
            long minute = videoTime % 3600 / 60;
            long second = videoTime % 60;
            String timeStr1 = (hour < 10 ? "0" : "") + hour;
            String timeStr2 = (minute < 10 ? "0" : "") + minute;
            String timeStr3 = (second < 10 ? "0" + second : "" + second);
            String timeStr23 = timeStr1 + ":" + timeStr2 + ":" + timeStr3;
            item.put("duration", timeStr23);
        }

        // Preview order: "video_image" if present, loaded with the default news picture helper.
        // Otherwise "video_url" for entries with visible == 1, else the default drawable.
        String videoImg = ResultUtils.getStringFromResult(item, "video_image");
        if (TextUtils.isEmpty(videoImg)) {
            if (visible == 1) {
                String img = ResultUtils.getStringFromResult(item, "video_url");
                if (TextUtils.isEmpty(img)) {
                    helper.setImageResource(R.id.iv_video_preview, R.drawable.news_pic_default);
                } else {
                    // The https rewrite runs only on API 26 and later, and only when
                    // StringUtils.isValidUrl rejects the string.
                    if (Build.VERSION.SDK_INT >= 26 && !StringUtils.isValidUrl(img)) {
                        if (img.startsWith("http:")) {
                            img = img.replace("http:", "https:");
                        }
                    }
                    ImageLoader.loadRgb565ImageFromUrl((ImageView) helper.getView(R.id.iv_video_preview), img);
                }
            } else {
                helper.setImageResource(R.id.iv_video_preview, R.drawable.news_pic_default);
            }
        } else {
            String imgUrl = videoImg;
            if (Build.VERSION.SDK_INT >= 26 && !StringUtils.isValidUrl(imgUrl)) {
                if (imgUrl.startsWith("http:")) {
                    imgUrl = imgUrl.replace("http:", "https:");
                }
            }
            ImageLoader.loadDefaultNewsPicture((ImageView) helper.getView(R.id.iv_video_preview), imgUrl);
        }
        helper.setOnClickListener(R.id.alert_item, v -> {
            // Returns early when ClickUtils2 reports a fast click for the 300 window.
            if (ClickUtils2.getInstance().isFastClick(300)) {
                return;
            }
            // Tapping a row other than the tracked one resets progress to 0 of 100 and redraws the
            // list before the listener runs. The tracked id itself is kept, because mVideoId is
            // passed back unchanged.
            if (mVideoId != id) {
                updateVideoProgress(mVideoId, 0.0f, 100.0f);
                notifyDataSetChanged();
            }
            if (mSelItemListener != null) {
                mSelItemListener.clickItem(pos, item);
            }
        });
        helper.setOnClickListener(R.id.iv_alert_share, v -> {
            if (ClickUtils2.getInstance().isFastClick(300)) {
                return;
            }
            if (mSelItemListener != null) {
                mSelItemListener.shareItem(pos, item);
            }
        });
        // Returns true in both branches so the long press is consumed and no plain click follows.
        helper.setOnLongClickListener(R.id.alert_item, v -> {
            if (ClickUtils2.getInstance().isFastClick(300)) {
                return true;
            }
            if (mSelItemListener != null) {
                mSelItemListener.longClickItem(pos, item);
            }
            return true;
        });
    }

    public interface OnAlertItemListener {

        void clickItem(int pos, Map<String, Object> item);

        void shareItem(int pos, Map<String, Object> item);

        void longClickItem(int pos, Map<String, Object> item);

    }

}
