/*
 * Draws a week planner: a header row of day labels from a string array, thirteen horizontal grid
 * lines and one filled block per plan interval, and turns taps on a block into listener callbacks.
 * setPlanData fills mPlanMap, keyed by day index as a decimal string, with items whose start and
 * end are minutes of the day. Drawing and hit-testing rely on the column width, row height and
 * per-minute height that onLayout computes, and both share the mapping y = rowH + minH * minutes,
 * so a tap lands on the block drawn there. onTouchEvent keeps a CLICK or MOVE state: drags feed
 * the Scroller's final X, which onClick adds to the tap x, and a release without a drag runs the
 * hit-test.
 */
package com.bravavik.common.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Scroller;

import com.norbenia.projectframe.interf.SetValue;
import com.norbenia.projectframe.utils.LogAppUtils;
import com.norbenia.projectframe.utils.ScreenUtils;
import com.bravavik.common.R;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 计划自定义
 */
public class PlanWeekView extends View {
    private final String TAG = PlanWeekView.class.getSimpleName();
    private final Paint planPaint = new Paint(); // 计划画笔
    private final Paint weekTextPaint = new Paint(); // 星期画笔
    private final Paint timeTextPaint = new Paint(); // 时间画笔
    private final Paint timeLinePaint = new Paint(); // 时间线画笔
    private final Rect rect = new Rect();
    /**
     * Maps a day index key ("0" for the first column) to that day's items. drawPlan parses each
     * key with Integer.parseInt, so keys must be numeric. putAll copies only the entries, so the
     * lists stay shared with the caller.
     */
    private final Map<String, List<PlanItem>> mPlanMap = new HashMap<>();
    private final Context mContext;
    private final int time = 2;

    /**
     * 上次触摸的坐标点
     */
    private int mLastX;
    private int mLastY;
    private String[] weekLabels;
    private float columnW; //柱子宽
    private float rowH; // 行高
    private float weekMaignLeft; // 距离左侧边距
    private int viewWidth; // 视图宽
    private int timeTextH; // 时间高

    private int clickWeek; // 点击的坐标点周几
    private int clickStartTime; // 点击事件的开始时间
    private int clickEndTime; // 点击事件的结束时间

    private float hourH; // 小时的高度 行高的一半

    private float minH; // 分钟的高度 小时高度除以60分钟

    /**
     * Only its final position is used as state: drags move it with startScroll, ACTION_UP clamps
     * it, and onClick adds its final X to the tap x.
     */
    private Scroller scroller;

    /**
     * Receives the day index and the start and end minutes of a tapped block. When it is null, a
     * tap is still matched but not reported.
     */
    private ViewClickListener mViewClickListerner;

    public PlanWeekView(Context context) {
        this(context, null);
    }

    public PlanWeekView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PlanWeekView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        // The other constructors delegate here, so this one loads weekLabels, sets up the paints
        // and creates the scroller for every view.
        weekLabels = getResources().getStringArray(R.array.alarm_plan);
        // 星期画笔
        weekTextPaint.setAntiAlias(true);//抗锯齿
        weekTextPaint.setColor(getResources().getColor(R.color.app_main_text_color));//设置颜色
        weekTextPaint.setTextSize(getResources().getDimension(R.dimen.s12));//设置字体大小
        weekTextPaint.setTypeface(Typeface.DEFAULT_BOLD);

        // 时间画笔
        timeTextPaint.setAntiAlias(true);
        timeTextPaint.setColor(getResources().getColor(R.color.color_white));
        timeTextPaint.setTextSize(getResources().getDimension(R.dimen.s11));

        // 时间线画笔
        timeLinePaint.setAntiAlias(true);
        timeLinePaint.setStrokeWidth(1f);
        timeLinePaint.setColor(getResources().getColor(R.color.default_LineColor));

