/*
 * Binds the lock_temp_pass_view layout to typed references. Both inflate overloads build the view
 * tree and hand its root to bind. bind looks up three TextViews by id beneath the root and wraps
 * them with the root LinearLayout. Once built, an instance never changes, and a missing view or a
 * root of another type fails inside bind instead of at first use.
 */
package com.bravavik.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravavik.common.R;

public final class LockTempPassViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvCyclePassword;

  @NonNull
  public final TextView tvDelPassword;

  @NonNull
  public final TextView tvTempPassword;

  private LockTempPassViewBinding(@NonNull LinearLayout rootView, @NonNull TextView tvCyclePassword,
      @NonNull TextView tvDelPassword, @NonNull TextView tvTempPassword) {
    this.rootView = rootView;
    this.tvCyclePassword = tvCyclePassword;
    this.tvDelPassword = tvDelPassword;
    this.tvTempPassword = tvTempPassword;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LockTempPassViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LockTempPassViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so parent only supplies layout params here. Attaching happens through
    // addView below, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.lock_temp_pass_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LockTempPassViewBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its id in id, so a break leaves id naming the first absent view.
    // For example, if tv_del_password is absent, the exception names it and tv_temp_password is
    // never searched.
    missingId: {
      id = R.id.tv_cycle_password;
      TextView tvCyclePassword = ViewBindings.findChildViewById(rootView, id);
      if (tvCyclePassword == null) {
        break missingId;
      }

      id = R.id.tv_del_password;
      TextView tvDelPassword = ViewBindings.findChildViewById(rootView, id);
      if (tvDelPassword == null) {
        break missingId;
      }

      id = R.id.tv_temp_password;
      TextView tvTempPassword = ViewBindings.findChildViewById(rootView, id);
      if (tvTempPassword == null) {
        break missingId;
      }

      return new LockTempPassViewBinding((LinearLayout) rootView, tvCyclePassword, tvDelPassword,
          tvTempPassword);
    }
    // getResourceName turns the int id into a readable name of the form package:id/entry for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
