/*
 * Gives typed access to the views of the activity_wind_machine layout. Inflate turns the layout
 * into a view tree and passes the root to bind. Bind can also be called directly on an existing
 * tree. Bind looks up each required child by id, in field order, and wraps the two included
 * sections in ProgressSeekBarLayBinding objects. It returns a binding only when every lookup
 * succeeds; otherwise it throws a NullPointerException naming the id that failed.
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
import com.bravavik.common.widget.ArcProgressView;
import com.bravavik.common.widget.CommonNavBar;
import com.bravavik.common.widget.NavView;

/**
 * Holds one final reference per required view; all are set together by the private constructor and
 * never change.
 */
public final class ActivityWindMachineBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CommonNavBar CommonNavBar;

  @NonNull
  public final ArcProgressView arcProgress;

  @NonNull
  public final NavView deviceInfoCtrlBar;

  /**
   * Nested binding for the included layout under in_low_lay; inMidLay below works the same way for
   * in_mid_lay.
   */
  @NonNull
  public final ProgressSeekBarLayBinding inLowLay;

  @NonNull
  public final ProgressSeekBarLayBinding inMidLay;

  @NonNull
  public final TextView tvHighFilter;

  @NonNull
  public final TextView tvPower;

  @NonNull
  public final TextView tvReset;

  @NonNull
  public final TextView windTipsText;

  /**
   * Reachable only from bind, after every argument has passed its null check.
   */
  private ActivityWindMachineBinding(@NonNull RelativeLayout rootView,
      @NonNull CommonNavBar CommonNavBar, @NonNull ArcProgressView arcProgress,
      @NonNull NavView deviceInfoCtrlBar, @NonNull ProgressSeekBarLayBinding inLowLay,
      @NonNull ProgressSeekBarLayBinding inMidLay, @NonNull TextView tvHighFilter,
      @NonNull TextView tvPower, @NonNull TextView tvReset, @NonNull TextView windTipsText) {
    this.rootView = rootView;
    this.CommonNavBar = CommonNavBar;
    this.arcProgress = arcProgress;
    this.deviceInfoCtrlBar = deviceInfoCtrlBar;
    this.inLowLay = inLowLay;
    this.inMidLay = inMidLay;
    this.tvHighFilter = tvHighFilter;
    this.tvPower = tvPower;
    this.tvReset = tvReset;
    this.windTipsText = windTipsText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the root given to bind, typed as RelativeLayout.
    return rootView;
  }

  @NonNull
  public static ActivityWindMachineBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent with no attaching; the caller places the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWindMachineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is deliberately not forwarded to the inflater, so the returned view is always
    // the layout root and bind can read its children. Attaching happens separately below.
    View root = inflater.inflate(R.layout.activity_wind_machine, parent, false);
    if (attachToParent) {
      // Throws a NullPointerException if attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWindMachineBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out of the block; the last tried id is reported.
    int id;
    missingId: {
      id = R.id.CommonNavBar;
      CommonNavBar CommonNavBar = ViewBindings.findChildViewById(rootView, id);
      if (CommonNavBar == null) {
        break missingId;
      }

      id = R.id.arc_progress;
      ArcProgressView arcProgress = ViewBindings.findChildViewById(rootView, id);
      if (arcProgress == null) {
        break missingId;
      }

      id = R.id.device_info_ctrl_bar;
      NavView deviceInfoCtrlBar = ViewBindings.findChildViewById(rootView, id);
      if (deviceInfoCtrlBar == null) {
        break missingId;
      }

      id = R.id.in_low_lay;
      View inLowLay = ViewBindings.findChildViewById(rootView, id);
      if (inLowLay == null) {
        break missingId;
      }
      // Reached only once inLowLay is known to be non-null.
      ProgressSeekBarLayBinding binding_inLowLay = ProgressSeekBarLayBinding.bind(inLowLay);

      id = R.id.in_mid_lay;
      View inMidLay = ViewBindings.findChildViewById(rootView, id);
      if (inMidLay == null) {
        break missingId;
      }
      ProgressSeekBarLayBinding binding_inMidLay = ProgressSeekBarLayBinding.bind(inMidLay);

      id = R.id.tv_high_filter;
      TextView tvHighFilter = ViewBindings.findChildViewById(rootView, id);
      if (tvHighFilter == null) {
        break missingId;
      }

      // Looked up with an id from com.bravavik.founder.R; the same applies to wind_tips_text
      // below.
      id = com.bravavik.founder.R.id.tv_power;
      TextView tvPower = ViewBindings.findChildViewById(rootView, id);
      if (tvPower == null) {
        break missingId;
      }

      id = R.id.tv_reset;
      TextView tvReset = ViewBindings.findChildViewById(rootView, id);
      if (tvReset == null) {
        break missingId;
      }

      id = com.bravavik.founder.R.id.wind_tips_text;
      TextView windTipsText = ViewBindings.findChildViewById(rootView, id);
      if (windTipsText == null) {
        break missingId;
      }

      // All lookups passed; a root of any type other than RelativeLayout throws a
      // ClassCastException at this cast.
      return new ActivityWindMachineBinding((RelativeLayout) rootView, CommonNavBar, arcProgress,
          deviceInfoCtrlBar, binding_inLowLay, binding_inMidLay, tvHighFilter, tvPower, tvReset,
          windTipsText);
    }
    // Only reached through a break, so id names the first view that was not found. For example, a
    // missing tv_reset gives a message ending in the resource name of tv_reset.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
