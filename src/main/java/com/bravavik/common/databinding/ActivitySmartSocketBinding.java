/*
 * Gives typed, immutable references to the views of the activity_smart_socket layout. Both inflate
 * overloads build the view tree and pass its root to bind. bind can also be called on a view that
 * is already inflated. bind resolves each required view by id and hands them to the private
 * constructor, so a layout missing any of them fails there instead of leaving a field null.
 */
package com.bravavik.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravavik.common.R;
import com.bravavik.common.widget.CommonNavBar;
import com.bravavik.common.widget.NavView;

public final class ActivitySmartSocketBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CommonNavBar CommonNavBar;

  /**
   * bind fills this with the root view itself, cast to ConstraintLayout, rather than looking up a
   * child, so it is the same object as rootView.
   */
  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final NavView deviceInfoCtrlBar;

  @NonNull
  public final View statusBar;

  @NonNull
  public final TextView tvDeviceStatus;

  @NonNull
  public final ImageView tvImage;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvTimeTips;

  @NonNull
  public final TextView tvTimingSum;

  private ActivitySmartSocketBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommonNavBar CommonNavBar, @NonNull ConstraintLayout constraintLayout,
      @NonNull NavView deviceInfoCtrlBar, @NonNull View statusBar,
      @NonNull TextView tvDeviceStatus, @NonNull ImageView tvImage, @NonNull TextView tvStatus,
      @NonNull TextView tvTimeTips, @NonNull TextView tvTimingSum) {
    this.rootView = rootView;
    this.CommonNavBar = CommonNavBar;
    this.constraintLayout = constraintLayout;
    this.deviceInfoCtrlBar = deviceInfoCtrlBar;
    this.statusBar = statusBar;
    this.tvDeviceStatus = tvDeviceStatus;
    this.tvImage = tvImage;
    this.tvStatus = tvStatus;
    this.tvTimeTips = tvTimeTips;
    this.tvTimingSum = tvTimingSum;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySmartSocketBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no layout params from a container and is not attached
    // to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySmartSocketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed whatever attachToParent says, so the returned view is always the layout root
    // that bind expects. Attaching is done by hand below, so parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_smart_socket, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySmartSocketBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step records its id before searching. The first null result breaks out of this block
    // with id still holding that id. A view that has the right id but a different class fails
    // instead with a ClassCastException at its assignment.
    missingId: {
      id = R.id.CommonNavBar;
      CommonNavBar CommonNavBar = ViewBindings.findChildViewById(rootView, id);
      if (CommonNavBar == null) {
        break missingId;
      }

      // This cast runs only after CommonNavBar is found. A root that is not a ConstraintLayout
      // therefore throws ClassCastException here, not the missing-view error.
      ConstraintLayout constraintLayout = (ConstraintLayout) rootView;

      id = R.id.device_info_ctrl_bar;
      NavView deviceInfoCtrlBar = ViewBindings.findChildViewById(rootView, id);
      if (deviceInfoCtrlBar == null) {
        break missingId;
      }

      id = R.id.status_bar;
      View statusBar = ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

      id = R.id.tv_device_status;
      TextView tvDeviceStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceStatus == null) {
        break missingId;
      }

      id = R.id.tv_image;
      ImageView tvImage = ViewBindings.findChildViewById(rootView, id);
      if (tvImage == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tv_time_tips;
      TextView tvTimeTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeTips == null) {
        break missingId;
      }

      id = R.id.tv_timing_sum;
      TextView tvTimingSum = ViewBindings.findChildViewById(rootView, id);
      if (tvTimingSum == null) {
        break missingId;
      }

      return new ActivitySmartSocketBinding((ConstraintLayout) rootView, CommonNavBar,
          constraintLayout, deviceInfoCtrlBar, statusBar, tvDeviceStatus, tvImage, tvStatus,
          tvTimeTips, tvTimingSum);
    }
    // Reached only through a break. If tv_status were absent, for example, the message would end
    // with that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
