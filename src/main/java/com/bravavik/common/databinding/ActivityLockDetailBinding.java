/*
 * Binds the activity_lock_detail layout: a LinearLayout root with a CommonNavBar, an ImageView, a
 * RelativeLayout background and eight text views. bind searches for the eleven children in order
 * and builds the binding only when every one is present. All of them use this module's R ids
 * except tv_power, whose id comes from com.bravavik.founder.R. inflate creates the view tree from
 * the layout and hands its root to bind, and a missing view ends in a NullPointerException naming
 * its id.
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
import com.bravavik.common.widget.CommonNavBar;

public final class ActivityLockDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The field has the same name as its type; in bind the local variable of that name is declared
   * with the type first, and Java tells the two apart by position.
   */
  @NonNull
  public final CommonNavBar CommonNavBar;

  @NonNull
  public final ImageView ivImage;

  /**
   * Found by R.id.ll_bg under the root, so unlike ActivityLockBleBinding it is not taken from the
   * root view itself.
   */
  @NonNull
  public final RelativeLayout llBg;

  @NonNull
  public final TextView tvFamilyMem;

  @NonNull
  public final TextView tvGoHome;

  @NonNull
  public final TextView tvLockRecord;

  @NonNull
  public final TextView tvOnline;

  @NonNull
  public final TextView tvPower;

  @NonNull
  public final TextView tvSecuritySum;

  @NonNull
  public final TextView tvTempPassword;

  @NonNull
  public final TextView tvWifi;

  private ActivityLockDetailBinding(@NonNull LinearLayout rootView,
      @NonNull CommonNavBar CommonNavBar, @NonNull ImageView ivImage,
      @NonNull RelativeLayout llBg, @NonNull TextView tvFamilyMem, @NonNull TextView tvGoHome,
      @NonNull TextView tvLockRecord, @NonNull TextView tvOnline, @NonNull TextView tvPower,
      @NonNull TextView tvSecuritySum, @NonNull TextView tvTempPassword,
      @NonNull TextView tvWifi) {
    this.rootView = rootView;
    this.CommonNavBar = CommonNavBar;
    this.ivImage = ivImage;
    this.llBg = llBg;
    this.tvFamilyMem = tvFamilyMem;
    this.tvGoHome = tvGoHome;
    this.tvLockRecord = tvLockRecord;
    this.tvOnline = tvOnline;
    this.tvPower = tvPower;
    this.tvSecuritySum = tvSecuritySum;
    this.tvTempPassword = tvTempPassword;
    this.tvWifi = tvWifi;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLockDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLockDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent if one is given, but attaching is done separately below;
    // attachToParent true with a null parent throws from addView.
    View root = inflater.inflate(R.layout.activity_lock_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLockDetailBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The block exits on the first null lookup with id still set to that view. So if both
    // tv_online and tv_wifi are absent, tv_online is reported and the later views go unsearched.
    missingId: {
      id = R.id.CommonNavBar;
      CommonNavBar CommonNavBar = ViewBindings.findChildViewById(rootView, id);
      if (CommonNavBar == null) {
        break missingId;
      }

      id = R.id.iv_image;
      ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.ll_bg;
      RelativeLayout llBg = ViewBindings.findChildViewById(rootView, id);
      if (llBg == null) {
        break missingId;
      }

      id = R.id.tv_family_mem;
      TextView tvFamilyMem = ViewBindings.findChildViewById(rootView, id);
      if (tvFamilyMem == null) {
        break missingId;
      }

      id = R.id.tv_go_home;
      TextView tvGoHome = ViewBindings.findChildViewById(rootView, id);
      if (tvGoHome == null) {
        break missingId;
      }

      id = R.id.tv_lock_record;
      TextView tvLockRecord = ViewBindings.findChildViewById(rootView, id);
      if (tvLockRecord == null) {
        break missingId;
      }

      id = R.id.tv_online;
      TextView tvOnline = ViewBindings.findChildViewById(rootView, id);
      if (tvOnline == null) {
        break missingId;
      }

      // This id comes from com.bravavik.founder.R, not this module's R. The layout's tv_power view
      // must carry that id, or this lookup fails.
      id = com.bravavik.founder.R.id.tv_power;
      // A null result here sends the founder-module id to getResourceName below, so the message
      // names tv_power as resolved from that R.
      TextView tvPower = ViewBindings.findChildViewById(rootView, id);
      if (tvPower == null) {
        break missingId;
      }

      id = R.id.tv_security_sum;
      TextView tvSecuritySum = ViewBindings.findChildViewById(rootView, id);
      if (tvSecuritySum == null) {
        break missingId;
      }

      id = R.id.tv_temp_password;
      TextView tvTempPassword = ViewBindings.findChildViewById(rootView, id);
      if (tvTempPassword == null) {
        break missingId;
      }

      id = R.id.tv_wifi;
      TextView tvWifi = ViewBindings.findChildViewById(rootView, id);
      if (tvWifi == null) {
        break missingId;
      }

      // The root is cast only after all eleven lookups succeed; a root that is not a LinearLayout
      // throws ClassCastException here.
      return new ActivityLockDetailBinding((LinearLayout) rootView, CommonNavBar, ivImage, llBg,
          tvFamilyMem, tvGoHome, tvLockRecord, tvOnline, tvPower, tvSecuritySum, tvTempPassword,
          tvWifi);
    }
    // getResourceName turns the last id assigned into a readable package:type/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
