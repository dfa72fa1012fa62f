/*
 * Binds the activity_camera_info layout, a LinearLayout holding a navigation bar, a plain View and
 * eleven EntryView rows. inflate creates the tree and hands it to bind. bind resolves all thirteen
 * children by id in a fixed order before the private constructor stores them in final fields. The
 * first id that cannot be found ends bind with a NullPointerException naming it. Because every
 * field is set once and checked for presence first, a binding that exists has all fields non-null.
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

public final class ActivityCameraInfoBinding implements ViewBinding {
  /**
   * Same object bind received, cast to LinearLayout; the layout's top element must be of that
   * type.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Bound to R.id.DeviceInfo_4G_ICCID; the eight DeviceInfo fields follow their ids with the
   * underscores dropped, so a field name maps straight back to its layout id.
   */
  @NonNull
  public final EntryView DeviceInfo4GICCID;

  @NonNull
  public final EntryView DeviceInfoCurrentWIFI;

  @NonNull
  public final EntryView DeviceInfoDeviceIP;

  @NonNull
  public final EntryView DeviceInfoDeviceMAC;

  @NonNull
  public final EntryView DeviceInfoDeviceType;

  @NonNull
  public final EntryView DeviceInfoDeviceUUID;

  @NonNull
  public final EntryView DeviceInfoQrcode;

  @NonNull
  public final EntryView DeviceInfoSignal;

  @NonNull
  public final EntryView evCameraEdit;

  @NonNull
  public final EntryView evCatEyeVersion;

  @NonNull
  public final EntryView evDeviceVersion;

  @NonNull
  public final CommonNavBar navBar;

  /**
   * Typed only as View, so bind accepts any widget under v_bar, and callers get just View methods
   * unless they cast.
   */
  @NonNull
  public final View vBar;

  /**
   * Private, so instances come only from bind after every lookup has succeeded; the arguments must
   * arrive in the order bind passes them, since several share the EntryView type and a swap would
   * still compile.
   */
  private ActivityCameraInfoBinding(@NonNull LinearLayout rootView,
      @NonNull EntryView DeviceInfo4GICCID, @NonNull EntryView DeviceInfoCurrentWIFI,
      @NonNull EntryView DeviceInfoDeviceIP, @NonNull EntryView DeviceInfoDeviceMAC,
      @NonNull EntryView DeviceInfoDeviceType, @NonNull EntryView DeviceInfoDeviceUUID,
      @NonNull EntryView DeviceInfoQrcode, @NonNull EntryView DeviceInfoSignal,
      @NonNull EntryView evCameraEdit, @NonNull EntryView evCatEyeVersion,
      @NonNull EntryView evDeviceVersion, @NonNull CommonNavBar navBar, @NonNull View vBar) {
    this.rootView = rootView;
    this.DeviceInfo4GICCID = DeviceInfo4GICCID;
    this.DeviceInfoCurrentWIFI = DeviceInfoCurrentWIFI;
    this.DeviceInfoDeviceIP = DeviceInfoDeviceIP;
    this.DeviceInfoDeviceMAC = DeviceInfoDeviceMAC;
    this.DeviceInfoDeviceType = DeviceInfoDeviceType;
    this.DeviceInfoDeviceUUID = DeviceInfoDeviceUUID;
    this.DeviceInfoQrcode = DeviceInfoQrcode;
    this.DeviceInfoSignal = DeviceInfoSignal;
    this.evCameraEdit = evCameraEdit;
    this.evCatEyeVersion = evCatEyeVersion;
    this.evDeviceVersion = evDeviceVersion;
    this.navBar = navBar;
    this.vBar = vBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCameraInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, leaving the root unattached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCameraInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching happens by hand below, and attachToParent
    // true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_camera_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCameraInfoBinding bind(@NonNull View rootView) {
    // Each id is recorded before its lookup so a missing view can be reported by name.
    int id;
    // Thirteen lookups run in this order and stop at the first failure, so with both
    // DeviceInfo_Signal and v_bar absent only DeviceInfo_Signal appears in the message.
    missingId: {
      id = R.id.DeviceInfo_4G_ICCID;
      EntryView DeviceInfo4GICCID = ViewBindings.findChildViewById(rootView, id);
      if (DeviceInfo4GICCID == null) {
        break missingId;
      }

      id = R.id.DeviceInfo_CurrentWIFI;
      EntryView DeviceInfoCurrentWIFI = ViewBindings.findChildViewById(rootView, id);
      if (DeviceInfoCurrentWIFI == null) {
        break missingId;
      }

      id = R.id.DeviceInfo_DeviceIP;
      EntryView DeviceInfoDeviceIP = ViewBindings.findChildViewById(rootView, id);
      if (DeviceInfoDeviceIP == null) {
        break missingId;
      }

      id = R.id.DeviceInfo_DeviceMAC;
      EntryView DeviceInfoDeviceMAC = ViewBindings.findChildViewById(rootView, id);
      if (DeviceInfoDeviceMAC == null) {
        break missingId;
      }

      id = R.id.DeviceInfo_DeviceType;
      EntryView DeviceInfoDeviceType = ViewBindings.findChildViewById(rootView, id);
      if (DeviceInfoDeviceType == null) {
        break missingId;
      }

      id = R.id.DeviceInfo_DeviceUUID;
      EntryView DeviceInfoDeviceUUID = ViewBindings.findChildViewById(rootView, id);
      if (DeviceInfoDeviceUUID == null) {
        break missingId;
      }

      id = R.id.DeviceInfo_qrcode;
      EntryView DeviceInfoQrcode = ViewBindings.findChildViewById(rootView, id);
      if (DeviceInfoQrcode == null) {
        break missingId;
      }

      id = R.id.DeviceInfo_Signal;
      EntryView DeviceInfoSignal = ViewBindings.findChildViewById(rootView, id);
      if (DeviceInfoSignal == null) {
        break missingId;
      }

      // From here the ids switch from the DeviceInfo names to the ev_ names; the same
      // stop-at-first-missing rule applies.
      id = R.id.ev_camera_edit;
      EntryView evCameraEdit = ViewBindings.findChildViewById(rootView, id);
      if (evCameraEdit == null) {
        break missingId;
      }

      id = R.id.ev_cat_eye_version;
      EntryView evCatEyeVersion = ViewBindings.findChildViewById(rootView, id);
      if (evCatEyeVersion == null) {
        break missingId;
      }

      id = R.id.ev_device_version;
      EntryView evDeviceVersion = ViewBindings.findChildViewById(rootView, id);
      if (evDeviceVersion == null) {
        break missingId;
      }

      // The nav bar is looked up near the end, so a layout missing only navBar fails after all
      // eleven EntryView checks have passed.
      id = R.id.navBar;
      CommonNavBar navBar = ViewBindings.findChildViewById(rootView, id);
      if (navBar == null) {
        break missingId;
      }

      id = R.id.v_bar;
      View vBar = ViewBindings.findChildViewById(rootView, id);
      if (vBar == null) {
        break missingId;
      }

      // Every child was found; the LinearLayout cast throws ClassCastException if the layout's top
      // element is of another type.
      return new ActivityCameraInfoBinding((LinearLayout) rootView, DeviceInfo4GICCID,
          DeviceInfoCurrentWIFI, DeviceInfoDeviceIP, DeviceInfoDeviceMAC, DeviceInfoDeviceType,
          DeviceInfoDeviceUUID, DeviceInfoQrcode, DeviceInfoSignal, evCameraEdit, evCatEyeVersion,
          evDeviceVersion, navBar, vBar);
    }
    // Say DeviceInfo_DeviceMAC is missing: the break fires with id still at
    // R.id.DeviceInfo_DeviceMAC, and its full resource name ends the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
