/*
 * Binds the activity_register_foreign layout, a LinearLayout with a navigation bar, a
 * ClearAbleEditText, a CheckBox, an AppCompatTextView, a nested LinearLayout and three TextViews.
 * Both inflate overloads end in bind, which resolves the eight children by id in a fixed order. It
 * throws a NullPointerException carrying the resource name of the first one missing; otherwise it
 * returns a binding whose fields are all set.
 */
package com.bravavik.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravavik.common.R;
import com.bravavik.common.widget.ClearAbleEditText;
import com.bravavik.common.widget.CommonNavBar;

/**
 * Holds the views without adding behavior; reading fields after bind returns never yields null.
 */
public final class ActivityRegisterForeignBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CommonNavBar CommonNavBar;

  @NonNull
  public final TextView agreeText;

  @NonNull
  public final AppCompatTextView getCode;

  @NonNull
  public final ClearAbleEditText registerAccount;

  @NonNull
  public final LinearLayout registerArgLay;

  @NonNull
  public final CheckBox registerCb;

  @NonNull
  public final TextView registerTitleTv;

  @NonNull
  public final TextView tvChooseServer;

  /**
   * Private and only reached from bind, which supplies each view after checking it.
   */
  private ActivityRegisterForeignBinding(@NonNull LinearLayout rootView,
      @NonNull CommonNavBar CommonNavBar, @NonNull TextView agreeText,
      @NonNull AppCompatTextView getCode, @NonNull ClearAbleEditText registerAccount,
      @NonNull LinearLayout registerArgLay, @NonNull CheckBox registerCb,
      @NonNull TextView registerTitleTv, @NonNull TextView tvChooseServer) {
    this.rootView = rootView;
    this.CommonNavBar = CommonNavBar;
    this.agreeText = agreeText;
    this.getCode = getCode;
    this.registerAccount = registerAccount;
    this.registerArgLay = registerArgLay;
    this.registerCb = registerCb;
    this.registerTitleTv = registerTitleTv;
    this.tvChooseServer = tvChooseServer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRegisterForeignBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater creates no LayoutParams for the root from its layout
    // attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRegisterForeignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is kept even when attaching, so the inflater returns the layout root, not the parent,
    // and bind gets the view it casts.
    View root = inflater.inflate(R.layout.activity_register_foreign, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRegisterForeignBinding bind(@NonNull View rootView) {
    // After any break, id holds the failed lookup's value; the error code below depends on that.
    int id;
    missingId: {
      // Checked first, so if both CommonNavBar and get_code were missing the exception names
      // CommonNavBar.
      id = R.id.CommonNavBar;
      CommonNavBar CommonNavBar = ViewBindings.findChildViewById(rootView, id);
      if (CommonNavBar == null) {
        break missingId;
      }

      id = R.id.agree_text;
      TextView agreeText = ViewBindings.findChildViewById(rootView, id);
      if (agreeText == null) {
        break missingId;
      }

      id = R.id.get_code;
      AppCompatTextView getCode = ViewBindings.findChildViewById(rootView, id);
      if (getCode == null) {
        break missingId;
      }

      id = R.id.registerAccount;
      ClearAbleEditText registerAccount = ViewBindings.findChildViewById(rootView, id);
      if (registerAccount == null) {
        break missingId;
      }

      id = R.id.register_arg_lay;
      LinearLayout registerArgLay = ViewBindings.findChildViewById(rootView, id);
      if (registerArgLay == null) {
        break missingId;
      }

      id = R.id.register_cb;
      CheckBox registerCb = ViewBindings.findChildViewById(rootView, id);
      if (registerCb == null) {
        break missingId;
      }

      id = R.id.register_title_tv;
      TextView registerTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (registerTitleTv == null) {
        break missingId;
      }

      id = R.id.tv_choose_server;
      TextView tvChooseServer = ViewBindings.findChildViewById(rootView, id);
      if (tvChooseServer == null) {
        break missingId;
      }

      // Only reached after all eight views were found; a root that is not a LinearLayout throws
      // ClassCastException on the cast.
      return new ActivityRegisterForeignBinding((LinearLayout) rootView, CommonNavBar, agreeText,
          getCode, registerAccount, registerArgLay, registerCb, registerTitleTv, tvChooseServer);
    }
    // Example: if register_cb is absent, the five earlier checks pass, the break leaves id at
    // R.id.register_cb, and the message ends with that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
