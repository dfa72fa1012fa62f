/*
 * Binds the activity_device_id_qrcode layout: a LinearLayout root with the nav bar, a CardView, an
 * ImageView and two TextViews. inflate builds the tree and passes its root to bind, which looks up
 * the five children by id in a fixed order. It returns a binding only if all five are found;
 * otherwise it throws a NullPointerException that names the first missing id.
 */
package com.bravavik.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravavik.common.R;
import com.bravavik.common.widget.CommonNavBar;

public final class ActivityDeviceIdQrcodeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Named like its type, so in this class the simple name CommonNavBar in an expression resolves
   * to this field, not the type.
   */
  @NonNull
  public final CommonNavBar CommonNavBar;

  /**
   * The card and the image, text and title views after it are looked up in this order, after the
   * nav bar.
   */
  @NonNull
  public final CardView cvDeviceQrcode;

  @NonNull
  public final ImageView ivDeviceQrcode;

  @NonNull
  public final TextView tvDeviceQrcode;

  @NonNull
  public final TextView tvDeviceTipTitle;

  private ActivityDeviceIdQrcodeBinding(@NonNull LinearLayout rootView,
      @NonNull CommonNavBar CommonNavBar, @NonNull CardView cvDeviceQrcode,
      @NonNull ImageView ivDeviceQrcode, @NonNull TextView tvDeviceQrcode,
      @NonNull TextView tvDeviceTipTitle) {
    this.rootView = rootView;
    this.CommonNavBar = CommonNavBar;
    this.cvDeviceQrcode = cvDeviceQrcode;
    this.ivDeviceQrcode = ivDeviceQrcode;
    this.tvDeviceQrcode = tvDeviceQrcode;
    this.tvDeviceTipTitle = tvDeviceTipTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeviceIdQrcodeBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so no container layout params and no attaching; the caller places the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeviceIdQrcodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed only for the root's layout params; attaching happens separately and needs
    // parent to be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.activity_device_id_qrcode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing child throws with the root already added to parent.
    return bind(root);
  }

  @NonNull
  public static ActivityDeviceIdQrcodeBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id so the error can name it.
    int id;
    // Every step writes id first and breaks on null, so the code after the block always knows
    // which lookup failed.
    missingId: {
      id = R.id.CommonNavBar;
      // The local shadows the type name for the rest of the block, like the field does in the
      // class.
      CommonNavBar CommonNavBar = ViewBindings.findChildViewById(rootView, id);
      if (CommonNavBar == null) {
        break missingId;
      }

      id = R.id.cv_device_qrcode;
      CardView cvDeviceQrcode = ViewBindings.findChildViewById(rootView, id);
      if (cvDeviceQrcode == null) {
        break missingId;
      }

      id = R.id.iv_device_qrcode;
      ImageView ivDeviceQrcode = ViewBindings.findChildViewById(rootView, id);
      if (ivDeviceQrcode == null) {
        break missingId;
      }

      id = R.id.tv_device_qrcode;
      TextView tvDeviceQrcode = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceQrcode == null) {
        break missingId;
      }

      id = R.id.tv_device_tip_title;
      TextView tvDeviceTipTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceTipTitle == null) {
        break missingId;
      }

      // Every lookup succeeded; the cast needs the layout's root to be a LinearLayout or it throws
      // ClassCastException.
      return new ActivityDeviceIdQrcodeBinding((LinearLayout) rootView, CommonNavBar, cvDeviceQrcode,
          ivDeviceQrcode, tvDeviceQrcode, tvDeviceTipTitle);
    }
    // Example: with the card and image found but tv_device_qrcode missing, id is
    // R.id.tv_device_qrcode, tv_device_tip_title is never looked up, and the message names
    // tv_device_qrcode.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
