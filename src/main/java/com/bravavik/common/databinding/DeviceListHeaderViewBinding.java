/*
 * Wraps device_list_header_view, whose root is a single TextView exposed both as the root and as
 * tvHead. bind has no child lookups, so it fails only on a null view or on one that is not a
 * TextView.
 */
package com.bravavik.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bravavik.common.R;

public final class DeviceListHeaderViewBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  /**
   * The same object as rootView; the layout has no other views to bind.
   */
  @NonNull
  public final TextView tvHead;

  private DeviceListHeaderViewBinding(@NonNull TextView rootView, @NonNull TextView tvHead) {
    this.rootView = rootView;
    this.tvHead = tvHead;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceListHeaderViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceListHeaderViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent only provides layout params; addView attaches afterwards and needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.device_list_header_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceListHeaderViewBinding bind(@NonNull View rootView) {
    // Without this check, a null view would pass the cast below without error and yield a binding
    // whose fields are null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    TextView tvHead = (TextView) rootView;

    return new DeviceListHeaderViewBinding((TextView) rootView, tvHead);
  }
}
