/*
 * Keeps direct references to the family list layout's LinearLayout root, a CommonNavBar, a
 * pull-to-refresh list and a TextView. inflate creates the tree and calls bind. bind needs all
 * three children, and if any is absent it throws, naming the first missing one.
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
import com.bravavik.common.widget.CommonNavBar;
import com.bravavik.common.widget.universallist.view.UniversalRVWithPullToRefresh;

public final class ActivityFamilyListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CommonNavBar navBar;

  @NonNull
  public final UniversalRVWithPullToRefresh recycleView;

  @NonNull
  public final TextView tvAddMember;

  /**
   * Only bind calls this, so no field is ever null.
   */
  private ActivityFamilyListBinding(@NonNull LinearLayout rootView,
      @NonNull CommonNavBar navBar, @NonNull UniversalRVWithPullToRefresh recycleView,
      @NonNull TextView tvAddMember) {
    this.rootView = rootView;
    this.navBar = navBar;
    this.recycleView = recycleView;
    this.tvAddMember = tvAddMember;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFamilyListBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, so the caller must place the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFamilyListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_family_list, parent, false);
    if (attachToParent) {
      // When attachToParent is true, a null parent makes this throw NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFamilyListBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      // The nav bar is checked before the list, so when both are missing the error names navBar.
      id = R.id.navBar;
      CommonNavBar navBar = ViewBindings.findChildViewById(rootView, id);
      if (navBar == null) {
        break missingId;
      }

      id = R.id.recycleView;
      UniversalRVWithPullToRefresh recycleView = ViewBindings.findChildViewById(rootView, id);
      if (recycleView == null) {
        break missingId;
      }

      id = R.id.tv_add_member;
      TextView tvAddMember = ViewBindings.findChildViewById(rootView, id);
      if (tvAddMember == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this throws ClassCastException.
      return new ActivityFamilyListBinding((LinearLayout) rootView, navBar, recycleView,
          tvAddMember);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException here signals a layout that lacks a required id, with that id's
    // resource name appended to the message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
