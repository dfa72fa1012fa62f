/*
 * Hides the given ImageView (sets it to GONE) when the animation it listens to ends; repeat and
 * start events do nothing.
 */
package com.galsania.avlib.widget;

import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;

class ImageHideListener implements Animation.AnimationListener {
    final ImageView imageView;

    ImageHideListener(WjaVideoPlayer player, ImageView imageView) {
        this.imageView = imageView;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // A null image view is skipped, so the listener can end without a target.
        if (this.imageView != null) {
            this.imageView.setVisibility(View.GONE);
        }

    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }
}
