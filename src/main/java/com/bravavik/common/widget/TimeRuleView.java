/*
 * Draws a day-long time scale that slides under a fixed center line: xOf turns a second of the day
 * into an x position relative to currentTime, and onDraw paints the background, the primary and
 * secondary parts, hourly ticks with labels and the indicator line. Dragging turns pixel movement
 * into seconds, clamps the result to the day and reports the start, each change and the end to the
 * listener. The setters move the scale or replace the part lists without any callback.
 */
package com.bravavik.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.bravavik.common.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * A horizontal ruler over one day (0 to 86399 seconds) with the recorded parts drawn on it and
 * the current time under the center line. Dragging moves the time and reports it.
 */
public class TimeRuleView extends View {

    public interface OnTimeChangedListener {
        void onStartChange();

        void onTimeChanged(int newTimeValue);

        void onTimeChangedFinish(int newTimeValue);
    }

    /**
     * A recorded span of the day in seconds; isSelected marks the secondary (alarm) parts.
     */
    public static class TimePart {
        public int startSeconds;
        public int endSeconds;
        public boolean isSelected;

        public TimePart() {
        }

        public TimePart(int startSeconds, int endSeconds, boolean isSelected) {
            this.startSeconds = startSeconds;
            this.endSeconds = endSeconds;
            this.isSelected = isSelected;
        }
    }

    /**
     * Last second of the day, 23:59:59; setCurrentTime clamps to 0..MAX_TIME.
     */
    private static final int MAX_TIME = 24 * 3600 - 1;

    private final Paint bgPaint = new Paint();
    private final Paint gradationPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint partPaint = new Paint();
    private final Paint secondaryPaint = new Paint();
    private final Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Shared by drawing and dragging, so the scale and the drag speed always match.
     */
    private final float secondsPerPixel;
    private final List<TimePart> parts = new ArrayList<>();
    private final List<TimePart> secondaryParts = new ArrayList<>();
    private int currentTime;
    private float lastX;
    private OnTimeChangedListener listener;

    public TimeRuleView(Context context) {
        this(context, null);
    }

