/*
 * Binds the views of the activity_members_details layout to typed final fields, so callers can
 * reach them without repeated lookups. Both inflate methods build the view tree from that layout
 * and pass its root to bind. bind looks up twelve child views by id in a fixed order and hands
 * them, with the root cast to LinearLayout, to the private constructor. If any lookup returns
 * null, bind stops at that view and throws an exception that names its resource, so a returned
 * binding always has every field set.
 */
package com.bravavik.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravavik.common.R;
import com.bravavik.common.widget.CommonNavBar;

/**
 * Only bind creates instances, because the constructor is private, and every field is final and
 * assigned once there.
 */
public final class ActivityMembersDetailsBinding implements ViewBinding {
  /**
   * The root of the inflated layout, kept apart from the child fields; getRoot returns it typed as
   * LinearLayout rather than plain View.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CommonNavBar CommonNavBar;

  @NonNull
  public final RelativeLayout cameraSetting;

  @NonNull
  public final ImageView ivPhoto;

  @NonNull
  public final Switch notifiSwitch;

  @NonNull
  public final RelativeLayout rlAddPhone;

  @NonNull
  public final RelativeLayout rlDoorCard;

  @NonNull
  public final RelativeLayout rlFingerprint;

  @NonNull
  public final RelativeLayout rlPassword;

  @NonNull
  public final TextView tvMobile;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final TextView tvPwd;

  @NonNull
  public final TextView tvUserName;

  /**
   * Receives views that bind has already checked for null and does no checks of its own.
   */
  private ActivityMembersDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull CommonNavBar CommonNavBar, @NonNull RelativeLayout cameraSetting,
      @NonNull ImageView ivPhoto, @NonNull Switch notifiSwitch, @NonNull RelativeLayout rlAddPhone,
      @NonNull RelativeLayout rlDoorCard, @NonNull RelativeLayout rlFingerprint,
      @NonNull RelativeLayout rlPassword, @NonNull TextView tvMobile, @NonNull TextView tvPhone,
      @NonNull TextView tvPwd, @NonNull TextView tvUserName) {
    this.rootView = rootView;
    this.CommonNavBar = CommonNavBar;
    this.cameraSetting = cameraSetting;
    this.ivPhoto = ivPhoto;
    this.notifiSwitch = notifiSwitch;
    this.rlAddPhone = rlAddPhone;
    this.rlDoorCard = rlDoorCard;
    this.rlFingerprint = rlFingerprint;
    this.rlPassword = rlPassword;
    this.tvMobile = tvMobile;
    this.tvPhone = tvPhone;
    this.tvPwd = tvPwd;
    this.tvUserName = tvUserName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMembersDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no layout parameters from a parent and is not attached to
    // anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMembersDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached, even when attachToParent is true; a given parent only supplies
    // layout parameters for the root, and attaching is done by the step below.
    View root = inflater.inflate(R.layout.activity_members_details, parent, false);
    // When attachToParent is true, parent must be non-null because it is dereferenced here.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing view throws only after the root has already been
    // added to parent.
    return bind(root);
  }

  @NonNull
  public static ActivityMembersDetailsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each step sets id before its lookup, so a break leaves id holding exactly the view that was
    // not found. For example, if tv_phone is absent, the nine earlier lookups succeed, id is
    // R.id.tv_phone, and the break goes straight to the throw below.
    missingId: {
      id = R.id.CommonNavBar;
      CommonNavBar CommonNavBar = ViewBindings.findChildViewById(rootView, id);
      if (CommonNavBar == null) {
        break missingId;
      }

      id = R.id.camera_setting;
      RelativeLayout cameraSetting = ViewBindings.findChildViewById(rootView, id);
      if (cameraSetting == null) {
        break missingId;
      }

      id = R.id.iv_photo;
      ImageView ivPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivPhoto == null) {
        break missingId;
      }

      id = R.id.notifi_switch;
      Switch notifiSwitch = ViewBindings.findChildViewById(rootView, id);
      if (notifiSwitch == null) {
        break missingId;
      }

      id = R.id.rl_add_phone;
      RelativeLayout rlAddPhone = ViewBindings.findChildViewById(rootView, id);
      if (rlAddPhone == null) {
        break missingId;
      }

      id = R.id.rl_door_card;
      RelativeLayout rlDoorCard = ViewBindings.findChildViewById(rootView, id);
      if (rlDoorCard == null) {
        break missingId;
      }

      id = R.id.rl_fingerprint;
      RelativeLayout rlFingerprint = ViewBindings.findChildViewById(rootView, id);
      if (rlFingerprint == null) {
        break missingId;
      }

      id = R.id.rl_password;
      RelativeLayout rlPassword = ViewBindings.findChildViewById(rootView, id);
      if (rlPassword == null) {
        break missingId;
      }

      id = R.id.tv_mobile;
      TextView tvMobile = ViewBindings.findChildViewById(rootView, id);
      if (tvMobile == null) {
        break missingId;
      }

      id = R.id.tv_phone;
      TextView tvPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvPhone == null) {
        break missingId;
      }

      id = R.id.tv_pwd;
      TextView tvPwd = ViewBindings.findChildViewById(rootView, id);
      if (tvPwd == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      // Reached only when all twelve lookups found a view; the cast throws ClassCastException if
      // the layout root is not a LinearLayout.
      return new ActivityMembersDetailsBinding((LinearLayout) rootView, CommonNavBar, cameraSetting,
          ivPhoto, notifiSwitch, rlAddPhone, rlDoorCard, rlFingerprint, rlPassword, tvMobile,
          tvPhone, tvPwd, tvUserName);
    }
    // Reached only through a break; getResourceName turns the numeric id into its
    // package:type/entry name so the error message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
