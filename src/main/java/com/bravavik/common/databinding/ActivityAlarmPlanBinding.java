/*
 * Holds typed references to the views of the alarm plan screen, so callers reach them without
 * looking each one up. Both inflate overloads inflate the layout and pass the new root to bind,
 * and bind can also be called on a root that already exists. bind finds the nav bar, the plan
 * list, its container and the week view by id, and throws on the first one that is absent, so a
 * built binding always has all four set.
 */
package com.bravavik.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravavik.common.R;
import com.bravavik.common.widget.CommonNavBar;
import com.bravavik.common.widget.PlanWeekView;
import com.bravavik.common.widget.universallist.view.UniversalRecycleView;

public final class ActivityAlarmPlanBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CommonNavBar navBar;

  @NonNull
  public final UniversalRecycleView planList;

  @NonNull
  public final RelativeLayout planListLin;

  @NonNull
  public final PlanWeekView planview;

  private ActivityAlarmPlanBinding(@NonNull LinearLayout rootView, @NonNull CommonNavBar navBar,
      @NonNull UniversalRecycleView planList, @NonNull RelativeLayout planListLin,
      @NonNull PlanWeekView planview) {
    this.rootView = rootView;
    this.navBar = navBar;
    this.planList = planList;
    this.planListLin = planListLin;
    this.planview = planview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAlarmPlanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAlarmPlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false and attaches by hand afterwards; when attachToParent is
    // true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.activity_alarm_plan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAlarmPlanBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Because id is set before each search, a break leaves it holding the first missing id; e.g.
    // with plan_list absent, the later lookups are skipped and the message names plan_list.
    missingId: {
      id = R.id.navBar;
      CommonNavBar navBar = ViewBindings.findChildViewById(rootView, id);
      if (navBar == null) {
        break missingId;
      }

      id = R.id.plan_list;
      UniversalRecycleView planList = ViewBindings.findChildViewById(rootView, id);
      if (planList == null) {
        break missingId;
      }

      id = R.id.plan_list_lin;
      RelativeLayout planListLin = ViewBindings.findChildViewById(rootView, id);
      if (planListLin == null) {
        break missingId;
      }

      id = R.id.planview;
      PlanWeekView planview = ViewBindings.findChildViewById(rootView, id);
      if (planview == null) {
        break missingId;
      }

      // Throws ClassCastException if the root of the layout is not a LinearLayout.
      return new ActivityAlarmPlanBinding((LinearLayout) rootView, navBar, planList, planListLin,
          planview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
