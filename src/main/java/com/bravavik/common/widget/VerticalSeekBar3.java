/*
 * Draws a vertical ruler-like seek bar whose value runs from 0 at the bottom to max at the top,
 * with a filled strip, 26 ticks, a pointer bitmap and the value as text. onMeasure derives the
 * tick spacing from the view height and the pointer height. onDraw turns progress into the
 * pointer's y offset, which every draw helper then reads. Finger moves set progress through
 * setProgress, which redraws and notifies the optional SeekBarChangeListener.
 */
package com.bravavik.common.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.bravavik.common.R;

public class VerticalSeekBar3 extends View {

    private Paint mLeftPaint;//左侧背景颜色画笔
    private Paint mLinePaint;//右侧背景颜色画笔
    TextPaint mTxtPaint;//进度值画笔
    private Bitmap bitmap;//刻度尺图片

    float startX;  //开始的位置x
    float startY;  //开始的位置y
    float stopX;  //结束的位置x
    float stopY;  //结束的位置y

    int mTickMarkWidth; //刻度尺宽度
    int mTickMarkHeight; //图片的高度
    int height;     //控件高度
    float mTickDiliver;  //每个刻度之间的距离
    int progress; //当前进度
    int max = 100; //最大进度
    private final int mTickMarkCount = 25;  //刻度数
    /**
     * Recomputed from progress at the start of each onDraw, before the helpers that read it.
     */
    float tickMarkY;   //刻度尺距离拖动条顶部的距离

    private SeekBarChangeListener mOnSeekBarChangeListener;

    public VerticalSeekBar3(Context context) {
        super(context);
        initPaint();
    }


    public VerticalSeekBar3(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    public VerticalSeekBar3(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initPaint();
    }

    public int getProgress() {
        return progress;
    }

    public void setOnSeekBarChangeListener(SeekBarChangeListener mOnSeekBarChangeListener) {
        this.mOnSeekBarChangeListener = mOnSeekBarChangeListener;
    }
    public void setMax(int max){
    }
    public void setProgress(int progress) {
        // Values outside 0..max are dropped with no redraw and no listener call; an in-range value
        // is reported even when it equals the current one.
        if (progress > max || progress < 0) return;
        this.progress = progress;
        Log.i("----","setProgress-progress="+this.progress);
        invalidate();
        onProgressRefresh(this.progress);
    }

    private void drawLine(Canvas canvas) {
        for (int i = 0; i <= mTickMarkCount; i++) {
            // Tick i sits i spacings below half the pointer height, so tick 0 lines up with the
            // pointer's centre when progress is max and tickMarkY is 0.
            startY = stopY = i * mTickDiliver + mTickMarkHeight/2;
            startX = getMeasuredWidth()/4;
            //每5个刻度画一条长刻度
            stopX = startX + (i % 5 == 0 ? getMeasuredWidth() / 4 : getMeasuredWidth() / 6);
            Log.i("----","drawLine-startY="+startY);
            // y grows downward, so ticks at or below the pointer's centre take the theme colour
            // and the ones above take the hint colour.
            canvas.drawLine(startX, startY, stopX, stopY, stopY >= tickMarkY + mTickMarkHeight/2 ? mLeftPaint : mLinePaint);
        }
    }

    private void drawProgressTxt(Canvas canvas) {
        float height = mTxtPaint.getFontSpacing();
        float txtWidth = mTxtPaint.measureText(progress + "");//测量字符串的宽度
        // Starts a third of the pointer width to the right of the pointer's left edge; the
        // baseline is one font spacing below the pointer top.
        float x = getMeasuredWidth()/2 +  mTickMarkWidth /3;  //进度值的位置
        float y = tickMarkY + height ;
        canvas.drawText(progress + "", x, y, mTxtPaint);
    }

    private void drawRecf(Canvas canvas) {
        mLeftPaint.setStyle(Paint.Style.FILL);
        // Fills the left sixth of the width, inset by half the pointer height at each end, the
        // same inset the ticks use.
        canvas.drawRect(0, mTickMarkHeight/2, getMeasuredWidth()/6, getMeasuredHeight() - mTickMarkHeight/2, mLeftPaint);//   Pad的颜色区域
    }

    //绘制指针
    private void drawTickMark(Canvas canvas) {
        Log.i("----","drawTickMark-tickMarkY="+tickMarkY);
        canvas.drawBitmap(bitmap, getMeasuredWidth()/2, tickMarkY, null);
    }

    private void initPaint() {
        getTickMarkWidthHeight();

        //左侧背景
        mLeftPaint = new Paint();
        mLeftPaint.setAntiAlias(true);//抗锯齿
        mLeftPaint.setColor(getResources().getColor(R.color.default_theme_color));

        //右侧背景
        mLinePaint = new Paint();
        mLinePaint.setAntiAlias(true);//抗锯齿
        mLinePaint.setColor(getResources().getColor(R.color.default_about_hint));

        //进度值字体
        mTxtPaint = new TextPaint();
        mTxtPaint.setTextAlign(Paint.Align.LEFT);
        mTxtPaint.setAntiAlias(true);//抗锯齿
        mTxtPaint.setColor(Color.WHITE);
        mTxtPaint.setStrokeWidth(12);
        mTxtPaint.setTextSize(30);
    }

    public void getTickMarkWidthHeight() {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Keeps the bitmap at its stored pixel size instead of scaling it to the screen density,
        // so the pointer sizes used below are raw pixels.
        options.inScaled = false;
        bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.desk_bg_hight, options);
        mTickMarkWidth = bitmap.getWidth();
        mTickMarkHeight = bitmap.getHeight();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // With max 100 the divisor is 100/25 = 4, and all operands are int, so the pointer snaps
        // to whole ticks. Progress 50 gives (100-50)/4 = 12, putting the pointer top 12 spacings
        // down; progress 100 gives 0.
        tickMarkY =((max - progress) / (max/mTickMarkCount))*mTickDiliver;//刻度尺距离拖动条顶部的距离
        Log.i("----","onDraw-progress="+progress+";tickMarkX="+tickMarkY);
        // Later calls paint over earlier ones, so the pointer covers the ticks and the number sits
        // on top.
        drawRecf(canvas);//控件 左空间 背景颜色
        drawLine(canvas);//控件 拖动条 刻度的
        drawTickMark(canvas);//控件 刻度尺（可拖动的那个指针）
        drawProgressTxt(canvas); //进度值显示
    }

