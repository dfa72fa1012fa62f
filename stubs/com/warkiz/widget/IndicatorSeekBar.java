// Stand-in for IndicatorSeekBar (com.warkiz.widget, not served): a plain horizontal seek bar
// with a progress range and optional ticks (app:isb_min, app:isb_max, app:isb_ticks_count),
// reporting drags through OnSeekChangeListener.
package com.warkiz.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class IndicatorSeekBar extends View {
    private static final String NS = "http://schemas.android.com/apk/res-auto";
    private final float min;
    private final float max;
    private final int ticks;
    private float progress;
    private OnSeekChangeListener listener;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public IndicatorSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Only literal values written on the layout tag are read here. A value set through a style
        // or given as a resource reference is not resolved, so it falls back to 0, 100 or no
        // ticks. The library instead reads these through its styleable attributes.
        min = attrs == null ? 0 : attrs.getAttributeFloatValue(NS, "isb_min", 0);
        max = attrs == null ? 100 : attrs.getAttributeFloatValue(NS, "isb_max", 100);
        ticks = attrs == null ? 0 : attrs.getAttributeIntValue(NS, "isb_ticks_count", 0);
        progress = min;
    }

    public int getProgress() {
        return Math.round(progress);
    }

    public void setProgress(float value) {
        progress = Math.max(min, Math.min(max, snap(value)));
        invalidate();
    }

    public void setOnSeekChangeListener(OnSeekChangeListener listener) {
        this.listener = listener;
    }

    private float snap(float value) {
        if (ticks < 2 || max <= min) return value;
        float step = (max - min) / (ticks - 1);
        return min + Math.round((value - min) / step) * step;
    }

    private int thumbPosition() {
        if (ticks < 2 || max <= min) return 0;
        return Math.round((progress - min) / ((max - min) / (ticks - 1)));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) return false;
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        float fraction = width <= 0 ? 0 : (event.getX() - getPaddingLeft()) / width;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                getParent().requestDisallowInterceptTouchEvent(true);
                if (listener != null) listener.onStartTrackingTouch(this);
                // fall through: the press moves the thumb too
            case MotionEvent.ACTION_MOVE:
                setProgress(min + Math.max(0f, Math.min(1f, fraction)) * (max - min));
                if (listener != null) {
                    SeekParams params = new SeekParams(this);
                    params.progress = getProgress();
                    params.thumbPosition = thumbPosition();
                    listener.onSeeking(params);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (listener != null) listener.onStopTrackingTouch(this);
                return true;
            default:
                return true;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float left = getPaddingLeft(), right = getWidth() - getPaddingRight();
        float y = getHeight() / 2f;
        float x = max > min ? left + (right - left) * (progress - min) / (max - min) : left;
        paint.setStrokeWidth(6);
        paint.setColor(Color.LTGRAY);
        canvas.drawLine(left, y, right, y, paint);
        paint.setColor(Color.rgb(0x3F, 0x8C, 0xFF));
        canvas.drawLine(left, y, x, y, paint);
        canvas.drawCircle(x, y, Math.min(getHeight() / 2f, 20), paint);
    }
}
