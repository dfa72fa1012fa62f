/*
 * Shows a horizontally scrolling row of CheckBoxes, each with an icon above its text, inside a
 * CardView. Callers first add entries with the insert methods, then call refreshScrollNavView.
 * That call creates one CheckBox per entry, in list order, and flags the row so the next onLayout
 * sizes each box from the measured scroll view width. The per-box methods look up the view id
 * stored in each entry and do nothing for ids not in the list. Taps go to onClick, which reports
 * to the check listener; long-click boxes also pass their touches through a separate touch
 * listener.
 */
package com.bravavik.common.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import com.norbenia.projectframe.adapter.ViewHolder;
import com.norbenia.projectframe.utils.LogAppUtils;
import com.norbenia.projectframe.utils.ResultUtils;
import com.bravavik.common.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 多Check可扩展的滑动导航栏
 */
public class ScrollNavView extends CardView implements View.OnClickListener {

    /**
     * Map keys for each entry in checkBoxDatas. The string of KEY_IS_LONG_CLICK_TYPE is also used
     * as the tag value that marks long-click boxes.
     */
    private final String KEY_VIEW_ID = "view_id";
    private final String KEY_TEXT = "text";
    private final String KEY_PIC_ID = "pic_id";
    private final String KEY_IS_LONG_CLICK_TYPE = "is_long_click";
    private float barHeight;

    /**
     * Held in pixels, so it is applied with COMPLEX_UNIT_PX and not scaled a second time.
     */
    private float textSize;

    private float textPaddingPic;

    private ColorStateList cslText;

    private ColorStateList cslBottom;

    private ColorStateList cslBottomIndicator;

    private HorizontalScrollView svNavView;

    private LinearLayout llNavView;

    /**
     * Both widths are re-read on every onLayout and stay 0 until the first layout pass.
     */
    private int svNavViewWidth;

    private int llNavViewWidth;

    private OnCheckedChangeListener checkListener;

    /**
     * One map per box, in display order. Lookups stop at the first entry whose view id matches, so
     * with duplicate ids only the first entry is ever found.
     */
    private final List<Map<String, Object>> checkBoxDatas = new ArrayList<>();

    private final Context mContext;

    private final ViewHolder viewHolder;

    /**
     * Set by refreshScrollNavView when it has created boxes, and cleared by the next onLayout once
     * it has resized them.
     */
    private boolean needRefreshCheckBox;

    private LongClickListener longClickListener;

    public ScrollNavView(Context context) {
        this(context, null);
    }

