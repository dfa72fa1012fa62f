/*
 * Connects the activity_room_icon layout to typed references for its nav bar and a plain
 * RecyclerView. inflate loads the layout and passes the root to bind. bind finds both views by ID
 * and returns the holder, or throws naming whichever one is missing first.
 */
package com.bravavik.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravavik.common.R;
import com.bravavik.common.widget.CommonNavBar;

/**
 * Holds one inflated tree whose LinearLayout root and two child views are fixed at construction.
 */
public final class ActivityRoomIconBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CommonNavBar CommonNavBar;

  @NonNull
  public final RecyclerView recycleView;

  private ActivityRoomIconBinding(@NonNull LinearLayout rootView,
      @NonNull CommonNavBar CommonNavBar, @NonNull RecyclerView recycleView) {
    this.rootView = rootView;
    this.CommonNavBar = CommonNavBar;
    this.recycleView = recycleView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRoomIconBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRoomIconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so bind always receives the layout root. When attachToParent is
    // true, parent is added to by hand and so must not be null.
    View root = inflater.inflate(R.layout.activity_room_icon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRoomIconBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first, so the first missing view can be reported.
    int id;
    missingId: {
      id = R.id.CommonNavBar;
      CommonNavBar CommonNavBar = ViewBindings.findChildViewById(rootView, id);
      if (CommonNavBar == null) {
        break missingId;
      }

      id = R.id.recycle_view;
      // Here the list is typed as a plain RecyclerView, not the pull-to-refresh list used by the
      // sibling bindings. The view under recycle_view in this layout must match that type.
      RecyclerView recycleView = ViewBindings.findChildViewById(rootView, id);
      if (recycleView == null) {
        break missingId;
      }

      // Both lookups passed. The cast requires a LinearLayout root.
      return new ActivityRoomIconBinding((LinearLayout) rootView, CommonNavBar, recycleView);
    }
    // id holds the ID that was being looked up when the break happened. With no nav bar, the
    // message names CommonNavBar and recycle_view is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
