/*
 * Draws a filled circle with a round-capped arc on top that sweeps clockwise from 12 o'clock in
 * proportion to progress over maximum. Both values are stored multiplied by UNIT. setProgress
 * animates the drawn value from 0 to the new target and redraws on each frame. onSizeChanged sizes
 * the circle to the smaller side.
 */
package com.bravavik.common.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AnticipateOvershootInterpolator;

import androidx.annotation.Nullable;

import com.bravavik.common.R;
import com.bravavik.common.utils.DensityUtils;

/**
 * 自定义环形ProgressBar
 */
public class CircleProgressBar extends View {
    /**
     * Scale factor applied to progress and maximum so the animated int moves in fine steps; the
     * default maximum is 100 * 10000 = 1,000,000.
     */
    private static final int UNIT = 10000;
    private int width, centerPoint,mCurrProgress,mProgress,mMaxProgress;
    private int mCircleStrokeWidth;
    private Paint mArcPaint, mPaint;
    private RectF mRectF;
    //进度前景颜色
    private int progressColor;
    private ValueAnimator mAnimator;


    public CircleProgressBar(Context context) {
        this(context,null);
    }

    public CircleProgressBar(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleProgressBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }


    private void init(Context mContext){
        mMaxProgress = 100 * UNIT;
        mCircleStrokeWidth = DensityUtils.dip2px(mContext,3f);

        mPaint = new Paint();
        mPaint.setColor(mContext.getResources().getColor(R.color.color_white));
        mPaint.setAntiAlias(true);
        mPaint.setStyle(Paint.Style.FILL);  //实心

        mArcPaint = new Paint();
        mArcPaint.setColor(mContext.getResources().getColor(R.color.app_main_color));
        mArcPaint.setAntiAlias(true);
        mArcPaint.setStrokeWidth(mCircleStrokeWidth);
        mArcPaint.setStyle(Paint.Style.STROKE);
        mArcPaint.setStrokeCap(Paint.Cap.ROUND);

        mRectF = new RectF();
    }


    private void startAnimation(){
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        // Cancelling the running animator first keeps two animators from writing mCurrProgress at
        // the same time.
        ValueAnimator animator = ValueAnimator.ofInt(mCurrProgress, mProgress);
        mAnimator = animator;
        // This interpolator first dips below the start value and then overshoots the target before
        // settling on it.
        animator.setInterpolator(new AnticipateOvershootInterpolator());
        animator.addUpdateListener(animation -> {
            int curValue = (int) animation.getAnimatedValue();
            if (mCurrProgress != curValue) {
                mCurrProgress = curValue;
                invalidate();
            }
        });
        animator.setDuration(1000);
        animator.start();
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        //背景色圆
        canvas.drawCircle(centerPoint, centerPoint, centerPoint, mPaint);
        // The sweep is 360 times the fraction of progress over maximum. For example, progress 40
        // of 100 gives 360 * 400000 / 1000000 = 144 degrees.
        canvas.drawArc(mRectF, -90, 360 * (mCurrProgress / (float) mMaxProgress), false, mArcPaint);
    }

    /**
     * 当控件的大小发生变化时回调这个方法
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (w == h) {
            width = w;
        } else {
            // The circle fits the smaller side, so in a non-square view it sits at the top-left.
            width = Math.min(w, h);
        }
        centerPoint = width/2;

        int sw = mCircleStrokeWidth/2;
        // Insetting the arc bounds by half the stroke width keeps the whole stroke inside the
        // circle's square.
        mRectF.left = mRectF.top = sw;
        mRectF.right = mRectF.bottom = width - sw;
    }

    /**
     * 设置最大进度
     * @param MaxProgress 进度
     */
    public void setMaxProgress(int MaxProgress){
        // Takes effect on the next draw, since no redraw is requested here.
        this.mMaxProgress = MaxProgress * UNIT;
    }

    /**
     * 设置进度
     * @param Progress 进度
     */
    public void setProgress(int Progress){
        this.mProgress = Progress  * UNIT;
        // Each call restarts the sweep from 0 instead of from the value currently shown.
        mCurrProgress = 0;
        startAnimation();
    }

}
