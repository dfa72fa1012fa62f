/*
 * Binds the views of the activity_wind_control_machine layout to typed public fields, so callers
 * can reach them without repeated id lookups. Callers either call inflate, which inflates the
 * layout and hands its root to bind, or call bind on a view that already holds this layout. Bind
 * is the only route to the private constructor. It checks each required child in a fixed order and
 * either returns a fully populated binding or throws a NullPointerException naming the first id it
 * could not find. The two included sections are exposed as nested ProgressSeekBarLayBinding
 * objects rather than as raw views.
 */
package com.bravavik.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
 * Every field is final and set once, so a binding keeps pointing at the views it was built from; a
 * freshly inflated layout needs a new binding.
 */
public final class ActivityWindControlMachineBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CommonNavBar CommonNavBar;

  @NonNull
  public final ArcProgressView arcProgress;

  @NonNull
  public final NavView deviceInfoCtrlBar;

  /**
   * Wraps the view found under in_low_lay; that included layout's own children are reached through
   * this nested binding, not through the root.
   */
  @NonNull
  public final ProgressSeekBarLayBinding inLowLay;

  @NonNull
  public final ProgressSeekBarLayBinding inMidLay;

  @NonNull
  public final ImageView ivPower;

  @NonNull
  public final LinearLayout llPower;

  @NonNull
  public final TextView tvHighFilter;

  @NonNull
  public final TextView tvPower;

  @NonNull
  public final TextView tvReset;

  @NonNull
  public final TextView windTipsText;

  /**
   * Private, so instances come only from bind, which has already checked that none of these views
   * is null.
   */
  private ActivityWindControlMachineBinding(@NonNull RelativeLayout rootView,
      @NonNull CommonNavBar CommonNavBar, @NonNull ArcProgressView arcProgress,
      @NonNull NavView deviceInfoCtrlBar, @NonNull ProgressSeekBarLayBinding inLowLay,
      @NonNull ProgressSeekBarLayBinding inMidLay, @NonNull ImageView ivPower,
      @NonNull LinearLayout llPower, @NonNull TextView tvHighFilter, @NonNull TextView tvPower,
      @NonNull TextView tvReset, @NonNull TextView windTipsText) {
    this.rootView = rootView;
    this.CommonNavBar = CommonNavBar;
    this.arcProgress = arcProgress;
    this.deviceInfoCtrlBar = deviceInfoCtrlBar;
    this.inLowLay = inLowLay;
    this.inMidLay = inMidLay;
    this.ivPower = ivPower;
    this.llPower = llPower;
    this.tvHighFilter = tvHighFilter;
    this.tvPower = tvPower;
    this.tvReset = tvReset;
    this.windTipsText = windTipsText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the same view that was passed to bind, already cast to RelativeLayout.
    return rootView;
  }

  @NonNull
  public static ActivityWindControlMachineBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and is attached
    // nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWindControlMachineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attaching is
    // always left false here and done by addView below, so the view handed to bind is the layout
    // root itself, never the parent.
    View root = inflater.inflate(R.layout.activity_wind_control_machine, parent, false);
    // A true attachToParent requires a non-null parent, otherwise addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWindControlMachineBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out of the block; the last tried id is reported.
    int id;
    missingId: {
      id = R.id.CommonNavBar;
      // findChildViewById searches the root's descendants and returns null when none has the id.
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
      // Runs only after the null check, so the nested bind never receives null.
      ProgressSeekBarLayBinding binding_inLowLay = ProgressSeekBarLayBinding.bind(inLowLay);

      id = R.id.in_mid_lay;
      View inMidLay = ViewBindings.findChildViewById(rootView, id);
      if (inMidLay == null) {
        break missingId;
      }
      ProgressSeekBarLayBinding binding_inMidLay = ProgressSeekBarLayBinding.bind(inMidLay);

      id = R.id.iv_power;
      ImageView ivPower = ViewBindings.findChildViewById(rootView, id);
      if (ivPower == null) {
        break missingId;
      }

      id = R.id.ll_power;
      LinearLayout llPower = ViewBindings.findChildViewById(rootView, id);
      if (llPower == null) {
        break missingId;
      }

      id = R.id.tv_high_filter;
      TextView tvHighFilter = ViewBindings.findChildViewById(rootView, id);
      if (tvHighFilter == null) {
        break missingId;
      }

      // This id comes from the com.bravavik.founder R class, not com.bravavik.common, so the view
      // must carry that package's id for the lookup to succeed.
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

      // The cast runs only after every lookup succeeded; a root that is not a RelativeLayout fails
      // here with a ClassCastException.
      return new ActivityWindControlMachineBinding((RelativeLayout) rootView, CommonNavBar,
          arcProgress, deviceInfoCtrlBar, binding_inLowLay, binding_inMidLay, ivPower, llPower,
          tvHighFilter, tvPower, tvReset, windTipsText);
    }
    // Example: if ll_power is absent, id still holds R.id.ll_power at the break, so the message
    // ends with that id's full resource name in package:id/ll_power form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
