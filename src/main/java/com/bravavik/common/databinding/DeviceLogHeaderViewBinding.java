/*
 * Wraps device_log_header_view, a layout made of one TextView that serves as both the root and
 * tvHead. bind only checks for null and casts, so a root of any other view type throws
 * ClassCastException.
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

public final class DeviceLogHeaderViewBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  /**
   * The same object as rootView.
   */
  @NonNull
  public final TextView tvHead;

  private DeviceLogHeaderViewBinding(@NonNull TextView rootView, @NonNull TextView tvHead) {
    this.rootView = rootView;
    this.tvHead = tvHead;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceLogHeaderViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceLogHeaderViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; addView then attaches when requested, which fails if
    // parent is null.
    View root = inflater.inflate(R.layout.device_log_header_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceLogHeaderViewBinding bind(@NonNull View rootView) {
    // Null is checked explicitly because the cast below would let null through and produce a
    // binding with null fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    TextView tvHead = (TextView) rootView;

    return new DeviceLogHeaderViewBinding((TextView) rootView, tvHead);
  }
}
