/*
 * Binds the activity_lock layout: a LinearLayout root with a CommonNavBar, a LinearLayout for the
 * temporary password, a NavView and two text views. inflate creates the views from the resource
 * and passes the root to bind. bind returns a binding only once all five children are found by id,
 * and reports the first absent id in a NullPointerException. Instances can be made no other way,
 * because the constructor is private.
 */
package com.bravavik.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravavik.common.R;
import com.bravavik.common.widget.CommonNavBar;
import com.bravavik.common.widget.NavView;

public final class ActivityLockBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CommonNavBar CommonNavBar;

  /**
   * Found by ll_temp_password; it is a LinearLayout container, separate from the tvTempPassword
   * text view.
   */
  @NonNull
  public final LinearLayout llTempPassword;

  @NonNull
  public final NavView navView;

  @NonNull
  public final TextView tvSecuritySum;

  @NonNull
  public final TextView tvTempPassword;

  private ActivityLockBinding(@NonNull LinearLayout rootView, @NonNull CommonNavBar CommonNavBar,
      @NonNull LinearLayout llTempPassword, @NonNull NavView navView,
      @NonNull TextView tvSecuritySum, @NonNull TextView tvTempPassword) {
    this.rootView = rootView;
    this.CommonNavBar = CommonNavBar;
    this.llTempPassword = llTempPassword;
    this.navView = navView;
    this.tvSecuritySum = tvSecuritySum;
    this.tvTempPassword = tvTempPassword;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLockBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed to the inflater; the root is attached here by addView instead,
    // after its layout params were derived from parent.
    View root = inflater.inflate(R.layout.activity_lock, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLockBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups follow the constructor's argument order. If nav_view and tv_temp_password are both
    // missing, nav_view is reported, because it is searched first and the block exits there.
    missingId: {
      id = R.id.CommonNavBar;
      CommonNavBar CommonNavBar = ViewBindings.findChildViewById(rootView, id);
      if (CommonNavBar == null) {
        break missingId;
      }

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

      // rootView is cast to LinearLayout only at this point, so any other root type throws
      // ClassCastException, not the missing-view exception.
      return new ActivityLockBinding((LinearLayout) rootView, CommonNavBar, llTempPassword, navView,
          tvSecuritySum, tvTempPassword);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
