/*
 * Draws a horizontal seek bar as a View: a rounded background track that is one colour or a
 * gradient built from a colour array, a filled bar from the start to the current position, and a
 * thumb that is either a drawable or a rectangle or circle. The position is held as a 0..1
 * fraction of the padded track and is mapped to barMin..barMax only when read or set through the
 * public methods. onDraw records the thumb centre and the view width, and the touch code relies on
 * those values, so touches are judged against the last drawn frame. Drags change progress directly
 * in onTouchEvent, taps go through a GestureDetector to TapListener, and both report to an
 * optional OnProgressChangeListener.
 */
package com.bravavik.common.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;

import com.bravavik.common.R;
import com.bravavik.common.utils.ColorGradient;

public class ColorSeekBar extends View {

    /**
     * Bundle keys used by onSaveInstanceState and onRestoreInstanceState; the first wraps the View
     * superclass state, the second holds the progress fraction.
     */
    private final String KEY_STATE_PRESENT = "present_state";
    private final String KEY_PROGRESS_PRESENT = "present_progress";
    private final Context mContext;
    /**
     * Set in onMeasure from the layout padding; the track runs from paddingStart to the width
     * minus paddingEnd.
     */
    private float paddingStart;
    /**
     * Thumb centre x in pixels, written by drawStroke on each draw and read by judgeCanDrag, so it
     * stays 0 until the first draw.
     */
    private float strokeX;

    /**
     * Callbacks for progress changes; fromUser is true for drags and taps and false for
     * setProgress.
     */
    public interface OnProgressChangeListener {
        void onProgressChanged(ColorSeekBar seekBar, float progress, boolean fromUser);

        void onStartTrackingTouch(ColorSeekBar seekBar);

        void onStopTrackingTouch(ColorSeekBar seekBar);
    }

    private final int DEFAULT_STROKE_SIZE = 16;
    private final int DEFAULT_BAR_HEIGHT = 30;

    private float paddingEnd;
    /**
     * View width captured in onDraw and used as the full width when a touch x is converted to a
     * fraction.
     */
    private float canvasWidth;

    /**
     * Range that the 0..1 barProgress maps onto; the attribute defaults are 0 to 100.
     */
    private float barMax;
    private float barMin;
    /**
     * 实时进度
     */
    private float barProgress = 0.0f;

    /**
     * 0 draws a rectangular thumb; any other value draws a circle.
     */
    private int barStrokeShape;
    private int barStrokeHeight;
    private int barStrokeWidth;
    private int barStrokeColor;
    /**
     * When true and the background is a gradient, drawStroke recolours a non-drawable thumb with
     * the gradient colour at its position.
     */
    private boolean barStrokeColorChange;
    /**
     * 滑块，也就是游标
     */
    private Drawable barStrokePic;

    private int barColor;
    /**
     * 进度宽度
     */
    private int barColumnSize;

    private int barBgHeight;
    /**
     * 背景色
     */
    private int barBgColor;
    /**
     * 背景色渐变
     */
    private boolean barBgUseMultiColor;
    private int[] barBgColors;
    private float[] barBgColorPositions;
    private int barBorderSize;
    private int barBorderColor;

    private Paint barBgPaint;
    private Paint barPaint;
    private Paint barStrokePaint;
    private Paint barBorderPaint;

    /**
     * Samples colours from barBgColors at a fraction; built in initData with the same colours and
     * stops as the drawn gradient.
     */
    private ColorGradient colorPickUtil;
    private GestureDetector mDetector;

    /**
     * 是否可以拖动，防止在非滑块位置上操作
     */
    private boolean mCanDrag = false;
    /**
     * 本次触摸是否拖动过
     */
    private boolean touchMoved = false;
    /**
     * Last value sent to onProgressChanged during a drag; -1 makes the first drag step report, and
     * repeats of the same value are skipped.
     */
    private float lastProgress = -1f;
    private OnProgressChangeListener mOnProgressChangeListener;

