/*
 * Holds typed references to the views of rv_home_member_item, which is rooted at a RelativeLayout.
 * inflate builds the view tree and feeds its root to bind. bind looks up four required children by
 * id, takes memberItem from the root itself, and returns a holder with all six fields set. Lookups
 * go in field order, and the first missing view stops binding with a NullPointerException that
 * names its resource.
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

public final class RvHomeMemberItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivMemberImage;

  @NonNull
  public final ImageView ivMore;

  /**
   * This is the same RelativeLayout as rootView, obtained by a cast in bind.
   */
  @NonNull
  public final RelativeLayout memberItem;

  @NonNull
  public final TextView tvMemberName;

  @NonNull
  public final TextView tvMemberType;

  private RvHomeMemberItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivMemberImage, @NonNull ImageView ivMore,
      @NonNull RelativeLayout memberItem, @NonNull TextView tvMemberName,
      @NonNull TextView tvMemberType) {
    this.rootView = rootView;
    this.ivMemberImage = ivMemberImage;
    this.ivMore = ivMore;
    this.memberItem = memberItem;
    this.tvMemberName = tvMemberName;
    this.tvMemberType = tvMemberType;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RvHomeMemberItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvHomeMemberItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate is told not to attach, so it returns the inflated root rather than parent. The root
    // is then added by hand when attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.rv_home_member_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvHomeMemberItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.iv_member_image;
      ImageView ivMemberImage = ViewBindings.findChildViewById(rootView, id);
      if (ivMemberImage == null) {
        break missingId;
      }

      id = R.id.iv_more;
      ImageView ivMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      // There is no lookup or null check here: the root view is cast directly. id still holds
      // iv_more, which was already found, and a wrong root type throws ClassCastException instead
      // of the missing-view error.
      RelativeLayout memberItem = (RelativeLayout) rootView;

      id = R.id.tv_member_name;
      TextView tvMemberName = ViewBindings.findChildViewById(rootView, id);
      if (tvMemberName == null) {
        break missingId;
      }

      id = R.id.tv_member_type;
      TextView tvMemberType = ViewBindings.findChildViewById(rootView, id);
      if (tvMemberType == null) {
        break missingId;
      }

      return new RvHomeMemberItemBinding((RelativeLayout) rootView, ivMemberImage, ivMore,
          memberItem, tvMemberName, tvMemberType);
    }
    // getResourceName gives the package-qualified name of the id left in id, so the message shows
    // exactly which required child was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
