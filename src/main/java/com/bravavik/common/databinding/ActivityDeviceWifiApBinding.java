/*
 * Wraps the activity_device_wifi_ap layout, whose root must be a LinearLayout, and exposes sixteen
 * required child views as public final fields. A caller either inflates the layout through inflate
 * or hands an existing root to bind; both routes end in bind. bind resolves each id beneath the
 * root in a fixed order and builds the object only when every lookup succeeds. If any id is absent
 * it throws a NullPointerException naming the first absent one, so a layout change that drops or
 * renames an id surfaces at bind time rather than at first use.
 */
package com.bravavik.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravavik.common.R;
import com.bravavik.common.widget.CommonNavBar;
import com.bravavik.common.widget.SmartEditText;

public final class ActivityDeviceWifiApBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox chkShowPwd;

  @NonNull
  public final SmartEditText etWifiName;

  @NonNull
  public final SmartEditText etWifiPwd;

  @NonNull
  public final ImageView ivConfirmOperation;

  @NonNull
  public final ImageView ivWifiList;

  @NonNull
  public final ImageView ivWifiPwdClear;

  @NonNull
  public final LinearLayout llConfirmOperation;

  @NonNull
  public final LinearLayout llDeviceConnect;

  @NonNull
  public final LinearLayout llWifiSet;

  @NonNull
  public final TextView tv5gWarning;

  @NonNull
  public final TextView tvApWifiList;

  @NonNull
  public final TextView tvDeviceConnectTip;

  @NonNull
  public final TextView tvHelp;

  @NonNull
  public final TextView tvNextStep1;

  @NonNull
  public final TextView tvNextStep2;

  /**
   * The field shares its name with its type CommonNavBar, and the constructor parameter and the
   * local in bind do the same; Java keeps type and variable names apart, so renaming either one
   * must be done with care.
   */
  @NonNull
  public final CommonNavBar CommonNavBar;

  /**
   * Private, so the only path to an instance is bind after all sixteen lookups have returned
   * non-null views.
   */
  private ActivityDeviceWifiApBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox chkShowPwd, @NonNull SmartEditText etWifiName,
      @NonNull SmartEditText etWifiPwd, @NonNull ImageView ivConfirmOperation,
      @NonNull ImageView ivWifiList, @NonNull ImageView ivWifiPwdClear,
      @NonNull LinearLayout llConfirmOperation, @NonNull LinearLayout llDeviceConnect,
      @NonNull LinearLayout llWifiSet, @NonNull TextView tv5gWarning,
      @NonNull TextView tvApWifiList, @NonNull TextView tvDeviceConnectTip,
      @NonNull TextView tvHelp, @NonNull TextView tvNextStep1, @NonNull TextView tvNextStep2,
      @NonNull CommonNavBar CommonNavBar) {
    this.rootView = rootView;
    this.chkShowPwd = chkShowPwd;
    this.etWifiName = etWifiName;
    this.etWifiPwd = etWifiPwd;
    this.ivConfirmOperation = ivConfirmOperation;
    this.ivWifiList = ivWifiList;
    this.ivWifiPwdClear = ivWifiPwdClear;
    this.llConfirmOperation = llConfirmOperation;
    this.llDeviceConnect = llDeviceConnect;
    this.llWifiSet = llWifiSet;
    this.tv5gWarning = tv5gWarning;
    this.tvApWifiList = tvApWifiList;
    this.tvDeviceConnectTip = tvDeviceConnectTip;
    this.tvHelp = tvHelp;
    this.tvNextStep1 = tvNextStep1;
    this.tvNextStep2 = tvNextStep2;
    this.CommonNavBar = CommonNavBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeviceWifiApBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout params are not resolved against any container and nothing
    // is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeviceWifiApBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, because inflating with true would return parent
    // rather than the layout root that bind expects.
    View root = inflater.inflate(R.layout.activity_device_wifi_ap, parent, false);
    if (attachToParent) {
      // Attachment precedes bind, so if a lookup fails the root is already a child of parent when
      // the exception propagates.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeviceWifiApBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; id keeps the one reported if it is missing.
    int id;
    missingId: {
      // CommonNavBar is checked first though the constructor takes it last; the check order alone
      // decides which id is reported. For example, if both chk_show_pwd and tv_help are missing,
      // the message names chk_show_pwd because it is checked earlier.
      id = R.id.CommonNavBar;
      CommonNavBar CommonNavBar = ViewBindings.findChildViewById(rootView, id);
      if (CommonNavBar == null) {
        break missingId;
      }

      id = R.id.chk_show_pwd;
      CheckBox chkShowPwd = ViewBindings.findChildViewById(rootView, id);
      if (chkShowPwd == null) {
        break missingId;
      }

      id = R.id.et_wifi_name;
      SmartEditText etWifiName = ViewBindings.findChildViewById(rootView, id);
      if (etWifiName == null) {
        break missingId;
      }

      id = R.id.et_wifi_pwd;
      SmartEditText etWifiPwd = ViewBindings.findChildViewById(rootView, id);
      if (etWifiPwd == null) {
        break missingId;
      }

      id = R.id.iv_confirm_operation;
      ImageView ivConfirmOperation = ViewBindings.findChildViewById(rootView, id);
      if (ivConfirmOperation == null) {
        break missingId;
      }

      id = R.id.iv_wifi_list;
      ImageView ivWifiList = ViewBindings.findChildViewById(rootView, id);
      if (ivWifiList == null) {
        break missingId;
      }

      id = R.id.iv_wifi_pwd_clear;
      ImageView ivWifiPwdClear = ViewBindings.findChildViewById(rootView, id);
      if (ivWifiPwdClear == null) {
        break missingId;
      }

      id = R.id.ll_confirm_operation;
      LinearLayout llConfirmOperation = ViewBindings.findChildViewById(rootView, id);
      if (llConfirmOperation == null) {
        break missingId;
      }

      id = R.id.ll_device_connect;
      LinearLayout llDeviceConnect = ViewBindings.findChildViewById(rootView, id);
      if (llDeviceConnect == null) {
        break missingId;
      }

      id = R.id.ll_wifi_set;
      LinearLayout llWifiSet = ViewBindings.findChildViewById(rootView, id);
      if (llWifiSet == null) {
        break missingId;
      }

      id = R.id.tv_5g_warning;
      TextView tv5gWarning = ViewBindings.findChildViewById(rootView, id);
      if (tv5gWarning == null) {
        break missingId;
      }

      id = R.id.tv_ap_wifi_list;
      TextView tvApWifiList = ViewBindings.findChildViewById(rootView, id);
      if (tvApWifiList == null) {
        break missingId;
      }

      id = R.id.tv_device_connect_tip;
      TextView tvDeviceConnectTip = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceConnectTip == null) {
        break missingId;
      }

      id = R.id.tv_help;
      TextView tvHelp = ViewBindings.findChildViewById(rootView, id);
      if (tvHelp == null) {
        break missingId;
      }

      id = R.id.tv_next_step1;
      TextView tvNextStep1 = ViewBindings.findChildViewById(rootView, id);
      if (tvNextStep1 == null) {
        break missingId;
      }

      id = R.id.tv_next_step2;
      TextView tvNextStep2 = ViewBindings.findChildViewById(rootView, id);
      if (tvNextStep2 == null) {
        break missingId;
      }

      // The LinearLayout cast happens only after every child is found, so a wrong root type yields
      // ClassCastException, not the missing-view message.
      return new ActivityDeviceWifiApBinding((LinearLayout) rootView, chkShowPwd, etWifiName,
          etWifiPwd, ivConfirmOperation, ivWifiList, ivWifiPwdClear, llConfirmOperation,
          llDeviceConnect, llWifiSet, tv5gWarning, tvApWifiList, tvDeviceConnectTip, tvHelp,
          tvNextStep1, tvNextStep2, CommonNavBar);
    }
    // id still holds the value from the lookup that broke out, so the message names exactly that
    // view in "package:id/entry" form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