    public ScrollNavView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScrollNavView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        viewHolder = ViewHolder.get(context, R.layout.scroll_nav_view, this);
        initAttrs(attrs);
        initView();
    }

    /**
     * The cast truncates toward zero: 10dp at density 2.75 is 27.5, which becomes 27.
     */
    private int dp2px(float dpValue) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue, getResources().getDisplayMetrics());
    }

    private int sp2px(float spValue) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, spValue, getResources().getDisplayMetrics());
    }

    private void initAttrs(AttributeSet attrs) {
        TypedArray typedArray = mContext.obtainStyledAttributes(attrs, R.styleable.ScrollNavView);
        barHeight = typedArray.getDimension(R.styleable.ScrollNavView_nav_height, -1);
        // getDimension returns pixels, so the defaults are converted to pixels too, keeping both
        // cases in the same unit.
        textSize = typedArray.getDimension(R.styleable.ScrollNavView_nav_text_size, sp2px(10));
        textPaddingPic = typedArray.getDimension(R.styleable.ScrollNavView_nav_text_padding_pic, dp2px(10));
        cslText = typedArray.getColorStateList(R.styleable.ScrollNavView_nav_text_color);
        cslBottom = typedArray.getColorStateList(R.styleable.ScrollNavView_nav_bottom_bg);
        cslBottomIndicator = typedArray.getColorStateList(R.styleable.ScrollNavView_nav_bottom_indicator);
        typedArray.recycle();

        // Used when nav_text_color is not set in the layout attributes.
        if (cslText == null)
            cslText = mContext.getColorStateList(R.color.color_333333);
    }

    private void initView() {
        svNavView = (HorizontalScrollView) viewHolder.getView(R.id.sv_scroll_view);
        llNavView = (LinearLayout) viewHolder.getView(R.id.ll_scroll_view);
        svNavView.setHorizontalScrollBarEnabled(false);
    }

    /**
     * Compares raw screen coordinates with the view's on-screen rectangle. A view at screen
     * (100,200) sized 50x40 gives the rect 100..150 by 200..240, so a raw point (160,210) falls
     * outside it. Rect.contains excludes the right and bottom edges.
     */
    private boolean pointInView(View v, float x, float y) {
        if (v == null)
            return false;
        int[] l = new int[2];
        v.getLocationOnScreen(l);
        int left = l[0],
                top = l[1],
                right = left + v.getWidth(),
                bottom = top + v.getHeight();
        Rect rect = new Rect(left, top, right, bottom);
        LogAppUtils.logI("ScrollNavView", "x:" + left + " y:" + top);
        return rect.contains((int) x, (int) y);
    }

    /**
     * Does nothing without a listener. DOWN returns the listener's result, and true consumes the
     * gesture. If it returns false, the CheckBox's own touch handling still runs, so a tap can
     * reach onClick.
     */
    private final OnTouchListener longOnTouchListener = (v, event) -> {
        if (longClickListener == null)
            return false;
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            return longClickListener.onLongClickDown();
        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
            // Stops ancestors such as the HorizontalScrollView from taking over the gesture while
            // a long press is in progress. A MOVE that stays inside the view falls through and
            // returns false.
            v.getParent().requestDisallowInterceptTouchEvent(true);
            if (!pointInView(v, event.getRawX(), event.getRawY())) {
                LogAppUtils.logI("ScrollNavView", "不在范围内。");
                return longClickListener.onLongClickCancel();
            }
        }
        // This is a separate if and not part of the chain above: it releases the parent intercept
        // lock and cancels the press on finger up or system cancel.
        if (event.getAction() == MotionEvent.ACTION_UP
                || event.getAction() == MotionEvent.ACTION_CANCEL) {
            v.getParent().requestDisallowInterceptTouchEvent(false);
            return longClickListener.onLongClickCancel();
        }
        return false;
    };

    /**
     * 添加 CheckBox 数据
     *
     * @param viewID   该View的id 也用来当标志位
     * @param text     显示的文字
     * @param drawable 显示的图标
     */
    public ScrollNavView insertCheckBox(int viewID, String text, int drawable) {
        // Only the data is stored; no CheckBox exists until refreshScrollNavView runs, and the
        // same id may be added more than once.
        Map<String, Object> map = new ArrayMap<>();
        map.put(KEY_VIEW_ID, viewID);
        map.put(KEY_TEXT, text);
        map.put(KEY_PIC_ID, drawable);
        map.put(KEY_IS_LONG_CLICK_TYPE, false);
        checkBoxDatas.add(map);
        return this;
    }

    /**
     * 添加 CheckBox 数据 且是长按类型
     * {@link ScrollNavView#insertCheckBox(int, String, int)}
     */
    public ScrollNavView insertLongClickCheckBox(int viewID, String text, int drawable) {
        Map<String, Object> map = new ArrayMap<>();
        map.put(KEY_VIEW_ID, viewID);
        map.put(KEY_TEXT, text);
        map.put(KEY_PIC_ID, drawable);
        map.put(KEY_IS_LONG_CLICK_TYPE, true);
        checkBoxDatas.add(map);
        return this;
    }

    /**
     * 获取该CheckBox是否选中
     */
    public boolean isCheckBoxChecked(int viewID) {
        // The id must be in the data list before the view is looked up, so unknown ids return
        // false.
        boolean isContain = false;
        for (Map<String, Object> map : checkBoxDatas) {
            if (viewID == ResultUtils.getIntFromResult(map, KEY_VIEW_ID)) {
                isContain = true;
                break;
            }
        }

        if (!isContain)
            return false;

        return ((CheckBox) viewHolder.getView(viewID)).isChecked();
    }

    /**
     * 获取该CheckBox是否存在于当前View
     */
    public boolean isContainCheckBox(int viewID) {
        boolean isContain = false;
        for (Map<String, Object> map : checkBoxDatas) {
            if (viewID == ResultUtils.getIntFromResult(map, KEY_VIEW_ID)) {
                isContain = true;
                break;
            }
        }
        return isContain;
    }

    @Override
    public void onClick(View v) {
        // The cast holds because this listener is only registered on CheckBoxes created in
        // refreshScrollNavView.
        CheckBox checkBox = (CheckBox) v;
        LogAppUtils.logI("ScrollNavView", "onClick " + checkBox.isChecked());
        // Long-click boxes are unchecked again right away and never reach checkListener, so a tap
        // cannot leave them checked.
        if (checkBox.getTag(R.id.scroll_nav_view_long_click) != null
                && checkBox.getTag(R.id.scroll_nav_view_long_click).equals(KEY_IS_LONG_CLICK_TYPE)) {
            checkBox.setChecked(false);
            LogAppUtils.logI("ScrollNavView", "setChecked " + checkBox.isChecked());
            return;
        }
        if (checkListener != null)
            checkListener.onCheckedChanged(v.getId(), checkBox.isChecked());
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        svNavViewWidth = svNavView.getWidth();
        llNavViewWidth = llNavView.getWidth();

        // Width is only reapplied once after each refresh, not on every layout pass.
        if (!needRefreshCheckBox)
            return;
        needRefreshCheckBox = false;

        int checkBoxCount = checkBoxDatas.size();
        // Up to four boxes share the full width; beyond four, each is a quarter minus 10dp, so the
        // row scrolls. For example, width 1080 with 3 boxes gives 360 each; with 6 boxes it gives
        // 270 minus dp2px(10). The list is non-empty here because refreshScrollNavView clears
        // needRefreshCheckBox when there is no data.
        int checkBoxWidth = checkBoxCount <= 4 ? svNavViewWidth / checkBoxCount : svNavViewWidth / 4 - dp2px(10);

        for (Map<String, Object> map : checkBoxDatas) {
            CheckBox checkBox = (CheckBox) viewHolder.getView(ResultUtils.getIntFromResult(map, KEY_VIEW_ID));
            ViewGroup.LayoutParams checkBoxLayoutParams = checkBox.getLayoutParams();
            checkBoxLayoutParams.width = checkBoxWidth;
            checkBox.setLayoutParams(checkBoxLayoutParams);
        }
        // Redraws the card after the widths have been set.
        invalidate();
    }

    /**
     * 刷新 View
     */
    public void refreshScrollNavView() {
        // Clearing first means each call rebuilds the row from checkBoxDatas instead of appending
        // to it.
        llNavView.removeAllViews();
        needRefreshCheckBox = false;
        // With no data the row stays empty and the resize flag stays false, which keeps onLayout
        // from dividing by zero.
        if (checkBoxDatas.isEmpty())
            return;
        needRefreshCheckBox = true;

        for (Map<String, Object> map : checkBoxDatas) {
            CheckBox checkBox = new CheckBox(mContext);
            checkBox.setId(ResultUtils.getIntFromResult(map, KEY_VIEW_ID));
            checkBox.setButtonDrawable(null);
            checkBox.setBackgroundColor(mContext.getColor(R.color.transparent));

            int checkBoxCount = checkBoxDatas.size();
            // Uses the width cached at the last layout. Before the first layout this is 0, so
            // boxes start at width 0 until onLayout applies the real width because
            // needRefreshCheckBox is set.
            int checkBoxWidth = checkBoxCount <= 4 ? svNavViewWidth / checkBoxCount : svNavViewWidth / 4 - dp2px(10);
            ViewGroup.LayoutParams checkBoxLayoutParams = new ViewGroup.LayoutParams(checkBoxWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
            checkBox.setLayoutParams(checkBoxLayoutParams);

            checkBox.setPadding(0, dp2px(10), 0, dp2px(10));
            checkBox.setGravity(Gravity.CENTER_HORIZONTAL);
            checkBox.setText(ResultUtils.getStringFromResult(map, KEY_TEXT));
            checkBox.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            checkBox.setTextColor(cslText);

            // The drawable gets explicit bounds from its minimum size because setCompoundDrawables
            // draws using the bounds already set on it.
            Drawable drawable = ContextCompat.getDrawable(mContext, ResultUtils.getIntFromResult(map, KEY_PIC_ID));
            if (drawable != null) {
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            }
            checkBox.setCompoundDrawables(null, drawable, null, null);
            checkBox.setCompoundDrawablePadding((int) textPaddingPic);
            // Long-click entries get the tag that onClick checks, plus the touch listener.
            if (ResultUtils.getBooleanFromResult(map, KEY_IS_LONG_CLICK_TYPE)) {
                checkBox.setTag(R.id.scroll_nav_view_long_click, KEY_IS_LONG_CLICK_TYPE);
                checkBox.setOnTouchListener(longOnTouchListener);
            } else
                checkBox.setOnClickListener(this);

            // Every box, long-click or not, ends up with this click listener; for long-click
            // boxes, onClick only unchecks them.
            checkBox.setOnClickListener(this);
            llNavView.addView(checkBox);
        }
    }

    /**
     * 移除所有数据
     */
    public void removeAllCheckBox() {
        // Refreshing with empty data removes every existing CheckBox from the row.
        checkBoxDatas.clear();
        refreshScrollNavView();
    }

    /**
     * 移除用ViewID为标志的数据
     */
    public ScrollNavView removeCheckBox(int viewID) {
        // Removes only the first matching entry from the data; the CheckBox already in the row
        // stays until refreshScrollNavView runs.
        Map<String, Object> viewData = null;
        for (Map<String, Object> map : checkBoxDatas)
            if (viewID == ResultUtils.getIntFromResult(map, KEY_VIEW_ID)) {
                viewData = map;
                break;
            }
        if (viewData == null)
            return this;
        checkBoxDatas.remove(viewData);
        return this;
    }

    /**
     * 替换CheckBox
     *
     * @param viewID   被替换的CheckBox
     * @param text     新文字
     * @param drawable 新图标
     */
    public ScrollNavView replaceCheckBox(int viewID, String text, int drawable) {
        Map<String, Object> viewData = null;
        for (Map<String, Object> map : checkBoxDatas)
            if (viewID == ResultUtils.getIntFromResult(map, KEY_VIEW_ID)) {
                viewData = map;
                break;
            }
        if (viewData == null)
            return this;
        // An empty or null text, or a drawable of -1, keeps the old value. The changes appear only
        // after refreshScrollNavView.
        if (!TextUtils.isEmpty(text))
            viewData.put(KEY_TEXT, text);
        if (drawable != -1)
            viewData.put(KEY_PIC_ID, drawable);

        return this;
    }

    /**
     * 设置所有Box是否选中
     */
    public void setAllCheckBoxCheck(boolean check) {
        if (checkBoxDatas.isEmpty())
            return;
        for (Map<String, Object> map : checkBoxDatas) {
            int viewID = ResultUtils.getIntFromResult(map, KEY_VIEW_ID);
            ((CheckBox) viewHolder.getView(viewID)).setChecked(check);
            LogAppUtils.logI("ScrollNavView", "setAllCheckBoxCheck viewID: " + viewID + " " + ((CheckBox) viewHolder.getView(viewID)).isChecked());
        }
    }

    /**
     * 设置所有Box是否可点击
     */
    public void setAllCheckBoxEnable(boolean isEnable) {
        if (checkBoxDatas.isEmpty())
            return;
        for (Map<String, Object> map : checkBoxDatas) {
            viewHolder.getView(ResultUtils.getIntFromResult(map, KEY_VIEW_ID)).setEnabled(isEnable);
        }
    }

    /**
     * 设置所有Box可见性
     */
    public void setAllCheckBoxVisibility(int visibility) {
        // Unlike the enable and check variants this has no empty-list guard, but looping over an
        // empty list does nothing anyway.
        for (Map<String, Object> map : checkBoxDatas) {
            viewHolder.getView(ResultUtils.getIntFromResult(map, KEY_VIEW_ID)).setVisibility(visibility);
        }
    }

    /**
     * 设置该Box是否可点击
     */
    public void setCheckBoxEnable(int viewID, boolean isEnable) {
        boolean isContainsViewID = false;
        for (Map<String, Object> map : checkBoxDatas) {
            int id = ResultUtils.getIntFromResult(map, KEY_VIEW_ID);
            if (viewID == id) {
                isContainsViewID = true;
                break;
            }
        }
        if (!isContainsViewID)
            return;
        // Disabling a box stops it from taking clicks, so onClick and checkListener stay silent
        // for it.
        viewHolder.getView(viewID).setEnabled(isEnable);
    }

    /**
     * 设置该Box是否选中
     */
    public void setCheckBoxCheck(int viewID, boolean isCheck) {
        boolean isContainsViewID = false;
        for (Map<String, Object> map : checkBoxDatas) {
            int id = ResultUtils.getIntFromResult(map, KEY_VIEW_ID);
            if (viewID == id) {
                isContainsViewID = true;
                break;
            }
        }
        if (!isContainsViewID)
            return;
        ((CheckBox) viewHolder.getView(viewID)).setChecked(isCheck);
        LogAppUtils.logI("ScrollNavView", "setCheckBoxCheck " + ((CheckBox) viewHolder.getView(viewID)).isChecked());
    }

    /**
     * 设置该Box可见性
     */
    public ScrollNavView setCheckBoxVisibility(int viewID, int visibility) {
        boolean isContainsViewID = false;
        for (Map<String, Object> map : checkBoxDatas) {
            int id = ResultUtils.getIntFromResult(map, KEY_VIEW_ID);
            if (viewID == id) {
                isContainsViewID = true;
                break;
            }
        }
        if (!isContainsViewID)
            return this;
        viewHolder.getView(viewID).setVisibility(visibility);
        return this;
    }

    public void setLongClickListener(LongClickListener longClickListener) {
        this.longClickListener = longClickListener;
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener onCheckedChangeListener) {
        checkListener = onCheckedChangeListener;
    }

    /**
     * getLayoutParams is null until the view has layout params, for example after it is added to a
     * parent, so call this only after that. The height is in pixels.
     */
    public void setStrictHeight(int height) {
        ViewGroup.LayoutParams layoutParams = getLayoutParams();
        layoutParams.height = height;
        setLayoutParams(layoutParams);
    }

    /**
     * Called from onClick with the box's view id and its checked state after the tap; long-click
     * boxes never trigger it.
     */
    public interface OnCheckedChangeListener {
        /**
         * @param viewID    哪个选项
         * @param isChecked 是否选中
         */
        void onCheckedChanged(int viewID, boolean isChecked);
    }

    /**
     * Both methods return true to consume the current touch event. onLongClickCancel fires on
     * finger up, on cancel, and when a move leaves the view's bounds.
     */
    public interface LongClickListener {
        /**
         * 调用返回true消耗事件
         */
        boolean onLongClickCancel();

        /**
         * 同上
         */
        boolean onLongClickDown();
    }

}
