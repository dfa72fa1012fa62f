/*
 * Shows a dialog pinned to the bottom of the screen with up to four scroll wheels, each with a
 * unit label, plus a title and two buttons, and reports the chosen positions and values to a
 * listener. The constructor sets the layout, then runs initViews, updateViews and bindListeners in
 * that order, because updateViews and bindListeners work on the views that initViews looks up.
 * Each wheel takes its content either from a style number passed to the constructor or, when that
 * number is -1, from the key list in the IosScrollItem. On the positive button the selection is
 * read back through reportSelection before the listener hears selectPositive, and both buttons
 * then dismiss the dialog. The public setters can be called after construction to change ranges,
 * positions, looping and unit labels.
 */
package com.bravavik.common.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bravavik.common.R;
import com.bravavik.common.widget.wheelview.LoopView;

import java.util.ArrayList;
import java.util.List;

public class IosScrollDialog extends Dialog {

    /**
     * Always this instance; the click handlers and dismiss go through it.
     */
    private final IosScrollDialog dialog;
    /**
     * Used only to resolve the button text colors, which IosScrollItem holds as color resource
     * ids.
     */
    private final Context context;

    private TextView title, positiveButton, negativeButton, unit1, unit2, unit3, unit4;
    private LoopView wheel1, wheel2, wheel3, wheel4;
    private View separator;
    private final IosScrollListener listener;
    /**
     * Not final: setScrollItem swaps it and redraws the views from it.
     */
    private IosScrollItem scrollItem;
    /**
     * A value of -1 means the wheel shows the key strings of the item; any other value is handed
     * to LoopView.setWheelStyle and the item's keys for that wheel are not used. These styles are
     * fixed for the life of the dialog.
     */
    private final int wheel1Style;
    private final int wheel2Style;
    private final int wheel3Style;
    private final int wheel4Style;

    /**
     * Shorter constructors set the styles of the unused trailing wheels to -1, so those wheels
     * fall back to the item's key lists and stay hidden when those lists are empty.
     */
    public IosScrollDialog(@NonNull Context inputContext, @NonNull IosScrollItem inputIosScrollItem, int wheel1Style, IosScrollListener inputListener) {
        this(inputContext, inputIosScrollItem, wheel1Style, -1, inputListener);
    }

    public IosScrollDialog(@NonNull Context inputContext, @NonNull IosScrollItem inputIosScrollItem, int wheel1Style, int wheel2Style, IosScrollListener inputListener) {
        this(inputContext, inputIosScrollItem, wheel1Style, wheel2Style, -1, inputListener);
    }

    public IosScrollDialog(@NonNull Context inputContext, @NonNull IosScrollItem inputIosScrollItem, int wheel1Style, int wheel2Style, int wheel3Style, IosScrollListener inputListener) {
        this(inputContext, inputIosScrollItem, wheel1Style, wheel2Style, wheel3Style, -1, inputListener);
    }

    public IosScrollDialog(@NonNull Context inputContext, @NonNull IosScrollItem inputIosScrollItem, int wheel1Style, int wheel2Style, int wheel3Style, int wheel4Style, IosScrollListener inputListener) {
        // The content view must be set before the window layout and before any findViewById in
        // initViews.
        super(inputContext, R.style.BaseDialog);
        setContentView(R.layout.dialog_ios_scrolls);
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setWindowAnimations(R.style.BottomDialogAnimation);
            // Full width and only as tall as the content, so the wheels sit as a sheet along the
            // bottom edge.
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        dialog = this;
        context = inputContext;
        listener = inputListener;
        scrollItem = inputIosScrollItem;
        this.wheel1Style = wheel1Style;
        this.wheel2Style = wheel2Style;
        this.wheel3Style = wheel3Style;
        this.wheel4Style = wheel4Style;
        initViews();
        updateViews();
        bindListeners();
    }


    private void bindListeners() {
        // Both buttons start visible, which also shows the separator between them; callers can
        // hide one afterwards with setButtonsVisible.
        setButtonsVisible(true, true);
        positiveButton.setOnClickListener(this::onPositiveClick);
        negativeButton.setOnClickListener(this::onNegativeClick);
    }

