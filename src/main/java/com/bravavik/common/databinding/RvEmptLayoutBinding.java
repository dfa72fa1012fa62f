/*
 * Gives typed access to the rv_empt_layout layout: a RelativeLayout root holding two TextViews.
 * inflate creates the tree, and bind fetches empty_tv and then home_add. It builds the holder only
 * when both are present; otherwise it throws a NullPointerException with the missing id's resource
 * name.
 */
package com.bravavik.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravavik.common.R;

public final class RvEmptLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView emptyTv;

  @NonNull
  public final TextView homeAdd;

  /**
   * This is not a child but the root itself, so llEmpty and getRoot return the same
   * RelativeLayout.
   */
  @NonNull
  public final RelativeLayout llEmpty;

  private RvEmptLayoutBinding(@NonNull RelativeLayout rootView, @NonNull TextView emptyTv,
      @NonNull TextView homeAdd, @NonNull RelativeLayout llEmpty) {
    this.rootView = rootView;
    this.emptyTv = emptyTv;
    this.homeAdd = homeAdd;
    this.llEmpty = llEmpty;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RvEmptLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvEmptLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.rv_empt_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvEmptLayoutBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by name.
    int id;
    // Order matters for reporting: if both children are absent, the message names empty_tv because
    // its lookup runs and fails first.
    missingId: {
      id = R.id.empty_tv;
      TextView emptyTv = ViewBindings.findChildViewById(rootView, id);
      if (emptyTv == null) {
        break missingId;
      }

      id = R.id.home_add;
      TextView homeAdd = ViewBindings.findChildViewById(rootView, id);
      if (homeAdd == null) {
        break missingId;
      }

      // The root is cast only after the child lookups, so a root of the wrong type surfaces as
      // ClassCastException only once both children have been found.
      RelativeLayout llEmpty = (RelativeLayout) rootView;

      return new RvEmptLayoutBinding((RelativeLayout) rootView, emptyTv, homeAdd, llEmpty);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
