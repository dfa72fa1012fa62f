/*
 * Gives typed access to the views of activity_setting_account: two EntryView rows and a
 * CommonNavBar under a LinearLayout root. Either inflate overload creates the tree and delegates
 * to bind. bind looks up ev_account_delete, ev_change_login_password and navBar in that order, and
 * throws on the first one missing. Otherwise it passes all three to the private constructor.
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

public final class ActivitySettingAccountBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EntryView evAccountDelete;

  @NonNull
  public final EntryView evChangeLoginPassword;

  @NonNull
  public final CommonNavBar navBar;

  /**
   * Private, so every instance has passed the null checks in bind.
   */
  private ActivitySettingAccountBinding(@NonNull LinearLayout rootView,
      @NonNull EntryView evAccountDelete, @NonNull EntryView evChangeLoginPassword,
      @NonNull CommonNavBar navBar) {
    this.rootView = rootView;
    this.evAccountDelete = evAccountDelete;
    this.evChangeLoginPassword = evChangeLoginPassword;
    this.navBar = navBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflating with no parent gives the root no container layout params.
   */
  @NonNull
  public static ActivitySettingAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A null parent with attachToParent true fails at addView. The inflater is told not to attach,
   * so bind receives the layout root rather than the parent.
   */
  @NonNull
  public static ActivitySettingAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_setting_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingAccountBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block so its ID can be reported.
    int id;
    // Checks run top to bottom, so with both EntryViews missing only ev_account_delete is
    // reported.
    missingId: {
      id = R.id.ev_account_delete;
      EntryView evAccountDelete = ViewBindings.findChildViewById(rootView, id);
      if (evAccountDelete == null) {
        break missingId;
      }

      id = R.id.ev_change_login_password;
      EntryView evChangeLoginPassword = ViewBindings.findChildViewById(rootView, id);
      if (evChangeLoginPassword == null) {
        break missingId;
      }

      id = R.id.navBar;
      CommonNavBar navBar = ViewBindings.findChildViewById(rootView, id);
      if (navBar == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new ActivitySettingAccountBinding((LinearLayout) rootView, evAccountDelete,
          evChangeLoginPassword, navBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
