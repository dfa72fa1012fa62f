/*
 * Holds typed references to a device list row from device_list_content_view: a type icon and two
 * text views under a LinearLayout root, which is also exposed as itemView. inflate builds the view
 * tree and hands its root to bind. bind resolves the three children by id in order and throws on
 * the first one that is absent, naming its resource.
 */
package com.bravavik.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravavik.common.R;

public final class DeviceListContentViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The same object as rootView, so any change made through it affects what getRoot returns.
   */
  @NonNull
  public final LinearLayout itemView;

  @NonNull
  public final ImageView ivDeviceTypeIcon;

  @NonNull
  public final TextView tvDeviceConnectType;

  @NonNull
  public final TextView tvDeviceName;

  private DeviceListContentViewBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout itemView,
      @NonNull ImageView ivDeviceTypeIcon, @NonNull TextView tvDeviceConnectType,
      @NonNull TextView tvDeviceName) {
    this.rootView = rootView;
    this.itemView = itemView;
    this.ivDeviceTypeIcon = ivDeviceTypeIcon;
    this.tvDeviceConnectType = tvDeviceConnectType;
    this.tvDeviceName = tvDeviceName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceListContentViewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the row is inflated without container layout params and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceListContentViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here, and addView below does the attaching, so the
    // returned root is the row itself. attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.device_list_content_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceListContentViewBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    missingId: {
      // The root itself serves as itemView, so no id lookup is needed; a root of another type
      // throws ClassCastException before any missing-view check.
      LinearLayout itemView = (LinearLayout) rootView;

      // Lookups run icon, then connect type, then name; if several are missing, only the first in
      // this order is reported.
      id = R.id.iv_device_type_icon;
      ImageView ivDeviceTypeIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivDeviceTypeIcon == null) {
        break missingId;
      }

      id = R.id.tv_device_connect_type;
      TextView tvDeviceConnectType = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceConnectType == null) {
        break missingId;
      }

      id = R.id.tv_device_name;
      TextView tvDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceName == null) {
        break missingId;
      }

      return new DeviceListContentViewBinding((LinearLayout) rootView, itemView, ivDeviceTypeIcon,
          tvDeviceConnectType, tvDeviceName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
