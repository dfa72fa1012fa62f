/*
 * Binds the activity_selected_scene layout, whose root is a LinearLayout, to eleven typed fields:
 * a CommonNavBar, a ClearAbleEditText, an ImageView and eight TextViews. The inflate overloads
 * build the view tree and always go through bind. bind resolves the children one by one in a fixed
 * order and builds the holder only when every lookup succeeds. A missing view stops the lookups
 * there and becomes a NullPointerException naming it.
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
import com.bravavik.common.widget.ClearAbleEditText;
import com.bravavik.common.widget.CommonNavBar;

public final class ActivitySelectedSceneBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CommonNavBar CommonNavBar;

  /**
   * Typed as a TextView and found by R.id.WDevice_GLW; the field name drops the underscore of the
   * id.
   */
  @NonNull
  public final TextView WDeviceGLW;

  /**
   * Typed as ClearAbleEditText, so callers get that widget's own methods without a cast.
   */
  @NonNull
  public final ClearAbleEditText etDeviceName;

  @NonNull
  public final ImageView ivDevicePic;

  @NonNull
  public final TextView tvAntiTheft;

  @NonNull
  public final TextView tvElderlyCare;

  @NonNull
  public final TextView tvHousekeeping;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvWatchBaby;

  @NonNull
  public final TextView tvWatchPets;

  @NonNull
  public final TextView tvWatchShop;

  /**
   * Private, so instances come only from bind, after every view has been checked non-null.
   */
  private ActivitySelectedSceneBinding(@NonNull LinearLayout rootView,
      @NonNull CommonNavBar CommonNavBar, @NonNull TextView WDeviceGLW,
      @NonNull ClearAbleEditText etDeviceName, @NonNull ImageView ivDevicePic,
      @NonNull TextView tvAntiTheft, @NonNull TextView tvElderlyCare,
      @NonNull TextView tvHousekeeping, @NonNull TextView tvTitle, @NonNull TextView tvWatchBaby,
      @NonNull TextView tvWatchPets, @NonNull TextView tvWatchShop) {
    this.rootView = rootView;
    this.CommonNavBar = CommonNavBar;
    this.WDeviceGLW = WDeviceGLW;
    this.etDeviceName = etDeviceName;
    this.ivDevicePic = ivDevicePic;
    this.tvAntiTheft = tvAntiTheft;
    this.tvElderlyCare = tvElderlyCare;
    this.tvHousekeeping = tvHousekeeping;
    this.tvTitle = tvTitle;
    this.tvWatchBaby = tvWatchBaby;
    this.tvWatchPets = tvWatchPets;
    this.tvWatchShop = tvWatchShop;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySelectedSceneBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates the tree with no parent and no attaching; the caller places getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelectedSceneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached so the returned view is the layout root that bind casts; an
    // attached inflate would return parent instead.
    View root = inflater.inflate(R.layout.activity_selected_scene, parent, false);
    // With true, parent must be non-null, since addView is then called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelectedSceneBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookups run in the field order; if, say, tv_title and tv_watch_shop are both absent, the
      // break happens at tv_title and the message names only that one.
      id = R.id.CommonNavBar;
      CommonNavBar CommonNavBar = ViewBindings.findChildViewById(rootView, id);
      if (CommonNavBar == null) {
        break missingId;
      }

      id = R.id.WDevice_GLW;
      TextView WDeviceGLW = ViewBindings.findChildViewById(rootView, id);
      if (WDeviceGLW == null) {
        break missingId;
      }

      id = R.id.et_device_name;
      ClearAbleEditText etDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (etDeviceName == null) {
        break missingId;
      }

      id = R.id.iv_device_pic;
      ImageView ivDevicePic = ViewBindings.findChildViewById(rootView, id);
      if (ivDevicePic == null) {
        break missingId;
      }

      id = R.id.tv_anti_theft;
      TextView tvAntiTheft = ViewBindings.findChildViewById(rootView, id);
      if (tvAntiTheft == null) {
        break missingId;
      }

      id = R.id.tv_elderly_care;
      TextView tvElderlyCare = ViewBindings.findChildViewById(rootView, id);
      if (tvElderlyCare == null) {
        break missingId;
      }

      id = R.id.tv_housekeeping;
      TextView tvHousekeeping = ViewBindings.findChildViewById(rootView, id);
      if (tvHousekeeping == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_watch_baby;
      TextView tvWatchBaby = ViewBindings.findChildViewById(rootView, id);
      if (tvWatchBaby == null) {
        break missingId;
      }

      id = R.id.tv_watch_pets;
      TextView tvWatchPets = ViewBindings.findChildViewById(rootView, id);
      if (tvWatchPets == null) {
        break missingId;
      }

      id = R.id.tv_watch_shop;
      TextView tvWatchShop = ViewBindings.findChildViewById(rootView, id);
      if (tvWatchShop == null) {
        break missingId;
      }

      // The root is cast to LinearLayout; a layout whose root is another type throws a
      // ClassCastException here instead of the NullPointerException below.
      return new ActivitySelectedSceneBinding((LinearLayout) rootView, CommonNavBar, WDeviceGLW,
          etDeviceName, ivDevicePic, tvAntiTheft, tvElderlyCare, tvHousekeeping, tvTitle,
          tvWatchBaby, tvWatchPets, tvWatchShop);
    }
    // id is the last value assigned before the break, that is, the view whose lookup returned
    // null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
