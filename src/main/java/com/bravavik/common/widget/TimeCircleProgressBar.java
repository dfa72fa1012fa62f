/*
 * Draws a circular countdown made of a filled disc, a remaining-time label and a ring whose sweep
 * grows from the current progress to the maximum. setProgress converts seconds to milliseconds and
 * calls startAnimation, which runs a ValueAnimator for exactly the remaining milliseconds, so the
 * ring fills in real time. Each frame stores the new progress, lowers the seconds label through
 * setTime once a second of wall-clock time has passed, and invalidates so onDraw repaints.
 * Finishing, onPause and detaching all report to the OnFinishListener.
 */
package com.bravavik.common.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.Nullable;

import com.norbenia.projectframe.utils.LogAppUtils;
import com.bravavik.common.R;
import com.bravavik.common.utils.DensityUtils;
import com.bravavik.common.utils.TimeFormatUtils;

public class TimeCircleProgressBar extends View {

    private static final String TAG = "TimeCircleProgressBar";
    private final static int TIME_SECOND = 1_000 ;
    // progress values are kept in milliseconds
    private final static int UNIT = 1_000 ;
    /**
     * Half the square side, used as the centre on both axes and as the disc radius.
     */
    private int centerPoint;
    private Paint mPaint;
    private Paint textPaint;
    private Paint mArcPaint;
    private int progressBgColor;
    private int progressColor;
    /**
     * Current progress in milliseconds, running up to maxProgress * UNIT while animating.
     */
    private int mCurrProgress;
    private RectF mRectF;
    private Rect textRect;
    private String text ;
    private int mCircleStrokeWidth;
    /**
     * Maximum progress in seconds, multiplied by UNIT wherever it meets mCurrProgress.
     */
    private int maxProgress = 100;
    private int width;
    private final Context mContext;
    private ValueAnimator animator;
    private boolean isPlaying =false;
    private OnFinishListener listener;
    private int time;
    /**
     * Wall-clock milliseconds of the last label decrement, compared against TIME_SECOND.
     */
    private long lastTime;

    public TimeCircleProgressBar(Context context) {
        this(context, null);
    }

    public TimeCircleProgressBar(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TimeCircleProgressBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initAttrs(context, attrs);
    }

    private void canvasArc(Canvas canvas) {
        mArcPaint.setColor(progressBgColor);
        canvas.drawArc(mRectF, -90, 360, false, mArcPaint);
        mArcPaint.setColor(progressColor);
        // Sweep is the progress fraction of a full turn. For example, 70000 of 100000 ms gives 252
        // degrees, measured from the top at -90.
        canvas.drawArc(mRectF, -90, mCurrProgress / (float) (maxProgress * UNIT) * 360, false, mArcPaint);
    }

