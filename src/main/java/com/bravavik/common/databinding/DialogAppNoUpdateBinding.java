/*
 * Wraps dialog_app_no_update, whose LinearLayout root has no bound children, so the binding
 * carries only the root; bind checks for null and casts.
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

public final class DialogAppNoUpdateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private DialogAppNoUpdateBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAppNoUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAppNoUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; addView attaches when requested and fails on a null
    // parent.
    View root = inflater.inflate(R.layout.dialog_app_no_update, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAppNoUpdateBinding bind(@NonNull View rootView) {
    // Without this check, a null view would pass the cast and produce a binding whose root is
    // null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new DialogAppNoUpdateBinding((LinearLayout) rootView);
  }
}
