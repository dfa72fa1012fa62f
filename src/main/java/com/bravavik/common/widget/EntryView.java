/*
 * Builds a row view by inflating R.layout.entry_view into itself and configuring the row from
 * EntryView XML attributes. The row has an optional left icon, a single layer (title plus text
 * input), a double layer (main and secondary titles), and a right side with text, icon, dot and
 * switch above a bottom separator. All three constructors lead to initAttr, which reads every
 * attribute and hands the values to initView, so the child views exist only once construction
 * finishes. Public setters later change texts, colors and visibility, and the single- and
 * double-layer setters hide the other layer. Clicks on the switch are reported through
 * SwitchCheckListener, and onMeasure passes an exact height down to the background.
 */
package com.bravavik.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.bravavik.common.R;
import com.bravavik.common.utils.ClickUtils2;
import com.bravavik.common.utils.DensityUtils;

public class EntryView extends LinearLayout {
    private ImageView ivLeftIcon;
    private TextView tvSingleMain;
    private EditText etSingleInput;
    /**
     * Public, so callers can change the secondary title directly; doing so bypasses the visibility
     * handling in setDoubleLayerTexts.
     */
    public TextView tvDoubleSecondary;
    private TextView tvRightMore;
    private Switch switchRight;
    private TextView tvDoubleMain;
    private ImageView ivRightIcon;
    private ImageView ivRightDot;
    private LinearLayout llSingleLayer;
    private LinearLayout llDoubleLayer;
    private View vSingleGap;
    private View vBottomSeparate;
    /**
     * Mirrors the last value given to setSwitchEnable and is what getSwitchEnable returns, rather
     * than the switch's own enabled flag.
     */
    private boolean switchIsEnabled = true;//默认开关可用
    private RelativeLayout rlBg;
    private ConstraintLayout clShowArea;
    /**
     * Kept for inflation, attribute reading and the dp conversions done after construction.
     */
    private Context mContext;
    private SwitchCheckListener switchCheckListener;

    public EntryView(Context context) {
        this(context, null);
    }

