/*
 * Draws a speed-style gauge: a 240-degree track starting at 150 degrees, tick marks, eleven value
 * labels, a progress arc, a two-tone pointer and a two-line readout below the centre. Progress
 * values map linearly onto the arc from 0 to max. onMeasure recomputes every size and the centre
 * from the measured dimensions through initValues, so the geometry is only valid after
 * measurement. onDraw then paints the static layer before the dynamic one. All drawing shares one
 * Paint whose style, width and colour each step either sets or inherits from the step before, so
 * the call order in onDraw decides how later shapes look, and setProgress only stores a value and
 * requests a redraw.
 */
package com.bravavik.common.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import com.norbenia.projectframe.utils.LogAppUtils;
import com.bravavik.common.R;

import java.text.DecimalFormat;

//仪表盘组件
public class InstrumentView extends View {
    private final String color_outcircle="#DEDEDE";//外圆颜色
    private final String color_progress="#87CEEB";//进度颜色
    private final String color_smart_circle="#C2B9B0";//指针中心圆颜色
    private final String color_indicator_left = "#E1DCD6";//指针左侧颜色
    private final String color_indicator_right = "#F4EFE9";//指针右侧颜色

    /**
     * Progress in the same units as max; it is not clamped, so a value above 3000 sweeps past the
     * end of the track and a negative one sweeps backwards.
     */
    private int progress=0;//当前进度
    private final int outCircleWidth=1;//外圆宽度
    private int outCircleRadius=0;//外圆半径
    private int inCircleRedius=0;//进度环半径
    private int outAndInDistance=0;//内外圆间距
    private int inCircleWidth=0;//进度环宽度
    private int dialOutCircleDistance=0;//刻度盘与外圆距离
    /**
     * Gauge centre as {x, y}, filled by initValues; every point from getPointFromAngleAndRadius is
     * offset from it.
     */
    private final int[] centerPoint = new int[2];//仪表盘圆心
    private int dialCount=0;//刻度条数
    private int dialPer=0;//长刻度线占比
    private int dialLongLength=0;//最长刻度线的长度
    private int dialShortLength=0;//最短刻度的长度
    private int dialRadius=0;//刻度的圆半径
    /**
     * Angles are canvas degrees measured clockwise from the positive x axis because y grows
     * downward; 150 plus 240 runs from lower left over the top to 30 degrees at lower right.
     */
    private int startAngle=0;//进度条起始角度
    private int allAngle=0;//进度条所占角度

    /**
     * Value at the end of the track; the labels, the progress arc and the pointer all scale
     * against it.
     */
    private final int max = 3000;//显示最大值

    private Paint mPaint;
    private int viewWidth;
    private int  viewHeight;

    private int contentWidth;
    private final int figureCount = 11;

    public InstrumentView(Context context) {
        this(context,null);
    }

    public InstrumentView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public InstrumentView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * 画头尾圆弧
     * @param different_angles 画弧所在的角度
     * @param width 画弧的宽度
     * @param canvas 画布
     */
    private void drawArcRoune(int radius,int different_angles,int width, Canvas canvas) {
        int[] headcenterPoint = getPointFromAngleAndRadius(different_angles,radius);
        // A filled circle of diameter width, centred on the arc's end point, gives the stroked arc
        // a rounded end; the paint is left in FILL style with zero stroke width.
        mPaint.setStrokeWidth(0);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setStyle(Paint.Style.FILL);
        canvas.drawCircle(headcenterPoint[0], headcenterPoint[1],width/2, mPaint);
    }

    /**
     *
     * @param startAngle 开始角度
     * @param allAngle 进度条所占角度
     * @param width 圆环宽度
     * @param radius 进度环半径
     * @param color 圆环颜色
     * @param canvas 画布
     */
    private void drawCircleWithRound(int startAngle,int allAngle,int width,int radius,String color, Canvas canvas) {
        mPaint.setStrokeWidth(width);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setColor(Color.parseColor(color));
        // Bounding square of the circle; because a stroke is centred on its path, the ring covers
        // radius minus width/2 to radius plus width/2.
        RectF rect = new RectF(centerPoint[0]-radius, centerPoint[1]-radius, centerPoint[0]+radius, centerPoint[1]+radius);
        canvas.drawArc(rect, startAngle, allAngle, false, mPaint);
        //画头尾圆圈，其中圆心为 centercx +- cos(different_angles*Math.PI/180)*radius,centercy +-sin()*radius
        drawArcRoune(radius,startAngle,width,canvas);
        // With a zero sweep, as at progress 0, both caps land on the start angle and show as one
        // dot.
        drawArcRoune(radius,startAngle+allAngle,width,canvas);
    }

