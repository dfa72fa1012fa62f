/*
 * Binds the member_open_lock_item layout. bind resolves the tv_open_style TextView and the v_line
 * view beneath a RelativeLayout root, and the root itself also serves as rlLayout. Both inflate
 * overloads build the tree and delegate to bind, so every instance comes out of the same checks.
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

public final class MemberOpenLockItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout rlLayout;

  @NonNull
  public final TextView tvOpenStyle;

  @NonNull
  public final View vLine;

  private MemberOpenLockItemBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout rlLayout, @NonNull TextView tvOpenStyle, @NonNull View vLine) {
    this.rootView = rootView;
    this.rlLayout = rlLayout;
    this.tvOpenStyle = tvOpenStyle;
    this.vLine = vLine;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MemberOpenLockItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MemberOpenLockItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.member_open_lock_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MemberOpenLockItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast comes before any lookup, so a root of another type throws ClassCastException
      // before any missing-id check. rlLayout and rootView end up as the same object.
      RelativeLayout rlLayout = (RelativeLayout) rootView;

      id = R.id.tv_open_style;
      TextView tvOpenStyle = ViewBindings.findChildViewById(rootView, id);
      if (tvOpenStyle == null) {
        break missingId;
      }

      id = R.id.v_line;
      // Held as a plain View, so any view type carrying this id is accepted.
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      return new MemberOpenLockItemBinding((RelativeLayout) rootView, rlLayout, tvOpenStyle, vLine);
    }
    // id still holds the id of the lookup that returned null, either tv_open_style or v_line.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
