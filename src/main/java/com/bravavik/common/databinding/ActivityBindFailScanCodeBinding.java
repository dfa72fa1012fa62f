/*
 * Gives typed access to the root LinearLayout and the cancel and retry TextViews of
 * activity_bind_fail_scan_code. Callers go through inflate or bind. bind resolves the two ids in a
 * fixed order and, if both exist, casts the root and builds the instance; otherwise it throws
 * NullPointerException with the resource name of the first absent id.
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

public final class ActivityBindFailScanCodeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvConnectCancel;

  @NonNull
  public final TextView tvConnectRetry;

  private ActivityBindFailScanCodeBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvConnectCancel, @NonNull TextView tvConnectRetry) {
    this.rootView = rootView;
    this.tvConnectCancel = tvConnectCancel;
    this.tvConnectRetry = tvConnectRetry;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): with no parent, the root gets no LayoutParams from a
   * container and is left detached.
   */
  @NonNull
  public static ActivityBindFailScanCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBindFailScanCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_bind_fail_scan_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBindFailScanCodeBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    // The order matters only for the error. If both views are absent, only tv_connect_cancel is
    // reported, because the break happens before the second lookup.
    missingId: {
      id = R.id.tv_connect_cancel;
      TextView tvConnectCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvConnectCancel == null) {
        break missingId;
      }

      id = R.id.tv_connect_retry;
      TextView tvConnectRetry = ViewBindings.findChildViewById(rootView, id);
      if (tvConnectRetry == null) {
        break missingId;
      }

      // Throws ClassCastException rather than the missing-view error if the layout root is not a
      // LinearLayout.
      return new ActivityBindFailScanCodeBinding((LinearLayout) rootView, tvConnectCancel,
          tvConnectRetry);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