    @Override
    protected synchronized void  onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // super resolves the width from the height spec and the height from the width spec;
        // swapping the results back makes each final size come from its own spec again.
        super.onMeasure(heightMeasureSpec, widthMeasureSpec);//宽高测量参数互换
        setMeasuredDimension(getMeasuredHeight(), getMeasuredWidth());
        //刻度区域的高度(除去上下各多一个标记刻度 -> 减去一个刻度)
        height = getMeasuredHeight();
        // All operands are int, so the spacing is truncated before it becomes a float: a 600 px
        // view with a 50 px pointer gives (600-50)/25 = 22.
        mTickDiliver = (height - mTickMarkHeight)/mTickMarkCount;   //每个刻度之间的距离
        Log.i("----","getMeasuredHeight()="+getMeasuredHeight()+";mTickDiliver="+mTickDiliver);
    }
    void onProgressRefresh(int progress) {
        if(mOnSeekBarChangeListener!=null){
            mOnSeekBarChangeListener.onProgressChanged(progress);
        }
    }
    void onStartTrackingTouch() {
        if(mOnSeekBarChangeListener!=null){
            mOnSeekBarChangeListener.onStartTrackingTouch();
        }
    }
    void onStopTrackingTouch() {
        if(mOnSeekBarChangeListener!=null){
            mOnSeekBarChangeListener.onStopTrackingTouch();
        }
    }
    @Override
    public boolean onTouchEvent(MotionEvent event) {

        if(!isEnabled()){
            return false;
        }
        switch (event.getAction()) {   //判断触屏事件
            case MotionEvent.ACTION_DOWN:  //触摸屏幕事件
                setPressed(true);
                onStartTrackingTouch();
                break;

            case MotionEvent.ACTION_MOVE:
                // The finger's y is scaled over the whole view height and flipped so the top is
                // max: y 150 in a 600 px view gives 100*150/600 = 25, so progress is 75. Below the
                // view the result is negative and setProgress ignores it.
                int newProgress = (int) (max * (event.getY()) / getHeight());//设置值
                setProgress(max - newProgress);
                break;

            case MotionEvent.ACTION_UP:
                onStopTrackingTouch();
                setPressed(false);
                break;

            case MotionEvent.ACTION_CANCEL:

                onStopTrackingTouch();
                setPressed(false);
                break;
        }
        return true;
    }

    /**
     * Relayed by onStartTrackingTouch, onStopTrackingTouch and onProgressRefresh, which do nothing
     * while no listener is set.
     */
    public interface SeekBarChangeListener {
        void onStartTrackingTouch();

        void onStopTrackingTouch();

        void onProgressChanged(int progress);
    }

}
