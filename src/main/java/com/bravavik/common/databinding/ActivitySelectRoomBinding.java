/*
 * Binds the activity_select_room layout to typed fields: a CommonNavBar field named like its type
 * and a UniversalRVWithPullToRefresh named recyclerView. inflate builds the tree, and bind
 * resolves both children. bind fails fast with a NullPointerException naming the first one
 * missing, so a returned binding never holds a null view.
 */
package com.bravavik.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravavik.common.R;
import com.bravavik.common.widget.CommonNavBar;
import com.bravavik.common.widget.universallist.view.UniversalRVWithPullToRefresh;

public final class ActivitySelectRoomBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Named the same as its type; callers read it as binding.CommonNavBar.
   */
  @NonNull
  public final CommonNavBar CommonNavBar;

  @NonNull
  public final UniversalRVWithPullToRefresh recyclerView;

  private ActivitySelectRoomBinding(@NonNull LinearLayout rootView,
      @NonNull CommonNavBar CommonNavBar,
      @NonNull UniversalRVWithPullToRefresh recyclerView) {
    this.rootView = rootView;
    this.CommonNavBar = CommonNavBar;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySelectRoomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelectRoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the layout root as the returned view, so bind gets that root; any
    // attaching happens separately below.
    View root = inflater.inflate(R.layout.activity_select_room, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelectRoomBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.CommonNavBar;
      CommonNavBar CommonNavBar = ViewBindings.findChildViewById(rootView, id);
      if (CommonNavBar == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      UniversalRVWithPullToRefresh recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; another root type fails here with a
      // ClassCastException.
      return new ActivitySelectRoomBinding((LinearLayout) rootView, CommonNavBar, recyclerView);
    }
    // id holds whichever of CommonNavBar or recycler_view was looked up last before the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
