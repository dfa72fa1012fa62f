/*
 * Builds and drives an IosScrollDialog set up as one of several time pickers, and relays its
 * events to a TimePickerCallback. The constructor only stores the title, button texts, button
 * colors and callback; nothing is built until setTimeItems picks a TimeType, creates the matching
 * dialog through one of the create methods and keeps it in the dialog field. show, dismiss,
 * setButtonsVisible, setPosition and setLoop forward to that stored dialog and quietly do nothing
 * before setTimeItems has run. The manager passes itself as each dialog's listener, so button
 * presses and selected wheel data come back through its overrides and on to the callback.
 */
package com.bravavik.common.dialog;

import android.content.Context;

import androidx.annotation.NonNull;

public class TimePickerManager implements IosScrollDialog.IosScrollListener {

    private final Context context;
    private final TimePickerCallback listener;

    private final String title;
    private final String negativeText;
    private final String positiveText;
    private final int negativeTextColor;
    private final int positiveTextColor;

    /**
     * Null until setTimeItems runs, and replaced on each later call.
     */
    private IosScrollDialog dialog;

    /**
     * Unit text and colors for one wheel; the shorter constructors fill each omitted color with
     * -1.
     */
    public static class TimeScrollItem {
        protected String unit;
        protected int valueColor;
        protected int separatorColor;
        protected int unitColor;

        /**
         * Example: new TimeScrollItem("h", c) gives unit "h", valueColor -1, separatorColor -1 and
         * unitColor c.
         */
        public TimeScrollItem(String scrollUnit, int scrollUnitColor) {
            this(scrollUnit, -1, scrollUnitColor);
        }

        public TimeScrollItem(String scrollUnit, int scrollValueColor, int scrollUnitColor) {
            this(scrollUnit, scrollValueColor, -1, scrollUnitColor);
        }

        public TimeScrollItem(String scrollUnit, int scrollValueColor, int scrollSepColor, int scrollUnitColor) {
            this.unit = scrollUnit;
            this.valueColor = scrollValueColor;
            this.separatorColor = scrollSepColor;
            this.unitColor = scrollUnitColor;
        }
    }

    /**
     * Both button colors default to -1, the same value used for an omitted wheel color.
     */
    public TimePickerManager(@NonNull Context context, String title, String negativeBtnTxt, String positiveBtnTxt,
                             TimePickerCallback listener) {
        this(context, title, negativeBtnTxt, positiveBtnTxt, -1, -1, listener);
    }

    public TimePickerManager(@NonNull Context context, String title, String negativeBtnTxt, String positiveBtnTxt,
                             int negativeBtnTxtColor, int positiveBtnTxtColor, TimePickerCallback listener) {
        this.context = context;
        this.title = title;
        this.negativeText = negativeBtnTxt;
        this.positiveText = positiveBtnTxt;
        this.negativeTextColor = negativeBtnTxtColor;
        this.positiveTextColor = positiveBtnTxtColor;
        this.listener = listener;
    }

    /**
     * Selects which create method setTimeItems uses: Hour_Hour, Hour_Minute, Minute_Second and
     * Year_Month read two TimeScrollItems, Year_Month_Day three and HourMinute_HourMinute four.
     */
    public enum TimeType {
        Hour_Hour,
        Hour_Minute,
        Minute_Second,
        HourMinute_HourMinute,
        Year_Month,
        Year_Month_Day
    }

    /**
     * Each create method copies the unit and the value, separator and unit colors of one
     * TimeScrollItem per wheel into an IosScrollItem, with null for the two other per-wheel
     * arguments. If fewer items are given than the type reads, none is used and every wheel gets a
     * null unit and -1 colors; for example Hour_Hour with one item ignores it and builds the
     * all-default item.
     */
    private IosScrollDialog createHourHourDialog(TimeScrollItem... timeScrollItems) {
        IosScrollDialog.IosScrollItem iosScrollItem;
        if (timeScrollItems != null && timeScrollItems.length >= 2) {
            iosScrollItem = new IosScrollDialog.IosScrollItem(title, negativeText, positiveText,
                    negativeTextColor, positiveTextColor,
                    null, null, timeScrollItems[0].valueColor, timeScrollItems[0].separatorColor,
                    timeScrollItems[0].unit, timeScrollItems[0].unitColor,
                    null, null, timeScrollItems[1].valueColor, timeScrollItems[1].separatorColor,
                    timeScrollItems[1].unit, timeScrollItems[1].unitColor);
        } else {
            iosScrollItem = new IosScrollDialog.IosScrollItem(title, negativeText, positiveText,
                    negativeTextColor, positiveTextColor,
                    null, null, -1, -1,
                    null, -1,
                    null, null, -1, -1,
                    null, -1);
        }
        // The integer arguments after the item are passed as they are; their count matches the
        // number of TimeScrollItems this method reads, two here.
        return new IosScrollDialog(context, iosScrollItem, 1, 1, this);
    }

