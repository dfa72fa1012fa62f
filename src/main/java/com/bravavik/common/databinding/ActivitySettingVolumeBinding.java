/*
 * Binds the volume settings layout, R.layout.activity_setting_volume, to typed references: two
 * IndicatorSeekBar controls with their icons and labels, a RelativeLayout, a separator view and
 * the navigation bar. inflate builds the tree and delegates to bind. bind resolves each child ID
 * in a fixed order and either returns a holder with all fields set or throws. The root must be a
 * LinearLayout for bind to succeed.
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
import com.bravavik.common.widget.CommonNavBar;
import com.warkiz.widget.IndicatorSeekBar;

/**
 * Holds references only; it neither reads nor changes the seek bar values, so any progress or
 * listeners are set by the code that uses the binding.
 */
public final class ActivitySettingVolumeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * IndicatorSeekBar comes from the com.warkiz.widget library; bind finds it by ID under the root
   * like any other view.
   */
  @NonNull
  public final IndicatorSeekBar iskVolumeDevice;

  @NonNull
  public final IndicatorSeekBar iskVolumeIntercom;

  @NonNull
  public final ImageView ivVolumeDevice;

  @NonNull
  public final ImageView ivVolumeIntercom;

  @NonNull
  public final CommonNavBar navBar;

  @NonNull
  public final RelativeLayout rlVolumeDevice;

  @NonNull
  public final TextView tvVolumeDevice;

  @NonNull
  public final TextView tvVolumeIntercom;

  /**
   * Held as a plain View, so only the base View API is available without a cast.
   */
  @NonNull
  public final View vSeparateLine;

  private ActivitySettingVolumeBinding(@NonNull LinearLayout rootView,
      @NonNull IndicatorSeekBar iskVolumeDevice, @NonNull IndicatorSeekBar iskVolumeIntercom,
      @NonNull ImageView ivVolumeDevice, @NonNull ImageView ivVolumeIntercom,
      @NonNull CommonNavBar navBar, @NonNull RelativeLayout rlVolumeDevice,
      @NonNull TextView tvVolumeDevice, @NonNull TextView tvVolumeIntercom,
      @NonNull View vSeparateLine) {
    this.rootView = rootView;
    this.iskVolumeDevice = iskVolumeDevice;
    this.iskVolumeIntercom = iskVolumeIntercom;
    this.ivVolumeDevice = ivVolumeDevice;
    this.ivVolumeIntercom = ivVolumeIntercom;
    this.navBar = navBar;
    this.rlVolumeDevice = rlVolumeDevice;
    this.tvVolumeDevice = tvVolumeDevice;
    this.tvVolumeIntercom = tvVolumeIntercom;
    this.vSeparateLine = vSeparateLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingVolumeBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout_ attributes are not resolved into layout parameters
    // at inflation time.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingVolumeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater itself never attaches the root; attaching happens only through addView below,
    // which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_setting_volume, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view tree whose children carry these nine IDs, whether it came from inflate or
   * was inflated some other way, as long as the root is a LinearLayout.
   */
  @NonNull
  public static ActivitySettingVolumeBinding bind(@NonNull View rootView) {
    // Looks up each required child view; a missing one is reported by its resource name.
    int id;
    // The nine lookups run in the order written, and the first null one decides the reported ID;
    // for example, if both tv_volume_device and v_separate_line are missing, only tv_volume_device
    // is named.
    missingId: {
      id = R.id.isk_volume_device;
      IndicatorSeekBar iskVolumeDevice = ViewBindings.findChildViewById(rootView, id);
      if (iskVolumeDevice == null) {
        break missingId;
      }

      id = R.id.isk_volume_intercom;
      IndicatorSeekBar iskVolumeIntercom = ViewBindings.findChildViewById(rootView, id);
      if (iskVolumeIntercom == null) {
        break missingId;
      }

      id = R.id.iv_volume_device;
      ImageView ivVolumeDevice = ViewBindings.findChildViewById(rootView, id);
      if (ivVolumeDevice == null) {
        break missingId;
      }

      id = R.id.iv_volume_intercom;
      ImageView ivVolumeIntercom = ViewBindings.findChildViewById(rootView, id);
      if (ivVolumeIntercom == null) {
        break missingId;
      }

      // findChildViewById searches only under this rootView, so a view with the ID navBar
      // elsewhere on the screen is not picked up.
      id = R.id.navBar;
      CommonNavBar navBar = ViewBindings.findChildViewById(rootView, id);
      if (navBar == null) {
        break missingId;
      }

      id = R.id.rl_volume_device;
      RelativeLayout rlVolumeDevice = ViewBindings.findChildViewById(rootView, id);
      if (rlVolumeDevice == null) {
        break missingId;
      }

      id = R.id.tv_volume_device;
      TextView tvVolumeDevice = ViewBindings.findChildViewById(rootView, id);
      if (tvVolumeDevice == null) {
        break missingId;
      }

      id = R.id.tv_volume_intercom;
      TextView tvVolumeIntercom = ViewBindings.findChildViewById(rootView, id);
      if (tvVolumeIntercom == null) {
        break missingId;
      }

      id = R.id.v_separate_line;
      View vSeparateLine = ViewBindings.findChildViewById(rootView, id);
      if (vSeparateLine == null) {
        break missingId;
      }

      // The cast to LinearLayout happens only here, after every child is found; a different root
      // type throws ClassCastException at this point.
      return new ActivitySettingVolumeBinding((LinearLayout) rootView, iskVolumeDevice,
          iskVolumeIntercom, ivVolumeDevice, ivVolumeIntercom, navBar, rlVolumeDevice,
          tvVolumeDevice, tvVolumeIntercom, vSeparateLine);
    }
    // The name looked up is that of the ID left in id by the last step that ran.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
