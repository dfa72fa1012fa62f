/*
 * Inflates the dialog_calendar layout and keeps direct references to ten of its views, so callers
 * use fields instead of repeated lookups. Both inflate overloads end in bind. bind looks up each
 * required id under the root in a fixed order and builds the object only when every view is found.
 * The first absent view stops the search and raises a NullPointerException naming that id. All
 * references are final and set once, so a binding always reflects the one view tree it was built
 * from.
 */
package com.bravavik.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravavik.common.R;
import com.bravavik.common.widget.MonthDateView;
import com.bravavik.common.widget.WeekDayView;

/**
 * DialogCalendarBinding
 * 日历选择控件
 */
public final class DialogCalendarBinding implements ViewBinding {
  /**
   * bind casts the given view to FrameLayout, so the layout's top element must be a FrameLayout or
   * the cast throws ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView calendarClose;

  @NonNull
  public final TextView calendarConfirm;

  @NonNull
  public final ImageView calendarLeft;

  @NonNull
  public final TextView calendarMonth;

  /**
   * The view with id calendar_month_view must be a MonthDateView or a subclass; otherwise the
   * typed assignment in bind throws ClassCastException.
   */
  @NonNull
  public final MonthDateView calendarMonthView;

  @NonNull
  public final ImageView calendarRight;

  @NonNull
  public final WeekDayView calendarWeekView;

  @NonNull
  public final RelativeLayout rlAllDate;

  @NonNull
  public final Switch switchAllDate;

  @NonNull
  public final TextView tvAll;

  /**
   * Only bind calls this, and only after checking every argument for null, which is what backs the
   * NonNull marks on the fields.
   */
  private DialogCalendarBinding(@NonNull FrameLayout rootView, @NonNull TextView calendarClose,
      @NonNull TextView calendarConfirm, @NonNull ImageView calendarLeft,
      @NonNull TextView calendarMonth, @NonNull MonthDateView calendarMonthView,
      @NonNull ImageView calendarRight, @NonNull WeekDayView calendarWeekView,
      @NonNull RelativeLayout rlAllDate, @NonNull Switch switchAllDate, @NonNull TextView tvAll) {
    this.rootView = rootView;
    this.calendarClose = calendarClose;
    this.calendarConfirm = calendarConfirm;
    this.calendarLeft = calendarLeft;
    this.calendarMonth = calendarMonth;
    this.calendarMonthView = calendarMonthView;
    this.calendarRight = calendarRight;
    this.calendarWeekView = calendarWeekView;
    this.rlAllDate = rlAllDate;
    this.switchAllDate = switchAllDate;
    this.tvAll = tvAll;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCalendarBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout attributes are not resolved against any container, and the
    // view is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // This inflates with attachToRoot false even when attachToParent is true, so the parent still
    // supplies layout params. The call then returns the layout's own root, not the parent, and the
    // manual addView keeps bind working on that root.
    View root = inflater.inflate(R.layout.dialog_calendar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCalendarBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is set before each lookup, so a break leaves it holding the id that failed. For example,
    // if calendar_close and calendar_confirm are found but calendar_left is not, id equals
    // R.id.calendar_left here and the later ids are never searched.
    missingId: {
      id = R.id.calendar_close;
      TextView calendarClose = ViewBindings.findChildViewById(rootView, id);
      if (calendarClose == null) {
        break missingId;
      }

      id = R.id.calendar_confirm;
      TextView calendarConfirm = ViewBindings.findChildViewById(rootView, id);
      if (calendarConfirm == null) {
        break missingId;
      }

      id = R.id.calendar_left;
      ImageView calendarLeft = ViewBindings.findChildViewById(rootView, id);
      if (calendarLeft == null) {
        break missingId;
      }

      id = R.id.calendar_month;
      TextView calendarMonth = ViewBindings.findChildViewById(rootView, id);
      if (calendarMonth == null) {
        break missingId;
      }

      id = R.id.calendar_month_view;
      MonthDateView calendarMonthView = ViewBindings.findChildViewById(rootView, id);
      if (calendarMonthView == null) {
        break missingId;
      }

      id = R.id.calendar_right;
      ImageView calendarRight = ViewBindings.findChildViewById(rootView, id);
      if (calendarRight == null) {
        break missingId;
      }

      id = R.id.calendar_week_view;
      WeekDayView calendarWeekView = ViewBindings.findChildViewById(rootView, id);
      if (calendarWeekView == null) {
        break missingId;
      }

      id = R.id.rl_all_date;
      RelativeLayout rlAllDate = ViewBindings.findChildViewById(rootView, id);
      if (rlAllDate == null) {
        break missingId;
      }

      id = R.id.switchAllDate;
      Switch switchAllDate = ViewBindings.findChildViewById(rootView, id);
      if (switchAllDate == null) {
        break missingId;
      }

      id = R.id.tv_all;
      TextView tvAll = ViewBindings.findChildViewById(rootView, id);
      if (tvAll == null) {
        break missingId;
      }

      return new DialogCalendarBinding((FrameLayout) rootView, calendarClose, calendarConfirm,
          calendarLeft, calendarMonth, calendarMonthView, calendarRight, calendarWeekView,
          rlAllDate, switchAllDate, tvAll);
    }
    // getResourceName turns the numeric id into its full resource name, ending in id/calendar_left
    // in that example, so the message names the view instead of giving a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
