/*
 * Draws a fixed-size column of hour labels: thirteen labels from 00:00 to 24:00 in steps of two
 * hours, one per 39dp row, with a vertical line at the right edge. onMeasure fixes the size at
 * 48dp wide and 14 rows tall and sets the row height. onLayout refreshes the height and row
 * height, and onDraw then paints the labels and the line with those values.
 */
package com.bravavik.common.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.norbenia.projectframe.utils.ScreenUtils;
import com.bravavik.common.R;

public class PlanWeekLeftView extends View {

    private final String TAG = PlanWeekLeftView.class.getSimpleName();
    /**
     * Hours between labels: label i shows i*2 as two digits, so i = 12 gives 24:00.
     */
    private final int time = 2;
    /**
     * 画笔
     */
    private final Paint timeTextPaint, timeLinePaint;
    private final Context mContext;
    /**
     * 视图高度
     */
    private int viewHeight;
    /**
     * 视图宽度
     */
    private int viewWidth;
    /**
     * 横行高度
     */
    private float rowH;

    public PlanWeekLeftView(Context context) {
        super(context);
        timeTextPaint = new Paint();
        timeLinePaint = new Paint();
        mContext = context;
    }

    public PlanWeekLeftView(Context context, AttributeSet attr) {
        super(context, attr);
        timeTextPaint = new Paint();
        timeLinePaint = new Paint();
        mContext = context;
        // 文字画笔
        timeTextPaint.setAntiAlias(true);
        timeTextPaint.setColor(getResources().getColor(R.color.default_UnClick1));
        timeTextPaint.setTextAlign(Paint.Align.CENTER);
        timeTextPaint.setTextSize(getResources().getDimension(R.dimen.s11));
        // 边框画笔
        timeLinePaint.setAntiAlias(true);
        timeLinePaint.setStrokeWidth(1);
        timeLinePaint.setColor(getResources().getColor(R.color.default_LineColor));
    }

    public PlanWeekLeftView(Context context, AttributeSet attr, int defaultStype) {
        super(context, attr, defaultStype);
        timeTextPaint = new Paint();
        timeLinePaint = new Paint();
        mContext = context;
    }

    /**
     * 绘制文字
     */
    private void drawTimeText(Canvas canvas) {
        // Label i has its baseline at rowH*(i+1), so the first sits one row down and the last at
        // row 13. The text is centred, so x is the label's centre: 48dp minus the width of 00:00
        // plus 15px. With 48dp = 96px and a label width of 60px, x = 51.
        for (int i = 0; i < 13; i++) {
            canvas.drawText(String.format("%02d:00", i * time), ScreenUtils.dip2px(48.0F) - getTextWidth(timeTextPaint, "00:00") + 15, rowH * (i + 1), timeTextPaint);
        }
    }

    /**
     * 绘制时间竖线 参数：开始X坐标，开始Y坐标，结束X坐标，结束Y坐标
     */
    private void drawTimeVercatilLine(Canvas canvas) {
        // Runs from the first label's baseline down to the bottom of the view, at x = 48dp, the
        // measured width.
        canvas.drawLine(ScreenUtils.dip2px(48.0F), rowH, ScreenUtils.dip2px(48.0F), viewHeight, timeLinePaint);
    }

    /**
     * Each glyph width is rounded up before summing, so the result can exceed the real text width:
     * two glyphs of 6.2 give 14, not 12.4. A null or empty string gives 0.
     */
    public static int getTextWidth(Paint paint, String str) {
        int iRet = 0;
        if (str != null && str.length() > 0) {
            int len = str.length();
            float[] widths = new float[len];
            paint.getTextWidths(str, widths);
            for (int j = 0; j < len; j++) {
                iRet += (int) Math.ceil(widths[j]);
            }
        }
        return iRet;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawTimeText(canvas);
        drawTimeVercatilLine(canvas);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        viewHeight = getHeight();
        viewWidth = getWidth();
        // Same value as in onMeasure; viewHeight here is the final height, which sets where the
        // line ends.
        rowH = ScreenUtils.dip2px(39.0F);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Height is 14 rows, twelve gaps between thirteen labels plus a row above and below. rowH
        // is set here as well, since onLayout runs only after the first measure.
        rowH = ScreenUtils.dip2px(39.0F);
        // The cast applies to rowH before the multiplication, so the row height is truncated to
        // whole pixels first and then multiplied by 14.
        setMeasuredDimension(ScreenUtils.dip2px(48.0F), (int) rowH * 14);
    }
}