    private IosScrollDialog createHourMinuteDialog(TimeScrollItem... timeScrollItems) {
        IosScrollDialog.IosScrollItem iosScrollItem;
        if (timeScrollItems != null && timeScrollItems.length >= 2) {
            iosScrollItem = new IosScrollDialog.IosScrollItem(title, negativeText, positiveText,
                    negativeTextColor, positiveTextColor,
                    null, null, timeScrollItems[0].valueColor, timeScrollItems[0].separatorColor,
                    timeScrollItems[0].unit, timeScrollItems[0].unitColor,
                    null, null, timeScrollItems[1].valueColor, timeScrollItems[1].separatorColor,
                    timeScrollItems[1].unit, timeScrollItems[1].unitColor);
        } else {
            iosScrollItem = new IosScrollDialog.IosScrollItem(title, negativeText, positiveText,
                    negativeTextColor, positiveTextColor,
                    null, null, -1, -1,
                    null, -1,
                    null, null, -1, -1,
                    null, -1);
        }
        // Same two-wheel layout as Hour_Hour, differing only in the second integer argument, 2
        // instead of 1.
        return new IosScrollDialog(context, iosScrollItem, 1, 2, this);
    }

    private IosScrollDialog createHourMinuteRangeDialog(TimeScrollItem... timeScrollItems) {
        IosScrollDialog.IosScrollItem iosScrollItem;
        // Needs four items, one per wheel; the constructor call below repeats the 1, 2 pair of the
        // hour-minute dialog for the second half.
        if (timeScrollItems != null && timeScrollItems.length >= 4) {
            iosScrollItem = new IosScrollDialog.IosScrollItem(title, negativeText, positiveText,
                    negativeTextColor, positiveTextColor,
                    null, null, timeScrollItems[0].valueColor, timeScrollItems[0].separatorColor,
                    timeScrollItems[0].unit, timeScrollItems[0].unitColor,
                    null, null, timeScrollItems[1].valueColor, timeScrollItems[1].separatorColor,
                    timeScrollItems[1].unit, timeScrollItems[1].unitColor,

                    null, null, timeScrollItems[2].valueColor, timeScrollItems[2].separatorColor,
                    timeScrollItems[2].unit, timeScrollItems[2].unitColor,
                    null, null, timeScrollItems[3].valueColor, timeScrollItems[3].separatorColor,
                    timeScrollItems[3].unit, timeScrollItems[3].unitColor);
        } else {
            iosScrollItem = new IosScrollDialog.IosScrollItem(title, negativeText, positiveText,
                    negativeTextColor, positiveTextColor,
                    null, null, -1, -1,
                    null, -1,
                    null, null, -1, -1,
                    null, -1,
                    null, null, -1, -1,
                    null, -1,
                    null, null, -1, -1,
                    null, -1);
        }
        return new IosScrollDialog(context, iosScrollItem, 1, 2, 1, 2, this);
    }

    private IosScrollDialog createMinuteSecondDialog(TimeScrollItem... timeScrollItems) {
        IosScrollDialog.IosScrollItem iosScrollItem;
        if (timeScrollItems != null && timeScrollItems.length >= 2) {
            iosScrollItem = new IosScrollDialog.IosScrollItem(title, negativeText, positiveText,
                    negativeTextColor, positiveTextColor,
                    null, null, timeScrollItems[0].valueColor, timeScrollItems[0].separatorColor,
                    timeScrollItems[0].unit, timeScrollItems[0].unitColor,
                    null, null, timeScrollItems[1].valueColor, timeScrollItems[1].separatorColor,
                    timeScrollItems[1].unit, timeScrollItems[1].unitColor);
        } else {
            iosScrollItem = new IosScrollDialog.IosScrollItem(title, negativeText, positiveText,
                    negativeTextColor, positiveTextColor,
                    null, null, -1, -1,
                    null, -1,
                    null, null, -1, -1,
                    null, -1);
        }
        // Same structure as the other two-wheel pickers, with 2, 2 as the integer arguments.
        return new IosScrollDialog(context, iosScrollItem, 2, 2, this);
    }

    private IosScrollDialog createYearMonthDialog(TimeScrollItem... timeScrollItems) {
        IosScrollDialog.IosScrollItem iosScrollItem;
        if (timeScrollItems != null && timeScrollItems.length >= 2) {
            iosScrollItem = new IosScrollDialog.IosScrollItem(title, negativeText, positiveText,
                    negativeTextColor, positiveTextColor,
                    null, null, timeScrollItems[0].valueColor, timeScrollItems[0].separatorColor,
                    timeScrollItems[0].unit, timeScrollItems[0].unitColor,
                    null, null, timeScrollItems[1].valueColor, timeScrollItems[1].separatorColor,
                    timeScrollItems[1].unit, timeScrollItems[1].unitColor);
        } else {
            iosScrollItem = new IosScrollDialog.IosScrollItem(title, negativeText, positiveText,
                    negativeTextColor, positiveTextColor,
                    null, null, -1, -1,
                    null, -1,
                    null, null, -1, -1,
                    null, -1);
        }
        // Two wheels again; its integer arguments 3, 4 are also the first two of the
        // year-month-day dialog.
        return new IosScrollDialog(context, iosScrollItem, 3, 4, this);
    }

