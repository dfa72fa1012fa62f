/*
 * Wraps one inflated item_grouping_device layout and holds direct references to its image, its
 * four text views and its LinearLayout root, so callers need no per-view lookups. Both inflate
 * overloads end in bind, which looks up each required child by id in a fixed order and either
 * builds the holder or throws naming the first id it could not find. rlDevice and the private root
 * field refer to the same LinearLayout.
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

public final class ItemGroupingDeviceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivExpireImage;

  @NonNull
  public final LinearLayout rlDevice;

  @NonNull
  public final TextView tvCopyContent;

  @NonNull
  public final TextView tvExpireTime;

  @NonNull
  public final TextView tvTempPassword;

  @NonNull
  public final TextView tvValidTime;

  private ItemGroupingDeviceBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivExpireImage, @NonNull LinearLayout rlDevice,
      @NonNull TextView tvCopyContent, @NonNull TextView tvExpireTime,
      @NonNull TextView tvTempPassword, @NonNull TextView tvValidTime) {
    this.rootView = rootView;
    this.ivExpireImage = ivExpireImage;
    this.rlDevice = rlDevice;
    this.tvCopyContent = tvCopyContent;
    this.tvExpireTime = tvExpireTime;
    this.tvTempPassword = tvTempPassword;
    this.tvValidTime = tvValidTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGroupingDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGroupingDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false even when asked to attach, so parent only supplies layout
    // parameters; attaching is then done by addView below, which needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_grouping_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGroupingDeviceBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block; the last id looked up is reported.
    int id;
    missingId: {
      id = R.id.iv_expire_image;
      ImageView ivExpireImage = ViewBindings.findChildViewById(rootView, id);
      if (ivExpireImage == null) {
        break missingId;
      }

      // rlDevice is the root itself, not a child, so there is no lookup; the cast throws
      // ClassCastException if the layout root is not a LinearLayout, and it runs only after
      // iv_expire_image has been found.
      LinearLayout rlDevice = (LinearLayout) rootView;

      id = R.id.tv_copy_content;
      TextView tvCopyContent = ViewBindings.findChildViewById(rootView, id);
      if (tvCopyContent == null) {
        break missingId;
      }

      id = R.id.tv_expire_time;
      TextView tvExpireTime = ViewBindings.findChildViewById(rootView, id);
      if (tvExpireTime == null) {
        break missingId;
      }

      id = R.id.tv_temp_password;
      TextView tvTempPassword = ViewBindings.findChildViewById(rootView, id);
      if (tvTempPassword == null) {
        break missingId;
      }

      id = R.id.tv_valid_time;
      TextView tvValidTime = ViewBindings.findChildViewById(rootView, id);
      if (tvValidTime == null) {
        break missingId;
      }

      return new ItemGroupingDeviceBinding((LinearLayout) rootView, ivExpireImage, rlDevice,
          tvCopyContent, tvExpireTime, tvTempPassword, tvValidTime);
    }
    // Reached only through a break; id then holds the failed lookup, e.g. with iv_expire_image and
    // tv_copy_content found but tv_expire_time absent, the message ends in the full resource name
    // of tv_expire_time.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
