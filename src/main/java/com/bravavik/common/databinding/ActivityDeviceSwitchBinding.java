/*
 * Wraps the activity_device_switch layout, whose root must be a LinearLayout, and holds typed
 * references to its four required children. Both inflate overloads end in bind, which looks up
 * every child by id and builds the object only when all are present; otherwise it throws a
 * NullPointerException naming the first absent id.
 */
package com.bravavik.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravavik.common.R;
import com.bravavik.common.widget.CommonNavBar;
import com.bravavik.common.widget.EntryView;

public final class ActivityDeviceSwitchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EntryView autoAlarmVoice;

  @NonNull
  public final EntryView evLockSwitch;

  @NonNull
  public final CommonNavBar navBar;

  @NonNull
  public final TextView tvSwitchTips;

  private ActivityDeviceSwitchBinding(@NonNull LinearLayout rootView,
      @NonNull EntryView autoAlarmVoice, @NonNull EntryView evLockSwitch,
      @NonNull CommonNavBar navBar, @NonNull TextView tvSwitchTips) {
    this.rootView = rootView;
    this.autoAlarmVoice = autoAlarmVoice;
    this.evLockSwitch = evLockSwitch;
    this.navBar = navBar;
    this.tvSwitchTips = tvSwitchTips;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeviceSwitchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeviceSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build the root's layout params from it, while attachToRoot
    // stays false so the inflated root itself, not the parent, is returned for bind.
    View root = inflater.inflate(R.layout.activity_device_switch, parent, false);
    if (attachToParent) {
      // The view is added before bind runs, so a failed lookup still leaves it attached to parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeviceSwitchBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; id keeps the one reported if it is missing.
    int id;
    missingId: {
      id = R.id.auto_alarm_voice;
      EntryView autoAlarmVoice = ViewBindings.findChildViewById(rootView, id);
      if (autoAlarmVoice == null) {
        break missingId;
      }

      id = R.id.ev_lock_switch;
      EntryView evLockSwitch = ViewBindings.findChildViewById(rootView, id);
      if (evLockSwitch == null) {
        break missingId;
      }

      id = R.id.navBar;
      CommonNavBar navBar = ViewBindings.findChildViewById(rootView, id);
      if (navBar == null) {
        break missingId;
      }

      id = R.id.tv_switch_tips;
      TextView tvSwitchTips = ViewBindings.findChildViewById(rootView, id);
      if (tvSwitchTips == null) {
        break missingId;
      }

      // The cast runs only after all four children are found; a root that is not a LinearLayout
      // fails here with ClassCastException instead.
      return new ActivityDeviceSwitchBinding((LinearLayout) rootView, autoAlarmVoice, evLockSwitch,
          navBar, tvSwitchTips);
    }
    // getResourceName gives the full "package:id/entry" form, e.g. a message ending in
    // ":id/ev_lock_switch".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
