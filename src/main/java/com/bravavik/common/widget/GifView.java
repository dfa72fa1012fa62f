/*
 * Plays an animated GIF named by the view's android:src as a Movie drawn over the normal image.
 * initView decodes that raw resource once, at construction. The isGifImage attribute or
 * setIsGifImage turns playback on, and the flag is read on each onDraw. Each draw picks the frame
 * for the time elapsed since the first draw, then calls invalidate so drawing continues frame
 * after frame.
 */
package com.bravavik.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Movie;
import android.os.SystemClock;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.bravavik.common.R;

public class GifView extends AppCompatImageView {
    private static final String TAG = "GifView";
    private        Movie   mImageMovie;
    private        boolean mIsGifImage;
    private        long    movieStart;
    /**
     * The platform attribute namespace, used to read src directly from the XML attribute set.
     */
    private static final String androidNameSpace = "http://schemas.android.com/apk/res/android";


    public GifView(Context context) {
        this(context, null);
    }

    public GifView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GifView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    public void setIsGifImage(boolean isGifImage) {
        this.mIsGifImage = isGifImage;
    }


    private void initView(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.GifView);
        mIsGifImage = typedArray.getBoolean(R.styleable.GifView_isGifImage, false);
        typedArray.recycle();
        //获取src指定的gif图片资源id
        int id = attrs != null ? attrs.getAttributeResourceValue(androidNameSpace, "src", 0) : 0;
        if (id != 0) {
            mImageMovie = Movie.decodeStream(getResources().openRawResource(id));
        }
    }

    private void onDrawGif(Canvas canvas) {
        // Uptime since boot, not thread CPU time, drives the animation, so frame timing follows
        // elapsed time regardless of how busy the UI thread is.
        long curTime = SystemClock.uptimeMillis();
        // A movieStart of 0 means not started, so the first drawn frame fixes the start time.
        if (0 == movieStart) {
            movieStart = curTime;
        }
        if (mImageMovie != null) {
            int duration = mImageMovie.duration();
            // 单帧图片的时长为0，此时固定显示第一帧
            int relTime = duration > 0 ? (int) ((curTime - movieStart) % duration) : 0;
            mImageMovie.setTime(relTime);
            mImageMovie.draw(canvas, 0, 0);
            // Requesting another draw from inside drawing keeps the animation advancing as long as
            // the view is drawn.
            invalidate();
        }
    }


    @Override
    protected void onDraw(Canvas canvas) {
        // The regular image is drawn first, so the movie frame is painted over it from the
        // top-left corner.
        super.onDraw(canvas);
        if (mIsGifImage) {
            onDrawGif(canvas);
        }
    }
}
