/*
 * Binds R.layout.gateway_item_view, a RelativeLayout root, to an ImageView, two TextViews and
 * llDevice. Unlike the other children, llDevice is not looked up: bind assigns the root itself to
 * it, so llDevice and getRoot return the same object. The other three children are found by id,
 * and the first one missing raises a NullPointerException naming its id.
 */
package com.bravavik.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravavik.common.R;

public final class GatewayItemViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivDeviceImage;

  /**
   * Same instance as rootView, so changes made through either reference affect the one root view.
   */
  @NonNull
  public final RelativeLayout llDevice;

  @NonNull
  public final TextView tvDeviceName;

  @NonNull
  public final TextView tvDeviceOnline;

  private GatewayItemViewBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivDeviceImage, @NonNull RelativeLayout llDevice,
      @NonNull TextView tvDeviceName, @NonNull TextView tvDeviceOnline) {
    this.rootView = rootView;
    this.ivDeviceImage = ivDeviceImage;
    this.llDevice = llDevice;
    this.tvDeviceName = tvDeviceName;
    this.tvDeviceOnline = tvDeviceOnline;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GatewayItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GatewayItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.gateway_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GatewayItemViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_device_image;
      ImageView ivDeviceImage = ViewBindings.findChildViewById(rootView, id);
      if (ivDeviceImage == null) {
        break missingId;
      }

      // findChildViewById never matches the root itself, so the root is taken directly. This cast
      // runs before the last two lookups, so a root that is not a RelativeLayout fails here with a
      // ClassCastException; id is not updated because no lookup happens.
      RelativeLayout llDevice = (RelativeLayout) rootView;

      id = R.id.tv_device_name;
      TextView tvDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceName == null) {
        break missingId;
      }

      id = R.id.tv_device_online;
      TextView tvDeviceOnline = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceOnline == null) {
        break missingId;
      }

      return new GatewayItemViewBinding((RelativeLayout) rootView, ivDeviceImage, llDevice,
          tvDeviceName, tvDeviceOnline);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
