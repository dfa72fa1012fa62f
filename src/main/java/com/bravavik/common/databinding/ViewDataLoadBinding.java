/*
 * Binds a small load-status view made of a loading image and retry and success labels. bind looks
 * up the three children in turn and throws a NullPointerException naming the first missing id. The
 * inflate overloads inflate the layout and route through bind.
 */
package com.bravavik.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravavik.common.R;

public final class ViewDataLoadBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * 正在加载
   */
  @NonNull
  public final ImageView ivLoading;

  /**
   * 加载失败、重试
   */
  @NonNull
  public final TextView tvRetry;

  /**
   * 加载成功
   */
  @NonNull
  public final TextView tvSuccess;

  private ViewDataLoadBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivLoading,
      @NonNull TextView tvRetry, @NonNull TextView tvSuccess) {
    this.rootView = rootView;
    this.ivLoading = ivLoading;
    this.tvRetry = tvRetry;
    this.tvSuccess = tvSuccess;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDataLoadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewDataLoadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is returned unattached unless attachToParent is true. In that case parent must be
    // non-null for addView to succeed.
    View root = inflater.inflate(R.layout.view_data_load, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDataLoadBinding bind(@NonNull View rootView) {
    int id;
    // Success returns from inside this block, so execution falls through to the throw only after a
    // lookup returns null.
    missingId: {
      id = R.id.iv_loading;
      ImageView ivLoading = ViewBindings.findChildViewById(rootView, id);
      if (ivLoading == null) {
        break missingId;
      }

      id = R.id.tv_retry;
      TextView tvRetry = ViewBindings.findChildViewById(rootView, id);
      if (tvRetry == null) {
        break missingId;
      }

      id = R.id.tv_success;
      TextView tvSuccess = ViewBindings.findChildViewById(rootView, id);
      if (tvSuccess == null) {
        break missingId;
      }

      // Reached only when all three children are found. The root cast assumes a RelativeLayout at
      // the top of the layout.
      return new ViewDataLoadBinding((RelativeLayout) rootView, ivLoading, tvRetry, tvSuccess);
    }
    // id still holds the last id tried, which is the one that was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
