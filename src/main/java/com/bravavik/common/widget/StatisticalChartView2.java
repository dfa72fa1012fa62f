/*
 * A custom Android View that draws sensor readings as a line chart. It shows an X axis with tick
 * labels, an optional Y axis, dashed horizontal grid lines with value labels, the data polyline
 * and, in the older style, a gradient-filled area under it. XML attributes set colors, sizes, axis
 * ranges and division counts. calculationUnit turns the ranges and the view size into pixel cell
 * sizes, and the axis, label and data passes all use those sizes, so every point lines up with its
 * tick. All three passes share one Paint, and each pass resets the color, style and path effect it
 * needs.
 */
package com.bravavik.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathEffect;
import android.graphics.Rect;
import android.graphics.Shader;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.norbenia.projectframe.utils.StringDynamicUtil;
import com.bravavik.common.R;
import com.bravavik.common.app.BaseContext;
import com.bravavik.common.utils.DensityUtils;
import com.galsania.avlib.utils.AvLogger;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class StatisticalChartView2 extends View {

    private final static String TAG = "StatisticalChartView2";

    private Context context;
    private Paint mCoordinatePaint;//坐标轴画笔
    private Paint mShadowPaint;
    /**
     * Owned list that setData refills in place; when it is empty, the axes and data are skipped
     * and a centered no-data message is drawn instead.
     */
    private List<SensorData> datas;
    private Rect mTextRect;
    private PathEffect pathEffect;

    private float dataTypeSize;
    private float unitSize;
    private float textSize;
    private int typeColor;
    private int unitColor;
    private int textColor;
    private int coordinateColor;
    private float coordinateWidth;
    private int dataLineColor;
    /**
     * Axis units per X cell, so the number of X cells is (coordinateX - coordinateMinX) /
     * intervalX.
     */
    private int intervalX;
    /**
     * Number of horizontal rows on the Y axis, which also gives the count of dashed grid lines and
     * intervalY + 1 value labels.
     */
    private int intervalY;
    private float coordinateX;
    private float coordinateY;
    private int coordinateMinX;
    private float coordinateMinY;
    /**
     * Number of X cells, for example (24 - 0) / 1 = 24, which gives 25 ticks and labels because
     * the loops run to i <= mSumX.
     */
    private float mSumX;
    /**
     * Y value covered by one row, for example (30 - 0) / 5 = 6, so the labels read 0, 6, 12, ...,
     * 30.
     */
    private float mSumY;
    private float mUnitWidth;
    private float mUnitHeight;
    /**
     * Gutter left of the Y axis and below the X axis where the labels are drawn.
     */
    private int mTextOffset;
    /**
     * Gap between the Y axis and the first X tick.
     */
    private int mOffSetX;
    /**
     * Space kept above the plot for the type and unit caption.
     */
    private int dataTextOffset;
    /**
     * Chooses how labels are formatted, how SensorData maps to coordinates and which caption
     * strings are used.
     */
    private AirSensorType type = AirSensorType.PM25;
    private Path dataPath;
    private Path shadowPath;
    private String dataType;
    private String unitText;
    private int waterMonth;
    /**
     * The new style skips the Y axis, the caption and the gradient fill, and labels X ticks as
     * HH:00.
     */
    private boolean isNewChartView;
    private DecimalFormat decimal1;
    private DecimalFormat decimal2;

    public StatisticalChartView2(Context context) {
        this(context, null);
    }

    public StatisticalChartView2(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * initAttrs runs first, and initView then replaces the dataType and unitText read from XML
     * with the strings of the default type.
     */
    public StatisticalChartView2(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initAttrs(context, attrs);
        initView(context);
    }

    //计算单位格子的大小
    private void calculationUnit(int w, int h) {
        // Runs from onSizeChanged and from the Y setters; before the first measure the measured
        // size is 0, so the cell sizes are only usable after layout.
        mOffSetX = DensityUtils.dip2px(context, 12);
        mTextOffset = DensityUtils.dip2px(context, 24);
        dataTextOffset = DensityUtils.dip2px(context, 50);
        mSumX = (coordinateX - coordinateMinX) * 1f / intervalX;
        mSumY = (coordinateY - coordinateMinY) * 1f / intervalY;
        int margin = DensityUtils.dip2px(context, 6);
        // Subtracts the padding, gutters, margin and mSumX + 1 axis line widths, then splits the
        // rest over mSumX cells; at density 1, with w = 1000, mSumX = 24 and width 2, this gives
        // (1000 - 24 - 12 - 6 - 50) / 24 ≈ 37.8 px.
        mUnitWidth = (w - getPaddingStart() - getPaddingEnd() - mTextOffset - mOffSetX - margin - (1 + mSumX) * coordinateWidth) / mSumX;
        // Height minus the caption space, bottom gutter, margin and one line width per row, split
        // into intervalY rows.
        mUnitHeight = (h - dataTextOffset - getPaddingTop() - getPaddingBottom() - mTextOffset - margin - intervalY * coordinateWidth) / intervalY;
    }

    private void initAttrs(Context context, AttributeSet attrs) {
        // Dimension defaults such as 14, 12 and 2 are raw pixels, because getDimension returns the
        // default unchanged.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.StatisticalChartView);
        dataType = typedArray.getString(R.styleable.StatisticalChartView_dataType);
        dataTypeSize = typedArray.getDimension(R.styleable.StatisticalChartView_dataTypeSize, 14);
        unitText = typedArray.getString(R.styleable.StatisticalChartView_data_Unit);
        typeColor = typedArray.getColor(R.styleable.StatisticalChartView_typeColor, ContextCompat.getColor(context, R.color.color_000000));
        unitColor = typedArray.getColor(R.styleable.StatisticalChartView_unitColor, ContextCompat.getColor(context, R.color.color_000000));
        unitSize = typedArray.getDimension(R.styleable.StatisticalChartView_unitSize, 12);
        textColor = typedArray.getColor(R.styleable.StatisticalChartView_textColor, ContextCompat.getColor(context, R.color.color_000000));
        textSize = typedArray.getDimension(R.styleable.StatisticalChartView_textSize, 12);
        coordinateColor = typedArray.getColor(R.styleable.StatisticalChartView_coordinateColor, ContextCompat.getColor(context, R.color.color_000000));
        coordinateWidth = typedArray.getDimension(R.styleable.StatisticalChartView_coordinateWidth, 2);
        dataLineColor = typedArray.getColor(R.styleable.StatisticalChartView_inTheLineColor, ContextCompat.getColor(context, R.color.color_000000));
        intervalX = typedArray.getInteger(R.styleable.StatisticalChartView_intervalX, 1);
        intervalY = typedArray.getInteger(R.styleable.StatisticalChartView_intervalY, 1);
        coordinateX = typedArray.getInteger(R.styleable.StatisticalChartView_coordinateX, 24);
        coordinateY = typedArray.getInteger(R.styleable.StatisticalChartView_coordinateY, 30);
        isNewChartView = typedArray.getBoolean(R.styleable.StatisticalChartView_isNewChartView, false);
        typedArray.recycle();
    }

    private void initView(Context context) {
        // Turns off hardware layering so that drawing goes through a software layer; onDraw checks
        // this again on the canvas.
        if (isHardwareAccelerated()) {
            setLayerType(LAYER_TYPE_SOFTWARE, null);
        }
        dataType = StringDynamicUtil.INSTANCE().getResString(context, type.getTypeName());
        unitText = StringDynamicUtil.INSTANCE().getResString(context, type.getTypeUnit());
        datas = new ArrayList<>();
        mCoordinatePaint = new Paint();
        mCoordinatePaint.setAntiAlias(true);
        mShadowPaint = new Paint();
        // Dash pattern of 6 px on and 6 px off, used only for the horizontal grid lines.
        pathEffect = new DashPathEffect(new float[]{6, 6}, 0);
        mTextRect = new Rect();
        dataPath = new Path();
        shadowPath = new Path();

        // Gives one or two decimals with half-up rounding, so 2 becomes "2.0" and 0.125 becomes
        // "0.13"; it is used for the HCHO and TVOC labels.
        decimal1 = new DecimalFormat("0.0#");
        decimal1.setRoundingMode(RoundingMode.HALF_UP);
        // Gives exactly one decimal with at least one integer digit, so 2.25 becomes "2.3".
        decimal2 = new DecimalFormat("#0.0");
        decimal2.setRoundingMode(RoundingMode.HALF_UP);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (canvas.isHardwareAccelerated()) {
            setLayerType(LAYER_TYPE_SOFTWARE, null);
        }
        // The order is axes, then labels, then data, so the polyline and its fill are painted over
        // the grid.
        drawCoordinate(canvas);
        drawText(canvas);
        drawDataLines(canvas);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        calculationUnit(w, h);
    }

    private void drawText(Canvas canvas) {
        if (!datas.isEmpty()) {
            String text;
            //X轴单位
            for (int i = 0; i <= mSumX; i++) {
                // Water labels read month/day; every label except the last adds coordinateMinX,
                // and the last shows intervalX * i alone.
                if (type == AirSensorType.WATER) {
                    if (i == mSumX) {
                        text = waterMonth + "/" + intervalX * i;
                    } else {
                        text = waterMonth + "/" + (intervalX * i + coordinateMinX);
                    }
                } else {
                    // For example, i = 3 with intervalX = 2 gives "06:00" in the new style and
                    // "6h" in the old one.
                    if (isNewChartView) {
                        DecimalFormat format = new DecimalFormat("00");
                        String time = format.format(intervalX * i);
                        text = time + ":00";
                    } else {
                        text = intervalX * i + "h";
                    }
                }
                mCoordinatePaint.setColor(textColor);
                mCoordinatePaint.setTextSize(textSize);
                mCoordinatePaint.setPathEffect(null);
                mCoordinatePaint.getTextBounds(text, 0, text.length(), mTextRect);
                // The label is centered on its tick, whose x matches the tick marks in
                // drawCoordinate and the data points; the baseline sits on the bottom padding.
                canvas.drawText(text, getPaddingStart() + mTextOffset + mOffSetX - mTextRect.width() * 1.0f / 2 + i * mUnitWidth, getMeasuredHeight() - getPaddingBottom(), mCoordinatePaint);
            }
            //Y轴单位
            // 计算字符串画笔宽度
            mCoordinatePaint.getTextBounds(type.getDataType(), 0, type.getDataType().length(), mTextRect);
            // Row i is labeled with its value mSumY * i + coordinateMinY, starting from the
            // minimum at the X axis.
            for (int i = 0; i <= intervalY; i++) {
                float v = mSumY * i + coordinateMinY;
                // Posture charts use fixed names by row: 0 is none, 1 move, 2 sit, 3 low and 4
                // drop; any higher row also falls back to the none label.
                if (type == AirSensorType.RADAR_POSTURE) {
                    if (i == 4) {
                        text = BaseContext.instance.getString(R.string.sctype_radar_gesture_drop);
                    } else if (i == 3) {
                        text = BaseContext.instance.getString(R.string.sctype_radar_gesture_low);
                    } else if (i == 2) {
                        text = BaseContext.instance.getString(R.string.sctype_radar_gesture_sit);
                    } else if (i == 1) {
                        text = BaseContext.instance.getString(R.string.sctype_radar_gesture_move);
                    } else {
                        text = BaseContext.instance.getString(R.string.sctype_radar_motion_none);
                    }
                } else if (type == AirSensorType.HCHO || type == AirSensorType.TVOC) {
                    text = decimal1.format(v);
                } else if (String.valueOf(v).contains(".")) {
                    //小数特殊处理，去掉末尾的.0
                    text = decimal2.format(v).trim();
                    if (text.equals(".0")) {
                        text = "0";
                    } else if (text.endsWith(".0")) {
                        text = text.substring(0, text.length() - 2);
                    }
                } else {
                    text = (v + "").trim();
                }
                mCoordinatePaint.setColor(textColor);
                mCoordinatePaint.setTextSize(textSize);
                mCoordinatePaint.setPathEffect(null);
                mCoordinatePaint.getTextBounds(text, 0, text.length(), mTextRect);
                // The label is right-aligned 3 dp left of the Y axis and vertically centered on
                // the grid line for row i, using the same y formula as drawCoordinate.
                canvas.drawText(text, getPaddingStart() + mTextOffset - mTextRect.width() - DensityUtils.dip2px(context, 3), getMeasuredHeight() - getPaddingBottom() - mTextOffset - i * coordinateWidth - i * mUnitHeight + mTextRect.height() * 1.0f / 2, mCoordinatePaint);
            }
        } else {
            drawEmptyText(canvas);
        }

        //单位和数据提示语
        if (!TextUtils.isEmpty(dataType) && !TextUtils.isEmpty(unitText) && !isNewChartView) {
            mCoordinatePaint.getTextBounds(dataType, 0, dataType.length(), mTextRect);
            mCoordinatePaint.setTextSize(dataTypeSize);
            mCoordinatePaint.setColor(typeColor);
            mCoordinatePaint.setPathEffect(null);
            int space = DensityUtils.dip2px(context, 6);
            // The type name is drawn at the top-left, with its baseline 6 dp plus the measured
            // text height below the top padding.
            int topY = space + mTextRect.height();
            canvas.drawText(dataType, getPaddingStart(), getPaddingTop() + topY, mCoordinatePaint);

            int unitTopSpace = DensityUtils.dip2px(context, 8);
            // The unit line sits 8 dp below the type text's height, and the unit text's own height
            // is added to find its baseline.
            int unitTopY = mTextRect.height() + unitTopSpace;
            mCoordinatePaint.getTextBounds(unitText, 0, unitText.length(), mTextRect);
            mCoordinatePaint.setTextSize(unitSize);
            mCoordinatePaint.setColor(unitColor);

            canvas.drawText(unitText, getPaddingStart(), getPaddingTop() + unitTopY + mTextRect.height(), mCoordinatePaint);
        }
    }

    /**
     * 绘制无数据
     */
    private void drawEmptyText(Canvas canvas) {
        //设置画笔
        Paint paint = new Paint(mCoordinatePaint);
        // Works on a copy of the shared paint, so the centering and the 50 px size do not carry
        // over into later passes.
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(50);
        //获取paint的base线
        Paint.FontMetrics fontMetrics = paint.getFontMetrics();
        float fontHeight = fontMetrics.bottom - fontMetrics.top;
        // Centers the font box vertically; with h = 400, top = -46 and bottom = 12, fontHeight is
        // 58, y = 400 - 171 - 12 = 217, and the box spans 171 to 229.
        float y = getHeight() - (getHeight() - fontHeight) / 2 - fontMetrics.bottom;
        canvas.drawText(BaseContext.instance.getString(R.string.global_no_data), (float) (getWidth() * 0.5), y, paint);
    }

    //绘制坐标轴
    private void drawCoordinate(Canvas canvas) {
        mCoordinatePaint.setStyle(Paint.Style.FILL_AND_STROKE);
        mCoordinatePaint.setColor(coordinateColor);
        mCoordinatePaint.setPathEffect(null);
        mCoordinatePaint.setStrokeWidth(coordinateWidth);
        // Without data, no axes, ticks or grid are drawn.
        if (!datas.isEmpty()) {

            //X轴
            int stopX = getPaddingStart() + mTextOffset;
            int startY = getMeasuredHeight() - getPaddingBottom() - mTextOffset;
            int stopY = getMeasuredWidth() - getPaddingEnd();
            canvas.drawLine(stopX, startY, stopY, startY, mCoordinatePaint);
            if (!isNewChartView) {//新样式不画Y轴
                //Y轴
                int starY2 = getPaddingTop() + dataTextOffset;
                canvas.drawLine(stopX, startY, stopX, starY2, mCoordinatePaint);
            }

            //x轴刻度
            int offset = DensityUtils.dip2px(context, 3);
            // Each tick hangs 3 dp below the X axis at the same x used for its label.
            for (int i = 0; i <= mSumX; i++) {
                canvas.drawLine(stopX + mOffSetX + i * mUnitWidth, startY + offset, stopX + mOffSetX + i * mUnitWidth, startY, mCoordinatePaint);
            }

            //横向虚线
            mCoordinatePaint.setPathEffect(pathEffect);
            // Grid line j sits j rows and j line widths above the X axis; j = 0 is the axis
            // itself, so the loop starts at 1, and both ends use the same y.
            for (int j = 1; j < intervalY + 1; j++) {
                canvas.drawLine(stopX, startY - j * coordinateWidth - j * mUnitHeight, getMeasuredWidth() - getPaddingEnd(), getMeasuredHeight() - getPaddingBottom() - mTextOffset - j * coordinateWidth - j * mUnitHeight, mCoordinatePaint);
            }
        }
    }

    private void drawDataLines(Canvas canvas) {
        mCoordinatePaint.setColor(dataLineColor);
        mCoordinatePaint.setStyle(Paint.Style.STROKE);
        mCoordinatePaint.setPathEffect(null);
        // Both paths are rebuilt from scratch on every draw.
        dataPath.reset();
        shadowPath.reset();
        if (!datas.isEmpty()) {
            AvLogger.logDebug(TAG, "coordinateY: " + coordinateY + "  intervalY: " + intervalY);
            for (int i = 0; i < datas.size(); i++) {
                SensorData data = datas.get(i);
                // The returned values are in cell units: X is multiplied by mUnitWidth, and Y by
                // the row height plus the line width.
                float roundX = data.calculateX(intervalX, coordinateMinX, type);
                float roundY = data.calculateY(coordinateY - coordinateMinY, intervalY, coordinateMinY, type);
                AvLogger.logDebug(TAG, "valueX: " + roundX + "  valueY: " + roundY + "  hcho: " + data.getHcho());

                // The first point starts the line, and the shadow starts on the X axis below that
                // point and rises to it.
                if (i == 0) {
                    //移动到图表的起点
                    dataPath.moveTo(getPaddingStart() + mTextOffset + mOffSetX + roundX * mUnitWidth,
                            getMeasuredHeight() - getPaddingBottom() - mTextOffset - roundY * coordinateWidth - roundY * mUnitHeight);
                    shadowPath.moveTo(getPaddingStart() + mTextOffset + mOffSetX + roundX * mUnitWidth,
                            getMeasuredHeight() - getPaddingBottom() - mTextOffset);
                    shadowPath.lineTo(getPaddingStart() + mTextOffset + mOffSetX + roundX * mUnitWidth,
                            getMeasuredHeight() - getPaddingBottom() - mTextOffset - roundY * coordinateWidth - roundY * mUnitHeight);

                } else {
                    dataPath.lineTo(getPaddingStart() + mTextOffset + mOffSetX + roundX * mUnitWidth,
                            getMeasuredHeight() - getPaddingBottom() - mTextOffset - roundY * coordinateWidth - roundY * mUnitHeight);
                    shadowPath.lineTo(getPaddingStart() + mTextOffset + mOffSetX + roundX * mUnitWidth,
                            getMeasuredHeight() - getPaddingBottom() - mTextOffset - roundY * coordinateWidth - roundY * mUnitHeight);

                    // At the last point the shadow drops back to the X axis and closes, which
                    // encloses the area under the line; with a single item this branch never runs.
                    if (i == datas.size() - 1) {
                        shadowPath.lineTo(getPaddingStart() + mTextOffset + mOffSetX + roundX * mUnitWidth,
                                getMeasuredHeight() - getPaddingBottom() - mTextOffset);
                        shadowPath.close();
                    }
                }
            }
            // Uses the stroke width that drawCoordinate set to coordinateWidth during this draw.
            canvas.drawPath(dataPath, mCoordinatePaint);
            if (!isNewChartView) {
                // Vertical gradient that runs from the line color at the top of the view to
                // transparent at the X axis; mShadowPaint keeps the default fill style.
                mShadowPaint.setShader(new LinearGradient(getPaddingStart() + mTextOffset, 0, getPaddingStart() + mTextOffset, getMeasuredHeight() - getPaddingBottom() - mTextOffset, dataLineColor, Color.TRANSPARENT, Shader.TileMode.CLAMP));
                canvas.drawPath(shadowPath, mShadowPaint);
            }
        }
    }

    /**
     * 设置数据类型字符串
     *
     * @param dataType 数据类型
     */
    public void setDataType(String dataType) {
        // setType later replaces this value with the type's own name.
        this.dataType = dataType;
        invalidate();
    }

    /**
     * 设置数据
     *
     * @param s 数据集合
     */
    public void setData(List<SensorData> s) {
        // Copies the items into the owned list, so later changes to the caller's list do not
        // affect the chart until setData is called again.
        datas.clear();
        datas.addAll(s);
        invalidate();
    }

    /**
     * 设置坐标X
     *
     * @param coordinateX X
     */
    public void setCoordinateX(float coordinateX) {
        // A value of 0 falls back to 24 and is then scaled by the current type, for example 48
        // with an offset of 2 gives 24; the cells are recomputed only the next time
        // calculationUnit runs.
        this.coordinateX = coordinateX == 0 ? 24 : coordinateX;
        this.coordinateX = this.coordinateX / type.getXUnitOffset();
    }


    /**
     * 设置坐标最小X
     *
     * @param coordinateMinX X
     */
    public void setCoordinateMinX(int coordinateMinX) {
        // Takes effect the next time calculationUnit runs.
        this.coordinateMinX = coordinateMinX;
    }

    /**
     * 设置坐标Y
     *
     * @param coordinateY Y
     */
    public void setCoordinateY(float coordinateY) {
        // A value of 0 falls back to 30, which is scaled by the current type, so call setType
        // before this setter; the cells are recomputed at once from the measured size.
        this.coordinateY = coordinateY == 0 ? 30 : coordinateY;
        this.coordinateY = this.coordinateY / type.getYUnitOffset();
        calculationUnit(getMeasuredWidth(), getMeasuredHeight());
    }

    public void setCoordinateMinY(float coordinateMinY) {
        // The cells are recomputed right away, because mSumY depends on the minimum.
        this.coordinateMinY = coordinateMinY;
        calculationUnit(getMeasuredWidth(), getMeasuredHeight());
    }

    /**
     * 设置传感器类型
     *
     * @param type AirSensorType
     */
    public void setType(AirSensorType type) {
        // The coordinate ranges set earlier keep their old scaling, because the setters divide by
        // the type that is current when they are called.
        this.type = type;
        this.dataType = StringDynamicUtil.INSTANCE().getResString(context, type.getTypeName());
        this.unitText = StringDynamicUtil.INSTANCE().getResString(context, type.getTypeUnit());
        invalidate();
    }

    public void setUnitText(String unitText) {
        this.unitText = unitText;
        invalidate();
    }

    public void setWaterMonth(int month) {
        // Used only in the water X labels, and no redraw is requested here.
        this.waterMonth = month;
    }
}
