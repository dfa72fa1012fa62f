/*
 * Binds the rv_ble_lock_member layout: an image, a LinearLayout and three TextViews found by id,
 * plus itemView, which is the root RelativeLayout itself. Both inflate overloads end in bind. bind
 * checks the five ids in order and either returns an instance with every field set or throws a
 * NullPointerException naming the first missing id. itemView and getRoot() return the same object.
 */
package com.bravavik.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravavik.common.R;

public final class RvBleLockMemberBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The same object as rootView, exposed as a public field so callers reach the root without
   * calling getRoot.
   */
  @NonNull
  public final RelativeLayout itemView;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final LinearLayout llName;

  @NonNull
  public final TextView tvOpenStyle;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvUserName;

  /**
   * Receives the root twice, as rootView and as itemView. bind passes the same view for both.
   */
  private RvBleLockMemberBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout itemView,
      @NonNull ImageView ivImage, @NonNull LinearLayout llName, @NonNull TextView tvOpenStyle,
      @NonNull TextView tvTime, @NonNull TextView tvUserName) {
    this.rootView = rootView;
    this.itemView = itemView;
    this.ivImage = ivImage;
    this.llName = llName;
    this.tvOpenStyle = tvOpenStyle;
    this.tvTime = tvTime;
    this.tvUserName = tvUserName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RvBleLockMemberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvBleLockMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. Attaching is done below so that bind gets the item
    // root and not the parent.
    View root = inflater.inflate(R.layout.rv_ble_lock_member, parent, false);
    // With attachToParent true, parent must not be null; otherwise addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvBleLockMemberBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The root is cast before any lookup, so a root that is not a RelativeLayout throws
      // ClassCastException even when all the children exist. findChildViewById searches only below
      // the root, so the root is taken from this cast rather than found by id.
      RelativeLayout itemView = (RelativeLayout) rootView;

      // The lookups run in a fixed order: iv_image, ll_name, tv_open_style, tv_time, tv_user_name.
      // This order decides which id a failure reports.
      id = R.id.iv_image;
      ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.ll_name;
      LinearLayout llName = ViewBindings.findChildViewById(rootView, id);
      if (llName == null) {
        break missingId;
      }

      id = R.id.tv_open_style;
      TextView tvOpenStyle = ViewBindings.findChildViewById(rootView, id);
      if (tvOpenStyle == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      return new RvBleLockMemberBinding((RelativeLayout) rootView, itemView, ivImage, llName,
          tvOpenStyle, tvTime, tvUserName);
    }
    // id still holds the value set just before the failing lookup. For example, a layout that has
    // the first three ids but lacks tv_time reports tv_time, even if tv_user_name is missing too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
