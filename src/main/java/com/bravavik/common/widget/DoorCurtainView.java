/*
 * Draws a curtain control: a rounded top bar, a wider rail below it, a centred background image,
 * and 28 capsule items whose paths are filled white and outlined in the main colour. The bar
 * geometry comes from the width in onSizeChanged, which also rebuilds the items against the rail.
 * onDraw reads topBar and mBar, so both must exist before the first draw. setOffSet and
 * startAnimation both resize the items through calculates and then redraw, and the animation
 * reports each intermediate value to the ProgressListener.
 */
package com.bravavik.common.widget;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.bravavik.common.R;
import com.bravavik.common.utils.DensityUtils;

import java.util.ArrayList;
import java.util.List;

/**
 *
 * @Description: 窗帘
 */
public class DoorCurtainView extends View {
    private static final String TAG = "DoorCurtainView";


    private final Context context;
    private Paint paint;
    private List<CapsulePathBuilder> items;
    /**
     * Item count used by calculates. initCurtain and every buildPath call use the literal 28
     * instead, so the two must stay equal.
     */
    private final int mCurtainItemSize = 28;
    private int mItemOutlineWidth;

    /**
     * Last offset, either set directly or reached at the end of an animation; startAnimation
     * starts from it.
     */
    private float offSet;
    /**
     * Most recent animated value, copied into offSet when the animation ends.
     */
    private float tempValue;

    private Bitmap bgBitmap;

    private RectF topBar;
    private RectF mBar;

    private ProgressListener listener;

    public DoorCurtainView(Context context) {
        this(context,null);
    }

    public DoorCurtainView(Context context, @Nullable AttributeSet attrs) {
        this(context,attrs,0);
    }

