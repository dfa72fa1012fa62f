/*
 * Binds the activity_call layout: a CallView and four TextViews under a RelativeLayout root.
 * inflate produces the tree and forwards it to bind. bind checks the five ids in order and builds
 * the binding only after all of them resolve. The first missing id aborts with a
 * NullPointerException carrying its resource name.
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
import com.bravavik.common.widget.CallView;

public final class ActivityCallBinding implements ViewBinding {
  /**
   * Root typed as RelativeLayout; bind casts the incoming view to it, so the layout's top element
   * must be a RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CallView callView;

  @NonNull
  public final TextView tvCallConnect;

  @NonNull
  public final TextView tvCallDisconnect;

  @NonNull
  public final TextView tvDeviceName;

  @NonNull
  public final TextView tvTips;

  private ActivityCallBinding(@NonNull RelativeLayout rootView, @NonNull CallView callView,
      @NonNull TextView tvCallConnect, @NonNull TextView tvCallDisconnect,
      @NonNull TextView tvDeviceName, @NonNull TextView tvTips) {
    this.rootView = rootView;
    this.callView = callView;
    this.tvCallConnect = tvCallConnect;
    this.tvCallDisconnect = tvCallDisconnect;
    this.tvDeviceName = tvDeviceName;
    this.tvTips = tvTips;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCallBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is returned detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params here; when attachToParent is true the root
    // is added below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_call, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCallBinding bind(@NonNull View rootView) {
    // Each id is recorded before its lookup so a missing view can be reported by name.
    int id;
    // Each lookup runs only after the previous one succeeds, so a layout lacking both
    // tv_call_connect and tv_tips reports tv_call_connect alone.
    missingId: {
      id = R.id.call_view;
      CallView callView = ViewBindings.findChildViewById(rootView, id);
      if (callView == null) {
        break missingId;
      }

      id = R.id.tv_call_connect;
      TextView tvCallConnect = ViewBindings.findChildViewById(rootView, id);
      if (tvCallConnect == null) {
        break missingId;
      }

      id = R.id.tv_call_disconnect;
      TextView tvCallDisconnect = ViewBindings.findChildViewById(rootView, id);
      if (tvCallDisconnect == null) {
        break missingId;
      }

      id = R.id.tv_device_name;
      TextView tvDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceName == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      // All five children were found; a root of another type than RelativeLayout throws
      // ClassCastException here.
      return new ActivityCallBinding((RelativeLayout) rootView, callView, tvCallConnect,
          tvCallDisconnect, tvDeviceName, tvTips);
    }
    // If tv_device_name is absent, id equals R.id.tv_device_name at the break, and getResourceName
    // turns it into the text appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
