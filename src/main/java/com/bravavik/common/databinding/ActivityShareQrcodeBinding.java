/*
 * Holds typed references to the views of the activity_share_qrcode layout, whose root is a
 * LinearLayout. Callers get an instance from inflate, which builds the view tree and hands its
 * root to bind, or from bind on a tree inflated elsewhere. bind looks up each required view by ID
 * and either returns a binding holding all of them or throws naming the first ID it could not
 * find, so no public field of an instance is null.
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

public final class ActivityShareQrcodeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CommonNavBar CommonNavBar;

  @NonNull
  public final CardView cvShareQrcode;

  @NonNull
  public final ImageView ivShareQrcode;

  @NonNull
  public final TextView tvShareQrcode;

  @NonNull
  public final TextView tvShareQrcodeOther;

  /**
   * 二维码有效期
   */
  @NonNull
  public final TextView tvShareQrcodeValid;

  @NonNull
  public final TextView tvShareTipContent;

  @NonNull
  public final TextView tvShareTipTitle;

  private ActivityShareQrcodeBinding(@NonNull LinearLayout rootView,
      @NonNull CommonNavBar CommonNavBar, @NonNull CardView cvShareQrcode,
      @NonNull ImageView ivShareQrcode, @NonNull TextView tvShareQrcode,
      @NonNull TextView tvShareQrcodeOther, @NonNull TextView tvShareQrcodeValid,
      @NonNull TextView tvShareTipContent, @NonNull TextView tvShareTipTitle) {
    this.rootView = rootView;
    this.CommonNavBar = CommonNavBar;
    this.cvShareQrcode = cvShareQrcode;
    this.ivShareQrcode = ivShareQrcode;
    this.tvShareQrcode = tvShareQrcode;
    this.tvShareQrcodeOther = tvShareQrcodeOther;
    this.tvShareQrcodeValid = tvShareQrcodeValid;
    this.tvShareTipContent = tvShareTipContent;
    this.tvShareTipTitle = tvShareTipTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityShareQrcodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShareQrcodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that inflate returns the layout's own root rather than
    // parent; a non-null parent then only supplies layout params. Attaching is done by hand below,
    // which needs parent to be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_share_qrcode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShareQrcodeBinding bind(@NonNull View rootView) {
    // Declared outside the labelled block so that after a break it still holds the ID whose lookup
    // failed; for example, with no tv_share_qrcode in the tree, id equals R.id.tv_share_qrcode
    // when the exception is built.
    int id;
    missingId: {
      // Lookups run in field order and stop at the first miss, so only that view is reported even
      // if later ones are also absent.
      id = R.id.CommonNavBar;
      CommonNavBar CommonNavBar = ViewBindings.findChildViewById(rootView, id);
      if (CommonNavBar == null) {
        break missingId;
      }

      id = R.id.cv_share_qrcode;
      CardView cvShareQrcode = ViewBindings.findChildViewById(rootView, id);
      if (cvShareQrcode == null) {
        break missingId;
      }

      id = R.id.iv_share_qrcode;
      ImageView ivShareQrcode = ViewBindings.findChildViewById(rootView, id);
      if (ivShareQrcode == null) {
        break missingId;
      }

      id = R.id.tv_share_qrcode;
      TextView tvShareQrcode = ViewBindings.findChildViewById(rootView, id);
      if (tvShareQrcode == null) {
        break missingId;
      }

      id = R.id.tv_share_qrcode_other;
      TextView tvShareQrcodeOther = ViewBindings.findChildViewById(rootView, id);
      if (tvShareQrcodeOther == null) {
        break missingId;
      }

      id = R.id.tv_share_qrcode_valid;
      TextView tvShareQrcodeValid = ViewBindings.findChildViewById(rootView, id);
      if (tvShareQrcodeValid == null) {
        break missingId;
      }

      id = R.id.tv_share_tip_content;
      TextView tvShareTipContent = ViewBindings.findChildViewById(rootView, id);
      if (tvShareTipContent == null) {
        break missingId;
      }

      id = R.id.tv_share_tip_title;
      TextView tvShareTipTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvShareTipTitle == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeed; a root that is not a LinearLayout fails here
      // with ClassCastException.
      return new ActivityShareQrcodeBinding((LinearLayout) rootView, CommonNavBar, cvShareQrcode,
          ivShareQrcode, tvShareQrcode, tvShareQrcodeOther, tvShareQrcodeValid, tvShareTipContent,
          tvShareTipTitle);
    }
    // Turns the numeric ID into its full resource name for the message; this String and the block
    // label share the name missingId without clashing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
