/*
 * Binds the radar sensor chart layout, a nav bar above a chart view, to two typed fields plus the
 * root. inflate creates the tree from R.layout.activity_radar_sensor_chart and then calls bind,
 * which checks both IDs and either returns the binding or throws for the first one it cannot find.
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
import com.bravavik.common.widget.StatisticalChartView;

public final class ActivityRadarSensorChartBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CommonNavBar CommonNavBar;

  @NonNull
  public final StatisticalChartView scvBody;

  private ActivityRadarSensorChartBinding(@NonNull LinearLayout rootView,
      @NonNull CommonNavBar CommonNavBar, @NonNull StatisticalChartView scvBody) {
    this.rootView = rootView;
    this.CommonNavBar = CommonNavBar;
    this.scvBody = scvBody;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRadarSensorChartBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the view detached, for callers that set it as content later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRadarSensorChartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates without attaching; when attachToParent is true, the addView below does the
    // attaching and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_radar_sensor_chart, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRadarSensorChartBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out to the error below.
    int id;
    missingId: {
      id = R.id.CommonNavBar;
      CommonNavBar CommonNavBar = ViewBindings.findChildViewById(rootView, id);
      if (CommonNavBar == null) {
        break missingId;
      }

      // Reached only after the nav bar lookup succeeds, so when both views are absent the error
      // names CommonNavBar rather than scv_body.
      id = R.id.scv_body;
      StatisticalChartView scvBody = ViewBindings.findChildViewById(rootView, id);
      if (scvBody == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here, after both lookups have
      // passed.
      return new ActivityRadarSensorChartBinding((LinearLayout) rootView, CommonNavBar, scvBody);
    }
    // Turns the failing ID into its resource name, of the form package:id/scv_body, for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
