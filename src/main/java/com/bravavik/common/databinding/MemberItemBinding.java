/*
 * Binds the member_item layout, a RelativeLayout row, to typed references to three images, a name
 * container and three text views. inflate builds the tree and passes its root to bind. bind
 * resolves each child by id in a fixed order and either returns a fully filled binding or throws,
 * naming the first absent id. The root also serves as rlItemLayout, so getRoot and rlItemLayout
 * return the same object, and callers may use every public field without null checks.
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

public final class MemberItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final ImageView ivSel;

  @NonNull
  public final LinearLayout llName;

  /**
   * Same object as rootView; bind assigns it by cast, not by lookup.
   */
  @NonNull
  public final RelativeLayout rlItemLayout;

  @NonNull
  public final TextView tvOpenStyle;

  @NonNull
  public final TextView tvSelUserName;

  @NonNull
  public final TextView tvUserName;

  private MemberItemBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivImage,
      @NonNull ImageView ivMore, @NonNull ImageView ivSel, @NonNull LinearLayout llName,
      @NonNull RelativeLayout rlItemLayout, @NonNull TextView tvOpenStyle,
      @NonNull TextView tvSelUserName, @NonNull TextView tvUserName) {
    this.rootView = rootView;
    this.ivImage = ivImage;
    this.ivMore = ivMore;
    this.ivSel = ivSel;
    this.llName = llName;
    this.rlItemLayout = rlItemLayout;
    this.tvOpenStyle = tvOpenStyle;
    this.tvSelUserName = tvSelUserName;
    this.tvUserName = tvUserName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MemberItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MemberItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only for layout params; the view is attached, if at all, by addView, which
    // requires parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.member_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MemberItemBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before every lookup, so on a break it still holds the id that returned null.
    // For example, if iv_sel is absent, iv_image and iv_more have been found, id equals
    // R.id.iv_sel, and the four later lookups are skipped.
    missingId: {
      id = R.id.iv_image;
      ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.iv_more;
      ImageView ivMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.iv_sel;
      ImageView ivSel = ViewBindings.findChildViewById(rootView, id);
      if (ivSel == null) {
        break missingId;
      }

      id = R.id.ll_name;
      LinearLayout llName = ViewBindings.findChildViewById(rootView, id);
      if (llName == null) {
        break missingId;
      }

      // findChildViewById searches only beneath the root, so the root is taken by cast instead. If
      // rootView is not a RelativeLayout this throws ClassCastException, but only after the four
      // lookups above have passed.
      RelativeLayout rlItemLayout = (RelativeLayout) rootView;

      id = R.id.tv_open_style;
      TextView tvOpenStyle = ViewBindings.findChildViewById(rootView, id);
      if (tvOpenStyle == null) {
        break missingId;
      }

      id = R.id.tv_sel_user_name;
      TextView tvSelUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvSelUserName == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      return new MemberItemBinding((RelativeLayout) rootView, ivImage, ivMore, ivSel, llName,
          rlItemLayout, tvOpenStyle, tvSelUserName, tvUserName);
    }
    // The resource name, rather than the raw int, goes into the message, so the missing view can
    // be identified from the exception alone.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
