// Stand-in for Glide 3's Target (relocated into the ZJ ad SDK): only the type is used.
package com.zj.bumptech.glide.request.target;

public interface Target<R> {
}