    private IosScrollDialog createYearMonthDayDialog(TimeScrollItem... timeScrollItems) {
        IosScrollDialog.IosScrollItem iosScrollItem;
        // Needs three items; with two or fewer every wheel falls back to defaults, so a pair meant
        // for Year_Month has no effect here.
        if (timeScrollItems != null && timeScrollItems.length >= 3) {
            iosScrollItem = new IosScrollDialog.IosScrollItem(title, negativeText, positiveText,
                    negativeTextColor, positiveTextColor,
                    null, null, timeScrollItems[0].valueColor, timeScrollItems[0].separatorColor,
                    timeScrollItems[0].unit, timeScrollItems[0].unitColor,
                    null, null, timeScrollItems[1].valueColor, timeScrollItems[1].separatorColor,
                    timeScrollItems[1].unit, timeScrollItems[1].unitColor,
                    null, null, timeScrollItems[2].valueColor, timeScrollItems[2].separatorColor,
                    timeScrollItems[2].unit, timeScrollItems[2].unitColor);
        } else {
            iosScrollItem = new IosScrollDialog.IosScrollItem(title, negativeText, positiveText,
                    negativeTextColor, positiveTextColor,
                    null, null, -1, -1,
                    null, -1,
                    null, null, -1, -1,
                    null, -1,
                    null, null, -1, -1,
                    null, -1);
        }
        return new IosScrollDialog(context, iosScrollItem, 3, 4, 5, this);
    }

    /**
     * Builds a new dialog and stores it in place of any earlier one, so later show, dismiss and
     * wheel calls act only on the newest; an earlier dialog still showing is no longer reachable
     * through this manager. A null timeType makes the enum switch throw NullPointerException. Call
     * this before show or any wheel setter.
     */
    public void setTimeItems(TimeType timeType, TimeScrollItem... timeScrollItems) {
        switch (timeType) {
            case Hour_Hour:
                dialog = createHourHourDialog(timeScrollItems);
                break;
            case Hour_Minute:
                dialog = createHourMinuteDialog(timeScrollItems);
                break;
            case Minute_Second:
                dialog = createMinuteSecondDialog(timeScrollItems);
                break;
            case HourMinute_HourMinute:
                dialog = createHourMinuteRangeDialog(timeScrollItems);
                break;
            case Year_Month:
                dialog = createYearMonthDialog(timeScrollItems);
                break;
            case Year_Month_Day:
                dialog = createYearMonthDayDialog(timeScrollItems);
                break;
        }
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    public void setButtonsVisible(boolean positiveVisible, boolean negativeVisible) {
        if (dialog != null) {
            dialog.setButtonsVisible(positiveVisible, negativeVisible);
        }
    }

    public void show() {
        if (dialog != null) {
            dialog.show();
        }
    }

    /**
     * Both arguments go unchanged to setWheelPosition; before setTimeItems the call is dropped
     * rather than remembered.
     */
    public void setPosition(int loop, int position) {
        if (dialog != null) {
            dialog.setWheelPosition(loop, position);
        }
    }

    /**
     * Like setPosition, this is dropped when no dialog has been built yet.
     */
    public void setLoop(int loop, boolean LoopEnable) {
        if (dialog != null) {
            dialog.setWheelLoop(loop, LoopEnable);
        }
    }

    /**
     * Relays selectNegative from the dialog; without a callback the event ends here.
     */
    @Override
    public void selectNegative() {
        if (listener != null) {
            listener.selectNegative();
        }
    }

    @Override
    public void selectPositive() {
        if (listener != null) {
            listener.selectPositive();
        }
    }

    /**
     * Each value is cast to Integer and then unboxed to int for the callback, so a null value
     * throws NullPointerException and a non-Integer one ClassCastException, before the callback
     * runs.
     */
    @Override
    public void selectScrollData(int select_1_pos, int select_2_pos, int select_3_pos, int select_4_pos, Object select_1_value, Object select_2_value, Object select_3_value, Object select_4_value) {
        if (listener != null) {
            listener.selectTimeData(select_1_pos, select_2_pos, select_3_pos, select_4_pos, (Integer) select_1_value, (Integer) select_2_value, (Integer) select_3_value, (Integer) select_4_value);
        }
    }

    public interface TimePickerCallback {

        void selectNegative();

        void selectPositive();

        /**
         * Receives four positions and four int values, in the order the dialog reported them.
         */
        void selectTimeData(int select_1_pos, int select_2_pos, int select_3_pos, int select_4_pos, int select_1_value, int select_2_value, int select_3_value, int select_4_value);
    }
}
