/*
 * Keeps direct references to the LinearLayout root and six child views of the door lock settings
 * layout: a nav bar, four EntryView rows and a TextView. inflate creates the view tree and hands
 * it to bind, and bind can also be called on a tree inflated elsewhere. bind checks each child in
 * turn and builds the binding only when all are present. Otherwise it reports the first missing id
 * in an exception.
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
import com.bravavik.common.widget.CommonNavBar;
import com.bravavik.common.widget.EntryView;

public final class ActivityDoorLockSettingsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CommonNavBar CommonNavBar;

  @NonNull
  public final EntryView deviceRooms;

  @NonNull
  public final EntryView entryName;

  @NonNull
  public final EntryView entryPassword;

  @NonNull
  public final EntryView evDeviceSettingDetail;

  @NonNull
  public final TextView tvDelDevice;

  /**
   * Reached only from bind, after every child has been found non-null.
   */
  private ActivityDoorLockSettingsBinding(@NonNull LinearLayout rootView,
      @NonNull CommonNavBar CommonNavBar, @NonNull EntryView deviceRooms,
      @NonNull EntryView entryName, @NonNull EntryView entryPassword,
      @NonNull EntryView evDeviceSettingDetail, @NonNull TextView tvDelDevice) {
    this.rootView = rootView;
    this.CommonNavBar = CommonNavBar;
    this.deviceRooms = deviceRooms;
    this.entryName = entryName;
    this.entryPassword = entryPassword;
    this.evDeviceSettingDetail = evDeviceSettingDetail;
    this.tvDelDevice = tvDelDevice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDoorLockSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent, so the result is detached and has no
    // parent-derived layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDoorLockSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_door_lock_settings, parent, false);
    if (attachToParent) {
      // The view is attached explicitly here because it was inflated with false; a null parent at
      // this point raises NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDoorLockSettingsBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      // This is the first check; if CommonNavBar is missing, id keeps this value and the later
      // lookups are skipped.
      id = R.id.CommonNavBar;
      CommonNavBar CommonNavBar = ViewBindings.findChildViewById(rootView, id);
      if (CommonNavBar == null) {
        break missingId;
      }

      id = R.id.device_rooms;
      EntryView deviceRooms = ViewBindings.findChildViewById(rootView, id);
      if (deviceRooms == null) {
        break missingId;
      }

      id = R.id.entry_name;
      EntryView entryName = ViewBindings.findChildViewById(rootView, id);
      if (entryName == null) {
        break missingId;
      }

      id = R.id.entry_password;
      EntryView entryPassword = ViewBindings.findChildViewById(rootView, id);
      if (entryPassword == null) {
        break missingId;
      }

      // For example, a layout lacking only ev_device_setting_detail passes the first four checks
      // and leaves the block with id set here.
      id = R.id.ev_device_setting_detail;
      EntryView evDeviceSettingDetail = ViewBindings.findChildViewById(rootView, id);
      if (evDeviceSettingDetail == null) {
        break missingId;
      }

      id = R.id.tv_del_device;
      TextView tvDelDevice = ViewBindings.findChildViewById(rootView, id);
      if (tvDelDevice == null) {
        break missingId;
      }

      // The cast fails with ClassCastException when the root is not a LinearLayout.
      return new ActivityDoorLockSettingsBinding((LinearLayout) rootView, CommonNavBar,
          deviceRooms, entryName, entryPassword, evDeviceSettingDetail, tvDelDevice);
    }
    // Runs only after a break, so id always holds a looked-up id that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
