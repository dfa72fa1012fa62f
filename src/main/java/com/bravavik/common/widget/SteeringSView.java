/*
 * A round direction pad view that draws a background image and, while a press is active, a pressed
 * image for one of five areas: left, top, right, bottom and a centre button. The background
 * bitmap's width sets the radii, and onSizeChanged turns these into five hit regions around the
 * view's centre. A touch down or up inside a region sets the pressed state, redraws and reports
 * the region's index and code string to the listener. Touch handling does nothing until
 * setListener is called. The five direction bitmaps are recycled on detach and decoded again on
 * the next attach.
 */
package com.bravavik.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.RectF;
import android.graphics.Region;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;

import com.bravavik.common.R;
import com.bravavik.common.utils.DensityUtils;

public class SteeringSView extends View {
    private static final String TAG = "SteeringWheelView";

    private Paint paint;
    /**
     * sureBitmap is decoded only once, in initAttrs; the other five come from decodeBitmaps and
     * are the only ones recycled on detach.
     */
    private Bitmap defBitmap, leftBitmap, topBitmap, rightBitmap, bottomBitmap, sureBitmap;
    private Path mBigpath;
    private int defRes, leftRes, topRes, rightRes, bottomRes;
    private float defRadius;//默认背景圆的半径
    private float bigRadius;//划扇点所在环的半径
    private float smallRadius;//按钮背景半径
    private Point centerPoint;//默认背景的圆心
    /**
     * Built on each size change, since they depend on centerPoint; OnClick tests them in the order
     * left, top, right, bottom, centre, so the first match wins.
     */
    private Region lRegion, tRegion, rRegion, bRegion, centerRegion;
    /**
     * True from a touch that hits a region until the following up or cancel; onDraw draws a
     * pressed image only while it is set.
     */
    private boolean isClick;

    private DirectClickListener listener;

    // 当前滚轮滑动到了那个位置
    // 0=left 1= top 2=right 3=bot 4=center
    private int position = -1;

    /**
     * Passed unchanged as the code argument of onDirectCLick for the matching region.
     */
    public static final String BTN_BOT = "0,下,下,下,下,下,0,0,0,0,0,0,下,下";
    public static final String BTN_LEFT = "0,左,左,左,左,左,0,0,0,0,0,0,左,左";
    public static final String BTN_RIGHT = "0,右,右,右,右,右,0,0,0,0,0,0,右,右";
    public static final String BTN_TOP = "0,上,上,上,上,上,0,0,0,0,0,0,上,上";
    public static final String BTN_SURE = "0,OK,OK,确认,OK,OK,0,0,0,0,0,0,OK,OK";


    public SteeringSView(Context context) {
        this(context, null);
    }

    public SteeringSView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * initAttrs must run before init, because init reads the width of the background bitmap that
     * initAttrs decodes.
     */
    public SteeringSView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initAttrs(context, attrs);

