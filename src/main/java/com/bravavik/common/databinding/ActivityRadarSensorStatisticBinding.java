/*
 * Binds the activity_radar_sensor_statistic layout: a LinearLayout root with a nav bar and a
 * pull-to-refresh list. inflate inflates the layout and passes it to bind. bind finds both
 * children by ID and only then creates the instance. If either child is missing, it throws a
 * NullPointerException with that resource's name.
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
import com.bravavik.common.widget.universallist.view.UniversalRVWithPullToRefresh;

public final class ActivityRadarSensorStatisticBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CommonNavBar CommonNavBar;

  /**
   * The list view, found by R.id.rv_health_log. It is non-null on every built instance.
   */
  @NonNull
  public final UniversalRVWithPullToRefresh rvHealthLog;

  /**
   * Called only from bind, once both lookups succeeded.
   */
  private ActivityRadarSensorStatisticBinding(@NonNull LinearLayout rootView,
      @NonNull CommonNavBar CommonNavBar,
      @NonNull UniversalRVWithPullToRefresh rvHealthLog) {
    this.rootView = rootView;
    this.CommonNavBar = CommonNavBar;
    this.rvHealthLog = rvHealthLog;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRadarSensorStatisticBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRadarSensorStatisticBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return the layout's root instead of parent. parent only provides layout
    // params, and attaching is done afterwards when requested.
    View root = inflater.inflate(R.layout.activity_radar_sensor_statistic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRadarSensorStatisticBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then holds that view's ID.
    int id;
    // The nav bar is checked first. If both views are missing, the error names CommonNavBar.
    missingId: {
      id = R.id.CommonNavBar;
      CommonNavBar CommonNavBar = ViewBindings.findChildViewById(rootView, id);
      if (CommonNavBar == null) {
        break missingId;
      }

      id = R.id.rv_health_log;
      UniversalRVWithPullToRefresh rvHealthLog = ViewBindings.findChildViewById(rootView, id);
      if (rvHealthLog == null) {
        break missingId;
      }

      // The root cast comes after the lookups and throws ClassCastException if the root is not a
      // LinearLayout.
      return new ActivityRadarSensorStatisticBinding((LinearLayout) rootView, CommonNavBar,
          rvHealthLog);
    }
    // Converts the failed ID into its package:type/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
