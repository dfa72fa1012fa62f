/*
 * Gives typed access to the views of activity_set_user_pwd, a LinearLayout root holding a nav bar,
 * a ClearAbleEditText password field, a done text view, a CustomCheckBox and a tips text view. The
 * inflate overloads create the tree and pass its root to bind. bind checks the five children in a
 * fixed order and throws naming the first missing one. Only when all are present does it build the
 * binding through the private constructor.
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

import com.norbenia.projectframe.widget.CustomCheckBox;
import com.bravavik.common.R;
import com.bravavik.common.widget.ClearAbleEditText;
import com.bravavik.common.widget.CommonNavBar;

public final class ActivitySetUserPwdBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CommonNavBar CommonNavBar;

  /**
   * The field LoginPwd is bound to the ID Login_Pwd, as the lookup in bind shows.
   */
  @NonNull
  public final ClearAbleEditText LoginPwd;

  @NonNull
  public final AppCompatTextView doneTv;

  @NonNull
  public final CustomCheckBox registerPwdHiddenIv;

  @NonNull
  public final TextView tvPasswordTips;

  /**
   * Only bind calls this, after confirming each view is non-null.
   */
  private ActivitySetUserPwdBinding(@NonNull LinearLayout rootView,
      @NonNull CommonNavBar CommonNavBar, @NonNull ClearAbleEditText LoginPwd,
      @NonNull AppCompatTextView doneTv, @NonNull CustomCheckBox registerPwdHiddenIv,
      @NonNull TextView tvPasswordTips) {
    this.rootView = rootView;
    this.CommonNavBar = CommonNavBar;
    this.LoginPwd = LoginPwd;
    this.doneTv = doneTv;
    this.registerPwdHiddenIv = registerPwdHiddenIv;
    this.tvPasswordTips = tvPasswordTips;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Leaves the root without container layout params, since no parent is given.
   */
  @NonNull
  public static ActivitySetUserPwdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, parent must be non-null. The inflater is passed false so bind
   * searches the layout root; attaching happens afterwards through addView.
   */
  @NonNull
  public static ActivitySetUserPwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_set_user_pwd, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySetUserPwdBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block so its ID can be reported.
    int id;
    // Control leaves this block only by return or break, so the throw below runs solely for a
    // failed lookup, and the report follows this order. If both done_tv and tv_password_tips were
    // missing, done_tv is named.
    missingId: {
      id = R.id.CommonNavBar;
      CommonNavBar CommonNavBar = ViewBindings.findChildViewById(rootView, id);
      if (CommonNavBar == null) {
        break missingId;
      }

      id = R.id.Login_Pwd;
      ClearAbleEditText LoginPwd = ViewBindings.findChildViewById(rootView, id);
      if (LoginPwd == null) {
        break missingId;
      }

      id = R.id.done_tv;
      AppCompatTextView doneTv = ViewBindings.findChildViewById(rootView, id);
      if (doneTv == null) {
        break missingId;
      }

      id = R.id.register_pwd_hidden_iv;
      CustomCheckBox registerPwdHiddenIv = ViewBindings.findChildViewById(rootView, id);
      if (registerPwdHiddenIv == null) {
        break missingId;
      }

      id = R.id.tv_password_tips;
      TextView tvPasswordTips = ViewBindings.findChildViewById(rootView, id);
      if (tvPasswordTips == null) {
        break missingId;
      }

      // Casts the root to LinearLayout, which throws if the layout's root element is of another
      // type.
      return new ActivitySetUserPwdBinding((LinearLayout) rootView, CommonNavBar, LoginPwd, doneTv,
          registerPwdHiddenIv, tvPasswordTips);
    }
    // Builds a readable package:id/name string from the ID of the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