        // 计划时间画笔
        planPaint.setAntiAlias(true);
        planPaint.setColor(getResources().getColor(R.color.app_main_color));
        // 滑动
        scroller = new Scroller(context);
    }

    /**
     * 设置计划数据
     *
     * @param planData
     */
    public void setPlanData(Map<String, List<PlanItem>> planData) {
        // Clearing first means new data replaces the old instead of merging with it, so an empty
        // map just empties the view. planData must not be null, since isEmpty is called on it.
        clearData();
        if (!planData.isEmpty()) {
            mPlanMap.putAll(planData);
            postInvalidate();
        }
    }

    /**
     * 监听点击后得到的坐标值
     *
     * @param viewClickListerner
     */
    public void setViewClickListerner(ViewClickListener viewClickListerner) {
        mViewClickListerner = viewClickListerner;
    }

    /**
     * 清除数据
     */
    public void clearData() {
        // Returns without a redraw when there is nothing to clear, so repeated calls do not
        // invalidate the view.
        if (null != mPlanMap && mPlanMap.isEmpty()) {
            return;
        }
        mPlanMap.clear();
        postInvalidate();
    }


    /**
     * 计算偏移量
     */
    @Override
    public void computeScroll() {
        super.computeScroll();
    }

    /**
     * 根据字符串获取宽度
     *
     * @param paint
     * @param text
     * @return
     */
    public static int getTextWidth(Paint paint, String text) {
        // Sums each character's width rounded up, so widths 6.2 and 7.1 give 7 + 8 = 15. Null or
        // empty text gives 0.
        float length = 0;
        if (text != null && text.length() > 0) {
            int len = text.length();
            float[] widths = new float[len];
            paint.getTextWidths(text, widths);
            for (int j = 0; j < len; j++) {
                length += (int) Math.ceil(widths[j]);
            }
        }
        return (int) length;
    }

    /**
     * xy 坐标点
     */
    private void onClick(float x, float y) {
        // 滑动偏移
        int finalx = scroller.getFinalX();

        // 星期几
        int week = -1;

        // Finds the column under the tap after adding the scroll offset. Both edges are inclusive,
        // so an x exactly on a shared border matches the left-hand column first: with columnW 154,
        // x = 154 gives day 0.
        int length = weekLabels.length;
        for (int i = 0; i < length; i++) {
            float startX = i * columnW + weekMaignLeft; // 居中位置产生的Margin值
            float stopX = startX + columnW;
            LogAppUtils.logD(TAG, "遍历事件坐标点startX=" + startX + ";;;;stopX=" + stopX);
            if ((x + finalx) <= stopX && (x + finalx) >= startX) {
                week = i;
                LogAppUtils.logD(TAG, "week:" + i);
                break;
            }
        }

        // With no matching column or no data at all, there is no callback.
        if (-1 == week || mPlanMap.isEmpty()) {
            return;
        }
        if (!mPlanMap.containsKey(week + "")) {
            return;
        }
        List<PlanItem> mPlanList = mPlanMap.get(week + "");

        if (null != mPlanList && !mPlanList.isEmpty()) {
            // 遍历时间
            for (PlanItem model : mPlanList) {
                // Uses the same minute-to-pixel mapping as drawPlan. With rowH 78, minH is 0.65,
                // so start_time "90" maps to 78 + 58.5, truncated to 136. Non-numeric times make
                // parseInt throw NumberFormatException.
                int startY = (int) (rowH + minH * Integer.parseInt(model.start_time));
                int stopY = (int) (rowH + minH * Integer.parseInt(model.end_time));

                LogAppUtils.logD(TAG, "遍历事件坐标点startY=" + startY + ";;;;stopY=" + stopY);

                // The first item in list order whose span contains y wins, so later overlapping
                // items are not reported.
                if ((y) <= stopY && (y) >= startY) {
                    clickWeek = week;
                    clickStartTime = Integer.parseInt(model.start_time);
                    clickEndTime = Integer.parseInt(model.end_time);
                    LogAppUtils.logD(TAG, "星期" + week + "；时间是" + model.start_time + "-" + model.end_time);
                    // 接口调用
                    if (null == mViewClickListerner) {
                        return;
                    }
                    mViewClickListerner.clickListener(clickWeek, clickStartTime, clickEndTime);
                    break;
                }
            }
        }

    }

    /**
     * 绘制计划时间块
     *
     * @param canvas
     */
    public void drawPlan(Canvas canvas) {
        // With an empty map only the header and grid appear.
        if (mPlanMap.isEmpty()) {
            return;
        }
        // 时间文字宽度
        getTextWidth(timeTextPaint, "00:00-00:00");
        Iterator<Map.Entry<String, List<PlanItem>>> iterator = mPlanMap.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, List<PlanItem>> entry = iterator.next();
            // 周
            String week = entry.getKey();
            // 时间
            List<PlanItem> list = entry.getValue();
            int length = list.size();

            for (int i = 0; i < length; i++) {
                PlanItem model = list.get(i);
                // 开始时间时
                int startHour = Integer.parseInt(model.start_time) / 60;
                // 开始时间分
                int startMin = Integer.parseInt(model.start_time) % 60;
                // 结束时间时
                int stopHour = Integer.parseInt(model.end_time) / 60;
                // 结束时间分
                int stopMin = Integer.parseInt(model.end_time) % 60;
                // 左侧距离
                int left = (int) (weekMaignLeft + Integer.parseInt(week) * columnW);
                // startTime
                int startY = (int) (rowH + minH * Integer.parseInt(model.start_time));
                int stopY = (int) (rowH + minH * Integer.parseInt(model.end_time));
                // 设置边距
                rect.set(left + 10, startY, (int) (left + columnW) - 10, stopY);
                // Each block is inset 10 px from both column edges. For columnW 154 and day 2,
                // left is 308 and the block spans x 318 to 452.
                canvas.drawRect(rect, planPaint);

                LogAppUtils.logD(TAG, "事件坐标点startY=" + startY + ";;;;stopY=" + stopY);

            }
        }

    }

    /**
     * 绘制时间
     *
     * @param canvas
     */
    private void drawTimeText(Canvas canvas) {
        Integer h = 0;
        // 绘制13条水平时间线
        for (int i = 0; i < 13; i++) {
            // Lines sit at rowH, 2·rowH … 13·rowH. Because one row spans two hours (hourH = rowH /
            // 2), minute 0 falls on the first line and minute 1440 on the last, e.g. 78 and 1014
            // px for rowH 78.
            canvas.drawLine(weekMaignLeft, rowH * (i + 1), (weekMaignLeft + columnW * 7), rowH * (i + 1), timeLinePaint);
        }
        Rect bounds = new Rect();
        String str = String.format("%02d:00", h);
        weekTextPaint.getTextBounds(str, 0, str.length(), bounds);
        timeTextH = bounds.height();

    }

    /**
     * 在view中绘制星期
     *
     * @param canvas
     */
    private void drawWeek(Canvas canvas) {
        for (int i = 0; i < weekLabels.length; i++) {
            String week = weekLabels[i];
            // 字符串中心坐标值 左下角的位置

            float startX = i * columnW;
            // ascent is negative and descent positive, so subtracting their average puts the
            // text's visual middle on rowH / 2. This centres the label in the header row above the
            // first grid line.
            float stopY = rowH / 2 - (weekTextPaint.ascent() + weekTextPaint.descent()) / 2;
            // Each label's left edge is placed at its column's left edge, i * columnW.
            canvas.drawText(week, startX, stopY, weekTextPaint);
            LogAppUtils.logD(TAG, "星期坐标点startX=" + startX + weekMaignLeft + ";;;;stopX=" + stopY);

        }
    }

    /**
     * 绘制方法
     *
     * @param canvas
     */
    @Override
    protected void onDraw(Canvas canvas) {
        // The header and grid are drawn before the plan blocks, so the blocks paint over the
        // lines.
        super.onDraw(canvas);
        // 绘制周
        drawWeek(canvas);
        // 绘制时间
        drawTimeText(canvas);
        // 绘制套图
        drawPlan(canvas);

    }

    /**
     * view的宽和 view的高
     *
     * @param changed
     * @param left
     * @param top
     * @param right
     * @param bottom
     */
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        viewWidth = getWidth();
        LogAppUtils.logD(TAG, ";;;;Width=" + viewWidth);
        weekMaignLeft = 0;// 居中位置产生的Margin值
        // viewWidth is an int, so the division truncates before the float assignment. A 1080 px
        // view gives columnW 154, leaving 2 px on the right.
        columnW = (viewWidth) / 7; //柱子宽
        // The row height comes from ScreenUtils.dip2px(39). It is both the header height and the
        // height of each two-hour grid row.
        rowH = ScreenUtils.dip2px(39.0F);//行高
        hourH = rowH / 2; // 小时的高度
        minH = hourH / 60; // 每分钟的高度
    }

    /**
     * 点击移动
     *
     * @param event
     * @return
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int finaly, finalx;
        //获得一次事件的X和Y
        int x = (int) event.getX();
        int y = (int) event.getY();
        int action = event.getAction();
        switch (action) {
            // Stops any running scroll, remembers the down point and assumes a tap until the
            // finger travels far enough. Returning true keeps the following MOVE and UP events
            // coming here.
            case MotionEvent.ACTION_DOWN: {
                if (!scroller.isFinished()) {
                    scroller.abortAnimation();
                }
                this.mLastX = x;
                this.mLastY = y;
                type = TouchState.CLICK;
                return true;
            }

            case MotionEvent.ACTION_MOVE: {
                // 手指按下滑动的距离大于20不是点击事件
                if (Math.abs(mLastX - x) > 20 || Math.abs(mLastY - y) > 20) {
                    // Past 20 px on either axis the gesture stays a drag until ACTION_UP. dx is
                    // positive when the finger moves left, which pushes the scroll position right.
                    type = TouchState.MOVE;
                    //移动距离
                    int dx = mLastX - x;
                    finalx = scroller.getFinalX();
                    finaly = scroller.getFinalY();

                    LogAppUtils.logD(TAG, "finalx:" + finalx + ";;;finaly=" + finaly);

                    // 向左滑动
                    if (dx > 0) {
                        LogAppUtils.logD(TAG, "向左滑动:");
                        // For a leftward drag, once the final X is beyond the right limit (total
                        // column width plus margin minus view width), the event goes to the
                        // superclass and the scroller is not moved.
                        int maxDx = (int) (columnW * 7 + weekMaignLeft - viewWidth);
                        if (finalx > maxDx) {
                            return super.onTouchEvent(event);
                        }
                    }

                    // startScroll continues from the previous final position, so the final X
                    // accumulates each drag step.
                    scroller.startScroll(scroller.getFinalX(), scroller.getFinalY(), dx, 0);

                    // Only mLastX is refreshed. The vertical threshold therefore stays measured
                    // from the down point, while each horizontal step is measured from the last
                    // drag step.
                    this.mLastX = x;
                    postInvalidate();
                    return true;
                }
                return super.onTouchEvent(event);
            }
            case MotionEvent.ACTION_UP: {
                // After a drag, the final X is pulled back to 0 if negative, and to total column
                // width minus view width if it is past that.
                if (TouchState.MOVE == type) {
                    // 滑动靠边时回弹
                    finalx = scroller.getFinalX();
                    if (finalx < 0) {
                        scroller.setFinalX(0);
                    }
                    // 向右滑动
                    int maxDx = (int) (columnW * 7 - viewWidth);
                    if (finalx > (maxDx)) {
                        scroller.setFinalX(maxDx);
                    }
                } else {
                    //执行点击事件
                    LogAppUtils.logD(TAG, "点击事件Y=" + mLastY + ";;;getY=" + getY());
                    LogAppUtils.logD(TAG, "点击事件X=" + mLastX + ";;;getX=" + getX());
                    // A tap uses the coordinates recorded on ACTION_DOWN, because MOVE events
                    // under the threshold do not change them.
                    onClick(mLastX, mLastY);
                }
                // Resetting the state means the next gesture starts from NONE.
                type = TouchState.NONE;
                return false;
            }
        }
        return super.onTouchEvent(event);
    }

    /**
     * 定时器的内容
     * 静态内部类
     *
     */
    public static class PlanItem implements Serializable {
        /**
         * Holds minutes since midnight as a decimal string; drawPlan splits it with / 60 and % 60,
         * so "90" is 01:30.
         */
        @SetValue("start_time")
        public String start_time;
        @SetValue("end_time")
        public String end_time;

        public void setEnd_time(String end_time) {
            this.end_time = end_time;
        }

        public void setStart_time(String start_time) {
            this.start_time = start_time;
        }

    }

    /**
     * 接口传值
     */
    public interface ViewClickListener {
        /**
         * @param week      周
         * @param startTime 开始时间
         * @param endTime   结束时间
         */
        public void clickListener(int week, int startTime, int endTime);
    }

    /**
     * 滑动状态
     */
    private enum TouchState {
        /**
         * CLICK is set on ACTION_DOWN, MOVE once a drag passes the 20 px threshold, and NONE after
         * ACTION_UP.
         */
        CLICK, MOVE, NONE
    }

    private TouchState type = TouchState.NONE;
}
