/*
 * Bottom-sheet month calendar that marks days with alarm counts fetched for a device and reports a
 * chosen day. onCreate sizes the window to the full screen width and builds the views. The month
 * arrows move MonthDateView and, when a device id is set, request that month's records, whose
 * counts become circle marks. Confirm reports the default-date choice when the switch is on.
 * Otherwise it reports the selected year, month and day as zero-padded strings, and a day after
 * today gets a toast instead. Setters that touch monthView do nothing until onCreate has run.
 */
package com.bravavik.common.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.norbenia.projectframe.Cfg;
import com.norbenia.projectframe.bean.NetEntity;
import com.norbenia.projectframe.utils.ActivityUtils;
import com.norbenia.projectframe.utils.DateUtils;
import com.norbenia.projectframe.utils.ResultUtils;
import com.norbenia.projectframe.utils.ScreenUtils;
import com.norbenia.projectframe.utils.ToastUtils;
import com.bravavik.common.R;
import com.bravavik.common.app.BaseContext;
import com.bravavik.common.bean.AlarmStats;
import com.bravavik.common.ctrl.ApiClient;
import com.bravavik.common.widget.MonthDateView;
import com.bravavik.common.widget.WeekDayView;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class CalendarDialog extends Dialog implements View.OnClickListener {
    private DateChangeListener listener;
    private MonthDateView monthView;
    private Switch allDateSwitch;
    private String deviceId;
    /**
     * Replaced in onCreate by the current activity's local class name, or by BaseContext.TAG when
     * there is no current activity.
     */
    private String name = CalendarDialog.class.getSimpleName();
    private final Context context;
    /**
     * Read by initViews and setShowAllDate to show or hide the rl_all_date row; the default false
     * keeps it hidden.
     */
    private boolean showAllDate = false;

    public CalendarDialog(Context context) {
        super(context, R.style.ActionSheetDialogStyle);

        this.context = context;
    }

    /**
     * Fetches the month's alarm stats for deviceId and tags the request with the hosting
     * activity's simple class name, so context must be an Activity. An empty id clears the marks
     * instead of calling the API.
     */
    private void loadCalendarData(int year, int month) {
        if (TextUtils.isEmpty(deviceId)) {
            showMarks(null);

            return;
        }

       // The month goes to the API as month + 1, so a selected month of 4 is sent as "5".
       ApiClient.getInstance().getCameraRecords(((Activity)context).getClass().getSimpleName(), deviceId, year + "", (month + 1) + "", (NetEntity netEntity) -> {
           ApiClient.getInstance().handleResponse(netEntity, (Cfg.OperationResultType operationResultType) -> {
               if (operationResultType == Cfg.OperationResultType.SUCCESS) {
                   Map<String, Object> dateMap = new HashMap<>();
                   List<AlarmStats> deviceList = ResultUtils.getListBeanFromResult(netEntity.getResultMap(), "data", AlarmStats.class);
                   // An empty result list skips showMarks, which leaves the marks already drawn in
                   // place.
                   if (deviceList.size() > 0) {
                       for (Iterator<AlarmStats> iterator = deviceList.iterator(); iterator.hasNext(); ) {
                           AlarmStats alarmStats = iterator.next();
                           // Days with zero alarms are dropped. The others map their date string
                           // to the count, and counts over 99 are stored as the string "99+": 150
                           // becomes "99+", while 12 stays the Integer 12. A repeated date keeps
                           // the later entry's value.
                           if (alarmStats.getAlarmCount() == 0) {
                               iterator.remove();
                           } else {
                               dateMap.put(alarmStats.getData(), alarmStats.getAlarmCount() > 99 ? "99+" : alarmStats.getAlarmCount());
                           }
                       }

                       showMarks(dateMap);
                   }
               }
           });
        });
    }

    /**
     * Needs the layout set by onCreate, because every view is looked up by id here. It also
     * reapplies showAllDate, so a flag set earlier takes effect now.
     */
    private void initViews() {
        setCanceledOnTouchOutside(false);

        allDateSwitch = findViewById(R.id.switchAllDate);
        findViewById(R.id.rl_all_date).setVisibility(showAllDate ? View.VISIBLE : View.GONE);

        TextView monthText = findViewById(R.id.calendar_month);
        WeekDayView weekDayView = findViewById(R.id.calendar_week_view);
        monthView = findViewById(R.id.calendar_month_view);
        weekDayView.setWeekString(context.getResources().getStringArray(R.array.calendar_title));
        // The month view writes its current month title into this TextView.
        monthView.setTextView(monthText);

        findViewById(R.id.calendar_left).setOnClickListener(this);
        findViewById(R.id.calendar_right).setOnClickListener(this);
        findViewById(R.id.calendar_close).setOnClickListener(this);
        findViewById(R.id.calendar_confirm).setOnClickListener(this);

        allDateSwitch.setOnClickListener(this);
    }

    /**
     * A null or empty map resets the circles with an empty map rather than leaving the old ones
     * shown.
     */
    private void showMarks(Map<String, Object> map) {
        if (null == monthView) {
            return;
        }

        if (null != map && map.size() > 0) {
            monthView.setDaysHasThingMap(MonthDateView.MarkType.CIRCLE, map);
        } else {
            monthView.setDaysHasThingMap(MonthDateView.MarkType.CIRCLE, new HashMap<>());
        }
    }

    /**
     * Ignored when the list is null or empty, or before onCreate has created monthView.
     */
    public void setRecordCalendars(List<String> calendarList) {
        if (monthView != null && calendarList != null && calendarList.size() > 0) {
            monthView.setDaysHasThingList(calendarList);
        }
    }

    public interface DateChangeListener {
        void changeDate(String year, String month, String day);

        void defaultDate();
    }

    public void setOnChangeDateListener(DateChangeListener listener) {
        this.listener = listener;
    }

    /**
     * Before onCreate the id is only stored, and marks load on the next month arrow press. After
     * onCreate the current month's marks are reloaded at once.
     */
    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;

        if (null == monthView) {
            return;
        }

        loadCalendarData(monthView.getSelYear(), monthView.getSelMonth());
    }

    public void setSelectedDate(int year, int month, int date) {
        if (monthView != null) {
            monthView.setSelYearMonth(year, month, date);
            // Forces a redraw so the new selection shows immediately.
            monthView.invalidate();
        }
    }

    public void setShowAllDate(boolean showAll) {
        showAllDate = showAll;

        // The lookup may find nothing if the layout is not built yet; in that case the stored flag
        // applies in initViews.
        RelativeLayout allDateLayout = findViewById(R.id.rl_all_date);
        if (allDateLayout != null) {
            allDateLayout.setVisibility(showAll ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.calendar_left) {
            monthView.onLeftSwiftCalendar();

            if (!TextUtils.isEmpty(deviceId)) {
                loadCalendarData(monthView.getSelYear(), monthView.getSelMonth());
            }
        } else if (id == R.id.calendar_right) {
            monthView.onRightSwiftCalendar();

            if (!TextUtils.isEmpty(deviceId)) {
                loadCalendarData(monthView.getSelYear(), monthView.getSelMonth());
            }
        } else if (id == R.id.tv_all) {
            allDateSwitch.setChecked(!allDateSwitch.isChecked());
        } else if (id == R.id.calendar_close) {
            dismiss();
        } else if (id == R.id.calendar_confirm) {

            // Without a listener, confirm returns before dismiss, so the dialog stays open.
            if (listener == null) {
                return;
            }

            // With the switch on, the picked day is ignored and defaultDate is reported.
            if (allDateSwitch.isChecked()) {
                listener.defaultDate();
            } else {
                // Pads month and day to two digits, so 3 becomes "03"; the year is not padded.
                DecimalFormat decimalFormat = new DecimalFormat("00");//不足2位时以0补足
                String year = monthView.getSelYear() + "";
                String month = decimalFormat.format(monthView.getSelMonth());//format 返回的是字符串
                String day = decimalFormat.format(monthView.getSelDay());//format 返回的是字符串
                // A future day is rejected with a toast and is not reported, but the dialog still
                // closes below.
                if (DateUtils.isTimeAfterToday(year, month, day)) {
                    ToastUtils.getInstance().showOneToast(context.getString(R.string.hint_select_not_beyond_now));
                } else {
                    listener.changeDate(year, month, day);
                }
            }

            dismiss();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_calendar);
        Activity activity = ActivityUtils.getInstanse().currentActivity();
        name = (activity == null) ? BaseContext.TAG : activity.getLocalClassName();

        Window dialogWindow = this.getWindow();
        if (dialogWindow != null) {
            dialogWindow.setGravity(Gravity.BOTTOM);
            dialogWindow.setWindowAnimations(R.style.BottomDialog_Animation);
            dialogWindow.setBackgroundDrawableResource(R.color.transparent);

            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            // Full screen width with content height, anchored at the bottom by the gravity set
            // above.
            lp.width = ScreenUtils.getScreenW(context);
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;

            dialogWindow.setAttributes(lp);
        }

        initViews();
    }
}