    /**
     * Looks up every view the other methods use, applies each style that is not -1 and puts every
     * wheel at position 0. updateViews applies the styles a second time right after this.
     */
    private void initViews() {
        wheel1 = findViewById(R.id.lv_dialog_1);
        if (wheel1Style != -1) wheel1.setWheelStyle(wheel1Style);
        wheel1.setCurrentPosition(0);
        wheel2 = findViewById(R.id.lv_dialog_2);
        if (wheel2Style != -1) wheel2.setWheelStyle(wheel2Style);
        wheel2.setCurrentPosition(0);
        wheel3 = findViewById(R.id.lv_dialog_3);
        if (wheel3Style != -1) wheel3.setWheelStyle(wheel3Style);
        wheel3.setCurrentPosition(0);
        wheel4 = findViewById(R.id.lv_dialog_4);
        if (wheel4Style != -1) wheel4.setWheelStyle(wheel4Style);
        wheel4.setCurrentPosition(0);
        unit1 = findViewById(R.id.tv_dialog_1_unit);
        unit2 = findViewById(R.id.tv_dialog_2_unit);
        unit3 = findViewById(R.id.tv_dialog_3_unit);
        unit4 = findViewById(R.id.tv_dialog_4_unit);
        title = findViewById(R.id.tv_dialog_title);
        positiveButton = findViewById(R.id.tv_dialog_positive);
        negativeButton = findViewById(R.id.tv_dialog_negative);
        separator = findViewById(R.id.v_dialog_sep);
    }

    /**
     * The selection is reported only when a listener exists, and always before selectPositive, so
     * the listener has the values when it hears the confirm. The dialog is dismissed even with no
     * listener.
     */
    private void onPositiveClick(View button) {
        if (listener != null) {
            reportSelection();
            listener.selectPositive();
        }
        dialog.dismiss();
    }

    /**
     * The negative button reports no selection. Cancelling by back press or an outside touch
     * dismisses without calling either listener method, since it does not pass through these
     * handlers.
     */
    private void onNegativeClick(View button) {
        if (listener != null) {
            listener.selectNegative();
        }
        dialog.dismiss();
    }

    /**
     * Redraws the title, buttons and wheels from scrollItem. It runs at construction, from
     * setScrollItem and from setWheelNumRange, and each run recomputes wheel and unit visibility,
     * undoing any earlier setUnitVisible.
     */
    private void updateViews() {
        // IosScrollItem turns a null title into "", so a missing title also hides the view.
        if (TextUtils.isEmpty(scrollItem.title)) {
            title.setVisibility(View.GONE);
        } else {
            title.setVisibility(View.VISIBLE);
            title.setText(scrollItem.title);
        }
        // An empty text keeps the button's text from the layout.
        if (!TextUtils.isEmpty(scrollItem.leftBtnText)) {
            negativeButton.setText(scrollItem.leftBtnText);
        }
        // These colors are resource ids resolved through context.getColor, unlike the wheel colors
        // in setupWheel, which go to the views as they are; -1 keeps the layout's color.
        if (scrollItem.leftBtnTextColor != -1) {
            negativeButton.setTextColor(context.getColor(scrollItem.leftBtnTextColor));
        }
        if (!TextUtils.isEmpty(scrollItem.rightBtnText)) {
            positiveButton.setText(scrollItem.rightBtnText);
        }
        if (scrollItem.rightBtnTextColor != -1) {
            positiveButton.setTextColor(context.getColor(scrollItem.rightBtnTextColor));
        }
        // Wheel style 17 gets a default number range of 0 to 10
        if (wheel1Style != -1) {
            wheel1.setWheelStyle(wheel1Style);
            if (wheel1Style == 17) {
                wheel1.setWheelNumStyle(0, 10, 1);
            }
        } else {
            // With no style, the wheel shows the key strings, and the values at the same indexes
            // are what reportSelection sends back.
            wheel1.setItems(scrollItem.wheel1Keys);
        }
        setupWheel(wheel1, unit1, scrollItem.wheel1Unit, scrollItem.wheel1ValueColor, scrollItem.wheel1SepColor, scrollItem.wheel1UnitColor);
        // A wheel is shown when it has a style or at least one key. Example: with one style and
        // the single-wheel item constructor, wheel 1 has a style and shows, while wheels 2 to 4
        // have style -1 and empty key lists, so they and their units are hidden.
        setWheel1Visible(wheel1Style != -1 || !scrollItem.wheel1Keys.isEmpty());

        if (wheel2Style != -1) {
            wheel2.setWheelStyle(wheel2Style);
            if (wheel2Style == 17) {
                wheel2.setWheelNumStyle(0, 10, 1);
            }
        } else {
            wheel2.setItems(scrollItem.wheel2Keys);
        }
        setupWheel(wheel2, unit2, scrollItem.wheel2Unit, scrollItem.wheel2ValueColor, scrollItem.wheel2SepColor, scrollItem.wheel2UnitColor);
        setWheel2Visible(wheel2Style != -1 || !scrollItem.wheel2Keys.isEmpty());

        if (wheel3Style != -1) {
            wheel3.setWheelStyle(wheel3Style);
            if (wheel3Style == 17) {
                wheel3.setWheelNumStyle(0, 10, 1);
            }
        } else {
            wheel3.setItems(scrollItem.wheel3Keys);
        }
        setupWheel(wheel3, unit3, scrollItem.wheel3Unit, scrollItem.wheel3ValueColor, scrollItem.wheel3SepColor, scrollItem.wheel3UnitColor);
        setWheel3Visible(wheel3Style != -1 || !scrollItem.wheel3Keys.isEmpty());

        if (wheel4Style != -1) {
            wheel4.setWheelStyle(wheel4Style);
            if (wheel4Style == 17) {
                wheel4.setWheelNumStyle(0, 10, 1);
            }
        } else {
            wheel4.setItems(scrollItem.wheel4Keys);
        }
        setupWheel(wheel4, unit4, scrollItem.wheel4Unit, scrollItem.wheel4ValueColor, scrollItem.wheel4SepColor, scrollItem.wheel4UnitColor);
        setWheel4Visible(wheel4Style != -1 || !scrollItem.wheel4Keys.isEmpty());
    }

