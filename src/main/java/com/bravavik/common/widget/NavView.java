/*
 * Presents a bar of five checkbox buttons from the nav_view layout, held through a ViewHolder.
 * Their text, top icons, visibility, text colour, text size and icon padding come from NavView XML
 * attributes when the view is built. The constructor calls initAttrs, which reads the attributes
 * and hands the values to init, which applies them and sends every button's click to this view. A
 * click does not change a button's state: onClick undoes the toggle and reports the requested
 * state with the button's index to the OnNavCheckedListener, and the caller applies it with
 * setBtnCheck or setAllBtnCheck.
 */
package com.bravavik.common.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.core.content.res.ResourcesCompat;

import com.norbenia.projectframe.adapter.ViewHolder;
import com.bravavik.common.R;
import com.bravavik.common.utils.DensityUtils;

public class NavView extends LinearLayout implements View.OnClickListener {

    /**
     * Maps button index 0 to 4 to its view id, and every index-based method looks up through this
     * array, so an index outside 0 to 4 throws ArrayIndexOutOfBoundsException.
     */
    private final int[] resIds = {R.id.radio_button_0, R.id.radio_button_1, R.id.radio_button_2,
            R.id.radio_button_3, R.id.radio_button_4};

    private final ViewHolder viewHolder;
    /**
     * Null until setOnCheckedChangeListener is called; until then clicks report nothing and the
     * buttons keep their state.
     */
    private OnNavCheckedListener mListener;
    public interface OnNavCheckedListener {
        /**
         * i is the button index 0 to 4, and checked is the state the click asked for, which has
         * not been applied to the button.
         */
        void onCheckedChanged(int i, boolean checked);
    }

    public NavView(Context context) {
        this(context, null);
    }

