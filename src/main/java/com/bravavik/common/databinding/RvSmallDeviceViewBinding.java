/*
 * Holds typed references to the views of an rv_small_device_view item, a CardView root containing
 * two images, the rl_item_layout container and four text views. Both inflate overloads inflate the
 * layout, attach it only on request, and defer to bind. bind resolves every child before
 * constructing anything, so a binding either comes back fully populated or is not created at all.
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

public final class RvSmallDeviceViewBinding implements ViewBinding {
  /**
   * Private and final, set once in the constructor. getRoot returns it typed as CardView.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView ivDeviceType;

  @NonNull
  public final ImageView ivSwitch;

  @NonNull
  public final RelativeLayout rlItemLayout;

  @NonNull
  public final TextView tvDeviceAddr;

  @NonNull
  public final TextView tvDeviceName;

  @NonNull
  public final TextView tvDeviceOnline;

  @NonNull
  public final TextView tvDeviceShare;

  private RvSmallDeviceViewBinding(@NonNull CardView rootView, @NonNull ImageView ivDeviceType,
      @NonNull ImageView ivSwitch, @NonNull RelativeLayout rlItemLayout,
      @NonNull TextView tvDeviceAddr, @NonNull TextView tvDeviceName,
      @NonNull TextView tvDeviceOnline, @NonNull TextView tvDeviceShare) {
    this.rootView = rootView;
    this.ivDeviceType = ivDeviceType;
    this.ivSwitch = ivSwitch;
    this.rlItemLayout = rlItemLayout;
    this.tvDeviceAddr = tvDeviceAddr;
    this.tvDeviceName = tvDeviceName;
    this.tvDeviceOnline = tvDeviceOnline;
    this.tvDeviceShare = tvDeviceShare;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static RvSmallDeviceViewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's declared layout parameters are not applied until the
    // caller adds it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvSmallDeviceViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, so the root returned by inflate is the layout's own root view and
    // not the parent. Attaching is left to addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.rv_small_device_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvSmallDeviceViewBinding bind(@NonNull View rootView) {
    // On a missing view, id is left at the ID that was not found.
    int id;
    // The lookups stop at the first null. The order below decides which ID the exception reports
    // when several are missing, so reorder them with care.
    missingId: {
      id = R.id.iv_device_type;
      ImageView ivDeviceType = ViewBindings.findChildViewById(rootView, id);
      if (ivDeviceType == null) {
        break missingId;
      }

      id = R.id.iv_switch;
      ImageView ivSwitch = ViewBindings.findChildViewById(rootView, id);
      if (ivSwitch == null) {
        break missingId;
      }

      id = R.id.rl_item_layout;
      // The container is located by ID among the root's descendants, so it counts as a required
      // view and can trigger the exception like the text views.
      RelativeLayout rlItemLayout = ViewBindings.findChildViewById(rootView, id);
      if (rlItemLayout == null) {
        break missingId;
      }

      id = R.id.tv_device_addr;
      TextView tvDeviceAddr = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceAddr == null) {
        break missingId;
      }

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

      id = R.id.tv_device_share;
      TextView tvDeviceShare = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceShare == null) {
        break missingId;
      }

      // All seven lookups succeeded by this point. The CardView cast is the remaining way bind can
      // fail.
      return new RvSmallDeviceViewBinding((CardView) rootView, ivDeviceType, ivSwitch,
          rlItemLayout, tvDeviceAddr, tvDeviceName, tvDeviceOnline, tvDeviceShare);
    }
    // The resource name of the last ID tried becomes part of the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
