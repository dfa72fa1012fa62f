/*
 * Gives typed access to the views of the activity_intercom layout, whose root must be a
 * ConstraintLayout: a CallView, a VideoPlayer, a NavView control bar and three text views. inflate
 * turns the layout resource into views and hands the root to bind. bind checks the six ids one
 * after another and builds the binding only when none is missing; otherwise it throws. The root
 * and the fields are final and fixed at construction.
 */
package com.bravavik.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravavik.common.R;
import com.bravavik.common.widget.CallView;
import com.bravavik.common.widget.NavView;
import com.bravavik.common.widget.avlib.player.VideoPlayer;

public final class ActivityIntercomBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CallView callView;

  @NonNull
  public final VideoPlayer deviceVideoPlayer;

  @NonNull
  public final NavView nvCtrlBar;

  @NonNull
  public final TextView tvDeviceName;

  @NonNull
  public final TextView tvPassTime;

  @NonNull
  public final TextView tvTips;

  private ActivityIntercomBinding(@NonNull ConstraintLayout rootView,
      @NonNull CallView callView, @NonNull VideoPlayer deviceVideoPlayer,
      @NonNull NavView nvCtrlBar, @NonNull TextView tvDeviceName, @NonNull TextView tvPassTime,
      @NonNull TextView tvTips) {
    this.rootView = rootView;
    this.callView = callView;
    this.deviceVideoPlayer = deviceVideoPlayer;
    this.nvCtrlBar = nvCtrlBar;
    this.tvDeviceName = tvDeviceName;
    this.tvPassTime = tvPassTime;
    this.tvTips = tvTips;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityIntercomBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attaching, the inflater does not apply the root's own layout
    // params from the XML.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityIntercomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_intercom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityIntercomBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labelled block is an early exit: any null result jumps past the return to the throw,
    // with id left at the failing view. For example, if only tv_pass_time and tv_tips are absent,
    // tv_pass_time is reported because it is checked first.
    missingId: {
      id = R.id.call_view;
      CallView callView = ViewBindings.findChildViewById(rootView, id);
      if (callView == null) {
        break missingId;
      }

      id = R.id.device_video_player;
      VideoPlayer deviceVideoPlayer = ViewBindings.findChildViewById(rootView, id);
      if (deviceVideoPlayer == null) {
        break missingId;
      }

      id = R.id.nv_ctrl_bar;
      NavView nvCtrlBar = ViewBindings.findChildViewById(rootView, id);
      if (nvCtrlBar == null) {
        break missingId;
      }

      id = R.id.tv_device_name;
      TextView tvDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceName == null) {
        break missingId;
      }

      id = R.id.tv_pass_time;
      TextView tvPassTime = ViewBindings.findChildViewById(rootView, id);
      if (tvPassTime == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      // The cast runs only after all six lookups succeed, so a root that is not a ConstraintLayout
      // fails here with ClassCastException instead of the missing-view message.
      return new ActivityIntercomBinding((ConstraintLayout) rootView, callView, deviceVideoPlayer,
          nvCtrlBar, tvDeviceName, tvPassTime, tvTips);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
