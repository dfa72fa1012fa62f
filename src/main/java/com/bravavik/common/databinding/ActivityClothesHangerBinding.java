/*
 * Holds the views of the activity_clothes_hanger layout: an image, a nav bar, a control bar and
 * four BtnTimingView buttons. inflate produces the tree, and bind resolves the seven children in a
 * fixed order. It builds the holder only if each lookup succeeds; otherwise it throws a
 * NullPointerException with the missing view's resource name. The holder keeps references only and
 * adds no behavior of its own.
 */
package com.bravavik.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravavik.common.R;
import com.bravavik.common.widget.BtnTimingView;
import com.bravavik.common.widget.CommonNavBar;
import com.bravavik.common.widget.NavView;

public final class ActivityClothesHangerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CommonNavBar CommonNavBar;

  @NonNull
  public final NavView deviceInfoCtrlBar;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final BtnTimingView tvAirDrying;

  @NonNull
  public final BtnTimingView tvDisinfect;

  @NonNull
  public final BtnTimingView tvDrying;

  @NonNull
  public final BtnTimingView tvLight;

  private ActivityClothesHangerBinding(@NonNull LinearLayout rootView,
      @NonNull CommonNavBar CommonNavBar, @NonNull NavView deviceInfoCtrlBar,
      @NonNull ImageView ivImage, @NonNull BtnTimingView tvAirDrying,
      @NonNull BtnTimingView tvDisinfect, @NonNull BtnTimingView tvDrying,
      @NonNull BtnTimingView tvLight) {
    this.rootView = rootView;
    this.CommonNavBar = CommonNavBar;
    this.deviceInfoCtrlBar = deviceInfoCtrlBar;
    this.ivImage = ivImage;
    this.tvAirDrying = tvAirDrying;
    this.tvDisinfect = tvDisinfect;
    this.tvDrying = tvDrying;
    this.tvLight = tvLight;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityClothesHangerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityClothesHangerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached keeps the return value as the layout's own root, whereas an attaching
    // inflate would return the parent. addView then attaches the view on request.
    View root = inflater.inflate(R.layout.activity_clothes_hanger, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityClothesHangerBinding bind(@NonNull View rootView) {
    // On a missing view, break out with id holding that view's id.
    int id;
    // Each step sets id before its lookup so that, on a break, id names the view that was not
    // found.
    missingId: {
      id = R.id.CommonNavBar;
      CommonNavBar CommonNavBar = ViewBindings.findChildViewById(rootView, id);
      if (CommonNavBar == null) {
        break missingId;
      }

      id = R.id.device_info_ctrl_bar;
      NavView deviceInfoCtrlBar = ViewBindings.findChildViewById(rootView, id);
      if (deviceInfoCtrlBar == null) {
        break missingId;
      }

      id = R.id.iv_image;
      ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.tv_air_drying;
      // The four timing buttons share one type, so two of their ids exchanged in the layout would
      // still bind without error. Only a view of another class under one of these ids fails the
      // cast.
      BtnTimingView tvAirDrying = ViewBindings.findChildViewById(rootView, id);
      if (tvAirDrying == null) {
        break missingId;
      }

      id = R.id.tv_disinfect;
      BtnTimingView tvDisinfect = ViewBindings.findChildViewById(rootView, id);
      if (tvDisinfect == null) {
        break missingId;
      }

      id = R.id.tv_drying;
      BtnTimingView tvDrying = ViewBindings.findChildViewById(rootView, id);
      if (tvDrying == null) {
        break missingId;
      }

      id = R.id.tv_light;
      BtnTimingView tvLight = ViewBindings.findChildViewById(rootView, id);
      if (tvLight == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order; the four BtnTimingView parameters
      // share a type, so a swap would compile and bind the wrong views.
      return new ActivityClothesHangerBinding((LinearLayout) rootView, CommonNavBar,
          deviceInfoCtrlBar, ivImage, tvAirDrying, tvDisinfect, tvDrying, tvLight);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
