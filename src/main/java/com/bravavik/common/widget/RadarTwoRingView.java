/*
 * Draws two concentric ring outlines in the top-left square whose side is the smaller of the
 * view's width and height. Colours and widths come from the RadarTwoRingView styleable, with the
 * app main colour as the default. The outer ring is inset by half its stroke so the stroke stays
 * inside the square, and the inner ring sits a further dp2px(7) in. Paints are rebuilt from the
 * fields on every onDraw, so values changed through the setters apply on the next draw.
 */
package com.bravavik.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.bravavik.common.R;
import com.bravavik.common.utils.DensityUtils;

public class RadarTwoRingView extends View {
    private Paint outsidePaint;
    private Paint insidePrint;
    private int viewAreaWidth;
    private int viewAreaHeight;
    private int outsideStrokeColor;
    private float outsideStrokeWidth;
    private int insideStrokeColor;
    private float insideStrokeWidth;
    private Context mContext;

    public RadarTwoRingView(Context context) {
        this(context, null);
    }

    public RadarTwoRingView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RadarTwoRingView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    private void initView(Context context, @Nullable AttributeSet attrs) {
        mContext = context;
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.RadarTwoRingView);
        outsideStrokeColor = ta.getColor(R.styleable.RadarTwoRingView_outside_color,
                ContextCompat.getColor(context, R.color.app_main_color));
        outsideStrokeWidth = ta.getDimension(R.styleable.RadarTwoRingView_width,  DensityUtils.dp2px(context, 1));

        insideStrokeColor = ta.getColor(R.styleable.RadarTwoRingView_inside_color,
               ContextCompat.getColor(context, R.color.app_main_color));
        // Both widths read the same RadarTwoRingView_width attribute and differ only in their
        // defaults of 1 and 2 dp, so one XML value sets both.
        insideStrokeWidth = ta.getDimension(R.styleable.RadarTwoRingView_width,  DensityUtils.dp2px(context, 2));
        ta.recycle();
    }

    private void setPaint() {
        outsidePaint = new Paint();
        outsidePaint.setAntiAlias(true);
        outsidePaint.setStyle(Paint.Style.STROKE);
        outsidePaint.setColor(outsideStrokeColor);
        outsidePaint.setStrokeWidth(outsideStrokeWidth);

        insidePrint = new Paint();
        insidePrint.setAntiAlias(true);
        insidePrint.setStyle(Paint.Style.STROKE);
        insidePrint.setColor(insideStrokeColor);
        insidePrint.setStrokeWidth(insideStrokeWidth);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // The size is read after each layout for onDraw to use.
        viewAreaWidth = getWidth();
        viewAreaHeight = getHeight();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        setPaint();
        // A 200 × 300 view gives radius 100, and both circles are centred at (100, 100). With a 2
        // px outer stroke, the outer circle's radius is 99.
        float radius = Math.min(viewAreaWidth,viewAreaHeight)*1.0f/2;
        canvas.drawCircle(radius,radius,radius - outsideStrokeWidth /2,outsidePaint);
        // The inner ring's outer stroke edge lies dp2px(7) inside the square's edge.
        canvas.drawCircle(radius,radius,radius - DensityUtils.dp2px(mContext,7) - insideStrokeWidth /2,insidePrint);

    }

    /**
     * Setters only store the value and do not call invalidate, so a change shows on the next
     * redraw.
     */
    public void setOutsideStrokeColor(int outsideStrokeColor) {
        this.outsideStrokeColor = outsideStrokeColor;
    }

    /**
     * Widths passed here are converted with DensityUtils.dp2px. The attribute values read by
     * getDimension are already in pixels.
     */
    public void setOutsideStrokeWidth(int outsideStrokeWidth) {
        this.outsideStrokeWidth = DensityUtils.dp2px(mContext,outsideStrokeWidth);
    }

    public void setInsideStrokeColor(int insideStrokeColor) {
        this.insideStrokeColor = insideStrokeColor;
    }

    public void setInsideStrokeWidth(int insideStrokeWidth) {
        this.insideStrokeWidth = DensityUtils.dp2px(mContext,insideStrokeWidth);
    }
}