    /**
     * 画当前进度文字
     * @param progress 进度
     * @param canvas 画布
     */
    private void drawCurrentProgressTv(int progress,Canvas canvas) {
        // The text colour is whatever drawIndicatorBg set last, since this runs after it.
        mPaint.setTextSize(40);
        mPaint.setTextAlign(Paint.Align.CENTER );
        Paint.FontMetrics fm = mPaint.getFontMetrics();
        // The caption baseline sits 0.4 of the outer radius below the centre plus the text height
        // (fm.top is negative); the value line below is lower by two more multiples of
        // -(top+bottom).
        float topH = centerPoint[1]+(outCircleRadius/20f*8f-fm.top-fm.bottom);
        canvas.drawText(getResources().getString(R.string.net_speed_average), centerPoint[0], topH, mPaint);

        float downH = outCircleRadius/20f*8f-(fm.bottom+fm.top)*3+centerPoint[1];
        canvas.drawText(""+switchUnit(progress), centerPoint[0], downH, mPaint);
    }

    /**
     * 画刻度线
     * @param start 起始角度
     * @param allAngle 所占角度
     * @param dialCount  刻度个数
     * @param per   长刻度占比
     * @param dialLongLength 长刻度的长度
     * @param dialShortLength 短刻度的长度
     * @param dialRadius 刻度圆半径
     * @param canvas 画布
     */
    private void drawDial(int start,int allAngle,int dialCount,int per,int dialLongLength,int dialShortLength,int dialRadius, Canvas canvas) {
        int anglePercent = 1;//单个刻度线的旋转角度百分比
        int different_angles = 0;//单个刻度线的旋转角度
        int longLength = dialLongLength;
        // The loop is inclusive: dialCount 50 draws 51 ticks, every fifth one long, so ticks 0, 5,
        // …, 50 give 11 long ticks that line up with the 11 labels from drawFigure.
        for(int i=0;i<=dialCount;i++) {
            anglePercent = i;
            // Angle for tick i, truncated to whole degrees: 240/50 is 4.8, so tick 1 sits 4 and
            // tick 2 sits 9 degrees past the start.
            different_angles = (int)((allAngle/(dialCount*1.0f))*anglePercent);
            int sum = i%5;
            if(sum==0){
                longLength = dialLongLength;
            }else{
                longLength = dialShortLength;
            }
            // Ticks inherit the paint left by the track's end caps (zero stroke width, track
            // colour); dialShortLength is 0, so short ticks are zero-length lines.
            drawSingleDial(start+different_angles,longLength,dialRadius,canvas);
        }
    }

    /**
     * 画动态数据
     * @param canvas 画布
     */
    private void drawDynamic(Canvas canvas) {
        drawProgress(progress,canvas);
        drawIndicator(progress,canvas);
        drawCurrentProgressTv(progress,canvas);
    }

    /**
     * 画数字刻度
     * @param canvas 画布
     * @param figureNum 数值个数
     */
    private void drawFigure(Canvas canvas, int figureNum) {
        for(int i=0;i<figureNum;i++) {
            // Labels are spaced evenly over figureNum-1 gaps, which is 24 degrees apart for 11
            // labels over 240 degrees.
            int angle = (int) ((allAngle / ((figureNum-1) * 1.0f)) * i)+startAngle;
            // Labels sit inside the ticks, two long-tick lengths plus 10 px closer to the centre
            // than dialRadius.
            int[] point = getPointFromAngleAndRadius(angle, dialRadius - dialLongLength*2 - 10);
            mPaint.setTextSize(32);
            mPaint.setTextAlign(Paint.Align.CENTER);
            canvas.save();
            // Rotating by angle+90 around the anchor lays the text baseline tangent to the circle;
            // save and restore keep the rotation away from later drawing.
            canvas.rotate(angle+90, point[0], point[1]);
            // Label value for index i is max/10*i, so 0, 300, …, 3000, which switchUnit shows as
            // 0K, 300K, 1.2M, 3M.
            int figureValue = (int) ((max*1.0f/(figureNum*1.0f-1f)*i));
            canvas.drawText(""+switchUnit(figureValue), point[0], point[1], mPaint);
            canvas.restore();
        }
    }

