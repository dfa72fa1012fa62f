/*
 * Binds the activity_smart_multi_switch layout to final fields: a nav bar, an ImageView, a
 * RecyclerView, a RelativeLayout and a TextView. Inflate builds the tree without attaching it,
 * adds it to parent when asked, then calls bind. Bind fetches each of the five required children
 * in order and calls the private constructor only when all are present. Otherwise it throws with
 * the resource name of the first child it could not find.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravavik.common.R;
import com.bravavik.common.widget.CommonNavBar;

public final class ActivitySmartMultiSwitchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CommonNavBar CommonNavBar;

  @NonNull
  public final ImageView ivDeviceImage;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RelativeLayout rlDeviceBg;

  @NonNull
  public final TextView tvDeviceStatus;

  private ActivitySmartMultiSwitchBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommonNavBar CommonNavBar, @NonNull ImageView ivDeviceImage,
      @NonNull RecyclerView recyclerView, @NonNull RelativeLayout rlDeviceBg,
      @NonNull TextView tvDeviceStatus) {
    this.rootView = rootView;
    this.CommonNavBar = CommonNavBar;
    this.ivDeviceImage = ivDeviceImage;
    this.recyclerView = recyclerView;
    this.rlDeviceBg = rlDeviceBg;
    this.tvDeviceStatus = tvDeviceStatus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the ConstraintLayout that bind was given, never the parent it may have been added
    // to.
    return rootView;
  }

  @NonNull
  public static ActivitySmartMultiSwitchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySmartMultiSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root layout params suited to parent,
    // and it returns the layout root itself for bind.
    View root = inflater.inflate(R.layout.activity_smart_multi_switch, parent, false);
    if (attachToParent) {
      // A true attachToParent requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySmartMultiSwitchBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.CommonNavBar;
      CommonNavBar CommonNavBar = ViewBindings.findChildViewById(rootView, id);
      if (CommonNavBar == null) {
        break missingId;
      }

      id = R.id.iv_device_image;
      ImageView ivDeviceImage = ViewBindings.findChildViewById(rootView, id);
      if (ivDeviceImage == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      // Assigned as a RecyclerView, so a view with this id of another type fails here with
      // ClassCastException rather than the missing-view error below.
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.rl_device_bg;
      RelativeLayout rlDeviceBg = ViewBindings.findChildViewById(rootView, id);
      if (rlDeviceBg == null) {
        break missingId;
      }

      id = R.id.tv_device_status;
      TextView tvDeviceStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceStatus == null) {
        break missingId;
      }

      // Reached only when all five lookups returned views. The cast fails if the root is not a
      // ConstraintLayout.
      return new ActivitySmartMultiSwitchBinding((ConstraintLayout) rootView, CommonNavBar,
          ivDeviceImage, recyclerView, rlDeviceBg, tvDeviceStatus);
    }
    // Example: if only rl_device_bg is absent, the first three lookups pass and id holds
    // R.id.rl_device_bg. The message then ends with a name of the form package:id/rl_device_bg.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
