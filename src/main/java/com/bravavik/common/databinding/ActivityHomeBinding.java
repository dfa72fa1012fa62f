/*
 * Binds the activity_home layout, whose RelativeLayout root holds a BottomNavView and a
 * ViewPager2, both required. inflate builds the tree and passes it to bind, which finds both
 * children by id or throws naming the first one missing.
 */
package com.bravavik.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.bravavik.common.R;
import com.bravavik.common.widget.BottomNavView;

public final class ActivityHomeBinding implements ViewBinding {
  /**
   * The field's type is RelativeLayout, and getRoot returns that narrower type instead of View, so
   * callers can use RelativeLayout methods without a cast.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final BottomNavView bottomNavView;

  @NonNull
  public final ViewPager2 container;

  private ActivityHomeBinding(@NonNull RelativeLayout rootView,
      @NonNull BottomNavView bottomNavView, @NonNull ViewPager2 container) {
    this.rootView = rootView;
    this.bottomNavView = bottomNavView;
    this.container = container;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated against parent but not attached to it. The add below runs only when
    // attachToParent is true, and parent must then be non-null.
    View root = inflater.inflate(R.layout.activity_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHomeBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    // There are two checks, bottom_nav_view first. If both views are absent, the message names
    // bottom_nav_view, and container is never searched.
    missingId: {
      id = R.id.bottom_nav_view;
      BottomNavView bottomNavView = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavView == null) {
        break missingId;
      }

      id = R.id.container;
      ViewPager2 container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      // The RelativeLayout cast throws ClassCastException if the layout root is any other type.
      return new ActivityHomeBinding((RelativeLayout) rootView, bottomNavView, container);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
