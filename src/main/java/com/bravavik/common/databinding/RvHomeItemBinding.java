/*
 * Gives typed access to the views of the rv_home_item layout. The inflate methods build the view
 * tree from that layout and pass its root to bind. bind looks up each required child by id and
 * returns a holder whose public fields are the views it found, and getRoot returns the top-level
 * ConstraintLayout. bind throws a NullPointerException naming the first required id it cannot
 * find.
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

public final class RvHomeItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is the same object as rootView: bind gets it by casting the root, not by a child lookup.
   */
  @NonNull
  public final ConstraintLayout itemHomeLay;

  @NonNull
  public final ImageView roomSelected;

  @NonNull
  public final TextView tvDeviceSum;

  @NonNull
  public final TextView tvHomeName;

  private RvHomeItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout itemHomeLay, @NonNull ImageView roomSelected,
      @NonNull TextView tvDeviceSum, @NonNull TextView tvHomeName) {
    this.rootView = rootView;
    this.itemHomeLay = itemHomeLay;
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
  public static RvHomeItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvHomeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the item's own root rather than parent, while
    // parent still supplies the layout params. When attachToParent is true, parent must be
    // non-null and the root is added here instead.
    View root = inflater.inflate(R.layout.rv_home_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvHomeItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id always holds the last id looked up, so a break leaves it naming the missing view. For
    // example, if room_selected is found but tv_device_sum is not, the message reports
    // tv_device_sum and tv_home_name is never searched.
    missingId: {
      ConstraintLayout itemHomeLay = (ConstraintLayout) rootView;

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

      return new RvHomeItemBinding((ConstraintLayout) rootView, itemHomeLay, roomSelected,
          tvDeviceSum, tvHomeName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
