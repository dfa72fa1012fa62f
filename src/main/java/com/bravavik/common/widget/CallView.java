/*
 * Draws a device image centered in the view with expanding ring outlines around it, a pulse driven
 * by a repeating ValueAnimator. onSizeChanged derives the ring radii from the view width and the
 * bitmap width, then rebuilds the animator. Each animation frame sets the radius and a fading
 * alpha, and onDraw then paints up to three rings and the image. The bitmap is freed on detach and
 * decoded again on attach, and a pulse that was running at detach resumes on attach.
 */
package com.bravavik.common.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.bravavik.common.R;
import com.bravavik.common.utils.DensityUtils;

public class CallView extends View {

    private static final String TAG = "CallView";
    private final Context context;
    /**
     * Alpha of a ring at minRadius; it fades toward 0 as the ring nears maxRadius.
     */
    private final int mStartAlpha = 150;
    private ValueAnimator animator;
    //宽高
    private int width, height;
    //半径
    private int radius, minRadius, maxRadius;
    //透明度
    private int alphaValue;
    //画笔
    private Paint paint;
    //显示图片
    private Bitmap devBitmap;
    //bitmap 宽度
    private int bitWidth;
    //当前图片资源
    private int imageResId = R.drawable.device_pic_lock;
    //重新附着时是否恢复动画
    private boolean resumeAnimator;
    public CallView(Context context) {
        this(context,null);
    }

    public CallView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CallView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        init(context);
    }

    private void init(Context context){
        devBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.device_pic_lock);
        //实例化画笔
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(DensityUtils.dip2px(context, 1f));
        paint.setColor(ContextCompat.getColor(context, R.color.app_white_text_color));
    }


    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (devBitmap.isRecycled()) {
            devBitmap = BitmapFactory.decodeResource(getResources(), imageResId);
        }
        if (resumeAnimator && animator != null) {
            animator.start();
        }
        resumeAnimator = false;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Read before cancel, because cancel ends the animator and isStarted would then return
        // false.
        resumeAnimator = animator != null && animator.isStarted();
        if (animator != null) {
            animator.cancel();
        }
        // The bitmap is recycled here and decoded again in onAttachedToWindow.
        devBitmap.recycle();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        width = w;
        height = h;

        bitWidth = devBitmap.getWidth();
        // Rings start 6dp outside the bitmap's half width and grow to 12dp inside the view's half
        // width.
        minRadius = bitWidth/2 + DensityUtils.dip2px(context, 6f);
        radius = minRadius;
        maxRadius = width/2 - DensityUtils.dip2px(context, 12f);

        // A new animator is built on every size change and takes over if the old one was running.
        boolean wasRunning = animator != null && animator.isStarted();
        if (animator != null) {
            animator.cancel();
        }
        initAnimator();
        if (wasRunning) {
            animator.start();
        }
    }

    private void initAnimator(){
        animator = ValueAnimator.ofInt(minRadius, maxRadius);
        animator.addUpdateListener(animation -> {
            radius = (int) animation.getAnimatedValue();
            // Alpha falls linearly as the ring grows, with the multiplication done before the
            // integer division. For example, maxRadius 200 and radius 100 give 150 - 15000 / 200 =
            // 75.
            alphaValue = mStartAlpha - mStartAlpha * radius / maxRadius;
            invalidate();
        });
        // Each 2000 ms pass restarts at minRadius, so the ring jumps back to full alpha.
        animator.setDuration(2000);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setRepeatMode(ValueAnimator.RESTART);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setAlpha(alphaValue);
        canvas.drawCircle(width/2, height/2, radius, paint);
        // A second and a third ring trail 30dp and 60dp behind the outer ring, using its alpha.
        // Each is drawn only once the radius has grown that far beyond minRadius.
        if (minRadius + DensityUtils.dip2px(context, 30f) <= radius){
            canvas.drawCircle(width/2, height/2, radius - DensityUtils.dip2px(context, 30f), paint);
        }

        if (minRadius + DensityUtils.dip2px(context, 60f) <= radius){
            canvas.drawCircle(width/2, height/2, radius - DensityUtils.dip2px(context, 60f), paint);
        }

        //居中绘制图片
        canvas.drawBitmap(devBitmap, (width- bitWidth)/2, (height- devBitmap.getHeight())/2, null);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Has no effect before the first onSizeChanged, since that is where the animator is built.
     */
    public void start(){
        if (animator != null) {
            animator.start();
        }
    }

    public void setImageRes(@DrawableRes int ResId){
        // onAttachedToWindow uses imageResId to decode the image again. bitWidth and the radii
        // stay as computed at the last onSizeChanged, so onDraw centers horizontally with that
        // bitWidth until the size changes again.
        imageResId = ResId;
        devBitmap = BitmapFactory.decodeResource(getResources(), ResId);
    }

}
