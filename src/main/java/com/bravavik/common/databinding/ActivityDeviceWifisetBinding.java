/*
 * Wraps the activity_device_wifiset layout, whose root must be a LinearLayout, and holds eleven
 * required child views as typed fields. Both inflate overloads funnel into bind, which finds each
 * child by id beneath the root and builds the object only when every lookup succeeds. A missing id
 * aborts with a NullPointerException naming the first one checked, so a layout edit that removes a
 * required id fails immediately at bind.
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

public final class ActivityDeviceWifisetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox chkShowPwd;

  @NonNull
  public final SmartEditText etWifiName;

  @NonNull
  public final SmartEditText etWifiPwd;

  @NonNull
  public final ImageView ivDeviceWifiPic;

  @NonNull
  public final ImageView ivWifiList;

  @NonNull
  public final ImageView ivWifiPwdClear;

  @NonNull
  public final TextView tv5gWarning;

  @NonNull
  public final TextView tvHelp;

  @NonNull
  public final TextView tvNextStep;

  @NonNull
  public final TextView tvWifiList;

  /**
   * Named the same as its type CommonNavBar; the matching constructor parameter and local in bind
   * follow that naming too.
   */
  @NonNull
  public final CommonNavBar CommonNavBar;

  private ActivityDeviceWifisetBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox chkShowPwd, @NonNull SmartEditText etWifiName,
      @NonNull SmartEditText etWifiPwd, @NonNull ImageView ivDeviceWifiPic,
      @NonNull ImageView ivWifiList, @NonNull ImageView ivWifiPwdClear,
      @NonNull TextView tv5gWarning, @NonNull TextView tvHelp, @NonNull TextView tvNextStep,
      @NonNull TextView tvWifiList, @NonNull CommonNavBar CommonNavBar) {
    this.rootView = rootView;
    this.chkShowPwd = chkShowPwd;
    this.etWifiName = etWifiName;
    this.etWifiPwd = etWifiPwd;
    this.ivDeviceWifiPic = ivDeviceWifiPic;
    this.ivWifiList = ivWifiList;
    this.ivWifiPwdClear = ivWifiPwdClear;
    this.tv5gWarning = tv5gWarning;
    this.tvHelp = tvHelp;
    this.tvNextStep = tvNextStep;
    this.tvWifiList = tvWifiList;
    this.CommonNavBar = CommonNavBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeviceWifisetBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, returning a binding whose root has no
    // container yet.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeviceWifisetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root layout params from parent while still
    // returning the root itself for bind.
    View root = inflater.inflate(R.layout.activity_device_wifiset, parent, false);
    if (attachToParent) {
      // Added before binding, so the view stays attached even if bind then throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeviceWifisetBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; id keeps the one reported if it is missing.
    int id;
    missingId: {
      // Lookups run in this order, not constructor order; if both et_wifi_pwd and tv_next_step are
      // absent, only et_wifi_pwd is reported.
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

      id = R.id.iv_device_wifi_pic;
      ImageView ivDeviceWifiPic = ViewBindings.findChildViewById(rootView, id);
      if (ivDeviceWifiPic == null) {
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

      id = R.id.tv_5g_warning;
      TextView tv5gWarning = ViewBindings.findChildViewById(rootView, id);
      if (tv5gWarning == null) {
        break missingId;
      }

      id = R.id.tv_help;
      TextView tvHelp = ViewBindings.findChildViewById(rootView, id);
      if (tvHelp == null) {
        break missingId;
      }

      id = R.id.tv_next_step;
      TextView tvNextStep = ViewBindings.findChildViewById(rootView, id);
      if (tvNextStep == null) {
        break missingId;
      }

      id = R.id.tv_wifi_list;
      TextView tvWifiList = ViewBindings.findChildViewById(rootView, id);
      if (tvWifiList == null) {
        break missingId;
      }

      // A root that is not a LinearLayout passes every lookup and only fails at this cast, with
      // ClassCastException.
      return new ActivityDeviceWifisetBinding((LinearLayout) rootView, chkShowPwd, etWifiName,
          etWifiPwd, ivDeviceWifiPic, ivWifiList, ivWifiPwdClear, tv5gWarning, tvHelp, tvNextStep,
          tvWifiList, CommonNavBar);
    }
    // Reached only by a break, so id names the absent view, formatted as "package:id/entry".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
