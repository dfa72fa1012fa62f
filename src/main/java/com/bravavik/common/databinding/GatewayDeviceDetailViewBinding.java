/*
 * Binds R.layout.gateway_device_detail_view, a RelativeLayout root, to an ImageView, two TextViews
 * and one plain View. inflate passes the root to bind, which finds each child by id in declaration
 * order and fails on the first missing one with a NullPointerException that names it.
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

public final class GatewayDeviceDetailViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivLine;

  @NonNull
  public final TextView tvMsg;

  @NonNull
  public final TextView tvTime;

  /**
   * Typed as plain View, so any widget carrying R.id.ver_line satisfies the lookup without a type
   * check.
   */
  @NonNull
  public final View verLine;

  private GatewayDeviceDetailViewBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivLine, @NonNull TextView tvMsg, @NonNull TextView tvTime,
      @NonNull View verLine) {
    this.rootView = rootView;
    this.ivLine = ivLine;
    this.tvMsg = tvMsg;
    this.tvTime = tvTime;
    this.verLine = verLine;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GatewayDeviceDetailViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GatewayDeviceDetailViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent here turns the root's layout attributes into LayoutParams for that parent,
    // while attaching is left to the flag below. With the one-argument inflate the parent is null,
    // so those attributes are not applied.
    View root = inflater.inflate(R.layout.gateway_device_detail_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GatewayDeviceDetailViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_line;
      ImageView ivLine = ViewBindings.findChildViewById(rootView, id);
      if (ivLine == null) {
        break missingId;
      }

      id = R.id.tv_msg;
      TextView tvMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvMsg == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.ver_line;
      View verLine = ViewBindings.findChildViewById(rootView, id);
      if (verLine == null) {
        break missingId;
      }

      return new GatewayDeviceDetailViewBinding((RelativeLayout) rootView, ivLine, tvMsg, tvTime,
          verLine);
    }
    // getResourceName gives the full name of the id, in the form package:id/entry, so the message
    // identifies the view even though only the int was kept.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
