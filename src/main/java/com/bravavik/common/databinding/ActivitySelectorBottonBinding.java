/*
 * Binds the activity_selector_botton layout to a CommonNavBar and a UniversalRecycleView held as
 * recycleView, under a LinearLayout root. The inflate overloads produce the tree and defer to
 * bind. bind checks navBar first and recycleView second and throws a NullPointerException naming
 * the first one missing.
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

public final class ActivitySelectorBottonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CommonNavBar navBar;

  @NonNull
  public final UniversalRecycleView recycleView;

  private ActivitySelectorBottonBinding(@NonNull LinearLayout rootView,
      @NonNull CommonNavBar navBar, @NonNull UniversalRecycleView recycleView) {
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
  public static ActivitySelectorBottonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelectorBottonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate with false hands back the layout root, not parent, so bind sees the root it casts.
    View root = inflater.inflate(R.layout.activity_selector_botton, parent, false);
    // Adding to parent only after inflating means the binding still wraps the layout root; parent
    // must be non-null on this branch.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelectorBottonBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.navBar;
      CommonNavBar navBar = ViewBindings.findChildViewById(rootView, id);
      if (navBar == null) {
        break missingId;
      }

      // Reached only when navBar was found; if recycleView is missing, id stays R.id.recycleView
      // for the message.
      id = R.id.recycleView;
      UniversalRecycleView recycleView = ViewBindings.findChildViewById(rootView, id);
      if (recycleView == null) {
        break missingId;
      }

      return new ActivitySelectorBottonBinding((LinearLayout) rootView, navBar, recycleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
