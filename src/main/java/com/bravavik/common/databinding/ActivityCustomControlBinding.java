/*
 * Binds the activity_custom_control layout, whose root is a RelativeLayout, to typed fields. bind
 * looks up five children by id and builds the holder only when all are present. Otherwise it
 * throws a NullPointerException naming the first absent id. getRoot returns the RelativeLayout
 * itself, and the inflate overloads build the tree before calling bind.
 */
package com.bravavik.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravavik.common.R;
import com.bravavik.common.widget.CommonNavBar;

public final class ActivityCustomControlBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CommonNavBar CommonNavBar;

  @NonNull
  public final RecyclerView recycleView;

  @NonNull
  public final TextView tvDeviceType;

  @NonNull
  public final TextView tvNext;

  @NonNull
  public final View vBar;

  /**
   * The constructor is private and bind is the only path to it, so every instance has all five
   * views set.
   */
  private ActivityCustomControlBinding(@NonNull RelativeLayout rootView,
      @NonNull CommonNavBar CommonNavBar, @NonNull RecyclerView recycleView,
      @NonNull TextView tvDeviceType, @NonNull TextView tvNext, @NonNull View vBar) {
    this.rootView = rootView;
    this.CommonNavBar = CommonNavBar;
    this.recycleView = recycleView;
    this.tvDeviceType = tvDeviceType;
    this.tvNext = tvNext;
    this.vBar = vBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCustomControlBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCustomControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_custom_control, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCustomControlBinding bind(@NonNull View rootView) {
    // On a missing view, break out with id holding that view's id.
    int id;
    // Example: if both recycle_view and v_bar were missing, the break at recycle_view leaves id
    // there, so the message names recycle_view and v_bar is never checked.
    missingId: {
      id = R.id.CommonNavBar;
      CommonNavBar CommonNavBar = ViewBindings.findChildViewById(rootView, id);
      if (CommonNavBar == null) {
        break missingId;
      }

      id = R.id.recycle_view;
      RecyclerView recycleView = ViewBindings.findChildViewById(rootView, id);
      if (recycleView == null) {
        break missingId;
      }

      id = R.id.tv_device_type;
      TextView tvDeviceType = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceType == null) {
        break missingId;
      }

      id = R.id.tv_next;
      TextView tvNext = ViewBindings.findChildViewById(rootView, id);
      if (tvNext == null) {
        break missingId;
      }

      id = R.id.v_bar;
      // vBar is typed as plain View, so any view class under v_bar is accepted; only its absence
      // fails.
      View vBar = ViewBindings.findChildViewById(rootView, id);
      if (vBar == null) {
        break missingId;
      }

      // The root must be a RelativeLayout here, unlike the LinearLayout roots elsewhere; any other
      // class throws ClassCastException.
      return new ActivityCustomControlBinding((RelativeLayout) rootView, CommonNavBar, recycleView,
          tvDeviceType, tvNext, vBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
