// Stand-in for Glide 3's GlideDrawable (relocated into the ZJ ad SDK): wraps the drawable the
// served Glide 4 loaded.
package com.zj.bumptech.glide.load.resource.drawable;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.DrawableWrapper;

public class GlideDrawable extends DrawableWrapper {
    public GlideDrawable(Drawable drawable) {
        super(drawable);
    }
}
