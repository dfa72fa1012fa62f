/*
 * Binds the activity_modify_binding_email_first layout, whose root is a RelativeLayout, to typed
 * final fields. The fields are a nav bar, a ClearAbleEditText code field, a LinearLayout, a plain
 * divider View and four TextViews. inflate builds the tree from the layout and passes its root to
 * bind. bind looks up the eight children by id in a fixed order and hands them to the private
 * constructor. If any lookup is null, it throws an exception naming that view instead of returning
 * a partly filled binding.
 */
package com.bravavik.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravavik.common.R;
import com.bravavik.common.widget.ClearAbleEditText;
import com.bravavik.common.widget.CommonNavBar;

public final class ActivityModifyBindingEmailFirstBinding implements ViewBinding {
  /**
   * Typed as RelativeLayout, so getRoot returns that type rather than plain View.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CommonNavBar CommonNavBar;

  @NonNull
  public final ClearAbleEditText codeEdt;

  @NonNull
  public final LinearLayout llPhone;

  /**
   * Declared as plain View, so the lookup accepts any view class under this id; only its absence
   * fails.
   */
  @NonNull
  public final View phoneLine;

  @NonNull
  public final TextView tvEmailChangeTip;

  @NonNull
  public final TextView tvHelp;

  @NonNull
  public final TextView tvNext;

  @NonNull
  public final TextView tvSendCode;

  /**
   * Only bind calls this, with every view already checked for null.
   */
  private ActivityModifyBindingEmailFirstBinding(@NonNull RelativeLayout rootView,
      @NonNull CommonNavBar CommonNavBar, @NonNull ClearAbleEditText codeEdt,
      @NonNull LinearLayout llPhone, @NonNull View phoneLine, @NonNull TextView tvEmailChangeTip,
      @NonNull TextView tvHelp, @NonNull TextView tvNext, @NonNull TextView tvSendCode) {
    this.rootView = rootView;
    this.CommonNavBar = CommonNavBar;
    this.codeEdt = codeEdt;
    this.llPhone = llPhone;
    this.phoneLine = phoneLine;
    this.tvEmailChangeTip = tvEmailChangeTip;
    this.tvHelp = tvHelp;
    this.tvNext = tvNext;
    this.tvSendCode = tvSendCode;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityModifyBindingEmailFirstBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root is neither attached nor given parent layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityModifyBindingEmailFirstBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated detached; the parent, if any, only supplies layout parameters, and attaching
    // is left to the addView below.
    View root = inflater.inflate(R.layout.activity_modify_binding_email_first, parent, false);
    // attachToParent true requires a non-null parent, since it is dereferenced here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityModifyBindingEmailFirstBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each step sets id before its lookup, so the throw names the first missing view in this
    // order. For example, if tv_help and tv_next are both absent, the first five lookups succeed
    // and only tv_help is reported.
    missingId: {
      id = R.id.CommonNavBar;
      CommonNavBar CommonNavBar = ViewBindings.findChildViewById(rootView, id);
      if (CommonNavBar == null) {
        break missingId;
      }

      id = R.id.code_edt;
      ClearAbleEditText codeEdt = ViewBindings.findChildViewById(rootView, id);
      if (codeEdt == null) {
        break missingId;
      }

      id = R.id.ll_phone;
      LinearLayout llPhone = ViewBindings.findChildViewById(rootView, id);
      if (llPhone == null) {
        break missingId;
      }

      id = R.id.phone_line;
      // As a plain View lookup, this succeeds for any view carrying the id.
      View phoneLine = ViewBindings.findChildViewById(rootView, id);
      if (phoneLine == null) {
        break missingId;
      }

      id = R.id.tv_email_change_tip;
      TextView tvEmailChangeTip = ViewBindings.findChildViewById(rootView, id);
      if (tvEmailChangeTip == null) {
        break missingId;
      }

      id = R.id.tv_help;
      TextView tvHelp = ViewBindings.findChildViewById(rootView, id);
      if (tvHelp == null) {
        break missingId;
      }

      id = R.id.tv_next;
      TextView tvNext = ViewBindings.findChildViewById(rootView, id);
      if (tvNext == null) {
        break missingId;
      }

      id = R.id.tv_send_code;
      TextView tvSendCode = ViewBindings.findChildViewById(rootView, id);
      if (tvSendCode == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a RelativeLayout.
      return new ActivityModifyBindingEmailFirstBinding((RelativeLayout) rootView, CommonNavBar,
          codeEdt, llPhone, phoneLine, tvEmailChangeTip, tvHelp, tvNext, tvSendCode);
    }
    // Reached only by a break; getResourceName turns id into a readable resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
