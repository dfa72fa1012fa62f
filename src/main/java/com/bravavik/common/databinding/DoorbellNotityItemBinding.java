/*
 * Binds the doorbell_notity_item layout: a RelativeLayout root with an image, a switch and two
 * text views. bind looks up these four children by ID and reuses the root itself as rlItemLayout,
 * so that field and getRoot() return the same object. inflate expands the layout and passes the
 * root to bind.
 */
package com.bravavik.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravavik.common.R;

public final class DoorbellNotityItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivImage;

  /**
   * This is the same object as rootView; bind sets it from the root instead of finding it by ID.
   */
  @NonNull
  public final RelativeLayout rlItemLayout;

  @NonNull
  public final Switch switchView;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPermission;

  /**
   * Only bind calls this. Both rootView and rlItemLayout receive the same view.
   */
  private DoorbellNotityItemBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivImage,
      @NonNull RelativeLayout rlItemLayout, @NonNull Switch switchView, @NonNull TextView tvName,
      @NonNull TextView tvPermission) {
    this.rootView = rootView;
    this.ivImage = ivImage;
    this.rlItemLayout = rlItemLayout;
    this.switchView = switchView;
    this.tvName = tvName;
    this.tvPermission = tvPermission;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DoorbellNotityItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DoorbellNotityItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaches to parent only when attachToParent is true, and in that case parent must be
    // non-null.
    View root = inflater.inflate(R.layout.doorbell_notity_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DoorbellNotityItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_image;
      ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      // Taken from the root by a cast rather than a child lookup, so this step sets no id and can
      // never trigger the missing-ID path. A root that is not a RelativeLayout fails here with a
      // ClassCastException, after iv_image has already been found.
      RelativeLayout rlItemLayout = (RelativeLayout) rootView;

      id = R.id.switch_view;
      Switch switchView = ViewBindings.findChildViewById(rootView, id);
      if (switchView == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_permission;
      TextView tvPermission = ViewBindings.findChildViewById(rootView, id);
      if (tvPermission == null) {
        break missingId;
      }

      // rootView is cast a second time here, giving the same reference that rlItemLayout already
      // holds.
      return new DoorbellNotityItemBinding((RelativeLayout) rootView, ivImage, rlItemLayout,
          switchView, tvName, tvPermission);
    }
    // id is whichever of the four looked-up IDs failed; the rlItemLayout step sets no id, so it
    // never appears in this message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
