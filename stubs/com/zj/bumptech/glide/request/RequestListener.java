// Stand-in for Glide 3's RequestListener (relocated into the ZJ ad SDK).
package com.zj.bumptech.glide.request;

import com.zj.bumptech.glide.request.target.Target;

public interface RequestListener<T, R> {
    boolean onException(Exception e, T model, Target<R> target, boolean isFirstResource);

    boolean onResourceReady(R resource, T model, Target<R> target, boolean isFromMemoryCache,
            boolean isFirstResource);
}
