/*
 * Binds the activity_bind_samrt_gateway_result layout: a RelativeLayout root holding a
 * CommonNavBar and one TextView. inflate builds the tree and forwards its root to bind. bind
 * checks the navigation bar first and the text view second, returns an instance only when both are
 * found, and otherwise throws with the name of the missing id.
 */
package com.bravavik.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravavik.common.R;
import com.bravavik.common.widget.CommonNavBar;

public final class ActivityBindSamrtGatewayResultBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CommonNavBar CommonNavBar;

  @NonNull
  public final TextView gatewayBindSuss;

  private ActivityBindSamrtGatewayResultBinding(@NonNull RelativeLayout rootView,
      @NonNull CommonNavBar CommonNavBar, @NonNull TextView gatewayBindSuss) {
    this.rootView = rootView;
    this.CommonNavBar = CommonNavBar;
    this.gatewayBindSuss = gatewayBindSuss;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBindSamrtGatewayResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBindSamrtGatewayResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false even when attachToParent is true, so root is always the
    // layout's RelativeLayout rather than the parent. The later addView requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_bind_samrt_gateway_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBindSamrtGatewayResultBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    // id is reassigned before each lookup, so after a break it names exactly the view that was
    // null. With gateway_bind_suss absent, the message ends with its resource name in
    // package:id/gateway_bind_suss form.
    missingId: {
      id = R.id.CommonNavBar;
      CommonNavBar CommonNavBar = ViewBindings.findChildViewById(rootView, id);
      if (CommonNavBar == null) {
        break missingId;
      }

      id = R.id.gateway_bind_suss;
      TextView gatewayBindSuss = ViewBindings.findChildViewById(rootView, id);
      if (gatewayBindSuss == null) {
        break missingId;
      }

      return new ActivityBindSamrtGatewayResultBinding((RelativeLayout) rootView, CommonNavBar,
          gatewayBindSuss);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
