/*
 * Draws one row of weekday labels over a filled background, splitting the width into seven equal
 * columns and centring each label in its column both ways. Labels come from a string-array
 * resource unless setWeekString replaces them.
 */
package com.bravavik.common.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;

import com.norbenia.projectframe.utils.ScreenUtils;
import com.bravavik.common.R;

public class WeekDayView extends View {

    private String[] weekString = this.getResources().getStringArray(R.array.calendar_title);
    private final DisplayMetrics mDisplayMetrics = getResources().getDisplayMetrics();
    private Paint textPaint ;
    private Paint bgPaint;

    public WeekDayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        textPaint = new Paint();
        textPaint.setTextSize(ScreenUtils.sp2px(14f));
        textPaint.setAntiAlias(true);
        textPaint.setColor(getResources().getColor(R.color.color_666666));

        bgPaint = new Paint();
        bgPaint.setAntiAlias(true);
        bgPaint.setColor(getResources().getColor(R.color.color_f4f5f6));
    }

    public void setWeekString(String[] weekString) {
        // Only stores the array; nothing is invalidated here, so the new labels appear on the next
        // draw.
        this.weekString = weekString;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int width;
        int height;

        //宽
        if (widthMode == MeasureSpec.AT_MOST) {//AT_MOST ， 最大值模式。当控件的layout_width或layout_height指定为WRAP_CONTENT时，控件的尺寸只要不超过父控件允许的最大尺寸即可。
            // Wrap-content size is the constant in dp, converted to pixels and kept within the
            // parent's limit.
            width = Math.min((int) (300 * mDisplayMetrics.density), widthSize);
        } else {
            // EXACTLY and UNSPECIFIED both take the spec size as given.
            width = widthSize;
        }

        //高
        if (heightMode == MeasureSpec.AT_MOST) {
            // Same rule with 30 dp, for example 60 px at density 2, capped by the parent's limit.
            height = Math.min((int) (30 * mDisplayMetrics.density), heightSize);
        } else {
            height = heightSize;
        }

        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {

        int width = this.getWidth();
        int height = this.getHeight();

        canvas.drawRect(0, 0, width, height, bgPaint);

        // Integer division can leave up to six pixels empty at the right; a 700 px view gives 100
        // px columns.
        int everWidth = width / 7;//每个星期几显示的宽，一周共7天

        for (int i = 0; i < weekString.length; i++) {
            // x centres the measured text in column i, for example 200 + (100 - 40)/2 = 230 for a
            // 40 px label in the third column. Subtracting half of ascent plus descent centres the
            // glyph box on the mid-line.
            canvas.drawText(weekString[i], everWidth * i + (everWidth - (int) textPaint.measureText(weekString[i])) / 2, //x
                    (int) (height / 2 - (textPaint.ascent() + textPaint.descent()) / 2), textPaint);//y    中心文字
        }
    }


}
