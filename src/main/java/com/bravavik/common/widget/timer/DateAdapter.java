/*
 * Binds time slots to rows of a vertical timeline, each row holding a ruler and an optional card
 * summarizing its videos. Row height is a base height plus the zoom value, so setZoom rebinds
 * every row to stretch or shrink the timeline. The isCloud flag picks which list feeds the card:
 * alarm entries with a thumbnail and a download button, or cloud entries with a count or start
 * time. The download button reports through DownloadListener, and the host marks the row being
 * downloaded with setDownloadPos, so that row's icon spins until the position changes.
 */
package com.bravavik.common.widget.timer;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.norbenia.projectframe.utils.ResultUtils;
import com.norbenia.projectframe.utils.ScreenUtils;
import com.bravavik.common.R;
import com.bravavik.common.utils.ImageLoader;
import com.bravavik.common.utils.TimeFormatUtils;
import com.bravavik.common.utils.TimeUtils;

import java.util.List;
import java.util.Map;

public class DateAdapter extends BaseQuickAdapter<TimeSlot, BaseViewHolder> {

    private float itemDefultHeight;
    private float zoom;
    private DownloadListener mListener;
    private int downloadPos = -1;
    private Context mContext;
    /**
     * One rotation instance, shared by every row that shows the downloading icon.
     */
    private RotateAnimation mAnimator;
    private boolean isCloud;
    private String zone;

    /**
     * 初始化
     */
    public DateAdapter(Context context, float itemDefultHeight) {
        super(R.layout.item_timer);
        mContext = context;
        this.itemDefultHeight = itemDefultHeight;
        initAnimator();
    }

    private void initAnimator() {
        // Turns once per second around the view's own center and repeats until cleared.
        mAnimator = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        mAnimator.setRepeatCount(Animation.INFINITE);
        mAnimator.setDuration(1000);
    }

    public int getDownloadPos() {
        return downloadPos;
    }

    public float getZoom() {
        return zoom;
    }

    public void isCloud(boolean isCloud) {
        this.isCloud = isCloud;
    }

    public void setDownloadListener(DownloadListener downloadListener) {
        mListener = downloadListener;
    }

    public void setDownloadPos(int pos) {
        this.downloadPos = pos;
        // A negative position refreshes all rows, because the row that was spinning is no longer
        // recorded and must be rebound to stop its animation.
        if (downloadPos >= 0) {
            notifyItemChanged(downloadPos);
        } else {
            notifyDataSetChanged();
        }
    }

    public void setVedioTimeSlot (List<TimeSlot> timeSlots) {
        setList(timeSlots);
    }

    public void setZone(String zone) {
        this.zone = zone;
    }

    public void setZoom (float zoom) {
        this.zoom = zoom;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, TimeSlot item) {
        // Zoom is added in pixels to the base height: with a base of 120 and a zoom of 30, each
        // row is 150 tall and as wide as the screen.
        int height = (int) (itemDefultHeight + zoom);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ScreenUtils.getScreenW(mContext), height);
        holder.getView(R.id.rootLayout).setLayoutParams(params);

        TimeRulerPartView rulerView = holder.getView(R.id.ruler_view);
        rulerView.setVideoList(item.cloudList, item.alarmList);
        // Row 0 gets false for the flag passed here and never shows the card.
        rulerView.setStartAndEndTime(item.itemStartTime, item.itemEndTime, true, holder.getLayoutPosition() != 0, zone);
        // Every branch sets the card's visibility explicitly, because rows are recycled and would
        // otherwise keep the previous slot's state.
        if (holder.getLayoutPosition() != 0) {
            if (isCloud) {
                holder.setVisible(R.id.card_view, true);
                if (item.alarmList != null && item.alarmList.size() > 0) {
                    // Several alarms show only a count and hide the single-video duration and
                    // download button.
                    if (item.alarmList.size() > 1) {
                        holder.setVisible(R.id.ruler_iv_download_video, false);
                        holder.setVisible(R.id.ruler_tv_alarm_duration, false);
                        holder.setText(R.id.video_nums, mContext.getString(R.string.time_ruler_video_num, item.alarmList.size()));
                    } else {
                        holder.setVisible(R.id.ruler_iv_download_video, true);
                        // Reads the first original alarm map, so alarmOriginalList must have an
                        // entry whenever alarmList has exactly one.
                        String duration = ResultUtils.getStringFromResult(item.alarmOriginalList.get(0), "duration");
                        holder.setText(R.id.ruler_tv_alarm_duration, TimeFormatUtils.formatDuration(duration) + "s");
                        holder.setVisible(R.id.ruler_tv_alarm_duration, true);
                        // The position is read at click time, so it stays correct if rows shift
                        // after binding.
                        holder.getView(R.id.ruler_iv_download_video).setOnClickListener(view -> {
                            if (mListener != null) {
                                mListener.onDownloadClick(holder.getLayoutPosition(), item.alarmOriginalList.get(0));
                            }
                        });

                        // Only the row matching downloadPos gets the downloading icon and the
                        // spin; other rows clear any animation left on a recycled view.
                        if (downloadPos == holder.getLayoutPosition()) {
                            holder.setImageResource(R.id.ruler_iv_download_video, R.drawable.icon_video_downloading);
                            holder.getView(R.id.ruler_iv_download_video).startAnimation(mAnimator);
                        } else {
                            holder.getView(R.id.ruler_iv_download_video).clearAnimation();
                            holder.setImageResource(R.id.ruler_iv_download_video, R.drawable.icon_video_download);
                        }
                        holder.setText(R.id.video_nums, TimeUtils.formatTime(item.alarmList.get(0).startTime, zone));
                    }

                    String url = item.alarmList.get(0).url;
                    // A null or empty URL keeps the default thumbnail; otherwise the first alarm's
                    // image is loaded, with the default image as its fallback.
                    if (TextUtils.isEmpty(url) || url.isEmpty()) {
                        holder.setBackgroundResource(R.id.time_iv, R.drawable.default_video);
                    } else {
                        ImageLoader.loadImageNoFade(mContext, (ImageView) holder.getView(R.id.time_iv), item.alarmList.get(0).url,
                                R.drawable.default_video, R.drawable.default_video, R.drawable.default_video);
                    }
                } else {
                    holder.setVisible(R.id.card_view, false);
                }
            } else {
                // Outside cloud mode the card shows the cloud list, and its thumbnail is always
                // the default image.
                if (item.cloudList != null && item.cloudList.size() > 0) {
                    holder.setVisible(R.id.card_view, true);

                    if (item.cloudList.size() > 1) {
                        holder.setText(R.id.video_nums, mContext.getString(R.string.time_ruler_video_num, item.cloudList.size()));
                    } else {
                        holder.setText(R.id.video_nums, TimeUtils.formatTime(item.cloudList.get(0).startTime, zone));
                    }

                    holder.setBackgroundResource(R.id.time_iv, R.drawable.default_video);
                } else {
                    holder.setVisible(R.id.card_view, false);
                }
            }
        } else {
            holder.setVisible(R.id.card_view, false);
        }
    }

    public interface DownloadListener {
        void onDownloadClick(int pos, Map<String, Object> item);
    }
}
