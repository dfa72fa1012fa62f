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
import com.bravavik.common.widget.ClearAbleEditText;
import com.bravavik.common.widget.CommonNavBar;

/**
 * A view binding class for the layout resource R.layout.activity_modify_binding_phone_new.
 * An instance of this class may be used to directly reference views from its associated layout.
 * Call the {@link #inflate(LayoutInflater)} or {@link #inflate(LayoutInflater, ViewGroup, boolean)}
 * to get an instance of this class.
 */
public final class ActivityModifyBindingPhoneNewBinding implements ViewBinding {
  /**
   * The root here is a LinearLayout, unlike the first-step layout. bind() casts to this type, so
   * the XML root and this declaration must change together.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CommonNavBar CommonNavBar;

  @NonNull
  public final AppCompatTextView atvConfirm;

  @NonNull
  public final ClearAbleEditText caetCode;

  @NonNull
  public final ClearAbleEditText caetPhone;

  @NonNull
  public final TextView tvSendCode;

  private ActivityModifyBindingPhoneNewBinding(@NonNull LinearLayout rootView,
      @NonNull CommonNavBar CommonNavBar, @NonNull AppCompatTextView atvConfirm,
      @NonNull ClearAbleEditText caetCode, @NonNull ClearAbleEditText caetPhone,
      @NonNull TextView tvSendCode) {
    this.rootView = rootView;
    this.CommonNavBar = CommonNavBar;
    this.atvConfirm = atvConfirm;
    this.caetCode = caetCode;
    this.caetPhone = caetPhone;
    this.tvSendCode = tvSendCode;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates a new view hierarchy from the specified xml resource. Throws
   * {@link NullPointerException} if {@code parent} is null and {@code attachToParent} is true.
   */
  @NonNull
  public static ActivityModifyBindingPhoneNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is called with false so that it returns the layout root and not the parent.
    // Attaching is done separately below.
    View root = inflater.inflate(R.layout.activity_modify_binding_phone_new, parent, false);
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
  public static ActivityModifyBindingPhoneNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Binds the provided {@code rootView} with a new {@link ActivityModifyBindingPhoneNewBinding}.
   *
   * @param rootView The view hierarchy root with which the returned bound object will be
   * associated. The binding maintains a reference to this root view.
   * @throws NullPointerException if {@code rootView}'s IdRes does not match a binding target view
   * ID.
   */
  @NonNull
  public static ActivityModifyBindingPhoneNewBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so after a break it holds the first ID that could not be
    // found.
    missingId: {
      id = R.id.CommonNavBar;
      CommonNavBar commonNavBar = ViewBindings.findChildViewById(rootView, id);
      if (commonNavBar == null) {
        break missingId;
      }

      id = R.id.atv_confirm;
      AppCompatTextView atvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (atvConfirm == null) {
        break missingId;
      }

      id = R.id.caet_code;
      ClearAbleEditText caetCode = ViewBindings.findChildViewById(rootView, id);
      if (caetCode == null) {
        break missingId;
      }

      id = R.id.caet_phone;
      ClearAbleEditText caetPhone = ViewBindings.findChildViewById(rootView, id);
      if (caetPhone == null) {
        break missingId;
      }

      id = R.id.tv_send_code;
      TextView tvSendCode = ViewBindings.findChildViewById(rootView, id);
      if (tvSendCode == null) {
        break missingId;
      }

      // All five views were found when control reaches here. The cast to LinearLayout is
      // unchecked, and a different root type fails with ClassCastException.
      return new ActivityModifyBindingPhoneNewBinding((LinearLayout) rootView, commonNavBar,
          atvConfirm, caetCode, caetPhone, tvSendCode);
    }
    // An ID that cannot be resolved makes getResourceName throw Resources.NotFoundException
    // instead of the intended error.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
