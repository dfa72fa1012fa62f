/*
 * Binds the item layout for one cell of a device type grid: a ConstraintLayout root holding an
 * ImageView and a TextView for the device name. inflate builds the item and passes its root to
 * bind, and bind finds both children by id, throwing a NullPointerException with the first missing
 * id. A built binding therefore always has both views set.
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

public final class LayoutDeviceTypeGridviewItemBinding implements ViewBinding {
  /**
   * The item root, returned by getRoot and cast to ConstraintLayout in bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView DeviceTypeItemImage;

  @NonNull
  public final TextView deviceName;

  private LayoutDeviceTypeGridviewItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView DeviceTypeItemImage, @NonNull TextView deviceName) {
    this.rootView = rootView;
    this.DeviceTypeItemImage = DeviceTypeItemImage;
    this.deviceName = deviceName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDeviceTypeGridviewItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDeviceTypeGridviewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the layout root is returned for bind; the parent only supplies layout
    // params, and attaching happens below when requested.
    View root = inflater.inflate(R.layout.layout_device_type_gridview_item, parent, false);
    // attachToParent true with a null parent throws from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDeviceTypeGridviewItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // If DeviceType_ItemImage is missing, id still holds that id at the break and device_name is
    // never checked; otherwise a missing device_name is reported.
    missingId: {
      id = R.id.DeviceType_ItemImage;
      ImageView DeviceTypeItemImage = ViewBindings.findChildViewById(rootView, id);
      if (DeviceTypeItemImage == null) {
        break missingId;
      }

      id = R.id.device_name;
      TextView deviceName = ViewBindings.findChildViewById(rootView, id);
      if (deviceName == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout makes this cast throw ClassCastException.
      return new LayoutDeviceTypeGridviewItemBinding((ConstraintLayout) rootView,
          DeviceTypeItemImage, deviceName);
    }
    // Converts the failing id into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