    /**
     * 画指示器
     * @param progress 进度
     * @param canvas 画布
     */
    private void drawIndicator(int progress,Canvas canvas) {
        //画指针
        drawPointer(canvas);
        //画指针中心圆形背景
        drawIndicatorBg(canvas);
    }

    /**
     * 画指示器中心圆形背景
     * @param canvas 画布
     */
    private void drawIndicatorBg(Canvas canvas) {
        mPaint.setColor(Color.parseColor(color_smart_circle));
        mPaint.setStyle(Paint.Style.FILL);
        // Hub radius is outCircleRadius/24, half the pointer's base offset, and it is drawn after
        // the pointer so it covers where the two triangles meet.
        canvas.drawCircle(centerPoint[0], centerPoint[1], (outCircleRadius/3f)/2f/4f, mPaint);
    }

    /**
     * 画指针
     * @param canvas 画布
     */
    private void drawPointer(Canvas canvas) {
        // Square around the centre with half-side outCircleRadius/12, the same distance used for
        // the pointer's base points.
        RectF oval = new RectF(centerPoint[0]-(int)(outCircleRadius/3f/2f/2f), centerPoint[1]-(int)(outCircleRadius/3f/2f/2f), centerPoint[0]+(int)(outCircleRadius/3f/2f/2f), centerPoint[1]+(int)(outCircleRadius/3f/2f/2f));
        // Uses the same linear mapping as drawProgress: progress 1500 of 3000 gives 120 + 150 =
        // 270 degrees, pointing straight up.
        int arcAngle = (int) ((allAngle / (max * 1.0f)) * progress)+startAngle;
        int[] pointerPostionPoint = getPointFromAngleAndRadius(arcAngle, dialRadius);
        // Base points lie perpendicular to the pointer on either side of the centre; each half is
        // a triangle from the centre to the tip at dialRadius and to one base point, filled in its
        // own shade.
        int[] pointerLeftInitPoint = getPointFromAngleAndRadius(arcAngle-90,(int)(outCircleRadius/3f/2f/2f));
        int[] pointerRightnitPoint = getPointFromAngleAndRadius(arcAngle+90,(int)(outCircleRadius/3f/2f/2f));
        //画左半部分指针
        Path pathleft = new Path();
        mPaint.setColor(Color.parseColor(color_indicator_left));
        pathleft.moveTo(centerPoint[0], centerPoint[1]);
        pathleft.lineTo(pointerPostionPoint[0], pointerPostionPoint[1]);
        pathleft.lineTo(pointerLeftInitPoint[0], pointerLeftInitPoint[1]);
        pathleft.close();
        canvas.drawPath(pathleft, mPaint);
        canvas.drawArc(oval,arcAngle-180,max,true,mPaint);
        Log.e("InstrumentView","drawPointer"+arcAngle);
        //画右半部分指针
        mPaint.setColor(Color.parseColor(color_indicator_right));
        pathleft.reset();
        pathleft.moveTo(centerPoint[0], centerPoint[1]);
        pathleft.lineTo(pointerPostionPoint[0], pointerPostionPoint[1]);
        pathleft.lineTo(pointerRightnitPoint[0], pointerRightnitPoint[1]);
        pathleft.close();
        canvas.drawPath(pathleft, mPaint);
        canvas.drawArc(oval,arcAngle+80,max,true,mPaint);
    }

    /**
     * 画进度
     * @param progress
     * @param canvas
     */
    private void drawProgress(int progress,Canvas canvas) {
        // Fraction of max reached, e.g. 750 gives 0.25 and a 60-degree arc, drawn on the same
        // radius and width as the grey track so it overlays it.
        float percent = progress/(max*1.0f);
        int arcAngle = (int) (allAngle * percent);
        LogAppUtils.debug("angle:"+arcAngle+"   ratio:"+percent);
        drawCircleWithRound(startAngle,arcAngle,inCircleWidth,inCircleRedius,color_progress,canvas);
    }

