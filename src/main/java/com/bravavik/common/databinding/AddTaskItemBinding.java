/*
 * Connects the add_task_item layout to typed views. inflate builds the tree and bind resolves four
 * required children: the icon, a device-name text, a device-offline text and a cover view. The
 * lookup stops at the first one that is absent and throws with its resource name. The root
 * RelativeLayout is also exposed as addItem. A completed binding holds final references only.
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

public final class AddTaskItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout addItem;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvDeviceName;

  @NonNull
  public final TextView tvDeviceOffline;

  /**
   * Declared as a plain View, so any widget class carrying the v_cover ID satisfies this lookup.
   */
  @NonNull
  public final View vCover;

  private AddTaskItemBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout addItem,
      @NonNull ImageView ivIcon, @NonNull TextView tvDeviceName, @NonNull TextView tvDeviceOffline,
      @NonNull View vCover) {
    this.rootView = rootView;
    this.addItem = addItem;
    this.ivIcon = ivIcon;
    this.tvDeviceName = tvDeviceName;
    this.tvDeviceOffline = tvDeviceOffline;
    this.vCover = vCover;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddTaskItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddTaskItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached, then adding by hand, keeps the binding's root the item itself. A true
    // flag needs a non-null parent.
    View root = inflater.inflate(R.layout.add_task_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddTaskItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is cast before the lookups, so a wrong root type surfaces as ClassCastException
      // before any missing child is reported.
      RelativeLayout addItem = (RelativeLayout) rootView;

      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tv_device_name;
      TextView tvDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceName == null) {
        break missingId;
      }

      // Lookups run in constructor order. With tv_device_offline and v_cover both absent, the
      // break happens here and v_cover is never searched.
      id = R.id.tv_device_offline;
      TextView tvDeviceOffline = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceOffline == null) {
        break missingId;
      }

      id = R.id.v_cover;
      View vCover = ViewBindings.findChildViewById(rootView, id);
      if (vCover == null) {
        break missingId;
      }

      return new AddTaskItemBinding((RelativeLayout) rootView, addItem, ivIcon, tvDeviceName,
          tvDeviceOffline, vCover);
    }
    // id still holds the last ID assigned, which is the one whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