    public NavView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NavView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The holder has to exist before initAttrs runs, because init reaches every button through
        // it.
        viewHolder = ViewHolder.get(context, R.layout.nav_view, this);
        initAttrs(context, attrs);
    }

    /**
     * Parameters numbered 1 to 5 belong to buttons 0 to 4. Values are applied in this order:
     * texts, top icons, visibility, colour, size and padding, and the click listeners come last.
     */
    private void init(Context context,
                      String text1,
                      String text2,
                      String text3,
                      String text4,
                      String text5,
                      Drawable up1,
                      Drawable up2,
                      Drawable up3,
                      Drawable up4,
                      Drawable up5,
                      boolean visible1,
                      boolean visible2,
                      boolean visible3,
                      boolean visible4,
                      boolean visible5,
                      ColorStateList colorStateList,
                      float textSize,
                      float compoundDrawablePadding) {
        viewHolder.setText(R.id.radio_button_0, text1);
        viewHolder.setText(R.id.radio_button_1, text2);
        viewHolder.setText(R.id.radio_button_2, text3);
        viewHolder.setText(R.id.radio_button_3, text4);
        viewHolder.setText(R.id.radio_button_4, text5);

        setTopDrawable(R.id.radio_button_0, up1);
        setTopDrawable(R.id.radio_button_1, up2);
        setTopDrawable(R.id.radio_button_2, up3);
        setTopDrawable(R.id.radio_button_3, up4);
        setTopDrawable(R.id.radio_button_4, up5);

        viewHolder.setVisible(R.id.radio_button_0, visible1);
        viewHolder.setVisible(R.id.radio_button_1, visible2);
        viewHolder.setVisible(R.id.radio_button_2, visible3);
        viewHolder.setVisible(R.id.radio_button_3, visible4);
        viewHolder.setVisible(R.id.radio_button_4, visible5);

        // With no nv_text_color attribute, the buttons keep the text colour set in the layout.
        if (colorStateList != null) {
            for (int resId : resIds) {
                CheckBox checkBox = (CheckBox) viewHolder.getView(resId);
                checkBox.setTextColor(colorStateList);
            }
        }

        for (int resId : resIds) {
            CheckBox checkBox = (CheckBox) viewHolder.getView(resId);
            // getDimension already returns pixels, so the unit here is pixels rather than the sp
            // that setTextSize(float) would use.
            checkBox.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            // Padding is truncated to an int, so 1.5px becomes 1.
            checkBox.setCompoundDrawablePadding((int) compoundDrawablePadding);
        }

        // Sending all five clicks to this view lets onClick map the view id back to an index.
        viewHolder.setOnClickListener(R.id.radio_button_0, this);
        viewHolder.setOnClickListener(R.id.radio_button_1, this);
        viewHolder.setOnClickListener(R.id.radio_button_2, this);
        viewHolder.setOnClickListener(R.id.radio_button_3, this);
        viewHolder.setOnClickListener(R.id.radio_button_4, this);
    }

    private void initAttrs(Context context, AttributeSet attrs) {
        // When attrs is null, as from the one-argument constructor, every lookup below falls back
        // to its default.
        TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.NavView);
        // A missing text attribute gives a null string, and a missing icon gives a null drawable,
        // which setTopDrawable turns into no top icon.
        String text1 = attributes.getString(R.styleable.NavView_nv_text_0);
        String text2 = attributes.getString(R.styleable.NavView_nv_text_1);
        String text3 = attributes.getString(R.styleable.NavView_nv_text_2);
        String text4 = attributes.getString(R.styleable.NavView_nv_text_3);
        String text5 = attributes.getString(R.styleable.NavView_nv_text_4);
        Drawable up1 = attributes.getDrawable(R.styleable.NavView_nv_icon_0);
        Drawable up2 = attributes.getDrawable(R.styleable.NavView_nv_icon_1);
        Drawable up3 = attributes.getDrawable(R.styleable.NavView_nv_icon_2);
        Drawable up4 = attributes.getDrawable(R.styleable.NavView_nv_icon_3);
        Drawable up5 = attributes.getDrawable(R.styleable.NavView_nv_icon_4);
        // A button is shown unless its _show attribute is set to false.
        boolean visible1 = attributes.getBoolean(R.styleable.NavView_nv_icon_0_show, true);
        boolean visible2 = attributes.getBoolean(R.styleable.NavView_nv_icon_1_show, true);
        boolean visible3 = attributes.getBoolean(R.styleable.NavView_nv_icon_2_show, true);
        boolean visible4 = attributes.getBoolean(R.styleable.NavView_nv_icon_3_show, true);
        boolean visible5 = attributes.getBoolean(R.styleable.NavView_nv_icon_4_show, true);
        ColorStateList colorStateList = attributes.getColorStateList(R.styleable.NavView_nv_text_color);
        // The 10dp text size and 1dp icon padding apply only when the attribute is absent.
        float textSize = attributes.getDimension(R.styleable.NavView_nv_text_size, DensityUtils.dip2px(context, 10.0F));
        float compoundDrawablePadding = attributes.getDimension(R.styleable.NavView_nv_icon_padding, DensityUtils.dip2px(context, 1.0F));
        init(context, text1, text2, text3, text4, text5, up1, up2, up3, up4, up5, visible1, visible2, visible3, visible4, visible5, colorStateList, textSize, compoundDrawablePadding);
        // Recycled only after init has used every value, and the TypedArray must not be read after
        // this.
        attributes.recycle();
    }

    /**
     * setCompoundDrawables uses the bounds already set on each drawable, so the icon gets bounds
     * of its minimum size; a 48x48 px icon gets 0,0,48,48. A null drawable removes the top icon,
     * and the left, right and bottom icons are cleared every time.
     */
    private void setTopDrawable(int id, Drawable topDrawable) {
        CheckBox checkBox = (CheckBox) viewHolder.getView(id);
        if (topDrawable != null) {
            topDrawable.setBounds(0, 0, topDrawable.getMinimumWidth(), topDrawable.getMinimumHeight());
        }
        checkBox.setCompoundDrawables(null, topDrawable, null, null);
    }

    public boolean isBtnCheck(int index) {
        return ((CheckBox) viewHolder.getView(resIds[index])).isChecked();
    }

    public boolean isBtnEnable(int index) {
        return viewHolder.getView(resIds[index]).isEnabled();
    }

    @Override
    public void onClick(View view) {
        // CompoundButton toggles its state before it calls the click listener, so this line
        // reverts that toggle and the button's state is the same after the click as before.
        CheckBox checkBox = (CheckBox) view;
        checkBox.setChecked(!checkBox.isChecked());
        int id = view.getId();
        // Because of the revert, !isChecked() is the state the user asked for: clicking an
        // unchecked button 2 reports (2, true) while the button stays unchecked.
        if (R.id.radio_button_0 == id) {
            if (mListener != null) {
                mListener.onCheckedChanged(0, !checkBox.isChecked());
            }
        } else if (R.id.radio_button_1 == id) {
            if (mListener != null) {
                mListener.onCheckedChanged(1, !checkBox.isChecked());
            }
        } else if (R.id.radio_button_2 == id) {
            if (mListener != null) {
                mListener.onCheckedChanged(2, !checkBox.isChecked());
            }
        } else if (R.id.radio_button_3 == id) {
            if (mListener != null) {
                mListener.onCheckedChanged(3, !checkBox.isChecked());
            }
        } else if (R.id.radio_button_4 == id) {
            if (mListener != null) {
                mListener.onCheckedChanged(4, !checkBox.isChecked());
            }
        }
    }

    /**
     * Sets the states directly without going through onClick, so mListener is not notified.
     */
    public void setAllBtnCheck(boolean checked) {
        for (int resId : resIds) {
            CheckBox checkBox = (CheckBox) viewHolder.getView(resId);
            checkBox.setChecked(checked);
        }
    }

    public void setAllBtnEnabled(boolean enabled) {
        for (int resId : resIds) {
            View view = viewHolder.getView(resId);
            view.setEnabled(enabled);
        }
    }

    public void setAllBtnTextColor(ColorStateList colorStateList) {
        for (int resId : resIds) {
            CheckBox checkBox = (CheckBox) viewHolder.getView(resId);
            checkBox.setTextColor(colorStateList);
        }
    }

    /**
     * setTextSize(float) works in sp, so this replaces the pixel size from nv_text_size with 10sp,
     * or with 0, which hides the text while the icon and the button's slot remain.
     */
    public void setAllTextVisible(boolean isVisible) {
        for (int resId : resIds) {
            CheckBox checkBox = (CheckBox) viewHolder.getView(resId);
            checkBox.setTextSize(isVisible ? 10 : 0);
        }
    }

    public void setBtnCheck(int index, boolean checked) {
        CheckBox checkBox = (CheckBox) viewHolder.getView(resIds[index]);
        checkBox.setChecked(checked);
    }

    public void setBtnEnabled(int index, boolean enabled) {
        viewHolder.getView(resIds[index]).setEnabled(enabled);
    }

    /**
     * Loaded with a null theme, then given bounds the same way as the XML icons.
     */
    public void setBtnImage(int index, @DrawableRes int resId) {
        Resources resources = getResources();
        setTopDrawable(resIds[index], ResourcesCompat.getDrawable(resources, resId, null));
    }

    public void setBtnText(int index, CharSequence text) {
        viewHolder.setText(resIds[index], text);
    }

    public void setBtnTextColor(int index, ColorStateList colorStateList) {
        CheckBox checkBox = (CheckBox) viewHolder.getView(resIds[index]);
        checkBox.setTextColor(colorStateList);
    }

    /**
     * GONE rather than INVISIBLE, so a hidden button gives up its space in the bar.
     */
    public void setBtnVisible(int index, boolean isVisible) {
        viewHolder.getView(resIds[index]).setVisibility(isVisible ? VISIBLE : GONE);
    }

    public void setOnCheckedChangeListener(OnNavCheckedListener listener) {
        mListener = listener;
    }

    /**
     * Needs layout params, which exist only once the view is in a parent or has been inflated into
     * one; otherwise params is null and this throws. height is in pixels.
     */
    public void setParams(int height) {
        ViewGroup.LayoutParams params = this.getLayoutParams();
        params.height = height;
        this.setLayoutParams(params);
    }

    /**
     * Same sp-based size switch as setAllTextVisible, for one button.
     */
    public void setTextVisible(int index, boolean isVisible) {
        CheckBox checkBox = (CheckBox) viewHolder.getView(resIds[index]);
        checkBox.setTextSize(isVisible ? 10 : 0);
    }

    /**
     * The separator views bot_line and top_line are set through the same ViewHolder as the
     * buttons.
     */
    public void showBotLine(boolean isShow) {
        viewHolder.setVisible(R.id.bot_line, isShow);
    }

    public void showTopLine(boolean isShow) {
        viewHolder.setVisible(R.id.top_line, isShow);
    }
}
