/*
 * Binds the device_cloud_ctrl_custom layout, a RelativeLayout root with two image views and a
 * SteeringView, to typed final fields. Both inflate overloads end in bind, which also accepts a
 * root that is already inflated. bind resolves iv_intercom_all, iv_intercom_half and steering_view
 * in that order. It builds the binding only when all three exist and otherwise throws, naming the
 * first one absent.
 */
package com.bravavik.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravavik.common.R;
import com.bravavik.common.widget.SteeringView;

public final class DeviceCloudCtrlCustomBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivIntercomAll;

  @NonNull
  public final ImageView ivIntercomHalf;

  /**
   * This is a custom widget, so the layout must declare this class, or a subclass, under
   * steering_view.
   */
  @NonNull
  public final SteeringView steeringView;

  private DeviceCloudCtrlCustomBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivIntercomAll, @NonNull ImageView ivIntercomHalf,
      @NonNull SteeringView steeringView) {
    this.rootView = rootView;
    this.ivIntercomAll = ivIntercomAll;
    this.ivIntercomHalf = ivIntercomHalf;
    this.steeringView = steeringView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceCloudCtrlCustomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceCloudCtrlCustomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent when one is given, but the inflater never attaches the view;
    // that is left to the next check.
    View root = inflater.inflate(R.layout.device_cloud_ctrl_custom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceCloudCtrlCustomBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.iv_intercom_all;
      ImageView ivIntercomAll = ViewBindings.findChildViewById(rootView, id);
      if (ivIntercomAll == null) {
        break missingId;
      }

      id = R.id.iv_intercom_half;
      ImageView ivIntercomHalf = ViewBindings.findChildViewById(rootView, id);
      if (ivIntercomHalf == null) {
        break missingId;
      }

      id = R.id.steering_view;
      // Assigning to SteeringView casts the found view, so a view of another class under this ID
      // throws ClassCastException.
      SteeringView steeringView = ViewBindings.findChildViewById(rootView, id);
      if (steeringView == null) {
        break missingId;
      }

      // The root must be a RelativeLayout for this cast to succeed.
      return new DeviceCloudCtrlCustomBinding((RelativeLayout) rootView, ivIntercomAll,
          ivIntercomHalf, steeringView);
    }
    // Reached only by a break, so id names the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
