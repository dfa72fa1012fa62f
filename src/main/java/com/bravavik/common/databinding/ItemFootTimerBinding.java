/*
 * Binds the item_foot_timer layout: a LinearLayout root and one child of type TimeRulerPartView,
 * found by id. inflate creates the tree and hands the root to bind. bind returns a holder only
 * when the child exists and otherwise throws a NullPointerException with the id's resource name.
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
import com.bravavik.common.widget.timer.TimeRulerPartView;

public final class ItemFootTimerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The same object as rootView and getRoot, taken by a cast in bind rather than by lookup.
   */
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final TimeRulerPartView rulerView;

  private ItemFootTimerBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout rootLayout,
      @NonNull TimeRulerPartView rulerView) {
    this.rootView = rootView;
    this.rootLayout = rootLayout;
    this.rulerView = rulerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFootTimerBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is not attached and receives no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFootTimerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed to the inflater so it returns the item root. When attachToParent is
    // true, parent must be non-null for the addView call.
    View root = inflater.inflate(R.layout.item_foot_timer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFootTimerBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be reported by name.
    int id;
    missingId: {
      // The cast runs before the lookup, so a root that is not a LinearLayout fails with
      // ClassCastException even when ruler_view exists.
      LinearLayout rootLayout = (LinearLayout) rootView;

      id = R.id.ruler_view;
      TimeRulerPartView rulerView = ViewBindings.findChildViewById(rootView, id);
      if (rulerView == null) {
        break missingId;
      }

      // Reached only when ruler_view was found, so every field passed in refers to a real view.
      return new ItemFootTimerBinding((LinearLayout) rootView, rootLayout, rulerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
