/*
 * Binds the activity_sensitive layout, rooted at a ConstraintLayout, to nine typed children: two
 * ImageViews, a LinearLayout, a CommonNavBar and five TextViews. Each inflate overload creates the
 * tree and passes its root to bind, and bind alone can wrap a tree created elsewhere. bind checks
 * the children one at a time, and only a full set reaches the private constructor, so every public
 * field of a returned binding is non-null.
 */
package com.bravavik.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravavik.common.R;
import com.bravavik.common.widget.CommonNavBar;

public final class ActivitySensitiveBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivSensitiveBg;

  @NonNull
  public final ImageView ivSensitiveCover;

  /**
   * A LinearLayout child, distinct from the ConstraintLayout root.
   */
  @NonNull
  public final LinearLayout llSensitiveBg;

  @NonNull
  public final CommonNavBar navBar;

  @NonNull
  public final TextView tvSensitiveContent;

  @NonNull
  public final TextView tvSensitiveHigh;

  @NonNull
  public final TextView tvSensitiveLow;

  @NonNull
  public final TextView tvSensitiveMiddle;

  @NonNull
  public final TextView tvSensitiveTip;

  /**
   * Only bind calls this, and only after every argument has been found non-null.
   */
  private ActivitySensitiveBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivSensitiveBg, @NonNull ImageView ivSensitiveCover,
      @NonNull LinearLayout llSensitiveBg, @NonNull CommonNavBar navBar,
      @NonNull TextView tvSensitiveContent, @NonNull TextView tvSensitiveHigh,
      @NonNull TextView tvSensitiveLow, @NonNull TextView tvSensitiveMiddle,
      @NonNull TextView tvSensitiveTip) {
    this.rootView = rootView;
    this.ivSensitiveBg = ivSensitiveBg;
    this.ivSensitiveCover = ivSensitiveCover;
    this.llSensitiveBg = llSensitiveBg;
    this.navBar = navBar;
    this.tvSensitiveContent = tvSensitiveContent;
    this.tvSensitiveHigh = tvSensitiveHigh;
    this.tvSensitiveLow = tvSensitiveLow;
    this.tvSensitiveMiddle = tvSensitiveMiddle;
    this.tvSensitiveTip = tvSensitiveTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySensitiveBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and no attaching; with no parent, no parent-derived
    // layout parameters are given to the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySensitiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's root rather than parent, which bind needs
    // for its cast.
    View root = inflater.inflate(R.layout.activity_sensitive, parent, false);
    // attachToParent true is allowed only with a non-null parent, as addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySensitiveBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // The order of these lookups decides which id is reported: with both tv_sensitive_low and
      // tv_sensitive_tip missing, the break comes at tv_sensitive_low.
      id = R.id.iv_sensitive_bg;
      ImageView ivSensitiveBg = ViewBindings.findChildViewById(rootView, id);
      if (ivSensitiveBg == null) {
        break missingId;
      }

      id = R.id.iv_sensitive_cover;
      ImageView ivSensitiveCover = ViewBindings.findChildViewById(rootView, id);
      if (ivSensitiveCover == null) {
        break missingId;
      }

      id = R.id.ll_sensitive_bg;
      LinearLayout llSensitiveBg = ViewBindings.findChildViewById(rootView, id);
      if (llSensitiveBg == null) {
        break missingId;
      }

      id = R.id.navBar;
      CommonNavBar navBar = ViewBindings.findChildViewById(rootView, id);
      if (navBar == null) {
        break missingId;
      }

      id = R.id.tv_sensitive_content;
      TextView tvSensitiveContent = ViewBindings.findChildViewById(rootView, id);
      if (tvSensitiveContent == null) {
        break missingId;
      }

      id = R.id.tv_sensitive_high;
      TextView tvSensitiveHigh = ViewBindings.findChildViewById(rootView, id);
      if (tvSensitiveHigh == null) {
        break missingId;
      }

      id = R.id.tv_sensitive_low;
      TextView tvSensitiveLow = ViewBindings.findChildViewById(rootView, id);
      if (tvSensitiveLow == null) {
        break missingId;
      }

      id = R.id.tv_sensitive_middle;
      TextView tvSensitiveMiddle = ViewBindings.findChildViewById(rootView, id);
      if (tvSensitiveMiddle == null) {
        break missingId;
      }

      id = R.id.tv_sensitive_tip;
      TextView tvSensitiveTip = ViewBindings.findChildViewById(rootView, id);
      if (tvSensitiveTip == null) {
        break missingId;
      }

      // Reached only when none of the nine lookups broke out of the block.
      return new ActivitySensitiveBinding((ConstraintLayout) rootView, ivSensitiveBg,
          ivSensitiveCover, llSensitiveBg, navBar, tvSensitiveContent, tvSensitiveHigh,
          tvSensitiveLow, tvSensitiveMiddle, tvSensitiveTip);
    }
    // id keeps its value from the failed lookup; the message gives its resource name rather than
    // the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
