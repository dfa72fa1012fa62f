/*
 * Connects the activity_roller_shutter layout to typed view references: the nav bar, vertical seek
 * bar, control bar, up/down image, two curtain containers, a progress row and two text views.
 * inflate loads the layout and passes its root to bind. bind searches for the nine views in a
 * fixed order and either returns a holder whose fields are all non-null or throws for the first ID
 * it cannot find.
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
import com.bravavik.common.widget.NavView;
import com.bravavik.common.widget.Vertical_SeekBar;

/**
 * Immutable holder for one inflated roller-shutter tree. Its root is a RelativeLayout, unlike the
 * LinearLayout roots of several sibling bindings.
 */
public final class ActivityRollerShutterBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CommonNavBar CommonNavBar;

  @NonNull
  public final Vertical_SeekBar VerticalSeekBar;

  @NonNull
  public final NavView deviceInfoCtrlBar;

  @NonNull
  public final ImageView ivCurtainsUpdown;

  @NonNull
  public final RelativeLayout llDoorCurtain;

  @NonNull
  public final LinearLayout llProgress;

  @NonNull
  public final RelativeLayout rlDoorCurtain;

  @NonNull
  public final TextView tvProgress;

  @NonNull
  public final TextView tvText;

  /**
   * Private, so the nine references can only arrive through bind, after each has been checked
   * against null.
   */
  private ActivityRollerShutterBinding(@NonNull RelativeLayout rootView,
      @NonNull CommonNavBar CommonNavBar, @NonNull Vertical_SeekBar VerticalSeekBar,
      @NonNull NavView deviceInfoCtrlBar, @NonNull ImageView ivCurtainsUpdown,
      @NonNull RelativeLayout llDoorCurtain, @NonNull LinearLayout llProgress,
      @NonNull RelativeLayout rlDoorCurtain, @NonNull TextView tvProgress,
      @NonNull TextView tvText) {
    this.rootView = rootView;
    this.CommonNavBar = CommonNavBar;
    this.VerticalSeekBar = VerticalSeekBar;
    this.deviceInfoCtrlBar = deviceInfoCtrlBar;
    this.ivCurtainsUpdown = ivCurtainsUpdown;
    this.llDoorCurtain = llDoorCurtain;
    this.llProgress = llProgress;
    this.rlDoorCurtain = rlDoorCurtain;
    this.tvProgress = tvProgress;
    this.tvText = tvText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRollerShutterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRollerShutterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only lends layout parameters to the inflated root. Attachment, when asked for,
    // happens in the next step so that bind still gets the inflated root and not parent. A true
    // attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_roller_shutter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRollerShutterBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first, so the first missing view can be reported.
    int id;
    missingId: {
      id = R.id.CommonNavBar;
      CommonNavBar CommonNavBar = ViewBindings.findChildViewById(rootView, id);
      if (CommonNavBar == null) {
        break missingId;
      }

      id = R.id.Vertical_SeekBar;
      // findChildViewById returns a generic type that is fixed by this assignment. A view with
      // this ID that is not a Vertical_SeekBar therefore fails with a ClassCastException here
      // rather than producing null.
      Vertical_SeekBar VerticalSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (VerticalSeekBar == null) {
        break missingId;
      }

      id = R.id.device_info_ctrl_bar;
      NavView deviceInfoCtrlBar = ViewBindings.findChildViewById(rootView, id);
      if (deviceInfoCtrlBar == null) {
        break missingId;
      }

      id = R.id.iv_curtains_updown;
      ImageView ivCurtainsUpdown = ViewBindings.findChildViewById(rootView, id);
      if (ivCurtainsUpdown == null) {
        break missingId;
      }

      id = R.id.ll_door_curtain;
      // Typed as a RelativeLayout despite its prefix. The view found under ll_door_curtain must be
      // of that class, or the assignment fails.
      RelativeLayout llDoorCurtain = ViewBindings.findChildViewById(rootView, id);
      if (llDoorCurtain == null) {
        break missingId;
      }

      id = R.id.ll_progress;
      LinearLayout llProgress = ViewBindings.findChildViewById(rootView, id);
      if (llProgress == null) {
        break missingId;
      }

      id = R.id.rl_door_curtain;
      RelativeLayout rlDoorCurtain = ViewBindings.findChildViewById(rootView, id);
      if (rlDoorCurtain == null) {
        break missingId;
      }

      id = R.id.tv_progress;
      TextView tvProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvProgress == null) {
        break missingId;
      }

      id = R.id.tv_text;
      TextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      // Only reached after all nine lookups succeed. The root passed to bind must itself be a
      // RelativeLayout for this cast to work.
      return new ActivityRollerShutterBinding((RelativeLayout) rootView, CommonNavBar,
          VerticalSeekBar, deviceInfoCtrlBar, ivCurtainsUpdown, llDoorCurtain, llProgress,
          rlDoorCurtain, tvProgress, tvText);
    }
    // id holds the last ID assigned before the break. If, say, tv_progress is absent, the message
    // names tv_progress and tv_text is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
