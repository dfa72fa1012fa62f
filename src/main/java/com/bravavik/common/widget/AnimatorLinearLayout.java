package com.bravavik.common.widget;

import android.animation.LayoutTransition;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * A LinearLayout that animates children appearing and disappearing while auto animation is on
 * (the default).
 */
public class AnimatorLinearLayout extends LinearLayout {

    public AnimatorLinearLayout(Context context) {
        this(context, null);
    }

    public AnimatorLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutTransition(new LayoutTransition());
    }

    public void setAutoAnimator(boolean auto) {
        setLayoutTransition(auto ? new LayoutTransition() : null);
    }

    /**
     * Opens the layout to the height of its content, or closes it to nothing, by animating its
     * height from the current one.
     */
    public void open2CloseAnimator(boolean open) {
        measure(MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        ValueAnimator animator = ValueAnimator.ofInt(getHeight(), open ? getMeasuredHeight() : 0);
        animator.addUpdateListener(animation -> {
            getLayoutParams().height = (int) animation.getAnimatedValue();
            requestLayout();
        });
        animator.start();
    }
}
