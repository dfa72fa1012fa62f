/*
 * Binds the activity_center_ac layout by holding a LinearLayout root and six child views: a
 * CommonNavBar, an EmptyLayout, an ImageView, an ImageButton, a RecyclerView and a RelativeLayout.
 * The inflate overloads build the tree and hand it to bind. bind looks up each child by id in
 * order and builds the binding only if all are present; otherwise it throws, naming the first
 * missing id. The flow and the failure rules match the camera-setting binding in the same package.
 */
package com.bravavik.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravavik.common.R;
import com.bravavik.common.widget.CommonNavBar;
import com.bravavik.common.widget.EmptyLayout;

public final class ActivityCenterAcBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Named exactly like its type. Java resolves a name as a variable or a type by context, which is
   * why both this field and the same-named local in bind compile.
   */
  @NonNull
  public final CommonNavBar CommonNavBar;

  @NonNull
  public final EmptyLayout emptyLayout;

  @NonNull
  public final ImageView ivDeviceImage;

  @NonNull
  public final ImageButton ivPower;

  @NonNull
  public final RecyclerView recycleView;

  @NonNull
  public final RelativeLayout rlDeviceBg;

  private ActivityCenterAcBinding(@NonNull LinearLayout rootView,
      @NonNull CommonNavBar CommonNavBar, @NonNull EmptyLayout emptyLayout,
      @NonNull ImageView ivDeviceImage, @NonNull ImageButton ivPower,
      @NonNull RecyclerView recycleView, @NonNull RelativeLayout rlDeviceBg) {
    this.rootView = rootView;
    this.CommonNavBar = CommonNavBar;
    this.emptyLayout = emptyLayout;
    this.ivDeviceImage = ivDeviceImage;
    this.ivPower = ivPower;
    this.recycleView = recycleView;
    this.rlDeviceBg = rlDeviceBg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCenterAcBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCenterAcBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is false at inflation and done by addView below, so a true flag with a null
    // parent throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_center_ac, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCenterAcBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // This id is CommonNavBar in upper camel case. The order of these lookups decides which id
      // the exception names when several views are missing.
      id = R.id.CommonNavBar;
      CommonNavBar CommonNavBar = ViewBindings.findChildViewById(rootView, id);
      if (CommonNavBar == null) {
        break missingId;
      }

      id = R.id.empty_layout;
      EmptyLayout emptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }

      id = R.id.iv_device_image;
      ImageView ivDeviceImage = ViewBindings.findChildViewById(rootView, id);
      if (ivDeviceImage == null) {
        break missingId;
      }

      id = R.id.iv_power;
      ImageButton ivPower = ViewBindings.findChildViewById(rootView, id);
      if (ivPower == null) {
        break missingId;
      }

      id = R.id.recycle_view;
      RecyclerView recycleView = ViewBindings.findChildViewById(rootView, id);
      if (recycleView == null) {
        break missingId;
      }

      id = R.id.rl_device_bg;
      RelativeLayout rlDeviceBg = ViewBindings.findChildViewById(rootView, id);
      if (rlDeviceBg == null) {
        break missingId;
      }

      // Casts the root to LinearLayout; a tree with another root type fails here with
      // ClassCastException, but only after all six children were found.
      return new ActivityCenterAcBinding((LinearLayout) rootView, CommonNavBar, emptyLayout,
          ivDeviceImage, ivPower, recycleView, rlDeviceBg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
