/*
 * Shows four slots, each a check box with a top icon and a label, paired with a circular countdown
 * bar. A tap on either view of a slot goes to one listener with the slot index and whether its bar
 * is playing. The constructor inflates the item layout through a view holder, then reads XML
 * attributes and wires every check box and bar to this view's click handler and to onAniFinish.
 * Callers drive each slot by index 0 to 3: setCountDownTime or setCountDownProgress hide the check
 * box and show the bar, and onAniFinish or setDefault swap them back.
 */
package com.bravavik.common.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.core.content.res.ResourcesCompat;

import com.norbenia.projectframe.adapter.ViewHolder;
import com.bravavik.common.R;

public class CountDownView extends LinearLayout implements View.OnClickListener {
    private final ViewHolder viewHolder;
    /**
     * The four id arrays are parallel: position i in each holds the bar, check box, label and row
     * container of slot i. Every method that takes an index therefore expects 0 to 3, and any
     * other value throws ArrayIndexOutOfBoundsException.
     */
    private final int[] pbResId = {R.id.pb_0, R.id.pb_1, R.id.pb_2, R.id.pb_3};
    private final int[] cbResId = {R.id.cb_0, R.id.cb_1, R.id.cb_2, R.id.cb_3};
    private final int[] tvResId = {R.id.tv_0, R.id.tv_1, R.id.tv_2, R.id.tv_3};
    private final int[] llResId = {R.id.ll_0, R.id.ll_1, R.id.ll_2, R.id.ll_3};
    /**
     * Null until setListener is called; while it is null, onClick neither unchecks the check box
     * nor reports anything.
     */
    private OnItemClickListener listener;

    public CountDownView(Context context) {
        this(context, null);
    }

