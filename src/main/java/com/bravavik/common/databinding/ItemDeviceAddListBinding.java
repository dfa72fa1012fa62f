/*
 * Holds the views of the item_device_add_list layout, a FrameLayout root containing two images, a
 * RelativeLayout and three text views. Either inflate overload produces the view tree and calls
 * bind on its root. bind resolves each child by id in field order and constructs the holder only
 * when all six are present. Otherwise it throws a NullPointerException naming the first missing
 * id.
 */
package com.bravavik.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravavik.common.R;

public final class ItemDeviceAddListBinding implements ViewBinding {
  /**
   * The layout root, returned by getRoot. None of the public fields refers to it.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivDeviceAddArrow;

  @NonNull
  public final ImageView ivDeviceAddPic;

  /**
   * Found by id like the text and image views. If a view of another class carries this id, the
   * assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final RelativeLayout rlDeviceAddType;

  @NonNull
  public final TextView tvDeviceAddDesc;

  @NonNull
  public final TextView tvDeviceAddName;

  @NonNull
  public final TextView tvDeviceAddTitle;

  private ItemDeviceAddListBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView ivDeviceAddArrow, @NonNull ImageView ivDeviceAddPic,
      @NonNull RelativeLayout rlDeviceAddType, @NonNull TextView tvDeviceAddDesc,
      @NonNull TextView tvDeviceAddName, @NonNull TextView tvDeviceAddTitle) {
    this.rootView = rootView;
    this.ivDeviceAddArrow = ivDeviceAddArrow;
    this.ivDeviceAddPic = ivDeviceAddPic;
    this.rlDeviceAddType = rlDeviceAddType;
    this.tvDeviceAddDesc = tvDeviceAddDesc;
    this.tvDeviceAddName = tvDeviceAddName;
    this.tvDeviceAddTitle = tvDeviceAddTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDeviceAddListBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the result is unattached and has no container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDeviceAddListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here because attachToParent is always false for the
    // inflater. The manual addView below needs a non-null parent when attaching is requested.
    View root = inflater.inflate(R.layout.item_device_add_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDeviceAddListBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be reported by name.
    int id;
    // Each step sets id before its lookup, so the value left after a break points at the view that
    // was not found. A later, also missing, view is never reached.
    missingId: {
      id = R.id.iv_device_add_arrow;
      ImageView ivDeviceAddArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivDeviceAddArrow == null) {
        break missingId;
      }

      id = R.id.iv_device_add_pic;
      ImageView ivDeviceAddPic = ViewBindings.findChildViewById(rootView, id);
      if (ivDeviceAddPic == null) {
        break missingId;
      }

      id = R.id.rl_device_add_type;
      RelativeLayout rlDeviceAddType = ViewBindings.findChildViewById(rootView, id);
      if (rlDeviceAddType == null) {
        break missingId;
      }

      id = R.id.tv_device_add_desc;
      TextView tvDeviceAddDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceAddDesc == null) {
        break missingId;
      }

      id = R.id.tv_device_add_name;
      TextView tvDeviceAddName = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceAddName == null) {
        break missingId;
      }

      id = R.id.tv_device_add_title;
      TextView tvDeviceAddTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceAddTitle == null) {
        break missingId;
      }

      // The root is cast only after all lookups succeed. A root that is not a FrameLayout
      // therefore throws ClassCastException only when every child exists.
      return new ItemDeviceAddListBinding((FrameLayout) rootView, ivDeviceAddArrow, ivDeviceAddPic,
          rlDeviceAddType, tvDeviceAddDesc, tvDeviceAddName, tvDeviceAddTitle);
    }
    // For example, with tv_device_add_name absent but the first four found, id still holds
    // tv_device_add_name, and the message ends in id/tv_device_add_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
