/*
 * Wraps the lock header layout, with a LinearLayout root holding a CallView and a TextView. Both
 * inflate overloads pass the inflated root to bind, which is also usable on an existing view. bind
 * finds the two children by id and returns the binding only if both exist. Otherwise it throws a
 * NullPointerException naming the first missing id.
 */
package com.bravavik.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravavik.common.R;
import com.bravavik.common.widget.CallView;

/**
 * 锁头部布局
 *
 */
public final class LockHeadLayBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Custom widget found by id under the root.
   */
  @NonNull
  public final CallView callView;

  @NonNull
  public final TextView tvSecuritySum;

  private LockHeadLayBinding(@NonNull LinearLayout rootView, @NonNull CallView callView,
      @NonNull TextView tvSecuritySum) {
    this.rootView = rootView;
    this.callView = callView;
    this.tvSecuritySum = tvSecuritySum;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LockHeadLayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LockHeadLayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against the parent without attaching, so the returned view is the header root; a
    // true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.lock_head_lay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LockHeadLayBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Checked before tv_security_sum, so if both are absent only call_view is named.
      id = R.id.call_view;
      CallView callView = ViewBindings.findChildViewById(rootView, id);
      if (callView == null) {
        break missingId;
      }

      id = R.id.tv_security_sum;
      TextView tvSecuritySum = ViewBindings.findChildViewById(rootView, id);
      if (tvSecuritySum == null) {
        break missingId;
      }

      // The root cast throws ClassCastException unless the view is a LinearLayout.
      return new LockHeadLayBinding((LinearLayout) rootView, callView, tvSecuritySum);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
