/*
 * Draws a directional pad: a ring split into four 90° quarters (left, top, right, bottom) around a
 * filled centre disc, with an icon on each quarter and a label in the middle. onSizeChanged works
 * out the centre, radius, arc bounds, text bounds and one hit Region per part, so it must run
 * before any drawing or touch handling. A touch-down tests the point against those regions, stores
 * the hit part in position and isClick, asks for a redraw and sends a fixed command string to the
 * listener. A touch-up clears isClick, so onDraw paints the pressed highlight only while the
 * finger is down.
 */
package com.bravavik.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Region;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.bravavik.common.R;
import com.bravavik.common.utils.DensityUtils;

public class SteeringWheelView extends View {
    private static final String TAG = "SteeringWheelView";

    //bg
    private int bgColor;
    private float circleWidth;//弧形宽度

    //中心点与半径
    private int centerX;
    private int centerY;
    /**
     * Radius of the ring's midline; the stroke spreads halfWidth to each side, so the ring covers
     * radius - halfWidth to radius + halfWidth.
     */
    private float radius;//半径

    //client response
    private int pressedColor;

    //text
    private String text;
    private int textColor;
    private int textBgColor;

    //点击时
    private int preTextColor;
    private int preTextBgColor;//点击时文字背景的颜色
    /**
     * 0 left, 1 top, 2 right, 3 bottom, 4 centre; -1 until the first hit.
     */
    private int position = -1;//点击位置

    //drawable
    private float halfWidth;//半个宽度
    private Bitmap lBitmap, tBitmap, rBitmap, bBitmap;//非点击位图
    private Bitmap prelBitmap, pretBitmap, prerBitmap, prebBitmap;//被点击位图
    /**
     * Taken from the left icon alone and used to centre all eight icons on the ring's midline.
     */
    private float halfBitMapWidth, halfBitMapHeight;//非点击时图片宽，高的一半

    private Paint paint;//画笔
    private Paint textBgPaint;//文字背景画板
    private Paint textPaint;//文字画板
    private Paint bitmapPaint;//图片画板
    private Path path;//画点击时区域的范围

    private Rect textRect;
    private RectF arcRectF;

    /**
     * Left, top, right and bottom quarters of the ring plus the centre disc, rebuilt on every size
     * change.
     */
    private Region lRegion, tRegion, rRegion, bRegion, cRegion;//点击区域

    private boolean isClick;//是否被点击

    private OnCommandListener listener;

    public SteeringWheelView(Context context) {
        this(context, null);
    }

