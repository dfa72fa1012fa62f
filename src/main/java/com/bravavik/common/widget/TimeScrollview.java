/*
 * A horizontal 24-hour timeline that scrolls its canvas so that the vertical marker at the view's
 * centre points at the selected second of the day. mSecondW (pixels per second) ties position to
 * time: getOffsetX turns a second into a scroll offset, and the touch handlers turn the Scroller's
 * final X back into a second. getTime splits that second into currentHour, currentMin and
 * currentSecond, which are reported through OnScrollListener. Drags move the Scroller, pinches
 * rescale mSecondW and rebuild the derived widths, and a Handler loop steps the marker forward
 * during playback. onDraw paints the background, the video and event segments, zoom-dependent
 * ticks and labels, and finally the centre marker.
 */
package com.bravavik.common.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Scroller;

import androidx.annotation.Nullable;

import com.norbenia.projectframe.utils.DateUtils;
import com.norbenia.projectframe.utils.LogAppUtils;
import com.norbenia.projectframe.utils.ScreenUtils;
import com.bravavik.common.R;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class TimeScrollview extends View {

    private final String TAG = TimeScrollview.class.getSimpleName();
    /**
     * Action codes passed as the first listener argument. ACTION_SCROLL comes from the auto-play
     * loop and ACTION_SCROLL_USER from dragging. On finger up, ACTION_SCROLL_FINISH is sent after
     * a drag and ACTION_ZOOM_FINISH in any other mode.
     */
    public static int ACTION_SCROLL = 3;
    public static int ACTION_SCROLL_USER = 2;
    public static int ACTION_SCROLL_FINISH = 1;
    public static int ACTION_ZOOM_FINISH = 0;

    /**
     * Segments in seconds of the day, drawn as rectangles whose x is the second times mSecondW, in
     * content coordinates.
     */
    private final List<TimeSegment> mVideoTimes = new ArrayList<>();
    private final List<TimeSegment> mEventVideoTimes = new ArrayList<>();
    private OnScrollListener mOnScrollListener;
    /**
     * Hours spanned by the screen width at the widest zoom; the zoom-out limit and the tick tiers
     * in drawTimeScroll use the same ratio.
     */
    private final float currentShowHours = 12f; // 页面中显示12小时

    // 当前时分秒
    private int currentHour;
    private int currentMin;
    private int currentSecond;
    // 事件时间
    private int eventSecond;
    private int mScreenW, mScreenH; // 时间轴 化布的  屏幕宽高
    /**
     * Derived from mSecondW in initTimeScrollValues. With a 1080 px screen: mSecondW = 1080 / 12 /
     * 3600 = 0.025, mHourW = 90, the total is 2160 and mSecondNum is 43200.
     */
    private float mHourW;  // 每小时宽度
    private float mTimeScrollTotalW;  // 时间轴总长
    private float mSecondW; // 每秒宽度
    private int mSecondNum; // 一屏幕多少秒
    private Scroller mScroller;
    private Paint mBgPaint, mTimeTextPaint, mCriclePaint, mCenterLinePaint, mTopLinePaint, mLinePaint, mTimeBgPaint, mEventLinePaint;
    private Rect mRect;
    /**
     * Finger distance at the previous pinch step, so each step scales by the change since the last
     * one.
     */
    private float oldDist;
    /**
     * Set while the auto-play loop should run, so a zoom step can restart it at the new step size.
     */
    private boolean isScrolling;
    /**
     * When false, onTouchEvent declines every touch.
     */
    private boolean isScroll = true;
    private final Context mContext;
    private enum TouchMode {
        NONE, DRAG, ZOOM
    }
    private TouchMode mode = TouchMode.NONE;

    public TimeScrollview(Context context) {
        super(context);
        mContext = context;
        initPaint();
    }

    public TimeScrollview(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initPaint();
    }

    public TimeScrollview(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initPaint();
    }

    /**
     * Called from each constructor, so the Scroller and paints exist before any draw or touch.
     * Width comes from the screen through ScreenUtils, not from the view, and the starting zoom
     * fits 12 hours into it.
     */
    private void initPaint() {
        mScroller = new Scroller(mContext);
        mRect = new Rect();
        mBgPaint = new Paint();
        mTimeTextPaint = new Paint();
        mTopLinePaint = new Paint();
        mLinePaint = new Paint();
        mTimeBgPaint = new Paint();
        mEventLinePaint = new Paint();
        mCriclePaint = new Paint();
        mCenterLinePaint = new Paint();

        mTopLinePaint.setAntiAlias(true);
        mTopLinePaint.setColor(getResources().getColor(R.color.time_scroll_view_TopLine));
        mTopLinePaint.setTextAlign(Paint.Align.CENTER);

        mCenterLinePaint.setAntiAlias(true);
        mCenterLinePaint.setColor(getResources().getColor(R.color.time_scroll_view_center_line));
        mCenterLinePaint.setTextAlign(Paint.Align.CENTER);

        mLinePaint.setAntiAlias(true);
        mLinePaint.setColor(getResources().getColor(R.color.time_scroll_view_Line));
        mLinePaint.setTextAlign(Paint.Align.CENTER);

        mTimeTextPaint.setAntiAlias(true);
        mTimeTextPaint.setColor(getResources().getColor(R.color.time_scroll_view_TopLine));
        mTimeTextPaint.setTextAlign(Paint.Align.CENTER);
        mTimeTextPaint.setTextSize(getResources().getDimension(R.dimen.s12));

        mTimeBgPaint.setAntiAlias(true);
        mTimeBgPaint.setColor(getResources().getColor(R.color.time_scroll_view_TimeBg));

        mEventLinePaint.setAntiAlias(true);
        mEventLinePaint.setStrokeWidth(3f);
        mEventLinePaint.setColor(getResources().getColor(R.color.time_scroll_view_EventLine));

        mBgPaint.setAntiAlias(true);
        mBgPaint.setColor(getResources().getColor(R.color.time_scroll_view_Bg));

        mCriclePaint.setAntiAlias(true);
        mCriclePaint.setColor(getResources().getColor(R.color.time_scroll_view_Cricle));

        mScreenW = ScreenUtils.getScreenW(mContext);
        mSecondW = mScreenW / currentShowHours / 3600;
        initTimeScrollValues();
    }

    /**
     * Must follow every change to mSecondW, otherwise the tick spacing, the scroll limits and the
     * time-from-offset math use the old scale. mSecondNum is truncated to whole seconds.
     */
    private void initTimeScrollValues() {
        mHourW = mSecondW * 3600;
        mTimeScrollTotalW = mSecondW * 3600 * 24;
        mSecondNum = (int) (mScreenW / mSecondW);
        LogAppUtils.logI(TAG, "屏幕宽：" + mScreenW + "时间轴长度：" + mTimeScrollTotalW + "每秒宽度：" + mSecondW + "一屏显示秒数---" + mSecondNum);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // 1、时间轴背景
        drawTimeScrollBg(canvas);
        // 2、视频时间段
        drawTimeRect(canvas);
        // 2.1 事件时间段
        drawEventLine(canvas);
        // 3、时间轴
        drawTimeScroll(canvas);
        // 4、中心指标线
        drawMidLine(canvas);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // All vertical coordinates are fractions of this height, so it is 0 until the first
        // layout.
        mScreenH = getHeight();
        LogAppUtils.logI(TAG, "onLayout---" + "屏幕宽：" + mScreenW + "时间轴长度：" + mTimeScrollTotalW + "每秒宽度：" + mSecondW + "一屏显示秒数---" + mSecondNum);
    }

    @Override
    public void computeScroll() {
        super.computeScroll();
        if (mScroller.computeScrollOffset()) {
            scrollTo(mScroller.getCurrX(), mScroller.getCurrY());
            invalidate();
        }
    }

    /**
     * x of the last handled touch point. disX = lastX - curX, so moving the finger left gives a
     * positive distance and scrolls toward later times.
     */
    private float lastX = 0;
    /**
     * Time of the last accepted ACTION_DOWN. A down within 200 ms of it is declined and does not
     * update the value.
     */
    private long firClick;

    Handler mHandler;

    {
        // Auto-play loop driven by message what == 0. Each message scrolls to arg1, then queues
        // the next one mis seconds later in time (arg2 + mis), at the position of that time. mis
        // is the whole number of seconds one pixel stands for, or 1 when a second spans a pixel or
        // more, so the line moves in step with real time. At 0.025 px/s, mis is 40 and the next
        // message is sent 40000 ms later.
        // Removing messages of what 0 stops the loop.
        mHandler = new Handler() {
            // arg1 holds the scroll offset and arg2 the second of the day. The view moves to arg1,
            // and then the time passed to getTime and the listener is the next step's second, arg2
            // + mis.
            public void dispatchMessage(android.os.Message msg) {
                super.dispatchMessage(msg);
                if (msg.what == 0) {
                    int scrollX = msg.arg1;
                    int secondX = msg.arg2;
                    int mis = 1;
                    if (mSecondW < 1) {
                        float real = 1 % mSecondW >= 5 ? ((int) (1 / mSecondW) + 1) : (int) (1 / mSecondW);
                        mis = (int) real;
                    }
                    smoothScrollTo(msg.arg1, 0);
                    secondX = secondX + mis;
                    scrollX = getOffsetX(secondX);
                    LogAppUtils.logI(TAG, "每次偏移量,移动时间间隔" + scrollX + "---" + mis);
                    Message message = new Message();
                    message.what = 0;
                    message.arg1 = scrollX;
                    message.arg2 = secondX;
                    // The delay is the step in seconds converted to milliseconds, so playback
                    // advances at real-time pace.
                    mHandler.sendMessageDelayed(message, mis * 1000);
                    getTime(secondX);
                    if (mOnScrollListener != null){
                        mOnScrollListener.onScrolling(ACTION_SCROLL, currentHour, currentMin, currentSecond);
                    }
                }
            }
        };
    }; // 每移动一像素所需秒数后再次移动

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        LogAppUtils.logD(TAG, "Action()=" + event.getAction());
        if (!isScroll){
            return false;
        }
        float curX = event.getX();
        // The mask strips the pointer index, so secondary-pointer actions match their cases.
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                if (System.currentTimeMillis() - firClick < 200 ) {//设置间隔时长
                    LogAppUtils.debug("ACTION_DOWN: System.currentTimeMillis()");
                    return false;
                }
                // abortAnimation jumps to the animation's end, so the drag continues from the last
                // target.
                if (mScroller != null && !mScroller.isFinished()) {
                    LogAppUtils.debug("ACTION_DOWN: !mScroller.isFinished()");
                    mScroller.abortAnimation();
                }
                firClick = System.currentTimeMillis();
                lastX = curX;
                mode = TouchMode.DRAG;
                break;
            case MotionEvent.ACTION_MOVE: {
                // On API 22 and lower, moves under 2 px go to super without touching lastX, so
                // small moves accumulate until they pass the threshold.
                if (Build.VERSION.SDK_INT <= 22) {
                    if (Math.abs(event.getX() - lastX) < 2) {
                        return super.onTouchEvent(event);
                    }
                }
                if (mode == TouchMode.DRAG) {
                    float disX = lastX - curX;
                    // Position is read from the Scroller's final X, the target of the last scroll,
                    // rather than the view's current scrollX.
                    int currentScrollX = mScroller.getFinalX();
                    // At -mScreenW/2 second 0 sits under the marker; at mHourW*24 - mScreenW/2,
                    // 24:00 does. Moves beyond either end go to super and the target stays put.
                    if (disX < 0 && currentScrollX < -(mScreenW / 2)) {
                        return super.onTouchEvent(event);
                    }
                    if (disX > 0 && currentScrollX > mHourW * 24 - (mScreenW / 2)) {
                        return super.onTouchEvent(event);
                    }
                    if (mOnScrollListener != null) {
                        int startX = mScroller.getFinalX();
                        LogAppUtils.logI(TAG, "getFinalX" + startX);
                        // Half a screen of seconds plus the offset in seconds. At the default 1080
                        // px scale, startX 0 gives 21600 + 0 = 06:00:00 and startX -540 gives
                        // 21600 - 21600 = 0.
                        int sec = mSecondNum / 2 + (int) Math.rint(startX / mHourW * 3600);
                        LogAppUtils.logI(TAG, "sec" + sec);
                        // Snaps the Scroller's target to the exact offset of this whole second
                        // before the move distance is added below. The reported time is computed
                        // before this event's distance is applied.
                        scrollView(sec,mVideoTimes != null && mVideoTimes.size()>0);
                        getTime(sec);
                        mOnScrollListener.onScrolling(ACTION_SCROLL_USER, currentHour, currentMin, currentSecond);
                        LogAppUtils.logI(TAG, "MotionEvent" + currentHour + "---" + currentMin + "---" + currentSecond);
                    }
                    // Animates from the current target by disX; computeScroll then moves the view
                    // frame by frame.
                    mScroller.startScroll(mScroller.getFinalX(), mScroller.getFinalY(), (int) disX, 0);
                    lastX = curX;
                    LogAppUtils.debug("ACTION_MOVE:  mScroller.startScroll");
                    if (mHandler != null){
                        // Dragging cancels pending auto-play steps.
                        mHandler.removeMessages(0);
                    }
                    postInvalidate();

                } else if (mode == TouchMode.ZOOM) {
                    // mSecondW is multiplied by the ratio of finger distances. Zooming in is
                    // allowed only while mSecondW is at most (mScreenW/10)/60, which is 10 minutes
                    // per screen or 1.8 px/s at 1080 px. Zooming out is allowed only while it is
                    // at least the 12-hour default. Each test runs before the multiply, so one
                    // step can pass a limit.
                    float newDist = spacing(event);
                    // A 1 px dead band ignores small jitter between the two fingers.
                    if (newDist > oldDist + 1) {
                        if(mSecondW <= ((mScreenW/10)/60f)){
                            mSecondW = mSecondW * (newDist / oldDist);
                        }
                    }
                    if (newDist < oldDist - 1) {
                        if(mSecondW>=(mScreenW/currentShowHours/3600)){
                            mSecondW = mSecondW * (newDist / oldDist);
                        }
                    }
                    oldDist = newDist;
                    initTimeScrollValues();
                    // The same second has a different offset at the new scale, so the view is
                    // moved back to keep the selected time under the marker.
                    smoothScrollTo(getOffsetX(currentHour * 3600 + currentMin * 60 + currentSecond), 0);
                    if (isScrolling){
                        // The loop's step size depends on mSecondW, so it is restarted after each
                        // rescale.
                        startScrollview();
                    }
                }
                break;
            }
            case MotionEvent.ACTION_UP: {
                // On release the target is pulled back into the same range used while dragging. At
                // the default 1080 px scale that range is -540 to 1620.
                int forFinalX = mScroller.getFinalX();
                if (forFinalX < -(mScreenW / 2)) {
                    mScroller.setFinalX(-(mScreenW / 2));
                }
                if (forFinalX > mHourW * 24 - (mScreenW / 2)) {
                    mScroller.setFinalX((int) mHourW * 24 - (mScreenW / 2));
                }
                if (mOnScrollListener != null) {
                    int startX = mScroller.getFinalX();
                    LogAppUtils.logI(TAG, "getFinalX" + startX);
                    int sec = mSecondNum / 2 + (int) Math.rint(startX / mHourW * 3600);
                    LogAppUtils.logI(TAG, "sec" + sec);
                    scrollView(sec,mVideoTimes !=null && mVideoTimes.size()>0);
                    getTime(sec);
                    // After a pinch, ACTION_POINTER_UP has already reset mode to NONE, so the last
                    // finger's release reports ACTION_ZOOM_FINISH.
                    if (mode == TouchMode.DRAG) {
                        mOnScrollListener.onScrollFinished(ACTION_SCROLL_FINISH, currentHour, currentMin, currentSecond);
                    } else {
                        mOnScrollListener.onScrollFinished(ACTION_ZOOM_FINISH, currentHour, currentMin, currentSecond);
                    }
                    LogAppUtils.logI(TAG, "ACTION_UP--" + currentHour + "---" + currentMin + "---" + currentSecond);
                    postInvalidate();

                }
                mode = TouchMode.NONE;
                break;
            }
            case MotionEvent.ACTION_POINTER_DOWN:
            case MotionEvent.ACTION_POINTER_2_DOWN:
                // Records the starting distance for the ratio and halts auto-play while the pinch
                // runs.
                oldDist = spacing(event);
                mode = TouchMode.ZOOM;
                stopScrollview();
                break;
            case MotionEvent.ACTION_POINTER_UP:
            case MotionEvent.ACTION_POINTER_2_UP:
                // The remaining finger does not drag until a new ACTION_DOWN sets DRAG again.
                mode = TouchMode.NONE;
                break;
        }
        return true;
    }

    /**
     * The distance is measured from the Scroller's final X, so a new call starts from the previous
     * target, not from the animated position.
     */
    private void smoothScrollTo(int fx, int fy) {
        int dx = fx - mScroller.getFinalX();
        int dy = fy - mScroller.getFinalY();
        smoothScrollBy(dx, dy);
    }

    private void smoothScrollBy(int dx, int dy) {
        mScroller.startScroll(mScroller.getFinalX(), mScroller.getFinalY(), dx, dy);
        postInvalidate();
    }

    // 计算两个手指间的距离
    private float spacing(MotionEvent event) {
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(x * x + y * y);
    }

    // 绘制时间轴背景
    private void drawTimeScrollBg(Canvas canvas) {
        // Spans from half a screen before 00:00 to past 24:00, so the ends of the timeline have
        // background too. The top sits at 20% of the height.
        mRect.set(-mScreenW / 2, (int) (mScreenH * 0.2), (int) mTimeScrollTotalW + 1 + mScreenW, mScreenH);
        canvas.drawRect(mRect, mBgPaint);
    }

    // 绘制视频时间段
    private void drawTimeRect(Canvas canvas) {
        // The canvas is already translated by the scroll, so second s is drawn at s * mSecondW. At
        // the default scale, 01:00 falls at 90 px.
        if (mVideoTimes.isEmpty()) {
            return;
        }
        int left, right;
        for (TimeSegment segment : mVideoTimes) {
            left = (int) (segment.start * mSecondW);
            right = (int) (segment.end * mSecondW);
            mRect.set(left, (int) (mScreenH * 0.2), right, mScreenH);
            canvas.drawRect(mRect, mTimeBgPaint);
        }
    }

    // 绘制事件时间段
    private void drawEventLine(Canvas canvas) {
        if (mEventVideoTimes.isEmpty()) {
            return;
        }
        int left, right;
        for (TimeSegment segment : mEventVideoTimes) {
            left = (int) (segment.start * mSecondW);
            right = (int) (segment.end * mSecondW);
            mRect.set(left, (int) (mScreenH * 0.2), right, mScreenH);
            canvas.drawRect(mRect, mEventLinePaint);
            canvas.drawLine(left, (int) (mScreenH * 0.2), left, mScreenH, mEventLinePaint);
        }
    }

    // 绘制时间轴
    private void drawTimeScroll(Canvas canvas) {
        canvas.drawLine(-mScreenW / 2, mScreenH, mTimeScrollTotalW + mScreenW / 2, mScreenH, mTopLinePaint);
        // hS is the default pixels per second. At 5x or more the hour is labelled every 10 minutes
        // with matching ticks. From 2x to under 5x, hour and half-hour labels get quarter-hour
        // ticks. Between 1x and 2x only hours are labelled. At 1x or less, labels appear every two
        // hours.
        float hS = (mScreenW / currentShowHours) / 3600;

        // Runs 25 times so that 24:00 gets its tick and label; sub-hour marks are skipped when i
        // is 24.
        for (int i = 0; i <= 24; i++) {
            /* 分割线 */
            canvas.drawLine(i * mHourW, (float) (mScreenH - mScreenH * 0.1), i * mHourW, mScreenH, mTopLinePaint);//每小时。长分割线
            if (i < 24) {
                // The half-hour tick is drawn at every zoom level, in addition to the tier marks
                // below.
                canvas.drawLine(((float) (i + 0.5)) * mHourW, (float) (mScreenH - mScreenH * 0.05), ((float) (i + 0.5)) * mHourW, mScreenH, mLinePaint);//半小时
            }
            if (mSecondW >= 5 * hS) {
                String time = formatString(i, 0, 0);
                canvas.drawText(time, i * mHourW, (float) (mScreenH - mScreenH * 0.15), mTimeTextPaint);
                // j from 1 to 5 divides the hour into six 10-minute steps, each at j * mHourW / 6.
                for (float j = 1; j < 6; j++) {
                    if (i < 24) {
                        String time5 = formatString(i, (int) j * 10, 0);
                        canvas.drawText(time5, i * mHourW + (j * (mHourW / 6)), (float) (mScreenH - mScreenH * 0.15), mTimeTextPaint);
                        canvas.drawLine(j * (mHourW / 6) + i * mHourW, (float)  (mScreenH - mScreenH * 0.05), j * (mHourW / 6) + i * mHourW, mScreenH, mLinePaint);//10分钟
                    }
                }
            } else if (mSecondW >= 2 * hS && mSecondW < 5 * hS) {
                String time = formatString(i, 0, 0);
                canvas.drawText(time, i * mHourW, (float)  (mScreenH - mScreenH * 0.15), mTimeTextPaint);
                if (i < 24) {
                    String time30 = formatString(i, 30, 0);
                    canvas.drawText(time30, (float) ((i + 0.5) * mHourW), (float)  (mScreenH - mScreenH * 0.15), mTimeTextPaint);
                    canvas.drawLine(((float) (i + 0.5)) * mHourW, (float)  (mScreenH - mScreenH * 0.05), ((float) (i + 0.5)) * mHourW, mScreenH, mLinePaint);//半小时

                    canvas.drawLine(((float) (i + 0.25)) * mHourW, (float)  (mScreenH - mScreenH * 0.05), ((float) (i + 0.25)) * mHourW, mScreenH, mLinePaint);
                    canvas.drawLine(((float) (i + 0.75)) * mHourW, (float)  (mScreenH - mScreenH * 0.05), ((float) (i + 0.75)) * mHourW, mScreenH, mLinePaint);
                }
            } else if (mSecondW > hS && mSecondW < 2 * hS) {
                String time = formatString(i, 0, 0);
                canvas.drawText(time, i * mHourW, (float)  (mScreenH - mScreenH * 0.15), mTimeTextPaint);
                if (i < 24) {
                    canvas.drawLine(((float) (i + 0.5)) * mHourW, (float)  (mScreenH - mScreenH * 0.05), ((float) (i + 0.5)) * mHourW, mScreenH, mLinePaint);//半小时
                }
            } else if (mSecondW <= hS && (i % 2) == 0) {//每两小时一个刻度文字
                String time = formatString(i, 0, 0);
                canvas.drawText(time, i * mHourW, (float)  (mScreenH - mScreenH * 0.15), mTimeTextPaint);
            }
        }
    }

    // 绘制中心线
    private void drawMidLine(Canvas canvas) {
        // The marker is placed at the Scroller's target plus half the width, in content
        // coordinates. While an animation runs it is drawn at where the scroll will end.
        int currentScrollX = mScroller.getFinalX();
        canvas.drawLine(mScreenW / 2 + currentScrollX, 0, mScreenW / 2 + currentScrollX, mScreenH, mCenterLinePaint);
        // A 4 dp disc in the line colour with a 2 dp disc of the circle colour on top forms a ring
        // at the top of the line.
        canvas.drawCircle(mScreenW / 2 + currentScrollX, ScreenUtils.dip2px(4), ScreenUtils.dip2px(4), mCenterLinePaint);
        canvas.drawCircle(mScreenW / 2 + currentScrollX, ScreenUtils.dip2px(4), ScreenUtils.dip2px(2), mCriclePaint);
    }

    /**
     * Appends to the existing segments, then scrolls to the start of the first new one and makes
     * it the selected time. No listener call is made.
     */
    public void addVideoTimes(List<TimeSegment> times) {
        mVideoTimes.addAll(times);
        postInvalidate();
        if (times != null && times.size() > 0) {
            scrollTime(times.get(0).start);
            getTime(times.get(0).start);
        }
    }

    public void addEventVideoTimes(List<TimeSegment> times) {
        mEventVideoTimes.addAll(times);
        postInvalidate();
    }

    /**
     * Only the segments are cleared; the scroll position and selected time stay.
     */
    public void clearData(){
        if (mVideoTimes != null){
            mVideoTimes.clear();
        }
        postInvalidate();
    }

    public void clearEventData(){
        if (mEventVideoTimes != null){
            mEventVideoTimes.clear();
        }
        postInvalidate();
    }

    /**
     * time is taken as a second of the day and cast to int.
     */
    public void scrollTime(long time) {
        smoothScrollTo(getOffsetX((int) time), 0);
    }

    /**
     * Scrolls to the second's offset without updating the selected time.
     */
    public void scrollView(int secondOfDay, boolean isScroll) {
        smoothScrollTo(getOffsetX(secondOfDay), 0);
    }

    /**
     * Zero-padded "HH:mm:ss" built from the last value set by getTime.
     */
    public String getSelTime(){
        DecimalFormat df = new DecimalFormat("00");
        return new StringBuffer().append(df.format(currentHour)).append(":").append(df.format(currentMin)).append(":").append(df.format(currentSecond)).toString();
    }

    /**
     * Moves the view only; currentHour and the other fields and the listener are left unchanged.
     */
    public void scrollToTime(int currentHour, int currentMinute, int currentSecond) {
        int secondOfDay = currentHour * 3600 + currentMinute * 60 + currentSecond;
        smoothScrollTo(getOffsetX(secondOfDay), 0);
    }

    public void scrollCurrentTime() {
        // Epoch seconds are passed to getSeconds, which reduces them to a second of the day.
        long seconds = System.currentTimeMillis() / 1000;
        smoothScrollTo(getOffsetX(getSeconds(seconds)), 0);
    }

    public int getSeconds(long ts) {
        String time = DateUtils.timestampToTime(ts);
        // The text is read as "HH:mm:ss" at indices 0-1, 3-4 and 6 onward; any other layout makes
        // parseInt throw NumberFormatException.
        return Integer.parseInt(time.substring(0, 2)) * 3600 + Integer.parseInt(time.substring(3, 5)) * 60 + Integer.parseInt(time.substring(6));
    }

    /**
     * Reverse of the second-from-offset formula, about sec * mSecondW - mScreenW / 2, truncated
     * toward zero. At the default 1080 px scale, 0 gives -540, 21600 gives 0 and 43200 gives 540.
     */
    private int getOffsetX(int sec) {
        int offsetX;
        if (sec > mSecondNum / 2) {
            offsetX = (int) (sec * mSecondW - mScreenW / 2);
        } else if (sec < mSecondNum / 2) {
            offsetX = -(int) (mScreenW / 2 - sec * mSecondW);
        } else {
            offsetX = 0;
        }
        LogAppUtils.logI(TAG, "时间轴初始偏移量" + offsetX);
        return offsetX;
    }

    private void getTime(int sec){
        // No range check is done here, so 86400 yields hour 24.
        currentHour = sec / 3600;
        currentMin = (sec - currentHour * 3600) / 60;
        currentSecond = sec - currentHour * 3600 - currentMin * 60;
        LogAppUtils.logI(TAG,"getTime"+ currentHour + "---" + currentMin + "---" + currentSecond);
    }


    public void eventTime(int currentHour, int currentMinute, int currentSecond) {
        // Stores the given time as a second of the day and requests a redraw.
        eventSecond = currentHour * 3600 + currentMinute * 60 + currentSecond;
        postInvalidate();
    }

    /**
     * onScrolling fires during drags and each auto-play step; onScrollFinished fires when the last
     * finger lifts.
     */
    public interface OnScrollListener {
        void onScrolling(int action, int currentHour, int currentMinute, int currentSecond);

        void onScrollFinished(int action, int currentHour, int currentMinute, int currentSecond);
    }

    public void setScrollListener(OnScrollListener listener) {
        mOnScrollListener = listener;
    }

    public void setisScroll(boolean scroll) {
        isScroll = scroll;
    }


    /**
     * start and end are seconds of the day; the constructor does not check their order.
     */
    public static class TimeSegment {

        public int start;
        public int end;

        public TimeSegment(int start, int end) {
            this.end = end;
            this.start = start;
        }
    }

    public void startScrollview() {
        // Cancels any running loop first, so only one chain of messages exists.
        stopScrollview();
        isScrolling = true;
        int startX = mScroller.getFinalX();
        LogAppUtils.logI(TAG,"getFinalX"+ startX);
        // The start second comes from the current target offset, using the same formula as the
        // touch handlers.
        int sec = mSecondNum / 2 + (int) Math.rint(startX / mHourW * 3600);
        if (mHandler != null){
            mHandler.removeMessages(0);
        }
        Message message = new Message();
        message.what = 0;
        message.arg1 = getOffsetX(sec);
        message.arg2 = sec;
        // The first step is sent without delay; the handler then schedules each following step.
        mHandler.sendMessage(message);
    }

    public void stopScrollview() {
        isScrolling = false;
        if (mHandler != null){
            mHandler.removeMessages(0);
        }
    }

    int count = 2;

    /**
     * Clears pending auto-play steps without changing isScrolling.
     */
    public void removeResources() {
        if (mHandler == null) {
            return;
        }
        mHandler.removeMessages(0);
    }

    /**
     * Builds zero-padded "HH:mm" text from the hour and minute for tick labels.
     */
    private String formatString(int curHour, int curMinute, int curSecond){
        DecimalFormat df = new DecimalFormat("00");
        return new StringBuffer().append(df.format(curHour)).append(":").append(df.format(curMinute)).toString();
    }
}
