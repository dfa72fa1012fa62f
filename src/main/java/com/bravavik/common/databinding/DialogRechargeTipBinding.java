/*
 * Binds the eleven views of the dialog_recharge_tip layout to public final fields under a
 * ConstraintLayout root; among them are a nested ConstraintLayout, a Button, a CheckBox and an
 * AppCompatTextView. inflate creates the tree and passes it to bind. bind checks each id in a
 * fixed order, and only when all eleven resolve does the private constructor run, so no field of a
 * returned binding is null. A caller that already has the inflated root can call bind directly,
 * and getRoot returns that same root.
 */
package com.bravavik.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravavik.common.R;

public final class DialogRechargeTipBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView rechargeContentBg;

  @NonNull
  public final ConstraintLayout rechargeContentLayout;

  @NonNull
  public final TextView rechargeDeviceName;

  @NonNull
  public final TextView rechargeDeviceUuid;

  @NonNull
  public final Button rechargeGotoAdd;

  @NonNull
  public final TextView rechargeNoNeed;

  @NonNull
  public final CheckBox rechargeNoTipCk;

  @NonNull
  public final AppCompatTextView rechargeNoTipTv;

  @NonNull
  public final TextView rechargeTip;

  @NonNull
  public final ImageView rechargeTipClose;

  @NonNull
  public final TextView rechargeTitle;

  /**
   * Only bind calls this constructor, after confirming every argument is non-null, which is what
   * backs the NonNull markers on the fields.
   */
  private DialogRechargeTipBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView rechargeContentBg, @NonNull ConstraintLayout rechargeContentLayout,
      @NonNull TextView rechargeDeviceName, @NonNull TextView rechargeDeviceUuid,
      @NonNull Button rechargeGotoAdd, @NonNull TextView rechargeNoNeed,
      @NonNull CheckBox rechargeNoTipCk, @NonNull AppCompatTextView rechargeNoTipTv,
      @NonNull TextView rechargeTip, @NonNull ImageView rechargeTipClose,
      @NonNull TextView rechargeTitle) {
    this.rootView = rootView;
    this.rechargeContentBg = rechargeContentBg;
    this.rechargeContentLayout = rechargeContentLayout;
    this.rechargeDeviceName = rechargeDeviceName;
    this.rechargeDeviceUuid = rechargeDeviceUuid;
    this.rechargeGotoAdd = rechargeGotoAdd;
    this.rechargeNoNeed = rechargeNoNeed;
    this.rechargeNoTipCk = rechargeNoTipCk;
    this.rechargeNoTipTv = rechargeNoTipTv;
    this.rechargeTip = rechargeTip;
    this.rechargeTipClose = rechargeTipClose;
    this.rechargeTitle = rechargeTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRechargeTipBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the returned root is unparented and can be
    // given to any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRechargeTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_recharge_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRechargeTipBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Eleven lookups run in declaration order, and breaking out skips the return and lands on the
    // error path with id set to the failing lookup. So if recharge_device_uuid and recharge_title
    // are both absent, only recharge_device_uuid is reported.
    missingId: {
      id = R.id.recharge_content_bg;
      ImageView rechargeContentBg = ViewBindings.findChildViewById(rootView, id);
      if (rechargeContentBg == null) {
        break missingId;
      }

      id = R.id.recharge_content_layout;
      ConstraintLayout rechargeContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (rechargeContentLayout == null) {
        break missingId;
      }

      id = R.id.recharge_device_name;
      TextView rechargeDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (rechargeDeviceName == null) {
        break missingId;
      }

      id = R.id.recharge_device_uuid;
      TextView rechargeDeviceUuid = ViewBindings.findChildViewById(rootView, id);
      if (rechargeDeviceUuid == null) {
        break missingId;
      }

      id = R.id.recharge_goto_add;
      // The lookup type must match the view's class: a view with recharge_goto_add that is not a
      // Button or a subclass would throw ClassCastException here instead of the missing-view
      // error.
      Button rechargeGotoAdd = ViewBindings.findChildViewById(rootView, id);
      if (rechargeGotoAdd == null) {
        break missingId;
      }

      id = R.id.recharge_no_need;
      TextView rechargeNoNeed = ViewBindings.findChildViewById(rootView, id);
      if (rechargeNoNeed == null) {
        break missingId;
      }

      id = R.id.recharge_no_tip_ck;
      CheckBox rechargeNoTipCk = ViewBindings.findChildViewById(rootView, id);
      if (rechargeNoTipCk == null) {
        break missingId;
      }

      id = R.id.recharge_no_tip_tv;
      // This label is typed AppCompatTextView while its siblings are plain TextView, so the
      // inflated view must be an AppCompatTextView or a subclass for this assignment to succeed.
      AppCompatTextView rechargeNoTipTv = ViewBindings.findChildViewById(rootView, id);
      if (rechargeNoTipTv == null) {
        break missingId;
      }

      id = R.id.recharge_tip;
      TextView rechargeTip = ViewBindings.findChildViewById(rootView, id);
      if (rechargeTip == null) {
        break missingId;
      }

      id = R.id.recharge_tip_close;
      ImageView rechargeTipClose = ViewBindings.findChildViewById(rootView, id);
      if (rechargeTipClose == null) {
        break missingId;
      }

      id = R.id.recharge_title;
      TextView rechargeTitle = ViewBindings.findChildViewById(rootView, id);
      if (rechargeTitle == null) {
        break missingId;
      }

      return new DialogRechargeTipBinding((ConstraintLayout) rootView, rechargeContentBg,
          rechargeContentLayout, rechargeDeviceName, rechargeDeviceUuid, rechargeGotoAdd,
          rechargeNoNeed, rechargeNoTipCk, rechargeNoTipTv, rechargeTip, rechargeTipClose,
          rechargeTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is a NullPointerException even though nothing was dereferenced, so callers
    // that want to catch a missing view must catch that type. The message ends with the full
    // resource name, for example one ending in id/recharge_tip.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
