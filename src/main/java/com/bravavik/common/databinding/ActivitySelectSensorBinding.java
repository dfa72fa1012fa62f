/*
 * Binds the activity_select_sensor layout to typed fields for a CommonNavBar and a
 * UniversalRVWithPullToRefresh held as recycleView. Either inflate overload creates the tree and
 * passes its root to bind, and bind can also wrap a tree inflated elsewhere. Both children must be
 * present, or bind throws before any binding exists.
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

public final class ActivitySelectSensorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CommonNavBar CommonNavBar;

  /**
   * Looked up by R.id.recycle_view, unlike the recycler_view id used by the room layout's binding.
   */
  @NonNull
  public final UniversalRVWithPullToRefresh recycleView;

  private ActivitySelectSensorBinding(@NonNull LinearLayout rootView,
      @NonNull CommonNavBar CommonNavBar,
      @NonNull UniversalRVWithPullToRefresh recycleView) {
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
  public static ActivitySelectSensorBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching: the caller gets a detached root from getRoot().
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelectSensorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here means inflate returns the layout root rather than parent, which is what
    // bind expects.
    View root = inflater.inflate(R.layout.activity_select_sensor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelectSensorBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.CommonNavBar;
      CommonNavBar CommonNavBar = ViewBindings.findChildViewById(rootView, id);
      if (CommonNavBar == null) {
        break missingId;
      }

      id = R.id.recycle_view;
      UniversalRVWithPullToRefresh recycleView = ViewBindings.findChildViewById(rootView, id);
      if (recycleView == null) {
        break missingId;
      }

      return new ActivitySelectSensorBinding((LinearLayout) rootView, CommonNavBar, recycleView);
    }
    // A failed lookup lands here with id set to that view's id; getResourceName turns it into a
    // readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
