/*
 * Binds the activity_modify_binding_email_second layout, whose root is a RelativeLayout, to typed
 * final fields. The fields are a nav bar, two ClearAbleEditText inputs, two plain divider Views, a
 * LinearLayout and four TextViews. inflate builds the tree from the layout and passes its root to
 * bind. bind looks up the ten children in a fixed order and gives them to the private constructor.
 * On the first lookup that returns null, it throws an exception naming that view, so a returned
 * binding has all fields set.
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

public final class ActivityModifyBindingEmailSecondBinding implements ViewBinding {
  /**
   * Typed as RelativeLayout, so getRoot returns that type to callers.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CommonNavBar CommonNavBar;

  @NonNull
  public final ClearAbleEditText caetCode;

  @NonNull
  public final ClearAbleEditText caetNewPhone;

  /**
   * Plain View fields: bind accepts any view class for these ids and fails only if the id is
   * absent.
   */
  @NonNull
  public final View line1;

  @NonNull
  public final View phoneLine;

  @NonNull
  public final LinearLayout sendCode;

  @NonNull
  public final TextView tvAccomplish;

  @NonNull
  public final TextView tvEmailChangeTip;

  @NonNull
  public final TextView tvHelp;

  @NonNull
  public final TextView tvSendNewCode;

  /**
   * Private, so bind is the only path to an instance; each argument has already passed bind's null
   * check.
   */
  private ActivityModifyBindingEmailSecondBinding(@NonNull RelativeLayout rootView,
      @NonNull CommonNavBar CommonNavBar, @NonNull ClearAbleEditText caetCode,
      @NonNull ClearAbleEditText caetNewPhone, @NonNull View line1, @NonNull View phoneLine,
      @NonNull LinearLayout sendCode, @NonNull TextView tvAccomplish,
      @NonNull TextView tvEmailChangeTip, @NonNull TextView tvHelp, @NonNull TextView tvSendNewCode) {
    this.rootView = rootView;
    this.CommonNavBar = CommonNavBar;
    this.caetCode = caetCode;
    this.caetNewPhone = caetNewPhone;
    this.line1 = line1;
    this.phoneLine = phoneLine;
    this.sendCode = sendCode;
    this.tvAccomplish = tvAccomplish;
    this.tvEmailChangeTip = tvEmailChangeTip;
    this.tvHelp = tvHelp;
    this.tvSendNewCode = tvSendNewCode;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityModifyBindingEmailSecondBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent gives the root no parent layout parameters and leaves it unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityModifyBindingEmailSecondBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated detached; a given parent supplies only layout parameters, and attaching
    // happens in the addView below.
    View root = inflater.inflate(R.layout.activity_modify_binding_email_second, parent, false);
    // A true attachToParent needs a non-null parent, because it is dereferenced here.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing view throws only after the root is already in
    // parent.
    return bind(root);
  }

  @NonNull
  public static ActivityModifyBindingEmailSecondBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // id is updated before each lookup, so a break leaves it naming the failed view. For example,
    // if send_code is missing, the five earlier lookups succeed and the throw reports send_code,
    // even if later views are missing too.
    missingId: {
      id = R.id.CommonNavBar;
      CommonNavBar CommonNavBar = ViewBindings.findChildViewById(rootView, id);
      if (CommonNavBar == null) {
        break missingId;
      }

      id = R.id.caet_code;
      ClearAbleEditText caetCode = ViewBindings.findChildViewById(rootView, id);
      if (caetCode == null) {
        break missingId;
      }

      id = R.id.caet_new_phone;
      ClearAbleEditText caetNewPhone = ViewBindings.findChildViewById(rootView, id);
      if (caetNewPhone == null) {
        break missingId;
      }

      id = R.id.line1;
      // As plain View lookups, this one and the next succeed for any view type carrying the id.
      View line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.phone_line;
      View phoneLine = ViewBindings.findChildViewById(rootView, id);
      if (phoneLine == null) {
        break missingId;
      }

      id = R.id.send_code;
      LinearLayout sendCode = ViewBindings.findChildViewById(rootView, id);
      if (sendCode == null) {
        break missingId;
      }

      id = R.id.tv_accomplish;
      TextView tvAccomplish = ViewBindings.findChildViewById(rootView, id);
      if (tvAccomplish == null) {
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

      id = R.id.tv_send_new_code;
      TextView tvSendNewCode = ViewBindings.findChildViewById(rootView, id);
      if (tvSendNewCode == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeed; the cast requires the layout root to be a
      // RelativeLayout.
      return new ActivityModifyBindingEmailSecondBinding((RelativeLayout) rootView, CommonNavBar,
          caetCode, caetNewPhone, line1, phoneLine, sendCode, tvAccomplish, tvEmailChangeTip, tvHelp,
          tvSendNewCode);
    }
    // Only reached through a break; getResourceName converts the numeric id into its resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
