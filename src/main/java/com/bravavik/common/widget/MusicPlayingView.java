/*
 * Animates a row of sum bars: start posts a self-repeating tick that bumps a frame counter and
 * redraws every speed milliseconds, and onDraw derives each bar's height from a sine of the frame
 * with a per-bar offset. stop removes the pending tick and the bars settle at 30 percent height.
 */
package com.bravavik.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.bravavik.common.R;

/**
 * Bars that jump while a song plays (start) and rest when it stops.
 */
public class MusicPlayingView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int sum;
    private final int speed;
    private boolean playing;
    private int frame;

    /**
     * Reposts itself only while playing, so clearing the flag ends the chain.
     */
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            frame++;
            invalidate();
            if (playing) {
                postDelayed(this, speed);
            }
        }
    };

    public MusicPlayingView(Context context) {
        this(context, null);
    }

    public MusicPlayingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.MusicPlayingView);
        paint.setColor(ta.getColor(R.styleable.MusicPlayingView_chord_color, Color.GRAY));
        sum = Math.max(1, ta.getInt(R.styleable.MusicPlayingView_chord_sum, 4));
        speed = ta.getInt(R.styleable.MusicPlayingView_chord_speed, 150);
        ta.recycle();
    }

    public void setPointColor(int colorRes) {
        paint.setColor(ContextCompat.getColor(getContext(), colorRes));
        invalidate();
    }

    public void start() {
        // The guard keeps a second tick chain from starting, which would advance the frames twice
        // as fast.
        if (!playing) {
            playing = true;
            post(tick);
        }
    }

    public void stop() {
        playing = false;
        removeCallbacks(tick);
        invalidate();
    }

    public boolean isPlaying() {
        return playing;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Bars and the gaps between them share one cell width: 4 bars use 7 cells, so a 70 px view
        // gives 10 px bars at x = 0, 20, 40 and 60.
        float cell = getWidth() / (float) (sum * 2 - 1);
        for (int i = 0; i < sum; i++) {
            // Height runs from 30 to 100 percent of the view; adding i * 2 to the frame puts
            // neighbouring bars at different points of the wave.
            float level = playing ? 0.3f + 0.7f * Math.abs((float) Math.sin((frame + i * 2) * 0.6)) : 0.3f;
            canvas.drawRect(i * 2 * cell, getHeight() * (1 - level), i * 2 * cell + cell, getHeight(), paint);
        }
    }
}
