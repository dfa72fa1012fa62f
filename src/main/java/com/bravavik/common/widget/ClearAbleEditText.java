/*
 * An Android text field that shows a clear icon at its end while it holds text and empties itself
 * when that icon is tapped. At inflation, two styled attributes pick an input template, handed to
 * StringMatchUtils for hint, input limit and text listener, and the icon drawable.
 * StringMatchUtils calls back into reportInputContent and wrongLengthTrigger, which toggle the
 * icon and pass results on to an optional EditTextCallback. The view is its own touch listener and
 * keeps any outside listener in a field, calling it only for touches outside the icon.
 */
package com.bravavik.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;

import com.norbenia.projectframe.utils.StringMatchUtils;
import com.bravavik.common.R;

public class ClearAbleEditText extends AppCompatEditText implements View.OnTouchListener, StringMatchUtils.OnEditTextInputCallback {

    private EditTextCallback mOnEditTextCallback;
    private boolean isShowClearIcon = false;
    private Drawable mClearTextIcon;
    /**
     * Set through the overridden setOnTouchListener, so callers never replace the view's own touch
     * handling.
     */
    private View.OnTouchListener mOnTouchListener;
    /**
     * Whatever StringMatchUtils returns is kept and handed back on each later setEditText call.
     */
    private TextWatcher mTextWatcher;

    public ClearAbleEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    public ClearAbleEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        // Attributes are read by position in the styleable array: index 0 picks the icon style,
        // index 1 the input template.
        TypedArray attribute = context.obtainStyledAttributes(attrs, R.styleable.ClearAbleEditText);
        String styleStr = attribute.getString(0);
        String editTypeStr = attribute.getString(1);
        attribute.recycle();
        // A missing or empty attribute falls back to NONE, and matching ignores case, so "email"
        // selects EMAIL; any unknown value also ends in NONE.
        if (TextUtils.isEmpty(editTypeStr)) editTypeStr = "NONE";
        switch (editTypeStr.toUpperCase()) {
            case "EMAIL":
                setEditText(StringMatchUtils.EditType.EMAIL, false);
                break;
            case "PASSWORD":
                setEditText(StringMatchUtils.EditType.PASSWORD, false);
                break;
            case "VERIFICATION_CODE":
                setEditText(StringMatchUtils.EditType.VERIFICATION_CODE, false);
                break;
            case "PHONE":
                setEditText(StringMatchUtils.EditType.PHONE, false);
                break;
            case "HOME_NAME":
                setEditText(StringMatchUtils.EditType.HOME_NAME, false);
                break;
            case "ROOM_NAME":
                setEditText(StringMatchUtils.EditType.ROOM_NAME, false);
                break;
            case "NICK_NAME":
                setEditText(StringMatchUtils.EditType.NICK_NAME, false);
                break;
            case "DEVICE_NAME":
                setEditText(StringMatchUtils.EditType.DEVICE_NAME, false);
                break;
            case "SCENE_NAME":
                setEditText(StringMatchUtils.EditType.SCENE_NAME, false);
                break;
            default:
                setEditText(StringMatchUtils.EditType.NONE, false);
                break;
        }
        if (TextUtils.isEmpty(styleStr)) styleStr = "NONE";
        switch (styleStr.toUpperCase()) {
            case "BINDING":
                mClearTextIcon = ContextCompat.getDrawable(context, R.drawable.bind_phone_text_clear);
                break;
            default:
                mClearTextIcon = ContextCompat.getDrawable(context, R.drawable.text_clear);
                break;
        }
        if (mClearTextIcon != null) {
            // Both sides use the intrinsic height, so a 48-pixel-high drawable gets 48x48 bounds
            // whatever its own width.
            mClearTextIcon.setBounds(0, 0, mClearTextIcon.getIntrinsicHeight(), mClearTextIcon.getIntrinsicHeight());
        }
        // The icon starts hidden; the flag is only set afterwards, so it appears once input is
        // reported.
        setClearIconVisible(false);
        isShowClearIcon = true;
        // Calls the superclass directly because the override below only stores outside listeners.
        super.setOnTouchListener(this);
    }

    private void setClearIconVisible(boolean visible) {
        // The array is ordered start, top, end, bottom; only the end slot changes and the other
        // three drawables are kept.
        Drawable[] compoundDrawables = getCompoundDrawables();
        setCompoundDrawables(compoundDrawables[0], compoundDrawables[1], visible ? mClearTextIcon : null, compoundDrawables[3]);
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        int x = (int) motionEvent.getX();
        // Only react when the clear icon is actually shown at the end of the field
        if (mClearTextIcon.isVisible() && getCompoundDrawables()[2] == mClearTextIcon
                && x > getWidth() - getPaddingEnd() - mClearTextIcon.getIntrinsicWidth()) {
            // Every event on the icon is consumed, but text and error are cleared only when the
            // finger lifts.
            if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                setError(null);
                setText("");
            }
            return true;
        }
        // Other touches go to the outside listener; with none set this returns false and normal
        // handling proceeds.
        return mOnTouchListener != null && mOnTouchListener.onTouch(view, motionEvent);
    }

    @Override
    public void reportInputContent(String content) {
        // The icon shows only when enabled and the reported text is non-empty.
        setClearIconVisible(isShowClearIcon && content.length() > 0);
        if (mOnEditTextCallback != null)
            mOnEditTextCallback.reportInputContent(content);
    }

    //输入文本长度触发
    @Override
    public void wrongLengthTrigger(boolean isWrongLengthTrigger) {
        if (mOnEditTextCallback != null)
            mOnEditTextCallback.wrongLengthTrigger(isWrongLengthTrigger);
    }

    /**
     * 设置输入类型
     *
     * @param editType         模板类型
     * @param isCustomTextHint 是否强制刷新提示文字
     */
    public void setEditText(StringMatchUtils.EditType editType, boolean isCustomTextHint) {
        // The preset hint replaces the current one only when forced or when no hint is set.
        if (isCustomTextHint || getHint() == null || getHint().equals(""))
            setHint(StringMatchUtils.getEditTextPresetHint(editType));
        StringMatchUtils.setEditTextInputLimit(editType, this);
        mTextWatcher = StringMatchUtils.setEditTextInputListener(editType, this, mTextWatcher, this);
        // Switching templates always empties the field.
        setText("");
    }

    /**
     * 输入框内容回调
     */
    public interface EditTextCallback {
        void reportInputContent(String content);

        void wrongLengthTrigger(boolean isWrongLengthTrigger);
    }

    public void setOnEditTextCallback(EditTextCallback editTextCallback) {
        mOnEditTextCallback = editTextCallback;
    }

    /**
     * 设置是否显示删除图标
     *
     * @param showClearIcon 是否显示图标
     */
    public void setIsShowClearIcon(boolean showClearIcon) {
        isShowClearIcon = showClearIcon;
        // Hides the icon right away even when enabling; it reappears on the next reported input.
        setClearIconVisible(false);
    }

    @Override
    public void setOnTouchListener(OnTouchListener l) {
        mOnTouchListener = l;
    }
}
