/*
 * Binds the ble_lock section of the bind-failure screen, giving typed access to its cancel and
 * retry text views. It can be inflated on its own, and ActivityBindFailBinding calls bind on the
 * included section's root.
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

public final class ActivityBindFailBleLockBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvBleLockCancel;

  @NonNull
  public final TextView tvBleLockRetry;

  private ActivityBindFailBleLockBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvBleLockCancel, @NonNull TextView tvBleLockRetry) {
    this.rootView = rootView;
    this.tvBleLockCancel = tvBleLockCancel;
    this.tvBleLockRetry = tvBleLockRetry;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBindFailBleLockBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBindFailBleLockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    View root = inflater.inflate(R.layout.activity_bind_fail_ble_lock, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBindFailBleLockBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Cancel is searched before retry, so if both are absent the message names tv_ble_lock_cancel.
    missingId: {
      id = R.id.tv_ble_lock_cancel;
      TextView tvBleLockCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvBleLockCancel == null) {
        break missingId;
      }

      id = R.id.tv_ble_lock_retry;
      TextView tvBleLockRetry = ViewBindings.findChildViewById(rootView, id);
      if (tvBleLockRetry == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast, which matters when another binding passes
      // bind the root of an included section.
      return new ActivityBindFailBleLockBinding((LinearLayout) rootView, tvBleLockCancel,
          tvBleLockRetry);
    }
    // Reached only through a break, with id holding the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
