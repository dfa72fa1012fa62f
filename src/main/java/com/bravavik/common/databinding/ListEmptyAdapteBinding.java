/*
 * Wraps the empty-list placeholder layout, whose LinearLayout root contains one EmptyLayout
 * widget. The inflate overloads and bind all return the same kind of object. bind looks up that
 * one child and throws if it is missing.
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
import com.bravavik.common.widget.EmptyLayout;

/**
 * 列表空布局
 *
 */
public final class ListEmptyAdapteBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Custom widget reached by id under the root; callers change the placeholder's contents through
   * this field.
   */
  @NonNull
  public final EmptyLayout emptyItemLayout;

  private ListEmptyAdapteBinding(@NonNull LinearLayout rootView,
      @NonNull EmptyLayout emptyItemLayout) {
    this.rootView = rootView;
    this.emptyItemLayout = emptyItemLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListEmptyAdapteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListEmptyAdapteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against the parent but not attached, so the returned view is this layout's root; a
    // true attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.list_empty_adapte, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListEmptyAdapteBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Only one required child, so the failure message can only ever name emptyItemLayout.
      id = R.id.emptyItemLayout;
      EmptyLayout emptyItemLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyItemLayout == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the view passed to bind is not a LinearLayout.
      return new ListEmptyAdapteBinding((LinearLayout) rootView, emptyItemLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