    private void canvasText(Canvas canvas) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        // Uses the bounds measured in setText or setTime to centre the label horizontally. The
        // baseline sits half the text height below centre, which centres the label vertically.
        int x = centerPoint - textRect.width() / 2;
        int y = centerPoint + textRect.height() / 2;
        canvas.drawText(text, x, y, textPaint);
    }

    private void init(Context context, @ColorInt int bgColor, @ColorInt int progressBgColor, @ColorInt int progressColor, float textSize) {
        // onSizeChanged insets the arc rectangle by half this stroke width.
        mCircleStrokeWidth = DensityUtils.dp2px(context, 2f);
        this.progressBgColor = progressBgColor;
        this.progressColor = progressColor;
        mPaint = new Paint();
        mPaint.setColor(bgColor);
        mPaint.setAntiAlias(true);
        mPaint.setStyle(Paint.Style.FILL);
        mArcPaint = new Paint();
        mArcPaint.setColor(progressBgColor);
        mArcPaint.setStyle(Paint.Style.STROKE);
        mArcPaint.setAntiAlias(true);
        mArcPaint.setStrokeCap(Paint.Cap.ROUND);
        mArcPaint.setStrokeWidth(mCircleStrokeWidth);

        textPaint = new Paint();
        textPaint.setColor(progressColor);
        textPaint.setAntiAlias(true);
        textPaint.setStyle(Paint.Style.STROKE);
        textPaint.setStrokeCap(Paint.Cap.ROUND);
        textPaint.setTextSize(textSize);
        mRectF = new RectF();
        textRect = new Rect();
    }

    private void initAttrs(Context context, AttributeSet attrs) {
        // Each attribute falls back to a resource colour, or to a 12dp text size, when the layout
        // omits it.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.TimeCircleProgressBar);
        int bgColor = typedArray.getColor(R.styleable.TimeCircleProgressBar_pb_bg_color, context.getResources().getColor(R.color.color_white));
        int progressBgColor = typedArray.getColor(R.styleable.TimeCircleProgressBar_pb_progress_bg_color, context.getResources().getColor(R.color.time_circle_progress_color));
        int progressColor = typedArray.getColor(R.styleable.TimeCircleProgressBar_pb_color, context.getResources().getColor(R.color.app_main_color));
        float textSize = typedArray.getDimension(R.styleable.TimeCircleProgressBar_pb_text_size, DensityUtils.dp2px(context, 12f));
        init(context, bgColor, progressBgColor, progressColor, textSize);
        typedArray.recycle();

    }

    private void startAnimation() {
        // Removes the old animator's listeners before cancelling it, so the restart neither
        // reports a finish nor keeps writing progress.
        if (animator != null) {
            animator.removeAllListeners();
            animator.removeAllUpdateListeners();
            animator.cancel();
        }
        isPlaying = true;
        // For example, maxProgress 100 and setProgress(40) animate from 40000 to 100000 over the
        // 60000 ms computed below.
        animator = ValueAnimator.ofInt(mCurrProgress, maxProgress * UNIT );
        animator.addUpdateListener(animation -> {
            int progress = (int) animation.getAnimatedValue();
            if (mCurrProgress != progress) {
                mCurrProgress = progress;
                long times = System.currentTimeMillis() ;
                // Updates arrive every frame, so this check limits label changes to one per
                // elapsed second.
                if (TIME_SECOND <= times - lastTime ) {
                    setTime(--time);
                    lastTime = times;
                }
                invalidate();
            }
        });

        animator.addListener(new AnimatorListenerAdapter() {
            // ValueAnimator calls onAnimationEnd after onAnimationCancel. This flag stops that end
            // call from sending a second onFinish.
            private boolean cancelled;

            @Override
            public void onAnimationEnd(Animator animation) {
                LogAppUtils.logD(TAG,"onAnimationEnd");
                isPlaying = false;
                if (listener != null && !cancelled) {
                    listener.onFinish(TimeCircleProgressBar.this);
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                LogAppUtils.logD(TAG,"onAnimationCancel");
                cancelled = true;
                isPlaying = false;
                if (listener != null) {
                    listener.onFinish(TimeCircleProgressBar.this);
                }
            }
        });
        // Duration equals the remaining milliseconds, so one animated unit passes per real
        // millisecond.
        int duration = maxProgress * UNIT  - mCurrProgress;
        animator.setDuration(duration);
        animator.start();
    }

    //是否正在播放
    public boolean isPlaying() {
        return isPlaying;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if ( animator != null) {
            // The cancel still reaches the cancel listener, so the OnFinishListener is told when
            // the view leaves the window.
            animator.cancel();
            isPlaying = false;
            animator = null;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Draw order puts the disc first, then the label, then the ring on top.
        canvas.drawCircle(centerPoint, centerPoint, centerPoint, mPaint);
        canvasText(canvas);
        canvasArc(canvas);
    }

    public void onPause() {
        // Leaves mCurrProgress where it stopped. The listener still hears of the stop through
        // onAnimationCancel.
        if (animator != null) {
            isPlaying = false;
            animator.cancel();
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Uses the shorter side so the drawing stays a circle inside a non-square view.
        width = w == h ? w : Math.min(w, h);
        centerPoint = width / 2;
        int offset = mCircleStrokeWidth / 2;
        // For example, a 6px stroke in a 120px view gives an arc rectangle from 3 to 117, which
        // keeps the whole stroke inside the bounds.
        mRectF.top = mRectF.left = offset;
        mRectF.right = mRectF.bottom = width - offset;
    }

    public void setListener(OnFinishListener listener) {
        this.listener = listener;
    }

    public void setMaxProgress(int maxProgress) {
        this.maxProgress = maxProgress;
    }

    //每次调用都会重新启动计时
    public void setProgress(int time) {
        // Converts seconds to milliseconds, and the animation restarts from this point.
        this.mCurrProgress =  time * UNIT ;
        startAnimation();
    }

    public void setText(String text) {
        this.text = text;
        textPaint.getTextBounds(text, 0, text.length(), textRect);
    }
    //设置播放时长
    public void setTime(int time){
        this.time = time;
        // Reformats the label from the seconds count and re-measures it for canvasText. The
        // animation also calls this once per elapsed second.
        String text = TimeFormatUtils.formatTime(time);
        this.text = text;
        textPaint.getTextBounds(text, 0, text.length(), textRect);
    }

    public interface OnFinishListener {
        /**
         * Receives this view both when the countdown reaches the end and when it is cancelled.
         */
        void onFinish(View view);
    }
}
