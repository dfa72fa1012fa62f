/*
 * Decodes a GIF with android.graphics.Movie and redraws it every frame, taking the frame time from
 * uptime since movieStart. setMovieResource resets the clock. setPaused freezes
 * currentAnimationTime and, on resume, moves movieStart back by it. onDraw keeps asking for frames
 * only while playing.
 */
package com.norbenia.projectframe.widget.image;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Movie;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import java.io.InputStream;

/**
 * Plays an animated GIF from a raw resource, scaled to fit the view; it can be paused and resumed
 * where it stopped.
 */
public class GifView extends View {
    private Movie movie;
    /**
     * Uptime in ms at which the animation's time 0 falls; 0 means not started yet, and onDraw sets
     * it on the next frame.
     */
    private long movieStart;
    /**
     * Offset into the animation last drawn, in ms; it stays fixed while paused.
     */
    private int currentAnimationTime;
    private boolean paused;

    public GifView(Context context) {
        super(context);
    }

    public GifView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GifView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setMovieResource(int rawId) {
        try (InputStream in = getResources().openRawResource(rawId)) {
            movie = Movie.decodeStream(in);
        } catch (Exception e) {
            // A read failure leaves no movie, so onDraw draws nothing.
            movie = null;
        }
        movieStart = 0;
        currentAnimationTime = 0;
        requestLayout();
        invalidate();
    }

    /**
     * Length of one run of the animation in milliseconds, 0 when there is none.
     */
    public int getMovieDur() {
        return movie == null ? 0 : movie.duration();
    }

    public void setPaused(boolean paused) {
        this.paused = paused;
        if (!paused) {
            // Moving the start back by the last offset resumes at the same frame: paused at 700 ms
            // and resumed at uptime 50000, the start becomes 49300.
            movieStart = SystemClock.uptimeMillis() - currentAnimationTime;
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (movie == null || movie.width() == 0 || movie.height() == 0) {
            return;
        }
        if (!paused) {
            long now = SystemClock.uptimeMillis();
            if (movieStart == 0) {
                movieStart = now;
            }
            // A GIF that reports 0 duration loops over 1000 ms, so the modulo never divides by
            // zero.
            int duration = movie.duration() == 0 ? 1000 : movie.duration();
            currentAnimationTime = (int) ((now - movieStart) % duration);
        }
        movie.setTime(currentAnimationTime);
        // The smaller ratio fits the whole frame: a 200x100 GIF in a 400x400 view scales by 2, is
        // drawn 400x200 and is shifted 100 down.
        float scale = Math.min((float) getWidth() / movie.width(), (float) getHeight() / movie.height());
        canvas.save();
        canvas.translate((getWidth() - movie.width() * scale) / 2f, (getHeight() - movie.height() * scale) / 2f);
        canvas.scale(scale, scale);
        movie.draw(canvas, 0, 0);
        canvas.restore();
        if (!paused) {
            // Asks for the next frame at the next display refresh; while paused no frame is asked
            // for, so the last one stays.
            postInvalidateOnAnimation();
        }
    }
}
