/*
 * Binds the activity_lock_ble layout, whose root is a RelativeLayout holding a CommonNavBar, two
 * AppCompatCheckBoxes, a lock ImageView, a temporary-password LinearLayout, a NavView and two text
 * views. bind looks up eight children by id in a fixed order and treats the root itself as llBg,
 * so the binding has nine view fields plus the root. Both inflate overloads finish in bind. bind
 * throws on the first absent id instead of returning a partial binding.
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
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravavik.common.R;
import com.bravavik.common.widget.CommonNavBar;
import com.bravavik.common.widget.NavView;

public final class ActivityLockBleBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CommonNavBar CommonNavBar;

  @NonNull
  public final AppCompatCheckBox cbOnlineStatus;

  @NonNull
  public final AppCompatCheckBox cbPercent;

  @NonNull
  public final ImageView ivLockPic;

  /**
   * Refers to the same object as rootView and getRoot(), since bind takes it from the root and not
   * from a child lookup.
   */
  @NonNull
  public final RelativeLayout llBg;

  @NonNull
  public final LinearLayout llTempPassword;

  @NonNull
  public final NavView navView;

  @NonNull
  public final TextView tvSecuritySum;

  @NonNull
  public final TextView tvTempPassword;

  private ActivityLockBleBinding(@NonNull RelativeLayout rootView,
      @NonNull CommonNavBar CommonNavBar, @NonNull AppCompatCheckBox cbOnlineStatus,
      @NonNull AppCompatCheckBox cbPercent, @NonNull ImageView ivLockPic,
      @NonNull RelativeLayout llBg, @NonNull LinearLayout llTempPassword, @NonNull NavView navView,
      @NonNull TextView tvSecuritySum, @NonNull TextView tvTempPassword) {
    this.rootView = rootView;
    this.CommonNavBar = CommonNavBar;
    this.cbOnlineStatus = cbOnlineStatus;
    this.cbPercent = cbPercent;
    this.ivLockPic = ivLockPic;
    this.llBg = llBg;
    this.llTempPassword = llTempPassword;
    this.navView = navView;
    this.tvSecuritySum = tvSecuritySum;
    this.tvTempPassword = tvTempPassword;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLockBleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLockBleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view; when attachToParent is true, the view is added to
    // parent below, so parent must then be non-null.
    View root = inflater.inflate(R.layout.activity_lock_ble, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLockBleBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Eight ids are checked, and the first null lookup leaves id set to that view's id and exits
    // to the throw. For example, cb_online_status is reported when both check boxes are absent,
    // since it is checked before cb_percent.
    missingId: {
      id = R.id.CommonNavBar;
      CommonNavBar CommonNavBar = ViewBindings.findChildViewById(rootView, id);
      if (CommonNavBar == null) {
        break missingId;
      }

      id = R.id.cb_online_status;
      AppCompatCheckBox cbOnlineStatus = ViewBindings.findChildViewById(rootView, id);
      if (cbOnlineStatus == null) {
        break missingId;
      }

      id = R.id.cb_percent;
      AppCompatCheckBox cbPercent = ViewBindings.findChildViewById(rootView, id);
      if (cbPercent == null) {
        break missingId;
      }

      id = R.id.iv_lock_pic;
      ImageView ivLockPic = ViewBindings.findChildViewById(rootView, id);
      if (ivLockPic == null) {
        break missingId;
      }

      // There is no lookup or null check here: the root is cast and used as llBg. A root that is
      // not a RelativeLayout therefore throws ClassCastException at this line, before the
      // remaining four lookups run.
      RelativeLayout llBg = (RelativeLayout) rootView;

      id = R.id.ll_temp_password;
      LinearLayout llTempPassword = ViewBindings.findChildViewById(rootView, id);
      if (llTempPassword == null) {
        break missingId;
      }

      id = R.id.nav_view;
      NavView navView = ViewBindings.findChildViewById(rootView, id);
      if (navView == null) {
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

      return new ActivityLockBleBinding((RelativeLayout) rootView, CommonNavBar, cbOnlineStatus,
          cbPercent, ivLockPic, llBg, llTempPassword, navView, tvSecuritySum, tvTempPassword);
    }
    // Names the missing view in package:type/entry form, taken from the last id assigned before
    // the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
