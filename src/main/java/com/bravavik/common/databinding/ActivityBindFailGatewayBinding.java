/*
 * Binds the gateway failure section, exposing its cancel text view, which shares the
 * tv_connect_cancel id with the device section, and its retry text view tv_gateway_retry.
 * ActivityBindFailBinding calls bind on the in_gateway root; the inflate overloads serve
 * standalone use.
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

public final class ActivityBindFailGatewayBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvConnectCancel;

  @NonNull
  public final TextView tvGatewayRetry;

  private ActivityBindFailGatewayBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvConnectCancel, @NonNull TextView tvGatewayRetry) {
    this.rootView = rootView;
    this.tvConnectCancel = tvConnectCancel;
    this.tvGatewayRetry = tvGatewayRetry;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBindFailGatewayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBindFailGatewayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root's layout params can be built for it, while attaching stays
    // under attachToParent; true with a null parent throws from addView.
    View root = inflater.inflate(R.layout.activity_bind_fail_gateway, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBindFailGatewayBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id tracks the lookup in progress, so a break leaves the missing view's id for the message
    // built after the block.
    missingId: {
      id = R.id.tv_connect_cancel;
      TextView tvConnectCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvConnectCancel == null) {
        break missingId;
      }

      id = R.id.tv_gateway_retry;
      TextView tvGatewayRetry = ViewBindings.findChildViewById(rootView, id);
      if (tvGatewayRetry == null) {
        break missingId;
      }

      // Reached only when both views exist; the root must be a LinearLayout for the cast.
      return new ActivityBindFailGatewayBinding((LinearLayout) rootView, tvConnectCancel,
          tvGatewayRetry);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
