/*
 * Binds the automatic maintenance settings layout: a nav bar, four entry rows for switch, cycle,
 * start time and end time, and one inner LinearLayout. The inflate overloads create the layout and
 * delegate to bind. bind searches the six children in a fixed order and either builds a binding
 * with all six set or throws a NullPointerException naming the first id it could not find.
 */
package com.bravavik.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravavik.common.R;
import com.bravavik.common.widget.CommonNavBar;
import com.bravavik.common.widget.EntryView;

public final class ActivityAutoMaintenanceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CommonNavBar CommonNavBar;

  @NonNull
  public final EntryView evAutoMaintenanceCycle;

  @NonNull
  public final EntryView evAutoMaintenanceEndTime;

  @NonNull
  public final EntryView evAutoMaintenanceStartTime;

  @NonNull
  public final EntryView evAutoMaintenanceSwitch;

  /**
   * Held as a LinearLayout, so the view at ll_auto_maintenance_func must be one; a mismatched type
   * fails with ClassCastException when bind assigns the lookup result.
   */
  @NonNull
  public final LinearLayout llAutoMaintenanceFunc;

  private ActivityAutoMaintenanceBinding(@NonNull LinearLayout rootView,
      @NonNull CommonNavBar CommonNavBar, @NonNull EntryView evAutoMaintenanceCycle,
      @NonNull EntryView evAutoMaintenanceEndTime, @NonNull EntryView evAutoMaintenanceStartTime,
      @NonNull EntryView evAutoMaintenanceSwitch, @NonNull LinearLayout llAutoMaintenanceFunc) {
    this.rootView = rootView;
    this.CommonNavBar = CommonNavBar;
    this.evAutoMaintenanceCycle = evAutoMaintenanceCycle;
    this.evAutoMaintenanceEndTime = evAutoMaintenanceEndTime;
    this.evAutoMaintenanceStartTime = evAutoMaintenanceStartTime;
    this.evAutoMaintenanceSwitch = evAutoMaintenanceSwitch;
    this.llAutoMaintenanceFunc = llAutoMaintenanceFunc;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAutoMaintenanceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAutoMaintenanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true with a null parent makes addView throw; with false, the parent only
    // informs inflation and the root stays detached.
    View root = inflater.inflate(R.layout.activity_auto_maintenance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAutoMaintenanceBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The search order is nav bar, cycle, end time, start time, switch, then
    // ll_auto_maintenance_func; e.g. if both the start time row and the switch row are absent,
    // only ev_auto_maintenance_start_time is reported, since the block exits before the switch is
    // searched.
    missingId: {
      id = R.id.CommonNavBar;
      CommonNavBar CommonNavBar = ViewBindings.findChildViewById(rootView, id);
      if (CommonNavBar == null) {
        break missingId;
      }

      id = R.id.ev_auto_maintenance_cycle;
      EntryView evAutoMaintenanceCycle = ViewBindings.findChildViewById(rootView, id);
      if (evAutoMaintenanceCycle == null) {
        break missingId;
      }

      id = R.id.ev_auto_maintenance_end_time;
      EntryView evAutoMaintenanceEndTime = ViewBindings.findChildViewById(rootView, id);
      if (evAutoMaintenanceEndTime == null) {
        break missingId;
      }

      id = R.id.ev_auto_maintenance_start_time;
      EntryView evAutoMaintenanceStartTime = ViewBindings.findChildViewById(rootView, id);
      if (evAutoMaintenanceStartTime == null) {
        break missingId;
      }

      id = R.id.ev_auto_maintenance_switch;
      EntryView evAutoMaintenanceSwitch = ViewBindings.findChildViewById(rootView, id);
      if (evAutoMaintenanceSwitch == null) {
        break missingId;
      }

      id = R.id.ll_auto_maintenance_func;
      LinearLayout llAutoMaintenanceFunc = ViewBindings.findChildViewById(rootView, id);
      if (llAutoMaintenanceFunc == null) {
        break missingId;
      }

      // Reached only after all six lookups returned non-null; the cast throws ClassCastException
      // if the layout's root is not a LinearLayout.
      return new ActivityAutoMaintenanceBinding((LinearLayout) rootView, CommonNavBar,
          evAutoMaintenanceCycle, evAutoMaintenanceEndTime, evAutoMaintenanceStartTime,
          evAutoMaintenanceSwitch, llAutoMaintenanceFunc);
    }
    // id here is the id of the lookup that failed; getResourceName turns it into a
    // package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
