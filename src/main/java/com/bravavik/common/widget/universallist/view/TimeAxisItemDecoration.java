/*
 * Draws a vertical time axis in a left gutter of each RecyclerView row. getItemOffsets reserves
 * the gutter and records its width in mOffsetLeft. onDraw uses that width to centre the axis,
 * draws a hollow dot at each visible row's vertical middle, and joins the dot to the row's top and
 * bottom edges with line segments. It also draws a point in a second colour at each row's top.
 * Both paints and the dot radius are built once in the constructor from the application-wide
 * context.
 */
package com.bravavik.common.widget.universallist.view;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bravavik.common.R;
import com.bravavik.common.app.BaseContext;
import com.bravavik.common.utils.DensityUtils;

/**
 * 自定义竖直(y轴)方向的ItemDecoration
 */

public class TimeAxisItemDecoration extends RecyclerView.ItemDecoration {

    private static final String TAG = "TimeAxisItemDecoration";

    private int mOffsetLeft;//左部间距
    private Paint mPaint;//画笔
    private Paint testPaint;//画笔
    private int mCircleRadius;//圆点半径
    private int mCountChild;//Item View的个数
    private int mItemCount;//数据项总数

    /**
     * 默认颜色(初始化画笔)
     */
    public TimeAxisItemDecoration() {
        // init reads the static BaseContext.instance, so that must already be set when this
        // decoration is constructed.
        init();
    }

    /**
     * 获取偏移量，留出空间画制icon
     */
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // This is recomputed for every item and is the same each time for a given context. onDraw
        // halves it to place the axis: if dp2px returns 300, cX = paddingStart + 150.
        mOffsetLeft = DensityUtils.dp2px(parent.getContext(), 100);
        outRect.left = mOffsetLeft;
    }

    /**
     * 重写onDraw()方法，以便自定义线条、绘制圆点
     */
    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
        //圆的X轴
        int cX = parent.getPaddingStart() + mOffsetLeft / 2;
        //获取子View的个数
        mCountChild = parent.getChildCount();
        mItemCount = state.getItemCount();
        // Only attached children are visited, so off-screen rows get no axis. A child being
        // removed can report NO_POSITION (-1), and drawLine then treats it as a middle row with
        // both segments.
        for (int i = 0; i < mCountChild; i++) {
            //获取子控件的View
            View itemView = parent.getChildAt(i);
            //获取已显示的View的位置
            int index = parent.getChildAdapterPosition(itemView);
            //圆的Y轴
            int cY = itemView.getTop() + itemView.getMeasuredHeight() / 2;
            //根据当前位置画圆
            drawCircle(cX, cY, c, index);
            //根据当前位置绘制线
            drawLine(itemView, cX, cY, c, index);
            //画测试点
            drawTest(itemView, cX, c);
        }
    }

    /**
     * 在itemView顶部画测试点
     */
    private void drawTest(View itemView, int cX, Canvas c) {
        // Marks the exact y where the upper line segment of each row begins, using the separate
        // test paint.
        c.drawPoint(cX,itemView.getTop() ,testPaint);
    }


    /**
     * 画竖直的线条
     */
    private void drawLine(View itemView, int cX, int cY, Canvas c, int position) {

        // The first data row draws nothing above its dot, so the axis starts at the first dot.
        if (position != 0) {
            //itemView向上方的Y轴
            c.drawLine(cX, itemView.getTop(), cX, cY - mCircleRadius, mPaint);
        }
        // This compares an adapter position with the total item count, so only the last row in
        // the data gets no line below its dot.
        if (position != mItemCount - 1) {
            //itemView向下方的Y轴
            c.drawLine(cX, cY + mCircleRadius, cX, itemView.getBottom(), mPaint);
        }
    }

    /**
     * 画圆
     */
    private void drawCircle(int cX, int cY, Canvas c, int position) {

        //绘制圆
        c.drawCircle(cX, cY, mCircleRadius, mPaint);

    }

    /**
     * 初始化变量
     */
    private void init() {

        //初始化画笔
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setStyle(Paint.Style.STROKE);//空心
        mPaint.setColor(ContextCompat.getColor(BaseContext.instance,R.color.default_theme_color));
        // This stroke width also sets the thickness of the axis segments, which share this paint
        // with the circle. Segments stop at cY ± mCircleRadius so they meet the hollow circle's
        // edge.
        mPaint.setStrokeWidth(DensityUtils.dp2px(BaseContext.instance, 2));
        //初始化圆点半径
        mCircleRadius = DensityUtils.dp2px(BaseContext.instance, 6);

        // A separate paint gives the top-of-row point its own colour. drawPoint renders it with
        // this stroke width.
        testPaint = new Paint();
        testPaint.setAntiAlias(true);
        testPaint.setStyle(Paint.Style.STROKE);//空心
        testPaint.setColor(ContextCompat.getColor(BaseContext.instance,R.color.warming_color));
        testPaint.setStrokeWidth(DensityUtils.dp2px(BaseContext.instance, 2));

    }
}
