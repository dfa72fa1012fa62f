/*
 * Binds an rv_status_sync_item_view row, whose RelativeLayout root is also exposed as voiceLayout,
 * together with a device-name text view and a selection image. The inflate overloads produce the
 * root and pass it to bind. bind finds the two children, throws naming the first missing one, and
 * otherwise constructs the binding.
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

public final class RvStatusSyncItemViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView deviceName;

  @NonNull
  public final ImageView ivSelected;

  @NonNull
  public final RelativeLayout voiceLayout;

  private RvStatusSyncItemViewBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView deviceName, @NonNull ImageView ivSelected,
      @NonNull RelativeLayout voiceLayout) {
    this.rootView = rootView;
    this.deviceName = deviceName;
    this.ivSelected = ivSelected;
    this.voiceLayout = voiceLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RvStatusSyncItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvStatusSyncItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout parameters only. Attaching happens through addView when
    // requested, which requires the parent to be non-null.
    View root = inflater.inflate(R.layout.rv_status_sync_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvStatusSyncItemViewBinding bind(@NonNull View rootView) {
    // On a missing view, id is left at the ID that was not found.
    int id;
    // device_name is checked before iv_selected, so if both are absent only device_name is
    // reported.
    missingId: {
      id = R.id.device_name;
      TextView deviceName = ViewBindings.findChildViewById(rootView, id);
      if (deviceName == null) {
        break missingId;
      }

      id = R.id.iv_selected;
      ImageView ivSelected = ViewBindings.findChildViewById(rootView, id);
      if (ivSelected == null) {
        break missingId;
      }

      // voiceLayout is the root cast, not a child lookup. It never triggers the missing-ID path
      // and is the same object that getRoot returns.
      RelativeLayout voiceLayout = (RelativeLayout) rootView;

      // Both RelativeLayout arguments are the same view. A root of any other type fails with
      // ClassCastException at the cast above.
      return new RvStatusSyncItemViewBinding((RelativeLayout) rootView, deviceName, ivSelected,
          voiceLayout);
    }
    // Only a failed lookup reaches here, and id holds the ID of the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
