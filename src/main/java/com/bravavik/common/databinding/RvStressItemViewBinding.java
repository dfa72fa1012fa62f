/*
 * Binds an rv_stress_item_view row: a check image, a user-name text view and the RelativeLayout
 * root, which is exposed again as voiceLayout. Either inflate overload inflates the layout
 * detached, optionally adds it to the parent, and then calls bind. bind verifies both children
 * exist before the private constructor runs, so no public field is null.
 */
package com.bravavik.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravavik.common.R;

public final class RvStressItemViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivIsCheck;

  @NonNull
  public final TextView userName;

  @NonNull
  public final RelativeLayout voiceLayout;

  private RvStressItemViewBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivIsCheck,
      @NonNull TextView userName, @NonNull RelativeLayout voiceLayout) {
    this.rootView = rootView;
    this.ivIsCheck = ivIsCheck;
    this.userName = userName;
    this.voiceLayout = voiceLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RvStressItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvStressItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied through addView rather than by the inflater, so a true value with
    // a null parent is not allowed.
    View root = inflater.inflate(R.layout.rv_stress_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvStressItemViewBinding bind(@NonNull View rootView) {
    // On a missing view, id is left at the ID that was not found.
    int id;
    // iv_isCheck is looked up first. A missing check image is reported even if user_name is also
    // absent.
    missingId: {
      id = R.id.iv_isCheck;
      ImageView ivIsCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivIsCheck == null) {
        break missingId;
      }

      id = R.id.user_name;
      TextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      // The root doubles as voiceLayout and needs no lookup. A non-RelativeLayout root throws
      // ClassCastException here.
      RelativeLayout voiceLayout = (RelativeLayout) rootView;

      return new RvStressItemViewBinding((RelativeLayout) rootView, ivIsCheck, userName,
          voiceLayout);
    }
    // getResourceName renders the failing ID from the search as a readable name for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
