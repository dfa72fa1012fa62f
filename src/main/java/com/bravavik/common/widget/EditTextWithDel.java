/*
 * Provides an input box with a fixed leading icon and a trailing clear icon that shows only while
 * the box holds text. The constructors call init, which loads both icons and attaches a text
 * watcher; each text change then calls setDrawable to show or hide the clear icon. Releasing a
 * touch inside the clear icon empties the text, and releasing the back key is reported before the
 * input method handles it. Both events go to the one ContentListener given through
 * setContentListener, which stays null until then.
 */
package com.bravavik.common.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import com.bravavik.common.R;

public class EditTextWithDel extends AppCompatEditText implements
        View.OnFocusChangeListener {
    private static final String TAG = "EditTextWithDel";

    private Drawable imgAble;
    private Drawable imgEnsable;
    private final Context mContext;
    private boolean hasFoucs;

    ContentListener mContentListener;

    public void setContentListener(ContentListener listener) {
        this.mContentListener = listener;
    }

    public EditTextWithDel(Context context) {
        super(context);
        mContext = context;
        init();
    }

    public EditTextWithDel(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init();
    }

    public EditTextWithDel(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, R.attr.editTextStyle);
        mContext = context;
        init();
    }

    private void init() {
        imgEnsable = ContextCompat.getDrawable(mContext, R.drawable.mall_icon_search);
        // Index 2 is the right drawable, so a right icon set in the layout is used before the
        // default close icon.
        imgAble = getCompoundDrawables()[2];
        if (imgAble == null) {
            imgAble = ResourcesCompat.getDrawable(getResources(), R.drawable.nav_btn_close_b_h, null);
        }
        // Bounds are set here because setClearIconVisible uses setCompoundDrawables, which draws
        // with the existing bounds; the intrinsic-bounds setter used in setDrawable sets them
        // itself.
        imgAble.setBounds(0, 0, imgAble.getIntrinsicWidth(), imgAble.getIntrinsicHeight());
        // 默认设置隐藏图标
        setDrawable();
        // 设置输入框里面内容发生改变的监听
        addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                setDrawable();
            }
        });
    }

    /**
     * When the text is empty, the listener's delete is called and only the leading icon is shown;
     * otherwise the clear icon is added on the right. During construction the listener is still
     * null, so the first call only sets the icons.
     */
    private void setDrawable() {
        if (length() < 1) {
            if (mContentListener != null)
                mContentListener.delete();
            setCompoundDrawablesWithIntrinsicBounds(imgEnsable, null, null, null);
        } else
            setCompoundDrawablesWithIntrinsicBounds(imgEnsable, null, imgAble, null);
    }

    @Override
    protected void finalize() throws Throwable {
        super.finalize();
    }

    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        // Only the up event is passed on, so one back press reaches onBackPressed once.
        // Returning false keeps normal handling, such as closing the keyboard.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            if (null != mContentListener) {
                mContentListener.onBackPressed();
            }
        }

        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (imgAble != null) {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                if (event.getAction() == MotionEvent.ACTION_UP
                        && getCompoundDrawables()[2] != null) {

                    int x = (int) event.getX();
                    int y = (int) event.getY();

                    int height = getCompoundDrawables()[2].getBounds()
                            .height();
                    // The hit area is the end padding column that holds the icon, between
                    // getWidth() minus the total end padding and getWidth() minus the plain end
                    // padding, and vertically the icon's height centred in the view. For example,
                    // a 120 px view with a 48 px icon gives a distance of 36, so y must fall
                    // strictly between 36 and 84.
                    int distance = (getHeight() - height) / 2;
                    boolean isInnerWidth = (x > (getWidth()
                            - getTotalPaddingEnd()) && x < (getWidth()
                            - getPaddingEnd()));
                    boolean isInnerHeight = (y > distance && y < (distance + height));
                    if (isInnerWidth && isInnerHeight) {
                        this.setText("");
                        if (null != mContentListener)
                            mContentListener.delete();
                    }
                }
            }
        }
        return super.onTouchEvent(event);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
    }

    /**
     * 设置删除图片
     */
    protected void setClearIconVisible(boolean visible) {
        // Keeps the left, top and bottom drawables and swaps only the right one; hiding lasts
        // until the next text change runs setDrawable.
        Drawable rightDrawable = visible ? imgAble : null;
        setCompoundDrawables(getCompoundDrawables()[0],
                getCompoundDrawables()[1], rightDrawable,
                getCompoundDrawables()[3]);
    }

    /**
     * delete runs whenever a change leaves the text empty or the clear icon is tapped;
     * onBackPressed runs when the back key is released.
     */
    public interface ContentListener {
        void delete();

        void onBackPressed();
    }
}
