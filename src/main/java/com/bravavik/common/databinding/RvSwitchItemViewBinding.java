/*
 * Binds an rv_switch_item_view row, whose RelativeLayout root also serves as rlBg, along with an
 * edit image and two text views. The inflate overloads create the root and pass it to bind. bind
 * checks the children in order and either throws on the first missing one or builds the binding
 * with all fields set.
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

public final class RvSwitchItemViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivEditBtn;

  @NonNull
  public final RelativeLayout rlBg;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvSubName;

  private RvSwitchItemViewBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivEditBtn,
      @NonNull RelativeLayout rlBg, @NonNull TextView tvName, @NonNull TextView tvSubName) {
    this.rootView = rootView;
    this.ivEditBtn = ivEditBtn;
    this.rlBg = rlBg;
    this.tvName = tvName;
    this.tvSubName = tvSubName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RvSwitchItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvSwitchItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout parameters during inflation. Attaching is a separate addView
    // call, so the parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.rv_switch_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvSwitchItemViewBinding bind(@NonNull View rootView) {
    // On a missing view, id is left at the ID that was not found.
    int id;
    // rlBg is assigned between the lookups but needs none, so only iv_edit_btn, tv_name and
    // tv_sub_name can end the block early.
    missingId: {
      id = R.id.iv_edit_btn;
      ImageView ivEditBtn = ViewBindings.findChildViewById(rootView, id);
      if (ivEditBtn == null) {
        break missingId;
      }

      // rlBg and getRoot() are the same view. The cast fails with ClassCastException if the root
      // is not a RelativeLayout, even after iv_edit_btn was found.
      RelativeLayout rlBg = (RelativeLayout) rootView;

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_sub_name;
      TextView tvSubName = ViewBindings.findChildViewById(rootView, id);
      if (tvSubName == null) {
        break missingId;
      }

      // Reached only when all three lookups returned non-null, so every constructor argument is
      // set.
      return new RvSwitchItemViewBinding((RelativeLayout) rootView, ivEditBtn, rlBg, tvName,
          tvSubName);
    }
    // Reached only through a break, with id still holding the ID of the child that could not be
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
