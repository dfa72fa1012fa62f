/*
 * Binds the child_device_admin_view layout, a RelativeLayout root with an image, a switch and a
 * text view, to typed final fields. Callers inflate through either inflate overload or pass an
 * existing root to bind. bind looks up iv_device_image, switch_open and tv_device_name in that
 * order. It yields a full binding or throws on the first one missing.
 */
package com.bravavik.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravavik.common.R;

public final class ChildDeviceAdminViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivDeviceImage;

  @NonNull
  public final Switch switchOpen;

  @NonNull
  public final TextView tvDeviceName;

  private ChildDeviceAdminViewBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivDeviceImage, @NonNull Switch switchOpen, @NonNull TextView tvDeviceName) {
    this.rootView = rootView;
    this.ivDeviceImage = ivDeviceImage;
    this.switchOpen = switchOpen;
    this.tvDeviceName = tvDeviceName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChildDeviceAdminViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChildDeviceAdminViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root the parent's layout params; the
    // addView below is the only place it is attached.
    View root = inflater.inflate(R.layout.child_device_admin_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChildDeviceAdminViewBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.iv_device_image;
      ImageView ivDeviceImage = ViewBindings.findChildViewById(rootView, id);
      if (ivDeviceImage == null) {
        break missingId;
      }

      id = R.id.switch_open;
      // The result is cast to android.widget.Switch on assignment, so a view of another class
      // under switch_open fails here with ClassCastException rather than with the missing-view
      // error.
      Switch switchOpen = ViewBindings.findChildViewById(rootView, id);
      if (switchOpen == null) {
        break missingId;
      }

      id = R.id.tv_device_name;
      TextView tvDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceName == null) {
        break missingId;
      }

      // The cast requires a RelativeLayout root.
      return new ChildDeviceAdminViewBinding((RelativeLayout) rootView, ivDeviceImage, switchOpen,
          tvDeviceName);
    }
    // Only the break paths reach here, with id still set to the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