    public EntryView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EntryView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initAttr(attrs);
    }

    private void initAttr(AttributeSet attrs) {
        // The constructor's defStyleAttr is not passed on here, so only the XML attributes and the
        // theme supply these values.
        TypedArray typedArray = mContext.obtainStyledAttributes(attrs, R.styleable.EntryView);
        Drawable leftIconDrawable = typedArray.getDrawable(R.styleable.EntryView_entryLeftIcon);//左图标
        String singleMainText = typedArray.getString(R.styleable.EntryView_entrySingleText);//单层主标题
        String singleInputHint = typedArray.getString(R.styleable.EntryView_entrySingleInputHint);//输入框提示
        // With Integer.MAX_VALUE as the default, the LengthFilter that initView installs caps
        // nothing unless entrySingleInputLimit is set; a limit of 11 stops typing at 11
        // characters.
        int singleInputLength = typedArray.getInteger(R.styleable.EntryView_entrySingleInputLimit, Integer.MAX_VALUE);//输入框最大长度
        String doubleMainText = typedArray.getString(R.styleable.EntryView_entryDoubleMainText);//双层主标题
        String doubleSecondaryText = typedArray.getString(R.styleable.EntryView_entryDoubleSecondaryText);//双层副标题
        String rightText = typedArray.getString(R.styleable.EntryView_entryRightText);//右侧文字
        boolean isSwitchShow = typedArray.getBoolean(R.styleable.EntryView_entrySwitchShow, false);//是否显示开关
        Drawable rightIconDrawable = typedArray.getDrawable(R.styleable.EntryView_entryRightIcon);//右图标
        boolean isRightIconShow = typedArray.getBoolean(R.styleable.EntryView_entryRightIconShow, true);//是否显示右图标
        boolean isShowBottomSeparate = typedArray.getBoolean(R.styleable.EntryView_entrySeparateShow, true);//是否显示底部分割线
        boolean isShowRightMargin = typedArray.getBoolean(R.styleable.EntryView_entrySeparateRightMargin, false);//是否显示分割线右侧边距
        // getDimension returns pixels already scaled for the screen, which is why initView applies
        // these sizes with COMPLEX_UNIT_PX. A value of 0 means not set and keeps the size from the
        // layout.
        float singleMainTextSize = typedArray.getDimension(R.styleable.EntryView_entrySingleTextSize, 0);//单层主标题文字大小
        float doubleMainTextSize = typedArray.getDimension(R.styleable.EntryView_entryDoubleMainTextSize, 0);//双层主标题文字大小
        float doubleSecondaryTextSize = typedArray.getDimension(R.styleable.EntryView_entryDoubleSecondaryTextSize, 0);//双层副标题文字大小
        float singleInputTextSize = typedArray.getDimension(R.styleable.EntryView_entrySingleInputTextSize, 0);//输入框文字大小
        float rightTextSize = typedArray.getDimension(R.styleable.EntryView_entryRightTextSize, 0);//右侧文字大小
        // A value of 0 means not set, so an XML color of 0 (fully transparent) leaves the layout's
        // text color in place.
        int rightTextColor = typedArray.getColor(R.styleable.EntryView_entryRightTextColor, 0);//右侧文字颜色
        Drawable bgDrawable = typedArray.getDrawable(R.styleable.EntryView_entryBgDrawable);//背景
        initView(leftIconDrawable, singleMainText, singleInputHint, singleInputLength, doubleMainText, doubleSecondaryText, rightText, isSwitchShow, rightIconDrawable, isRightIconShow, isShowBottomSeparate, isShowRightMargin, singleMainTextSize, doubleMainTextSize, doubleSecondaryTextSize, singleInputTextSize, rightTextSize, rightTextColor, bgDrawable);
        //TypedArray是一个数组，ui属性都在里面，用完后需要recycle
        typedArray.recycle();
    }

    private void initView(Drawable leftIconDrawable, String singleMainText, String singleInputHint, int singleInputLength, String doubleMainText, String doubleSecondaryText, String rightText, boolean isSwitchShow, Drawable rightIconDrawable, boolean isRightIconShow, boolean isShowBottomSeparate, boolean isShowRightMargin, float singleMainTextSize, float doubleMainTextSize, float doubleSecondaryTextSize, float singleInputTextSize, float rightTextSize, int rightTextColor, Drawable bgDrawable) {
        // attachToRoot true makes the layout's views children of this LinearLayout, so every
        // findViewById below searches this view's own subtree and must run after the inflate.
        LayoutInflater.from(mContext).inflate(R.layout.entry_view, this, true);
        rlBg = findViewById(R.id.rlBackground);
        clShowArea = findViewById(R.id.cl_show_area);
        ivLeftIcon = findViewById(R.id.iv_left_icon);
        ivRightDot = findViewById(R.id.ivRightDot);
        tvRightMore = findViewById(R.id.tvRightText);
        switchRight = findViewById(R.id.switchRight);
        ivRightIcon = findViewById(R.id.ivRightIcon);
        vBottomSeparate = findViewById(R.id.vBottomSeparate);
        llSingleLayer = findViewById(R.id.llSingleLayer);
        tvSingleMain = findViewById(R.id.tvSingleText);
        vSingleGap = findViewById(R.id.vSingleGap);
        etSingleInput = findViewById(R.id.etSingleInput);
        llDoubleLayer = findViewById(R.id.llDoubleLayer);
        tvDoubleMain = findViewById(R.id.tvDoubleMain);
        tvDoubleSecondary = findViewById(R.id.tvDoubleSecondary);
        // Starts the switch unchecked, so the first accepted click reports true to the listener.
        switchRight.setChecked(false);
        if (0.0 != singleMainTextSize) {
            tvSingleMain.setTextSize(TypedValue.COMPLEX_UNIT_PX, singleMainTextSize);
        }
        if (0.0 != singleInputTextSize) {
            etSingleInput.setTextSize(TypedValue.COMPLEX_UNIT_PX, singleInputTextSize);
        }
        if (0.0 != doubleMainTextSize) {
            tvDoubleMain.setTextSize(TypedValue.COMPLEX_UNIT_PX, doubleMainTextSize);
        }
        if (0.0 != doubleSecondaryTextSize) {
            tvDoubleSecondary.setTextSize(TypedValue.COMPLEX_UNIT_PX, doubleSecondaryTextSize);
        }
        if (0.0 != rightTextSize) {
            tvRightMore.setTextSize(TypedValue.COMPLEX_UNIT_PX, rightTextSize);
        }
        if (rightTextColor != 0) {
            tvRightMore.setTextColor(rightTextColor);
        }
        //左图标是否显示
        if (leftIconDrawable != null) {
            ivLeftIcon.setVisibility(VISIBLE);
            ivLeftIcon.setImageDrawable(leftIconDrawable);
        } else {
            ivLeftIcon.setVisibility(GONE);
        }
        //显示单层布局
        if (!TextUtils.isEmpty(singleMainText) || !TextUtils.isEmpty(singleInputHint)) {
            llSingleLayer.setVisibility(VISIBLE);
            if (!TextUtils.isEmpty(singleMainText)) {
                tvSingleMain.setVisibility(VISIBLE);
                tvSingleMain.setText(singleMainText);
            } else {
                tvSingleMain.setVisibility(GONE);
            }

            if (!TextUtils.isEmpty(singleInputHint)) {
                etSingleInput.setVisibility(VISIBLE);
                etSingleInput.setHint(singleInputHint);
            } else {
                etSingleInput.setVisibility(GONE);
            }
            //输入区域是否显示间隔
            if (TextUtils.isEmpty(singleMainText) || TextUtils.isEmpty(singleInputHint)) {
                vSingleGap.setVisibility(GONE);
            } else {
                vSingleGap.setVisibility(VISIBLE);
            }
        } else {
            llSingleLayer.setVisibility(GONE);
        }
        // Applied even when the single layer is hidden, so the limit is already in place if
        // setSingleInputText reveals the input later.
        setSingleInputLimit(singleInputLength);
        //显示双层布局
        if (!TextUtils.isEmpty(doubleMainText) || !TextUtils.isEmpty(doubleSecondaryText)) {
            llDoubleLayer.setVisibility(VISIBLE);
            if (!TextUtils.isEmpty(doubleMainText)) {
                tvDoubleMain.setVisibility(VISIBLE);
                tvDoubleMain.setText(doubleMainText);
            } else {
                tvDoubleMain.setVisibility(GONE);
            }
            if (!TextUtils.isEmpty(doubleSecondaryText)) {
                tvDoubleSecondary.setVisibility(VISIBLE);
                tvDoubleSecondary.setText(doubleSecondaryText);
            } else {
                tvDoubleSecondary.setVisibility(GONE);
            }
        } else {
            llDoubleLayer.setVisibility(GONE);
        }
        //右侧是否显示文字
        if (!TextUtils.isEmpty(rightText)) {
            tvRightMore.setVisibility(VISIBLE);
            tvRightMore.setText(rightText);
        } else {
            tvRightMore.setVisibility(GONE);
        }
        // Without entryRightIcon, the image from the layout stays. Because entryRightIconShow
        // defaults to true, the right icon shows unless it is hidden explicitly.
        if (rightIconDrawable != null) {
            ivRightIcon.setImageDrawable(rightIconDrawable);
        }
        //右图标是否显示
        ivRightIcon.setVisibility(isRightIconShow ? VISIBLE : GONE);
        switchRight.setVisibility(isSwitchShow ? VISIBLE : GONE);
        vBottomSeparate.setVisibility(isShowBottomSeparate ? VISIBLE : GONE);
        // The cast requires vBottomSeparate to sit directly in a RelativeLayout within entry_view.
        // The params are changed in place before the first layout pass, so the new margin is used
        // once layout runs.
        if (isShowRightMargin) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) vBottomSeparate.getLayoutParams();
            layoutParams.rightMargin = DensityUtils.dip2px(mContext, 15);
        }
        // Without entryBgDrawable, the layout's own background stays;
        // setEntryViewBgDrawable(null), by contrast, falls back to a fixed resource.
        if (bgDrawable != null) {
            rlBg.setBackground(bgDrawable);
        }

        // The switch has already toggled itself when the click arrives, so the listener gets the
        // new state. For example, off → on reports true. A fast repeat click is undone and not
        // reported to the listener.
        switchRight.setOnClickListener(v -> {
            if (!ClickUtils2.isFastClick()) {
                if (switchCheckListener != null) {
                    switchCheckListener.onCheckedChanged(EntryView.this, switchRight.isChecked());
                }
            } else {
                switchRight.setChecked(!switchRight.isChecked());
            }
        });
    }

    public ImageView getIvLeftIcon() {
        return ivLeftIcon;
    }

    /**
     * 获取右侧文字
     *
     * @return 右侧文字
     */
    public String getRightText() {
        // Yields "" rather than null when the view has no text.
        if (tvRightMore.getText() != null) {
            return tvRightMore.getText().toString();
        } else {
            return "";
        }
    }


    /**
     * 获取编辑框文字
     *
     * @return 编辑框文字
     */
    public String getSingleInputText() {
        if (etSingleInput.getText() != null) {
            return etSingleInput.getText().toString();
        } else {
            return "";
        }
    }


    /**
     * 获取单层标题文字
     *
     * @return 单层标题文字
     */
    public String getSingleMainText() {
        // Reads the title even while the single layer is hidden.
        return tvSingleMain.getText().toString();
    }

    /**
     * 获取开关选择状态
     *
     * @return 开关选择状态
     */
    public boolean getSwitchChecked() {
        // Reads the switch itself, so the result reflects user toggles, setSwitchChecked calls and
        // reverted fast clicks alike.
        return switchRight.isChecked();
    }

    /**
     * 获取开关可用状态
     *
     * @return 是否可用
     */
    public boolean getSwitchEnable() {
        return switchIsEnabled;
    }

    public TextView getTvRightMore() {
        return tvRightMore;
    }

    /**
     * 切换底部分割线显示
     *
     * @param isShow 是否显示
     */
    public void isShowBottomSeparate(boolean isShow) {
        vBottomSeparate.setVisibility(isShow ? VISIBLE : GONE);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // super measures the children with their current params first. The heights written below
        // take effect in the layout pass that setLayoutParams requests. Only an EXACTLY height,
        // such as a fixed dp value, triggers this; wrap_content leaves the children's heights
        // untouched.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY) {
            int height = MeasureSpec.getSize(heightMeasureSpec);
            ViewGroup.LayoutParams layoutParams = rlBg.getLayoutParams();
            layoutParams.height = height;
            rlBg.setLayoutParams(layoutParams);

            ViewGroup.LayoutParams clLayoutParams = clShowArea.getLayoutParams();
            // The content area is made shorter than the background by the pixel amount
            // DensityUtils.dip2px returns for 0.3.
            clLayoutParams.height = height - DensityUtils.dip2px(mContext, 0.3f);
            clShowArea.setLayoutParams(clLayoutParams);
        }
    }

    /**
     * The cast drops fractions. At a linear scale of 1.5, 14 sp gives 21.0 and then 21, while 15
     * sp gives 22.5 and then 22.
     */
    private int calculateSpToInt(int spValue) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,
                spValue, getResources().getDisplayMetrics());
    }

    /**
     * Adding 0.5 before the cast rounds positive input to the nearest whole number: 29 px at a
     * scaledDensity of 2.0 gives 14.5 + 0.5 = 15.
     */
    public int px2sp(float px) {
        float fontScale = mContext.getResources().getDisplayMetrics().scaledDensity;
        return (int) (px / fontScale + 0.5f);
    }

    /**
     * 设置为双层布局,并设置两个布局主副标题的字体颜色
     *
     * @param mainTextColor      主标题颜色
     * @param secondaryTextColor 副标题颜色
     */
    public void setDoubleLayerTextColors(int mainTextColor, int secondaryTextColor) {
        // Switches the row to the double layer even when only colors are set, which hides the
        // single layer and its input.
        llSingleLayer.setVisibility(GONE);
        llDoubleLayer.setVisibility(VISIBLE);
        tvDoubleMain.setTextColor(mainTextColor);
        tvDoubleSecondary.setTextColor(secondaryTextColor);
    }

    /**
     * 设置为双层布局,并设置主副标题文字
     *
     * @param mainText      主标题
     * @param secondaryText 副标题
     */
    public void setDoubleLayerTexts(CharSequence mainText, CharSequence secondaryText) {
        llSingleLayer.setVisibility(GONE);
        llDoubleLayer.setVisibility(VISIBLE);
        // A null or empty argument leaves that title's current text and visibility unchanged, so a
        // line that initView hid stays hidden.
        if (!TextUtils.isEmpty(mainText)) {
            tvDoubleMain.setText(mainText);
            tvDoubleMain.setVisibility(VISIBLE);
        }
        if (!TextUtils.isEmpty(secondaryText)) {
            tvDoubleSecondary.setText(secondaryText);
            tvDoubleSecondary.setVisibility(VISIBLE);
        }
    }

    /**
     * 设置双层布局主标题字体样式
     *
     * @param typeface 主标题字体样式
     */
    public void setDoubleMainTextStyle(Typeface typeface) {
        // Affects only the double-layer main title; the secondary title keeps its own typeface.
        tvDoubleMain.setTypeface(typeface);
    }

    /**
     * 设置整条显示背景
     *
     * @param drawable 背景
     */
    public void setEntryViewBgDrawable(Drawable drawable) {
        // Null restores a fixed drawable resource instead of clearing the background.
        if (drawable == null) {
            rlBg.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_ffffff_rectangle_radius8));
        } else {
            rlBg.setBackground(drawable);
        }
    }

    /**
     * Changes only the image; visibility still follows entryRightIconShow or setRightIconShow.
     */
    public void setIvRightIcon(@DrawableRes int drawable) {
        ivRightIcon.setImageResource(drawable);
    }

    public void setRightDotShow(boolean isShow) {
        // initView never sets the dot's visibility, so it keeps whatever entry_view gives it until
        // this is called.
        ivRightDot.setVisibility(isShow ? VISIBLE : GONE);
    }

    /**
     * 设置右侧图标是否显示
     *
     * @param show 是否显示
     */
    public void setRightIconShow(boolean show) {
        ivRightIcon.setVisibility(show ? VISIBLE : GONE);
    }

    /**
     * 设置右侧文字
     *
     * @param rightText 右侧文字
     */
    public void setRightMoreText(String rightText) {
        // Always makes the text visible, even for an empty string, whereas initView hides the
        // right text when the attribute is empty.
        tvRightMore.setText(rightText);
        tvRightMore.setVisibility(VISIBLE);
    }

    public void setRightMoreTextLimit(int limit) {
        // Replaces all filters on the right text with a single length filter. With a limit of 4,
        // text set afterward such as "Details" becomes "Deta".
        tvRightMore.setFilters(new InputFilter[]{new InputFilter.LengthFilter(limit)});
    }

    /**
     * 设置输入框提示
     *
     * @param hintText 输入框提示
     */
    public void setSingleInputHint(CharSequence hintText) {
        // A null or empty hint is ignored, so an existing hint cannot be cleared through this
        // method.
        if (TextUtils.isEmpty(hintText)) {
            return;
        }
        etSingleInput.setHint(hintText);
    }

    /**
     * 设置输入框限制字数
     *
     * @param limit 限制字数
     */
    public void setSingleInputLimit(int limit) {
        // Replaces any earlier filters on the input; a limit of 0 blocks all typed characters.
        etSingleInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(limit)});
    }

    /**
     * 设置输入框文字
     *
     * @param inputText 输入框文字
     */
    public void setSingleInputText(CharSequence inputText) {
        // Null or empty input returns early, so this method can neither clear the field nor switch
        // layers. Otherwise the row switches to the single layer with the input shown.
        if (TextUtils.isEmpty(inputText)) {
            return;
        }
        llSingleLayer.setVisibility(VISIBLE);
        llDoubleLayer.setVisibility(GONE);
        etSingleInput.setText(inputText);
        etSingleInput.setVisibility(VISIBLE);
        // The gap shows only when both the title and the input have content, the same rule
        // initView applies to the title and hint.
        if (!TextUtils.isEmpty(tvSingleMain.getText().toString())) {
            vSingleGap.setVisibility(VISIBLE);
        } else {
            vSingleGap.setVisibility(GONE);
        }
    }

    /**
     * 设置单层布局输入框内容显示gravity
     *
     * @param gravity Gravity
     */
    public void setSingleInputTextGravity(int gravity) {
        etSingleInput.setGravity(gravity);
    }

    /**
     * 设置输入框属性，如只读
     *
     * @param type 输入框属性
     */
    public void setSingleInputType(int type) {
        etSingleInput.setInputType(type);
    }

    /**
     * 设置单层布局主标题
     *
     * @param singleMainText 单层布局主标题
     */
    public void setSingleMainText(String singleMainText) {
        // Empty titles are ignored entirely. A non-empty title switches the row to the single
        // layer and shows the gap only if the input already holds text.
        if (!TextUtils.isEmpty(singleMainText)) {
            llSingleLayer.setVisibility(VISIBLE);
            llDoubleLayer.setVisibility(GONE);
            tvSingleMain.setText(singleMainText);
            tvSingleMain.setVisibility(VISIBLE);
            if (!TextUtils.isEmpty(etSingleInput.getText().toString())) {
                vSingleGap.setVisibility(VISIBLE);
            } else {
                vSingleGap.setVisibility(GONE);
            }
        }
    }

    /**
     * 设置单层布局主标题文字颜色
     *
     * @param singleMainTextColor 文字颜色
     */
    public void setSingleMainTextColor(int singleMainTextColor) {
        tvSingleMain.setTextColor(singleMainTextColor);
    }

    /**
     * 设置单层布局主标题文字大小 单位sp
     *
     * @param singleMainTextSize 文字大小
     */
    public void setSingleMainTextSize(float singleMainTextSize) {
        // Takes sp, unlike the XML size applied in pixels, so 16 here means 16 sp scaled by the
        // user's font size.
        tvSingleMain.setTextSize(TypedValue.COMPLEX_UNIT_SP, singleMainTextSize);
    }

    public void setSwitchCheckListener(SwitchCheckListener listener) {
        this.switchCheckListener = listener;
    }

    /**
     * 设置开关状态
     *
     * @param checked 开关状态
     */
    public void setSwitchChecked(boolean checked) {
        // setChecked does not fire the click listener, so a change made here is never reported to
        // SwitchCheckListener.
        switchRight.setChecked(checked);
    }

    /**
     * 设置开关可用状态
     *
     * @param enabled 是否可用
     */
    public void setSwitchEnable(boolean enabled) {
        switchIsEnabled = enabled;
        // Keeps the field and the switch in step so that getSwitchEnable matches what the user
        // sees.
        switchRight.setEnabled(enabled);
    }

    /**
     * Receives this EntryView as view and the switch state after the click has toggled it.
     */
    public interface SwitchCheckListener {
        void onCheckedChanged(View view, boolean isChecked);
    }
}
