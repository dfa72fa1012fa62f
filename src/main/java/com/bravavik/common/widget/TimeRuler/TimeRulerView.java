/*
 * Draws a time ruler: clip rectangles in the lower part, half-hour ticks with HH:mm labels along
 * the top, and a red line at the center that marks cursorTime. Every position comes from xOf,
 * which places a time relative to cursorTime, so a new cursor or tick width needs only a redraw. A
 * drag shifts the time through msPerPixel, clamped to the range from setRange. The listener hears
 * the state on press and on lift, then gets the final time.
 */
package com.bravavik.common.widget.TimeRuler;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import app.card.CardModel;

/**
 * A horizontal ruler of recorded clips (times in ms) with the cursor time under its center line.
 * One tick is TICK_UNIT_MS apart and maxTickSpace pixels wide (zooming changes it). Dragging moves
 * the cursor inside the range; when the finger lifts the listener gets the new time.
 */
public class TimeRulerView extends View {

    public interface OnScrollListener {
        /**
         * 1 while dragged, 0 when it stops.
         */
        void onScrollStateChanged(int newState);

        void onScrolled(long time);
    }

    /**
     * Thirty minutes in ms: the time between two ticks.
     */
    private static final long TICK_UNIT_MS = 30 * 60 * 1000L;

    private final Paint tickPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint clipPaint = new Paint();
    private final Paint cursorPaint = new Paint();
    private final SimpleDateFormat format = new SimpleDateFormat("HH:mm", Locale.getDefault());
    private final List<List<CardModel>> groups = new ArrayList<>();
    /**
     * Pixels per tick, 120 dp at first; a larger value spreads the same time wider.
     */
    private float maxTickSpace;
    private long cursorTime;
    private long rangeStart;
    private long rangeEnd;
    /**
     * Finger x of the last touch event; each move shifts the time by the distance from it.
     */
    private float lastX;
    private OnScrollListener listener;

    public TimeRulerView(Context context) {
        this(context, null);
    }

    public TimeRulerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        maxTickSpace = 120 * density;
        tickPaint.setColor(Color.GRAY);
        tickPaint.setTextSize(10 * density);
        clipPaint.setColor(Color.rgb(0x3f, 0x8c, 0xff));
        cursorPaint.setColor(Color.RED);
        cursorPaint.setStrokeWidth(1.5f * density);
    }

    public void setOnScrollListener(OnScrollListener listener) {
        this.listener = listener;
    }

    public float getMaxTickSpace() {
        return maxTickSpace;
    }

    public void setMaxTickSpace(float maxTickSpace) {
        this.maxTickSpace = maxTickSpace;
        invalidate();
    }

    /**
     * The clips, in groups of one tick each.
     */
    public void updataList(List<? extends List<CardModel>> list, boolean isScaleAction) {
        groups.clear();
        if (list != null) {
            groups.addAll(list);
        }
        invalidate();
    }

    public void setRange(long start, long end) {
        rangeStart = start;
        rangeEnd = end;
        setCursorTimeValue(cursorTime);
    }

    public void setCursorTimeValue(long time) {
        // Clamps only when end is after start; otherwise any time is kept as given.
        cursorTime = rangeEnd > rangeStart ? Math.max(rangeStart, Math.min(rangeEnd, time)) : time;
        invalidate();
    }

    public long getCursorTimeValue() {
        return cursorTime;
    }

    private float msPerPixel() {
        // At density 2 the tick is 240 px wide, so 1,800,000 / 240 = 7,500 ms per pixel.
        return TICK_UNIT_MS / maxTickSpace;
    }

    private float xOf(long time) {
        // A time 75,000 ms after cursorTime lands 10 px right of center at 7,500 ms per pixel.
        return getWidth() / 2f + (time - cursorTime) / msPerPixel();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Clips are drawn first, from 55% of the height down, so the ticks and the cursor line lie
        // over them.
        float clipTop = getHeight() * 0.55f;
        for (List<CardModel> group : groups) {
            for (CardModel card : group) {
                canvas.drawRect(xOf(card.getStartTime()), clipTop, xOf(card.getEndTime()), getHeight(), clipPaint);
            }
        }
        long first = cursorTime - (long) (getWidth() / 2f * msPerPixel());
        // Rounds the left-edge time down to a multiple of 30 minutes since the epoch; floorMod
        // keeps the rounding downward for negative times too.
        long tick = first - Math.floorMod(first, TICK_UNIT_MS);
        for (; xOf(tick) <= getWidth(); tick += TICK_UNIT_MS) {
            float x = xOf(tick);
            canvas.drawLine(x, 0, x, getHeight() * 0.3f, tickPaint);
            canvas.drawText(format.format(new Date(tick)), x + 4, getHeight() * 0.45f, tickPaint);
        }
        canvas.drawLine(getWidth() / 2f, 0, getWidth() / 2f, getHeight(), cursorPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                if (listener != null) {
                    listener.onScrollStateChanged(1);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // Moving the finger left moves forward in time: 10 px at 7,500 ms per pixel adds
                // 75,000 ms, and the result is then clamped.
                setCursorTimeValue(cursorTime + (long) ((lastX - event.getX()) * msPerPixel()));
                lastX = event.getX();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (listener != null) {
                    listener.onScrollStateChanged(0);
                    listener.onScrolled(cursorTime);
                }
                break;
            default:
                break;
        }
        // Claims every event so the rest of the gesture keeps coming to this view.
        return true;
    }
}
