/*
 * Custom View that draws a line chart: axes with X tick marks, a dashed horizontal grid, X and Y
 * tick labels, a title with a unit line, and a polyline with a gradient shadow under it. When
 * there is no data, it shows an empty-state text instead. calculationUnit turns the value ranges
 * and the view size into cell sizes. It runs from onSizeChanged, setCoordinateY and
 * setCoordinateMinY. setCoordinateX and setCoordinateMinX do not run it, so they take effect only
 * at the next recalculation. setType should come before setCoordinateX or setCoordinateY, because
 * both divide by the current type's unit offset. The three draw steps share mCoordinatePaint, so
 * each one resets its colour, style and path effect before use.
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

import com.norbenia.projectframe.utils.LogAppUtils;
import com.norbenia.projectframe.utils.StringDynamicUtil;
import com.bravavik.common.R;
import com.bravavik.common.utils.DensityUtils;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class StatisticalChartView extends View {

    private static final String TAG = "StatisticalChartView";
    private final Context mContext;

    private Paint mCoordinatePaint;
    private Paint mShadowPaint;
    private PathEffect pathEffect;
    private Rect mTextRect;
    private Path dataPath;
    private Path shadowPath;
    /*文字*/
    private String dataTypeName;
    private float dataTypeSize;
    private String unitText;
    private String emptyStr;
    private int typeColor;
    private int unitColor;
    private int textColor;
    private float textSize;
    private float unitSize;
    //坐标轴宽度
    private float coordinateWidth;
    //坐标轴颜色
    private int coordinateColor;
    //X轴单个单元格宽
    private float mUnitWidth;
    //Y轴单个单元格高
    private float mUnitHeight;
    //Y轴坐标点间隔
    private int intervalY;
    //折线图图表线颜色
    private int dataLineColor;
    private float coordinateX;
    /**
     * Lowest X value. It offsets the water-type X labels and is subtracted from coordinateX when
     * counting columns.
     */
    private int coordinateMinX;
    private float coordinateY;
    private float coordinateMinY;
    /**
     * Value step per X column; intervalY, by contrast, is the number of Y rows.
     */
    private int intervalX;
    /**
     * Month shown before each day number in the water-type X labels.
     */
    private int waterMonth;

    //数据
    private List<SensorData> datas;
    //X轴偏移值
    private int mOffSetX;
    //Y轴偏移值
    private int mTextOffset;
    //数据值offset
    private int dataTextOffset;
    /**
     * Value step per Y row: (coordinateY - coordinateMinY) / intervalY. For example, a range of
     * 0..30 over 3 rows gives 10 per row.
     */
    private float mSumY;
    /**
     * Number of X columns. For the defaults (24 - 0) / 1 = 24, so 25 ticks are drawn.
     */
    private float mSumX;

    private DecimalFormat decimal1;
    private DecimalFormat decimal2;
    private AirSensorType type = AirSensorType.PM25;

    public StatisticalChartView(Context context) {
        this(context,null);
    }

    public StatisticalChartView(Context context, @Nullable AttributeSet attrs) {
        this(context,attrs,0);
    }

    public StatisticalChartView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        // Set before initAttrs and initView so that drawEmptyText has a string even if
        // setEmptyText is never called.
        emptyStr = mContext.getString(R.string.global_no_data);
        initAttrs(attrs);
        initView();
    }



    /**
     * Fixed offsets in pixels: 12dp between the Y axis and the first X tick, 24dp left and below
     * for the labels, 50dp above for the title. Example at density 3 with no padding and width
     * 1080: step = 1080 - 72 - 36 - 18 = 954. With coordinateWidth 2 and 24 columns, mUnitWidth =
     * (954 - 25*2) / 24 ≈ 37.7. The line widths of all 25 ticks are removed before the space is
     * split.
     */
    private void calculationUnit(int width,int height){
        //X轴偏移值
        mOffSetX = DensityUtils.dp2px(mContext, 12);
        //Y轴偏移值
        mTextOffset = DensityUtils.dp2px(mContext, 24);
        //数据值offset
        dataTextOffset = DensityUtils.dp2px(mContext, 50);
        //计算X轴等分总数
        mSumX = (coordinateX - coordinateMinX)*1.0f / intervalX;
        //计算Y轴等分总数
        mSumY = (coordinateY - coordinateMinY)*1.0f / intervalY;
        //单个X轴格子宽度
        int offSetWidthX = DensityUtils.dp2px(mContext, 6);
        float step =  width - getPaddingStart() - getPaddingEnd() - mTextOffset - mOffSetX-offSetWidthX;

        mUnitWidth = (step - (mSumX+1)* coordinateWidth)/(mSumX);

        //单个Y轴格子高度
        mUnitHeight = (height - dataTextOffset - getPaddingTop() - getPaddingBottom() - mTextOffset - offSetWidthX - intervalY * coordinateWidth)/intervalY;
    }


    /**
     * @desc 绘制坐标轴
     */
    private void drawCoordinate(Canvas canvas){
        //画坐标轴
        mCoordinatePaint.setStyle(Paint.Style.FILL_AND_STROKE);
        mCoordinatePaint.setColor(coordinateColor);
        mCoordinatePaint.setPathEffect(null);
        mCoordinatePaint.setStrokeWidth(coordinateWidth);
        // With no data, no axes are drawn; drawText shows the empty-state text instead.
        if (!datas.isEmpty()) {
            //x
            canvas.drawLine(getPaddingStart() + mTextOffset, getMeasuredHeight() - getPaddingBottom() - mTextOffset, getMeasuredWidth() - getPaddingEnd(), getMeasuredHeight() - getPaddingBottom() - mTextOffset, mCoordinatePaint);
            //y
            canvas.drawLine(getPaddingStart() + mTextOffset, getMeasuredHeight() - getPaddingBottom() - mTextOffset, getPaddingStart() + mTextOffset, getPaddingTop()+dataTextOffset, mCoordinatePaint);
            //X轴刻度线
            for (int i = 0; i <= mSumX; i++) {
                //x轴坐标刻度线
                canvas.drawLine(getPaddingStart() + mTextOffset + mOffSetX + mUnitWidth * i, getMeasuredHeight() - getPaddingBottom() - mTextOffset + DensityUtils.dp2px(mContext, 3), getPaddingStart() + mTextOffset + mOffSetX + i * mUnitWidth, getMeasuredHeight() - getPaddingBottom() - mTextOffset, mCoordinatePaint);

            }
            //虚线
            mCoordinatePaint.setPathEffect(pathEffect);
            //Y轴虚线网格
            for (int i = 1; i < intervalY + 1; i++) {
                // Row i sits i cells plus i line widths above the X axis, the same formula
                // drawText uses for the Y labels, so lines and labels match.
                canvas.drawLine(getPaddingStart() + mTextOffset, getMeasuredHeight() - getPaddingBottom() - mTextOffset - coordinateWidth * i - i * mUnitHeight, getMeasuredWidth() - getPaddingEnd(), getMeasuredHeight() - getPaddingBottom() - mTextOffset - coordinateWidth * i - i * mUnitHeight, mCoordinatePaint);

            }
        }
    }

    /**
     * @fun 绘制折线和阴影
     */
    private void drawDataLines(Canvas canvas){
        // Switching to STROKE here keeps the polyline from being filled as a shape, since
        // drawCoordinate left the paint in FILL_AND_STROKE.
        mCoordinatePaint.setColor(dataLineColor);
        mCoordinatePaint.setStyle(Paint.Style.STROKE);
        mCoordinatePaint.setPathEffect(null);
        dataPath.reset();
        shadowPath.reset();
        if (!datas.isEmpty()) {
            LogAppUtils.logD(TAG, "coordinateY: " + coordinateY + "  intervalY: " + intervalY);
            for (int i = 0; i < datas.size(); i++) {
                SensorData sensorData = datas.get(i);
                //计算当前数据对应的折线图坐标位置
                float valueX = sensorData.calculateX(intervalX, coordinateMinX, type);
                float valueY = sensorData.calculateY(coordinateY - coordinateMinY, intervalY, coordinateMinY, type);
                LogAppUtils.logD(TAG, "valueX: " + valueX + "  valueY: " + valueY + "  hcho: " + sensorData.getHcho());
                if (i == 0) {
                    dataPath.moveTo(getPaddingStart() + mTextOffset + mOffSetX + mUnitWidth * valueX, getMeasuredHeight() - getPaddingBottom() - mTextOffset - coordinateWidth * valueY - mUnitHeight * valueY);

                    // The shadow starts on the X axis below the first point and rises to it. The
                    // last point adds a drop back to the axis and closes the shape, so the fill is
                    // bounded by the line and the axis.
                    shadowPath.moveTo(getPaddingStart() + mTextOffset + mOffSetX + mUnitWidth * valueX, getMeasuredHeight() - getPaddingBottom() - mTextOffset);
                    shadowPath.lineTo(getPaddingStart() + mTextOffset + mOffSetX + valueX * mUnitWidth, getMeasuredHeight() - getPaddingBottom() - mTextOffset - coordinateWidth * valueY - valueY * mUnitHeight);

                } else {
                    dataPath.lineTo(getPaddingStart() + mTextOffset + mOffSetX + mUnitWidth * valueX, getMeasuredHeight() - getPaddingBottom() - mTextOffset - coordinateWidth * valueY - mUnitHeight * valueY);
                    shadowPath.lineTo(getPaddingStart() + mTextOffset + mOffSetX + mUnitWidth * valueX, getMeasuredHeight() - getPaddingBottom() - mTextOffset - coordinateWidth * valueY - valueY * mUnitHeight);
                    if(i == datas.size()-1){
                        shadowPath.lineTo(getPaddingStart() + mTextOffset + mOffSetX + valueX * mUnitWidth, getMeasuredHeight() - getPaddingBottom() - mTextOffset);
                        shadowPath.close();
                    }

                }
            }
            //绘制折线
            canvas.drawPath(dataPath, mCoordinatePaint);
            // Gradient fades vertically, from the line colour at the top of the view (y 0) to
            // transparent at the X axis. It is rebuilt on every draw so it follows the current
            // colour and size.
            Shader shader = new LinearGradient(getPaddingStart() + mTextOffset, 0, getPaddingStart() + mTextOffset, getMeasuredHeight() - getPaddingBottom() - mTextOffset, dataLineColor, Color.TRANSPARENT, Shader.TileMode.CLAMP);
            mShadowPaint.setShader(shader);
            //绘制阴影
            canvas.drawPath(shadowPath, mShadowPaint);
        }
    }

    /**
     * 绘制空无数据提示
     */
    private void drawEmptyText(Canvas canvas) {
        // 创建一个新的画笔对象（Paint），用于控制文本的样式和外观
        Paint textPaint = new Paint(mCoordinatePaint);

        // 设置文本的对齐方式为居中对齐
        textPaint.setTextAlign(Paint.Align.CENTER);

        // 获取文本绘制时使用的字体度量信息对象（FontMetrics），以便计算文本的高度
        Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();

        // 计算文本的高度
        float textHeight = fontMetrics.bottom - fontMetrics.top;

        // 根据视图高度和文本高度计算文本的基线位置
        float baseline = getHeight() - (getHeight() - textHeight) / 2f - fontMetrics.bottom;

        // 绘制文本
        canvas.drawText(emptyStr, (float) (getWidth() * 0.5), baseline, textPaint);
    }


    /**
     * @desc 坐标数字
     */
    private void drawText(Canvas canvas){
        //绘制X轴底部
        if (!datas.isEmpty()) {
            for (int i = 0; i <= mSumX; i++) {
                String textData;
                if (type == AirSensorType.WATER) {
                    // Water labels read month/day. With month 5, intervalX 1 and minimum 1, they
                    // run "5/1", "5/2", and so on. Other types label hours from 0 as "0h", "1h"
                    // and so on, without coordinateMinX.
                    if (i == mSumX)
                        textData = waterMonth + "/" + intervalX * i;
                    else
                        textData = waterMonth + "/" + (intervalX * i + coordinateMinX);
                } else {
                    textData = intervalX * i + "h";
                }
                mCoordinatePaint.setColor(textColor);
                mCoordinatePaint.setTextSize(textSize);
                mCoordinatePaint.setPathEffect(null);
                mCoordinatePaint.getTextBounds(textData, 0, textData.length(), mTextRect);
                // Subtracting half the measured width centres each label under its tick; the
                // baseline sits on the bottom padding line.
                canvas.drawText(textData, getPaddingStart() + mTextOffset + mOffSetX - mTextRect.width() * 1.0f / 2 + i * mUnitWidth, getMeasuredHeight() - getPaddingBottom(), mCoordinatePaint);
            }

            //绘制Y轴刻度文字
            mCoordinatePaint.getTextBounds(type.getDataType(), 0, type.getDataType().length(), mTextRect);
            for (int i = 0; i <= intervalY; i++) {
                // Value of grid row i. Row 0 is coordinateMinY.
                float y = i * mSumY + coordinateMinY;
                String textData = "";
                // Radar rows 0 to 2 get three state names; any higher row stays blank.
                if (type == AirSensorType.RADAR_RD02B) {
                    if (i == 2) {
                        textData = mContext.getString(R.string.sctype_radar_motion_move);
                    } else if (i == 1) {
                        textData = mContext.getString(R.string.sctype_radar_motion_still);
                    } else if (i == 0) {
                        textData = mContext.getString(R.string.sctype_radar_motion_none);
                    }
                } else if (type == AirSensorType.HCHO || type == AirSensorType.TVOC) {
                    // "0.0#" keeps one or two decimals, rounding half up. For example, 0.125
                    // becomes "0.13".
                    textData = decimal1.format(y);
                } else if (String.valueOf(y).contains(".")) {
                    textData = decimal2.format(y).trim();
                    if (textData.equals(".0")) textData = "0";
                    else if (textData.endsWith(".0")){
                        // Whole numbers lose their ".0" ending. For example, 10.0 formats as
                        // "10.0" and is shown as "10".
                        textData = textData.substring(0, textData.length()-2);
                    }
                } else {
                    textData = (y + "").trim();
                }
                mCoordinatePaint.setColor(textColor);
                mCoordinatePaint.setTextSize(textSize);
                mCoordinatePaint.setPathEffect(null);
                mCoordinatePaint.getTextBounds(textData, 0, textData.length(), mTextRect);
                // The label is right-aligned 3dp left of the Y axis. Adding half the text height
                // centres it vertically on its grid line.
                canvas.drawText(textData, getPaddingStart() + mTextOffset - mTextRect.width() - DensityUtils.dp2px(mContext, 3), getMeasuredHeight() - getPaddingBottom() - mTextOffset - coordinateWidth * i - i * mUnitHeight + mTextRect.height() * 1.0f / 2, mCoordinatePaint);
            }
        } else {
            drawEmptyText(canvas);
        }
        //绘制头部左上
        if (!TextUtils.isEmpty(dataTypeName) && !TextUtils.isEmpty(unitText)) {
            mCoordinatePaint.getTextBounds(dataTypeName, 0, dataTypeName.length(), mTextRect);
            mCoordinatePaint.setTextSize(dataTypeSize);
            mCoordinatePaint.setColor(typeColor);
            mCoordinatePaint.setPathEffect(null);
            canvas.drawText(dataTypeName, getPaddingStart(), getPaddingTop() + mTextRect.height() + DensityUtils.dp2px(mContext, 6), mCoordinatePaint);

            // The unit line is placed below the title: one title height plus 8dp further down.
            int offsetY = mTextRect.height() + DensityUtils.dp2px(mContext, 8);
            mCoordinatePaint.getTextBounds(unitText, 0, unitText.length(), mTextRect);
            mCoordinatePaint.setTextSize(unitSize);
            mCoordinatePaint.setColor(unitColor);
            canvas.drawText(unitText, getPaddingStart(), getPaddingTop() + offsetY + mTextRect.height(), mCoordinatePaint);
        }
    }

    /**
     * @fun 解析自定义属性
     */
    private void initAttrs(AttributeSet attrs){
        // The title and unit read here are replaced by initView with the strings for the current
        // type. The size defaults are raw pixel values, not dp.
        TypedArray typedArray = mContext.obtainStyledAttributes(attrs, R.styleable.StatisticalChartView);
        dataTypeName = typedArray.getString(R.styleable.StatisticalChartView_sc_data_type);
        dataTypeSize = typedArray.getDimension(R.styleable.StatisticalChartView_sc_data_type_text_size, 14f);
        unitText = typedArray.getString(R.styleable.StatisticalChartView_sc_unit_text);
        typeColor = typedArray.getColor(R.styleable.StatisticalChartView_sc_type_color, ContextCompat.getColor(mContext, R.color.color_000000));
        unitColor = typedArray.getColor(R.styleable.StatisticalChartView_sc_unit_color, ContextCompat.getColor(mContext, R.color.color_000000));
        unitSize = typedArray.getDimension(R.styleable.StatisticalChartView_sc_unit_text_size, 12f);
        textColor = typedArray.getColor(R.styleable.StatisticalChartView_sc_text_color, ContextCompat.getColor(mContext, R.color.color_000000));
        textSize = typedArray.getDimension(R.styleable.StatisticalChartView_sc_text_size, 12F);
        coordinateColor = typedArray.getColor(R.styleable.StatisticalChartView_sc_coordinate_color, ContextCompat.getColor(mContext, R.color.color_000000));
        coordinateWidth = typedArray.getDimension(R.styleable.StatisticalChartView_sc_coordinate_width, 2f);
        dataLineColor = typedArray.getColor(R.styleable.StatisticalChartView_sc_data_line_color, ContextCompat.getColor(mContext, R.color.color_000000));
        intervalX = typedArray.getInteger(R.styleable.StatisticalChartView_sc_interval_x, 1);
        intervalY = typedArray.getInteger(R.styleable.StatisticalChartView_sc_interval_y, 1);
        coordinateX = typedArray.getInteger(R.styleable.StatisticalChartView_sc_coordinate_x, 24);
        coordinateY = typedArray.getInteger(R.styleable.StatisticalChartView_sc_coordinate_y, 30);
        typedArray.recycle();
    }

    /**
     * @fun 初始化
     */
    private void initView(){
        // Forces a software layer whenever hardware acceleration is on; onDraw checks the canvas
        // again for the same thing.
        if (isHardwareAccelerated()) {
            setLayerType(LAYER_TYPE_SOFTWARE, null);
        }
        //初始化类型
        dataTypeName = StringDynamicUtil.INSTANCE().getResString(mContext, type.getTypeName());
        unitText = StringDynamicUtil.INSTANCE().getResString(mContext, type.getTypeUnit());

        datas = new ArrayList<>();
        mCoordinatePaint = new Paint();
        mCoordinatePaint.setAntiAlias(true);
        mShadowPaint = new Paint();

        // Dash pattern for the grid: 6px drawn, then 6px gap.
        pathEffect = new DashPathEffect(new float[]{6, 6}, 0f);
        mTextRect = new Rect();

        dataPath = new Path();
        shadowPath = new Path();
        decimal1 = new DecimalFormat("0.0#");
        decimal1.setRoundingMode(RoundingMode.HALF_UP);
        // "#0.0" always prints one decimal, which drawText then trims for whole numbers.
        decimal2 = new DecimalFormat("#0.0");
        decimal2.setRoundingMode(RoundingMode.HALF_UP);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (canvas.isHardwareAccelerated()) {
            setLayerType(LAYER_TYPE_SOFTWARE, null);
        }
        //绘制坐标轴
        drawCoordinate(canvas);
        //绘制坐标数字
        drawText(canvas);
        //折线和阴影
        drawDataLines(canvas);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

    }

    /**
     * 当 View 尺寸大小发生变化时，就会调用该方法
     *
     * @param w    当前控件的宽
     * @param h    当前控件的高
     * @param oldw 变化前的宽
     * @param oldh 变化前的高
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Cell sizes depend on the view size, so they are recomputed whenever it changes.
        calculationUnit(w, h);
    }

    public void setWaterMonth(int month) {
        waterMonth = month;
    }

    /**
     * @fun 设置 X 轴坐标范围的起始值
     */
    public void setCoordinateMinX(int coordinateMinX) {
        // Neither recalculates nor invalidates; mSumX picks up the new value at the next
        // calculationUnit call.
        this.coordinateMinX = coordinateMinX;
    }


    /**
     * 设置图表数据Y轴坐标范围的起始值
     */
    public void setCoordinateMinY(float coordinateMinY) {
        this.coordinateMinY = coordinateMinY;
        // Before the first layout the measured size is 0, giving meaningless cell sizes, but
        // onSizeChanged recomputes them once the view is sized.
        calculationUnit(getMeasuredWidth(), getMeasuredHeight());
    }


    /**
     * 设置 X 轴坐标范围的结束值
     *
     * @param coordinateX X 轴坐标范围的结束值
     */
    public void setCoordinateX(float coordinateX) {
        // Zero falls back to 24. The value is then divided by the current type's X unit offset,
        // and it is only used once calculationUnit runs again.
        if (coordinateX == 0) {
            coordinateX = 24;
        }
        this.coordinateX = coordinateX / type.getXUnitOffset();
    }

    /**
     * 设置 Y 轴坐标范围的结束值
     *
     * @param coordinateY Y 轴坐标范围的结束值
     */
    public void setCoordinateY(float coordinateY) {
        // Zero falls back to 30. The value is divided by the current type's Y unit offset, and the
        // cell sizes are recomputed at once. No redraw is requested.
        if (coordinateY == 0) {
            coordinateY = 30;
        }
        this.coordinateY = coordinateY / type.getYUnitOffset();
        calculationUnit(getMeasuredWidth(), getMeasuredHeight());
    }

    /**
     * @fun 设置数据
     */
    public void setData(List<SensorData> sensorDatas) {
        // The items are copied into the view's own list, so later changes to the caller's list do
        // not reach the chart.
        datas.clear();
        datas.addAll(sensorDatas);
        invalidate();
    }

    /**
     * @fun 设置文字
     */
    public void setDataTypeName(String typeName) {
        this.dataTypeName = typeName;
        invalidate();
    }

    public void setType(AirSensorType type) {
        // Resets the title and unit from the new type. Coordinate ranges already scaled by the old
        // type's offsets are not rescaled.
        this.type = type;
        //初始化类型
        dataTypeName = StringDynamicUtil.INSTANCE().getResString(mContext, type.getTypeName());
        unitText = StringDynamicUtil.INSTANCE().getResString(mContext, type.getTypeUnit());
        invalidate();
    }

    public void setEmptyText(String text) {
        emptyStr = text;
        invalidate();
    }

    public void setUnitText(String unitText) {
        // The title block appears only while both this and dataTypeName are non-empty.
        this.unitText = unitText;
        invalidate();
    }
}
