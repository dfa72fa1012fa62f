/*
 * Holds direct references to the views of the rv_camrea_item_layout layout, a FrameLayout root
 * with one TextView child. The inflate overloads create the view tree and hand its root to bind.
 * bind looks up the child by id, checks that it exists and builds the holder; a missing child ends
 * in a NullPointerException that names its id.
 */
package com.bravavik.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravavik.common.R;

public final class RvCamreaItemLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout itemLay;

  @NonNull
  public final TextView tvCameraName;

  private RvCamreaItemLayoutBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout itemLay,
      @NonNull TextView tvCameraName) {
    this.rootView = rootView;
    this.itemLay = itemLay;
    this.tvCameraName = tvCameraName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RvCamreaItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvCamreaItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false makes the call return the layout root rather than the
    // parent, which is what bind expects. A non-null parent still supplies layout params, and the
    // view is attached by hand on the next lines.
    View root = inflater.inflate(R.layout.rv_camrea_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvCamreaItemLayoutBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by name.
    int id;
    missingId: {
      // The root doubles as itemLay, so both fields point to one FrameLayout. A root of any other
      // type throws ClassCastException here.
      FrameLayout itemLay = (FrameLayout) rootView;

      id = R.id.tv_camera_name;
      TextView tvCameraName = ViewBindings.findChildViewById(rootView, id);
      if (tvCameraName == null) {
        break missingId;
      }

      return new RvCamreaItemLayoutBinding((FrameLayout) rootView, itemLay, tvCameraName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
