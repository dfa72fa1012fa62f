/*
 * Draws a circular four-way direction pad and reports which quarter the user presses. On each size
 * change it computes the center, a square draw area and four quarter-ring touch regions.
 * onTouchEvent tests a press against those regions, stores the quarter in position and isClick,
 * and tags the view with that number. It then forwards the down event and the matching up or
 * cancel event to the listener. onDraw reads the same two fields to show either that quarter's
 * pressed image or the default image.
 */
package com.bravavik.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Region;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.content.res.ResourcesCompat;

import com.bravavik.common.R;
import com.bravavik.common.utils.DensityUtils;

public class SteeringView extends View {

    private Context mContext;
    private Paint paint;
    /**
     * One image per state, each stretched to drawRect when drawn: defDrawable while nothing is
     * pressed, and one image per quarter while it is held.
     */
    private Drawable defDrawable, leftDrawable, rightDrawable, topDrawable, bottomDrawable;
    private Point centerPoint;
    private Rect drawRect;
    private float defRadius;
    /**
     * Quarter index, where 0 is left, 1 top, 2 right and 3 bottom; it is -1 until the first hit.
     * It keeps its last value after release, so isClick alone decides whether it is drawn.
     */
    private int position = -1;
    private boolean isClick;

    /**
     * Scratch path that calculateClickArea resets and rebuilds for each of the four regions.
     */
    private Path bigPath;
    private Region lRegion, tRegion, rRegion, bRegion;
    /**
     * The outer arc of each touch region uses twice this value as its radius.
     */
    private float bigRadius;
    private float smallRadius;

    private OnTouchListener listener;

    public SteeringView(Context context) {
        this(context, null);
    }

