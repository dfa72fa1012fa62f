/*
 * Binds the rv_video_content_layout layout into typed fields: a ConstraintLayout root with two
 * ImageViews and a duration TextView. The inflate overloads inflate the layout, optionally attach
 * it to a parent, and then call bind. bind looks up the three child views one at a time, in a
 * fixed order, and stops at the first one it cannot find. Because of this, a returned binding
 * always has all four references set.
 */
package com.bravavik.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravavik.common.R;

public final class RvVideoContentLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivPhoto;

  @NonNull
  public final ImageView ivPhotoSelect;

  @NonNull
  public final TextView tvDuration;

  private RvVideoContentLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivPhoto,
      @NonNull ImageView ivPhotoSelect, @NonNull TextView tvDuration) {
    this.rootView = rootView;
    this.ivPhoto = ivPhoto;
    this.ivPhotoSelect = ivPhotoSelect;
    this.tvDuration = tvDuration;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RvVideoContentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, leaving the view detached and without parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvVideoContentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done separately below, so bind always receives the inflated layout root rather
    // than the parent.
    View root = inflater.inflate(R.layout.rv_video_content_layout, parent, false);
    // attachToParent true with a null parent fails at addView, so callers must supply a parent
    // when asking for attachment.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvVideoContentLayoutBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in this order: iv_photo, then iv_photo_select, then tv_duration. If iv_photo
    // is found but iv_photo_select is not, the break leaves id equal to R.id.iv_photo_select.
    // tv_duration is then never searched, and the exception names iv_photo_select.
    missingId: {
      id = R.id.iv_photo;
      ImageView ivPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivPhoto == null) {
        break missingId;
      }

      id = R.id.iv_photo_select;
      ImageView ivPhotoSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivPhotoSelect == null) {
        break missingId;
      }

      id = R.id.tv_duration;
      TextView tvDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvDuration == null) {
        break missingId;
      }

      // The layout root must be a ConstraintLayout, or this cast throws a ClassCastException.
      return new RvVideoContentLayoutBinding((ConstraintLayout) rootView, ivPhoto, ivPhotoSelect,
          tvDuration);
    }
    // The numeric id is turned into its resource name, so the message says which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
