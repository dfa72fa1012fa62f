// Stand-in for the Glide 3 copy relocated into the ZJ ad SDK (com.zj.bumptech.glide): the
// Glide 3 call chain the SDK uses, handed on to the served Glide 4.
package com.zj.bumptech.glide;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.zj.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.zj.bumptech.glide.request.RequestListener;
import com.zj.bumptech.glide.request.target.Target;

public class Glide {
    private final Context context;

    private Glide(Context context) {
        this.context = context;
    }

    public static Glide with(Context context) {
        return new Glide(context);
    }

    public DrawableRequestBuilder load(String model) {
        return new DrawableRequestBuilder(context, model);
    }

    public static class DrawableRequestBuilder {
        private final Context context;
        private final String model;
        private RequestListener<String, GlideDrawable> listener;
        private boolean animate = true;

        DrawableRequestBuilder(Context context, String model) {
            this.context = context;
            this.model = model;
        }

        public DrawableRequestBuilder listener(RequestListener<String, GlideDrawable> listener) {
            this.listener = listener;
            return this;
        }

        public DrawableRequestBuilder dontAnimate() {
            animate = false;
            return this;
        }

        public void into(ImageView view) {
            com.bumptech.glide.RequestBuilder<Drawable> request =
                    com.bumptech.glide.Glide.with(context).load(model);
            // Without dontAnimate nothing is added, so Glide 4's default of no transition applies.
            // Glide 3 cross-fades drawables by default.
            if (!animate) {
                request = request.dontAnimate();
            }
            if (listener != null) {
                // The listener gets a new empty Target, not the target wrapping the ImageView that
                // Glide 3 passes.
                Target<GlideDrawable> target = new Target<GlideDrawable>() {
                };
                request = request.listener(new com.bumptech.glide.request.RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object m,
                            com.bumptech.glide.request.target.Target<Drawable> t, boolean first) {
                        return listener.onException(e, model, target, first);
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object m,
                            com.bumptech.glide.request.target.Target<Drawable> t, DataSource source,
                            boolean first) {
                        return listener.onResourceReady(new GlideDrawable(resource), model, target,
                                source == DataSource.MEMORY_CACHE, first);
                    }
                });
            }
            request.into(view);
        }
    }
}
