/*
 * Keeps typed references to the views of the item_gateway_device_select layout: a LinearLayout
 * root holding an image and a text view. inflate builds the layout and passes its root to bind.
 * bind casts the root, looks up the two children by id, and either builds the holder or throws a
 * NullPointerException naming the first id it could not find.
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

public final class ItemGatewayDeviceSelectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The root LinearLayout itself, the same object getRoot returns, not a nested child.
   */
  @NonNull
  public final LinearLayout alarmCloseLay;

  @NonNull
  public final ImageView ivSelectImage;

  @NonNull
  public final TextView tvDeviceName;

  private ItemGatewayDeviceSelectBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout alarmCloseLay, @NonNull ImageView ivSelectImage,
      @NonNull TextView tvDeviceName) {
    this.rootView = rootView;
    this.alarmCloseLay = alarmCloseLay;
    this.ivSelectImage = ivSelectImage;
    this.tvDeviceName = tvDeviceName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGatewayDeviceSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root is left detached and gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGatewayDeviceSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the return value the item root. Attaching happens separately through
    // parent.addView, which requires a non-null parent.
    View root = inflater.inflate(R.layout.item_gateway_device_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGatewayDeviceSelectBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be reported by name.
    int id;
    missingId: {
      // The cast precedes both lookups, so a root that is not a LinearLayout throws
      // ClassCastException before any id is checked.
      LinearLayout alarmCloseLay = (LinearLayout) rootView;

      id = R.id.iv_select_image;
      ImageView ivSelectImage = ViewBindings.findChildViewById(rootView, id);
      if (ivSelectImage == null) {
        break missingId;
      }

      // The search covers only the children of this root, so a view with the same id in another
      // layout does not satisfy it.
      id = R.id.tv_device_name;
      TextView tvDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceName == null) {
        break missingId;
      }

      return new ItemGatewayDeviceSelectBinding((LinearLayout) rootView, alarmCloseLay,
          ivSelectImage, tvDeviceName);
    }
    // id holds whichever lookup broke out. For example, if iv_select_image is missing, the message
    // ends in id/iv_select_image, and tv_device_name is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