    /**
     * For each wheel it reads the selected index and maps it to a value. A keyed wheel (style -1
     * and non-empty keys) sends the element of its value list at that index, so that list needs an
     * entry for every key index, or get throws IndexOutOfBoundsException. Every other wheel,
     * hidden ones included, sends its selected index boxed as an Integer. Example: keys ["a","b"],
     * values [10,20] and the second row selected give index 1 and value 20.
     */
    private void reportSelection() {
        if (listener != null) {
            int index1 = wheel1.getSelectedItem();
            int index2 = wheel2.getSelectedItem();
            int index3 = wheel3.getSelectedItem();
            int index4 = wheel4.getSelectedItem();
            Object value1 = wheel1Style == -1 && !scrollItem.wheel1Keys.isEmpty() ? scrollItem.wheel1Values.get(index1) : wheel1.getSelectedItem();
            Object value2 = wheel2Style == -1 && !scrollItem.wheel2Keys.isEmpty() ? scrollItem.wheel2Values.get(index2) : wheel2.getSelectedItem();
            Object value3 = wheel3Style == -1 && !scrollItem.wheel3Keys.isEmpty() ? scrollItem.wheel3Values.get(index3) : wheel3.getSelectedItem();
            Object value4 = wheel4Style == -1 && !scrollItem.wheel4Keys.isEmpty() ? scrollItem.wheel4Values.get(index4) : wheel4.getSelectedItem();
            listener.selectScrollData(index1, index2, index3, index4, value1, value2, value3, value4);
        }
    }

    /**
     * The unit label follows the wheel's visibility, except that an empty unit string always hides
     * it.
     */
    private void setWheel1Visible(boolean isVisible) {
        wheel1.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        if ("".equals(scrollItem.wheel1Unit)) {
            unit1.setVisibility(View.GONE);
        } else {
            unit1.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        }
    }

    private void setWheel2Visible(boolean isVisible) {
        wheel2.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        if ("".equals(scrollItem.wheel2Unit)) {
            unit2.setVisibility(View.GONE);
        } else {
            unit2.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        }
    }

    private void setWheel3Visible(boolean isVisible) {
        wheel3.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        if ("".equals(scrollItem.wheel3Unit)) {
            unit3.setVisibility(View.GONE);
        } else {
            unit3.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        }
    }

