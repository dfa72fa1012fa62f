/*
 * Wraps the rv_center_air_item_view layout, whose root is a CardView, and exposes two ImageViews,
 * a RelativeLayout and two TextViews as final fields. Both inflate overloads build the tree and
 * pass its root to bind. bind fetches each required child in a fixed order and returns the holder
 * only when all five exist. The no-parent overload leaves the view detached for the caller to add.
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

public final class RvCenterAirItemViewBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView ivMode;

  @NonNull
  public final ImageView ivSwitch;

  @NonNull
  public final RelativeLayout rlItemLayout;

  @NonNull
  public final TextView tvDeviceName;

  @NonNull
  public final TextView tvTempera;

  private RvCenterAirItemViewBinding(@NonNull CardView rootView, @NonNull ImageView ivMode,
      @NonNull ImageView ivSwitch, @NonNull RelativeLayout rlItemLayout,
      @NonNull TextView tvDeviceName, @NonNull TextView tvTempera) {
    this.rootView = rootView;
    this.ivMode = ivMode;
    this.ivSwitch = ivSwitch;
    this.rlItemLayout = rlItemLayout;
    this.tvDeviceName = tvDeviceName;
    this.tvTempera = tvTempera;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static RvCenterAirItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvCenterAirItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here makes inflate return the layout root itself; the parent, when present,
    // only supplies layout params.
    View root = inflater.inflate(R.layout.rv_center_air_item_view, parent, false);
    // Passing true requires a non-null parent, since the view is added to it here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvCenterAirItemViewBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by name.
    int id;
    // Each lookup stores its id before searching, so a break out of this block leaves id at the
    // first missing view. For example, if iv_mode is found but iv_switch is not, the exception
    // names iv_switch and the later three are never searched.
    missingId: {
      id = R.id.iv_mode;
      ImageView ivMode = ViewBindings.findChildViewById(rootView, id);
      if (ivMode == null) {
        break missingId;
      }

      id = R.id.iv_switch;
      ImageView ivSwitch = ViewBindings.findChildViewById(rootView, id);
      if (ivSwitch == null) {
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

      id = R.id.tv_tempera;
      TextView tvTempera = ViewBindings.findChildViewById(rootView, id);
      if (tvTempera == null) {
        break missingId;
      }

      return new RvCenterAirItemViewBinding((CardView) rootView, ivMode, ivSwitch, rlItemLayout,
          tvDeviceName, tvTempera);
    }
    // getResourceName turns the int id into its qualified resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
