/*
 * Holds typed references to the root LinearLayout and the two TextViews of the
 * activity_bind_fail_gateway_child layout. Both inflate overloads build the tree and pass its root
 * to bind, which looks up each required id in turn and either returns a populated instance or
 * throws, naming the first id it could not find. The constructor is private, so instances come
 * only from bind, with every field non-null.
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

public final class ActivityBindFailGatewayChildBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvConnectCancel;

  @NonNull
  public final TextView tvGatewayChildRetry;

  private ActivityBindFailGatewayChildBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvConnectCancel, @NonNull TextView tvGatewayChildRetry) {
    this.rootView = rootView;
    this.tvConnectCancel = tvConnectCancel;
    this.tvGatewayChildRetry = tvGatewayChildRetry;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBindFailGatewayChildBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBindFailGatewayChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that the layout's own root is returned for bind. The parent
    // only supplies LayoutParams, and attaching happens below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_bind_fail_gateway_child, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBindFailGatewayChildBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    missingId: {
      id = R.id.tv_connect_cancel;
      TextView tvConnectCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvConnectCancel == null) {
        break missingId;
      }

      id = R.id.tv_gateway_child_retry;
      TextView tvGatewayChildRetry = ViewBindings.findChildViewById(rootView, id);
      if (tvGatewayChildRetry == null) {
        break missingId;
      }

      return new ActivityBindFailGatewayChildBinding((LinearLayout) rootView, tvConnectCancel,
          tvGatewayChildRetry);
    }
    // id still holds the lookup that failed. For example, a missing retry view yields a message
    // ending in a name of the form package:id/tv_gateway_child_retry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
