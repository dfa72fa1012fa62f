/*
 * Binds layout_device_benefit, a LinearLayout root with a close image, a progress bar, a
 * RelativeLayout container and a title. Callers inflate it or bind an existing view; bind checks
 * the four children in order and returns a binding only when all are present.
 */
package com.bravavik.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravavik.common.R;

/**
 * 设备利益点信息
 */
public final class LayoutDeviceBenefitBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBenefitClose;

  /**
   * Only the reference is bound; bind finds the ProgressBar and leaves its progress values
   * untouched.
   */
  @NonNull
  public final ProgressBar pbBenefit;

  @NonNull
  public final RelativeLayout rlBenefit;

  @NonNull
  public final TextView tvBenefitTitle;

  private LayoutDeviceBenefitBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivBenefitClose, @NonNull ProgressBar pbBenefit,
      @NonNull RelativeLayout rlBenefit, @NonNull TextView tvBenefitTitle) {
    // Stores views that bind has already verified; the constructor makes no checks of its own,
    // which is why only bind can reach it.
    this.rootView = rootView;
    this.ivBenefitClose = ivBenefitClose;
    this.pbBenefit = pbBenefit;
    this.rlBenefit = rlBenefit;
    this.tvBenefitTitle = tvBenefitTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDeviceBenefitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDeviceBenefitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout resource is fixed; the parent argument only shapes layout params, and attaching
    // happens below only when requested.
    View root = inflater.inflate(R.layout.layout_device_benefit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDeviceBenefitBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.iv_benefit_close;
      ImageView ivBenefitClose = ViewBindings.findChildViewById(rootView, id);
      if (ivBenefitClose == null) {
        break missingId;
      }

      id = R.id.pb_benefit;
      ProgressBar pbBenefit = ViewBindings.findChildViewById(rootView, id);
      if (pbBenefit == null) {
        break missingId;
      }

      // rl_benefit is found as a child rather than aliased to the root, so the layout must contain
      // a view with that id beneath the root.
      id = R.id.rl_benefit;
      RelativeLayout rlBenefit = ViewBindings.findChildViewById(rootView, id);
      if (rlBenefit == null) {
        break missingId;
      }

      id = R.id.tv_benefit_title;
      TextView tvBenefitTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBenefitTitle == null) {
        break missingId;
      }

      return new LayoutDeviceBenefitBinding((LinearLayout) rootView, ivBenefitClose, pbBenefit,
          rlBenefit, tvBenefitTitle);
    }
    // Builds the message from the last id tried, which is the one whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
