/*
 * Lets the user drag this layout up and down by shifting its own top between dp2px(74) and
 * dp2px(212), checked against getTop(). onInterceptTouchEvent takes over a move while the top lies
 * in that band. onTouchEvent then offsets the view by the finger's distance from the down point,
 * clamping at either limit and reporting the edge reached to the ScrollListener (0 for the upper
 * limit, 1 for the lower).
 */
package com.bravavik.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.view.ViewCompat;

import com.norbenia.projectframe.utils.LogAppUtils;
import com.bravavik.common.utils.DensityUtils;

public class ScrollLinearLayout extends LinearLayoutCompat {

    private static final String TAG = "ScrollLinearLayout";
    private float mOffsetY;
    private final Context context;

    public ScrollLinearLayout(Context context) {
        this(context, null);
    }

    public ScrollLinearLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScrollLinearLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    /**
     * Told which limit a drag stopped at; it may be null.
     */
    private ScrollListener listener;

    public interface ScrollListener{
        void onScrollEdge(int position);
    }

    /**
     * 判断是否应该进行滑动
     * @param dy
     * @return
     */
    private boolean isScroll(float dy){

        // Outside the band, no dragging is allowed at all.
        if (DensityUtils.dp2px(context,74) > this.getTop() || this.getTop() > DensityUtils.dp2px(context,212)){
            return false;
        }

        // At the lower limit only an upward drag (dy < 0) may move the view, and at the upper
        // limit only a downward one.
        if (this.getTop() == DensityUtils.dp2px(context,212) && dy >= 0){
            return false;
        }


        if (this.getTop() == DensityUtils.dp2px(context,74) && dy <= 0){
            return false;
        }


        return true;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {

        float dy = 0;
        if (ev.getAction() == MotionEvent.ACTION_DOWN){
            mOffsetY = ev.getY();
        }else if (ev.getAction() == MotionEvent.ACTION_MOVE){
            // dy is the finger's offset from the down point and is positive when moving down.
            dy = ev.getY() - mOffsetY;
        }

        // Intercepting happens only on ACTION_MOVE, so children still receive ACTION_DOWN
        // and taps.
        if (ev.getAction() == MotionEvent.ACTION_MOVE && isScroll(dy)){

            return true;
        }

        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            mOffsetY = event.getY();
        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
            float dy = event.getY() - mOffsetY;

            if (isScroll(dy)){

                // The move is clamped at each limit. If the upper limit is 148 px, a top of 160
                // and a dy of -30 move the view only -12, so it lands on 148 and reports edge 0.
                if (this.getTop() + dy < DensityUtils.dp2px(context,74)){
                    LogAppUtils.logD(TAG,"onTouchEvent  scroll top");
                    ViewCompat.offsetTopAndBottom(this,DensityUtils.dp2px(context,74) - getTop());

                    if (listener != null){
                        listener.onScrollEdge(0);
                    }

                }else if (this.getTop() + dy > DensityUtils.dp2px(context,212)){

                    LogAppUtils.logD(TAG,"onTouchEvent  scroll bottom");
                    ViewCompat.offsetTopAndBottom(this,DensityUtils.dp2px(context,212) - getTop());
                    if (listener != null){
                        listener.onScrollEdge(1);
                    }
                } else {
                    LogAppUtils.logD(TAG,"onTouchEvent  dy: " + dy);
                    // Within the band, the view moves by the full dy.
                    ViewCompat.offsetTopAndBottom(this, (int) dy);
                }

                return true;
            }
            // A move that the band does not allow is not consumed.
            return false;

        }else if (event.getAction() == MotionEvent.ACTION_UP){
            // Reset on release; the next ACTION_DOWN sets it again.
            mOffsetY = 0;
        }


        // Other actions are consumed only while the top is strictly inside the band, since
        // isScroll(0) fails at both limits.
        if (isScroll(0)){
            return true;
        }
        return false;
    }

    public void setListener(ScrollListener listener) {
        this.listener = listener;
    }
}
