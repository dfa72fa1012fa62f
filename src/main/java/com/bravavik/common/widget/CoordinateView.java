/*
 * Draws a grid over a scaled background image and lets the user drag out a rectangle that snaps to
 * grid lines, then reports it to a SelectionListener. onSizeChanged builds the vertical and
 * horizontal line rectangles from the configured cell counts and the padded size. onTouchEvent
 * turns the drag's start and current points into line indices through calculationPoint, and on
 * release reports them multiplied by 10. onDraw paints the image, the grid and, when mIsSelected
 * is set, the selection. setSelArea takes a reported area back by dividing by 10, so both
 * directions use one coordinate scale.
 */
package com.bravavik.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.bravavik.common.R;

import java.util.ArrayList;
import java.util.List;

public class CoordinateView extends View {
    private static final String TAG = "CoordinateView";
    private Paint mPaint;
    private int lineColor;
    private float lineWidth;
    private int selectedColor;
    /**
     * Controls redraws during a drag and reporting on release; touches are still consumed while it
     * is false.
     */
    private boolean isEdit;
    /**
     * wSize / unitW gives the column count and hSize / unitH the row count; with the defaults 10
     * and 1 the grid is 10 by 10 cells.
     */
    private float wSize;
    private float hSize;
    private float unitW;
    private float unitH;

    /**
     * 矩形方块
     */
    private List<Rect> mSelectedRect;
    /**
     * 垂直线
     */
    private List<RectF> wLines;
    /**
     * 水平线
     */
    private List<RectF> hLines;
    /**
     * 水平方块个数
     */
    private int hNum;
    /**
     * 垂直方块个数
     */
    private int wNum;
    /**
     * 水平方块大小
     */
    private float unitSizeH;
    /**
     * 垂直方块大小
     */
    private float unitSizeW;
    private SelectionListener listener;
    /**
     * True only while the current rectangle spans at least one column and one row; drawRect runs
     * only when it is set.
     */
    private boolean mIsSelected;
    private Bitmap bgBitmap;

    public boolean isEdit() {
        return isEdit;
    }

    public void setEdit(boolean edit) {
        isEdit = edit;
    }

    public void setListener(SelectionListener listener) {
        this.listener = listener;
    }

    /**
     * Shows an area given as the listener reports one (cell indices multiplied by 10).
     */
    public void setSelArea(float sx, float sy, float ex, float ey) {
        mSelectedRect.clear();
        // Each float is cast to int before the integer division, so fractions are dropped twice:
        // 35.7 becomes 35, then 3. The values are not sorted here; drawRect clamps them to the
        // grid.
        mSelectedRect.add(new Rect((int) sx / 10, (int) sy / 10, (int) ex / 10, (int) ey / 10));
        mIsSelected = true;
        invalidate();
    }

    public CoordinateView(Context context) {
        this(context, null);

    }

