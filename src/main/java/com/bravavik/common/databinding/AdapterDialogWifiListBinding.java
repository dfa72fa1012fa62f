/*
 * Binds the Wi-Fi list row layout to its status icon and name text, both looked up by id under a
 * RelativeLayout root. inflate builds the row and passes it to bind. bind checks the icon first
 * and the name second, and throws naming whichever required view is found absent first.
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

public final class AdapterDialogWifiListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivWifiStatus;

  @NonNull
  public final TextView tvWifiName;

  private AdapterDialogWifiListBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivWifiStatus, @NonNull TextView tvWifiName) {
    this.rootView = rootView;
    this.ivWifiStatus = ivWifiStatus;
    this.tvWifiName = tvWifiName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterDialogWifiListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterDialogWifiListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent only to derive layout params; attaching is done separately
    // below, so it happens at most once, and then parent must be non-null.
    View root = inflater.inflate(R.layout.adapter_dialog_wifi_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterDialogWifiListBinding bind(@NonNull View rootView) {
    // Updated before each lookup so the error after the block names the view that failed; if both
    // views are absent, the message names iv_wifi_status.
    int id;
    missingId: {
      id = R.id.iv_wifi_status;
      ImageView ivWifiStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivWifiStatus == null) {
        break missingId;
      }

      id = R.id.tv_wifi_name;
      TextView tvWifiName = ViewBindings.findChildViewById(rootView, id);
      if (tvWifiName == null) {
        break missingId;
      }

      return new AdapterDialogWifiListBinding((RelativeLayout) rootView, ivWifiStatus, tvWifiName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
