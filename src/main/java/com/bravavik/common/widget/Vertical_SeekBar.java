/*
 * A vertical slider drawn as a gray track with a blue fill rising from the bottom; its progress
 * runs from 0 at the bottom to 100 at the top. Touches set the progress from the finger's height
 * and report it to one listener: start on press, progress on move, and progress then stop on lift.
 */
package com.bravavik.common.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A vertical slider from 0 (bottom) to 100 (top).
 */
public class Vertical_SeekBar extends View {

    public interface SeekBarSlideListener {
        void onStart(Vertical_SeekBar slideView, int progress);

        void onProgress(Vertical_SeekBar slideView, int progress);

        void onStop(Vertical_SeekBar slideView, int progress);
    }

    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int progress;
    private SeekBarSlideListener listener;

    public Vertical_SeekBar(Context context) {
        this(context, null);
    }

    public Vertical_SeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        trackPaint.setColor(Color.LTGRAY);
        fillPaint.setColor(Color.rgb(0x3f, 0x8c, 0xff));
    }

    public void setOnSlideChangeListener(SeekBarSlideListener listener) {
        this.listener = listener;
    }

    public void setProgress(int progress) {
        // Values outside 0 to 100 are clamped, so a finger dragged past either end stops at the
        // limit.
        this.progress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    public int getProgress() {
        return progress;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawRect(0, 0, getWidth(), getHeight(), trackPaint);
        // The fill's top is height * (100 - progress) / 100: progress 75 on a 200 px view starts
        // the fill at y = 50.
        canvas.drawRect(0, getHeight() * (100 - progress) / 100f, getWidth(), getHeight(), fillPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Skipped while the view has no height, which would divide by zero.
        if (getHeight() > 0) {
            // Height 200 and y = 50 give (200 - 50) * 100 / 200 = 75.
            setProgress(Math.round((getHeight() - event.getY()) * 100 / getHeight()));
        }
        if (listener != null) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    listener.onStart(this, progress);
                    break;
                case MotionEvent.ACTION_MOVE:
                    listener.onProgress(this, progress);
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    listener.onProgress(this, progress);
                    listener.onStop(this, progress);
                    break;
                default:
                    break;
            }
        }
        return true;
    }
}
