/*
 * Binds the activity_device_add_list layout, a LinearLayout root holding the nav bar and a
 * RecyclerView for the device list. inflate creates the tree and calls bind, which finds both
 * children by id and throws a NullPointerException naming the first one it cannot find.
 */
package com.bravavik.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravavik.common.R;
import com.bravavik.common.widget.CommonNavBar;

public final class ActivityDeviceAddListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The field shares its type's name; within this class code that means the type's static members
   * must be reached through the full type name.
   */
  @NonNull
  public final CommonNavBar CommonNavBar;

  @NonNull
  public final RecyclerView rvDeviceList;

  private ActivityDeviceAddListBinding(@NonNull LinearLayout rootView,
      @NonNull CommonNavBar CommonNavBar, @NonNull RecyclerView rvDeviceList) {
    this.rootView = rootView;
    this.CommonNavBar = CommonNavBar;
    this.rvDeviceList = rvDeviceList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeviceAddListBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root stays detached and gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeviceAddListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent, when given, supplies layout params only; adding it is left to the check below, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_device_add_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeviceAddListBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id so the error can name it.
    int id;
    missingId: {
      id = R.id.CommonNavBar;
      // The first CommonNavBar is the type and the second the new local; from here to the block's
      // end the simple name means the local, not the type.
      CommonNavBar CommonNavBar = ViewBindings.findChildViewById(rootView, id);
      if (CommonNavBar == null) {
        break missingId;
      }

      // Only tried once the nav bar was found; id is reassigned first so a failure reports
      // rv_device_list.
      id = R.id.rv_device_list;
      RecyclerView rvDeviceList = ViewBindings.findChildViewById(rootView, id);
      if (rvDeviceList == null) {
        break missingId;
      }

      // Reached only when both views exist; the cast needs the layout's root to be a LinearLayout.
      return new ActivityDeviceAddListBinding((LinearLayout) rootView, CommonNavBar, rvDeviceList);
    }
    // If the nav bar is present but the list is not, id is R.id.rv_device_list and the message
    // carries its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
