/*
 * Inflates activity_search, or wraps an existing root, and resolves three child views: the back
 * ImageView, an androidx SearchView and a UniversalRVWithPullToRefresh list. bind is the single
 * path to an instance. It either fills all three fields or throws, naming the first id it could
 * not find.
 */
package com.bravavik.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravavik.common.R;
import com.bravavik.common.widget.universallist.view.UniversalRVWithPullToRefresh;

public final class ActivitySearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final UniversalRVWithPullToRefresh recyclerView;

  @NonNull
  public final SearchView searchView;

  private ActivitySearchBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBack,
      @NonNull UniversalRVWithPullToRefresh recyclerView, @NonNull SearchView searchView) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.recyclerView = recyclerView;
    this.searchView = searchView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached and attached manually only if requested, which needs a non-null parent.
    // The inflated root, not the parent, is what bind receives.
    View root = inflater.inflate(R.layout.activity_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      // findChildViewById returns its result through a generic type, so the view under
      // recycler_view must really be a UniversalRVWithPullToRefresh or this assignment fails with
      // ClassCastException.
      UniversalRVWithPullToRefresh recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.search_view;
      SearchView searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      // All three lookups succeeded. The root must be a LinearLayout for this cast.
      return new ActivitySearchBinding((LinearLayout) rootView, ivBack, recyclerView, searchView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
