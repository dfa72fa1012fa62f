/*
 * Reports soft keyboard show and hide by watching every global layout pass of an activity's decor
 * view and comparing the window's visible frame with the decor height. addKeyboardListener
 * registers the watcher and returns it, and the caller must keep it so that removeKeyboardListener
 * can unregister it later. The listener fires only when the shown or hidden state flips, not on
 * each layout pass.
 */
package com.bravavik.common.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;

public class KeyboardUtils {

    public interface KeyboardListener {
        void onKeyboardChanged(int keyboardHeight, boolean isHidden);
    }

    /**
     * 添加软键盘隐藏显示监听
     */
    public static ViewTreeObserver.OnGlobalLayoutListener addKeyboardListener(Activity mActivity, final KeyboardListener listener) {
        Window window = mActivity.getWindow();
        final View decorView = window.getDecorView();
        ViewTreeObserver.OnGlobalLayoutListener onGlobalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            // Despite its name this holds the previous pass's heightDiff; the two state fields
            // persist across layout passes inside this listener object.
            int displayHeight = -1;
            final Rect displayRect = new Rect();
            boolean isKeyboardActive = false;
            @Override
            public void onGlobalLayout() {
                displayRect.setEmpty();
                // displayRect receives the part of the window that is still visible
                decorView.getWindowVisibleDisplayFrame(displayRect);

                // Example: decor height 2000, visible top 60 and bottom 1200 give
                // displayHeightTemp 1140, heightDiff 1940 and keyboardHeight 800; 1140/1940 is
                // about 0.59, so the keyboard counts as shown.
                int displayHeightTemp = displayRect.bottom - displayRect.top;
                int heightDiff = decorView.getHeight() - displayRect.top;
                int keyboardHeight = heightDiff - displayHeightTemp;
                if (displayHeight != keyboardHeight) {
                    // compares the visible height with 80% of the window height
                    boolean isActive = displayHeightTemp / (double) heightDiff < 0.8;
                    if (isActive != isKeyboardActive) {
                        // isHidden is passed as the inverse of isActive, so the shown case above
                        // reports (800, false).
                        listener.onKeyboardChanged(keyboardHeight, !isActive);
                        isKeyboardActive = isActive;
                    }
                }
                displayHeight = heightDiff;
            }
        };

        decorView.getViewTreeObserver().addOnGlobalLayoutListener(onGlobalLayoutListener);
        return onGlobalLayoutListener;
    }

    /**
     * 移除软键盘隐藏显示监听
     */
    public static void removeKeyboardListener(Activity mActivity, ViewTreeObserver.OnGlobalLayoutListener onGlobalLayoutListener) {
        if (onGlobalLayoutListener == null) {
            return;
        }
        Window window = mActivity.getWindow();
        final View decorView = window.getDecorView();
        // API 16 renamed the removal method, so older versions use the old spelling.
        if (Build.VERSION.SDK_INT >= 16) {
            decorView.getViewTreeObserver().removeOnGlobalLayoutListener(onGlobalLayoutListener);
        } else {
            decorView.getViewTreeObserver().removeGlobalOnLayoutListener(onGlobalLayoutListener);
        }
    }
}