    private void setWheel4Visible(boolean isVisible) {
        wheel4.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        if ("".equals(scrollItem.wheel4Unit)) {
            unit4.setVisibility(View.GONE);
        } else {
            unit4.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Applies the item's per-wheel colors and unit text; -1 leaves the LoopView or TextView color
     * as it was. Because these are ARGB ints, -1 is also opaque white, so that exact color cannot
     * be set here. The unit text is set even when empty, clearing any earlier text.
     */
    private void setupWheel(LoopView wheel, TextView unitView, String unit, int valueColor, int sepColor, int unitColor) {
        if (valueColor != -1) {
            wheel.setCenterTextColor(valueColor);
        }
        if (sepColor != -1) {
            wheel.setDividerColor(sepColor);
        }
        unitView.setText(unit);
        if (unitColor != -1) {
            unitView.setTextColor(unitColor);
        }
    }

    @Override
    public void dismiss() {
        // Only dismisses while showing, so a second call, such as from both a button and a cancel,
        // does nothing.
        if (dialog != null && dialog.isShowing()) {
            super.dismiss();
        }
    }

    /**
     * The separator is shown only when both buttons are, so a single remaining button has no
     * divider beside it.
     */
    public void setButtonsVisible(boolean positiveVisible, boolean negativeVisible) {
        positiveButton.setVisibility(positiveVisible ? View.VISIBLE : View.GONE);
        negativeButton.setVisibility(negativeVisible ? View.VISIBLE : View.GONE);
        separator.setVisibility(positiveVisible && negativeVisible ? View.VISIBLE : View.GONE);
    }

    /**
     * Styles given to the constructor stay in force; the new item only supplies the title, button
     * texts, colors, units, and the key lists for wheels whose style is -1.
     */
    public void setScrollItem(IosScrollItem iosScrollItem) {
        this.scrollItem = iosScrollItem;
        updateViews();
    }

    // wheel_x 0 applies to all wheels, 1 to 4 to a single wheel. The views are updated first, so
    // the wheel styles' own ranges and key lists don't replace the range set here.
    public void setWheelNumRange(int wheel_x, float maxValue, float minValue, float sepValue) {
        // The argument order is max then min, but LoopView gets min first: setWheelNumRange(2,
        // 100, 0, 5) calls wheel2.setWheelNumStyle(0, 100, 5). A wheel_x outside 0 to 4 still
        // redraws the views but sets no range.
        updateViews();
        if (wheel_x == 0) {
            wheel1.setWheelNumStyle(minValue, maxValue, sepValue);
            wheel2.setWheelNumStyle(minValue, maxValue, sepValue);
            wheel3.setWheelNumStyle(minValue, maxValue, sepValue);
            wheel4.setWheelNumStyle(minValue, maxValue, sepValue);

        } else if (wheel_x == 1) {
            wheel1.setWheelNumStyle(minValue, maxValue, sepValue);

        } else if (wheel_x == 2) {
            wheel2.setWheelNumStyle(minValue, maxValue, sepValue);

        } else if (wheel_x == 3) {
            wheel3.setWheelNumStyle(minValue, maxValue, sepValue);

        } else if (wheel_x == 4) {
            wheel4.setWheelNumStyle(minValue, maxValue, sepValue);

        }
    }

    /**
     * wheel_x 0 applies the position to all four wheels and 1 to 4 to one wheel; other values do
     * nothing. A position of -1 returns at once and leaves the current positions.
     */
    public void setWheelPosition(int wheel_x, int position) {
        if (position == -1) return;
        if (wheel_x == 0) {
            wheel1.setCurrentPosition(position);
            wheel2.setCurrentPosition(position);
            wheel3.setCurrentPosition(position);
            wheel4.setCurrentPosition(position);

        } else if (wheel_x == 1) {
            wheel1.setCurrentPosition(position);

        } else if (wheel_x == 2) {
            wheel2.setCurrentPosition(position);

        } else if (wheel_x == 3) {
            wheel3.setCurrentPosition(position);

        } else if (wheel_x == 4) {
            wheel4.setCurrentPosition(position);

        }
    }

    /**
     * Only isLoop false does anything: it calls setNotLoop on the chosen wheels. Passing true
     * leaves them as they are, so this method cannot turn looping back on. wheel_x follows the
     * same 0 to 4 scheme as setWheelPosition.
     */
    public void setWheelLoop(int wheel_x, boolean isLoop) {
        if (wheel_x == 0) {
            if (!isLoop) {
                wheel1.setNotLoop();
                wheel2.setNotLoop();
                wheel3.setNotLoop();
                wheel4.setNotLoop();
            }
        } else if (wheel_x == 1) {
            if (!isLoop) {
                wheel1.setNotLoop();
            }
        } else if (wheel_x == 2) {
            if (!isLoop) {
                wheel2.setNotLoop();
            }
        } else if (wheel_x == 3) {
            if (!isLoop) {
                wheel3.setNotLoop();
            }
        } else if (wheel_x == 4) {
            if (!isLoop) {
                wheel4.setNotLoop();
            }
        }
    }

    /**
     * Overrides the visibility that updateViews computed, so it must be called after setScrollItem
     * or setWheelNumRange for the change to last. Showing a unit this way also shows it for a
     * hidden wheel or an empty unit string.
     */
    public void setUnitVisible(int wheel_x, boolean isVisible) {
        if (wheel_x == 0) {
            unit1.setVisibility(isVisible ? View.VISIBLE : View.GONE);
            unit2.setVisibility(isVisible ? View.VISIBLE : View.GONE);
            unit3.setVisibility(isVisible ? View.VISIBLE : View.GONE);
            unit4.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        } else if (wheel_x == 1) {
            unit1.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        } else if (wheel_x == 2) {
            unit2.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        } else if (wheel_x == 3) {
            unit3.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        } else if (wheel_x == 4) {
            unit4.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Holds the text, colors, units and parallel key and value lists for the four wheels. Keys are
     * the strings shown on a wheel, and the value at the same index is what the listener receives
     * for that row.
     */
    public static class IosScrollItem {
        protected String title;
        protected String leftBtnText;
        protected String rightBtnText;
        /**
         * Color resource ids, or -1 to keep the layout color.
         */
        protected int leftBtnTextColor;
        protected int rightBtnTextColor;
        protected List<String> wheel1Keys, wheel2Keys, wheel3Keys, wheel4Keys;
        protected List<Object> wheel1Values, wheel2Values, wheel3Values, wheel4Values;
        /**
         * Per-wheel colors are ARGB ints, not resource ids, with -1 meaning keep the default.
         */
        protected int wheel1ValueColor;
        protected int wheel1SepColor;
        protected String wheel1Unit;
        protected int wheel1UnitColor;
        protected int wheel2ValueColor;
        protected int wheel2SepColor;
        protected String wheel2Unit;
        protected int wheel2UnitColor;
        protected int wheel3ValueColor;
        protected int wheel3SepColor;
        protected String wheel3Unit;
        protected int wheel3UnitColor;
        protected int wheel4ValueColor;
        protected int wheel4SepColor;
        protected String wheel4Unit;
        protected int wheel4UnitColor;

        /**
         * Fills wheels 2 to 4 with null lists, null units and -1 colors, which the full
         * constructor turns into empty lists and empty strings, so those wheels stay hidden unless
         * the dialog gives them a style.
         */
        public IosScrollItem(String title, @Nullable String leftBtnText, @Nullable String rightBtnText, int leftBtnTextColor, int rightBtnTextColor,
                             @Nullable List<String> wheel1Keys, @Nullable List<Object> wheel1Values, int wheel1ValueColor, int wheel1SepColor, @Nullable String wheel1Unit, int wheel1UnitColor) {
            this(title, leftBtnText, rightBtnText, leftBtnTextColor, rightBtnTextColor, wheel1Keys, wheel1Values, wheel1ValueColor, wheel1SepColor, wheel1Unit, wheel1UnitColor,
                    null, null, -1, -1, null, -1);
        }

        public IosScrollItem(String title, @Nullable String leftBtnText, @Nullable String rightBtnText, int leftBtnTextColor, int rightBtnTextColor,
                             @Nullable List<String> wheel1Keys, @Nullable List<Object> wheel1Values, int wheel1ValueColor, int wheel1SepColor, @Nullable String wheel1Unit, int wheel1UnitColor,
                             @Nullable List<String> wheel2Keys, @Nullable List<Object> wheel2Values, int wheel2ValueColor, int wheel2SepColor, @Nullable String wheel2Unit, int wheel2UnitColor) {
            this(title, leftBtnText, rightBtnText, leftBtnTextColor, rightBtnTextColor, wheel1Keys, wheel1Values, wheel1ValueColor, wheel1SepColor, wheel1Unit, wheel1UnitColor,
                    wheel2Keys, wheel2Values, wheel2ValueColor, wheel2SepColor, wheel2Unit, wheel2UnitColor, null, null, -1, -1, null, -1);
        }

        public IosScrollItem(String title, @Nullable String leftBtnText, @Nullable String rightBtnText, int leftBtnTextColor, int rightBtnTextColor,
                             @Nullable List<String> wheel1Keys, @Nullable List<Object> wheel1Values, int wheel1ValueColor, int wheel1SepColor, @Nullable String wheel1Unit, int wheel1UnitColor,
                             @Nullable List<String> wheel2Keys, @Nullable List<Object> wheel2Values, int wheel2ValueColor, int wheel2SepColor, @Nullable String wheel2Unit, int wheel2UnitColor,
                             @Nullable List<String> wheel3Keys, @Nullable List<Object> wheel3Values, int wheel3ValueColor, int wheel3SepColor, @Nullable String wheel3Unit, int wheel3UnitColor) {
            this(title, leftBtnText, rightBtnText, leftBtnTextColor, rightBtnTextColor, wheel1Keys, wheel1Values, wheel1ValueColor, wheel1SepColor, wheel1Unit, wheel1UnitColor,
                    wheel2Keys, wheel2Values, wheel2ValueColor, wheel2SepColor, wheel2Unit, wheel2UnitColor, wheel3Keys, wheel3Values, wheel3ValueColor, wheel3SepColor, wheel3Unit, wheel3UnitColor,
                    null, null, -1, -1, null, -1);
        }

        public IosScrollItem(String title, @Nullable String leftBtnText, @Nullable String rightBtnText, int leftBtnTextColor, int rightBtnTextColor,
                             @Nullable List<String> wheel1Keys, @Nullable List<Object> wheel1Values, int wheel1ValueColor, int wheel1SepColor, @Nullable String wheel1Unit, int wheel1UnitColor,
                             @Nullable List<String> wheel2Keys, @Nullable List<Object> wheel2Values, int wheel2ValueColor, int wheel2SepColor, @Nullable String wheel2Unit, int wheel2UnitColor,
                             @Nullable List<String> wheel3Keys, @Nullable List<Object> wheel3Values, int wheel3ValueColor, int wheel3SepColor, @Nullable String wheel3Unit, int wheel3UnitColor,
                             @Nullable List<String> wheel4Keys, @Nullable List<Object> wheel4Values, int wheel4ValueColor, int wheel4SepColor, @Nullable String wheel4Unit, int wheel4UnitColor) {
            // Each null text becomes "" and each null list a new empty ArrayList, so updateViews,
            // reportSelection and the visibility methods can call isEmpty and equals without null
            // checks. Non-null lists are stored as given, so changing them later changes what a
            // later updateViews shows.
            this.title = title != null ? title : "";
            this.leftBtnText = leftBtnText != null ? leftBtnText : "";
            this.rightBtnText = rightBtnText != null ? rightBtnText : "";
            this.leftBtnTextColor = leftBtnTextColor;
            this.rightBtnTextColor = rightBtnTextColor;
            this.wheel1Keys = wheel1Keys != null ? wheel1Keys : new ArrayList<>();
            this.wheel1Values = wheel1Values != null ? wheel1Values : new ArrayList<>();
            this.wheel1ValueColor = wheel1ValueColor;
            this.wheel1SepColor = wheel1SepColor;
            this.wheel1Unit = wheel1Unit != null ? wheel1Unit : "";
            this.wheel1UnitColor = wheel1UnitColor;
            this.wheel2Keys = wheel2Keys != null ? wheel2Keys : new ArrayList<>();
            this.wheel2Values = wheel2Values != null ? wheel2Values : new ArrayList<>();
            this.wheel2ValueColor = wheel2ValueColor;
            this.wheel2SepColor = wheel2SepColor;
            this.wheel2Unit = wheel2Unit != null ? wheel2Unit : "";
            this.wheel2UnitColor = wheel2UnitColor;
            this.wheel3Keys = wheel3Keys != null ? wheel3Keys : new ArrayList<>();
            this.wheel3Values = wheel3Values != null ? wheel3Values : new ArrayList<>();
            this.wheel3ValueColor = wheel3ValueColor;
            this.wheel3SepColor = wheel3SepColor;
            this.wheel3Unit = wheel3Unit != null ? wheel3Unit : "";
            this.wheel3UnitColor = wheel3UnitColor;
            this.wheel4Keys = wheel4Keys != null ? wheel4Keys : new ArrayList<>();
            this.wheel4Values = wheel4Values != null ? wheel4Values : new ArrayList<>();
            this.wheel4ValueColor = wheel4ValueColor;
            this.wheel4SepColor = wheel4SepColor;
            this.wheel4Unit = wheel4Unit != null ? wheel4Unit : "";
            this.wheel4UnitColor = wheel4UnitColor;
        }
    }

    /**
     * On the positive button selectScrollData is called first, then selectPositive; on the
     * negative button only selectNegative.
     */
    public interface IosScrollListener {

        /**
         * Indexes are the wheels' selected positions; values are either the item's value-list
         * entries or, for styled or key-less wheels, the index itself as an Integer.
         */
        void selectScrollData(int wheel1Index, int wheel2Index, int wheel3Index, int wheel4Index, Object wheel1Value, Object wheel2Value, Object wheel3Value, Object wheel4Value);

        void selectPositive();

        void selectNegative();
    }

}
