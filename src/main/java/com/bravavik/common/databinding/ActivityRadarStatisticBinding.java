/*
 * Gives typed access to the views of the activity_radar_statistic layout: a back ImageView, a
 * RecyclerView, two chart widgets and eleven TextViews. Both inflate overloads build the view tree
 * with LayoutInflater and pass its root to bind, which looks each child up by resource id in a
 * fixed order. The first lookup that finds nothing ends the search with a NullPointerException
 * naming that id, so a returned binding always has every field set. The private constructor is
 * reached only from bind.
 */
package com.bravavik.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravavik.common.R;
import com.bravavik.common.widget.StatisticalChartView;
import com.bravavik.common.widget.StatisticalChartView2;

/**
 * Every public field is final and filled once in the constructor, so callers may read them at any
 * time without null checks; the views themselves stay part of the inflated hierarchy.
 */
public final class ActivityRadarStatisticBinding implements ViewBinding {
  /**
   * Top of the bound hierarchy, exposed only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final RecyclerView rvData;

  @NonNull
  public final StatisticalChartView scvBody;

  @NonNull
  public final StatisticalChartView2 scvPosture;

  @NonNull
  public final TextView tvBackLast;

  @NonNull
  public final TextView tvChart;

  @NonNull
  public final TextView tvRadarHealthAverageTime;

  @NonNull
  public final TextView tvRadarHealthAverageTimeTitle;

  @NonNull
  public final TextView tvRadarHealthLongTime;

  @NonNull
  public final TextView tvRadarHealthLongTimeTitle;

  @NonNull
  public final TextView tvRadarHealthNum;

  @NonNull
  public final TextView tvRadarHealthNumTitle;

  @NonNull
  public final TextView tvRadarHealthTime;

  @NonNull
  public final TextView tvRadarHealthTimeTitle;

  @NonNull
  public final TextView tvSelectDate;

  /**
   * Stores the views as given; bind is its one caller and supplies only non-null views that it has
   * already found.
   */
  private ActivityRadarStatisticBinding(@NonNull LinearLayout rootView, @NonNull ImageView back,
      @NonNull RecyclerView rvData, @NonNull StatisticalChartView scvBody,
      @NonNull StatisticalChartView2 scvPosture, @NonNull TextView tvBackLast,
      @NonNull TextView tvChart, @NonNull TextView tvRadarHealthAverageTime,
      @NonNull TextView tvRadarHealthAverageTimeTitle, @NonNull TextView tvRadarHealthLongTime,
      @NonNull TextView tvRadarHealthLongTimeTitle, @NonNull TextView tvRadarHealthNum,
      @NonNull TextView tvRadarHealthNumTitle, @NonNull TextView tvRadarHealthTime,
      @NonNull TextView tvRadarHealthTimeTitle, @NonNull TextView tvSelectDate) {
    this.rootView = rootView;
    this.back = back;
    this.rvData = rvData;
    this.scvBody = scvBody;
    this.scvPosture = scvPosture;
    this.tvBackLast = tvBackLast;
    this.tvChart = tvChart;
    this.tvRadarHealthAverageTime = tvRadarHealthAverageTime;
    this.tvRadarHealthAverageTimeTitle = tvRadarHealthAverageTimeTitle;
    this.tvRadarHealthLongTime = tvRadarHealthLongTime;
    this.tvRadarHealthLongTimeTitle = tvRadarHealthLongTimeTitle;
    this.tvRadarHealthNum = tvRadarHealthNum;
    this.tvRadarHealthNumTitle = tvRadarHealthNumTitle;
    this.tvRadarHealthTime = tvRadarHealthTime;
    this.tvRadarHealthTimeTitle = tvRadarHealthTimeTitle;
    this.tvSelectDate = tvSelectDate;
  }

