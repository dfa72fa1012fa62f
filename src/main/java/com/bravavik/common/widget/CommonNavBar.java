/*
 * Builds a reusable navigation bar from one layout with a title, two image buttons and two text
 * buttons on each side, and forwards clicks on any button to a single listener as a NavBarButton
 * value. Every constructor runs init, which wires all eight buttons to onClick. A screen then
 * usually calls one preset method (setDefaultIcon, setWhiteIcon or setWhiteIconEnableType), which
 * resets colours and visibility through setDefault or setDefaultWhite and then shows only what its
 * arguments ask for. The single-slot setters can then adjust one button at a time. All view access
 * goes through the ViewHolder created in init, which getViewHolder also hands out.
 */
package com.bravavik.common.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norbenia.projectframe.adapter.ViewHolder;
import com.bravavik.common.R;
import com.bravavik.common.utils.StringUtils;

public class CommonNavBar extends RelativeLayout implements View.OnClickListener {

    /**
     * Created in init by every constructor, so no other member checks it for null.
     */
    private ViewHolder viewHolder;
    /**
     * The only receiver of button clicks; while it is null, onClick drops every click.
     */
    private OnNavBarClickListener onNavBarClick;

    public CommonNavBar(Context context) {
        super(context);
        init(context);
    }

    public CommonNavBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CommonNavBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    /**
     * Runs from each constructor, so the layout and all eight click registrations exist before any
     * setter runs; the title view gets no listener, so taps on it never reach onClick.
     */
    private void init(final Context context) {
        viewHolder = ViewHolder.get(context, R.layout.layout_nav_bar, this);
        viewHolder.setOnClickListener(R.id.NavBar_LeftFirst, this);
        viewHolder.setOnClickListener(R.id.NavBar_LeftSecond, this);
        viewHolder.setOnClickListener(R.id.NavBar_RightFirst, this);
        viewHolder.setOnClickListener(R.id.NavBar_RightSecond, this);
        viewHolder.setOnClickListener(R.id.NavBar_LeftText, this);
        viewHolder.setOnClickListener(R.id.NavBar_LeftSecText, this);
        viewHolder.setOnClickListener(R.id.NavBar_RightText, this);
        viewHolder.setOnClickListener(R.id.NavBar_RightSecText, this);
    }

    /**
     * Resets the background to transparent and hides both image buttons on each side plus the
     * first text button on each side. The two second text buttons keep whatever visibility they
     * had, so a caller that used setLeftSecText or setRightSecText must clear them itself.
     */
    private void setDefault() {
        setBG(R.color.transparent);
        //Title
        setTitleColor(R.color.app_main_text_color);
        //左右按钮文字颜色
        setLeftRightTextColor(android.R.color.white);
        //左右按钮
        viewHolder.setVisible(R.id.NavBar_LeftFirst, false);
        viewHolder.setVisible(R.id.NavBar_LeftSecond, false);
        viewHolder.setVisible(R.id.NavBar_RightFirst, false);
        viewHolder.setVisible(R.id.NavBar_RightSecond, false);

        viewHolder.setVisible(R.id.NavBar_LeftText, false);
        viewHolder.setVisible(R.id.NavBar_RightText, false);
    }

    /**
     * Runs setDefault, then sets the background and title colour again and replaces the white
     * button text colour with the main text colour.
     */
    private void setDefaultWhite() {
        setDefault();
        setBG(R.color.transparent);
        setTitleColor(R.color.app_main_text_color);
        setLeftRightTextColor(R.color.app_main_text_color);
    }

    /**
     * Reads the text even when the view is hidden; after setRightText(null) it still returns the
     * last non-empty text that was shown, because hiding does not clear the text.
     */
    public String getRightText() {
        return viewHolder.getText(R.id.NavBar_RightText).toString();
    }

    public ViewHolder getViewHolder() {
        return viewHolder;
    }

