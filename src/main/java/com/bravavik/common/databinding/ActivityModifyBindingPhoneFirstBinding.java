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
 * A view binding class for the layout resource R.layout.activity_modify_binding_phone_first.
 * An instance of this class may be used to directly reference views from its associated layout.
 * Call the {@link #inflate(LayoutInflater)} or {@link #inflate(LayoutInflater, ViewGroup, boolean)}
 * to get an instance of this class.
 */
public final class ActivityModifyBindingPhoneFirstBinding implements ViewBinding {
  /**
   * The root's declared type must match the layout's top-level element, because bind() casts the
   * given view to RelativeLayout and a different root throws ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * This field keeps the layout ID's capitalised name, so it shares its spelling with the
   * CommonNavBar type. Inside this class, a bare CommonNavBar in an expression refers to this
   * field.
   */
  @NonNull
  public final CommonNavBar CommonNavBar;

  @NonNull
  public final ClearAbleEditText caetCode;

  @NonNull
  public final LinearLayout llPhone;

  @NonNull
  public final View phoneLine;

  @NonNull
  public final TextView tvHelp;

  @NonNull
  public final TextView tvNext;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final TextView tvSendCode;

  private ActivityModifyBindingPhoneFirstBinding(@NonNull RelativeLayout rootView,
      @NonNull CommonNavBar CommonNavBar, @NonNull ClearAbleEditText caetCode,
      @NonNull LinearLayout llPhone, @NonNull View phoneLine, @NonNull TextView tvHelp,
      @NonNull TextView tvNext, @NonNull TextView tvPhone, @NonNull TextView tvSendCode) {
    this.rootView = rootView;
    this.CommonNavBar = CommonNavBar;
    this.caetCode = caetCode;
    this.llPhone = llPhone;
    this.phoneLine = phoneLine;
    this.tvHelp = tvHelp;
    this.tvNext = tvNext;
    this.tvPhone = tvPhone;
    this.tvSendCode = tvSendCode;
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
  public static ActivityModifyBindingPhoneFirstBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always called with attachToParent false, so it returns the inflated root
    // rather than the parent. That keeps bind() pointed at the layout root, and addView below does
    // the attaching when asked.
    View root = inflater.inflate(R.layout.activity_modify_binding_phone_first, parent, false);
    if (attachToParent) {
      // This throws NullPointerException when attachToParent is true and parent is null, as the
      // method's documentation states.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Inflates a new view hierarchy from the specified xml resource.
   */
  @NonNull
  public static ActivityModifyBindingPhoneFirstBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Binds the provided {@code rootView} with a new {@link ActivityModifyBindingPhoneFirstBinding}.
   *
   * @param rootView The view hierarchy root with which the returned bound object will be
   * associated. The binding maintains a reference to this root view.
   * @throws NullPointerException if {@code rootView}'s IdRes does not match a binding target view
   * ID.
   */
  @NonNull
  public static ActivityModifyBindingPhoneFirstBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id before searching. A break therefore leaves id naming the
    // first view that is absent, and that is the ID the error message reports.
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

      id = R.id.ll_phone;
      LinearLayout llPhone = ViewBindings.findChildViewById(rootView, id);
      if (llPhone == null) {
        break missingId;
      }

      id = R.id.phone_line;
      View phoneLine = ViewBindings.findChildViewById(rootView, id);
      if (phoneLine == null) {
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

      id = R.id.tv_phone;
      TextView tvPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvPhone == null) {
        break missingId;
      }

      id = R.id.tv_send_code;
      TextView tvSendCode = ViewBindings.findChildViewById(rootView, id);
      if (tvSendCode == null) {
        break missingId;
      }

      // Every view is non-null once control reaches here. The cast is unchecked, so a root that is
      // not a RelativeLayout throws ClassCastException and never reaches the missing-ID path.
      return new ActivityModifyBindingPhoneFirstBinding((RelativeLayout) rootView,
          commonNavBar, caetCode, llPhone, phoneLine, tvHelp, tvNext, tvPhone, tvSendCode);
    }
    // getResourceName throws Resources.NotFoundException when the ID is not in the root's
    // resources, and that replaces the NullPointerException below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