  /**
   * Returns the same LinearLayout that bind received, narrowing the View type declared by
   * ViewBinding so callers need no cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no LayoutParams from a container; use the
   * three-argument overload when the target parent is known.
   */
  @NonNull
  public static ActivityRadarStatisticBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRadarStatisticBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build matching LayoutParams for the root, while false keeps
    // the call from returning the parent instead of the layout's own root; attaching is done
    // separately below.
    View root = inflater.inflate(R.layout.activity_radar_statistic, parent, false);
    // A true attachToParent needs a non-null parent, as addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view whose descendants carry the required ids, not only one from inflate, but the
   * root itself must be a LinearLayout for the cast below.
   */
  @NonNull
  public static ActivityRadarStatisticBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it still names the view that was
    // not found.
    int id;
    // Each failed lookup breaks out of this labeled block to the error path; the block never
    // completes normally, because it ends with a return.
    missingId: {
      // Order matters for reporting: if both back and tv_chart were absent, the exception would
      // name back, since it is checked first.
      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.rv_data;
      RecyclerView rvData = ViewBindings.findChildViewById(rootView, id);
      if (rvData == null) {
        break missingId;
      }

      id = R.id.scv_body;
      StatisticalChartView scvBody = ViewBindings.findChildViewById(rootView, id);
      if (scvBody == null) {
        break missingId;
      }

      id = R.id.scv_posture;
      StatisticalChartView2 scvPosture = ViewBindings.findChildViewById(rootView, id);
      if (scvPosture == null) {
        break missingId;
      }

      id = R.id.tv_back_last;
      TextView tvBackLast = ViewBindings.findChildViewById(rootView, id);
      if (tvBackLast == null) {
        break missingId;
      }

      id = R.id.tv_chart;
      TextView tvChart = ViewBindings.findChildViewById(rootView, id);
      if (tvChart == null) {
        break missingId;
      }

      id = R.id.tv_radar_health_average_time;
      TextView tvRadarHealthAverageTime = ViewBindings.findChildViewById(rootView, id);
      if (tvRadarHealthAverageTime == null) {
        break missingId;
      }

      id = R.id.tv_radar_health_average_time_title;
      TextView tvRadarHealthAverageTimeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRadarHealthAverageTimeTitle == null) {
        break missingId;
      }

      id = R.id.tv_radar_health_long_time;
      TextView tvRadarHealthLongTime = ViewBindings.findChildViewById(rootView, id);
      if (tvRadarHealthLongTime == null) {
        break missingId;
      }

      id = R.id.tv_radar_health_long_time_title;
      TextView tvRadarHealthLongTimeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRadarHealthLongTimeTitle == null) {
        break missingId;
      }

      id = R.id.tv_radar_health_num;
      TextView tvRadarHealthNum = ViewBindings.findChildViewById(rootView, id);
      if (tvRadarHealthNum == null) {
        break missingId;
      }

      id = R.id.tv_radar_health_num_title;
      TextView tvRadarHealthNumTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRadarHealthNumTitle == null) {
        break missingId;
      }

      id = R.id.tv_radar_health_time;
      TextView tvRadarHealthTime = ViewBindings.findChildViewById(rootView, id);
      if (tvRadarHealthTime == null) {
        break missingId;
      }

      id = R.id.tv_radar_health_time_title;
      TextView tvRadarHealthTimeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRadarHealthTimeTitle == null) {
        break missingId;
      }

      id = R.id.tv_select_date;
      TextView tvSelectDate = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectDate == null) {
        break missingId;
      }

      // Reached only after all fifteen lookups succeeded; a root of another class fails here with
      // ClassCastException.
      return new ActivityRadarStatisticBinding((LinearLayout) rootView, back, rvData, scvBody,
          scvPosture, tvBackLast, tvChart, tvRadarHealthAverageTime, tvRadarHealthAverageTimeTitle,
          tvRadarHealthLongTime, tvRadarHealthLongTimeTitle, tvRadarHealthNum, tvRadarHealthNumTitle,
          tvRadarHealthTime, tvRadarHealthTimeTitle, tvSelectDate);
    }
    // Example: with scv_posture absent, id equals R.id.scv_posture, and getResourceName gives the
    // full name in the package:id/scv_posture form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
