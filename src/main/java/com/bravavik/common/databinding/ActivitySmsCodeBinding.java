/*
 * Gives typed, immutable references to the views of the activity_sms_code layout, whose root is a
 * LinearLayout. inflate produces the tree and passes its root to bind. bind finds each required
 * child by id and constructs the binding only if every one exists.
 */
package com.bravavik.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravavik.common.R;
import com.bravavik.common.widget.CommonNavBar;
import com.wynsbin.vciv.VerificationCodeInputView;

public final class ActivitySmsCodeBinding implements ViewBinding {
  /**
   * Root of the inflated layout, exposed through getRoot. Unlike the socket and switch bindings,
   * no field duplicates it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CommonNavBar CommonNavBar;

  @NonNull
  public final VerificationCodeInputView codeEdt;

  @NonNull
  public final AppCompatTextView codeSubmit;

  @NonNull
  public final TextView emailTip;

  @NonNull
  public final AppCompatTextView sendCode;

  @NonNull
  public final AppCompatTextView sendCodeTime;

  @NonNull
  public final TextView tipSmsCode;

  @NonNull
  public final AppCompatTextView unCode;

  private ActivitySmsCodeBinding(@NonNull LinearLayout rootView, @NonNull CommonNavBar CommonNavBar,
      @NonNull VerificationCodeInputView codeEdt, @NonNull AppCompatTextView codeSubmit,
      @NonNull TextView emailTip, @NonNull AppCompatTextView sendCode,
      @NonNull AppCompatTextView sendCodeTime, @NonNull TextView tipSmsCode,
      @NonNull AppCompatTextView unCode) {
    this.rootView = rootView;
    this.CommonNavBar = CommonNavBar;
    this.codeEdt = codeEdt;
    this.codeSubmit = codeSubmit;
    this.emailTip = emailTip;
    this.sendCode = sendCode;
    this.sendCodeTime = sendCodeTime;
    this.tipSmsCode = tipSmsCode;
    this.unCode = unCode;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySmsCodeBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root is neither given container layout params nor attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySmsCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached so the returned view is the layout root. If attachToParent is
    // true, parent must not be null, because the root is added to it by hand next.
    View root = inflater.inflate(R.layout.activity_sms_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySmsCodeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is updated before each search. Breaking out on the first null leaves it naming the view
    // that was not found. A matching id on a view of another class throws ClassCastException
    // instead.
    missingId: {
      id = R.id.CommonNavBar;
      CommonNavBar CommonNavBar = ViewBindings.findChildViewById(rootView, id);
      if (CommonNavBar == null) {
        break missingId;
      }

      id = R.id.code_edt;
      VerificationCodeInputView codeEdt = ViewBindings.findChildViewById(rootView, id);
      if (codeEdt == null) {
        break missingId;
      }

      id = R.id.code_submit;
      AppCompatTextView codeSubmit = ViewBindings.findChildViewById(rootView, id);
      if (codeSubmit == null) {
        break missingId;
      }

      id = R.id.email_tip;
      TextView emailTip = ViewBindings.findChildViewById(rootView, id);
      if (emailTip == null) {
        break missingId;
      }

      id = R.id.send_code;
      AppCompatTextView sendCode = ViewBindings.findChildViewById(rootView, id);
      if (sendCode == null) {
        break missingId;
      }

      id = R.id.send_code_time;
      AppCompatTextView sendCodeTime = ViewBindings.findChildViewById(rootView, id);
      if (sendCodeTime == null) {
        break missingId;
      }

      id = R.id.tip_sms_code;
      TextView tipSmsCode = ViewBindings.findChildViewById(rootView, id);
      if (tipSmsCode == null) {
        break missingId;
      }

      id = R.id.un_code;
      AppCompatTextView unCode = ViewBindings.findChildViewById(rootView, id);
      if (unCode == null) {
        break missingId;
      }

      // The LinearLayout cast comes only after every lookup succeeds. A root of another type with
      // all views present therefore throws ClassCastException here.
      return new ActivitySmsCodeBinding((LinearLayout) rootView, CommonNavBar, codeEdt, codeSubmit,
          emailTip, sendCode, sendCodeTime, tipSmsCode, unCode);
    }
    // Only a break reaches this point. The numeric id is turned into its resource name so the
    // message shows which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
