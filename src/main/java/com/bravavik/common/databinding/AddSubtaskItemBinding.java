/*
 * Connects the add_subtask_item layout to typed views. inflate creates the tree and passes its
 * root to bind. bind requires two children, the iv_right_btn image and the tv_device_name text,
 * and throws if either is absent. The root LinearLayout is exposed both through getRoot and as
 * addItem.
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

public final class AddSubtaskItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout addItem;

  @NonNull
  public final ImageView ivRightBtn;

  @NonNull
  public final TextView tvDeviceName;

  private AddSubtaskItemBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout addItem,
      @NonNull ImageView ivRightBtn, @NonNull TextView tvDeviceName) {
    this.rootView = rootView;
    this.addItem = addItem;
    this.ivRightBtn = ivRightBtn;
    this.tvDeviceName = tvDeviceName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddSubtaskItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddSubtaskItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching separately means the returned binding wraps the item root, not the parent. Passing
    // true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.add_subtask_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddSubtaskItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a LinearLayout fails with
      // ClassCastException instead of the missing-view error.
      LinearLayout addItem = (LinearLayout) rootView;

      id = R.id.iv_right_btn;
      ImageView ivRightBtn = ViewBindings.findChildViewById(rootView, id);
      if (ivRightBtn == null) {
        break missingId;
      }

      // id is overwritten only after iv_right_btn was found, so the error below always names the
      // first absent view.
      id = R.id.tv_device_name;
      TextView tvDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceName == null) {
        break missingId;
      }

      return new AddSubtaskItemBinding((LinearLayout) rootView, addItem, ivRightBtn, tvDeviceName);
    }
    // The numeric ID is turned into its resource name so the message says which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