    public SteeringWheelView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SteeringWheelView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttrs(context, attrs);
    }

    private void initAttrs(Context context, AttributeSet attrs) {
        //读取自定义属性
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.SteeringWheelView);
        // The ring width defaults to 80dp.
        float circleWidth = array.getDimension(R.styleable.SteeringWheelView_swv_circle_width, DensityUtils.dp2px(context, 80));
        int bgColor = array.getColor(R.styleable.SteeringWheelView_swv_background_color, Color.WHITE);
        int predColor = array.getColor(R.styleable.SteeringWheelView_swv_pressed_color, ContextCompat.getColor(context, R.color.app_main_color));

        String text = array.getString(R.styleable.SteeringWheelView_swv_text);
        int textColor = array.getColor(R.styleable.SteeringWheelView_swv_text_color, Color.BLACK);
        int preTextColor = array.getColor(R.styleable.SteeringWheelView_swv_pressed_text_color, Color.WHITE);
        int textBg = array.getColor(R.styleable.SteeringWheelView_swv_text_bg_color, ContextCompat.getColor(context, R.color.default_bg_color));
        int preTextBg = array.getColor(R.styleable.SteeringWheelView_swv_pressed_text_bg_color, ContextCompat.getColor(context, R.color.app_main_color));
        float textSize = array.getDimension(R.styleable.SteeringWheelView_swv_text_size, DensityUtils.dp2px(context, 100));
        initView(context, circleWidth, bgColor, predColor, text, textColor, preTextColor, textBg, preTextBg, textSize);
        array.recycle();//清除属性
    }

    /**
     * Stores colours and builds the paints; the stroke width equal to circleWidth is what turns
     * the single drawCircle in onDraw into a ring.
     */
    private void initView(Context context, float circleWidth, int bgColor, int clientResponseColor, String text, int textColor, int preTextColor, int textBgColor, int preTextBgColor, float textSize) {
        this.circleWidth = circleWidth;
        this.bgColor = bgColor;
        this.pressedColor = clientResponseColor;

        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(circleWidth);

        // A null text becomes empty so getTextBounds and drawText in later steps still get a
        // string.
        this.text = text == null ? "" : text;
        this.textColor = textColor;
        this.preTextColor = preTextColor;
        this.textBgColor = textBgColor;
        this.preTextBgColor = preTextBgColor;

        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setColor(textColor);
        textPaint.setTextSize(textSize);

        textBgPaint = new Paint();
        textBgPaint.setStyle(Paint.Style.FILL);
        textBgPaint.setAntiAlias(true);
        textBgPaint.setColor(textBgColor);

        path = new Path();

        initBitmap();
    }

    private void initBitmap() {
        bitmapPaint = new Paint();
        bitmapPaint.setAntiAlias(true);

        // The _n images are drawn at rest and the matching _h images are laid over them while a
        // quarter is pressed.
        lBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.inf_control_left_n);
        tBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.inf_control_up_n);
        rBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.inf_control_right_n);
        bBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.inf_control_down_n);

        prelBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.inf_control_left_h);
        pretBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.inf_control_up_h);
        prerBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.inf_control_right_h);
        prebBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.inf_control_down_h);
    }

    /**
     * Paint order matters: ring, centre disc, label, pressed quarter over the ring, then icons
     * last so they stay visible on the highlight.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // bg
        paint.setColor(bgColor);
        canvas.drawCircle(centerX, centerY, radius, paint);

        // text bg
        drawTextBg(canvas);
        //center text
        drawText(canvas);
        // arc
        paint.setColor(pressedColor);
        //选中点击位置
        if (isClick) {
            // 左上右下
            if (position == 0) {
                // Canvas angles run clockwise from the 3 o'clock direction, so 135 to 225 is the
                // left quarter, 225 to 315 the top, -45 to 45 the right and 45 to 135 the bottom.
                canvas.drawArc(arcRectF, 135, 90, false, paint);
            } else if (1 == position) {
                canvas.drawArc(arcRectF, 225, 90, false, paint);
            } else if (2 == position) {
                canvas.drawArc(arcRectF, -45, 90, false, paint);
            } else if (3 == position) {
                canvas.drawArc(arcRectF, 45, 90, false, paint);
            }
        }

        //原位置图
        drawDrawable(canvas);
    }

    private void drawDrawable(Canvas canvas) {
        // Each icon is centred on the point where the midline crosses an axis, e.g. the left one
        // at (centerX - radius, centerY).
        canvas.drawBitmap(lBitmap, centerX - radius - halfBitMapWidth, centerY - halfBitMapHeight, bitmapPaint);
        canvas.drawBitmap(tBitmap, centerX - halfBitMapWidth, centerY - radius - halfBitMapHeight, bitmapPaint);
        canvas.drawBitmap(rBitmap, centerX + radius - halfBitMapWidth, centerY - halfBitMapHeight, bitmapPaint);
        canvas.drawBitmap(bBitmap, centerX - halfBitMapWidth, centerY + radius - halfBitMapHeight, bitmapPaint);

        if (isClick) {
            if (position == 0) {
                canvas.drawBitmap(prelBitmap, centerX - radius - halfBitMapWidth, centerY - halfBitMapHeight, bitmapPaint);
            } else if (1 == position) {
                canvas.drawBitmap(pretBitmap, centerX - halfBitMapWidth, centerY - radius - halfBitMapHeight, bitmapPaint);
            } else if (2 == position) {
                canvas.drawBitmap(prerBitmap, centerX + radius - halfBitMapWidth, centerY - halfBitMapHeight, bitmapPaint);
            } else if (3 == position) {
                canvas.drawBitmap(prebBitmap, centerX - halfBitMapWidth, centerY + radius - halfBitMapHeight, bitmapPaint);
            }
        }
    }

    /**
     * 绘制文字
     */
    private void drawText(Canvas canvas) {
        if (isClick && 4 == position) {
            textPaint.setColor(preTextColor);
        } else {
            textPaint.setColor(textColor);
        }
        // textRect is measured from the baseline origin, so subtracting its centre puts the middle
        // of the text on the view centre.
        canvas.drawText(text, centerX - textRect.centerX(), centerY - textRect.centerY(), textPaint);
    }

    /**
     * 绘制文字背景
     */
    private void drawTextBg(Canvas canvas) {
        if (isClick && 4 == position) {
            textBgPaint.setColor(preTextBgColor);
        } else {
            textBgPaint.setColor(textBgColor);
        }
        // The disc fills exactly up to the ring's inner edge, the same radius used for the centre
        // hit region.
        canvas.drawCircle(centerX, centerY, radius - halfWidth, textBgPaint);
    }

    /**
     * 计算各方向的点击区域
     */
    private Region findOnClick(int direct) {
        // Builds a closed outline for one part and turns it into a Region; the shared path field
        // is reset first because it is reused for every part.
        Region region = new Region();
        path.reset();
        if (4 == direct) {
            path.addCircle(centerX, centerY, radius - halfWidth, Path.Direction.CW);
        } else {
            float startAngle = 0;
            if (direct == 0) {
                startAngle = 180 - 45;
            } else if (1 == direct) {
                startAngle = 180 + 45;
            } else if (2 == direct) {
                startAngle = -45;
            } else if (3 == direct) {
                startAngle = 45;
            }
            // First edge: the outer arc at radius + halfWidth, from startAngle clockwise through
            // 90°.
            path.addArc(arcRectF.left - halfWidth, arcRectF.top - halfWidth, arcRectF.right + halfWidth, arcRectF.bottom + halfWidth,
                    startAngle, 90);

            // 左上右下  0,1,2,3
            float x = getArcX(radius - halfWidth);
            // x is the per-axis offset of the inner ring edge at 45°; for direct 0 the first
            // lineTo reaches the inner edge at 225°, where the outer arc ended.
            float x1 = 0;
            float y1 = 0;
            if (direct == 0) {
                x1 = centerX - x;
                y1 = centerY - x;
            } else if (1 == direct) {
                x1 = centerX + x;
                y1 = centerY - x;
            } else if (2 == direct) {
                x1 = centerX + x;
                y1 = centerY + x;
            } else if (3 == direct) {
                x1 = centerX - x;
                y1 = centerY + x;
            }
            path.lineTo(x1, y1);

            // Runs back along the inner edge from startAngle + 90 with a -90 sweep, ending at
            // startAngle.
            path.arcTo(arcRectF.left + halfWidth, arcRectF.top + halfWidth, arcRectF.right - halfWidth,
                    arcRectF.bottom - halfWidth, startAngle + 90, -90, false);

            // 左上右下  0,1,2,3
            float x2 = 0;
            float y2 = 0;
            if (direct == 0) {
                x2 = centerX - x;
                y2 = centerY + x;
            } else if (1 == direct) {
                x2 = centerX - x;
                y2 = centerY - x;
            } else if (2 == direct) {
                x2 = centerX + x;
                y2 = centerY - x;
            } else if (3 == direct) {
                x2 = centerX + x;
                y2 = centerY + x;
            }
            path.lineTo(x2, y2);

            // x3 is the same diagonal offset for the outer edge; the final lineTo returns to the
            // outer arc's start, closing the quarter.
            float x3 = getArcX(radius + halfWidth);
            float x4 = 0;
            float y4 = 0;
            if (direct == 0) {
                x4 = centerX - x3;
                y4 = centerY + x3;
            } else if (1 == direct) {
                x4 = centerX - x3;
                y4 = centerY - x3;
            } else if (2 == direct) {
                x4 = centerX + x3;
                y4 = centerY - x3;
            } else if (3 == direct) {
                x4 = centerX + x3;
                y4 = centerY + x3;
            }
            path.lineTo(x4, y4);
        }
        RectF r = new RectF();
        path.computeBounds(r, true);
        // The clip region is the path's own bounds, so the resulting Region is just the filled
        // outline.
        region.setPath(path, new Region((int) r.left, (int) r.top, (int) r.right, (int) r.bottom));
        return region;
    }

    /**
     * Offset along each axis of a point at distance d2 on a 45° diagonal: d2/√2, e.g. 100 gives
     * about 70.71.
     */
    private float getArcX(float d2) {
        return (float) Math.sqrt(d2 * d2 / 2);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        centerX = w / 2;
        centerY = h / 2;

        halfWidth = circleWidth / 2f;
        // The ring is fitted to the padded width: with w = 400, no padding and circleWidth 80,
        // halfWidth is 40 and radius 160, so the ring spans 120 to 200 from the centre and its
        // outer edge meets the side edges.
        radius = (w - getPaddingStart() - getPaddingEnd()) / 2 - halfWidth;

        textRect = new Rect();
        textPaint.getTextBounds(text, 0, text.length(), textRect);

        // Icons are assumed to share the left icon's size.
        halfBitMapWidth = lBitmap.getWidth() / 2f;
        halfBitMapHeight = lBitmap.getHeight() / 2f;

        // 取圆弧的四个坐标
        arcRectF = new RectF();
        arcRectF.left = centerX - radius;
        arcRectF.top = centerY - radius;
        arcRectF.right = centerX + radius;
        arcRectF.bottom = centerY + radius;

        // Regions depend on radius, halfWidth and arcRectF, so they are built only after those are
        // set above.
        lRegion = findOnClick(0);
        tRegion = findOnClick(1);
        rRegion = findOnClick(2);
        bRegion = findOnClick(3);
        cRegion = findOnClick(4);
    }

    //设置点击事件后的颜色变化
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                OnClick((int) event.getX(), (int) event.getY());
                break;
            case MotionEvent.ACTION_UP:
                isClick = false;
                invalidate();
                break;
            default:
                break;
        }
        // Returning true for every event keeps the view receiving the later ACTION_UP that clears
        // the highlight.
        return true;
    }


    /**
     * 点击事件
     */
    private void OnClick(int x, int y) {
        // With no listener set, touches are ignored and no highlight is shown.
        if (listener == null) return;

        // 判断点击区域
        // 左上右下位置
        if (lRegion.contains(x, y)) {
            isClick = true;
            position = 0;
            invalidate();
            listener.onCommand("左");
        } else if (tRegion.contains(x, y)) {
            isClick = true;
            position = 1;
            invalidate();
            listener.onCommand("上一曲,上,上,上");
        } else if (rRegion.contains(x, y)) {
            isClick = true;
            position = 2;
            invalidate();
            listener.onCommand("右");
        } else if (bRegion.contains(x, y)) {
            isClick = true;
            position = 3;
            invalidate();
            listener.onCommand("下一曲,下,下,下");
        } else if (cRegion.contains(x, y)) {
            isClick = true;
            position = 4;
            invalidate();
            listener.onCommand("确认,OK,OK,确认");
        }
    }

    public void setListener(OnCommandListener listener) {
        this.listener = listener;
    }

    /**
     * Receives a fixed string per part: one for each of the four quarters and one for the centre.
     */
    public interface OnCommandListener {
        void onCommand(String command);
    }

}
