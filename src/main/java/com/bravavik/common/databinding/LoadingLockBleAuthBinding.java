/*
 * Wraps the Bluetooth auth loading layout, whose FrameLayout root has no child fields. bind
 * therefore only checks for null and casts the root, and the inflate overloads just inflate the
 * XML and call it.
 */
package com.bravavik.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bravavik.common.R;

/**
 * 蓝牙鉴权加载布局
 *
 */
public final class LoadingLockBleAuthBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private LoadingLockBleAuthBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoadingLockBleAuthBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoadingLockBleAuthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes the inflater return this layout's root; attaching is optional and
    // then needs a non-null parent.
    View root = inflater.inflate(R.layout.loading_lock_ble_auth, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoadingLockBleAuthBinding bind(@NonNull View rootView) {
    // With no child lookups, this check is the only way bind reports a bad argument, as a
    // NullPointerException with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the view is not a FrameLayout.
    return new LoadingLockBleAuthBinding((FrameLayout) rootView);
  }
}