    public DoorCurtainView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context,attrs,defStyleAttr);
        this.context = context;
        initView(context);
    }

    /**
     * The rail reaches 20 dp past the top bar on each side, starts 10 dp below it and is 26 dp
     * tall, so it is 40 dp wider than the bar. It is then filled with fresh items.
     */
    private void calculateBar(RectF topBar){
        mBar = new RectF();
        mBar.left = topBar.left-DensityUtils.dp2px(context,20f);
        mBar.top = topBar.bottom+DensityUtils.dp2px(context,10f);
        mBar.right = topBar.right+DensityUtils.dp2px(context,20f);
        mBar.bottom = mBar.top+DensityUtils.dp2px(context,26f);
        initCurtain(mBar);
    }

    /**
     * Insets the bar 32 dp from the start and end padding and 10 dp from the top padding, with a
     * fixed 12 dp height. Example: a width of 400 px at density 1 with no padding gives a bar from
     * 32 to 368.
     */
    private void calculateTopBar(int parentWidth){
        topBar = new RectF();
        topBar.left = getPaddingStart()+DensityUtils.dp2px(context,32f);
        topBar.top = getPaddingTop()+DensityUtils.dp2px(context,10f);
        topBar.right = parentWidth-getPaddingEnd()-DensityUtils.dp2px(context,32f);
        topBar.bottom = topBar.top+DensityUtils.dp2px(context,12f);
        calculateBar(topBar);
    }

    /**
     * Both callers pass mBar here, so the width below is the rail's. The total item width grows
     * linearly from 27% of it at offSet 0 to the full width at offSet 1, split across
     * mCurtainItemSize items. Example: width 280 and offSet 0.5 give 0.5*204.4+75.6 = 177.8, so
     * mWidth is about 6.35.
     */
    private void calculates(RectF topBar,float offSet,int mode){
        if(topBar == null){
            return;
        }
        float maxHalfWidth = (topBar.right-topBar.left)*0.73f;
        float minWindowWidth = (topBar.right-topBar.left)*0.27f;
        float halfWidth = offSet * maxHalfWidth+minWindowWidth;
        float mWidth =  halfWidth/(float) mCurtainItemSize;

        boolean mUpAndDown = false;
        boolean mLeftMax = true;
        for (int i = 0; i < items.size(); i++) {
            CapsulePathBuilder item = items.get(i);
            // 是否是左侧
            boolean mIsLeftHalf = i< mCurtainItemSize /2;
            if(!mIsLeftHalf&&mLeftMax){
                // 右侧重新开始上下交替
                mUpAndDown = false;
                mLeftMax = false;
            }
            // Within each half the items go upward, downward, upward and so on, beginning upward.
            item.upward = !mUpAndDown;
            mUpAndDown = !mUpAndDown;
            // 1.关窗  2.开窗 0初始化
            switch (mode){
                case 1:{
                    if(mIsLeftHalf){
                        item.size = 2*mWidth;
                    }else {
                        item.size = 0;
                    }
                }break;
                case 2:{
                    if(mIsLeftHalf){
                        item.size = 0;
                    } else {
                        item.size = 2*mWidth;
                    }
                }break;
                case 0:{
                    item.size = mWidth;
                }break;
            }
            // Paths are rebuilt against the same rectangle, with the bottom limit taken as the
            // view's height less its bottom padding.
            item.buildPath(topBar,i,28,getMeasuredHeight()-getPaddingBottom(),mIsLeftHalf);
        }
    }

    /**
     * This is called once per size change and replaces the list with 28 new items.
     */
    private void initCurtain(RectF mBar){
        // Clearing first keeps the list at exactly 28 items however often the size changes.
        items.clear();
        // Each item starts with an equal share of the rail; for example, a 336 px rail gives 12 px
        // per item.
        float step = (mBar.right-mBar.left)/28;
        boolean mUpAndDown = false;
        boolean mLeftMax = true;
        for (int i = 0; i < 28; i++) {
            CapsulePathBuilder item = new CapsulePathBuilder();
            // 是否是左侧
            boolean mIsLeftHalf = i< 28/2;
            if(!mIsLeftHalf&&mLeftMax){
                // 右侧重新开始上下交替
                mUpAndDown = false;
                mLeftMax = false;
            }
            item.upward = !mUpAndDown;
            mUpAndDown = !mUpAndDown;
            item.size = step;
            item.buildPath(mBar,i,28,getMeasuredHeight()-getPaddingBottom(),mIsLeftHalf);
            items.add(item);
        }
    }

    private void initView(Context context) {
        bgBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.curtains_bg);

        items = new ArrayList<>();

        mItemOutlineWidth = DensityUtils.dp2px(context,2);

        paint = new Paint();

        paint.setAntiAlias(true);
        paint.setColor(ContextCompat.getColor(context, R.color.app_main_color));
        paint.setStrokeWidth(mItemOutlineWidth);
        paint.setStrokeCap(Paint.Cap.ROUND);

    }

    /**
     * The bitmap is recycled here and decoded again when the view is attached once more.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (bgBitmap == null || bgBitmap.isRecycled()) {
            bgBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.curtains_bg);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        bgBitmap.recycle();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);


        // The paint starts each draw in the main colour, so both bars are filled in it before the
        // bitmap and the items are drawn.
        paint.setStyle(Paint.Style.FILL);
        canvas.drawRoundRect(topBar,DensityUtils.dp2px(context,6f),DensityUtils.dp2px(context,6f),paint);

        // The rail is drawn 1 dp wider than mBar on each side.
        canvas.drawRoundRect(mBar.left-DensityUtils.dp2px(context,1f),mBar.top,mBar.right+DensityUtils.dp2px(context,1f),mBar.bottom,DensityUtils.dp2px(context,6f),DensityUtils.dp2px(context,6f),paint);

        // Centres the background bitmap in the measured view, using integer division.
        canvas.drawBitmap(bgBitmap,getMeasuredWidth()/2-bgBitmap.getWidth()/2,getMeasuredHeight()/2-bgBitmap.getHeight()/2,paint);
        paint.setColor(ContextCompat.getColor(context, R.color.color_white));

        for (int i = 0; i < items.size(); i++) {
            canvas.drawPath(items.get(i).path, paint);
        }

        // Restoring the main colour matters: the next onDraw fills the bars without setting a
        // colour, so leaving white here would turn them white.
        paint.setColor(ContextCompat.getColor(context, R.color.app_main_color));
        // Outlines are drawn second so they sit on top of the white fills, using the 2 dp
        // round-capped stroke.
        paint.setStyle(Paint.Style.STROKE);

        for (int i = 0; i < items.size(); i++) {
            canvas.drawPath(items.get(i).path, paint);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Only the width is used here; the height comes in later through getMeasuredHeight in the
        // buildPath calls.
        calculateTopBar(w);
    }

    public void setListener(ProgressListener listener){
        this.listener = listener;
    }
    /**
     * @param offSet 百分比
     * @param mode 1.关窗  2.开窗 0初始化
     */
    public void setOffSet(float offSet,int mode) {
        // Stored at once, so a later startAnimation begins from this value; the view redraws a
        // single time.
        this.offSet = offSet;
        calculates(mBar,offSet,mode);
        invalidate();
    }
    /**
     * 动画展示
     * @param offSet 百分比
     */
    public void startAnimation(float offSet){
        // Animates from the stored offset to the target over 1200 ms, always with mode 0 sizing.
        // offSet is updated only at the end, so a second animation started mid-way begins from the
        // old stored value.
        ValueAnimator animator = ValueAnimator.ofFloat(this.offSet,offSet);
        animator.addUpdateListener(valueAnimator -> {
            tempValue = (float) valueAnimator.getAnimatedValue();
            calculates(mBar,tempValue,0);
            invalidate();
            if(listener!=null){
                listener.onProgress(tempValue);
            }
        });
        animator.setDuration(1200);
        animator.start();
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
            }
            @Override
            public void onAnimationEnd(Animator animator) {
                // Keeps the end value as the starting point for the next call.
                DoorCurtainView.this.offSet = tempValue;
            }
            @Override
            public void onAnimationCancel(Animator animator) {
            }
            @Override
            public void onAnimationRepeat(Animator animator) {
            }
        });
    }

    /**
     * Receives every animated offset, but not values set through setOffSet.
     */
    public interface ProgressListener{
        void onProgress(float position);
    }
}
