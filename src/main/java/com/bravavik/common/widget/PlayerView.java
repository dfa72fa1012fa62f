/*
 * Strokes the outline of each rectangle in lines with a paint in the app's main colour whose width
 * is DensityUtils.dp2px of 6. Without a list, onDraw draws nothing. All three constructors share
 * the same paint setup through init, and the view's size is recorded in onSizeChanged.
 */
package com.bravavik.common.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.norbenia.projectframe.utils.LogAppUtils;
import com.bravavik.common.R;
import com.bravavik.common.utils.DensityUtils;

import java.util.List;

public class PlayerView extends View {

    private static final String TAG = "PlayerView";

    private Paint paint;
    private int width, height;
    /**
     * Rectangles in view coordinates, each stroked as an outline by drawLine.
     */
    private List<RectF> lines;

    public PlayerView(Context context) {
        super(context);
        init(context);
    }

    public PlayerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public PlayerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Every constructor creates the paint.
        init(context);
    }

    /**
     * With the stroke style, only each rectangle's border is painted, not its inside.
     */
    private void init(Context context) {
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(ContextCompat.getColor(context, R.color.app_main_color));
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(DensityUtils.dp2px(context, 6));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        LogAppUtils.logD(TAG, "onSizeChanged");

        // Records the new size each time the view is resized.
        width = w;
        height = h;
    }

    private void startAnimator() {
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(0f, 100f);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {

            }
        });
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        LogAppUtils.logD(TAG, "onMeasure");
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        LogAppUtils.logD(TAG, "onDraw");

        drawLine(canvas);
    }

    private void drawLine(Canvas canvas) {
        // lines is never assigned in this class, so nothing is drawn until it is set.
        if (lines == null) {
            return;
        }
        // Rectangles are drawn in list order, so later ones paint over earlier ones where they
        // overlap.
        for (RectF rect : lines) {
            canvas.drawRect(rect, paint);
        }
    }
}
