/*
 * Binds the rv_home_manage_item layout to typed fields. inflate creates the view tree and passes
 * its root to bind, which finds three required children by id and wraps them with the
 * ConstraintLayout root. The root is reachable only through getRoot, not as a public field. A
 * missing child makes bind throw a NullPointerException that carries its resource name.
 */
package com.bravavik.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravavik.common.R;

public final class RvHomeManageItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView roomSelected;

  @NonNull
  public final TextView tvDeviceSum;

  @NonNull
  public final TextView tvHomeName;

  private RvHomeManageItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView roomSelected, @NonNull TextView tvDeviceSum, @NonNull TextView tvHomeName) {
    this.rootView = rootView;
    this.roomSelected = roomSelected;
    this.tvDeviceSum = tvDeviceSum;
    this.tvHomeName = tvHomeName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RvHomeManageItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvHomeManageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root its layout params from parent but
    // keeps it detached, so inflate returns the item root. When attachToParent is true the root is
    // added here, which needs a non-null parent.
    View root = inflater.inflate(R.layout.rv_home_manage_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvHomeManageItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // Lookups run in field order and stop at the first miss. id is updated before each lookup so
      // the code after the block can name the failing view.
      id = R.id.room_selected;
      ImageView roomSelected = ViewBindings.findChildViewById(rootView, id);
      if (roomSelected == null) {
        break missingId;
      }

      id = R.id.tv_device_sum;
      TextView tvDeviceSum = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceSum == null) {
        break missingId;
      }

      id = R.id.tv_home_name;
      TextView tvHomeName = ViewBindings.findChildViewById(rootView, id);
      if (tvHomeName == null) {
        break missingId;
      }

      // The cast assumes the layout's top element is a ConstraintLayout; any other root type
      // raises ClassCastException here.
      return new RvHomeManageItemBinding((ConstraintLayout) rootView, roomSelected, tvDeviceSum,
          tvHomeName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
