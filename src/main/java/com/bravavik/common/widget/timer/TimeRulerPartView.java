/*
 * Draws one row of a vertical time ruler covering startTime to endTime. setStartAndEndTime stores
 * the span and formats the row's HH:mm label, and setVideoList stores the clip lists. onDraw draws
 * the ticks and the label, then maps each clip linearly onto the view's height with later times
 * higher up. Both setters call invalidate, so they can come in either order, and clips are drawn
 * only when drawVideo is set and the span is positive.
 */
package com.bravavik.common.widget.timer;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

/**
 * One row of the vertical record ruler: newest time at the top, a tick with the row's start time
 * at the bottom, and the recorded (blue) and alarm (orange) clips as bars on the left.
 */
public class TimeRulerPartView extends View {

    private final Paint tickPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint cloudPaint = new Paint();
    private final Paint alarmPaint = new Paint();
    private final float density;
    /**
     * startTime and endTime are epoch milliseconds; endTime is the top edge of the view and
     * startTime the bottom.
     */
    private long startTime;
    private long endTime;
    private boolean drawVideo;
    private boolean drawTopLine;
    private String label = "";
    private List<CloudTimeSlot> cloudList;
    private List<CloudTimeSlot> alarmList;

    public TimeRulerPartView(Context context) {
        this(context, null);
    }

    public TimeRulerPartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = context.getResources().getDisplayMetrics().density;
        tickPaint.setColor(Color.GRAY);
        tickPaint.setTextSize(10 * density);
        cloudPaint.setColor(Color.rgb(0x3f, 0x8c, 0xff));
        alarmPaint.setColor(Color.rgb(0xff, 0x8a, 0x00));
    }

    /**
     * The row's span (ms), whether its clips are drawn and its top line is, and the device's time
     * zone the label is shown in.
     */
    public void setStartAndEndTime(long startTime, long endTime, boolean drawVideo, boolean drawTopLine, String zone) {
        this.startTime = startTime;
        this.endTime = endTime;
        this.drawVideo = drawVideo;
        this.drawTopLine = drawTopLine;
        SimpleDateFormat format = new SimpleDateFormat("HH:mm", Locale.getDefault());
        if (zone != null && !zone.isEmpty()) {
            format.setTimeZone(TimeZone.getTimeZone(zone));
        }
        // A startTime of zero or less gives an empty label rather than a formatted epoch; the zone
        // is applied only when it is non-empty, otherwise SimpleDateFormat keeps its default zone.
        label = startTime > 0 ? format.format(new Date(startTime)) : "";
        invalidate();
    }

    public void setVideoList(List<CloudTimeSlot> cloudList, List<CloudTimeSlot> alarmList) {
        this.cloudList = cloudList;
        this.alarmList = alarmList;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int h = getHeight();
        if (drawTopLine) {
            canvas.drawLine(0, 0, 12 * density, 0, tickPaint);
        }
        canvas.drawLine(0, h - 1, 12 * density, h - 1, tickPaint);
        // The label sits 16dp from the left, just right of the 12dp tick, with its baseline 2dp
        // above the bottom line.
        canvas.drawText(label, 16 * density, h - 2 * density, tickPaint);
        // With a span of zero or less the division in drawClips would have no meaning, so clips
        // are skipped in that case as well as when drawVideo is off.
        if (!drawVideo || endTime <= startTime) {
            return;
        }
        drawClips(canvas, cloudList, cloudPaint, 0);
        // Alarm bars start 4dp to the right, the width of a cloud bar, so the two lists stand side
        // by side.
        drawClips(canvas, alarmList, alarmPaint, 4 * density);
    }

    private void drawClips(Canvas canvas, List<CloudTimeSlot> clips, Paint paint, float left) {
        if (clips == null) {
            return;
        }
        float span = endTime - startTime;
        for (CloudTimeSlot clip : clips) {
            // Each clip is clamped to the row, and a clip wholly outside it gives from >= to and
            // draws nothing. Example: a 10:00-11:00 row at 600px with a clip from 10:15 to 10:30
            // gives top 600*30/60 = 300 and bottom 600*45/60 = 450.
            long from = Math.max(clip.startTime, startTime);
            long to = Math.min(clip.endTime, endTime);
            if (from < to) {
                float top = getHeight() * (endTime - to) / span;
                float bottom = getHeight() * (endTime - from) / span;
                canvas.drawRect(left, top, left + 4 * density, bottom, paint);
            }
        }
    }
}
