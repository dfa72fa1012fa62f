/*
 * Connects the ble_input_syle layout to fourteen required child views: checkboxes, two custom
 * password fields, two images, two linear layouts and three texts. inflate builds the tree from
 * the layout and passes its root to bind. bind resolves the children in a fixed order, stops at
 * the first ID that returns null, and throws an exception carrying that view's resource name. Only
 * when all fourteen are found does it cast the root to FrameLayout and build the binding. Every
 * field is final and assigned once in the private constructor. Callers therefore get either a
 * fully populated binding or an exception, never one with some fields null.
 */
package com.bravavik.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravavik.common.R;
import com.bravavik.common.widget.Smart2EditText;

public final class BleInputSyleBinding implements ViewBinding {
  /**
   * Exposed only through getRoot; it is the layout's top-level FrameLayout, not a child lookup.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CheckBox cbCard;

  @NonNull
  public final CheckBox cbFingerprint;

  @NonNull
  public final CheckBox cbNumber;

  /**
   * Declared as AppCompatCheckBox, unlike the three plain CheckBox fields, so the view with this
   * ID must be that class or a subclass, or the assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final AppCompatCheckBox cbPassword;

  @NonNull
  public final AppCompatCheckBox cbPasswordAg;

  /**
   * The view under et_password must be a Smart2EditText; the generic lookup result is cast on
   * assignment, so another class throws ClassCastException there.
   */
  @NonNull
  public final Smart2EditText etPassword;

  @NonNull
  public final Smart2EditText etPasswordAg;

  @NonNull
  public final ImageView ivCancel;

  @NonNull
  public final ImageView ivInStyleImage;

  @NonNull
  public final LinearLayout llPassword;

  @NonNull
  public final LinearLayout llStyle;

  @NonNull
  public final TextView tvBleTitle;

  @NonNull
  public final TextView tvInputPasswordNext;

  @NonNull
  public final TextView tvTips;

  private BleInputSyleBinding(@NonNull FrameLayout rootView, @NonNull CheckBox cbCard,
      @NonNull CheckBox cbFingerprint, @NonNull CheckBox cbNumber,
      @NonNull AppCompatCheckBox cbPassword, @NonNull AppCompatCheckBox cbPasswordAg,
      @NonNull Smart2EditText etPassword, @NonNull Smart2EditText etPasswordAg,
      @NonNull ImageView ivCancel, @NonNull ImageView ivInStyleImage,
      @NonNull LinearLayout llPassword, @NonNull LinearLayout llStyle, @NonNull TextView tvBleTitle,
      @NonNull TextView tvInputPasswordNext, @NonNull TextView tvTips) {
    this.rootView = rootView;
    this.cbCard = cbCard;
    this.cbFingerprint = cbFingerprint;
    this.cbNumber = cbNumber;
    this.cbPassword = cbPassword;
    this.cbPasswordAg = cbPasswordAg;
    this.etPassword = etPassword;
    this.etPasswordAg = etPasswordAg;
    this.ivCancel = ivCancel;
    this.ivInStyleImage = ivInStyleImage;
    this.llPassword = llPassword;
    this.llStyle = llStyle;
    this.tvBleTitle = tvBleTitle;
    this.tvInputPasswordNext = tvInputPasswordNext;
    this.tvTips = tvTips;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BleInputSyleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BleInputSyleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached lets the parent supply layout parameters while the returned view stays
    // this layout's root. When attachToParent is true, the parent must be non-null because addView
    // is called on it.
    View root = inflater.inflate(R.layout.ble_input_syle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BleInputSyleBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the same order as the constructor parameters, and each one assigns id first.
    // For example, if cb_password and tv_tips are both missing, the block breaks at cb_password,
    // the later lookups never run, and the message names cb_password.
    missingId: {
      id = R.id.cb_card;
      CheckBox cbCard = ViewBindings.findChildViewById(rootView, id);
      if (cbCard == null) {
        break missingId;
      }

      id = R.id.cb_fingerprint;
      CheckBox cbFingerprint = ViewBindings.findChildViewById(rootView, id);
      if (cbFingerprint == null) {
        break missingId;
      }

      id = R.id.cb_number;
      CheckBox cbNumber = ViewBindings.findChildViewById(rootView, id);
      if (cbNumber == null) {
        break missingId;
      }

      id = R.id.cb_password;
      AppCompatCheckBox cbPassword = ViewBindings.findChildViewById(rootView, id);
      if (cbPassword == null) {
        break missingId;
      }

      id = R.id.cb_password_ag;
      AppCompatCheckBox cbPasswordAg = ViewBindings.findChildViewById(rootView, id);
      if (cbPasswordAg == null) {
        break missingId;
      }

      id = R.id.et_password;
      Smart2EditText etPassword = ViewBindings.findChildViewById(rootView, id);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.et_password_ag;
      Smart2EditText etPasswordAg = ViewBindings.findChildViewById(rootView, id);
      if (etPasswordAg == null) {
        break missingId;
      }

      id = R.id.iv_cancel;
      ImageView ivCancel = ViewBindings.findChildViewById(rootView, id);
      if (ivCancel == null) {
        break missingId;
      }

      id = R.id.iv_in_style_image;
      ImageView ivInStyleImage = ViewBindings.findChildViewById(rootView, id);
      if (ivInStyleImage == null) {
        break missingId;
      }

      // ll_password and ll_style must be LinearLayouts; a different container class with the same
      // ID fails the assignment cast rather than returning null.
      id = R.id.ll_password;
      LinearLayout llPassword = ViewBindings.findChildViewById(rootView, id);
      if (llPassword == null) {
        break missingId;
      }

      id = R.id.ll_style;
      LinearLayout llStyle = ViewBindings.findChildViewById(rootView, id);
      if (llStyle == null) {
        break missingId;
      }

      id = R.id.tv_ble_title;
      TextView tvBleTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBleTitle == null) {
        break missingId;
      }

      id = R.id.tv_input_password_next;
      TextView tvInputPasswordNext = ViewBindings.findChildViewById(rootView, id);
      if (tvInputPasswordNext == null) {
        break missingId;
      }

      // Last required lookup. Reaching the return below means every one of the fourteen IDs
      // resolved.
      id = R.id.tv_tips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      // The FrameLayout cast is done only here, so a missing child is always reported before a
      // root of the wrong type would surface as ClassCastException.
      return new BleInputSyleBinding((FrameLayout) rootView, cbCard, cbFingerprint, cbNumber,
          cbPassword, cbPasswordAg, etPassword, etPasswordAg, ivCancel, ivInStyleImage, llPassword,
          llStyle, tvBleTitle, tvInputPasswordNext, tvTips);
    }
    // id holds the value set just before the failed lookup. getResourceName renders it as
    // package:type/entry so the exception text identifies the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
