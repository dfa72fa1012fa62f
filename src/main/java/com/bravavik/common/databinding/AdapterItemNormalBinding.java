/*
 * Wraps a layout whose root LinearLayout has no bound children, so the binding gives access to
 * that root only through getRoot.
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

public final class AdapterItemNormalBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private AdapterItemNormalBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterItemNormalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterItemNormalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The row is created detached and added to parent only on request; attachToParent set to true
    // with a null parent throws from addView.
    View root = inflater.inflate(R.layout.adapter_item_normal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterItemNormalBinding bind(@NonNull View rootView) {
    // Rejects null explicitly, since casting null succeeds and would otherwise produce a binding
    // whose getRoot returns null despite its non-null annotation.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new AdapterItemNormalBinding((LinearLayout) rootView);
  }
}
