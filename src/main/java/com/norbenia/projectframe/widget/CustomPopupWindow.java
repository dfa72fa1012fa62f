package com.norbenia.projectframe.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.widget.PopupWindow;

import com.norbenia.projectframe.adapter.ViewHolder;

/**
 * A popup of one layout that closes on a touch outside it; its views are reached through
 * getViewHolder.
 */
public class CustomPopupWindow extends PopupWindow {
    private final ViewHolder viewHolder;

    /**
     * @param animationStyle the window animation style, 0 for the default
     * @param width          width in pixels or a LayoutParams constant
     * @param height         height in pixels or a LayoutParams constant
     */
    public CustomPopupWindow(Context context, int layoutId, int animationStyle, int width, int height) {
        super(context);
        viewHolder = ViewHolder.get(context, layoutId);
        setContentView(viewHolder.getView());
        setWidth(width);
        setHeight(height);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        if (animationStyle != 0) {
            setAnimationStyle(animationStyle);
        }
    }

    public ViewHolder getViewHolder() {
        return viewHolder;
    }
}
