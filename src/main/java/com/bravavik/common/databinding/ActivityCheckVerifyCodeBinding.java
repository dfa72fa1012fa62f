/*
 * Binds the activity_check_verify_code layout to a typed holder. inflate builds the tree and calls
 * bind, which resolves five children by id and constructs the holder only when all are found.
 * Otherwise it throws a NullPointerException that names the missing id. The fields are final and
 * public, so callers read the views straight from the holder after construction.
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
import com.bravavik.common.widget.VerifyEditText;

public final class ActivityCheckVerifyCodeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CommonNavBar CommonNavBar;

  @NonNull
  public final AppCompatTextView atvConfirm;

  @NonNull
  public final TextView tvHint;

  @NonNull
  public final TextView tvResetCode;

  @NonNull
  public final VerifyEditText verifyEditText;

  private ActivityCheckVerifyCodeBinding(@NonNull LinearLayout rootView,
      @NonNull CommonNavBar CommonNavBar, @NonNull AppCompatTextView atvConfirm,
      @NonNull TextView tvHint, @NonNull TextView tvResetCode,
      @NonNull VerifyEditText verifyEditText) {
    this.rootView = rootView;
    this.CommonNavBar = CommonNavBar;
    this.atvConfirm = atvConfirm;
    this.tvHint = tvHint;
    this.tvResetCode = tvResetCode;
    this.verifyEditText = verifyEditText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCheckVerifyCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCheckVerifyCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_check_verify_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCheckVerifyCodeBinding bind(@NonNull View rootView) {
    // On a missing view, break out with id holding that view's id.
    int id;
    // Lookups run top to bottom, so when several views are absent, only the first one reached is
    // reported, starting with CommonNavBar.
    missingId: {
      id = R.id.CommonNavBar;
      CommonNavBar CommonNavBar = ViewBindings.findChildViewById(rootView, id);
      if (CommonNavBar == null) {
        break missingId;
      }

      id = R.id.atv_confirm;
      AppCompatTextView atvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (atvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_hint;
      TextView tvHint = ViewBindings.findChildViewById(rootView, id);
      if (tvHint == null) {
        break missingId;
      }

      id = R.id.tv_reset_code;
      TextView tvResetCode = ViewBindings.findChildViewById(rootView, id);
      if (tvResetCode == null) {
        break missingId;
      }

      id = R.id.verifyEditText;
      VerifyEditText verifyEditText = ViewBindings.findChildViewById(rootView, id);
      if (verifyEditText == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other root class makes this cast throw
      // ClassCastException even though every child was found.
      return new ActivityCheckVerifyCodeBinding((LinearLayout) rootView, CommonNavBar, atvConfirm,
          tvHint, tvResetCode, verifyEditText);
    }
    // This is reached only through a break, with id holding the last id tried, which is the one
    // whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
