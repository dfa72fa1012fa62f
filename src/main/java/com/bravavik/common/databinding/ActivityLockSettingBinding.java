/*
 * Turns the lock settings screen's layout into a typed object holding four EntryView rows for
 * backlight, chaos keyboard, virtual password and volume, plus a CommonNavBar. The inflate
 * overloads load the layout and pass the root to bind, which resolves the five children by id in a
 * fixed order. The object is built only when all are present; otherwise the first missing id is
 * reported by name in a NullPointerException.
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

public final class ActivityLockSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each EntryView field is final and non-null once bind succeeds, so callers can use the rows
   * without null checks.
   */
  @NonNull
  public final EntryView evLockBackLight;

  @NonNull
  public final EntryView evLockChaosKeyboard;

  @NonNull
  public final EntryView evLockVirtualPassword;

  @NonNull
  public final EntryView evLockVolume;

  @NonNull
  public final CommonNavBar navBar;

  private ActivityLockSettingBinding(@NonNull LinearLayout rootView,
      @NonNull EntryView evLockBackLight, @NonNull EntryView evLockChaosKeyboard,
      @NonNull EntryView evLockVirtualPassword, @NonNull EntryView evLockVolume,
      @NonNull CommonNavBar navBar) {
    this.rootView = rootView;
    this.evLockBackLight = evLockBackLight;
    this.evLockChaosKeyboard = evLockChaosKeyboard;
    this.evLockVirtualPassword = evLockVirtualPassword;
    this.evLockVolume = evLockVolume;
    this.navBar = navBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLockSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, leaving placement of the root to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLockSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while leaving attachment off lets its layout params apply to the root yet
    // still returns the root, not the parent.
    View root = inflater.inflate(R.layout.activity_lock_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLockSettingBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported in the exception below.
    int id;
    // The four rows are tried before the nav bar, so a layout lacking both ev_lock_volume and
    // navBar reports ev_lock_volume.
    missingId: {
      id = R.id.ev_lock_back_light;
      // Only descendants of the root are searched, so a non-ViewGroup root fails here on the first
      // id.
      EntryView evLockBackLight = ViewBindings.findChildViewById(rootView, id);
      if (evLockBackLight == null) {
        break missingId;
      }

      id = R.id.ev_lock_chaos_keyboard;
      EntryView evLockChaosKeyboard = ViewBindings.findChildViewById(rootView, id);
      if (evLockChaosKeyboard == null) {
        break missingId;
      }

      id = R.id.ev_lock_virtual_password;
      EntryView evLockVirtualPassword = ViewBindings.findChildViewById(rootView, id);
      if (evLockVirtualPassword == null) {
        break missingId;
      }

      id = R.id.ev_lock_volume;
      EntryView evLockVolume = ViewBindings.findChildViewById(rootView, id);
      if (evLockVolume == null) {
        break missingId;
      }

      id = R.id.navBar;
      CommonNavBar navBar = ViewBindings.findChildViewById(rootView, id);
      if (navBar == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; a different root type throws ClassCastException
      // rather than the missing-view error.
      return new ActivityLockSettingBinding((LinearLayout) rootView, evLockBackLight,
          evLockChaosKeyboard, evLockVirtualPassword, evLockVolume, navBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
