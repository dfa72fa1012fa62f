/*
 * Keeps direct references to the root and six child views of the door curtain layout so callers
 * skip repeated lookups. A caller either inflates the layout, which then binds it, or passes an
 * already inflated root to bind. bind finds each required child in a fixed order and fills the
 * final fields once through the private constructor. The first absent child ends in an exception
 * rather than a partial binding.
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
import com.bravavik.common.widget.CommonNavBar;
import com.bravavik.common.widget.DoorCurtainView;
import com.bravavik.common.widget.NavView;
import com.warkiz.widget.IndicatorSeekBar;

public final class ActivityDoorCurtainBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CommonNavBar CommonNavBar;

  @NonNull
  public final NavView deviceInfoCtrlBar;

  @NonNull
  public final DoorCurtainView doorCurtain;

  @NonNull
  public final IndicatorSeekBar thumbSeekBar1;

  @NonNull
  public final IndicatorSeekBar thumbSeekBar2;

  @NonNull
  public final TextView tvProgress;

  /**
   * Private, so every instance comes from bind with all six children found.
   */
  private ActivityDoorCurtainBinding(@NonNull RelativeLayout rootView,
      @NonNull CommonNavBar CommonNavBar, @NonNull NavView deviceInfoCtrlBar,
      @NonNull DoorCurtainView doorCurtain, @NonNull IndicatorSeekBar thumbSeekBar1,
      @NonNull IndicatorSeekBar thumbSeekBar2, @NonNull TextView tvProgress) {
    this.rootView = rootView;
    this.CommonNavBar = CommonNavBar;
    this.deviceInfoCtrlBar = deviceInfoCtrlBar;
    this.doorCurtain = doorCurtain;
    this.thumbSeekBar1 = thumbSeekBar1;
    this.thumbSeekBar2 = thumbSeekBar2;
    this.tvProgress = tvProgress;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDoorCurtainBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root stays detached and gets no layout parameters from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDoorCurtainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout parameters that fit parent without
    // adding the view; attaching happens below only on request.
    View root = inflater.inflate(R.layout.activity_door_curtain, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDoorCurtainBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      // Lookup order sets which id the error names: if both door_curtain and tv_progress are
      // absent, id still holds door_curtain when the block is left.
      id = R.id.CommonNavBar;
      CommonNavBar CommonNavBar = ViewBindings.findChildViewById(rootView, id);
      if (CommonNavBar == null) {
        break missingId;
      }

      id = R.id.device_info_ctrl_bar;
      NavView deviceInfoCtrlBar = ViewBindings.findChildViewById(rootView, id);
      if (deviceInfoCtrlBar == null) {
        break missingId;
      }

      id = R.id.door_curtain;
      DoorCurtainView doorCurtain = ViewBindings.findChildViewById(rootView, id);
      if (doorCurtain == null) {
        break missingId;
      }

      id = R.id.thumb_seekBar_1;
      IndicatorSeekBar thumbSeekBar1 = ViewBindings.findChildViewById(rootView, id);
      if (thumbSeekBar1 == null) {
        break missingId;
      }

      id = R.id.thumb_seekBar_2;
      IndicatorSeekBar thumbSeekBar2 = ViewBindings.findChildViewById(rootView, id);
      if (thumbSeekBar2 == null) {
        break missingId;
      }

      id = R.id.tv_progress;
      TextView tvProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvProgress == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a RelativeLayout.
      return new ActivityDoorCurtainBinding((RelativeLayout) rootView, CommonNavBar,
          deviceInfoCtrlBar, doorCurtain, thumbSeekBar1, thumbSeekBar2, tvProgress);
    }
    // Turns the int id into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
