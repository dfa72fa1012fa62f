/*
 * Binds an rv_share_device_item_view row, whose root is a RelativeLayout, exposing two text views,
 * two images and the root again as itemView. Either inflate overload inflates the layout without
 * attaching it, optionally adds it to the parent, and passes the root to bind. bind finds the four
 * children in order, throws on the first absent one, and otherwise calls the private constructor
 * with every view resolved.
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

public final class RvShareDeviceItemViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView deviceName;

  @NonNull
  public final TextView deviceNum;

  @NonNull
  public final RelativeLayout itemView;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final ImageView ivUserPhoto;

  private RvShareDeviceItemViewBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView deviceName, @NonNull TextView deviceNum, @NonNull RelativeLayout itemView,
      @NonNull ImageView ivArrow, @NonNull ImageView ivUserPhoto) {
    this.rootView = rootView;
    this.deviceName = deviceName;
    this.deviceNum = deviceNum;
    this.itemView = itemView;
    this.ivArrow = ivArrow;
    this.ivUserPhoto = ivUserPhoto;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RvShareDeviceItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvShareDeviceItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout parameters. When attachToParent is true it must be
    // non-null, because addView is then called on it.
    View root = inflater.inflate(R.layout.rv_share_device_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvShareDeviceItemViewBinding bind(@NonNull View rootView) {
    // On a missing view, id is left at the ID that was not found.
    int id;
    // id is reassigned just before each search, so any break leaves it holding the ID that just
    // failed.
    missingId: {
      id = R.id.device_name;
      TextView deviceName = ViewBindings.findChildViewById(rootView, id);
      if (deviceName == null) {
        break missingId;
      }

      id = R.id.device_num;
      TextView deviceNum = ViewBindings.findChildViewById(rootView, id);
      if (deviceNum == null) {
        break missingId;
      }

      // itemView is the root itself rather than a looked-up child, so it cannot be missing and
      // does not touch id. itemView and getRoot() return the same object.
      RelativeLayout itemView = (RelativeLayout) rootView;

      id = R.id.iv_arrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.iv_user_photo;
      ImageView ivUserPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivUserPhoto == null) {
        break missingId;
      }

      // The root is cast again here. Both casts fail alike with ClassCastException if the layout's
      // root is not a RelativeLayout.
      return new RvShareDeviceItemViewBinding((RelativeLayout) rootView, deviceName, deviceNum,
          itemView, ivArrow, ivUserPhoto);
    }
    // Reached only after a break, so the name resolved here is that of the missing view, not of
    // the root.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
