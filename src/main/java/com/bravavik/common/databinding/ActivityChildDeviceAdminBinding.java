/*
 * Binds the activity_child_device_admin layout, whose root is a LinearLayout holding a nav bar and
 * a pull-to-refresh list. bind finds the two children by id, then builds the holder with the root
 * passed in twice. A missing child ends in a NullPointerException naming it.
 */
package com.bravavik.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravavik.common.R;
import com.bravavik.common.widget.CommonNavBar;
import com.bravavik.common.widget.universallist.view.UniversalRVWithPullToRefresh;

public final class ActivityChildDeviceAdminBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final CommonNavBar CommonNavBar;

  @NonNull
  public final UniversalRVWithPullToRefresh recycleList;

  @NonNull
  public final LinearLayout rootView;

  /**
   * rootLayout and rootView receive the same object from bind, so getRoot and the public rootView
   * field return one view.
   */
  private ActivityChildDeviceAdminBinding(@NonNull LinearLayout rootLayout,
      @NonNull CommonNavBar CommonNavBar,
      @NonNull UniversalRVWithPullToRefresh recycleList, @NonNull LinearLayout rootView) {
    this.rootLayout = rootLayout;
    this.CommonNavBar = CommonNavBar;
    this.recycleList = recycleList;
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ActivityChildDeviceAdminBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChildDeviceAdminBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_child_device_admin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChildDeviceAdminBinding bind(@NonNull View rootView) {
    // On a missing view, break out with id holding that view's id.
    int id;
    missingId: {
      id = R.id.CommonNavBar;
      CommonNavBar CommonNavBar = ViewBindings.findChildViewById(rootView, id);
      if (CommonNavBar == null) {
        break missingId;
      }

      id = R.id.recycle_list;
      // Example: if recycle_list is missing, the lookup returns null, id is left at
      // R.id.recycle_list, and the exception message carries that id's resource name.
      UniversalRVWithPullToRefresh recycleList = ViewBindings.findChildViewById(rootView, id);
      if (recycleList == null) {
        break missingId;
      }

      // The root is taken from the argument rather than looked up, since findChildViewById only
      // searches descendants and would never match rootView itself.
      LinearLayout rootView1 = (LinearLayout) rootView;

      return new ActivityChildDeviceAdminBinding((LinearLayout) rootView, CommonNavBar, recycleList,
          rootView1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
