/*
 * Binds activity_bind_wifi_qr_code, a ScrollView root with ten required children: five TextViews,
 * two ImageViews, two AppCompatImageViews and a ConstraintLayout. inflate creates the tree, and
 * bind walks the ten ids in the same order as the fields. It fails fast on the first absent one,
 * reporting its resource name. Only after all ten are found does it cast the root to ScrollView
 * and build the holder, whose fields are final. Callers then reach every view through the public
 * fields and the root through getRoot.
 */
package com.bravavik.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravavik.common.R;

public final class ActivityBindWifiQrCodeBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, whose return type is narrowed to ScrollView from the
   * View declared by ViewBinding.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ConstraintLayout ivLayout;

  @NonNull
  public final TextView nextNo;

  @NonNull
  public final TextView nextTv;

  @NonNull
  public final AppCompatImageView qrFailIv;

  @NonNull
  public final TextView qrFailTv;

  @NonNull
  public final AppCompatImageView qrIv;

  @NonNull
  public final ImageView scanIv;

  @NonNull
  public final TextView tipText;

  private ActivityBindWifiQrCodeBinding(@NonNull ScrollView rootView, @NonNull TextView hintText,
      @NonNull ImageView ivBack, @NonNull ConstraintLayout ivLayout, @NonNull TextView nextNo,
      @NonNull TextView nextTv, @NonNull AppCompatImageView qrFailIv, @NonNull TextView qrFailTv,
      @NonNull AppCompatImageView qrIv, @NonNull ImageView scanIv, @NonNull TextView tipText) {
    this.rootView = rootView;
    this.hintText = hintText;
    this.ivBack = ivBack;
    this.ivLayout = ivLayout;
    this.nextNo = nextNo;
    this.nextTv = nextTv;
    this.qrFailIv = qrFailIv;
    this.qrFailTv = qrFailTv;
    this.qrIv = qrIv;
    this.scanIv = scanIv;
    this.tipText = tipText;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBindWifiQrCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBindWifiQrCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that bind receives the ScrollView itself. If it were true,
    // inflate would return the parent, and the cast in bind would apply to the wrong view.
    View root = inflater.inflate(R.layout.activity_bind_wifi_qr_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBindWifiQrCodeBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    // Each of the ten steps overwrites id before its lookup, so the failure path below always
    // reports the step that broke out, never an earlier one.
    missingId: {
      id = R.id.hint_text;
      TextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivLayout;
      ConstraintLayout ivLayout = ViewBindings.findChildViewById(rootView, id);
      if (ivLayout == null) {
        break missingId;
      }

      id = R.id.next_no;
      TextView nextNo = ViewBindings.findChildViewById(rootView, id);
      if (nextNo == null) {
        break missingId;
      }

      id = R.id.next_tv;
      TextView nextTv = ViewBindings.findChildViewById(rootView, id);
      if (nextTv == null) {
        break missingId;
      }

      id = R.id.qr_fail_iv;
      // The static type here is AppCompatImageView, narrower than the ImageView used for iv_back
      // and scan_iv. A plain ImageView under qr_fail_iv or qr_iv fails with ClassCastException at
      // the assignment rather than with a missing-view error.
      AppCompatImageView qrFailIv = ViewBindings.findChildViewById(rootView, id);
      if (qrFailIv == null) {
        break missingId;
      }

      id = R.id.qr_fail_tv;
      TextView qrFailTv = ViewBindings.findChildViewById(rootView, id);
      if (qrFailTv == null) {
        break missingId;
      }

      id = R.id.qr_iv;
      AppCompatImageView qrIv = ViewBindings.findChildViewById(rootView, id);
      if (qrIv == null) {
        break missingId;
      }

      id = R.id.scan_iv;
      ImageView scanIv = ViewBindings.findChildViewById(rootView, id);
      if (scanIv == null) {
        break missingId;
      }

      id = R.id.tip_text;
      TextView tipText = ViewBindings.findChildViewById(rootView, id);
      if (tipText == null) {
        break missingId;
      }

      // Reached only when all ten lookups returned non-null; the constructor stores them
      // unchanged.
      return new ActivityBindWifiQrCodeBinding((ScrollView) rootView, hintText, ivBack, ivLayout,
          nextNo, nextTv, qrFailIv, qrFailTv, qrIv, scanIv, tipText);
    }
    // For instance, a layout lacking only tip_text passes nine checks and ends here with id equal
    // to R.id.tip_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
