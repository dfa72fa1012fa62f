/*
 * Plots a rolling line of integer samples: offer appends values to a bounded queue and asks for a
 * redraw, and onDraw copies the queue and joins the points left to right, oldest first. Capacity
 * is heart_hz times heart_show_seconds, 200 by default, and each value is scaled so heart_min sits
 * on the bottom edge and heart_max on the top.
 */
package com.bravavik.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.bravavik.common.R;

import java.util.ArrayDeque;

/**
 * A scrolling wave (breath, heartbeat) of the last samples offered, scaled between heart_min and
 * heart_max.
 */
public class HeartView extends View {

    private final ArrayDeque<Integer> samples = new ArrayDeque<>();
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private final int capacity;
    private final int min;
    private final int max;

    public HeartView(Context context) {
        this(context, null);
    }

    public HeartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.HeartView);
        linePaint.setColor(ta.getColor(R.styleable.HeartView_heart_color, Color.RED));
        linePaint.setStrokeWidth(ta.getDimension(R.styleable.HeartView_heart_line_border, 2 * context.getResources().getDisplayMetrics().density));
        min = ta.getInt(R.styleable.HeartView_heart_min, -100);
        max = ta.getInt(R.styleable.HeartView_heart_max, 100);
        capacity = ta.getInt(R.styleable.HeartView_heart_hz, 20) * ta.getInt(R.styleable.HeartView_heart_show_seconds, 10);
        ta.recycle();
        linePaint.setStyle(Paint.Style.STROKE);
    }

    /**
     * Appends the samples; the oldest drop out once the view holds its seconds of them.
     */
    public void offer(int[] data) {
        // Locked so a call from another thread cannot change the queue while onDraw copies it;
        // postInvalidate asks for the redraw from any thread.
        synchronized (samples) {
            for (int value : data) {
                samples.addLast(value);
                while (samples.size() > capacity) {
                    samples.removeFirst();
                }
            }
        }
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Integer[] snapshot;
        synchronized (samples) {
            snapshot = samples.toArray(new Integer[0]);
        }
        // A line needs two points, and equal min and max would divide by zero below; a capacity of
        // 1 also stops here because the queue then holds one sample at most.
        if (snapshot.length < 2 || max == min) {
            return;
        }
        path.reset();
        // The spacing fits a full queue exactly across the width; with fewer samples the line ends
        // short of the right edge.
        float step = getWidth() / (float) (capacity - 1);
        int i = 0;
        for (int value : snapshot) {
            // With min -100, max 100 and height 200, value 0 gives 200 - 100 * 200 / 200 = 100,
            // the middle; values outside the range land outside the view.
            float y = getHeight() - (value - min) * getHeight() / (float) (max - min);
            if (i == 0) {
                path.moveTo(0, y);
            } else {
                path.lineTo(i * step, y);
            }
            i++;
        }
        canvas.drawPath(path, linePaint);
    }
}
