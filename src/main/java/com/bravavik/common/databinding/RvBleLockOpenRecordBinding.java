/*
 * Binds the image, the LinearLayout and the three TextViews of the rv_ble_lock_open_record layout
 * to final fields under a RelativeLayout root. Instances come only from bind, called directly or
 * through either inflate overload. bind checks iv_image, ll_name, tv_open_style, tv_time and
 * tv_user_name in that order and throws a NullPointerException naming the first absent one.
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

public final class RvBleLockOpenRecordBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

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
   * Private and unchecked; bind calls it only after all five lookups return a view.
   */
  private RvBleLockOpenRecordBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivImage,
      @NonNull LinearLayout llName, @NonNull TextView tvOpenStyle, @NonNull TextView tvTime,
      @NonNull TextView tvUserName) {
    this.rootView = rootView;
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
  public static RvBleLockOpenRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvBleLockOpenRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params, so the inflated root, not the parent, reaches bind.
    // When attachToParent is true, a null parent throws a NullPointerException at addView.
    View root = inflater.inflate(R.layout.rv_ble_lock_open_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvBleLockOpenRecordBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Example: with tv_open_style and tv_user_name both absent, the third lookup breaks first, so
    // the message names tv_open_style.
    missingId: {
      id = R.id.iv_image;
      // findChildViewById returns null for an id that is absent below the root. A present view of
      // the wrong class throws ClassCastException on this assignment instead.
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

      // The root cast comes last, so a root that is not a RelativeLayout gives a
      // ClassCastException only after all five children are found.
      return new RvBleLockOpenRecordBinding((RelativeLayout) rootView, ivImage, llName, tvOpenStyle,
          tvTime, tvUserName);
    }
    // getResourceName turns the int id into its package:type/entry form, so the message names the
    // view instead of showing a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
