/*
 * Wraps Glide requests for ImageViews, bitmaps and downloads, and adds helpers that draw a
 * Drawable into a Bitmap, grab a video frame and write a Bitmap to shared storage. Many display
 * helpers fill in drawable resources and hand off to loadImage, which bypasses the memory cache,
 * caches all disk variants and does not animate. Others build their own RequestOptions inline.
 * Work off the main thread goes through SharedWorkerThread: frame extraction posts its result to
 * the caller's Handler, and downloadAndSaveImage passes the decoded Bitmap through saveToFile into
 * saveBitmapToFile, which reports 0 or -1 through an IntCallback.
 */
package com.bravavik.common.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.target.DrawableImageViewTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.norbenia.projectframe.utils.FileUtils;
import com.norbenia.projectframe.utils.LogAppUtils;
import com.bravavik.common.R;
import com.bravavik.common.service.SharedWorkerThread;

import app.callbacks.IntCallback;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;

/**
 * 图片加载处理
 */

public class ImageLoader {
    /**
     * Log tag used by the LogAppUtils calls below.
     */
    private static final String TAG = "ImageLoader";

    /**
     * 保存图片到本地，结果通过回调返回（0 成功，-1 失败）
     *
     */
    public static void saveBitmapToFile(Context context, Bitmap bitmap, File desFile, IntCallback callback) {
        // A null bitmap returns before the callback is touched, so the caller gets neither 0 nor
        // -1 in this case.
        if (bitmap == null) {
            LogAppUtils.logE(TAG, "bitmap is null");
            return;
        }
        FileOutputStream fos = null;
        try {
            // Creates the file or truncates an existing one. A directory that does not exist or
            // cannot be written throws FileNotFoundException, which the IOException catch below
            // handles.
            fos = new FileOutputStream(desFile);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            // Pushes any buffered bytes to the file before the media scanner is told to read it.
            fos.flush();
            //通知图库更新
            Uri uri = Uri.fromFile(desFile);
            // A file Uri with ACTION_MEDIA_SCANNER_SCAN_FILE asks the media scanner to index the
            // new file so gallery apps can list it.
            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
            LogAppUtils.error("保存图片到本地：成功");
            // The callback runs on the caller's thread. Through downloadAndSaveImage, that is the
            // SharedWorkerThread task, not the main thread.
            if (callback != null) {
                callback.onResult(0);
            }
        } catch (IOException e) {
            LogAppUtils.error("保存图片到本地：失败");
            if (callback != null) {
                callback.onResult(-1);
            }
            e.printStackTrace();
        } finally {
            try {
                if (null != fos) {
                    fos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            SharedWorkerThread.stopShared();
        }
    }

    /**
     * 加载头像
     *
     * @param imageView
     * @param urlObj
     */
    public static void loadPortrait(ImageView imageView, Object urlObj) {
        // The same drawable covers loading, failure and a null urlObj. circleCrop clips the loaded
        // image to a circle sized to the view.
        RequestOptions options = new RequestOptions()
                .placeholder(R.drawable.me_icon_portrait72)  // 占位图
                .error(R.drawable.me_icon_portrait72)  // 加载失败时显示的图片
                .fallback(R.drawable.me_icon_portrait72)  // urlObj 为空时显示的图片
                .circleCrop();
        Glide.with(imageView.getContext())
                .load(urlObj)
                .apply(options)
                .into(imageView);
    }

    public static void loadPortraitWithRing(ImageView imageView, Object urlObj, boolean isRing) {
        // Example: isRing true picks me_icon_portrait72, and false picks
        // me_icon_portrait_without_outer_ring, for all three default roles.
        int iconResId = isRing ? R.drawable.me_icon_portrait72 : R.drawable.me_icon_portrait_without_outer_ring;

        RequestOptions options = new RequestOptions()
                .placeholder(iconResId)  // 占位图
                .error(iconResId)  // 加载失败时显示的图片
                .fallback(iconResId)  // urlObj 为空时显示的图片
                .circleCrop();

        Glide.with(imageView.getContext())
                .load(urlObj)
                .apply(options)
                .into(imageView);

    }

    /**
     * 通过 Glide 4 获取Bitmap
     *
     * @param imageView
     * @param urlObj
     * @return
     */
    public static Bitmap loadBitmap(ImageView imageView, Object urlObj) {
        // A one-element array lets the anonymous target write a result back, because captured
        // locals must be effectively final.
        final Bitmap[] bitmaps = new Bitmap[1];

        RequestOptions options = new RequestOptions()
                .placeholder(R.drawable.me_icon_portrait72)  // 占位图
                .error(R.drawable.me_icon_portrait72)  // 加载失败时显示的图片
                .fallback(R.drawable.me_icon_portrait72)  // urlObj 为空时显示的图片
                .circleCrop();
        Glide.with(imageView.getContext())
                .load(urlObj)
                .apply(options)
                .into(new DrawableImageViewTarget(imageView) {
                    @Override
                    protected void setResource(@Nullable Drawable resource) {
                        super.setResource(resource);
                        // Runs after the view has the drawable. A null resource, which the target
                        // passes when its content is cleared, yields a null bitmap through
                        // drawableToBitmap's null check.
                        bitmaps[0] = drawableToBitmap(resource);
                    }
                });
        return bitmaps[0];
    }

    public static Bitmap drawableToBitmap(Drawable drawable) {
        if (null == drawable) {
            return null;
        }

        // A drawable with no intrinsic size reports -1 here. Bitmap.createBitmap rejects sizes of
        // zero or less, so callers need sized drawables such as bitmaps or vectors.
        int width = drawable.getIntrinsicWidth();
        int height = drawable.getIntrinsicHeight();
        // Draw paints within its bounds, so setting them to the intrinsic size makes the drawing
        // fill the new bitmap exactly.
        drawable.setBounds(0, 0, width, height);

        // 1. 创建 Bitmap.Config 变量
        Bitmap.Config config;

        // 2. 根据透明度决定配置
        if (drawable.getOpacity() != PixelFormat.OPAQUE) {
            // 如果有透明度，使用 ARGB_8888 以支持透明
            config = Bitmap.Config.ARGB_8888;
        } else {
            // 如果不透明，可以使用 RGB_565 节省内存
            config = Bitmap.Config.RGB_565;
        }

        // 3. 使用配置变量创建 Bitmap
        Bitmap bitmap = Bitmap.createBitmap(width, height, config);

        // 4. 将 Drawable 绘制到 Bitmap 上
        Canvas canvas = new Canvas(bitmap);
        // Example: a 72x72 translucent drawable becomes an ARGB_8888 bitmap of 72*72*4 = 20736
        // bytes. An opaque one becomes RGB_565 at 72*72*2 = 10368 bytes.
        drawable.draw(canvas);

        return bitmap;
    }

    /**
     * 封装一个公共的异步提取视频帧的方法
     *
     * @param path    视频地址
     * @param handler 处理器
     */
    public static void extractVideoFrameAsync(String path, Handler handler) {
        // Moves retriever I/O off the caller's thread. The result comes back only through handler
        // messages, which are handled on the Handler's own looper.
        SharedWorkerThread.postTask(() -> {
            extractVideoFrame(path, handler);
        });
    }

    private static void extractVideoFrame(String path, Handler handler) {
        MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
        try {
            // This overload, with request headers, treats path as a network URL. An empty map
            // sends no extra headers.
            mediaMetadataRetriever.setDataSource(path, new HashMap<String, String>());
            // With no time argument, the retriever picks a representative frame. It can return
            // null, and null is still sent with what 1000, so handlers should check obj.
            Bitmap frame = mediaMetadataRetriever.getFrameAtTime();
            Message msg = new Message();
            msg.what = 1000;
            msg.obj = frame;
            handler.sendMessage(msg);
        } catch (RuntimeException e) {
            e.printStackTrace();
            Message msg = new Message();
            msg.what = 500;
            // Failure is signalled by what 500 with an empty string as obj, so handlers tell the
            // outcomes apart by what, not by the type of obj.
            msg.obj = "";
            handler.sendMessage(msg);
        } finally {
            try {
                // Runs on both paths to free the native retriever. release is declared to throw
                // IOException, hence the nested catch.
                mediaMetadataRetriever.release();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    // 图像加载核心方法
    public static void loadImage(Context context,
                                 ImageView imageView,
                                 Object data,
                                 @DrawableRes int placeholder,
                                 @DrawableRes int error,
                                 @DrawableRes int fallback) {

        // Placeholder shows during loading, error after a failed load, and fallback when data is
        // null.
        RequestOptions options = new RequestOptions()
                // 占位图配置
                .placeholder(placeholder)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .skipMemoryCache(true)
                // 加载失败时显示的图片
                .error(error)
                // 空数据回退
                .fallback(fallback);

        // DiskCacheStrategy.ALL keeps both the source and the transformed result on disk.
        // skipMemoryCache(true) makes every call decode from disk or network again, and
        // dontAnimate shows the image without a transition.
        Glide.with(context)
                .load(data).dontAnimate()
                .apply(options)
                .into(imageView);

    }

    // 新闻配图
    public static void loadNewsPicture(Context context, ImageView imgView, String url) {
        // Each default role uses news_pic_default. Unlike loadDefaultNewsPicture, the request is
        // tied to the given context rather than the view's context.
        loadImage(context, imgView, url,
                R.drawable.news_pic_default
                , R.drawable.news_pic_default
                , R.drawable.news_pic_default);
    }

    /**
     * Uses the view's own context, so the request follows that context's lifecycle, and then goes
     * through loadImage's cache settings.
     */
    public static void loadImageWithResources(ImageView imageView, Object urlObj, @DrawableRes int placeResId, @DrawableRes int errorResId, @DrawableRes int fallResId) {
        loadImage(imageView.getContext(),
                imageView,
                urlObj,
                placeResId
                , errorResId
                , fallResId);
    }

    public static void loadDefaultNewsPicture(ImageView imageView, String url) {
        loadImageWithResources(imageView, url,
                R.drawable.news_pic_default,
                R.drawable.news_pic_default , R.drawable.news_pic_default);
    }

    /**
     * The caller's resource serves for both failure and a null url, while loading still shows
     * news_pic_default.
     */
    public static void loadNewsPictureWithError(ImageView imageView, String url, @DrawableRes int errorResId) {
        loadImageWithResources(imageView, url,
                R.drawable.news_pic_default,
                errorResId, errorResId);
    }

    /**
     * errorResId is reused as the fallback, so a null url shows the same image as a failed load.
     */
    public static void loadImageWithPlaceholderAndError(ImageView imageView, String url, @DrawableRes int placeResId,
                                                        @DrawableRes int errorResId) {
        loadImageWithResources(imageView, url,
                placeResId,
                errorResId, errorResId);
    }

    /**
     * 加载并获取 Bitmap 回调
     *
     * @param context
     * @param url
     * @param callback
     */
    public static void loadBitmapCallback(Context context, String url, final BitmapCallback callback) {
        // dontTransform removes any fit or crop, and the CustomTarget below sets no size, so the
        // bitmap arrives at its original dimensions.
        RequestOptions options = new RequestOptions()
                .placeholder(R.drawable.me_icon_portrait72)   // 占位图
                .error(R.drawable.me_icon_portrait72)   // 加载失败时显示的图片
                .fallback(R.drawable.me_icon_portrait72)   // url 为空时显示的图片
                .dontTransform();

        // asBitmap makes Glide decode to a Bitmap instead of a Drawable, which is what
        // onResourceReady receives.
        Glide.with(context)
                .asBitmap()                                // 指定我们要加载的是一个 Bitmap
                .load(url)                           // 设置要加载的图片的 url
                .apply(options)                      // 应用上面定义的选项
                .into(new CustomTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        // 当图片资源加载完成后，在这里获取 Bitmap
                        if (callback != null) {
                            // Only success reaches the callback. The placeholder and error
                            // drawables go to target methods that are not overridden here, so a
                            // failed load never calls back.
                            callback.onBitmapReady(resource);   // 将获取到的 Bitmap 传递给回调方法
                        }
                    }

                    // Glide may reuse the bitmap once the target is cleared, so a callback that
                    // keeps it must not rely on its pixels after this point.
                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {
                    }
                });
    }

    /**
     * 加载并设置到 ImageView
     *
     * @param context
     * @param imageView
     * @param data
     * @param placeholder   占位图
     * @param error         错误图
     * @param fallback      空数据图
     */
    public static void loadImageNoFade(Context context,
                                       ImageView imageView,
                                       Object data,
                                       @DrawableRes int placeholder,
                                       @DrawableRes int error,
                                       @DrawableRes int fallback) {
        // Unlike loadImage, this keeps the memory cache and lets Glide choose the disk variant, so
        // a repeat load of the same data can be served from memory.
        RequestOptions options = new RequestOptions()
                .placeholder(placeholder)
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .skipMemoryCache(false)
                .error(error)
                .fallback(fallback);
        // dontAnimate is the only difference in display behaviour that the name refers to. Cache
        // settings are the ones set above.
        Glide.with(context)
                .load(data)
                .dontAnimate()
                .apply(options)
                .into(imageView);
    }

    /**
     * 背景透明处理
     *
     * @param imageView
     * @param url
     */
    public static void loadTransparentImage(ImageView imageView, String url) {
        // The transparent color resource fills every default role, so nothing visible shows before
        // the image arrives, on failure, or for a null url.
        loadImageNoFade(imageView.getContext(), imageView, url,
                R.color.transparent
                , R.color.transparent
                , R.color.transparent);
    }

    /**
     * 带监听器的加载
     *
     * @param imageView
     * @param urlObj
     */
    public static void loadImageWithListener(ImageView imageView, Object urlObj) {
        // Empty options keep Glide's defaults for this request.
        RequestOptions options = new RequestOptions();
        Glide.with(imageView.getContext())
                .load(urlObj)
                .apply(options)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        // Returning false in both callbacks leaves Glide's normal handling in
                        // place: it still sets the image or the error state on the view.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        return false;
                    }
                })
                .into(imageView);
    }