    /**
     * Converts dp to pixels with the display density, truncating; 30 dp at density 2 gives 60.
     */
    private int dp2px(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getContext().getResources().getDisplayMetrics());
    }

    public ColorSeekBar(Context context) {
        this(context, null);
    }

    /**
     * The order matters: initData needs barBgColors from initAttrs, and initPaints uses sizes and
     * colours that initAttrs reads.
     */
    public ColorSeekBar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initAttrs(attrs);
        initPaints();
        initData();
    }

    public ColorSeekBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initAttrs(attrs);
        initPaints();
        initData();
    }

    /**
     * Places the thumb at paddingStart plus the track width times barProgress and stores that x in
     * strokeX. A 500 px canvas with 20 px padding on each side and progress 0.25 gives 20 + 460 *
     * 0.25 = 135.
     */
    private void drawStroke(Canvas canvas, float centerY) {
        float bgWidth = (canvas.getWidth() - paddingStart - paddingEnd);
        strokeX = paddingStart + bgWidth * barProgress;
        if (barStrokePic != null) {
            int height = barStrokePic.getIntrinsicHeight();
            int width = barStrokePic.getIntrinsicWidth();
            // getIntrinsicWidth/Height return -1 for drawables without a size. The 16 px fallback
            // is used both to size the bitmap and to centre the thumb.
            height = height == -1 ? 16 : height;
            width = width == -1 ? 16 : width;
            // The drawable is rendered into a new bitmap on each draw, with an alpha-capable
            // config unless the drawable reports itself opaque, then drawn centred on the thumb
            // position.
            Bitmap bitmap = Bitmap.createBitmap(width,
                    height,
                    barStrokePic.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565);
            barStrokePic.setBounds(0, 0, width, height);
            barStrokePic.draw(new Canvas(bitmap));
            canvas.drawBitmap(bitmap, strokeX - width * 1.0f / 2,
                    centerY - height * 1.0f / 2, barStrokePaint);
        } else {
            // barStrokeColor is overwritten here, so the sampled colour stays until the next draw
            // or setProgress.
            if (barBgUseMultiColor && barStrokeColorChange) {
                barStrokeColor = colorPickUtil.getColorAt(barProgress, 1);
            }
            barStrokePaint.setColor(barStrokeColor);
            if (barStrokeShape == 0) {
                float bottom = barStrokeHeight * 1.0f / 2;
                float top = -bottom;
                float left = -barStrokeWidth * 1.0f / 2;
                float right = -left;
                canvas.drawRect(strokeX + left, centerY + top, strokeX + right, centerY + bottom, barStrokePaint);
            } else {
                // The circle's diameter is the smaller of the two stroke sizes; with the 8 px
                // defaults the radius is 4.
                float radius = barStrokeHeight < barStrokeWidth ? barStrokeHeight : barStrokeWidth;
                canvas.drawCircle(strokeX, centerY, radius * 1.0f / 2, barStrokePaint);
            }
        }
    }

    /**
     * Draws the filled part as a rectangle from the start to the thumb, with a circle at each end
     * for rounded caps. In gradient mode the fill is transparent, so only the gradient background
     * shows.
     */
    private void drawBar(Canvas canvas, float centerY) {
        final float radius = barColumnSize * 1.0f / 2;
        if (barBgUseMultiColor) {
            barPaint.setColor(Color.TRANSPARENT);
        } else {
            barPaint.setColor(barColor);
        }
        canvas.drawCircle(paddingStart, centerY, radius, barPaint);
        canvas.drawRect(paddingStart, centerY - radius, paddingStart +
                (canvas.getWidth() - paddingStart - paddingEnd) * barProgress, centerY + radius, barPaint);
        canvas.drawCircle(paddingStart + (canvas.getWidth() - paddingStart - paddingEnd) * barProgress, centerY, radius, barPaint);
    }

    /**
     * Draws the full track the same way, with caps centred on both padded edges. In gradient mode
     * a new LinearGradient spanning the padded track is made on every draw, clamped beyond its
     * ends.
     */
    private void drawBg(Canvas canvas, float centerY) {
        float radius = barBgHeight * 1.0f / 2;
        if (barBgUseMultiColor) {
            LinearGradient linearGradient = new LinearGradient(paddingStart, centerY - radius,
                    canvas.getWidth() - paddingEnd, centerY + radius,
                    barBgColors, barBgColorPositions,
                    Shader.TileMode.CLAMP);
            barBgPaint.setShader(linearGradient);
        } else {
            barBgPaint.setColor(barBgColor);
        }
        canvas.drawCircle(paddingStart, centerY, radius, barBgPaint);
        canvas.drawRect(paddingStart, centerY - radius,
                canvas.getWidth() - paddingEnd, centerY + radius, barBgPaint);
        canvas.drawCircle(canvas.getWidth() - paddingEnd, centerY, radius, barBgPaint);
    }

    /**
     * Maps the stored fraction back to the user range; with min 0 and max 100, a fraction of 0.42
     * returns 42.
     */
    public float getProgress() {
        return barProgress * (barMax - barMin) + barMin;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // initPaints only creates paints that are still null, so after the constructor this call
        // changes nothing.
        initPaints();
        // Recorded here for the touch handlers, which have no canvas.
        canvasWidth = getWidth();
        final float centerY = getHeight() * 1.0f / 2;
        canvas.save();
        drawBg(canvas, centerY);
        drawBar(canvas, centerY);
        // The call order sets the layering: background, then fill, then the thumb on top.
        drawStroke(canvas, centerY);
        canvas.restore();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        paddingStart = getPaddingStart() * 1.0f;
        paddingEnd = getPaddingEnd() * 1.0f;
         // A height that the parent does not fix becomes an exact 30 dp; the width is left to the
         // incoming spec.
         int size = MeasureSpec.getSize(heightMeasureSpec);
        int mode = MeasureSpec.getMode(heightMeasureSpec);
        if(mode==MeasureSpec.UNSPECIFIED|| mode==MeasureSpec.AT_MOST){
            size = dp2px(30);
            mode = MeasureSpec.EXACTLY;
        }
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(size,mode);
        setMeasuredDimension(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        // Accepts both the Bundle produced by onSaveInstanceState and a plain superclass state;
        // only the progress fraction is restored, not min, max or colours.
        Parcelable superState = state;
        if (state instanceof Bundle) {
            Bundle bundle = (Bundle) state;
            barProgress = bundle.getFloat(KEY_PROGRESS_PRESENT);
            superState = bundle.getParcelable(KEY_STATE_PRESENT);
        }
        super.onRestoreInstanceState(superState);
    }

    @Nullable
    @Override
    protected Parcelable onSaveInstanceState() {
        // Wraps the superclass state so that onRestoreInstanceState can unwrap it before passing
        // it back up.
        Parcelable parcelable = super.onSaveInstanceState();
        Bundle bundle = new Bundle();
        bundle.putParcelable(KEY_STATE_PRESENT, parcelable);
        bundle.putFloat(KEY_PROGRESS_PRESENT, barProgress);
        return bundle;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        super.onTouchEvent(event);
        // Only ACTION_DOWN breaks out of the switch; it reaches the shared tail below, so the
        // gesture detector still sees the down event it needs to recognise a tap.
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Every press reports a start, whether or not it lands near the thumb.
                touchMoved = false;
                judgeCanDrag(event);
                if (mOnProgressChangeListener != null) {
                    mOnProgressChangeListener.onStartTrackingTouch(this);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // Presses that began away from the thumb do not move it, but their moves still go
                // to the detector.
                if (!mCanDrag) {
                    mDetector.onTouchEvent(event);
                    invalidate();
                    return true;
                }
                // Progress is stored as a 0..1 fraction of the padded track. It is clamped, so
                // dragging past either edge keeps getProgress within barMin..barMax.
                barProgress = Math.max(0f, Math.min(1f,
                        (event.getX() - paddingStart) / (canvasWidth - paddingStart - paddingEnd)));
                // Compared against the mapped value, so a drag held past an end, where the
                // fraction stays clamped, reports once rather than on every move.
                if (mOnProgressChangeListener != null && getProgress() != lastProgress) {
                    mOnProgressChangeListener.onProgressChanged(this, getProgress(), true);
                    lastProgress = getProgress();
                }
                touchMoved = true;
                mDetector.onTouchEvent(event);
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // A stop is reported here only after a drag moved the thumb; taps report theirs
                // from TapListener.
                if (mOnProgressChangeListener != null && touchMoved) {
                    mOnProgressChangeListener.onStopTrackingTouch(this);
                }
                mDetector.onTouchEvent(event);
                invalidate();
                return true;
            default:
                mDetector.onTouchEvent(event);
                invalidate();
                return true;
        }
        mDetector.onTouchEvent(event);
        invalidate();
        return true;
    }

    /**
     * Changing the range keeps the fraction, so the thumb stays put while getProgress returns a
     * new value.
     */
    public void setMax(float barMax) {
        this.barMax = barMax;
        postInvalidate();
    }

    public void setMin(float barMin) {
        this.barMin = barMin;
        postInvalidate();
    }

    public void setOnProgressChangeListener(OnProgressChangeListener onProgressChangeListener) {
        this.mOnProgressChangeListener = onProgressChangeListener;
    }

    /**
     * Clamps to barMin..barMax before converting; with range 0..100, 150 becomes 100 and a
     * fraction of 1. The listener gets the clamped value with fromUser false, and postInvalidate
     * lets this run off the UI thread.
     */
    public void setProgress(float progress) {
        if (progress < barMin) {
            progress = barMin;
        }
        if (progress > barMax) {
            progress = barMax;
        }
        barProgress = (progress - barMin) * 1.0f / (barMax - barMin);
        // Refreshes the stored thumb colour from the gradient at the new fraction.
        barStrokeColor = colorPickUtil.getColorAt(barProgress, 100);
        if (mOnProgressChangeListener != null) {
            mOnProgressChangeListener.onProgressChanged(this, progress, false);
        }
        postInvalidate();
    }

    /**
     * Multiplier on the thumb width that sets how far from the thumb a press may land and still
     * drag it.
     */
    private static final float D_DISTANCE = 10f;

    /**
     * A press grabs the thumb when it lies within ten thumb widths of the drawn centre
     * horizontally; with the 8 px default that is 80 px either side.
     */
    private void judgeCanDrag(MotionEvent event) {
        mCanDrag = getDistance(event.getX()) <= barStrokeWidth * D_DISTANCE;
    }

    private float getDistance(float x) {
        return Math.abs(x - strokeX);
    }

    /**
     * Reads the colour array named by colorSeeds, or seekbar_bg_colors when the attribute is
     * absent; entries without a value fall back to color_dddddd.
     */
    private int[] getColors(TypedArray mTypedArray) {
        int arrayId = mTypedArray.getResourceId(R.styleable.ColorSeekBar_colorSeeds, 0);
        arrayId = arrayId == 0 ? R.array.seekbar_bg_colors : arrayId;
        TypedArray ta = mContext.getResources().obtainTypedArray(arrayId);
        int len = ta.length();
        int[] colorIntArray = new int[len];
        for (int i = 0; i < len; i++) {
            colorIntArray[i] = ta.getColor(i, mContext.getColor(R.color.color_dddddd));
        }
        // Released only after every entry has been read.
        ta.recycle();
        return colorIntArray;
    }

    private void initPaints() {
        if (barBgPaint == null) {
            barBgPaint = new Paint();
            barBgPaint.setAntiAlias(true);
            barBgPaint.setStrokeCap(Paint.Cap.ROUND);
        }
        if (barPaint == null) {
            barPaint = new Paint();
            barPaint.setAntiAlias(true);
            barPaint.setStrokeCap(Paint.Cap.ROUND);
            barPaint.setStrokeWidth(barColumnSize);
        }
        if (barStrokePaint == null) {
            barStrokePaint = new Paint();
            barStrokePaint.setAntiAlias(true);
            barStrokePaint.setStrokeCap(Paint.Cap.ROUND);
        }
        if (barBorderPaint == null) {
            barBorderPaint = new Paint();
            barBorderPaint.setAntiAlias(true);
            barBorderPaint.setStyle(Paint.Style.STROKE);
            barBorderPaint.setStrokeWidth(barBorderSize);
            barBorderPaint.setColor(barBorderColor);
        }
    }

    /**
     * Dimension defaults are raw pixels, not dp: 6 px for the track and fill, 8 px for each thumb
     * side.
     */
    private void initAttrs(AttributeSet attrs) {
        TypedArray mTypedArray = mContext.obtainStyledAttributes(attrs, R.styleable.ColorSeekBar);
        barBgHeight = mTypedArray.getDimensionPixelSize(R.styleable.ColorSeekBar_barHeight, 6);
        barBgColor = mTypedArray.getColor(R.styleable.ColorSeekBar_barColor, mContext.getResources().getColor(R.color.app_main_color));
        // Read before the recycle below, which must stay the last use of mTypedArray.
        barBgColors = getColors(mTypedArray);
        barBgUseMultiColor = mTypedArray.getBoolean(R.styleable.ColorSeekBar_multiColor, false);

        barColumnSize = mTypedArray.getDimensionPixelSize(R.styleable.ColorSeekBar_colorSeekBarColumnSize, 6);
        barColor = mTypedArray.getColor(R.styleable.ColorSeekBar_colorSeekBarColumnColor, mContext.getColor(R.color.color_ffffff));
        barMax = mTypedArray.getFloat(R.styleable.ColorSeekBar_max, 100.0f);
        barMin = mTypedArray.getFloat(R.styleable.ColorSeekBar_min, 0);
        // The progress attribute is stored as the fraction itself, not mapped through min and max.
        barProgress = mTypedArray.getFloat(R.styleable.ColorSeekBar_progress, 0);

        barStrokeShape = mTypedArray.getInt(R.styleable.ColorSeekBar_strokeShape, 0);

        barStrokeHeight = mTypedArray.getDimensionPixelSize(R.styleable.ColorSeekBar_strokeHeight, DEFAULT_STROKE_SIZE / 2);
        barStrokeWidth = mTypedArray.getDimensionPixelSize(R.styleable.ColorSeekBar_strokeWidth, DEFAULT_STROKE_SIZE / 2);
        barStrokeColor = mTypedArray.getColor(R.styleable.ColorSeekBar_strokeColor, mContext.getColor(R.color.color_ffffff));
        barStrokePic = mTypedArray.getDrawable(R.styleable.ColorSeekBar_strokePic);
        barStrokeColorChange = mTypedArray.getBoolean(R.styleable.ColorSeekBar_strokeColorChange, false);

        barBorderSize = mTypedArray.getDimensionPixelSize(R.styleable.ColorSeekBar_barBorderWidth, 0);
        barBorderColor = mTypedArray.getColor(R.styleable.ColorSeekBar_barBorderColor, mContext.getColor(R.color.color_dddddd));

        mTypedArray.recycle();
    }

    /**
     * Spaces the gradient stops evenly from 0 to 1; three colours give 0, 0.5 and 1.
     */
    private void initData() {
        mDetector = new GestureDetector(mContext, new TapListener());

        int len = barBgColors.length;
        barBgColorPositions = new float[len];
        for (int i = 0; i < len; i++) {
            barBgColorPositions[i] = 1.0f / (len - 1) * i;
        }

        colorPickUtil = new ColorGradient(barBgColors, barBgColorPositions);
    }

    /**
     * Receives taps forwarded from onTouchEvent; unlike a drag, a tap moves the thumb even when
     * the press was not near it.
     */
    private class TapListener extends GestureDetector.SimpleOnGestureListener {

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            // A tap maps to a clamped 0..1 fraction of the padded track, the same as a drag.
            // onStopTrackingTouch also fires here, so a tap without movement still gets a start
            // and a stop callback.
            barProgress = Math.max(0f, Math.min(1f,
                    (e.getX() - paddingStart) / (canvasWidth - paddingStart - paddingEnd)));
            if (mOnProgressChangeListener != null) {
                mOnProgressChangeListener.onProgressChanged(ColorSeekBar.this, getProgress(), true);
                mOnProgressChangeListener.onStopTrackingTouch(ColorSeekBar.this);
            }
            return true;
        }
    }

}
