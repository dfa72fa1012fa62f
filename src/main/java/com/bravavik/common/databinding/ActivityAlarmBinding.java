/*
 * Turns the activity_alarm layout into an object with fifteen required views as public final
 * fields under a LinearLayout root. inflate creates the tree from the resource and always ends by
 * calling bind, which fetches each child by ID, stops at the first missing one, and throws with
 * that ID's resource name. bind reaches the private constructor only when every lookup has
 * returned a view.
 */
package com.bravavik.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravavik.common.R;
import com.bravavik.common.widget.CommonNavBar;

public final class ActivityAlarmBinding implements ViewBinding {
  /**
   * Returned by getRoot; set from the view passed to bind after casting it to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout alarmCloseLay;

  @NonNull
  public final RelativeLayout alarmOpenLay;

  @NonNull
  public final RelativeLayout alarmPlanLay;

  /**
   * Declared as plain View, so any view class with this ID satisfies the lookup.
   */
  @NonNull
  public final View bar;

  @NonNull
  public final CheckBox closeIv;

  @NonNull
  public final TextView closeTv;

  @NonNull
  public final View line;

  @NonNull
  public final CommonNavBar navBar;

  @NonNull
  public final RelativeLayout notifiLay;

  @NonNull
  public final Switch notifiSwitch;

  @NonNull
  public final TextView notifiTv;

  @NonNull
  public final CheckBox openIv;

  @NonNull
  public final TextView openTv;

  @NonNull
  public final CheckBox planIv;

  @NonNull
  public final TextView planTv;

  /**
   * Callable only from bind, which passes it views already checked for null.
   */
  private ActivityAlarmBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout alarmCloseLay, @NonNull RelativeLayout alarmOpenLay,
      @NonNull RelativeLayout alarmPlanLay, @NonNull View bar, @NonNull CheckBox closeIv,
      @NonNull TextView closeTv, @NonNull View line, @NonNull CommonNavBar navBar,
      @NonNull RelativeLayout notifiLay, @NonNull Switch notifiSwitch, @NonNull TextView notifiTv,
      @NonNull CheckBox openIv, @NonNull TextView openTv, @NonNull CheckBox planIv,
      @NonNull TextView planTv) {
    this.rootView = rootView;
    this.alarmCloseLay = alarmCloseLay;
    this.alarmOpenLay = alarmOpenLay;
    this.alarmPlanLay = alarmPlanLay;
    this.bar = bar;
    this.closeIv = closeIv;
    this.closeTv = closeTv;
    this.line = line;
    this.navBar = navBar;
    this.notifiLay = notifiLay;
    this.notifiSwitch = notifiSwitch;
    this.notifiTv = notifiTv;
    this.openIv = openIv;
    this.openTv = openTv;
    this.planIv = planIv;
    this.planTv = planTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAlarmBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attach off.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAlarmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and adding the root by hand keeps root as the inflated layout even when
    // attaching, since the inflater would return the parent if told to attach.
    View root = inflater.inflate(R.layout.activity_alarm, parent, false);
    // A true flag needs a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAlarmBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its ID kept for the error message.
    int id;
    missingId: {
      // Order matters only for which ID is reported: if both close_tv and plan_tv are absent, id
      // ends as R.id.close_tv and plan_tv is never searched.
      id = R.id.alarm_close_lay;
      RelativeLayout alarmCloseLay = ViewBindings.findChildViewById(rootView, id);
      if (alarmCloseLay == null) {
        break missingId;
      }

      id = R.id.alarm_open_lay;
      RelativeLayout alarmOpenLay = ViewBindings.findChildViewById(rootView, id);
      if (alarmOpenLay == null) {
        break missingId;
      }

      id = R.id.alarm_plan_lay;
      RelativeLayout alarmPlanLay = ViewBindings.findChildViewById(rootView, id);
      if (alarmPlanLay == null) {
        break missingId;
      }

      id = R.id.bar;
      View bar = ViewBindings.findChildViewById(rootView, id);
      if (bar == null) {
        break missingId;
      }

      id = R.id.close_iv;
      CheckBox closeIv = ViewBindings.findChildViewById(rootView, id);
      if (closeIv == null) {
        break missingId;
      }

      id = R.id.close_tv;
      TextView closeTv = ViewBindings.findChildViewById(rootView, id);
      if (closeTv == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.navBar;
      CommonNavBar navBar = ViewBindings.findChildViewById(rootView, id);
      if (navBar == null) {
        break missingId;
      }

      id = R.id.notifi_lay;
      RelativeLayout notifiLay = ViewBindings.findChildViewById(rootView, id);
      if (notifiLay == null) {
        break missingId;
      }

      id = R.id.notifi_switch;
      // The lookup is generic, so a view with this ID that is not a Switch fails with
      // ClassCastException on this assignment rather than with the missing-view error.
      Switch notifiSwitch = ViewBindings.findChildViewById(rootView, id);
      if (notifiSwitch == null) {
        break missingId;
      }

      id = R.id.notifi_tv;
      TextView notifiTv = ViewBindings.findChildViewById(rootView, id);
      if (notifiTv == null) {
        break missingId;
      }

      id = R.id.open_iv;
      CheckBox openIv = ViewBindings.findChildViewById(rootView, id);
      if (openIv == null) {
        break missingId;
      }

      id = R.id.open_tv;
      TextView openTv = ViewBindings.findChildViewById(rootView, id);
      if (openTv == null) {
        break missingId;
      }

      id = R.id.plan_iv;
      CheckBox planIv = ViewBindings.findChildViewById(rootView, id);
      if (planIv == null) {
        break missingId;
      }

      id = R.id.plan_tv;
      TextView planTv = ViewBindings.findChildViewById(rootView, id);
      if (planTv == null) {
        break missingId;
      }

      // Throws ClassCastException if the root passed in is not a LinearLayout.
      return new ActivityAlarmBinding((LinearLayout) rootView, alarmCloseLay, alarmOpenLay,
          alarmPlanLay, bar, closeIv, closeTv, line, navBar, notifiLay, notifiSwitch, notifiTv,
          openIv, openTv, planIv, planTv);
    }
    // Only a break reaches this line; the message carries the full name such as one ending
    // ":id/notifi_switch", and an unknown ID makes getResourceName throw
    // Resources.NotFoundException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
