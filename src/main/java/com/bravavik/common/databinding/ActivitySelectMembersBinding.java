/*
 * Binds the activity_select_members layout to typed fields for its navigation bar and its
 * UniversalRecycleView held as menberList. The inflate overloads create the tree and pass its root
 * to bind. bind looks up both children in order and throws if either is absent; otherwise it
 * builds the holder with the root cast to LinearLayout.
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
import com.bravavik.common.widget.universallist.view.UniversalRecycleView;

public final class ActivitySelectMembersBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final UniversalRecycleView menberList;

  @NonNull
  public final CommonNavBar navBar;

  private ActivitySelectMembersBinding(@NonNull LinearLayout rootView,
      @NonNull UniversalRecycleView menberList, @NonNull CommonNavBar navBar) {
    this.rootView = rootView;
    this.menberList = menberList;
    this.navBar = navBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySelectMembersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelectMembersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the returned view as the layout root for bind; the parent
    // only supplies layout parameters.
    View root = inflater.inflate(R.layout.activity_select_members, parent, false);
    // Requires a non-null parent when true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelectMembersBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // menber_list is checked first, so if both views are absent the error names it, not navBar.
      id = R.id.menber_list;
      UniversalRecycleView menberList = ViewBindings.findChildViewById(rootView, id);
      if (menberList == null) {
        break missingId;
      }

      id = R.id.navBar;
      CommonNavBar navBar = ViewBindings.findChildViewById(rootView, id);
      if (navBar == null) {
        break missingId;
      }

      return new ActivitySelectMembersBinding((LinearLayout) rootView, menberList, navBar);
    }
    // Reached only by a break; id still holds the last id assigned, the one whose lookup returned
    // null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
