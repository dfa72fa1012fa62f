/*
 * Binds the rv_infrared_item_view layout, whose root is a CardView, to six typed fields. inflate
 * creates the tree and passes its root to bind. bind searches for five required children in field
 * order, from iv_device_status to tv_room, and builds the holder only when all of them are found.
 * The first absent child stops the search and is named in a NullPointerException, and getRoot
 * returns the CardView as the item's view.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravavik.common.R;

public final class RvInfraredItemViewBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView ivDeviceStatus;

  @NonNull
  public final ImageView ivDeviceType;

  /**
   * This view is found by id inside the CardView, not taken from the root.
   */
  @NonNull
  public final RelativeLayout rlItemLayout;

  @NonNull
  public final TextView tvDeviceName;

  @NonNull
  public final TextView tvRoom;

  private RvInfraredItemViewBinding(@NonNull CardView rootView, @NonNull ImageView ivDeviceStatus,
      @NonNull ImageView ivDeviceType, @NonNull RelativeLayout rlItemLayout,
      @NonNull TextView tvDeviceName, @NonNull TextView tvRoom) {
    this.rootView = rootView;
    this.ivDeviceStatus = ivDeviceStatus;
    this.ivDeviceType = ivDeviceType;
    this.rlItemLayout = rlItemLayout;
    this.tvDeviceName = tvDeviceName;
    this.tvRoom = tvRoom;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static RvInfraredItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvInfraredItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the CardView itself. Attaching, when asked
    // for, happens afterwards and needs a non-null parent.
    View root = inflater.inflate(R.layout.rv_infrared_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvInfraredItemViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each lookup writes its id first, so a break leaves id on the missing view. If
    // iv_device_type, rl_item_layout and tv_room were all absent, only iv_device_type is reported,
    // because the search stops there.
    missingId: {
      id = R.id.iv_device_status;
      ImageView ivDeviceStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivDeviceStatus == null) {
        break missingId;
      }

      id = R.id.iv_device_type;
      ImageView ivDeviceType = ViewBindings.findChildViewById(rootView, id);
      if (ivDeviceType == null) {
        break missingId;
      }

      id = R.id.rl_item_layout;
      RelativeLayout rlItemLayout = ViewBindings.findChildViewById(rootView, id);
      if (rlItemLayout == null) {
        break missingId;
      }

      id = R.id.tv_device_name;
      TextView tvDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceName == null) {
        break missingId;
      }

      id = R.id.tv_room;
      TextView tvRoom = ViewBindings.findChildViewById(rootView, id);
      if (tvRoom == null) {
        break missingId;
      }

      // This line is reached only when all five lookups returned non-null, and the cast requires
      // the layout's root to be a CardView.
      return new RvInfraredItemViewBinding((CardView) rootView, ivDeviceStatus, ivDeviceType,
          rlItemLayout, tvDeviceName, tvRoom);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
