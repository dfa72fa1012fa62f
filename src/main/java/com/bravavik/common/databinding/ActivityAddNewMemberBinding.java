/*
 * Gives typed, non-null references to the views of the activity_add_new_member layout. Both
 * inflate overloads inflate that layout and hand its root to bind, and bind can also be called
 * directly on a view inflated elsewhere. bind resolves fourteen child ids under the root and
 * passes them, with the root cast to LinearLayout, to the private constructor, which stores them
 * in final fields. A missing view makes bind throw rather than return a partly filled binding, so
 * any instance that exists has every field set.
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

public final class ActivityAddNewMemberBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot. bind casts the given view to LinearLayout, so a
   * root of any other type fails with ClassCastException, and only after all fourteen lookups have
   * succeeded.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * This field name matches the view id CommonNavBar exactly. The other fields take their ids in
   * camelCase, for example camera_setting becomes cameraSetting and notifi_switch becomes
   * notifiSwitch.
   */
  @NonNull
  public final CommonNavBar CommonNavBar;

  @NonNull
  public final RelativeLayout cameraSetting;

  @NonNull
  public final ImageView ivPhoto;

  @NonNull
  public final Switch notifiSwitch;

  @NonNull
  public final RelativeLayout rlAddNickname;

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
  public final TextView tvNick;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final TextView tvPwd;

  /**
   * Only bind calls this, and only after every argument has been checked against null, which is
   * what lets each field carry NonNull.
   */
  private ActivityAddNewMemberBinding(@NonNull LinearLayout rootView,
      @NonNull CommonNavBar CommonNavBar, @NonNull RelativeLayout cameraSetting,
      @NonNull ImageView ivPhoto, @NonNull Switch notifiSwitch,
      @NonNull RelativeLayout rlAddNickname, @NonNull RelativeLayout rlAddPhone,
      @NonNull RelativeLayout rlDoorCard, @NonNull RelativeLayout rlFingerprint,
      @NonNull RelativeLayout rlPassword, @NonNull TextView tvMobile, @NonNull TextView tvNick,
      @NonNull TextView tvNickname, @NonNull TextView tvPhone, @NonNull TextView tvPwd) {
    this.rootView = rootView;
    this.CommonNavBar = CommonNavBar;
    this.cameraSetting = cameraSetting;
    this.ivPhoto = ivPhoto;
    this.notifiSwitch = notifiSwitch;
    this.rlAddNickname = rlAddNickname;
    this.rlAddPhone = rlAddPhone;
    this.rlDoorCard = rlDoorCard;
    this.rlFingerprint = rlFingerprint;
    this.rlPassword = rlPassword;
    this.tvMobile = tvMobile;
    this.tvNick = tvNick;
    this.tvNickname = tvNickname;
    this.tvPhone = tvPhone;
    this.tvPwd = tvPwd;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddNewMemberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot always false and adds the root by hand afterwards, so bind receives
   * the layout root and not the parent, which inflate would return when attaching. A given parent
   * still lets the inflater build layout params for the root. attachToParent true needs a non-null
   * parent, because addView is called on it directly.
   */
  @NonNull
  public static ActivityAddNewMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_add_new_member, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Usable on any view that carries all fourteen ids under it, not only on one produced by inflate
   * here.
   */
  @NonNull
  public static ActivityAddNewMemberBinding bind(@NonNull View rootView) {
    // Looks up each required view in order; the first missing one breaks out with its id.
    int id;
    // Control reaches the return only when every lookup found its view. Any break skips the return
    // and lands on the throw below, with id still holding the id that failed. With both iv_photo
    // and tv_pwd absent, the break happens at iv_photo, so only that one is reported.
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

      id = R.id.rl_add_nickname;
      RelativeLayout rlAddNickname = ViewBindings.findChildViewById(rootView, id);
      if (rlAddNickname == null) {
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

      id = R.id.tv_nick;
      TextView tvNick = ViewBindings.findChildViewById(rootView, id);
      if (tvNick == null) {
        break missingId;
      }

      id = R.id.tv_nickname;
      TextView tvNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvNickname == null) {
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

      return new ActivityAddNewMemberBinding((LinearLayout) rootView, CommonNavBar, cameraSetting,
          ivPhoto, notifiSwitch, rlAddNickname, rlAddPhone, rlDoorCard, rlFingerprint, rlPassword,
          tvMobile, tvNick, tvNickname, tvPhone, tvPwd);
    }
    // getResourceName turns the numeric id into a readable name of the form package:id/entry, for
    // example ending in id/tv_pwd, so the exception message names the view that is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
