/*
 * Exposes the views of the item_add_condition layout, whose root is a CardView, as final fields of
 * one holder object. The inflate overloads create the view tree and pass its root to bind. bind
 * looks up each child by id in a fixed order and stops at the first one that is absent, reporting
 * it by resource name; otherwise it calls the private constructor. Each field is set once there
 * and never changes, and instances share no state.
 */
package com.bravavik.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravavik.common.R;

public final class ItemAddConditionBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView defaultDeviceBg;

  @NonNull
  public final TextView defultDevice;

  @NonNull
  public final ImageView deleteIcon;

  @NonNull
  public final ImageView ivIcon;

  /**
   * Refers to the root CardView itself, the same object getRoot returns, not to a separate child.
   */
  @NonNull
  public final CardView llAddTask;

  @NonNull
  public final TextView tvDeviceFeatures;

  @NonNull
  public final TextView tvDeviceName;

  /**
   * Private, so bind is the only way to create an instance, and it does so only after every lookup
   * has returned a view.
   */
  private ItemAddConditionBinding(@NonNull CardView rootView, @NonNull ImageView defaultDeviceBg,
      @NonNull TextView defultDevice, @NonNull ImageView deleteIcon, @NonNull ImageView ivIcon,
      @NonNull CardView llAddTask, @NonNull TextView tvDeviceFeatures,
      @NonNull TextView tvDeviceName) {
    this.rootView = rootView;
    this.defaultDeviceBg = defaultDeviceBg;
    this.defultDevice = defultDevice;
    this.deleteIcon = deleteIcon;
    this.ivIcon = ivIcon;
    this.llAddTask = llAddTask;
    this.tvDeviceFeatures = tvDeviceFeatures;
    this.tvDeviceName = tvDeviceName;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAddConditionBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root is neither attached nor given layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAddConditionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always receives false. When attaching is requested it happens through
    // parent.addView, so parent must be non-null in that case.
    View root = inflater.inflate(R.layout.item_add_condition, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAddConditionBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be reported by name.
    int id;
    // Lookups run in field order, and each one assigns id before searching. After a break, id
    // therefore names the view that failed, not one that was found earlier.
    missingId: {
      id = R.id.default_device_bg;
      ImageView defaultDeviceBg = ViewBindings.findChildViewById(rootView, id);
      if (defaultDeviceBg == null) {
        break missingId;
      }

      id = R.id.defult_device;
      TextView defultDevice = ViewBindings.findChildViewById(rootView, id);
      if (defultDevice == null) {
        break missingId;
      }

      id = R.id.delete_icon;
      ImageView deleteIcon = ViewBindings.findChildViewById(rootView, id);
      if (deleteIcon == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      // This cast sits between lookups. If any of the first four ids is missing, the
      // NullPointerException below is thrown. Otherwise a root that is not a CardView throws
      // ClassCastException here, before tv_device_features is searched.
      CardView llAddTask = (CardView) rootView;

      id = R.id.tv_device_features;
      TextView tvDeviceFeatures = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceFeatures == null) {
        break missingId;
      }

      id = R.id.tv_device_name;
      TextView tvDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceName == null) {
        break missingId;
      }

      return new ItemAddConditionBinding((CardView) rootView, defaultDeviceBg, defultDevice,
          deleteIcon, ivIcon, llAddTask, tvDeviceFeatures, tvDeviceName);
    }
    // getResourceName turns the numeric id back into its resource name for the message. For
    // example, a missing delete_icon gives a name ending in id/delete_icon.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
