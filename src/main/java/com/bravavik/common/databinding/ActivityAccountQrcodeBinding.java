/*
 * Binds the activity_account_qrcode layout, whose root is a LinearLayoutCompat. It exposes a nav
 * bar, three text views, two image views and a ConstraintLayout. inflate builds the tree and
 * passes the root to bind, which resolves the seven children in order and stops at the first
 * missing one. The returned holder only stores references; showing, hiding or filling these views
 * is left to callers.
 */
package com.bravavik.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravavik.common.R;
import com.bravavik.common.widget.CommonNavBar;

public final class ActivityAccountQrcodeBinding implements ViewBinding {
  /**
   * Typed as LinearLayoutCompat, so getRoot returns that type; bind casts to it, and a root of
   * another class throws ClassCastException.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final CommonNavBar CommonNavBar;

  @NonNull
  public final TextView accountQrcodeTip;

  @NonNull
  public final TextView accountQrcodeTitle;

  @NonNull
  public final ImageView ivAccountBigQrcode;

  /**
   * Must be a ConstraintLayout in the layout; findChildViewById returns a generic type, so a
   * different view class under iv_account_big_qrcode_ly fails with ClassCastException at its
   * assignment in bind rather than with the missing-view message.
   */
  @NonNull
  public final ConstraintLayout ivAccountBigQrcodeLy;

  @NonNull
  public final ImageView ivAccountQrcode;

  @NonNull
  public final TextView tvAccountQrcodeFail;

  private ActivityAccountQrcodeBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull CommonNavBar CommonNavBar, @NonNull TextView accountQrcodeTip,
      @NonNull TextView accountQrcodeTitle, @NonNull ImageView ivAccountBigQrcode,
      @NonNull ConstraintLayout ivAccountBigQrcodeLy, @NonNull ImageView ivAccountQrcode,
      @NonNull TextView tvAccountQrcodeFail) {
    this.rootView = rootView;
    this.CommonNavBar = CommonNavBar;
    this.accountQrcodeTip = accountQrcodeTip;
    this.accountQrcodeTitle = accountQrcodeTitle;
    this.ivAccountBigQrcode = ivAccountBigQrcode;
    this.ivAccountBigQrcodeLy = ivAccountBigQrcodeLy;
    this.ivAccountQrcode = ivAccountQrcode;
    this.tvAccountQrcodeFail = tvAccountQrcodeFail;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAccountQrcodeBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAccountQrcodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; passing true to the inflater would make it
    // return the parent, and bind would then search from the parent instead of the layout root.
    View root = inflater.inflate(R.layout.activity_account_qrcode, parent, false);
    // Requires a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAccountQrcodeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block lets every failed check jump to one shared throw; id is assigned before
    // each lookup so the throw can report which one failed.
    missingId: {
      id = R.id.CommonNavBar;
      CommonNavBar CommonNavBar = ViewBindings.findChildViewById(rootView, id);
      if (CommonNavBar == null) {
        break missingId;
      }

      id = R.id.account_qrcode_tip;
      TextView accountQrcodeTip = ViewBindings.findChildViewById(rootView, id);
      if (accountQrcodeTip == null) {
        break missingId;
      }

      id = R.id.account_qrcode_title;
      TextView accountQrcodeTitle = ViewBindings.findChildViewById(rootView, id);
      if (accountQrcodeTitle == null) {
        break missingId;
      }

      id = R.id.iv_account_big_qrcode;
      ImageView ivAccountBigQrcode = ViewBindings.findChildViewById(rootView, id);
      if (ivAccountBigQrcode == null) {
        break missingId;
      }

      id = R.id.iv_account_big_qrcode_ly;
      ConstraintLayout ivAccountBigQrcodeLy = ViewBindings.findChildViewById(rootView, id);
      if (ivAccountBigQrcodeLy == null) {
        break missingId;
      }

      id = R.id.iv_account_qrcode;
      ImageView ivAccountQrcode = ViewBindings.findChildViewById(rootView, id);
      if (ivAccountQrcode == null) {
        break missingId;
      }

      id = R.id.tv_account_qrcode_fail;
      TextView tvAccountQrcodeFail = ViewBindings.findChildViewById(rootView, id);
      if (tvAccountQrcodeFail == null) {
        break missingId;
      }

      return new ActivityAccountQrcodeBinding((LinearLayoutCompat) rootView, CommonNavBar,
          accountQrcodeTip, accountQrcodeTitle, ivAccountBigQrcode, ivAccountBigQrcodeLy,
          ivAccountQrcode, tvAccountQrcodeFail);
    }
    // Example: if only tv_account_qrcode_fail is missing, the six earlier lookups succeed, id ends
    // as R.id.tv_account_qrcode_fail, and the message ends with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
