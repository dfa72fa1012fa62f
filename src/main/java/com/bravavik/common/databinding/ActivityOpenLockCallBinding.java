/*
 * Gives typed access to the views of the activity_open_lock_call layout. The inflate overloads end
 * in bind, which requires four child views by id and throws a NullPointerException naming the
 * first one absent. Only when all four are present does it build the binding. The root is held
 * twice, as the private rootView_ returned by getRoot and as the public rootView field, both set
 * to the same object.
 */
package com.bravavik.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravavik.common.R;
import com.bravavik.common.widget.CommonNavBar;
import com.bravavik.common.widget.EntryView;

public final class ActivityOpenLockCallBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView_;

  @NonNull
  public final CommonNavBar CommonNavBar;

  @NonNull
  public final EntryView etStressFinger;

  @NonNull
  public final EntryView etStressPassword;

  @NonNull
  public final EntryView evPressingPhone;

  /**
   * The same object as rootView_. Bind casts the root again and passes it here, so getRoot() and
   * this field are interchangeable.
   */
  @NonNull
  public final LinearLayout rootView;

  private ActivityOpenLockCallBinding(@NonNull LinearLayout rootView_,
      @NonNull CommonNavBar CommonNavBar, @NonNull EntryView etStressFinger,
      @NonNull EntryView etStressPassword, @NonNull EntryView evPressingPhone,
      @NonNull LinearLayout rootView) {
    this.rootView_ = rootView_;
    this.CommonNavBar = CommonNavBar;
    this.etStressFinger = etStressFinger;
    this.etStressPassword = etStressPassword;
    this.evPressingPhone = evPressingPhone;
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static ActivityOpenLockCallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOpenLockCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches the view; the explicit addView does, and it needs a non-null parent
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_open_lock_call, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOpenLockCallBinding bind(@NonNull View rootView) {
    // Each missing view breaks out of the block so its id can be reported.
    int id;
    // The order of lookups decides which id is reported. If et_stress_password and
    // ev_pressing_phone are both absent, the message names et_stress_password.
    missingId: {
      id = R.id.CommonNavBar;
      CommonNavBar CommonNavBar = ViewBindings.findChildViewById(rootView, id);
      if (CommonNavBar == null) {
        break missingId;
      }

      id = R.id.et_stress_finger;
      EntryView etStressFinger = ViewBindings.findChildViewById(rootView, id);
      if (etStressFinger == null) {
        break missingId;
      }

      id = R.id.et_stress_password;
      EntryView etStressPassword = ViewBindings.findChildViewById(rootView, id);
      if (etStressPassword == null) {
        break missingId;
      }

      id = R.id.ev_pressing_phone;
      EntryView evPressingPhone = ViewBindings.findChildViewById(rootView, id);
      if (evPressingPhone == null) {
        break missingId;
      }

      // This view is not searched for, because the root itself is used. It cannot be missing; it
      // can only fail the cast if it is not a LinearLayout.
      LinearLayout rootView1 = (LinearLayout) rootView;

      return new ActivityOpenLockCallBinding((LinearLayout) rootView, CommonNavBar, etStressFinger,
          etStressPassword, evPressingPhone, rootView1);
    }
    // getResourceName expands the failing id into its full package:type/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
