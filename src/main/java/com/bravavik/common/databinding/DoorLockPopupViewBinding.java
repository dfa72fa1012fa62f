/*
 * Binds the door_lock_popup_view layout, a LinearLayout root with two text views. bind finds both
 * views by ID and throws on the first absent one. inflate only expands the layout and delegates to
 * bind.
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

public final class DoorLockPopupViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvAddNewPassword;

  @NonNull
  public final TextView tvDelPassword;

  /**
   * Only bind calls this, and only once both lookups have returned views.
   */
  private DoorLockPopupViewBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvAddNewPassword, @NonNull TextView tvDelPassword) {
    this.rootView = rootView;
    this.tvAddNewPassword = tvAddNewPassword;
    this.tvDelPassword = tvDelPassword;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DoorLockPopupViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false), so the result has no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DoorLockPopupViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.door_lock_popup_view, parent, false);
    // A true value needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DoorLockPopupViewBinding bind(@NonNull View rootView) {
    int id;
    // If tv_add_new_password is missing, the block breaks before tv_del_password is looked up, so
    // only the first missing ID is ever reported.
    missingId: {
      id = R.id.tv_add_new_password;
      TextView tvAddNewPassword = ViewBindings.findChildViewById(rootView, id);
      if (tvAddNewPassword == null) {
        break missingId;
      }

      id = R.id.tv_del_password;
      TextView tvDelPassword = ViewBindings.findChildViewById(rootView, id);
      if (tvDelPassword == null) {
        break missingId;
      }

      return new DoorLockPopupViewBinding((LinearLayout) rootView, tvAddNewPassword,
          tvDelPassword);
    }
    // Turns the numeric ID into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
