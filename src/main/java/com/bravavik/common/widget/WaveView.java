/*
 * Animates a rising wave behind a bitmap: each frame fills a sine-topped shape across the
 * background bitmap's width, then draws that bitmap and a centred front bitmap over it. A
 * repeating 2-second animator moves offsetY from 0 up to the background height and invalidates on
 * every update, so each onDraw also advances the wave phase. The view sizes itself to the front
 * bitmap. onSizeChanged centres the background bitmap and fixes the wave's bounds and frequency
 * before drawing.
 */
package com.bravavik.common.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.bravavik.common.R;
import com.bravavik.common.utils.DensityUtils;

public class WaveView extends View {
    private static final String TAG = "WaveView";
    private Context mContext;
    private Paint paint, wavePaint;    //画背景图的画笔和画波纹的画笔
    private Path mPath;               //绘制波纹的路径
    private int width, height;        //控件的宽高
    /**
     * Rises in pixels from 0 to the background bitmap's height, then starts again from 0 when the
     * animator repeats.
     */
    private float offsetY;            //这是波纹随着背景一起往下移动的距离,制作往下游的假象
    private float phase;
    private float bitmapBottom, bitmapLeft, bitmapRight, bitmapTop;//这是背景图的四个轴点
    private int amplitude;           //波纹动荡时的振幅
    private double angularFrequency, startPeriod;//波纹的角频率和初始周期
    private final float waveSpeed = 6f;
    private ValueAnimator valueAnimator;
    private Bitmap bgBitmap, fontBitmap;

    private void canvasBackground(Canvas canvas) {//画图,左上角开始
        canvas.drawBitmap(bgBitmap, bitmapLeft, bitmapTop, paint);
    }

    private void canvasWave(Canvas canvas) {//画波纹，两个都在底部
        // The phase moves a fixed 0.06 rad per draw, not per unit of time, so the wave's sideways
        // speed follows the redraw rate.
        phase -= waveSpeed * 0.01f;  //波纹移动
        mPath.reset();  //重置path
        mPath.moveTo(bitmapLeft, bitmapBottom);
        double startY;
        for (float x = bitmapLeft; x <= bitmapRight; x++) {//从图片的左侧到右侧，距离每次递增1
            // The wave's height above the bitmap bottom is offsetY plus a sine of amplitude
            // pixels. With startPeriod 1, the added pi flips the sine. The angular frequency fits
            // exactly one period across the bitmap width.
            startY = amplitude * Math.sin(angularFrequency * x + phase + (Math.PI * startPeriod)) + offsetY;
            mPath.lineTo(x, bitmapBottom - (float) startY);
        }
        // Dropping to both bottom corners and closing turns the curve into a region that the fill
        // paint floods below the wave.
        mPath.lineTo(bitmapRight, bitmapBottom);
        mPath.lineTo(bitmapLeft, bitmapBottom);
        mPath.close();

        canvas.drawPath(mPath, wavePaint);//画波纹
    }

    public WaveView(Context context) {
        this(context, null);
    }

    public WaveView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WaveView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);    //初始化paint和path
        initAnimation();  //初始化背景位置变化的属性动画
    }


    private void init(Context context) {//初始化paint和path
        mContext = context;
        bgBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.cam_bg_loading4);  //初始化图片
        fontBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.cam_bg_loading1);

        paint = new Paint();  //初始化画笔
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);

        wavePaint = new Paint(Paint.ANTI_ALIAS_FLAG);  //创建画笔
        wavePaint.setAntiAlias(true);         // 设置是否使用抗锯齿功能
        wavePaint.setStyle(Paint.Style.FILL_AND_STROKE);  // 设置画笔风格，空心或者实心。
        wavePaint.setColor(ContextCompat.getColor(context, R.color.wave_color)); // 设置画笔的颜色

        amplitude = DensityUtils.dp2px(context, 3f);    //初始化波纹振幅,3dp
        startPeriod = 1;                  //初始化周期
        mPath = new Path();               //初始化绘制波纹的路径

    }

    private void initAnimation() {        //初始化背景位置变化的属性动画
        // Started here in the constructor, so the wave moves from creation on; start and cancel
        // control it afterwards.
        valueAnimator = ValueAnimator.ofFloat(0, bgBitmap.getHeight()); //记住这个是往上游多高
        valueAnimator.setDuration(2000);
        valueAnimator.setRepeatCount(ValueAnimator.INFINITE);
        valueAnimator.setInterpolator(new LinearInterpolator());
        valueAnimator.addUpdateListener(animation -> {
            offsetY =  (Float)animation.getAnimatedValue();  //offsetY表示的是图片的高度(上游)
            invalidate();                 //每个属性动画的时间范围得重新绘制波纹
        });
        valueAnimator.start();            //最后别忘了启动动画
    }

    public void start(){
        if(valueAnimator!=null){
            valueAnimator.start();
        }
    }
    public void cancel(){
        if(valueAnimator!=null){
            valueAnimator.cancel();
        }
    }
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The specs are ignored: the view always takes the front bitmap's size, and the background
        // bitmap is centred within it.
        setMeasuredDimension(fontBitmap.getWidth(), fontBitmap.getHeight());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvasWave(canvas);
        // The background is drawn after the wave, so it covers the wave wherever it is opaque.
        canvasBackground(canvas);
        canvas.drawBitmap(fontBitmap, (width - fontBitmap.getWidth())/2, (height - fontBitmap.getHeight())/2, paint);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        width = w;
        height = h;
        // Integer halves centre the background bitmap; a bitmap wider than the view gets a
        // negative left edge.
        bitmapLeft = (width - bgBitmap.getWidth()) / 2;
        bitmapRight = (width + bgBitmap.getWidth()) / 2;
        bitmapTop = (height - bgBitmap.getHeight()) / 2;
        bitmapBottom = (height + bgBitmap.getHeight()) / 2;
        angularFrequency = 2 * Math.PI / bgBitmap.getWidth();
    }
}
