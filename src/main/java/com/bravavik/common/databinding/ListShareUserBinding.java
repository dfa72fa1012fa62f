/*
 * Wraps one row of the shared-user list, with a LinearLayout root holding two ImageViews and two
 * TextViews. The row root doubles as the llItemLayout field. Both inflate overloads hand their
 * inflated view to bind. bind fills each field by id, builds the object only when all four
 * children exist, and otherwise throws a NullPointerException naming the first absent id.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravavik.common.R;

/**
 * 共享用户列表
 *
 */
public final class ListShareUserBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivShareUserArrow;

  @NonNull
  public final ImageView ivShareUserPic;

  /**
   * Same object as the root returned by getRoot, not a separate child, so changes to it affect the
   * whole row.
   */
  @NonNull
  public final LinearLayout llItemLayout;

  @NonNull
  public final TextView tvShareUserName;

  @NonNull
  public final TextView tvShareUserPermission;

  private ListShareUserBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivShareUserArrow, @NonNull ImageView ivShareUserPic,
      @NonNull LinearLayout llItemLayout, @NonNull TextView tvShareUserName,
      @NonNull TextView tvShareUserPermission) {
    this.rootView = rootView;
    this.ivShareUserArrow = ivShareUserArrow;
    this.ivShareUserPic = ivShareUserPic;
    this.llItemLayout = llItemLayout;
    this.tvShareUserName = tvShareUserName;
    this.tvShareUserPermission = tvShareUserPermission;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListShareUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListShareUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params but attachToRoot stays false so bind receives the row
    // root; attaching happens only when asked and then needs a non-null parent.
    View root = inflater.inflate(R.layout.list_share_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListShareUserBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Children are checked in this order, and the first one missing stops the search with id
      // left pointing at it.
      id = R.id.iv_share_user_arrow;
      ImageView ivShareUserArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivShareUserArrow == null) {
        break missingId;
      }

      id = R.id.iv_share_user_pic;
      ImageView ivShareUserPic = ViewBindings.findChildViewById(rootView, id);
      if (ivShareUserPic == null) {
        break missingId;
      }

      // The root itself carries this id, and the child search only looks below the root, so the
      // field is taken by casting the root instead of by lookup; it can never be reported missing.
      LinearLayout llItemLayout = (LinearLayout) rootView;

      id = R.id.tv_share_user_name;
      TextView tvShareUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvShareUserName == null) {
        break missingId;
      }

      id = R.id.tv_share_user_permission;
      TextView tvShareUserPermission = ViewBindings.findChildViewById(rootView, id);
      if (tvShareUserPermission == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as llItemLayout.
      return new ListShareUserBinding((LinearLayout) rootView, ivShareUserArrow, ivShareUserPic,
          llItemLayout, tvShareUserName, tvShareUserPermission);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
