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

/**
 * A view binding class for the layout resource R.layout.activity_modify_binding_phone_second.
 * An instance of this class may be used to directly reference views from its associated layout.
 * Call the {@link #inflate(LayoutInflater)} or {@link #inflate(LayoutInflater, ViewGroup, boolean)}
 * to get an instance of this class.
 */
public final class ActivityModifyBindingPhoneSecondBinding implements ViewBinding {
  /**
   * bind() casts the supplied view to RelativeLayout, so the layout's outermost element has to
   * stay a RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CommonNavBar CommonNavBar;

  @NonNull
  public final ClearAbleEditText caetCode;

  @NonNull
  public final ClearAbleEditText caetNewPhone;

  @NonNull
  public final View line1;

  @NonNull
  public final View phoneLine;

  @NonNull
  public final LinearLayout sendCode;

  @NonNull
  public final TextView tvAccomplish;

  @NonNull
  public final TextView tvHelp;

  @NonNull
  public final TextView tvPhoneChangeTip;

  @NonNull
  public final TextView tvSendNewCode;

  private ActivityModifyBindingPhoneSecondBinding(@NonNull RelativeLayout rootView,
      @NonNull CommonNavBar CommonNavBar, @NonNull ClearAbleEditText caetCode,
      @NonNull ClearAbleEditText caetNewPhone, @NonNull View line1, @NonNull View phoneLine,
      @NonNull LinearLayout sendCode, @NonNull TextView tvAccomplish, @NonNull TextView tvHelp,
      @NonNull TextView tvPhoneChangeTip, @NonNull TextView tvSendNewCode) {
    this.rootView = rootView;
    this.CommonNavBar = CommonNavBar;
    this.caetCode = caetCode;
    this.caetNewPhone = caetNewPhone;
    this.line1 = line1;
    this.phoneLine = phoneLine;
    this.sendCode = sendCode;
    this.tvAccomplish = tvAccomplish;
    this.tvHelp = tvHelp;
    this.tvPhoneChangeTip = tvPhoneChangeTip;
    this.tvSendNewCode = tvSendNewCode;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates a new view hierarchy from the specified xml resource. Throws
   * {@link NullPointerException} if {@code parent} is null and {@code attachToParent} is true.
   */
  @NonNull
  public static ActivityModifyBindingPhoneSecondBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout root, which is the view bind() must receive.
    // Attaching happens only through the explicit addView call.
    View root = inflater.inflate(R.layout.activity_modify_binding_phone_second, parent, false);
    if (attachToParent) {
      // This throws NullPointerException when attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Inflates a new view hierarchy from the specified xml resource.
   */
  @NonNull
  public static ActivityModifyBindingPhoneSecondBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Binds the provided {@code rootView} with a new {@link ActivityModifyBindingPhoneSecondBinding}.
   *
   * @param rootView The view hierarchy root with which the returned bound object will be
   * associated. The binding maintains a reference to this root view.
   * @throws NullPointerException if {@code rootView}'s IdRes does not match a binding target view
   * ID.
   */
  @NonNull
  public static ActivityModifyBindingPhoneSecondBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in a fixed order and each writes its ID into id first. A break therefore
    // reports only the first absent view, even if several are missing.
    missingId: {
      id = R.id.CommonNavBar;
      CommonNavBar commonNavBar = ViewBindings.findChildViewById(rootView, id);
      if (commonNavBar == null) {
        break missingId;
      }

      id = R.id.caet_code;
      ClearAbleEditText caetCode = ViewBindings.findChildViewById(rootView, id);
      if (caetCode == null) {
        break missingId;
      }

      // Both caetCode and caetNewPhone are ClearAbleEditText, so swapping their IDs in the layout
      // would still compile and bind, but it would silently exchange the two fields.
      id = R.id.caet_new_phone;
      ClearAbleEditText caetNewPhone = ViewBindings.findChildViewById(rootView, id);
      if (caetNewPhone == null) {
        break missingId;
      }

      id = R.id.line1;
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

      id = R.id.tv_help;
      TextView tvHelp = ViewBindings.findChildViewById(rootView, id);
      if (tvHelp == null) {
        break missingId;
      }

      id = R.id.tv_phone_change_tip;
      TextView tvPhoneChangeTip = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneChangeTip == null) {
        break missingId;
      }

      id = R.id.tv_send_new_code;
      TextView tvSendNewCode = ViewBindings.findChildViewById(rootView, id);
      if (tvSendNewCode == null) {
        break missingId;
      }

      // The arguments are positional. Several parameters share the type TextView or View, so
      // reordering them would still compile but would bind the wrong views.
      return new ActivityModifyBindingPhoneSecondBinding((RelativeLayout) rootView,
          commonNavBar, caetCode, caetNewPhone, line1, phoneLine, sendCode, tvAccomplish,
          tvHelp, tvPhoneChangeTip, tvSendNewCode);
    }
    // The resource name is resolved only on failure. An ID missing from the root's resources
    // throws Resources.NotFoundException here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
