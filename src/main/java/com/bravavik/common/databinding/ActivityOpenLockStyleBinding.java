/*
 * Binds the activity_open_lock_style layout, rooted at a ConstraintLayout, to three required
 * children: a nav bar, an image and a text view. Inflate produces the root and hands it to bind.
 * Bind looks up each child by id and builds the binding only when all three exist; otherwise it
 * throws a NullPointerException naming the first missing id.
 */
package com.bravavik.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravavik.common.R;
import com.bravavik.common.widget.CommonNavBar;

public final class ActivityOpenLockStyleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CommonNavBar CommonNavBar;

  @NonNull
  public final ImageView ivStyle;

  @NonNull
  public final TextView tvStyleTips;

  private ActivityOpenLockStyleBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommonNavBar CommonNavBar, @NonNull ImageView ivStyle,
      @NonNull TextView tvStyleTips) {
    this.rootView = rootView;
    this.CommonNavBar = CommonNavBar;
    this.ivStyle = ivStyle;
    this.tvStyleTips = tvStyleTips;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOpenLockStyleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOpenLockStyleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. If attachToParent is true, the parent must be
    // non-null for the addView below.
    View root = inflater.inflate(R.layout.activity_open_lock_style, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOpenLockStyleBinding bind(@NonNull View rootView) {
    // Each missing view breaks out of the block so its id can be reported.
    int id;
    // Checked in the order CommonNavBar, iv_style, tv_style_tips. With iv_style absent, the
    // message names it even if tv_style_tips is also missing.
    missingId: {
      id = R.id.CommonNavBar;
      CommonNavBar CommonNavBar = ViewBindings.findChildViewById(rootView, id);
      if (CommonNavBar == null) {
        break missingId;
      }

      id = R.id.iv_style;
      ImageView ivStyle = ViewBindings.findChildViewById(rootView, id);
      if (ivStyle == null) {
        break missingId;
      }

      id = R.id.tv_style_tips;
      TextView tvStyleTips = ViewBindings.findChildViewById(rootView, id);
      if (tvStyleTips == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root. Any other root type fails with
      // ClassCastException, but only after all three lookups have passed.
      return new ActivityOpenLockStyleBinding((ConstraintLayout) rootView, CommonNavBar, ivStyle,
          tvStyleTips);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