    public TimeRuleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.TimeRuleView);
        bgPaint.setColor(ta.getColor(R.styleable.TimeRuleView_zjun_bgColor, Color.WHITE));
        gradationPaint.setColor(ta.getColor(R.styleable.TimeRuleView_zjun_gradationColor, Color.GRAY));
        gradationPaint.setTextSize(ta.getDimension(R.styleable.TimeRuleView_trv_gradationTextSize, 10 * density));
        partPaint.setColor(ta.getColor(R.styleable.TimeRuleView_trv_partColor, Color.rgb(0x3f, 0x8c, 0xff)));
        indicatorPaint.setColor(ta.getColor(R.styleable.TimeRuleView_zjun_indicatorLineColor, Color.RED));
        indicatorPaint.setStrokeWidth(ta.getDimension(R.styleable.TimeRuleView_zjun_indicatorLineWidth, 1.5f * density));
        currentTime = ta.getInt(R.styleable.TimeRuleView_trv_currentTime, 0);
        ta.recycle();
        secondaryPaint.setColor(Color.rgb(0xff, 0x8a, 0x00));
        // one hour every 60dp
        secondsPerPixel = 3600 / (60 * density);
    }

    public static String formatTimeHHmmss(int seconds) {
        // Locale.US keeps ASCII digits; e.g. 3725 gives 01:02:05, and hours do not wrap, so 86400
        // gives 24:00:00.
        return String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, seconds % 3600 / 60, seconds % 60);
    }

    public static String formatTimeHHmm(int seconds) {
        // Used for the hour labels, where 24 * 3600 prints as 24:00.
        return String.format(Locale.US, "%02d:%02d", seconds / 3600, seconds % 3600 / 60);
    }

    public void setOnTimeChangedListener(OnTimeChangedListener listener) {
        this.listener = listener;
    }

    public int getCurrentTime() {
        return currentTime;
    }

    /**
     * Moves the ruler to the time without telling the listener.
     */
    public void setCurrentTime(int seconds) {
        // A drag or playback value past either end stops at 0 or 86399.
        currentTime = Math.max(0, Math.min(MAX_TIME, seconds));
        invalidate();
    }

    /**
     * Moves the ruler along with playback.
     */
    public void scrollView(int seconds) {
        // scrollView and TFScrollView both do exactly what setCurrentTime does, clamp included,
        // and never notify the listener.
        setCurrentTime(seconds);
    }

    public void TFScrollView(int seconds) {
        setCurrentTime(seconds);
    }

    public void setTimePartList(List<TimePart> list) {
        // The parts are copied into the view's own list, so later changes to the caller's list do
        // not show; the TimePart objects are shared, and null just clears.
        parts.clear();
        if (list != null) {
            parts.addAll(list);
        }
        invalidate();
    }

    public void clearTimePartList() {
        parts.clear();
        invalidate();
    }

    public void setSecondaryTimePartList(List<TimePart> list) {
        // Same replace-or-clear rule as setTimePartList, for the list painted in the secondary
        // color.
        secondaryParts.clear();
        if (list != null) {
            secondaryParts.addAll(list);
        }
        invalidate();
    }

    public void clearSecondaryTimePartList() {
        secondaryParts.clear();
        invalidate();
    }

    private float xOf(int seconds) {
        // At density 2 (30 seconds per pixel), width 1080 and currentTime 36000, second 37800
        // lands at 540 + 1800 / 30 = 600, right of center.
        return getWidth() / 2f + (seconds - currentTime) / secondsPerPixel;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawRect(0, 0, getWidth(), getHeight(), bgPaint);
        // Parts fill the lower 45 percent of the height, below the ticks (top 30 percent) and the
        // label baselines (45 percent).
        float partTop = getHeight() * 0.55f;
        for (TimePart part : parts) {
            canvas.drawRect(xOf(part.startSeconds), partTop, xOf(part.endSeconds), getHeight(), partPaint);
        }
        // Secondary parts are painted after the primary ones, so where they overlap the secondary
        // color shows.
        for (TimePart part : secondaryParts) {
            canvas.drawRect(xOf(part.startSeconds), partTop, xOf(part.endSeconds), getHeight(), secondaryPaint);
        }
        for (int hour = 0; hour <= 24; hour++) {
            float x = xOf(hour * 3600);
            // Ticks more than 100 px outside the view are skipped; the margin lets the label right
            // of a tick just off the left edge still show partly.
            if (x < -100 || x > getWidth() + 100) {
                continue;
            }
            canvas.drawLine(x, 0, x, getHeight() * 0.3f, gradationPaint);
            canvas.drawText(formatTimeHHmm(hour * 3600), x + 4, getHeight() * 0.45f, gradationPaint);
        }
        // Drawn last so the indicator stays on top of the parts and ticks.
        canvas.drawLine(getWidth() / 2f, 0, getWidth() / 2f, getHeight(), indicatorPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // lastX is the reference point for the drag; onStartChange tells the listener a
                // user drag is beginning.
                lastX = event.getX();
                if (listener != null) {
                    listener.onStartChange();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // Moving the finger left raises the time: at 30 seconds per pixel a 10 px move to
                // the left gives round(10 * 30) = +300 seconds.
                int moved = Math.round((lastX - event.getX()) * secondsPerPixel);
                if (moved != 0) {
                    // lastX moves only when at least one second was applied, so small movements
                    // add up instead of being lost to rounding.
                    lastX = event.getX();
                    setCurrentTime(currentTime + moved);
                    if (listener != null) {
                        // The listener gets the clamped time, so dragging past either end of the
                        // day reports the same value again.
                        listener.onTimeChanged(currentTime);
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (listener != null) {
                    // Up and cancel both end the drag with the final time.
                    listener.onTimeChangedFinish(currentTime);
                }
                break;
            default:
                break;
        }
        // Returning true for every action keeps the whole gesture routed to this view.
        return true;
    }
}
