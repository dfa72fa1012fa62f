/*
 * Draws a round-capped grey arc with a circular thumb at the current progress, and turns touches
 * on the arc into progress. setProgress clamps the value to 0..max and notifies the listener only
 * when it changes. isUser is false for calls from code and true for touches.
 */
package com.bravavik.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.bravavik.common.R;

/**
 * A seek bar drawn as an arc open at the bottom (arc_open_angle degrees), 0 at the left end and
 * arc_max (100) at the right end.
 */
public class ArcSeekBar extends View {

    public interface OnProgressChangeListener {
        void onProgressChanged(ArcSeekBar seekBar, int progress, boolean isUser);

        void onStartTrackingTouch(ArcSeekBar seekBar);

        void onStopTrackingTouch(ArcSeekBar seekBar);
    }

    private final Paint arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private final int max;
    private final float openAngle;
    private final float arcWidth;
    private int progress;
    private OnProgressChangeListener listener;

    public ArcSeekBar(Context context) {
        this(context, null);
    }

    public ArcSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.ArcSeekBar);
        max = ta.getInt(R.styleable.ArcSeekBar_arc_max, 100);
        progress = ta.getInt(R.styleable.ArcSeekBar_arc_progress, 0);
        openAngle = ta.getFloat(R.styleable.ArcSeekBar_arc_open_angle, 90);
        arcWidth = ta.getDimension(R.styleable.ArcSeekBar_arc_width, 12 * density);
        thumbPaint.setColor(ta.getColor(R.styleable.ArcSeekBar_arc_thumb_color, Color.WHITE));
        ta.recycle();
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeCap(Paint.Cap.ROUND);
        arcPaint.setStrokeWidth(arcWidth);
        arcPaint.setColor(Color.LTGRAY);
    }

    public void setOnProgressChangeListener(OnProgressChangeListener listener) {
        this.listener = listener;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        setProgress(progress, false);
    }

    private void setProgress(int value, boolean isUser) {
        // Clamping happens before the comparison, so setting 150 with max 100 gives 100, which is
        // ignored when progress is already 100.
        int p = Math.max(0, Math.min(max, value));
        if (p != progress) {
            progress = p;
            if (listener != null) {
                listener.onProgressChanged(this, progress, isUser);
            }
            invalidate();
        }
    }

    private float startAngle() {
        // Canvas angles run clockwise from 3 o'clock, so 90 points straight down. With the default
        // 90-degree gap the arc starts at 135 and sweeps 270 degrees, leaving the bottom open
        // evenly on both sides.
        return 90 + openAngle / 2;
    }

    private float sweep() {
        return 360 - openAngle;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The radius leaves one stroke width of margin inside the smaller side, so the stroke and
        // the thumb stay inside the view.
        float r = Math.min(getWidth(), getHeight()) / 2f - arcWidth;
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        oval.set(cx - r, cy - r, cx + r, cy + r);
        canvas.drawArc(oval, startAngle(), sweep(), false, arcPaint);
        // Progress maps linearly onto the sweep: 50 of 100 with the defaults gives 135 + 135 = 270
        // degrees, the top of the arc.
        double angle = Math.toRadians(startAngle() + sweep() * progress / max);
        canvas.drawCircle(cx + (float) (r * Math.cos(angle)), cy + (float) (r * Math.sin(angle)), arcWidth / 2, thumbPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (listener != null) {
                    listener.onStartTrackingTouch(this);
                }
                // A press falls through to the position code below, so touching the arc sets
                // progress at once.
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (listener != null) {
                    listener.onStopTrackingTouch(this);
                }
                // Lifting or cancelling ends tracking without reading the final position, so the
                // last down or move decides the progress.
                return true;
            default:
                break;
        }
        double deg = Math.toDegrees(Math.atan2(event.getY() - getHeight() / 2f, event.getX() - getWidth() / 2f));
        // atan2 gives -180..180 degrees; subtracting the start angle and adding 720 before the
        // modulo keeps the result in 0..360, measured clockwise from the arc's start. A touch at
        // the top (-90) with start 135 gives (-90 - 135 + 720) % 360 = 135.
        float along = (float) ((deg - startAngle() + 720) % 360);
        // Touches in the open gap give a value past the sweep and leave progress unchanged.
        if (along <= sweep()) {
            setProgress(Math.round(along / sweep() * max), true);
        }
        return true;
    }
}
