/*
 * Wraps the rv_detction_item layout, whose only bound view is its LinearLayout root. Because
 * nothing is looked up by id, bind cannot fail on a missing child; it only checks for null and
 * casts.
 */
package com.bravavik.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bravavik.common.R;

public final class RvDetctionItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Refers to the same LinearLayout as rootView.
   */
  @NonNull
  public final LinearLayout detectionItem;

  private RvDetctionItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout detectionItem) {
    this.rootView = rootView;
    this.detectionItem = detectionItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RvDetctionItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvDetctionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.rv_detction_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvDetctionItemBinding bind(@NonNull View rootView) {
    // Casting null succeeds in Java, so without this guard the holder would store null in both
    // fields; the exception is labelled rootView instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException when the inflated root is not a LinearLayout.
    LinearLayout detectionItem = (LinearLayout) rootView;

    return new RvDetctionItemBinding((LinearLayout) rootView, detectionItem);
  }
}