    /**
     * 使用 Glide 4.x 加载带变换的图片
     *
     * @param context   上下文
     * @param imageView 目标 ImageView
     * @param object    图片源 (URL, 本地资源ID, 或 Uri)
     */
    public static void loadBlurredImage(Context context, ImageView imageView, Object object) {
        // 1. 构建配置
        RequestOptions options = new RequestOptions()
                .format(DecodeFormat.PREFER_RGB_565) // 不透明图片使用 RGB_565
                .centerCrop()
                .placeholder(R.drawable.news_pic_default) // 占位图
                .error(R.drawable.news_pic_default) // 加载失败时显示的图片
                .fallback(R.drawable.news_pic_default);// 空数据回退

        // bitmapTransform sets the blur, radius 25, as the request's transformation in place of a
        // crop chosen from the view's scale type.
        Glide.with(imageView.getContext())
                .load(object)
                .apply(RequestOptions.bitmapTransform(new jp.wasabeef.glide.transformations.BlurTransformation(25))) // 应用 transformation
                .into(imageView);
    }

    /**
     * 异步加载 URL 图片并保存到相册
     *
     * @param context
     * @param imgUrl
     * @param callback
     */
    public static void downloadAndSaveImage(Context context,
                                            String imgUrl,
                                            IntCallback callback) {
        // The CustomTarget has no size, so the bitmap is decoded at its original dimensions before
        // it is saved.
        Glide.with(context)
                .asBitmap()
                .load(imgUrl)
                .into(new CustomTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        // onResourceReady runs on the main thread, so JPEG encoding and file
                        // writing are posted to the shared worker thread.
                        SharedWorkerThread.postTask(() -> {
                            saveToFile(context, resource, callback);
                        });
                    }

                    // This runs when the target is cleared, including clears after a successful
                    // load, so it reports nothing to the caller.
                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {
                        LogAppUtils.logD(TAG, "onLoadCleared");
                    }

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        LogAppUtils.logD(TAG, "onLoadFailed");
                        if (callback != null) {
                            // A failed download reports -1 directly, on the thread Glide uses for
                            // target callbacks, without going to the worker thread.
                            callback.onResult(-1);
                        }
                    }
                });
    }

    private static void saveToFile(Context context,
                                          Bitmap bitmap,
                                          IntCallback callback) {
        // The file name is the millisecond clock plus ".jpg" in the app's "Pictures" folder, so
        // two saves in the same millisecond map to the same file.
        File file = FileUtils.getSdCardAppFile("Pictures", System.currentTimeMillis() + ".jpg");
        ImageLoader.saveBitmapToFile(context, bitmap,
                file,
                callback);
    }

    /**
     * 图标加载处理
     *
     * @param iconView
     * @param url
     */
    public static void loadLiveIcon(ImageView iconView, String url) {
        // Every default role shows live_icon_default, through loadImage's cache settings.
        loadImageWithResources(iconView, url, R.drawable.live_icon_default, R.drawable.live_icon_default
                , R.drawable.live_icon_default);
    }

    /**
     * 加载图片
     *
     * @param context
     * @param imageView
     * @param url
     */
    public static void loadFullSizeImage(Context context, ImageView imageView, String url) {
        // DiskCacheStrategy.NONE is used without any placeholder or error image, so a failed load
        // leaves the view as Glide leaves it.
        RequestOptions options = new RequestOptions()
                .dontAnimate()
                .diskCacheStrategy(DiskCacheStrategy.NONE);

        // With DiskCacheStrategy.NONE, nothing is written to the disk cache, so each call fetches
        // url again unless the memory cache already holds it.
        Glide.with(context)
                .load(url)
                .apply(options)
                .into(imageView);
    }

    /**
     * 加载字符串 url 的图片
     *
     * @param imageView
     * @param url
     */
    public static void loadSimpleImage(ImageView imageView, String url) {
        // No options are applied, so Glide uses its defaults and shows nothing in the view while
        // loading or after a failure.
        Glide.with(imageView.getContext())
                .load(url)
                .into(imageView);
    }

    public static void loadDefaultNewsPictureAlt(ImageView imageView, String url) {
        loadImageWithResources(imageView, url,
                R.drawable.news_pic_default,
                R.drawable.news_pic_default , R.drawable.news_pic_default);
    }

    public static void loadBlurredBackground(Context context, ImageView imageView, String url) {
        RequestOptions options = new RequestOptions()
                // 占位图
                .placeholder(R.drawable.default_bg);

        // The transformation and cache settings go into these options, which the request below
        // applies. The error and null-url cases show default_bg.
        RequestOptions optional = RequestOptions.bitmapTransform(new RoundedCornersTransformation(context, 8))
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .skipMemoryCache(false)
                // 加载失败时显示的图片
                .error(R.drawable.default_bg)
                // 空数据回退
                .fallback(R.drawable.default_bg);

        // asBitmap decodes a Bitmap, and Glide wraps it in the view's drawable when it is set on
        // the ImageView.
        Glide.with(context)
                .asBitmap()
                .load(url)
                .apply(optional)
                .into(imageView);
    }

    public static void loadRgb565Image(ImageView imageView, Object urlObj) {
        // PREFER_RGB_565 halves pixel memory for opaque images. Example: 1080x720 needs 1,555,200
        // bytes instead of 3,110,400 for ARGB_8888. Glide still uses a format with alpha for
        // translucent sources.
        RequestOptions options = new RequestOptions()
                .format(DecodeFormat.PREFER_RGB_565) // 不透明图片
                .centerCrop()
                .placeholder(R.drawable.news_pic_default) // 占位图
                .error(R.drawable.news_pic_default) // 加载失败时显示的图片
                .fallback(R.drawable.news_pic_default);// 空数据回退

        Glide.with(imageView.getContext())
                .load(urlObj)
                .apply(options)
                .into(imageView);
    }

    /**
     * 加载 Url 的图片(Rgb_565格式，内存占用率少)
     *
     * @param imageView
     * @param url
     */
    public static void loadRgb565ImageFromUrl(ImageView imageView, String url) {
        // Same settings as loadRgb565Image, but typed to a String url. centerCrop fills the view
        // and trims whatever overflows.
        RequestOptions options = new RequestOptions()
                .format(DecodeFormat.PREFER_RGB_565) // 不透明图片
                .centerCrop()
                .placeholder(R.drawable.news_pic_default) // 占位图
                .error(R.drawable.news_pic_default) // 加载失败时显示的图片
                .fallback(R.drawable.news_pic_default);// 空数据回退

        Glide.with(imageView.getContext())
                .load(url)
                .apply(options)
                .into(imageView);
    }

}