        init(context);
    }

    private void initAttrs(Context context, @Nullable AttributeSet attrs) {
        // Missing attributes fall back to the default drawables.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.SteeringView);

        defRes = typedArray.getResourceId(R.styleable.SteeringView_SteeringView_background, R.drawable.con_dir_bg_n);
        leftRes = typedArray.getResourceId(R.styleable.SteeringView_SteeringView_image_left, R.drawable.con_dir_left);
        topRes = typedArray.getResourceId(R.styleable.SteeringView_SteeringView_image_top, R.drawable.con_dir_up);
        rightRes = typedArray.getResourceId(R.styleable.SteeringView_SteeringView_image_right, R.drawable.con_dir_right);
        bottomRes = typedArray.getResourceId(R.styleable.SteeringView_SteeringView_image_bottom, R.drawable.con_dir_down);
        sureBitmap = BitmapFactory.decodeResource(getResources(), typedArray.getResourceId(R.styleable.SteeringView_SteeringView_image_sure, R.drawable.con_dir_center));

        // The resource ids are held in fields, so the TypedArray can be released right away.
        typedArray.recycle();
        decodeBitmaps();
    }

    /** Decodes the bitmaps that onDetachedFromWindow recycles. */
    private void decodeBitmaps() {
        defBitmap = BitmapFactory.decodeResource(getResources(), defRes);
        leftBitmap = BitmapFactory.decodeResource(getResources(), leftRes);
        topBitmap = BitmapFactory.decodeResource(getResources(), topRes);
        rightBitmap = BitmapFactory.decodeResource(getResources(), rightRes);
        bottomBitmap = BitmapFactory.decodeResource(getResources(), bottomRes);
    }

    private void init(Context context) {
        paint = new Paint();
        paint.setAntiAlias(true);
        mBigpath = new Path();

        // Radii worked example: if the background is 300px wide and 15dp and 62dp convert to 30px
        // and 124px, then defRadius is 150, bigRadius 120 and smallRadius 26.
        defRadius = defBitmap.getWidth() / 2f;

        bigRadius = defRadius - DensityUtils.dp2px(context, 15);
        smallRadius = defRadius - DensityUtils.dp2px(context, 62);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Checking only defBitmap is enough because onDetachedFromWindow recycles all five of
        // these bitmaps together.
        if (defBitmap.isRecycled()) {
            decodeBitmaps();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        defBitmap.recycle();
        leftBitmap.recycle();
        topBitmap.recycle();
        rightBitmap.recycle();
        bottomBitmap.recycle();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // While pressed, the background is drawn first and the pressed image is centred on top of
        // it; a position outside 0..4 leaves only the background.
        if (isClick) {
            canvas.drawBitmap(defBitmap, centerPoint.x - defRadius, centerPoint.y - defRadius, paint);
            if (2 == position) {
                canvas.drawBitmap(rightBitmap, centerPoint.x - rightBitmap.getWidth() / 2f, centerPoint.y - rightBitmap.getWidth() / 2f, paint);
            } else if (3 == position) {
                canvas.drawBitmap(bottomBitmap, centerPoint.x - bottomBitmap.getWidth() / 2f, centerPoint.y - bottomBitmap.getWidth() / 2f, paint);
            } else if (0 == position) {
                canvas.drawBitmap(leftBitmap, centerPoint.x - leftBitmap.getWidth() / 2f, centerPoint.y - leftBitmap.getWidth() / 2f, paint);
            } else if (1 == position) {
                canvas.drawBitmap(topBitmap, centerPoint.x - topBitmap.getWidth() / 2f, centerPoint.y - topBitmap.getWidth() / 2f, paint);
            } else if (4 == position) {
                canvas.drawBitmap(sureBitmap, centerPoint.x - sureBitmap.getWidth() / 2f, centerPoint.y - sureBitmap.getWidth() / 2f, paint);
            }
        } else {
            canvas.drawBitmap(defBitmap, centerPoint.x - defRadius, centerPoint.y - defRadius, paint);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Default measuring, so the view's size comes from the layout, not from the bitmap size.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // Integer division puts the centre on the lower pixel for odd sizes; the regions below are
        // built from this centre.
        centerPoint = new Point();
        centerPoint.x = w / 2;
        centerPoint.y = h / 2;

        lRegion = findOnClick(0);
        tRegion = findOnClick(1);
        rRegion = findOnClick(2);
        bRegion = findOnClick(3);
        centerRegion = findOnClick(4);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int x = (int) event.getX();
        int y = (int) event.getY();

        int action = event.getAction();
        // A hit is checked on down and again on up or cancel; moves are ignored, so sliding across
        // regions does not change the pressed image until release.
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                OnClick(event, x, y);
                break;
            case MotionEvent.ACTION_MOVE:
                break;
            case MotionEvent.ACTION_CANCEL:
            // On cancel the listener still gets a call, but with isActionUp false; the pressed
            // state is cleared either way, so the next draw shows the plain background while
            // position keeps its last value.
            case MotionEvent.ACTION_UP:
                OnClick(event, x, y);
                isClick = false;
                invalidate();
                break;
        }
        // Returning true for every event keeps the rest of the gesture coming to this view, even
        // when the down lands outside every region.
        return true;
    }

    private void OnClick(MotionEvent event, int x, int y) {
        // Without a listener no region is tested, so the view neither highlights nor reports
        // anything.
        if (listener == null) {
            return;
        }
        if (lRegion.contains(x, y)) {
            isClick = true;
            position = 0;
            invalidate();
            if (null != listener) {
                setTag(position);
                // isActionUp is true only for ACTION_UP, so the listener sees one call on press
                // and one on release in whichever region the finger lifts, which may differ from
                // the pressed one.
                listener.onDirectCLick(position, BTN_LEFT, event.getAction() == MotionEvent.ACTION_UP);
            }
        } else if (tRegion.contains(x, y)) {
            isClick = true;
            position = 1;
            invalidate();
            if (null != listener) {
                setTag(position);
                listener.onDirectCLick(position, BTN_TOP, event.getAction() == MotionEvent.ACTION_UP);
            }
        } else if (rRegion.contains(x, y)) {
            isClick = true;
            position = 2;
            invalidate();
            if (null != listener) {
                setTag(position);
                listener.onDirectCLick(position, BTN_RIGHT, event.getAction() == MotionEvent.ACTION_UP);
            }
        } else if (bRegion.contains(x, y)) {
            isClick = true;
            position = 3;
            invalidate();
            if (null != listener) {
                setTag(position);
                listener.onDirectCLick(position, BTN_BOT, event.getAction() == MotionEvent.ACTION_UP);
            }
        } else if (centerRegion.contains(x, y)) {
            isClick = true;
            position = 4;
            invalidate();
            if (null != listener) {
                setTag(position);
                listener.onDirectCLick(position, BTN_SURE, event.getAction() == MotionEvent.ACTION_UP);
            }
        }
    }

    /**
     * Returns the touch area for index 0..4 as a Region; mBigpath is reused for each call, and the
     * region is computed from it at setPath time, so later resets do not change earlier regions.
     */
    private Region findOnClick(int diretion) {
        Region region = new Region();

        mBigpath.reset();

        // The centre circle has the same radius as the sectors' inner edge but sits 5dp higher, so
        // near its lower edge the bottom sector is found first.
        if (4 == diretion) {
            // 单独处理中心圆形
            mBigpath.addCircle(centerPoint.x, centerPoint.y - DensityUtils.dp2px(getContext(), 5), smallRadius, Path.Direction.CW);
        } else {
            // 扇形起始角度
            float left = 0;
            // Android angles start at the positive x axis and grow clockwise because y points
            // down, so 135..225 is the left quarter, 225..315 the top, -45..45 the right and
            // 45..135 the bottom.
            if (0 == diretion) {
                left = 135;
            } else if (1 == diretion) {
                left = 225;
            } else if (2 == diretion) {
                left = -45;
            } else if (3 == diretion) {
                left = 45;
            }
            // With no earlier moveTo, the contour starts where this outer arc starts and ends at
            // its far end, start plus 90 degrees.
            mBigpath.addArc(centerPoint.x - bigRadius, centerPoint.y - bigRadius, centerPoint.x + bigRadius, centerPoint.y + bigRadius, left, 90);

            // The sector outline is outer arc, a line inward, the inner arc back, then a closing
            // line back to the outer ring. Corners are placed on the 45 degree diagonals,
            // so x and y offsets from the centre have equal size.
            float x = 0, y = 0;
            // v is the x and y offset of a 45 degree point on the inner ring; the first inner
            // corner lies on the ray where the outer arc ended, e.g. for left at 225 degrees, up
            // and to the left.
            float v = getArcX(smallRadius);
            if (0 == diretion) {
                x = centerPoint.x - v;
                y = centerPoint.y - v;
            } else if (1 == diretion) {
                x = centerPoint.x + v;
                y = centerPoint.y - v;
            } else if (2 == diretion) {
                x = centerPoint.x + v;
                y = centerPoint.y + v;
            } else if (3 == diretion) {
                x = centerPoint.x - v;
                y = centerPoint.y + v;
            }
            mBigpath.lineTo(x, y);

            // Runs the inner ring backwards from left+90 to left; forceMoveTo false joins it to
            // the previous point with a line instead of starting a new contour.
            mBigpath.arcTo(centerPoint.x - smallRadius, centerPoint.y - smallRadius, centerPoint.x + smallRadius, centerPoint.y + smallRadius, left + 90, -90, false);

            if (0 == diretion) {
                x = centerPoint.x - v;
                y = centerPoint.y + v;
            } else if (1 == diretion) {
                x = centerPoint.x - v;
                y = centerPoint.y - v;
            } else if (2 == diretion) {
                x = centerPoint.x + v;
                y = centerPoint.y - v;
            } else if (3 == diretion) {
                x = centerPoint.x + v;
                y = centerPoint.y + v;
            }
            // This point is where the inner arc ended, so this step adds no visible edge.
            mBigpath.lineTo(x, y);

            x = 0;
            y = 0;
            float bigV = getArcX(bigRadius);
            if (0 == diretion) {
                x = centerPoint.x - bigV;
                y = centerPoint.y + bigV;
            } else if (1 == diretion) {
                x = centerPoint.x - bigV;
                y = centerPoint.y - bigV;
            } else if (2 == diretion) {
                x = centerPoint.x + bigV;
                y = centerPoint.y - bigV;
            } else if (3 == diretion) {
                x = centerPoint.x + bigV;
                y = centerPoint.y + bigV;
            }
            // Closes the outline back at the outer arc's starting point, e.g. 135 degrees for
            // left, giving a quarter-ring sector.
            mBigpath.lineTo(x,y);
        }

        RectF rectF = new RectF();
        mBigpath.computeBounds(rectF, true);
        // The clip region is the path's bounds, so the resulting region is exactly the filled
        // sector or circle.
        region.setPath(mBigpath, new Region((int) rectF.left, (int) rectF.top, (int) rectF.right, (int) rectF.bottom));
        return region;
    }

    private float getArcX(float r) {
        // Offset from the centre, along each axis, of a point at 45 degrees on a circle of radius
        // r, which is r divided by root two; for r = 120 this is about 84.85.
        return (float) Math.sqrt(r * r / 2);
    }

    public void setListener(DirectClickListener listener) {
        this.listener = listener;
    }

    public interface DirectClickListener {
        /**
         * direct is the region index 0..4, code is the matching BTN_ constant and isActionUp tells
         * release apart from press.
         */
        void onDirectCLick(int direct, String code, boolean isActionUp);
    }

}