    public CoordinateView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CoordinateView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initArrts(context, attrs);
        initView(context);
    }

    /**
     * Drag origin from the last ACTION_DOWN; every ACTION_MOVE measures the selection from here.
     */
    float startX = 0, startY = 0;

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Always returns true, so the view keeps receiving the MOVE and UP events of the same
        // gesture.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startX = event.getX();
                startY = event.getY();
                break;
            case MotionEvent.ACTION_UP:
                // a tap without any drag leaves no selection to report
                if (listener != null && isEdit && !mSelectedRect.isEmpty()) {
                    Rect rect = mSelectedRect.get(0);
                    // Sorts each axis from the smaller to the larger line index, then multiplies
                    // by 10, so x indices 7 and 2 are reported as 20 and 70. mIsSelected is passed
                    // through, so releasing after shrinking the drag to one line reports the
                    // previous rectangle with false.
                    listener.onSelArea(Math.min(rect.left, rect.right) * 10,
                            Math.min(rect.top, rect.bottom) * 10,
                            Math.max(rect.left, rect.right) * 10,
                            Math.max(rect.top, rect.bottom) * 10,
                            mIsSelected);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // Recomputed even when isEdit is false; only the redraw waits for editing.
                calculationPoint(startX, startY, event.getX(), event.getY());
                if (isEdit) invalidate();
                break;
        }
        return true;
    }

    /**
     * 计算表格
     */
    private void calculationUnit(int w, int h) {
        // Each cell is the padded width left after wNum + 1 lines, divided by wNum: with width
        // 1000, no padding, lineWidth 2 and wNum 10, unitSizeW = (1000 - 22) / 10 = 97.8. A wNum
        // of 0 is a float division by zero and gives an infinite size, not an exception.
        wLines = new ArrayList<>();
        hLines = new ArrayList<>();

        wNum = (int) (wSize / unitW);
        hNum = (int) (hSize / unitH);
        unitSizeW = (w - getPaddingStart() - getPaddingEnd() - lineWidth * (wNum + 1)) / wNum;
        unitSizeH = ((h - getPaddingTop() - getPaddingBottom()) - lineWidth * (hNum + 1)) / hNum;

        for (int i = 0; i < wNum + 1; i++) {

            RectF rect = new RectF();
            rect.left = (getPaddingStart() + unitSizeW * i) + i * lineWidth;
            rect.top = getPaddingTop();
            rect.right = (rect.left) + lineWidth;
            rect.bottom = h - getPaddingBottom();
            wLines.add(rect);
        }

        for (int i = 0; i < hNum + 1; i++) {
            RectF rect = new RectF();
            rect.left = getPaddingStart();
            rect.top = getPaddingTop() + unitSizeH * i + (i * lineWidth);
            rect.right = w - getPaddingEnd();
            rect.bottom = rect.top + lineWidth;
            hLines.add(rect);
        }

    }

    /**
     * 绘制背景图
     */
    private void drawBitmap(Canvas canvas) {
        // Scales the image to the padded content area on every draw and places it at the padding
        // offset, so it lines up with the grid.
        Bitmap bitmap = Bitmap.createScaledBitmap(bgBitmap, getMeasuredWidth() - getPaddingStart() - getPaddingEnd(), getMeasuredHeight() - getPaddingTop() - getPaddingBottom(), true);
        canvas.drawBitmap(bitmap, getPaddingStart(), getPaddingTop(), null);
    }

    /**
     * 绘制表格
     */
    private void drawCoordinate(Canvas canvas) {
        mPaint.setColor(lineColor);
        for (int i = 0; i < wLines.size(); i++) {
            canvas.drawRect(wLines.get(i), mPaint);
        }
        for (int i = 0; i < hLines.size(); i++) {
            canvas.drawRect(hLines.get(i), mPaint);
        }
    }

    /**
     * 绘制选中矩形
     */
    private void drawRect(Canvas canvas) {
        mPaint.setColor(selectedColor);
        for (int i = 0; i < mSelectedRect.size(); i++) {
            // Selection values are line indices: the fill runs from the left edge of the left line
            // to the right edge of the right line, covering both lines and every cell between
            // them.
            canvas.drawRect(
                    //x轴左右的位置
                    wLines.get(clampIndex(mSelectedRect.get(i).left, wLines.size())).left,
                    //y轴上下的位置
                    hLines.get(clampIndex(mSelectedRect.get(i).top, hLines.size())).top,
                    wLines.get(clampIndex(mSelectedRect.get(i).right, wLines.size())).right,
                    hLines.get(clampIndex(mSelectedRect.get(i).bottom, hLines.size())).bottom, mPaint);
        }
    }

    /**
     * Limits index to 0..size-1; for size 11, an index of 12 becomes 10 and -1 becomes 0.
     */
    private static int clampIndex(int index, int size) {
        return Math.max(0, Math.min(index, size - 1));
    }

    private void initArrts(Context context, AttributeSet attrs) {
        // Every attribute has a fallback, so the view works without any cv_ attributes; recycle
        // releases the TypedArray after all reads.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CoordinateView);
        lineColor = typedArray.getColor(R.styleable.CoordinateView_cv_line_color, ContextCompat.getColor(context, R.color.area_line));
        lineWidth = typedArray.getDimension(R.styleable.CoordinateView_cv_line_width, 2f);
        selectedColor = typedArray.getColor(R.styleable.CoordinateView_cv_selected_color, ContextCompat.getColor(context, R.color.color_4d_1ea3ff));
        wSize = typedArray.getFloat(R.styleable.CoordinateView_cv_width_size, 10f);
        hSize = typedArray.getFloat(R.styleable.CoordinateView_cv_height_size, 10f);
        unitW = typedArray.getFloat(R.styleable.CoordinateView_cv_width_unit, 1f);
        unitH = typedArray.getFloat(R.styleable.CoordinateView_cv_height_unit, 1f);
        typedArray.recycle();
    }

    private void initView(Context context) {
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setColor(lineColor);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setStrokeWidth(lineWidth);
        mSelectedRect = new ArrayList<>();
        // Decoded once here; drawBitmap scales this copy on every draw.
        bgBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.cam_bg_detection);
    }

    /**
     * 计算触摸的位置
     */
    private void calculationPoint(float startX, float startY, float endX, float endY) {
        int leftX = clampIndex(Math.round((startX - getPaddingStart()) / (lineWidth + unitSizeW)), wNum + 1);
        int leftY = clampIndex(Math.round((startY - getPaddingTop()) / (lineWidth + unitSizeH)), hNum + 1);
        int rightX = clampIndex(Math.round((endX - getPaddingStart()) / (lineWidth + unitSizeW)), wNum + 1);
        int rightY = clampIndex(Math.round((endY - getPaddingTop()) / (lineWidth + unitSizeH)), hNum + 1);

        // A drag must cross at least one column and one row; otherwise the old rectangle is kept,
        // but clearing mIsSelected stops it being drawn.
        if (leftX != rightX && leftY != rightY) {
            mSelectedRect.clear();
            Rect temp = new Rect();
            temp.left = leftX;
            temp.top = leftY;
            temp.right = rightX;
            temp.bottom = rightY;
            mSelectedRect.add(temp);
            this.mIsSelected = true;
        } else {
            this.mIsSelected = false;
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Line positions depend on the final size, so they are rebuilt here; this runs before the
        // first onDraw, which needs wLines and hLines.
        calculationUnit(w, h);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Image first, grid over it, selection on top.
        drawBitmap(canvas);
        drawCoordinate(canvas);
        if (mIsSelected) {
            drawRect(canvas);
        }
    }

    /**
     * Coordinates are line indices times 10, smallest first on each axis, as sent on ACTION_UP.
     */
    public interface SelectionListener {
        void onSelArea(float leftX, float leftY, float rightX, float rightY, boolean mIsSelected);
    }
}
