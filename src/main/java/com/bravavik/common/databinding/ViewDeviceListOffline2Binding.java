/*
 * Binds the view_device_list_offline2 layout, which exposes no child views, so the binding only
 * holds and returns its LinearLayout root. Both inflate overloads reach bind, which checks for
 * null and casts.
 */
package com.bravavik.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bravavik.common.R;

public final class ViewDeviceListOffline2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ViewDeviceListOffline2Binding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDeviceListOffline2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewDeviceListOffline2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching and adding the view afterwards keeps the returned view as the
    // layout root while still using the parent's layout params.
    View root = inflater.inflate(R.layout.view_device_list_offline2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDeviceListOffline2Binding bind(@NonNull View rootView) {
    // The @NonNull annotation is not enforced at run time, so a null root is rejected here
    // explicitly.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ViewDeviceListOffline2Binding((LinearLayout) rootView);
  }
}