    /**
     * 画某一个具体的刻度线
     * @param different_angles 旋转角度
     * @param length 刻度线长度
     * @param radius 刻度圆的半径
     * @param canvas 画布
     */
    private void drawSingleDial(int different_angles, int length,int radius, Canvas canvas) {
        // Outer end on the tick circle, inner end length pixels towards the centre, both along the
        // same angle.
        int[] point1 = getPointFromAngleAndRadius(different_angles, radius);
        int[] point2 = getPointFromAngleAndRadius(different_angles, radius-length);
        canvas.drawLine(point1[0],point1[1],point2[0],point2[1],mPaint);
    }

    /**
     * 画固定的控件
     * @param canvas 画布
     */
    private void drawStatic(Canvas canvas) {
        //画默认状态
        drawCircleWithRound(startAngle,allAngle,inCircleWidth,inCircleRedius,color_outcircle,canvas);
        // 画刻度
        drawDial(startAngle,allAngle,dialCount,dialPer,dialLongLength,dialShortLength,dialRadius, canvas);
        //画数值
        drawFigure(canvas,figureCount);
    }

    /**
     * 根据角度计算出当前角度在指定radius的圆环，获取此角度终点的坐标
     * @param startAngle 起始角度
     * @param radius 传入的半径
     * @return 当前角度在指定radius的圆环终点的坐标
     */
    private int[] getPointFromAngleAndRadius(int startAngle, int radius) {
        //角度转弧度
        int posX = (int) (centerPoint[0] + radius * Math.cos(startAngle * Math.PI / 180));
        // cos and sin of the angle in radians give the offset from centerPoint, and the int casts
        // truncate toward zero; angle 90 at radius 100 from (300, 200) yields (300, 300).
        int posY = (int) (centerPoint[1] + radius * Math.sin(startAngle * Math.PI / 180));
        return new int[]{posX,posY};
    }

    /**
     * 初始化
     */
    private void init() {
        // Runs once from the constructor; anything that depends on the view's size is left to
        // initValues.
        mPaint = new Paint();
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setAntiAlias(true);//抗锯齿
    }

    /**
     * 初始化值
     */
    private void initValues() {
        viewWidth = getMeasuredWidth();
        viewHeight = getMeasuredHeight();

        // Sizes follow the shorter side so the gauge fits either orientation; a 600x400 view gives
        // outCircleRadius 199, outAndInDistance 11, inCircleWidth 13, inCircleRedius 199-11-6 =
        // 182, dialRadius 169 and dialLongLength 10.
        contentWidth = viewWidth > viewHeight?viewHeight:viewWidth;
        //外环半径
        outCircleRadius = viewWidth > viewHeight?viewHeight/2-1:viewWidth/2-1;
        //内外环间距
        outAndInDistance = viewWidth > viewHeight?viewHeight/35:viewWidth/35;
        //进度环宽度
        inCircleWidth = viewWidth > viewHeight?viewHeight/30:viewWidth/30;
        //圆心在控件中心
        centerPoint[0] = viewWidth/2;
        // The centre uses the full width and height, so on a non-square view the gauge sits midway
        // along the longer side.
        centerPoint[1] = viewHeight/2;
        //进度环半径
        inCircleRedius = outCircleRadius - outAndInDistance - inCircleWidth/2;
        //起始角度
        startAngle = 150;
        //间距角度
        allAngle = 240;
        //刻度盘与外圆距离
        dialOutCircleDistance = inCircleWidth;
        //刻度盘数量
        dialCount = 50;
        //长刻度比例
        dialPer = 5;
        //长刻度长度
        dialLongLength = (int)(inCircleWidth/1.2);
        //短刻度长度
        dialShortLength = 0;
        //刻度圆的半径
        dialRadius = inCircleRedius - inCircleWidth;
    }

    public int getProgress() {
        return progress;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        //画固定的部分
        drawStatic(canvas);
        //画动态的部分
        drawDynamic(canvas);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Geometry is recomputed on every measure pass, so a resized view is rescaled before the
        // next onDraw.
        initValues();
    }

    public void setProgress(int progress) {
        this.progress = progress;
        // invalidate schedules onDraw, which repaints the whole gauge from the stored value.
        invalidate();
    }

    /**
     * Below 1000 the value prints as an integer with K; otherwise it is divided by 1000 and shown
     * with at most two decimals, so 1234 gives 1.23M and 2000 gives 2M.
     */
    public String switchUnit(int progress){
        if(progress<1000){
            return progress+"K";
        }else{
            DecimalFormat df = new DecimalFormat("#.##");
            float result = progress/1000.0f;
            return  df.format(result)+"M";
        }
    }

}
