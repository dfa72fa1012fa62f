/*
 * Wraps the rv_header_layout layout, whose root is a single TextView with no children to bind.
 * bind only null-checks and casts the root, so when the layout root is another view type it fails
 * with ClassCastException rather than a missing-id message.
 */
package com.bravavik.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bravavik.common.R;

public final class RvHeaderLayoutBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  /**
   * The same TextView as rootView, offered under its own name.
   */
  @NonNull
  public final TextView tvHead;

  private RvHeaderLayoutBinding(@NonNull TextView rootView, @NonNull TextView tvHead) {
    this.rootView = rootView;
    this.tvHead = tvHead;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static RvHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.rv_header_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvHeaderLayoutBinding bind(@NonNull View rootView) {
    // Without this check, a null root would cast without error and leave both fields null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    TextView tvHead = (TextView) rootView;

    return new RvHeaderLayoutBinding((TextView) rootView, tvHead);
  }
}
