/*
 * Binds the add_execute_item layout to an icon, three TextViews and the RelativeLayout root, which
 * is also exposed as onkeyItem. inflate builds the tree and passes its root to bind. bind looks up
 * iv_icon_go, casts the root, and then looks up tv_go_home, tv_mission_num and tv_name_mode in
 * order. The first missing child stops binding with an exception, so every returned instance holds
 * all six references.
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

public final class AddExecuteItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivIconGo;

  /**
   * This is the root view itself, aliased from the cast in bind rather than found by id.
   */
  @NonNull
  public final RelativeLayout onkeyItem;

  @NonNull
  public final TextView tvGoHome;

  @NonNull
  public final TextView tvMissionNum;

  @NonNull
  public final TextView tvNameMode;

  /**
   * The constructor is private, so bind is the only entry point, and it runs only after every
   * lookup has succeeded.
   */
  private AddExecuteItemBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivIconGo,
      @NonNull RelativeLayout onkeyItem, @NonNull TextView tvGoHome,
      @NonNull TextView tvMissionNum, @NonNull TextView tvNameMode) {
    this.rootView = rootView;
    this.ivIconGo = ivIconGo;
    this.onkeyItem = onkeyItem;
    this.tvGoHome = tvGoHome;
    this.tvMissionNum = tvMissionNum;
    this.tvNameMode = tvNameMode;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddExecuteItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddExecuteItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the row root for bind. Attaching is done by hand
    // below and requires parent to be non-null.
    View root = inflater.inflate(R.layout.add_execute_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddExecuteItemBinding bind(@NonNull View rootView) {
    // Each id is stored before its lookup so a missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.iv_icon_go;
      ImageView ivIconGo = ViewBindings.findChildViewById(rootView, id);
      if (ivIconGo == null) {
        break missingId;
      }

      // This cast follows the icon lookup, so a root that is not a RelativeLayout throws a
      // ClassCastException only once iv_icon_go has been found.
      RelativeLayout onkeyItem = (RelativeLayout) rootView;

      id = R.id.tv_go_home;
      TextView tvGoHome = ViewBindings.findChildViewById(rootView, id);
      if (tvGoHome == null) {
        break missingId;
      }

      id = R.id.tv_mission_num;
      TextView tvMissionNum = ViewBindings.findChildViewById(rootView, id);
      if (tvMissionNum == null) {
        break missingId;
      }

      id = R.id.tv_name_mode;
      TextView tvNameMode = ViewBindings.findChildViewById(rootView, id);
      if (tvNameMode == null) {
        break missingId;
      }

      return new AddExecuteItemBinding((RelativeLayout) rootView, ivIconGo, onkeyItem, tvGoHome,
          tvMissionNum, tvNameMode);
    }
    // Example: if the icon and tv_go_home exist but tv_mission_num is missing, id is
    // R.id.tv_mission_num, and tv_name_mode is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
