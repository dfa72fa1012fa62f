/*
 * Combines a week-day header and a month grid, inflated from dialog_calendar into this
 * LinearLayout, and gives the header its titles from the calendar_title string array.
 */
package com.bravavik.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bravavik.common.R;

public class CalendarView extends LinearLayout {

    private WeekDayView mWeekDayView;
    private MonthDateView mMonthDateView;
    private TextView mCalendarMonth;

    public CalendarView(Context context) {
        super(context);
    }

    public CalendarView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public CalendarView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Only the two- and three-argument constructors inflate the layout; views built through the
        // one-argument constructor stay empty.
        initView(context);
    }

    private void initView(Context context) {
        // Inflating with attachToRoot true adds the layout's views as children of this view.
        LayoutInflater.from(context).inflate(R.layout.dialog_calendar, this, true);
        mWeekDayView = findViewById(R.id.calendar_week_view);
        mMonthDateView = findViewById(R.id.calendar_month_view);
        // Both views are looked up after inflation, so their ids must be present in
        // dialog_calendar or these calls throw NullPointerException.
        mWeekDayView.setWeekString(context.getResources().getStringArray(R.array.calendar_title));
        mMonthDateView.setTextView(mCalendarMonth);
    }

}
