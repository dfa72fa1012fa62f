/*
 * Gives typed access to the views of activity_service_qrcode, whose root is a LinearLayoutCompat.
 * It holds the nav bar, two image views, a ConstraintLayout container, a save text view, and tip
 * and title text views. The inflate overloads produce the tree and call bind, which resolves the
 * seven children by ID in declaration order. bind constructs the binding only when every lookup
 * succeeds, and throws naming the first missing ID otherwise.
 */
package com.bravavik.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravavik.common.R;
import com.bravavik.common.widget.CommonNavBar;

public final class ActivityServiceQrcodeBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final CommonNavBar CommonNavBar;

  /**
   * Bound separately from its ConstraintLayout container below; each lookup searches the root's
   * descendants by ID, so a view nested inside another is still found.
   */
  @NonNull
  public final ImageView ivServiceBigQrcode;

  @NonNull
  public final ConstraintLayout ivServiceBigQrcodeLy;

  @NonNull
  public final ImageView ivServiceQrcode;

  @NonNull
  public final AppCompatTextView serviceQrcodeSave;

  @NonNull
  public final TextView serviceQrcodeTip;

  @NonNull
  public final TextView serviceQrcodeTitle;

  /**
   * Private; bind is the only caller and supplies only non-null views.
   */
  private ActivityServiceQrcodeBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull CommonNavBar CommonNavBar, @NonNull ImageView ivServiceBigQrcode,
      @NonNull ConstraintLayout ivServiceBigQrcodeLy, @NonNull ImageView ivServiceQrcode,
      @NonNull AppCompatTextView serviceQrcodeSave, @NonNull TextView serviceQrcodeTip,
      @NonNull TextView serviceQrcodeTitle) {
    this.rootView = rootView;
    this.CommonNavBar = CommonNavBar;
    this.ivServiceBigQrcode = ivServiceBigQrcode;
    this.ivServiceBigQrcodeLy = ivServiceBigQrcodeLy;
    this.ivServiceQrcode = ivServiceQrcode;
    this.serviceQrcodeSave = serviceQrcodeSave;
    this.serviceQrcodeTip = serviceQrcodeTip;
    this.serviceQrcodeTitle = serviceQrcodeTitle;
  }

  /**
   * Returns the LinearLayoutCompat type rather than View, so callers can use its methods without
   * casting.
   */
  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  /**
   * With a null parent, the root's layout params are not generated from any container.
   */
  @NonNull
  public static ActivityServiceQrcodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is not asked to attach, so the value passed to bind is the layout root, not the
   * parent. Attaching is done by addView, which needs parent to be non-null when attachToParent is
   * true.
   */
  @NonNull
  public static ActivityServiceQrcodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_service_qrcode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityServiceQrcodeBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block so its ID can be reported.
    int id;
    // Reaching the code after this block is possible only by break, so id there always names a
    // lookup that returned null. The order matters for the report: with both iv_service_qrcode and
    // service_qrcode_title missing, only iv_service_qrcode is named.
    missingId: {
      id = R.id.CommonNavBar;
      CommonNavBar CommonNavBar = ViewBindings.findChildViewById(rootView, id);
      if (CommonNavBar == null) {
        break missingId;
      }

      id = R.id.iv_service_big_qrcode;
      ImageView ivServiceBigQrcode = ViewBindings.findChildViewById(rootView, id);
      if (ivServiceBigQrcode == null) {
        break missingId;
      }

      id = R.id.iv_service_big_qrcode_ly;
      ConstraintLayout ivServiceBigQrcodeLy = ViewBindings.findChildViewById(rootView, id);
      if (ivServiceBigQrcodeLy == null) {
        break missingId;
      }

      id = R.id.iv_service_qrcode;
      ImageView ivServiceQrcode = ViewBindings.findChildViewById(rootView, id);
      if (ivServiceQrcode == null) {
        break missingId;
      }

      id = R.id.service_qrcode_save;
      AppCompatTextView serviceQrcodeSave = ViewBindings.findChildViewById(rootView, id);
      if (serviceQrcodeSave == null) {
        break missingId;
      }

      id = R.id.service_qrcode_tip;
      TextView serviceQrcodeTip = ViewBindings.findChildViewById(rootView, id);
      if (serviceQrcodeTip == null) {
        break missingId;
      }

      id = R.id.service_qrcode_title;
      TextView serviceQrcodeTitle = ViewBindings.findChildViewById(rootView, id);
      if (serviceQrcodeTitle == null) {
        break missingId;
      }

      // The root must be a LinearLayoutCompat, or this cast throws ClassCastException after all
      // lookups succeeded.
      return new ActivityServiceQrcodeBinding((LinearLayoutCompat) rootView, CommonNavBar,
          ivServiceBigQrcode, ivServiceBigQrcodeLy, ivServiceQrcode, serviceQrcodeSave,
          serviceQrcodeTip, serviceQrcodeTitle);
    }
    // Converts the numeric ID into its package:id/name form for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
