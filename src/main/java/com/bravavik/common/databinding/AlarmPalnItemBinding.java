/*
 * Connects the alarm_paln_item layout to typed views. inflate builds the tree and bind requires
 * the plan_time and plan_week texts, throwing with the resource name of whichever is missing
 * first. The root RelativeLayout is also exposed as planItem, so getRoot and that field return one
 * view.
 */
package com.bravavik.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravavik.common.R;

public final class AlarmPalnItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout planItem;

  @NonNull
  public final TextView planTime;

  @NonNull
  public final TextView planWeek;

  private AlarmPalnItemBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout planItem,
      @NonNull TextView planTime, @NonNull TextView planWeek) {
    this.rootView = rootView;
    this.planItem = planItem;
    this.planTime = planTime;
    this.planWeek = planWeek;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlarmPalnItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlarmPalnItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached returns the item root; manual attaching then needs a non-null parent
    // when the flag is true.
    View root = inflater.inflate(R.layout.alarm_paln_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlarmPalnItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast comes before the lookups, so a root of another type throws ClassCastException
      // rather than the missing-view error.
      RelativeLayout planItem = (RelativeLayout) rootView;

      id = R.id.plan_time;
      TextView planTime = ViewBindings.findChildViewById(rootView, id);
      if (planTime == null) {
        break missingId;
      }

      // Reached only when plan_time exists, so a missing plan_week is reported only when plan_time
      // is present.
      id = R.id.plan_week;
      TextView planWeek = ViewBindings.findChildViewById(rootView, id);
      if (planWeek == null) {
        break missingId;
      }

      return new AlarmPalnItemBinding((RelativeLayout) rootView, planItem, planTime, planWeek);
    }
    // id names the lookup that returned null, converted to package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
