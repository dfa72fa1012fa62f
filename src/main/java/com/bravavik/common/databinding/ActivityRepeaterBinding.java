/*
 * Connects the activity_repeater layout to typed view references. inflate loads the layout and
 * hands the new root to bind, which looks up the nav bar, device image, pull-to-refresh list and
 * status text by ID and then builds the holder. The result is either a fully populated instance or
 * an exception, so every public field is non-null once an object exists.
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
import com.bravavik.common.widget.CommonNavBar;
import com.bravavik.common.widget.universallist.view.UniversalRVWithPullToRefresh;

/**
 * Holds one inflated layout tree. All fields are final and set once in the private constructor, so
 * instances come only from inflate or bind.
 */
public final class ActivityRepeaterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CommonNavBar CommonNavBar;

  @NonNull
  public final ImageView ivDeviceImage;

  @NonNull
  public final UniversalRVWithPullToRefresh recycleView;

  @NonNull
  public final TextView tvDeviceStatus;

  private ActivityRepeaterBinding(@NonNull LinearLayout rootView,
      @NonNull CommonNavBar CommonNavBar, @NonNull ImageView ivDeviceImage,
      @NonNull UniversalRVWithPullToRefresh recycleView, @NonNull TextView tvDeviceStatus) {
    this.rootView = rootView;
    this.CommonNavBar = CommonNavBar;
    this.ivDeviceImage = ivDeviceImage;
    this.recycleView = recycleView;
    this.tvDeviceStatus = tvDeviceStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRepeaterBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater builds no LayoutParams for the root, so the root's layout_
    // attributes from XML are not applied until a container gives it its own.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRepeaterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false for attaching, so parent only supplies layout parameters
    // here. Attaching is done by hand below so that bind receives the layout's own root rather
    // than the parent. A true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_repeater, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRepeaterBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first, so the first missing view can be reported.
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

      id = R.id.recycle_view;
      UniversalRVWithPullToRefresh recycleView = ViewBindings.findChildViewById(rootView, id);
      if (recycleView == null) {
        break missingId;
      }

      id = R.id.tv_device_status;
      TextView tvDeviceStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceStatus == null) {
        break missingId;
      }

      // Reached only when all four lookups succeeded. The cast requires the given root to be a
      // LinearLayout.
      return new ActivityRepeaterBinding((LinearLayout) rootView, CommonNavBar, ivDeviceImage,
          recycleView, tvDeviceStatus);
    }
    // Reached only through a break, so id still holds the first ID that was not found. For
    // example, if the nav bar exists but iv_device_image does not, the message names
    // iv_device_image and the two later views are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
