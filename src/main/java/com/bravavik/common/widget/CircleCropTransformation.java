/*
 * A Glide transformation that crops the centered square of a bitmap and paints it as an
 * anti-aliased circle. The target bitmap comes from Glide's pool, or is newly allocated when the
 * pool returns null. The requested output size is ignored, so each side of the result equals the
 * shorter side of the input. equals, hashCode and the disk-cache key depend only on the fixed ID,
 * so Glide treats all instances as the same transformation.
 */
package com.bravavik.common.widget;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.security.MessageDigest;

public class CircleCropTransformation extends BitmapTransformation {

    private static final String ID = "com.bravavik.common.widget.CircleCropTransformation";
    /**
     * Encoded once with Glide's inherited CHARSET and fed to the digest for every cache-key
     * update.
     */
    private static final byte[] ID_BYTES = ID.getBytes(CHARSET);

    private static Bitmap createCircleBitmap(BitmapPool pool, Bitmap toTransform) {
        if (toTransform == null) {
            return null;
        }
        // 计算裁剪区域
        int  min = Math.min(toTransform.getWidth(), toTransform.getHeight());
        // Centers the crop: a 300×200 input gives min 200, x 50, y 0.
        int x = (toTransform.getWidth() - min) / 2;
        int y = (toTransform.getHeight() - min) / 2;
        Bitmap squaredBitmap = Bitmap.createBitmap(toTransform, x, y, min, min);
        // 获取复用bitmap
        Bitmap circleBitmap = pool.get(min, min, Bitmap.Config.ARGB_8888);
        // 没有可以复用的就重新生成
        if (circleBitmap == null) {
            circleBitmap = Bitmap.createBitmap(min, min, Bitmap.Config.ARGB_8888);
        }

        Canvas canvas = new Canvas(circleBitmap);
        Paint paint = new Paint();
        // The square and the target are both min×min, so the shader maps pixels one to one; only
        // the area inside the circle is painted.
        BitmapShader shader = new BitmapShader(squaredBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        paint.setShader(shader);
        paint.setAntiAlias(true);

        canvas.drawCircle(min / 2.0f, min / 2.0f, min / 2.0f, paint);

        return circleBitmap;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // outWidth and outHeight are not used.
        return createCircleBitmap(pool, toTransform);
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(ID_BYTES);
    }

    @Override
    public boolean equals(Object o) {
        // Any two instances are equal, which matches hashCode and the cache key, both of which
        // come from the same ID.
        return o instanceof CircleCropTransformation;
    }

    @Override
    public int hashCode() {
        return ID.hashCode();
    }
}
