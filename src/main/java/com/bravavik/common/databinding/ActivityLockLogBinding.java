/*
 * Turns the lock log screen's layout into a typed object holding its root LinearLayout, a
 * CommonNavBar and a UniversalRVWithPullToRefresh list. Either inflate overload loads the layout
 * and passes the root to bind, which looks up each child by id in a fixed order and builds the
 * object only when both are found, otherwise throwing with the first missing id's name.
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

public final class ActivityLockLogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CommonNavBar navBar;

  @NonNull
  public final UniversalRVWithPullToRefresh recycleView;

  private ActivityLockLogBinding(@NonNull LinearLayout rootView, @NonNull CommonNavBar navBar,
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
  public static ActivityLockLogBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root's own layout_* attributes have no parent to resolve
    // against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLockLogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent but with attach false still sizes the root from the parent's
    // layout params, while the manual addView below keeps the returned view as the inflated root
    // rather than the parent.
    View root = inflater.inflate(R.layout.activity_lock_log, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLockLogBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported in the exception below.
    int id;
    missingId: {
      id = R.id.navBar;
      // ViewBindings searches the root's children and their descendants but not the root itself,
      // so a root that is not a ViewGroup yields null here.
      CommonNavBar navBar = ViewBindings.findChildViewById(rootView, id);
      if (navBar == null) {
        break missingId;
      }

      id = R.id.recycle_view;
      UniversalRVWithPullToRefresh recycleView = ViewBindings.findChildViewById(rootView, id);
      if (recycleView == null) {
        break missingId;
      }

      // A root that is not a LinearLayout makes this cast throw ClassCastException instead of the
      // exception below.
      return new ActivityLockLogBinding((LinearLayout) rootView, navBar, recycleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
