package com.bravavik.common.widget;

import android.animation.LayoutTransition;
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
}
