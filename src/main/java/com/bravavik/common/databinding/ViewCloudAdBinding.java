/*
 * Gives typed access to the cloud advertisement view: two ad layouts, a top area, and title, tip
 * and button text. The inflate overloads inflate the layout and call bind, which finds six
 * required children under the root and throws a NullPointerException naming the first absent id.
 * The root is kept as a FrameLayout and returned by getRoot.
 */
package com.bravavik.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravavik.common.R;

public final class ViewCloudAdBinding implements ViewBinding {
  /**
   * Private, so callers reach the root only through getRoot, which returns it typed as
   * FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * 4G广告 layout
   */
  @NonNull
  public final LinearLayout llCloudAd4g;

  /**
   * 云存储广告 layout
   */
  @NonNull
  public final LinearLayout llCloudAdCloud;

  @NonNull
  public final RelativeLayout rlCloudAdTopArea;

  /**
   * 云存储广告 按钮
   */
  @NonNull
  public final TextView tvCloudAdBtn;

  /**
   * 云存储广告 提示
   */
  @NonNull
  public final TextView tvCloudAdTip;

  /**
   * 云存储广告 标题
   */
  @NonNull
  public final TextView tvCloudAdTitle;

  private ViewCloudAdBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout llCloudAd4g,
      @NonNull LinearLayout llCloudAdCloud, @NonNull RelativeLayout rlCloudAdTopArea,
      @NonNull TextView tvCloudAdBtn, @NonNull TextView tvCloudAdTip,
      @NonNull TextView tvCloudAdTitle) {
    this.rootView = rootView;
    this.llCloudAd4g = llCloudAd4g;
    this.llCloudAdCloud = llCloudAdCloud;
    this.rlCloudAdTopArea = rlCloudAdTopArea;
    this.tvCloudAdBtn = tvCloudAdBtn;
    this.tvCloudAdTip = tvCloudAdTip;
    this.tvCloudAdTitle = tvCloudAdTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCloudAdBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached root with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCloudAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params here. The view is attached separately
    // below, and only when attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.view_cloud_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCloudAdBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup leaves its id in id and jumps past the return to the throw. Checks run
    // top to bottom, so the first missing id in this order is reported.
    missingId: {
      id = R.id.ll_cloud_ad_4g;
      LinearLayout llCloudAd4g = ViewBindings.findChildViewById(rootView, id);
      if (llCloudAd4g == null) {
        break missingId;
      }

      id = R.id.ll_cloud_ad_cloud;
      LinearLayout llCloudAdCloud = ViewBindings.findChildViewById(rootView, id);
      if (llCloudAdCloud == null) {
        break missingId;
      }

      id = R.id.rl_cloud_ad_top_area;
      RelativeLayout rlCloudAdTopArea = ViewBindings.findChildViewById(rootView, id);
      if (rlCloudAdTopArea == null) {
        break missingId;
      }

      id = R.id.tv_cloud_ad_btn;
      TextView tvCloudAdBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvCloudAdBtn == null) {
        break missingId;
      }

      id = R.id.tv_cloud_ad_tip;
      TextView tvCloudAdTip = ViewBindings.findChildViewById(rootView, id);
      if (tvCloudAdTip == null) {
        break missingId;
      }

      id = R.id.tv_cloud_ad_title;
      TextView tvCloudAdTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCloudAdTitle == null) {
        break missingId;
      }

      // The root cast requires the layout's top element to be a FrameLayout; any other view type
      // throws ClassCastException here.
      return new ViewCloudAdBinding((FrameLayout) rootView, llCloudAd4g, llCloudAdCloud,
          rlCloudAdTopArea, tvCloudAdBtn, tvCloudAdTip, tvCloudAdTitle);
    }
    // Converts the failing numeric id into its resource name so the exception text identifies the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