    public SteeringView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SteeringView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttrs(context, attrs);
        init(context);
    }

    private void initAttrs(Context context, @Nullable AttributeSet attrs) {
        // Each image attribute falls back to the bundled control_btn drawable when unset, and is
        // resolved with the view's theme.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.SteeringView);
        int defId = typedArray.getResourceId(R.styleable.SteeringView_SteeringView_background, R.drawable.control_btn_default);
        defDrawable = ResourcesCompat.getDrawable(getResources(), defId, getContext().getTheme());

        int leftId = typedArray.getResourceId(R.styleable.SteeringView_SteeringView_image_left, R.drawable.control_btn_left);
        leftDrawable = ResourcesCompat.getDrawable(getResources(), leftId, getContext().getTheme());

        int topId = typedArray.getResourceId(R.styleable.SteeringView_SteeringView_image_top, R.drawable.control_btn_up);
        topDrawable = ResourcesCompat.getDrawable(getResources(), topId, getContext().getTheme());

        int rightId = typedArray.getResourceId(R.styleable.SteeringView_SteeringView_image_right, R.drawable.control_btn_right);
        rightDrawable = ResourcesCompat.getDrawable(getResources(), rightId, getContext().getTheme());

        int bottomId = typedArray.getResourceId(R.styleable.SteeringView_SteeringView_image_bottom, R.drawable.control_btn_down);
        bottomDrawable = ResourcesCompat.getDrawable(getResources(), bottomId, getContext().getTheme());

        // Recycled only after all five resource ids are read, since the TypedArray can't be used
        // afterwards.
        typedArray.recycle();
    }

    private void init(Context context) {
        paint = new Paint();
        paint.setAntiAlias(true);

        bigPath = new Path();

        mContext = context;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Example: w=600, h=400 gives center (300,200), defRadius 200 and drawRect
        // (100,0,500,400), a square fitted to the shorter side.
        centerPoint = new Point();
        centerPoint.x = w / 2;
        centerPoint.y = h / 2;
        defRadius = Math.min(w, h) / 2f;

        // Both radii shrink defRadius by pixel amounts from DensityUtils.dp2px, so the ring's
        // thickness is fixed in dp rather than scaled with the view.
        bigRadius = defRadius - DensityUtils.dp2px(mContext, 15f);
        smallRadius = defRadius - DensityUtils.dp2px(mContext, 62f);

        drawRect = new Rect((int) (centerPoint.x - defRadius), (int) (centerPoint.y - defRadius),
                (int) (centerPoint.x + defRadius), (int) (centerPoint.y + defRadius));

        // Must run after centerPoint and both radii are set, because calculateClickArea reads
        // them.
        lRegion = calculateClickArea(0);
        tRegion = calculateClickArea(1);
        rRegion = calculateClickArea(2);
        bRegion = calculateClickArea(3);
    }

    /**
     * Builds the touch region of one quarter ring: 0 left, 1 top, 2 right, 3 bottom.
     */
    private Region calculateClickArea(int direct) {
        // Android arcs count degrees clockwise from three o'clock, so each start angle plus a 90
        // degree sweep covers one side: 135 to 225 is left, 225 to 315 top, -45 to 45 right and 45
        // to 135 bottom.
        float startAngle = 225;
        if (direct == 0) {
            startAngle = 135;
        } else if (1 == direct) {
            startAngle = 225;
        } else if (2 == direct) {
            startAngle = -45;
        } else if (3 == direct) {
            startAngle = 45;
        }

        bigPath.reset();
        // The oval's half-extent is bigRadius*2, so the outer edge lies at twice bigRadius from
        // the center.
        bigPath.addArc(centerPoint.x - bigRadius * 2, centerPoint.y - bigRadius * 2, centerPoint.x + bigRadius * 2,
                centerPoint.y + bigRadius * 2, startAngle, 90);

        // For left, the outer arc ends at 225 degrees (upper left), and this line drops along the
        // same diagonal to the inner circle.
        float arcX = getArcX(smallRadius);
        float x = 0, y = 0;
        if (direct == 0) {
            x = centerPoint.x - arcX;
            y = centerPoint.y - arcX;
        } else if (1 == direct) {
            x = centerPoint.x + arcX;
            y = centerPoint.y - arcX;
        } else if (2 == direct) {
            x = centerPoint.x + arcX;
            y = centerPoint.y + arcX;
        } else if (3 == direct) {
            x = centerPoint.x - arcX;
            y = centerPoint.y + arcX;
        }
        bigPath.lineTo(x, y);

        // Runs back along the inner circle, from startAngle+90 to startAngle, giving the ring its
        // hole.
        bigPath.arcTo(centerPoint.x - smallRadius, centerPoint.y - smallRadius, centerPoint.x + smallRadius,
                centerPoint.y + smallRadius, startAngle + 90, -90, false);
        if (direct == 0) {
            x = centerPoint.x - arcX;
            y = centerPoint.y + arcX;
        } else if (1 == direct) {
            x = centerPoint.x - arcX;
            y = centerPoint.y - arcX;
        } else if (2 == direct) {
            x = centerPoint.x + arcX;
            y = centerPoint.y - arcX;
        } else if (3 == direct) {
            x = centerPoint.x + arcX;
            y = centerPoint.y + arcX;
        }
        bigPath.lineTo(x, y);

        // Closes the outline at the outer arc's starting diagonal; setPath fills the enclosed
        // quarter ring.
        arcX = getArcX(bigRadius * 2);
        x = 0;
        y = 0;
        if (direct == 0) {
            x = centerPoint.x - arcX;
            y = centerPoint.y + arcX;
        } else if (1 == direct) {
            x = centerPoint.x - arcX;
            y = centerPoint.y - arcX;
        } else if (2 == direct) {
            x = centerPoint.x + arcX;
            y = centerPoint.y - arcX;
        } else if (3 == direct) {
            x = centerPoint.x + arcX;
            y = centerPoint.y + arcX;
        }
        bigPath.lineTo(x, y);


        RectF bigRegionRect = new RectF();
        // The path bounds serve as the clip region, so setPath keeps only the path's own area.
        bigPath.computeBounds(bigRegionRect, true);
        Region region02 = new Region();
        region02.setPath(bigPath, new Region((int) bigRegionRect.left, (int) bigRegionRect.top,
                (int) bigRegionRect.right, (int) bigRegionRect.bottom));
        return region02;
    }

    private float getArcX(float radius) {
        // Offset on each axis of a point at this distance along a 45 degree diagonal, where x
        // equals y and x squared plus y squared equals radius squared. Example: radius 100 gives
        // sqrt(5000), about 70.71.
        return (float) Math.sqrt(radius * radius / 2);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Compared unmasked, so pointer-indexed multi-touch actions fall into default and are
        // ignored.
        int action = event.getAction();
        /**
         * 当手指按下的时候
         */
        switch (action) {
            case MotionEvent.ACTION_DOWN: {
                int x = (int) event.getX();
                int y = (int) event.getY();
                OnClick(event, x, y);
                break;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // On release or cancel, the listener gets the event for the quarter that was
                // pressed, wherever the finger is now. The pressed image is cleared either way.
                if (isClick && listener != null) {
                    setTag(position);
                    listener.onTouch(this, event);
                }
                isClick = false;
                invalidate();
                break;
            default:
                break;
        }

        // Returning true for every action keeps the later events of the gesture coming to this
        // view.
        return true;
    }

    private void OnClick(MotionEvent event, int x, int y) {
        // Without a listener a press neither highlights nor is reported, so setListener must come
        // first.
        if (listener == null) {
            return;
        }
        /**
         * 判断触摸的点是不是在我们的圆形范围内。
         */
        if (lRegion.contains(x, y)) {
            isClick = true;
            position = 0;
            invalidate();
            if (listener != null) {
                // The listener can read the quarter from getTag(), which holds the boxed position.
                setTag(position);
                listener.onTouch(this, event);
            }
        } else if (tRegion.contains(x, y)) {
            isClick = true;
            position = 1;
            invalidate();
            if (listener != null) {
                setTag(position);
                listener.onTouch(this, event);
            }
        } else if (rRegion.contains(x, y)) {
            isClick = true;
            position = 2;
            invalidate();
            if (listener != null) {
                setTag(position);
                listener.onTouch(this, event);
            }
        } else if (bRegion.contains(x, y)) {
            isClick = true;
            position = 3;
            invalidate();
            if (listener != null) {
                setTag(position);
                listener.onTouch(this, event);
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Guards draws that happen before the first onSizeChanged, when drawRect doesn't exist
        // yet.
        if (centerPoint == null || paint == null) {
            return;
        }

        // Any position other than 0 to 3 while isClick is set draws nothing at all.
        if (isClick) {
            if (2 == position) {
                rightDrawable.setBounds(drawRect);
                rightDrawable.draw(canvas);
            } else if (3 == position) {
                bottomDrawable.setBounds(drawRect);
                bottomDrawable.draw(canvas);
            } else if (0 == position) {
                leftDrawable.setBounds(drawRect);
                leftDrawable.draw(canvas);
            } else if (1 == position) {
                topDrawable.setBounds(drawRect);
                topDrawable.draw(canvas);
            }
        } else {
            defDrawable.setBounds(drawRect);
            defDrawable.draw(canvas);
        }
    }

    /**
     * Replaces any earlier listener. The value returned by onTouch is ignored by this view.
     */
    public void setListener(OnTouchListener listener) {
        this.listener = listener;
    }
}
