/*
 * Binds the ll_manager LinearLayout and the tv_name TextView of the room_rv_footview layout to
 * final fields under a LinearLayout root. Both inflate overloads funnel into bind. bind looks up
 * the two ids in that order and throws a NullPointerException naming the first one it cannot find.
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

public final class RoomRvFootviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llManager;

  @NonNull
  public final TextView tvName;

  private RoomRvFootviewBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llManager,
      @NonNull TextView tvName) {
    this.rootView = rootView;
    this.llManager = llManager;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoomRvFootviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoomRvFootviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. Attaching happens separately so that bind receives
    // the inflated root and not the parent.
    View root = inflater.inflate(R.layout.room_rv_footview, parent, false);
    // A true flag with a null parent throws a NullPointerException here, before any lookup runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoomRvFootviewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // If both ids are absent, ll_manager is reported, because it is checked first and its break
    // leaves id set to it.
    missingId: {
      id = R.id.ll_manager;
      LinearLayout llManager = ViewBindings.findChildViewById(rootView, id);
      if (llManager == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // The root is cast last, so a root that is not a LinearLayout fails with ClassCastException
      // only after both children are found.
      return new RoomRvFootviewBinding((LinearLayout) rootView, llManager, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