    /**
     * Maps the clicked view id to its NavBarButton and forwards it; each branch checks the
     * listener on its own, and any other id falls through with no call.
     */
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.NavBar_LeftFirst) {
            if (onNavBarClick != null) {
                onNavBarClick.onNavBarClick(NavBarButton.LEFT_FIRST);
            }
        } else if (view.getId() == R.id.NavBar_LeftSecond) {
            if (onNavBarClick != null) {
                onNavBarClick.onNavBarClick(NavBarButton.LEFT_SECOND);
            }
        } else if (view.getId() == R.id.NavBar_RightFirst) {
            if (onNavBarClick != null) {
                onNavBarClick.onNavBarClick(NavBarButton.RIGHT_FIRST);
            }
        } else if (view.getId() == R.id.NavBar_RightSecond) {
            if (onNavBarClick != null) {
                onNavBarClick.onNavBarClick(NavBarButton.RIGHT_SECOND);
            }
        } else if (view.getId() == R.id.NavBar_LeftText) {
            if (onNavBarClick != null) {
                onNavBarClick.onNavBarClick(NavBarButton.LEFT_TEXT);
            }
        } else if (view.getId() == R.id.NavBar_LeftSecText) {
            if (onNavBarClick != null) {
                onNavBarClick.onNavBarClick(NavBarButton.LEFT_SEC_TEXT);
            }
        } else if (view.getId() == R.id.NavBar_RightText) {
            if (onNavBarClick != null) {
                onNavBarClick.onNavBarClick(NavBarButton.RIGHT_TEXT);
            }
        } else if (view.getId() == R.id.NavBar_RightSecText) {
            if (onNavBarClick != null) {
                onNavBarClick.onNavBarClick(NavBarButton.RIGHT_SEC_TEXT);
            }
        }
    }

    /**
     * Takes a resource id, not a colour value, and applies it to the root layout NavBar_RL.
     */
    public void setBG(int resBack) {
        viewHolder.setBackgroundRes(R.id.NavBar_RL, resBack);
    }

    /**
     * A zero resource id means no icon: setDefaultIcon(icon, 0, "Home") shows only the left icon.
     * A null or empty title leaves the previous title text in place, since setDefault does not
     * clear it.
     */
    public void setDefaultIcon(int left, int right, String title) {
        setDefault();
        viewHolder.setVisible(R.id.NavBar_LeftFirst, left != 0);
        viewHolder.setVisible(R.id.NavBar_RightFirst, right != 0);

        if (left != 0) {
            viewHolder.setImageResource(R.id.NavBar_LeftFirst, left);
        }
        if (right != 0) {
            viewHolder.setImageResource(R.id.NavBar_RightFirst, right);
        }
        if (!StringUtils.isNullOrEmpty(title)) {
            setTitle(title);
        }
    }

    /**
     * Colours only the first text button on each side; the second text buttons keep their colour.
     */
    public void setLeftRightTextColor(int resColor) {
        viewHolder.setTextColorRes(R.id.NavBar_LeftText, resColor);
        viewHolder.setTextColorRes(R.id.NavBar_RightText, resColor);
    }

    /**
     * Null or empty text hides the slot but leaves its old text in the view.
     */
    public void setLeftSecText(String text) {
        if (TextUtils.isEmpty(text)) {
            viewHolder.setVisible(R.id.NavBar_LeftSecText, false);
        } else {
            viewHolder.setVisible(R.id.NavBar_LeftSecText, true);
            viewHolder.setText(R.id.NavBar_LeftSecText, text);
        }
    }

    /**
     * Only a positive id shows the icon; zero or a negative value hides it, whereas the preset
     * methods test only for non-zero.
     */
    public void setLeftSecView(int resLeft) {
        if (resLeft > 0) {
            viewHolder.setVisible(R.id.NavBar_LeftSecond, true);
            viewHolder.setImageResource(R.id.NavBar_LeftSecond, resLeft);
        } else {
            viewHolder.setVisible(R.id.NavBar_LeftSecond, false);
        }
    }

    /**
     * The left image button is hidden first in every case, so even empty text leaves the left side
     * with neither image nor text.
     */
    public void setLeftText(String text) {
        viewHolder.setVisible(R.id.NavBar_LeftFirst, false);
        if (TextUtils.isEmpty(text)) {
            viewHolder.setVisible(R.id.NavBar_LeftText, false);
        } else {
            viewHolder.setVisible(R.id.NavBar_LeftText, true);
            viewHolder.setText(R.id.NavBar_LeftText, text);
        }
    }

    /**
     * Does not hide NavBar_LeftText, so after setLeftText both the image and the text can be
     * visible at once.
     */
    public void setLeftView(int resLeft) {
        if (resLeft > 0) {
            viewHolder.setVisible(R.id.NavBar_LeftFirst, true);
            viewHolder.setImageResource(R.id.NavBar_LeftFirst, resLeft);
        } else {
            viewHolder.setVisible(R.id.NavBar_LeftFirst, false);
        }
    }

    /**
     * Replaces any earlier listener; passing null turns click forwarding off.
     */
    public void setOnNavBarClick(OnNavBarClickListener onNavBarClick) {
        this.onNavBarClick = onNavBarClick;
    }

    public void setRightSecText(String title) {
        if (TextUtils.isEmpty(title)) {
            viewHolder.setVisible(R.id.NavBar_RightSecText, false);
        } else {
            viewHolder.setVisible(R.id.NavBar_RightSecText, true);
            viewHolder.setText(R.id.NavBar_RightSecText, title);
        }
    }

    public void setRightSecView(int resRight) {
        if (resRight > 0) {
            viewHolder.setVisible(R.id.NavBar_RightSecond, true);
            viewHolder.setImageResource(R.id.NavBar_RightSecond, resRight);
        } else {
            viewHolder.setVisible(R.id.NavBar_RightSecond, false);
        }
    }

    /**
     * Unlike setLeftText, this leaves the right image button as it was.
     */
    public void setRightText(String title) {
        if (TextUtils.isEmpty(title)) {
            viewHolder.setVisible(R.id.NavBar_RightText, false);
        } else {
            viewHolder.setVisible(R.id.NavBar_RightText, true);
            viewHolder.setText(R.id.NavBar_RightText, title);
        }
    }

    /**
     * Same positive-id rule as setLeftView.
     */
    public void setRightView(int resRight) {
        if (resRight <= 0) {
            viewHolder.setVisible(R.id.NavBar_RightFirst, false);
        } else {
            viewHolder.setVisible(R.id.NavBar_RightFirst, true);
            viewHolder.setImageResource(R.id.NavBar_RightFirst, resRight);
        }
    }

    /**
     * Marks the view selected after setting the text; selection is the state a TextView needs
     * before a marquee can scroll.
     */
    public void setTitle(String title) {
        TextView textView = viewHolder.getView(R.id.NavBar_Title);
        textView.setText(title);
        textView.setSelected(true);
    }

    public void setTitleColor(int resColor) {
        viewHolder.setTextColorRes(R.id.NavBar_Title, resColor);
    }

    /**
     * The id is looked up in this bar's ViewHolder, so it must name a view in the nav bar layout.
     */
    public void setViewEnabled(int resId, boolean enabled) {
        View view = viewHolder.getView(resId);
        view.setEnabled(enabled);
    }

    /**
     * Same as the two-icon setDefaultIcon, except that the reset goes through setDefaultWhite, so
     * button text uses the main text colour instead of white.
     */
    public void setWhiteIcon(int left, int right, String title) {
        setDefaultWhite();
        viewHolder.setVisible(R.id.NavBar_LeftFirst, left != 0);
        viewHolder.setVisible(R.id.NavBar_RightFirst, right != 0);
        if (left != 0) {
            viewHolder.setImageResource(R.id.NavBar_LeftFirst, left);
        }
        if (right != 0) {
            viewHolder.setImageResource(R.id.NavBar_RightFirst, right);
        }
        if (!StringUtils.isNullOrEmpty(title)) {
            setTitle(title);
        }
    }

    /**
     * The right side becomes a text button: its image is hidden, and a non-empty rightStr is shown
     * with the given enabled state. unableColor goes to setTextColor as a colour value, not a
     * resource id, and it applies whether enable is true or false, replacing the colour set by
     * setDefaultWhite.
     */
    public void setWhiteIconEnableType(int left, String rightStr, String title, boolean enable, int unableColor) {
        setDefaultWhite();
        viewHolder.setVisible(R.id.NavBar_LeftFirst, left != 0);
        viewHolder.setVisible(R.id.NavBar_RightFirst, false);
        if (left != 0) {
            viewHolder.setImageResource(R.id.NavBar_LeftFirst, left);
        }
        if (!StringUtils.isNullOrEmpty(rightStr)) {
            TextView rigView = viewHolder.getView(R.id.NavBar_RightText);
            rigView.setVisibility(VISIBLE);
            rigView.setText(rightStr);
            rigView.setEnabled(enable);
            rigView.setTextColor(unableColor);
        }
        if (!StringUtils.isNullOrEmpty(title)) {
            setTitle(title);
        }
    }

    /**
     * Left and first right icons follow the same rule as the three-argument form: zero means none.
     */
    public void setDefaultIcon(int left, int rightFrist, int rightSecond, String title) {
        setDefault();
        viewHolder.setVisible(R.id.NavBar_LeftFirst, left != 0);
        viewHolder.setVisible(R.id.NavBar_RightFirst, rightFrist != 0);
        viewHolder.setVisible(R.id.NavBar_RightSecond, rightFrist != 0);

        if (left != 0) {
            viewHolder.setImageResource(R.id.NavBar_LeftFirst, left);
        }
        if (rightFrist != 0) {
            viewHolder.setImageResource(R.id.NavBar_RightFirst, rightFrist);
        }
        if (rightSecond != 0) {
            viewHolder.setImageResource(R.id.NavBar_RightSecond, rightSecond);
        }
        if (!StringUtils.isNullOrEmpty(title)) {
            setTitle(title);
        }
    }

    /**
     * The right side shows text instead of an icon; with a null or empty right argument,
     * setDefaultWhite has already hidden the right text, so that side stays empty.
     */
    public void setWhiteIcon(int left, String right, String title) {
        setDefaultWhite();
        viewHolder.setVisible(R.id.NavBar_LeftFirst, left != 0);
        viewHolder.setVisible(R.id.NavBar_RightFirst, false);
        if (left != 0) {
            viewHolder.setImageResource(R.id.NavBar_LeftFirst, left);
        }
        if (!StringUtils.isNullOrEmpty(right)) {
            viewHolder.setVisible(R.id.NavBar_RightText, true);
            viewHolder.setText(R.id.NavBar_RightText, right);
        }
        if (!StringUtils.isNullOrEmpty(title)) {
            setTitle(title);
        }
    }

    /**
     * Shows the left image button in every case without setting its image, so it displays whatever
     * drawable the view already holds.
     */
    public void setWhiteIcon(String right, String title) {
        setDefaultWhite();
        viewHolder.setVisible(R.id.NavBar_LeftFirst, true);
        viewHolder.setVisible(R.id.NavBar_RightFirst, false);

        if (!StringUtils.isNullOrEmpty(right)) {
            viewHolder.setVisible(R.id.NavBar_RightText, true);
            viewHolder.setText(R.id.NavBar_RightText, right);
        }
        if (!StringUtils.isNullOrEmpty(title)) {
            setTitle(title);
        }
    }

    /**
     * Same as the text variant of setWhiteIcon, but it keeps setDefault's white button text.
     */
    public void setDefaultIcon(int left, String right, String title) {
        setDefault();
        viewHolder.setVisible(R.id.NavBar_LeftFirst, left != 0);
        viewHolder.setVisible(R.id.NavBar_RightFirst, false);

        if (left != 0) {
            viewHolder.setImageResource(R.id.NavBar_LeftFirst, left);
        }
        if (!StringUtils.isNullOrEmpty(right)) {
            viewHolder.setVisible(R.id.NavBar_RightText, true);
            viewHolder.setText(R.id.NavBar_RightText, right);
        }
        if (!StringUtils.isNullOrEmpty(title)) {
            setTitle(title);
        }
    }

    /**
     * Called from onClick on the thread that dispatches view clicks.
     */
    public interface OnNavBarClickListener {
        void onNavBarClick(NavBarButton button);

    }

    /**
     * One constant per clickable slot; onClick maps each registered view id to exactly one of
     * them.
     */
    public enum NavBarButton {

        LEFT_FIRST, LEFT_SECOND, RIGHT_FIRST, RIGHT_SECOND, LEFT_TEXT, LEFT_SEC_TEXT, RIGHT_TEXT, RIGHT_SEC_TEXT
    }


}
