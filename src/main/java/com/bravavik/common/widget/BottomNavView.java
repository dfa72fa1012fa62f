/*
 * Builds a four-tab bottom bar from a RadioGroup layout. At construction it fills each radio
 * button's text, top icon, visibility and text color from XML attributes. Every view lookup goes
 * through the ViewHolder created first in the constructor. Check changes in the group arrive at
 * onCheckedChanged, which turns the checked view id into a tab index from 0 to 3 for the
 * OnTabCheckedListener. setItemTabCheck goes the other way, from an index to a view id through
 * resIds.
 */
package com.bravavik.common.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.norbenia.projectframe.adapter.ViewHolder;
import com.bravavik.common.R;

public class BottomNavView extends LinearLayout implements RadioGroup.OnCheckedChangeListener{

    private final ViewHolder viewHolder;
    /**
     * Maps each tab index to its radio button id for setItemTabCheck; a position outside 0 to 3
     * throws ArrayIndexOutOfBoundsException.
     */
    private final int[] resIds = {R.id.radio_button_0, R.id.radio_button_1, R.id.radio_button_2, R.id.radio_button_3};
    private OnTabCheckedListener mListener;
    public BottomNavView(Context context) {
        this(context,null);
    }

    public BottomNavView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BottomNavView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The holder must exist before initAttrs runs, because every setter below looks up its
        // views through it.
        viewHolder = ViewHolder.get(context, R.layout.bottom_nav_view, this);
        initAttrs(context, attrs);
    }

    private void initAttrs(Context context, AttributeSet attrs){
        // Attributes left unset in XML give null texts, icons and color here, while the show flags
        // fall back to true.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.BottomNavView);

        // The show flags default to visible.
        init(context, a.getString(R.styleable.BottomNavView_bnv_text_0),
                a.getString(R.styleable.BottomNavView_bnv_text_1),
                a.getString(R.styleable.BottomNavView_bnv_text_2),
                a.getString(R.styleable.BottomNavView_bnv_text_3),
                a.getDrawable(R.styleable.BottomNavView_bnv_icon_0),
                a.getDrawable(R.styleable.BottomNavView_bnv_icon_1),
                a.getDrawable(R.styleable.BottomNavView_bnv_icon_2),
                a.getDrawable(R.styleable.BottomNavView_bnv_icon_3),
                a.getBoolean(R.styleable.BottomNavView_bnv_icon_0_show, true),
                a.getBoolean(R.styleable.BottomNavView_bnv_icon_1_show, true),
                a.getBoolean(R.styleable.BottomNavView_bnv_icon_2_show, true),
                a.getBoolean(R.styleable.BottomNavView_bnv_icon_3_show, true),
                a.getColorStateList(R.styleable.BottomNavView_bnv_text_color)
        );
        // Recycled only after every value has been passed to init, since a recycled TypedArray
        // must not be read again.
        a.recycle();
    }

    private void init(Context context, String text1, String text2, String text3, String text4,
                                          Drawable img1, Drawable img2, Drawable img3, Drawable img4,
                                          boolean show1, boolean show2, boolean show3, boolean show4,
                                          ColorStateList textStateColor){
        // Routes the RadioGroup's check changes to this view's onCheckedChanged, which forwards
        // them as tab indexes.
        setRGOnCheckedChangeListener(R.id.radio_layout,this);

        viewHolder.setVisible(R.id.radio_button_0, show1);
        viewHolder.setVisible(R.id.radio_button_1, show2);
        viewHolder.setVisible(R.id.radio_button_2, show3);
        viewHolder.setVisible(R.id.radio_button_3, show4);

        viewHolder.setText(R.id.radio_button_0, text1);
        viewHolder.setText(R.id.radio_button_1, text2);
        viewHolder.setText(R.id.radio_button_2, text3);
        viewHolder.setText(R.id.radio_button_3, text4);

        setTopDrawable(R.id.radio_button_0, img1);
        setTopDrawable(R.id.radio_button_1, img2);
        setTopDrawable(R.id.radio_button_2, img3);
        setTopDrawable(R.id.radio_button_3, img4);

        // Without bnv_text_color the buttons keep the text colors set in the layout.
        if (textStateColor != null) {
            textStateColor(R.id.radio_button_0,textStateColor);
            textStateColor(R.id.radio_button_1,textStateColor);
            textStateColor(R.id.radio_button_2,textStateColor);
            textStateColor(R.id.radio_button_3,textStateColor);
        }

    }

    /**
     * setCompoundDrawables draws with the drawable's own bounds, so they are set to its minimum
     * size first. A null drawable removes the top icon, and the call always clears the left, right
     * and bottom drawables.
     */
    public void setTopDrawable(int resId,Drawable img1){
        TextView radioButton1 = viewHolder.getView(resId);
        if (img1!= null) {
            img1.setBounds(0, 0, img1.getMinimumWidth(), img1.getMinimumHeight());
        }
        radioButton1.setCompoundDrawables(null,img1,null,null);
    }

    public void textStateColor(int resId,ColorStateList textStateColor){
        TextView radioButton1 = viewHolder.getView(resId);
        radioButton1.setTextColor(textStateColor);
    }

    /**
     * 设置Item选中
     * @param position item 下标
     */
    public void setItemTabCheck(int position){
        // When this changes which button is checked, the RadioGroup calls onCheckedChanged, so a
        // registered tab listener hears the same index back.
        viewHolder.setChecked(resIds[position], true);
    }

    /**
     * 是否显示提示点
     * @param isShow true 显示提示点
     */
    public void setVisDot(boolean isShow){
        viewHolder.setVisible(R.id.dot_tips,isShow);
    }

    /***
     *当选中RadioButton 1
     * @return isChecked true 当前选中 RadioButton 1
     */
    public boolean isFirstCheck(){
        // Each isXCheck method reads the checked state straight from its radio button; no selected
        // index is stored in this class.
        return ((RadioButton) viewHolder.getView(R.id.radio_button_0)).isChecked();
    }

    /***
     *当选中RadioButton 2
     * @return isChecked true 当前选中 RadioButton 2
     */
    public boolean isSecondCheck(){
        return ((RadioButton) viewHolder.getView(R.id.radio_button_1)).isChecked();
    }

    /***
     *当选中RadioButton 3
     * @return isChecked true 当前选中 RadioButton 3
     */
    public boolean isThirdCheck(){
        return ((RadioButton) viewHolder.getView(R.id.radio_button_2)).isChecked();
    }

    /***
     *当选中RadioButton 4
     * @return isChecked true 当前选中 RadioButton 4
     */
    public boolean isFourthCheck(){
        return ((RadioButton) viewHolder.getView(R.id.radio_button_3)).isChecked();
    }

    /**
     * Turns the checked view id into its tab index, for example radio_button_2 gives 2. Any other
     * id, such as -1 from a cleared group, gives no callback, and neither does a null listener.
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        if(mListener != null){
            if (R.id.radio_button_0 == checkedId){
                mListener.onCheckedChanged(0);
            }else if (R.id.radio_button_1 == checkedId){
                mListener.onCheckedChanged(1);
            }else if (R.id.radio_button_2 == checkedId){
                mListener.onCheckedChanged(2);
            }else if (R.id.radio_button_3 == checkedId){
                mListener.onCheckedChanged(3);
            }
        }
    }


    public interface OnTabCheckedListener {
        void onCheckedChanged(int position);
    }

    /**
     * 设置RadioGroup选中变化监听
     * @param resId 资源Id
     */
    public void setRGOnCheckedChangeListener(int resId, RadioGroup.OnCheckedChangeListener l) {
        // A listener passed here replaces this view's own, so passing any other listener for
        // radio_layout stops the OnTabCheckedListener callbacks.
        RadioGroup rg = viewHolder.getView(resId);
        rg.setOnCheckedChangeListener(l);
    }

    /**
     * 设置监听.
     */
    public void setOnCheckedChangeListener(OnTabCheckedListener listener){
        // Only one listener is kept: a later call replaces it, and null stops the callbacks.
        mListener = listener;
    }


}
