/*
 * Gives typed access to the activity_infrared layout: a LinearLayout root holding a nav bar, a
 * device image, a pull-to-refresh list, a device background layout and a status text. inflate
 * creates the tree and passes its root to bind. bind resolves these five children in a fixed order
 * and throws a NullPointerException naming the first missing id.
 */
package com.bravavik.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravavik.common.R;
import com.bravavik.common.widget.CommonNavBar;
import com.bravavik.common.widget.universallist.view.UniversalRVWithPullToRefresh;

public final class ActivityInfraredBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CommonNavBar CommonNavBar;

  @NonNull
  public final ImageView ivDeviceImage;

  /**
   * The list view here is the pull-to-refresh widget type, so the view under recycler_view must be
   * an instance of it.
   */
  @NonNull
  public final UniversalRVWithPullToRefresh recyclerView;

  @NonNull
  public final RelativeLayout rlDeviceBg;

  @NonNull
  public final TextView tvDeviceStatus;

  private ActivityInfraredBinding(@NonNull LinearLayout rootView,
      @NonNull CommonNavBar CommonNavBar, @NonNull ImageView ivDeviceImage,
      @NonNull UniversalRVWithPullToRefresh recyclerView, @NonNull RelativeLayout rlDeviceBg,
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
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInfraredBinding inflate(@NonNull LayoutInflater inflater) {
    // Calls the full overload with no parent and no attach, so the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInfraredBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns the layout root for bind. Adding it to the parent below needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_infrared, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInfraredBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Every lookup sets id before searching. On a null result the break carries that id to the
    // error; for example, a missing rl_device_bg stops the search before tv_device_status.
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
      // The lookup's generic return type is cast to the list widget type at this assignment, so a
      // view of another type under this id throws ClassCastException.
      UniversalRVWithPullToRefresh recyclerView = ViewBindings.findChildViewById(rootView, id);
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

      // Reached only when all five views were found; the root must be a LinearLayout for this
      // cast.
      return new ActivityInfraredBinding((LinearLayout) rootView, CommonNavBar, ivDeviceImage,
          recyclerView, rlDeviceBg, tvDeviceStatus);
    }
    // Resolves the id's resource name so the thrown message names the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
