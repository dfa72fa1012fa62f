/*
 * Binds the activity_add_alarm_clock layout: a nav bar, seven check boxes, two EntryView rows and
 * a LinearLayout llData, plus the root itself. inflate builds the tree and hands its root to bind,
 * which checks the eleven child ids in order and throws naming the first absent one. The root is
 * not looked up by id. Instead it is stored twice, privately for getRoot and in the public
 * rootView field, so both refer to the same object.
 */
package com.bravavik.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravavik.common.R;
import com.bravavik.common.widget.CommonNavBar;
import com.bravavik.common.widget.EntryView;

public final class ActivityAddAlarmClockBinding implements ViewBinding {
  /**
   * Private root behind getRoot; the trailing underscore keeps it apart from the public rootView
   * field, which holds the same view.
   */
  @NonNull
  private final LinearLayout rootView_;

  @NonNull
  public final CommonNavBar CommonNavBar;

  /**
   * The seven check boxes are independent views that bind requires one by one; in the constructor
   * they are ordered alphabetically by name, not Monday to Sunday, so positional arguments must
   * follow that order.
   */
  @NonNull
  public final CheckBox cbFriday;

  @NonNull
  public final CheckBox cbMonday;

  @NonNull
  public final CheckBox cbSaturday;

  @NonNull
  public final CheckBox cbSunday;

  @NonNull
  public final CheckBox cbThursday;

  @NonNull
  public final CheckBox cbTuesday;

  @NonNull
  public final CheckBox cbWednesday;

  @NonNull
  public final EntryView evAddRepeat;

  @NonNull
  public final EntryView evAddTime;

  @NonNull
  public final LinearLayout llData;

  /**
   * Same object as rootView_, exposed publicly as a LinearLayout; reading binding.rootView and
   * calling getRoot() yield one view.
   */
  @NonNull
  public final LinearLayout rootView;

  /**
   * Parameters rootView_ and rootView both receive the root: bind passes the cast argument first
   * and its local rootView_ last, and these are the same reference.
   */
  private ActivityAddAlarmClockBinding(@NonNull LinearLayout rootView_,
      @NonNull CommonNavBar CommonNavBar, @NonNull CheckBox cbFriday, @NonNull CheckBox cbMonday,
      @NonNull CheckBox cbSaturday, @NonNull CheckBox cbSunday, @NonNull CheckBox cbThursday,
      @NonNull CheckBox cbTuesday, @NonNull CheckBox cbWednesday, @NonNull EntryView evAddRepeat,
      @NonNull EntryView evAddTime, @NonNull LinearLayout llData, @NonNull LinearLayout rootView) {
    this.rootView_ = rootView_;
    this.CommonNavBar = CommonNavBar;
    this.cbFriday = cbFriday;
    this.cbMonday = cbMonday;
    this.cbSaturday = cbSaturday;
    this.cbSunday = cbSunday;
    this.cbThursday = cbThursday;
    this.cbTuesday = cbTuesday;
    this.cbWednesday = cbWednesday;
    this.evAddRepeat = evAddRepeat;
    this.evAddTime = evAddTime;
    this.llData = llData;
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static ActivityAddAlarmClockBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddAlarmClockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed so the inflater returns the layout root; attaching by hand below keeps bind
    // working on that root, and parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_add_alarm_clock, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddAlarmClockBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in the order written and stop at the first null, leaving id on that view's id
    // for the message after the block.
    missingId: {
      id = R.id.CommonNavBar;
      CommonNavBar CommonNavBar = ViewBindings.findChildViewById(rootView, id);
      if (CommonNavBar == null) {
        break missingId;
      }

      id = R.id.cb_friday;
      CheckBox cbFriday = ViewBindings.findChildViewById(rootView, id);
      if (cbFriday == null) {
        break missingId;
      }

      id = R.id.cb_monday;
      CheckBox cbMonday = ViewBindings.findChildViewById(rootView, id);
      if (cbMonday == null) {
        break missingId;
      }

      id = R.id.cb_saturday;
      CheckBox cbSaturday = ViewBindings.findChildViewById(rootView, id);
      if (cbSaturday == null) {
        break missingId;
      }

      id = R.id.cb_sunday;
      CheckBox cbSunday = ViewBindings.findChildViewById(rootView, id);
      if (cbSunday == null) {
        break missingId;
      }

      id = R.id.cb_thursday;
      CheckBox cbThursday = ViewBindings.findChildViewById(rootView, id);
      if (cbThursday == null) {
        break missingId;
      }

      id = R.id.cb_tuesday;
      CheckBox cbTuesday = ViewBindings.findChildViewById(rootView, id);
      if (cbTuesday == null) {
        break missingId;
      }

      id = R.id.cb_wednesday;
      CheckBox cbWednesday = ViewBindings.findChildViewById(rootView, id);
      if (cbWednesday == null) {
        break missingId;
      }

      id = R.id.ev_add_repeat;
      EntryView evAddRepeat = ViewBindings.findChildViewById(rootView, id);
      if (evAddRepeat == null) {
        break missingId;
      }

      id = R.id.ev_add_time;
      EntryView evAddTime = ViewBindings.findChildViewById(rootView, id);
      if (evAddTime == null) {
        break missingId;
      }

      id = R.id.ll_data;
      LinearLayout llData = ViewBindings.findChildViewById(rootView, id);
      if (llData == null) {
        break missingId;
      }

      // The root comes from the argument rather than a lookup by id, so it can never trigger the
      // missing-view exception; the cast fails with ClassCastException if the root is not a
      // LinearLayout.
      LinearLayout rootView_ = (LinearLayout) rootView;

      return new ActivityAddAlarmClockBinding((LinearLayout) rootView, CommonNavBar, cbFriday,
          cbMonday, cbSaturday, cbSunday, cbThursday, cbTuesday, cbWednesday, evAddRepeat,
          evAddTime, llData, rootView_);
    }
    // Example: with the nav bar and all check boxes present but ev_add_time absent, id ends as
    // R.id.ev_add_time, llData is never looked up, and the message ends with the resource name of
    // ev_add_time.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
