/*
 * Switches one area between three states: a spinning loading image, a retry button shown on
 * failure, and a success message. The constructor inflates the layout and finds the three
 * children, reads XML attributes into fields with display-scaled defaults, then applies them to
 * the children and builds the rotation. Callers then use loadStart, loadFail and loadSuccess, each
 * of which leaves at most one child visible. A tap on retry notifies the OnRetryListener and
 * restarts loading.
 */
package com.bravavik.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bravavik.common.R;

public class DataLoadView extends RelativeLayout implements View.OnClickListener {
    private final Context mContext;
    private int loadImageHeight, loadImageWidth;
    private Drawable loadImage;
    private int retryBtnHeight, retryBtnWidth;
    private String retryText;
    private int retryTextSize, retryTextColor;
    private Drawable retryBg;
    private String successText;
    private int successTextSize, successTextColor;
    private Drawable successDrawLeft, successDrawRight;
    private int successDrawPadding;
    private Drawable successBg;
    private ImageView ivLoading;
    private TextView tvRetry;
    private TextView tvSuccess;
    private OnRetryListener mListener;
    /**
     * Built once in initData and reused by every loadStart.
     */
    private RotateAnimation mRotateAnim;

    public DataLoadView(Context context) {
        this(context, null);
    }

    public DataLoadView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DataLoadView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        // Order matters: initView must find the children before initData touches them, and
        // getPresetData must fill the fields that initData reads.
        initView();
        getPresetData(attrs);
        initData();
    }

    private int calculateDpToInt(int dpValue) {
        // For example, 24 at density 2.0 gives 48 px.
        return ((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue, getResources().getDisplayMetrics()));
    }

    /**
     * Same conversion as calculateDpToInt: 14 sp at density 2.0 and font scale 1.0 gives 28 px,
     * and the cast drops any fraction.
     */
    private int calculateSpToInt(int spValue) {
        // COMPLEX_UNIT_SP scales by density and the user's font scale.
        return ((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, spValue, getResources().getDisplayMetrics()));
    }

    /**
     * Drawables and strings that are not set stay null and are skipped later, so the layout's own
     * image, text and backgrounds remain.
     */
    private void getPresetData(AttributeSet attrs) {
        TypedArray typedArray = mContext.obtainStyledAttributes(attrs, R.styleable.DataLoadView);
        // Each default is converted to pixels for this display.
        loadImageHeight = typedArray.getDimensionPixelOffset(R.styleable.DataLoadView_loading_image_height, calculateDpToInt(24));
        loadImageWidth = typedArray.getDimensionPixelOffset(R.styleable.DataLoadView_loading_image_width, calculateDpToInt(24));
        loadImage = typedArray.getDrawable(R.styleable.DataLoadView_loading_image_pic);
        retryBtnHeight = typedArray.getDimensionPixelOffset(R.styleable.DataLoadView_retry_btn_height, calculateDpToInt(28));
        retryBtnWidth = typedArray.getDimensionPixelOffset(R.styleable.DataLoadView_retry_btn_width, calculateDpToInt(56));
        retryText = typedArray.getString(R.styleable.DataLoadView_retry_btn_text);
        // The text size is read in pixels and applied in pixels.
        retryTextSize = typedArray.getDimensionPixelOffset(R.styleable.DataLoadView_retry_btn_text_size, calculateSpToInt(14));
        // The color is read as a color value, with the resource color as the default.
        retryTextColor = typedArray.getColor(R.styleable.DataLoadView_retry_btn_text_color, mContext.getColor(R.color.app_main_color));
        retryBg = typedArray.getDrawable(R.styleable.DataLoadView_retry_btn_bg);
        successText = typedArray.getString(R.styleable.DataLoadView_success_text);
        successTextSize = typedArray.getDimensionPixelOffset(R.styleable.DataLoadView_success_text_size, calculateSpToInt(14));
        successTextColor = typedArray.getColor(R.styleable.DataLoadView_success_text_color, mContext.getColor(R.color.color_333333));
        successDrawLeft = typedArray.getDrawable(R.styleable.DataLoadView_success_text_draw_left);
        successDrawRight = typedArray.getDrawable(R.styleable.DataLoadView_success_text_draw_right);
        // Space between the success text and its side drawables, 2 dp by default.
        successDrawPadding = typedArray.getDimensionPixelOffset(R.styleable.DataLoadView_success_text_draw_padding, calculateDpToInt(2));
        successBg = typedArray.getDrawable(R.styleable.DataLoadView_success_text_bg);
        typedArray.recycle();
    }

    private void initData() {
        ViewGroup.LayoutParams params = ivLoading.getLayoutParams();
        // Only a size of exactly 0 is skipped, so an attribute given as 0 keeps the inflated
        // layout's size.
        if (loadImageHeight != 0) {
            params.height = loadImageHeight;
        }
        if (loadImageWidth != 0) {
            params.width = loadImageWidth;
        }
        ivLoading.setLayoutParams(params);
        if (loadImage != null) {
            ivLoading.setImageDrawable(loadImage);
        }
        // Turns once around the image's centre (pivot at 0.5 of its own width and height) every
        // 1000 ms and repeats until loadFail or loadSuccess clears it.
        mRotateAnim = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        mRotateAnim.setRepeatCount(Animation.INFINITE);
        mRotateAnim.setDuration(1000);

        params = tvRetry.getLayoutParams();
        if (retryBtnHeight != 0) {
            params.height = retryBtnHeight;
        }
        if (retryBtnWidth != 0) {
            params.width = retryBtnWidth;
        }
        tvRetry.setLayoutParams(params);
        if (!TextUtils.isEmpty(retryText)) {
            tvRetry.setText(retryText);
        }
        // The size is already in pixels, so PX avoids scaling it a second time.
        tvRetry.setTextSize(TypedValue.COMPLEX_UNIT_PX, retryTextSize);
        tvRetry.setTextColor(retryTextColor);
        if (retryBg != null) {
            tvRetry.setBackground(retryBg);
        }
        tvRetry.setOnClickListener(this);

        // setSuccessText takes sp and a color resource id, so the stored pixel size and color value
        // are applied afterwards.
        setSuccessText(successText, successTextSize, R.color.color_333333, successDrawLeft, successDrawRight, successDrawPadding, successBg);
        tvSuccess.setTextSize(TypedValue.COMPLEX_UNIT_PX, successTextSize);
        tvSuccess.setTextColor(successTextColor);
    }

    private void initView() {
        LayoutInflater.from(mContext).inflate(R.layout.view_data_load, this);
        ivLoading = findViewById(R.id.iv_loading);
        tvRetry = findViewById(R.id.tv_retry);
        tvSuccess = findViewById(R.id.tv_success);
    }

    /**
     * 数据加载失败
     */
    public void loadFail() {
        // Shows only the retry button and removes the rotation started by loadStart.
        ivLoading.setVisibility(GONE);
        tvRetry.setVisibility(VISIBLE);
        tvSuccess.setVisibility(GONE);
        ivLoading.clearAnimation();
    }

    /**
     * 加载数据开始
     */
    public void loadStart() {
        ivLoading.setVisibility(VISIBLE);
        tvRetry.setVisibility(GONE);
        tvSuccess.setVisibility(GONE);
        ivLoading.startAnimation(mRotateAnim);
    }

    /**
     * 加载数据成功的UI
     * @param noneData    true：隐藏成功提示  false：显示成功提示
     */
    public void loadSuccess(boolean noneData) {
        // With noneData true nothing is shown; with false, only the success text.
        ivLoading.setVisibility(GONE);
        tvRetry.setVisibility(GONE);
        tvSuccess.setVisibility(noneData ? GONE : VISIBLE);
        ivLoading.clearAnimation();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The listener runs first, then loadStart switches to the spinner whether or not a
        // listener is set. Any state the listener sets synchronously is therefore replaced by the
        // loading state.
        if (id == R.id.tv_retry) {
            if (mListener != null) {
                mListener.onRetry();
            }
            loadStart();
        }
    }

    public void setOnRetryListener(OnRetryListener listener) {
        mListener = listener;
    }

    /**
     * 设置数据加载成功UI相关属性
     * @param successText    文本内容
     * @param textSize    文本大小
     * @param textColorI    文本颜色
     * @param drawL    文本左边Drawable
     * @param drawR    文本右边Drawable
     * @param successDrawPadding    文本的Drawable和文本间距
     * @param successBg    控件背景
     */
    public void setSuccessText(String successText, float textSize, int textColorI,
                               Drawable drawL, Drawable drawR, int successDrawPadding, Drawable successBg) {
        // A null or empty text keeps the current text. textSize is taken in sp by the one-argument
        // setTextSize, and textColorI must be a color resource id, not a color value.
        if (!TextUtils.isEmpty(successText)) {
            tvSuccess.setText(successText);
        }
        tvSuccess.setTextSize(textSize);
        tvSuccess.setTextColor(mContext.getColor(textColorI));
        // Side drawables are sized to their intrinsic dimensions because setCompoundDrawables uses
        // bounds as given; a null drawable removes that side's icon.
        if (drawL != null) {
            drawL.setBounds(0, 0, drawL.getIntrinsicWidth(), drawL.getIntrinsicHeight());
        }
        if (drawR != null) {
            drawR.setBounds(0, 0, drawR.getIntrinsicWidth(), drawR.getIntrinsicHeight());
        }
        tvSuccess.setCompoundDrawables(drawL, null, drawR, null);
        tvSuccess.setCompoundDrawablePadding(successDrawPadding);
        if (successBg != null) {
            tvSuccess.setBackground(successBg);
        }
    }

    /**
     * Called from the retry click on the UI thread, before the view switches to loading again.
     */
    public interface OnRetryListener {
        void onRetry();
    }
}
