/*
 * Exposes the rv_home_edit_room_item layout: a LinearLayout root holding a TextView and a plain
 * View. inflate builds the tree and passes its root to bind, which looks up tv_head and then
 * v_bar. It returns the holder only when both exist; otherwise it throws a NullPointerException
 * with the missing id's name.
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

public final class RvHomeEditRoomItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvHead;

  /**
   * Declared as View, so any widget type carrying v_bar satisfies the lookup without a narrowing
   * cast.
   */
  @NonNull
  public final View vBar;

  private RvHomeEditRoomItemBinding(@NonNull LinearLayout rootView, @NonNull TextView tvHead,
      @NonNull View vBar) {
    this.rootView = rootView;
    this.tvHead = tvHead;
    this.vBar = vBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RvHomeEditRoomItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvHomeEditRoomItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.rv_home_edit_room_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvHomeEditRoomItemBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.tv_head;
      TextView tvHead = ViewBindings.findChildViewById(rootView, id);
      if (tvHead == null) {
        break missingId;
      }

      id = R.id.v_bar;
      // Runs only after tv_head has been found; if tv_head is absent, the message names it even
      // when v_bar is also missing.
      View vBar = ViewBindings.findChildViewById(rootView, id);
      if (vBar == null) {
        break missingId;
      }

      // The root is cast to LinearLayout last, after both children have been found.
      return new RvHomeEditRoomItemBinding((LinearLayout) rootView, tvHead, vBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
