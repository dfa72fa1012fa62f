/*
 * Vertical time ruler built on RecyclerView: each adapter item stands for one TimeSlot, listed
 * newest first, and a fixed horizontal line at heigtLine marks the selected time. The line and a
 * rounded label showing that time are drawn over the items. Scroll callbacks turn the first
 * visible item's offset into currentTimeMillis by counting back from endTimeMillis. When scrolling
 * stops, the time is clamped, and calculateLately snaps it to a recorded clip and reports it
 * through onSelectedTimeListener. Going the other way, setCurrentTimeMillis finds the slot holding
 * a time and scrolls so that time sits on the line. A two-finger pinch freezes scrolling, then
 * changes zoom, the extra pixel height every item gets, and puts the time saved at pinch start
 * back on the line.
 */
package com.bravavik.common.widget.timer;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.norbenia.projectframe.utils.LogAppUtils;
import com.norbenia.projectframe.utils.ScreenUtils;
import com.bravavik.common.R;
import com.bravavik.common.utils.TimeUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class CenterRecyclerView extends RecyclerView {

    /**
     * Upper bound, in pixels per second, on fling speed; fling clamps both axes to plus or minus
     * this value.
     */
    private static final int MAXIMUM_FLING_VELOCITY = 3000;
    private int lineColor;
    private Paint mCenterLinePaint;
    /**
     * X coordinate where the centre line starts; the time label and arrow are placed by fixed
     * pixel offsets to its left.
     */
    private float lineToLeftDis;
    /**
     * Y coordinate, in view pixels, of the centre line; every conversion between time and offset
     * measures from an item's top edge down to this height.
     */
    private float heigtLine;
    private String text = "";
    private Paint mTextPaint;
    private Paint mTextUnitPaint;
    /**
     * View width cached in onLayout, used as the right end of the centre line.
     */
    private int mWidth;
    //第一个可见的item得到索引
    private int firstVisableItemPosition = 0;
    private DateAdapter adapter;
    //画图
    private RectF rectf = new RectF();
    /**
     * Time under the centre line in milliseconds; recomputed on every scroll callback and
     * overwritten by setCurrentTimeMillis.
     */
    private long currentTimeMillis;
    /**
     * Ratio of finger distance between the last two accepted pinch samples; above 1 means the
     * fingers spread, and zoomCompute uses only that direction.
     */
    private float mScale;
    /**
     * Measured view height, read by setVideoTimeSlot to size the footer; it stays 0 until the
     * first measure pass.
     */
    private int height;
    private float afterLenght;
    private float beforeLength;
    /**
     * Custom manager whose vertical scrolling setIsCanScrollBar turns on and off.
     */
    private CenterLayoutManager manager;
    /**
     * Extra pixels added to itemHeight for every item, so one slot spans itemHeight + zoom pixels;
     * starts at 40 percent of itemHeight.
     */
    private float zoom;
    private float itemHeight;
    /**
     * Set just before a programmatic scroll so the next onScrolled call skips updating the label;
     * cleared there.
     */
    private boolean isAutoScroll;
    // 全限定名：RecyclerView.OnScrollListener 在类体内会遮蔽同名的导入类型
    private app.callbacks.OnScrollListener onSelectedTimeListener;
    private boolean isDouble;
    /**
     * Saved when a pinch starts and by every setCurrentTimeMillis call, so a zoom can put the same
     * moment back on the line.
     */
    private long lastTimeMillis;
    /**
     * Index of the slot under the centre line as last found by onScrolled; calculateLately works
     * on this slot.
     */
    private int position = 0;
    /**
     * Raised by setVideoTimeSlot so that, for cloud data, the first scroll callback afterwards
     * runs calculateLately once.
     */
    private boolean isSetNewData;
    private Context context;
    private boolean fristGetHeight = true;
    /**
     * Length of one playable segment, 12 seconds; cloud start times are aligned to whole multiples
     * of it, counted back from a clip's end.
     */
    private long tsDuration = 12*1000;
    private String zone;
    private boolean isCloud;
    /**
     * Own list of slots, newest first: slot 0 ends at endTimeMillis and later indices lie further
     * back in time.
     */
    private List<TimeSlot> vedioTimeSlot = new ArrayList<>();
    /**
     * End time of slot 0, the time at the top edge of the list; scroll offsets are turned into
     * times by subtracting elapsed slot lengths from it.
     */
    private long endTimeMillis;
    /**
     * Footer that fills the viewport below the line; removed and rebuilt on each data set.
     */
    private TimeRulerPartView footView;

    private ZoomScrollListener mScrollListener;
    /**
     * Told after each pinch whether the ruler was zoomed out.
     */
    public interface ZoomScrollListener {
        void onZoomStateChanged(boolean isZoomedOut);
    }

    public void setScrollListener(ZoomScrollListener listener) {
        this.mScrollListener = listener;
    }

    public CenterRecyclerView(@NonNull Context context) {
        this(context,null);
    }

    public CenterRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    public CenterRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context,attrs);
    }

    /**
     * Snaps the time on the slot at position to a playable clip and reports the choice through
     * onScrollFinish. cloudList is treated as newest first, clip positionC + 1 being the earlier
     * neighbour of clip positionC. Nothing is reported for slot 0, or when no rule matches, such
     * as a time older than the slot's last clip.
     */
    private void calculateLately() {
        LogAppUtils.logI("CenterRecyclerView","进入到calculateLately");
        if (position <= 0) {
            return;
        }

        List<CloudTimeSlot> cloudList = vedioTimeSlot.get(position).cloudList;
        for (int positionC = 0; positionC < cloudList.size(); positionC++) {
            // Only clip 0 is tested here, so this branch can fire only on the first pass. The time
            // lies after the slot's newest clip but still inside the slot, so it jumps to the
            // start of the oldest clip of the newer slot at position - 1 and moves the ruler
            // there.
            if (currentTimeMillis >= cloudList.get(0).endTime && currentTimeMillis < vedioTimeSlot.get(position).itemEndTime) {
                if (position < 1) {
                    break;
                }
                List<CloudTimeSlot> cloudList1 = vedioTimeSlot.get(position - 1).cloudList;
                setCurrentTimeMillis(cloudList1.get(cloudList1.size() - 1).startTime);
                if (onSelectedTimeListener != null) {
                    LogAppUtils.logD("CameraRecordNewFragment2","如果滑动到的是第一段和大上一段之间，则滑动到大上一段的最后一个视频开始时间: positionP:" + position + " positionC:" + positionC);
                    onSelectedTimeListener.onScrollFinish(cloudList1.get(cloudList1.size() - 1).startTime, cloudList1.get(cloudList1.size() - 1).endTime, position, positionC);
                }
                break;
            } else if (currentTimeMillis <= cloudList.get(positionC).endTime && currentTimeMillis >= cloudList.get(positionC).startTime) {
                // For cloud playback the reported start is adjusted to segment boundaries, and the
                // ruler itself is not moved in these three branches.
                if (isCloud) {
                    // Less than one segment remains, so playback starts one full segment before
                    // the clip end; for example, end 100,000 and time 95,000 report 88,000.
                    if (cloudList.get(positionC).endTime - currentTimeMillis < tsDuration ) {
                        if (position < 1) {
                            break;
                        }
                        long startTime =  cloudList.get(positionC).endTime - tsDuration;
                        if (onSelectedTimeListener != null) {
                            LogAppUtils.logD("CameraRecordNewFragment2","如果当前时间距离结束时间小于12s: positionP:" + position + " positionC:" + positionC);
                            onSelectedTimeListener.onScrollFinish(startTime,cloudList.get(positionC).endTime,
                                position, positionC);
                        }
                    } else if ((cloudList.get(positionC).endTime - currentTimeMillis) % tsDuration != 0) {
                        // Rounds the start back to a whole number of segments before the end. End
                        // 100,000 and time 75,000 leave 25,000; 25,000 / 12,000 = 2, plus 1 is 3,
                        // so the start is 100,000 - 36,000 = 64,000.
                        long startTime = cloudList.get(positionC).endTime - ((cloudList.get(positionC).endTime - currentTimeMillis) / tsDuration + 1) * tsDuration;
                        if (onSelectedTimeListener != null) {
                            LogAppUtils.logD("CameraRecordNewFragment2","矫正时间，确保从TS片段的整倍时间开始播(TS片段0-12s只能从0s处开始播)，否则当前时间戳与视频时间不一致: positionP:" + position + " positionC:" + positionC);
                            onSelectedTimeListener.onScrollFinish(startTime,cloudList.get(positionC).endTime,
                                position, positionC);
                        }
                    } else if (onSelectedTimeListener != null) {
                        LogAppUtils.logD("CameraRecordNewFragment2","直接回调滑动返回: positionP:" + position + " positionC:" + positionC);
                        onSelectedTimeListener.onScrollFinish(currentTimeMillis,cloudList.get(positionC).endTime,
                            position, positionC);
                    }
                    LogAppUtils.info("onScorllFinish:" + TimeUtils.formatTime(currentTimeMillis));
                } else if (onSelectedTimeListener != null) {
                    onSelectedTimeListener.onScrollFinish(currentTimeMillis,cloudList.get(positionC).endTime,
                        position, positionC);
                }
                break;
            } else if (positionC < cloudList.size() - 1 && currentTimeMillis >  cloudList.get(positionC + 1).endTime
                && currentTimeMillis < cloudList.get(positionC).startTime) {

                // The time sits in the gap between this clip and the older one after it, so it
                // moves forward to this clip's start, both on the ruler and in the report.
                setCurrentTimeMillis(cloudList.get(positionC).startTime);
                if (onSelectedTimeListener != null) {
                    onSelectedTimeListener.onScrollFinish(cloudList.get(positionC).startTime,
                        cloudList.get(positionC).endTime,
                        position, positionC);
                }
                break;
            }
        }
    }

    /**
     * Reads attributes by index from the TimeRulerView2 styleable array, with dp defaults, and
     * builds the layout manager and adapter. It then installs the scroll and touch listeners;
     * initPaint runs last because it needs lineColor.
     */
    private void init(Context context, @Nullable AttributeSet attrs) {
        this.context = context;
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.TimeRulerView2);
        lineToLeftDis = typedArray.getDimension(4, ScreenUtils.dip2px(getContext(), 100));
        heigtLine = typedArray.getDimension(7, ScreenUtils.dip2px(getContext(), 100));
        lineColor = typedArray.getColor(6, 0xFF6E9FFF);
        itemHeight = typedArray.getDimension(3, ScreenUtils.dip2px(getContext(), 520));
        // The default 40 percent makes each slot 1.4 times itemHeight tall; for example, 520 px
        // becomes 728 px.
        zoom = itemHeight / 10 * 4;
        manager = new CenterLayoutManager(context);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        setLayoutManager(manager);
        adapter = new DateAdapter(context, itemHeight);
        setAdapter(adapter);
        // Taps on an item's card_view are forwarded as onSelectPosition with the adapter position.
        adapter.addChildClickViewIds(R.id.card_view);
        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                if (CenterRecyclerView.this.onSelectedTimeListener != null) {
                    CenterRecyclerView.this.onSelectedTimeListener.onSelectPosition(position);
                }
            }
        });
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        final DisplayMetrics dm = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(dm);
        addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // When scrolling stops, times outside the data are clamped before snapping. A time
                // later than slot 1's end is pulled back to it and scrolled to the top through
                // toEndPosition; one earlier than the last slot's start is raised to it.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (vedioTimeSlot.size() < 1) {
                        return;
                    }
                    if (currentTimeMillis > vedioTimeSlot.get(1).itemEndTime) {
                        setCurrentTimeMillis(vedioTimeSlot.get(1).itemEndTime);
                        setText(TimeUtils.formatTime(currentTimeMillis));
                        toEndPosition();
                    }
                    if (currentTimeMillis < vedioTimeSlot.get(vedioTimeSlot.size() - 1).itemStartTime) {
                        setCurrentTimeMillis(vedioTimeSlot.get(vedioTimeSlot.size() - 1).itemStartTime);
                        setText(TimeUtils.formatTime(currentTimeMillis));
                    }
                    // Snapping runs last so it sees the clamped time.
                    calculateLately();
                } else if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    // A drag start is reported, and a fling that starts settling reports the time
                    // current at that moment.
                    if (CenterRecyclerView.this.onSelectedTimeListener != null) {
                        CenterRecyclerView.this.onSelectedTimeListener.onScrollStart();
                    }
                } else if (newState == RecyclerView.SCROLL_STATE_SETTLING) {
                    if (CenterRecyclerView.this.onSelectedTimeListener != null) {
                        CenterRecyclerView.this.onSelectedTimeListener.onScrolling(currentTimeMillis);
                    }
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (vedioTimeSlot == null || vedioTimeSlot.size() <= 0) {
                    return;
                }
                // The first visible item's top edge, zero or negative, fixes where the line falls;
                // without an attached view nothing is computed.
                View topView = manager.findViewByPosition(manager.findFirstVisibleItemPosition());
                if (topView == null) {
                    return;
                }
                firstVisableItemPosition = manager.findFirstVisibleItemPosition();
                long totalTime = 0;
                double itemTime;
                double iemOffset;

                // H - |top| is how much of the first item is still visible; when that is less than
                // heigtLine, the line has crossed into the next slot.
                if ((itemHeight + zoom - Math.abs(topView.getTop())) < heigtLine) {
                    // No next slot exists, so the time is left unchanged.
                    if (firstVisableItemPosition >= vedioTimeSlot.size() - 1) {
                        return;
                    }
                    // Sums the full lengths of slots 0 through the first visible one, all of which
                    // lie above the line.
                    for (int i = 0 ; i <= firstVisableItemPosition ; i++) {
                        totalTime += (vedioTimeSlot.get(i).itemEndTime - vedioTimeSlot.get(i).itemStartTime);
                    }
                    position = firstVisableItemPosition + 1;
                    LogAppUtils.logD("CameraRecordNewFragment2","position改变:" + position);
                    itemTime = itemHeight + zoom;
                    // Pixels per millisecond for the slot under the line.
                    itemTime = (float) itemTime / (vedioTimeSlot.get(firstVisableItemPosition + 1).itemEndTime - vedioTimeSlot.get(firstVisableItemPosition + 1).itemStartTime);
                    // Distance from that slot's top edge down to the line.
                    iemOffset = heigtLine - (itemHeight + zoom - Math.abs(topView.getTop()));
                } else {
                    if (firstVisableItemPosition > vedioTimeSlot.size() - 1) {
                        return;
                    }
                    if (firstVisableItemPosition > 0) {
                        // Sums only the slots lying wholly above the first visible one.
                        for (int i = 0; i <= firstVisableItemPosition - 1; i++) {
                            totalTime += (vedioTimeSlot.get(i).itemEndTime - vedioTimeSlot.get(i).itemStartTime);
                        }
                    }
                    position = firstVisableItemPosition;
                    LogAppUtils.logD("CameraRecordNewFragment2","position改变:" + position);
                    itemTime = itemHeight + zoom;
                    itemTime = (float) itemTime / (vedioTimeSlot.get(firstVisableItemPosition).itemEndTime - vedioTimeSlot.get(firstVisableItemPosition).itemStartTime);
                    // The item's top is at or above 0, so the line lies heigtLine + |top| pixels
                    // below it.
                    iemOffset = Math.abs(topView.getTop()) + heigtLine;
                }

                // Turns the pixel offset into milliseconds and counts back from endTimeMillis.
                // With H = 700, a 3,600,000 ms slot 0, top = -100 and heigtLine = 200, the offset
                // is 300 px, so the time is 300 / (700 / 3,600,000), about 1,542,857 ms before
                // endTimeMillis.
                double videoTime = iemOffset / itemTime;
                currentTimeMillis = (long) (endTimeMillis - totalTime - videoTime);

                if (isSetNewData && isCloud) {
                    LogAppUtils.logI("CenterRecyclerView","进入到onScrolled");
                    calculateLately();
                    isSetNewData = false;
                }

                // AutoScroll会触发Scrolled方法，手动滑动才会显示时间
                if (isAutoScroll) {
                    isAutoScroll = false;
                    return;
                }

                setText(TimeUtils.formatTime(currentTimeMillis));
            }
        });
        // Pinch handling: a second finger freezes scrolling and records the time and finger
        // distance, moves update mScale, and lifting the finger applies one zoom step. Only the
        // second-finger down is consumed, so other events still reach RecyclerView's own
        // scrolling.
        setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    isDouble = false;
                } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
                    if (event.getPointerCount() == 2 && isDouble) {
                        afterLenght = getDistance(event);// 获取两点间距离
                        if (beforeLength == 0) {
                            beforeLength = afterLenght;
                        }
                        float gapLenght = afterLenght - beforeLength;// 变化的长度
                        // Changes of 5 px or less are ignored and keep the old baseline, so finger
                        // jitter does not flip mScale.
                        if (Math.abs(gapLenght) > 5f) {
                            // scale表示前后两次移动的距离的比例，>1表示放大，<1表示缩小
                            mScale = afterLenght / beforeLength;// 得到缩放倍数
                            beforeLength = afterLenght;
                        }
                    }
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    // The zoom waits 100 ms and is posted to the UI thread, because the Timer
                    // thread must not touch views; scrolling is re-enabled there as well.
                    if (isDouble) {
                        isAutoScroll = false;
                        new Timer().schedule(new TimerTask() {
                            @Override
                            public void run() {
                                CenterRecyclerView.this.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        CenterRecyclerView.this.setIsCanScrollBar(true);
                                        zoomCompute();
                                    }
                                });
                            }
                        }, 100);
                    }
                } else if ((event.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_POINTER_DOWN) {
                    if (event.getPointerCount() == 2) {
                        CenterRecyclerView.this.setIsCanScrollBar(false);
                        // Saved so zoomCompute can restore this moment once item heights change.
                        lastTimeMillis = getCurrentTimeMillis();
                        // 有两个手指按在屏幕上
                        beforeLength = getDistance(event);
                        isDouble = true;
                        isAutoScroll = false;
                        return true;
                    }
                }
                return false;
            }
        });
        initPaint();
    }

    /**
     * The centre line and label background share mCenterLinePaint, whose colour drawCenterLine
     * switches each frame; stroke and text sizes are converted from dp and sp.
     */
    private void initPaint() {
        mCenterLinePaint = new Paint();
        mCenterLinePaint.setAntiAlias(true);
        mCenterLinePaint.setStrokeWidth(ScreenUtils.dip2px(context,2));
        mCenterLinePaint.setTextAlign(Paint.Align.CENTER);
        mCenterLinePaint.setColor(lineColor);

        mTextUnitPaint = new Paint();
        mTextUnitPaint.setStyle(Paint.Style.FILL);
        mTextUnitPaint.setStrokeWidth(ScreenUtils.dip2px(context,4));
        mTextUnitPaint.setTextSize(ScreenUtils.dip2px(context,15));
        mTextUnitPaint.setColor(Color.parseColor("#DD5F00"));

        mTextPaint = new Paint();
        mTextPaint.setStyle(Paint.Style.FILL);
        mTextPaint.setStrokeWidth(ScreenUtils.dip2px(context,4));
        mTextPaint.setTextSize(ScreenUtils.sp2px(context,12));
        mTextPaint.setColor(Color.parseColor("#FFFFFF"));
        mTextPaint.setTextAlign(Paint.Align.CENTER);
    }

    /**
     * Finer zoom step: it moves zoom 30 px per call in mScale's direction, clamped between
     * -itemHeight/4 and 1.5 * itemHeight. It then puts lastTimeMillis back on the line before
     * handing the new zoom to the adapter.
     */
    private void onZooming() {
        if (mScale > 1) {
            zoom += 30;
        } else {
            zoom -= 30;
        }
        if (zoom < -itemHeight / 4) {
            zoom = -itemHeight / 4;
        } else if (zoom < 1.5 * itemHeight) {
            isAutoScroll = false;
        } else {
            zoom = (float) (1.5 * itemHeight);
        }
        setCurrentTimeMillis(lastTimeMillis);
        adapter.setZoom(zoom);
    }

    /**
     * Applies one step of itemHeight/10 per pinch in mScale's direction, clamped from 0 to
     * itemHeight/2. With itemHeight 520, the default 208 rises to 260 and stops, or falls through
     * 156, 104 and 52 to 0. setCurrentTimeMillis runs after zoom changes, so its offset uses the
     * new item height.
     */
    private void zoomCompute() {
        if (mScale > 1) {
            zoom += itemHeight / 10;
        } else {
            zoom -= itemHeight / 10;
        }
        if (zoom < 0) {
            zoom = 0;
        } else if (zoom < 0.5 * itemHeight) {
            isAutoScroll = false;
        } else {
            zoom = (float) (0.5 * itemHeight);
        }
        setCurrentTimeMillis(lastTimeMillis);
        adapter.setZoom(zoom);

        if (mScrollListener != null) {
            // Anything but spreading fingers, including an mScale still 0 from no accepted move,
            // counts as zoomed out.
            mScrollListener.onZoomStateChanged(!(mScale > 1));
        }
    }

    /**
     * 计算两个触摸点间的距离
     */
    private float getDistance(MotionEvent event) {
        // Callers check for exactly two pointers first, since pointer index 1 must exist.
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return (float) Math.sqrt((x * x + y * y));
    }

    @Override
    public void draw(Canvas c) {
        // Items draw first, so the line and label are painted on top of them.
        super.draw(c);
        drawCenterLine(c);
    }

    //画线
    private void drawCenterLine(Canvas canvas) {
        // The colour is reset each frame because the arrow below leaves the paint white.
        mCenterLinePaint.setColor(lineColor);
        canvas.drawLine(lineToLeftDis, heigtLine, mWidth, heigtLine, mCenterLinePaint);

        //画圆角矩形
        rectf.set(lineToLeftDis - 240,heigtLine + 30, lineToLeftDis - 10, heigtLine - 30);
        // The label background spans from 240 to 10 px left of the line start and 30 px above and
        // below the line, in raw pixels.
        canvas.drawRoundRect(rectf,30,30,mCenterLinePaint);
        Path path = new Path();

        mCenterLinePaint.setColor(context.getResources().getColor(R.color.white));
        // Small triangle whose tip sits 25 px left of the line start, pointing at the line.
        path.moveTo(lineToLeftDis - 40, heigtLine + 10);
        path.lineTo(lineToLeftDis - 25, heigtLine);
        path.lineTo(lineToLeftDis - 40, heigtLine - 10);
        path.close();
        // The style stays FILL afterwards, which drawLine ignores.
        mCenterLinePaint.setStyle(Paint.Style.FILL);
        canvas.drawPath(path, mCenterLinePaint);

        //时间
        Rect rect = new Rect();
        mTextPaint.getTextBounds(text,0,text.length(),rect);
        // With centre alignment, x is the text's midpoint, lineToLeftDis - width + 20; adding half
        // the text height to the line's y centres the text on the line.
        canvas.drawText(text, lineToLeftDis - rect.width() + 20, heigtLine + rect.height()/2 - 2, mTextPaint);
    }


    /**
     * 格式化时间显示, 格式为: HH:mm:ss
     */
    public static String formatTimeHHmmss(@IntRange(from = 0, to = 86400) final int time) {
        int tem;
        StringBuilder sb = new StringBuilder();
        // Seconds are split into hours, minutes and seconds, each zero-padded to two digits: 3725
        // gives 01:02:05 and 86400 gives 24:00:00.
        tem = time / 3600;
        if (tem < 10) sb.append('0');
        sb.append(tem).append(':');
        tem = time % 3600 / 60;
        if (tem < 10) sb.append('0');
        sb.append(tem).append(':');
        tem = time % 3600 % 60;
        if (tem < 10) sb.append('0');
        sb.append(tem);
        return sb.toString();
    }

    @Override
    public boolean fling(int velocityX, int velocityY) {
        // Both axes are clamped before RecyclerView starts the fling.
        velocityX = solveVelocity(velocityX);
        velocityY = solveVelocity(velocityY);
        return super.fling(velocityX, velocityY);
    }

    //最大速度
    private int solveVelocity(int velocity) {
        // Zero falls to the else branch and stays zero; -5000 becomes -3000.
        if (velocity > 0) {
            return Math.min(velocity, MAXIMUM_FLING_VELOCITY);
        } else {
            return Math.max(velocity, -MAXIMUM_FLING_VELOCITY);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        mWidth = getWidth();
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        super.onMeasure(widthSpec, heightSpec);
        height = getHeight();
    }

    public void setOnSelectedTimeListener(app.callbacks.OnScrollListener onSelectedTimeListener) {
        this.onSelectedTimeListener = onSelectedTimeListener;
    }

    /**
     * Forwards to CenterLayoutManager; false blocks vertical scrolling while a pinch is in
     * progress.
     */
    public void setIsCanScrollBar(boolean isCanScroll) {
        if(manager!=null){
            manager.setIsCanScrollVertically(isCanScroll);
        }
    }

    /**
     * Stores the time, also as the zoom restore point, finds the first slot whose inclusive range
     * holds it, and scrolls that slot. A time shared by two adjacent slots goes to the lower
     * index, and a time in no slot falls back to slot 0. The local position shadows the field,
     * which is left unchanged.
     */
    public synchronized void setCurrentTimeMillis(long currentTimeMillis) {
        this.currentTimeMillis = currentTimeMillis;
        LogAppUtils.logD("TFRecordNewFragment2","currentTimeMillis: " + currentTimeMillis);
        lastTimeMillis = currentTimeMillis;
        int position = 0;
        if (vedioTimeSlot.size() > 0 ) {
            for (int i = 0; i < vedioTimeSlot.size(); i++) {
                if (vedioTimeSlot.get(i) != null && currentTimeMillis >= vedioTimeSlot.get(i).itemStartTime
                        && currentTimeMillis <= vedioTimeSlot.get(i).itemEndTime) {
                    position = i;
                    break;
                }
            }
        }

        updateCenteLinePostion(position);
    }

    public long getCurrentTimeMillis() {
        return currentTimeMillis;
    }

    public String getText() {
        return text;
    }

    /**
     * Scrolls so currentTimeMillis sits on the line. With H = 700 px for a 3,600,000 ms slot and
     * the time 1,800,000 ms before its end, the point is 350 px below the top, so offset is 350 -
     * 200 = 150. The item top goes to -150, which puts that point at y = 200.
     */
    public void updateCenteLinePostion(int position) {

        if (vedioTimeSlot.size() <= 0) {
            return;
        }

        long itmeTime = vedioTimeSlot.get(position).itemEndTime - vedioTimeSlot.get(position).itemStartTime;
        LogAppUtils.logD("TFRecordNewFragment2","itmeTime:" + itmeTime);
        double itemHeight = this.itemHeight + zoom;
        itemHeight = (float) itemHeight / itmeTime;
        long itemLastTime = vedioTimeSlot.get(position).itemEndTime - currentTimeMillis;
        LogAppUtils.logD("TFRecordNewFragment2","topTime:" + itemLastTime);
        double offset = itemHeight  * itemLastTime - heigtLine;
        LogAppUtils.logD("TFRecordNewFragment2","offset:" + offset);
        int offsetInt = (int) Math.round(offset);
        LogAppUtils.logD("TFRecordNewFragment2","offsetInt:" + offsetInt);
        setText(TimeUtils.formatTime(currentTimeMillis));
        // Marks the scroll as programmatic so onScrolled does not overwrite the label just set.
        isAutoScroll = true;
        manager.scrollToPositionWithOffset(position,-offsetInt);
    }
    public void setText(String text) {
        // Null is ignored and the old label is kept.
        if (text == null) {
            return;
        }
        this.text = text;
    }

    /**
     * Places slot 0 with its top at -(H - heigtLine), so its bottom edge, where slot 0's start
     * time falls, lands on the line.
     */
    private void toEndPosition() {
        float itemHeight = this.itemHeight + zoom;
        float heigtLine = this.heigtLine;
        manager.scrollToPositionWithOffset(0,-(int) (itemHeight - heigtLine));
    }

    /**
     * Replaces the data; an empty list is ignored and the old slots stay. endTimeMillis comes from
     * the newest slot, and a re-search resets zoom to the 40 percent default. The footer is
     * rebuilt only once the view has been measured.
     */
    public void setVideoTimeSlot(List<TimeSlot> vedioTimeSlot, boolean isUpdate, String zone, boolean isCloud, boolean isReSearch) {
        if (vedioTimeSlot.isEmpty()) {
            return;
        }
        endTimeMillis = vedioTimeSlot.get(0).itemEndTime;
        this.vedioTimeSlot.clear();
        this.vedioTimeSlot.addAll(vedioTimeSlot);
        this.zone = zone;
        this.isCloud = isCloud;
        if (isReSearch) {
            zoom = itemHeight / 10 * 4;
            adapter.setZoom(zoom);
        }

        if (footView != null) {
            adapter.removeFooterView(footView);
        }

        if (vedioTimeSlot.size() > 0 && height > 0) {
            footView = new TimeRulerPartView(context);
            footView.setStartAndEndTime(0, vedioTimeSlot.get(vedioTimeSlot.size() - 1).itemStartTime, false, true,zone);
            // The footer fills the viewport from the line down, which lets the last slot's bottom
            // edge scroll up to the line.
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height - (int) heigtLine);
            footView.setLayoutParams(layoutParams);
            adapter.addFooterView(footView);
            fristGetHeight = false;
        }

        if (isUpdate) {
            // Puts the current time back on the line using the new slots and zoom.
            setCurrentTimeMillis(currentTimeMillis);
        }
        adapter.setZone(zone);
        adapter.isCloud(isCloud);
        isSetNewData = true;
        adapter.setVedioTimeSlot(vedioTimeSlot);

    }

    public void setDownloadListener(DateAdapter.DownloadListener downloadListener) {
        // The adapter exists from construction, so this may be called at any time.
        adapter.setDownloadListener(downloadListener);
    }
}
