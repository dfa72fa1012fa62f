/*
 * Binds the station list layout: a LinearLayout root holding a CommonNavBar and a
 * UniversalRVWithPullToRefresh. inflate builds the tree and defers to bind. bind checks both ids
 * in order and builds the binding only when both resolve; the first missing id is named in a
 * NullPointerException.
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

public final class ActivityStationListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CommonNavBar navBar;

  @NonNull
  public final UniversalRVWithPullToRefresh recycleView;

  private ActivityStationListBinding(@NonNull LinearLayout rootView, @NonNull CommonNavBar navBar,
      @NonNull UniversalRVWithPullToRefresh recycleView) {
    this.rootView = rootView;
    this.navBar = navBar;
    this.recycleView = recycleView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStationListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStationListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachment off and adding the view afterwards keeps root pointing at the
    // layout root, which bind casts to LinearLayout.
    View root = inflater.inflate(R.layout.activity_station_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStationListBinding bind(@NonNull View rootView) {
    // Each id is recorded before its lookup so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.navBar;
      CommonNavBar navBar = ViewBindings.findChildViewById(rootView, id);
      if (navBar == null) {
        break missingId;
      }

      id = R.id.recycleView;
      // The assignment casts the found view to the list widget type, so a view of another class
      // under recycleView throws ClassCastException instead of breaking out.
      UniversalRVWithPullToRefresh recycleView = ViewBindings.findChildViewById(rootView, id);
      if (recycleView == null) {
        break missingId;
      }

      return new ActivityStationListBinding((LinearLayout) rootView, navBar, recycleView);
    }
    // id holds whichever lookup broke out, navBar or recycleView, and getResourceName gives its
    // full name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