    public CountDownView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CountDownView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflation must come before initAttrs, which looks up the slot views through this holder.
        viewHolder = ViewHolder.get(context, R.layout.count_down_item, this);
        initAttrs(context, attrs);
    }

    /**
     * The context parameter is not read here. A null drawable clears that slot's top icon, and a
     * null color list keeps the layout's own text colors.
     */
    private void init(Context context, Drawable check0, Drawable check1, Drawable check2, Drawable check3
            , String text0, String text1, String text2, String text3, ColorStateList textColor, boolean visibForth) {
        setTopDrawable(R.id.cb_0, check0);
        setTopDrawable(R.id.cb_1, check1);
        setTopDrawable(R.id.cb_2, check2);
        setTopDrawable(R.id.cb_3, check3);
        viewHolder.setText(R.id.tv_0, text0);
        viewHolder.setText(R.id.tv_1, text1);
        viewHolder.setText(R.id.tv_2, text2);
        viewHolder.setText(R.id.tv_3, text3);
        if(null != textColor) {
            setTextStateColor(R.id.tv_0, textColor);
            setTextStateColor(R.id.tv_1, textColor);
            setTextStateColor(R.id.tv_2, textColor);
            setTextStateColor(R.id.tv_3, textColor);
        }
        // Passing the negation hides the fourth row when the attribute asks for it not to show.
        viewHolder.setInVisible(R.id.ll_3, !visibForth);
        // add listener
        viewHolder.setOnClickListener(R.id.cb_0, this);
        viewHolder.setOnClickListener(R.id.cb_1, this);
        viewHolder.setOnClickListener(R.id.cb_2, this);
        viewHolder.setOnClickListener(R.id.cb_3, this);
        viewHolder.setOnClickListener(R.id.pb_0, this);
        viewHolder.setOnClickListener(R.id.pb_1, this);
        viewHolder.setOnClickListener(R.id.pb_2, this);
        viewHolder.setOnClickListener(R.id.pb_3, this);
        ((TimeCircleProgressBar) viewHolder.getView(pbResId[0])).setListener(this::onAniFinish);
        ((TimeCircleProgressBar) viewHolder.getView(pbResId[1])).setListener(this::onAniFinish);
        ((TimeCircleProgressBar) viewHolder.getView(pbResId[2])).setListener(this::onAniFinish);
        ((TimeCircleProgressBar) viewHolder.getView(pbResId[3])).setListener(this::onAniFinish);
    }

    private void initAttrs(Context context, AttributeSet attrs) {
        // The fourth slot is visible unless cd_icon_3_show is false.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CountDownView);
        init(context, typedArray.getDrawable(R.styleable.CountDownView_cd_icon_0)
                , typedArray.getDrawable(R.styleable.CountDownView_cd_icon_1)
                , typedArray.getDrawable(R.styleable.CountDownView_cd_icon_2)
                , typedArray.getDrawable(R.styleable.CountDownView_cd_icon_3)
                , typedArray.getString(R.styleable.CountDownView_cd_text_0)
                , typedArray.getString(R.styleable.CountDownView_cd_text_1)
                , typedArray.getString(R.styleable.CountDownView_cd_text_2)
                , typedArray.getString(R.styleable.CountDownView_cd_text_3)
                , typedArray.getColorStateList(R.styleable.CountDownView_cd_text_color)
                , typedArray.getBoolean(R.styleable.CountDownView_cd_icon_3_show, true));
        // Recycled only after every value has been read, since a TypedArray must not be read after
        // recycle.
        typedArray.recycle();
    }

    /**
     * Hides the view it is given, then shows the check box of the matching slot; a view whose id
     * is not a bar id is only hidden.
     */
    private void onAniFinish(View view) {
        int viewId = view.getId();
        viewHolder.setVisible(viewId, false);
        if(viewId == pbResId[0]) {
            viewHolder.setVisible(cbResId[0], true);
        }else if(viewId == pbResId[1]) {
            viewHolder.setVisible(cbResId[1], true);
        }else if(viewId == pbResId[2]) {
            viewHolder.setVisible(cbResId[2], true);
        }else if(viewId == pbResId[3]) {
            viewHolder.setVisible(cbResId[3], true);
        }
    }

    /**
     * Both queries cast the slot view, so they rely on the layout holding a CheckBox and a
     * TimeCircleProgressBar at these ids.
     */
    public boolean isCheck(int index) {
        return ((CheckBox) viewHolder.getView(cbResId[index])).isChecked();
    }

    public boolean isPlaying(int index) {
        return ((TimeCircleProgressBar) viewHolder.getView(pbResId[index])).isPlaying();
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        // A tap on a slot's bar and a tap on its check box are handled the same way. The check box
        // is reset to unchecked before the listener runs, and the second argument is read from the
        // bar at tap time, e.g. tapping slot 2 while its bar is playing gives onItemClick(2,
        // true).
        if (viewId == pbResId[0] || viewId == cbResId[0]) {
            if (null != listener) {
                viewHolder.setChecked(cbResId[0], false);
                listener.onItemClick(0, isPlaying(0));
            }
        } else if (viewId == pbResId[1] || viewId == cbResId[1]) {
            if (null != listener) {
                viewHolder.setChecked(cbResId[1], false);
                listener.onItemClick(1, isPlaying(1));
            }
        } else if (viewId == pbResId[2] || viewId == cbResId[2]) {
            if (null != listener) {
                viewHolder.setChecked(cbResId[2], false);
                listener.onItemClick(2, isPlaying(2));
            }
        } else if (viewId == pbResId[3] || viewId == cbResId[3]) {
            if (null != listener) {
                viewHolder.setChecked(cbResId[3], false);
                listener.onItemClick(3, isPlaying(3));
            }
        }
    }

    public void setCheck(int index, boolean isCheck) {
        ((CheckBox) viewHolder.getView(cbResId[index])).setChecked(isCheck);
    }

    /**
     * Shows a countdown resumed partway: with total 60 and curr 20 the bar gets max 60, remaining
     * time 40 and progress 20. The check box is set to GONE, so the slot shows only the bar.
     */
    public void setCountDownProgress(int index, int total, int curr) {
        viewHolder.getView(cbResId[index]).setVisibility(View.GONE);
        TimeCircleProgressBar progressBar = viewHolder.getView(pbResId[index]);
        progressBar.setVisibility(View.VISIBLE);
        progressBar.setMaxProgress(total);
        progressBar.setTime(total - curr);
        progressBar.setProgress(curr);
    }

    /**
     * Starts a fresh countdown: time 30 gives max 30, remaining time 30 and progress 0.
     */
    public void setCountDownTime(int index, int time) {
        viewHolder.getView(cbResId[index]).setVisibility(View.GONE);
        TimeCircleProgressBar progressBar = viewHolder.getView(pbResId[index]);
        progressBar.setVisibility(View.VISIBLE);
        progressBar.setMaxProgress(time);
        progressBar.setTime(time);
        progressBar.setProgress(0);
    }

    /**
     * Pauses the bar before hiding it, then shows the check box unchecked, which returns the slot
     * to its idle look.
     */
    public void setDefault(int index) {
        ((TimeCircleProgressBar) viewHolder.getView(pbResId[index])).onPause();
        viewHolder.setVisible(pbResId[index], false);
        viewHolder.setChecked(cbResId[index], false);
        viewHolder.setVisible(cbResId[index], true);
    }

    /**
     * Loads the resource with no theme and places it as the check box's top icon at its minimum
     * size.
     */
    public void setImage(int index, @DrawableRes int resId) {
        setTopDrawable(cbResId[index], ResourcesCompat.getDrawable(getResources(), resId, null));
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public void setText(int index, CharSequence text) {
        viewHolder.setText(tvResId[index], text);
    }

    /**
     * Takes a view id, not a slot index; init passes the label ids.
     */
    public void setTextStateColor(int viewId, ColorStateList textColorRes) {
        TextView textView = viewHolder.getView(viewId);
        textView.setTextColor(textColorRes);
    }

    /**
     * setCompoundDrawables uses bounds as given, so the drawable is sized to its minimum width and
     * height first, e.g. a 48 by 48 icon gets bounds 0,0,48,48. A null drawable removes the top
     * icon.
     */
    public void setTopDrawable(int viewId, Drawable drawable) {
        TextView textView = viewHolder.getView(viewId);
        if (null != drawable) {
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        }
        textView.setCompoundDrawables(null, drawable, null, null);
    }

    /**
     * Toggles a whole slot row; GONE also frees the row's space.
     */
    public void setVisib(int index, boolean isVisib) {
        viewHolder.getView(llResId[index]).setVisibility(isVisib ? VISIBLE : GONE);
    }

    /**
     * index is 0 to 3, and isPlaying is the bar's state at the moment of the tap.
     */
    public interface OnItemClickListener {
        void onItemClick(int index, boolean isPlaying);
    }

}
