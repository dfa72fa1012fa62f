/*
 * Holds direct references to the views of the activity_lock_settings layout, so callers can reach
 * each row, the text field, the seek bar and the nav bar without looking them up again. Both
 * inflate overloads build the view tree and hand its root to bind. bind looks up every required
 * child id in a fixed order and stops at the first one that is absent, throwing with that id's
 * resource name. Only when all lookups succeed does bind call the private constructor, which
 * stores the views in final fields that getRoot and callers then read.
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
import com.bravavik.common.widget.ClearAbleEditText;
import com.bravavik.common.widget.CommonNavBar;
import com.bravavik.common.widget.EntryView;
import com.warkiz.widget.IndicatorSeekBar;

/**
 * The constructor is private, so instances come only from bind, and every public field is non-null
 * once a binding is returned.
 */
public final class ActivityLockSettingsBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; bind casts the incoming root to LinearLayout, so a
   * layout whose top element is another type fails there with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ClearAbleEditText caetDeviceName;

  @NonNull
  public final EntryView cameraSettingsCityLay;

  @NonNull
  public final EntryView deviceRooms;

  @NonNull
  public final EntryView etOfflineHelp;

  @NonNull
  public final EntryView evDetectionNotify;

  @NonNull
  public final EntryView evDeviceSettingCall;

  @NonNull
  public final EntryView evDeviceSettingDetail;

  @NonNull
  public final EntryView evDeviceSettingResetWifi;

  @NonNull
  public final EntryView evDeviceSettingShare;

  @NonNull
  public final EntryView evDeviceSettingTimezone;

  @NonNull
  public final EntryView evDeviceSettingVoiceMsg;

  @NonNull
  public final EntryView evLockSetting;

  @NonNull
  public final EntryView evLockVolume;

  @NonNull
  public final EntryView evMessageNotify;

  @NonNull
  public final EntryView fingerUpdate;

  /**
   * The only plain LinearLayout among the children; bind finds it by id like any leaf view, so it
   * must keep its id in the layout even though it only groups other rows.
   */
  @NonNull
  public final LinearLayout llBleSetting;

  @NonNull
  public final EntryView lockCloudServer;

  @NonNull
  public final EntryView lockFamilyLay;

  @NonNull
  public final EntryView lockGoHomeLay;

  @NonNull
  public final EntryView lockOpenAlert;

  @NonNull
  public final EntryView lockPasswordLay;

  @NonNull
  public final EntryView lockWhiteUser;

  @NonNull
  public final CommonNavBar navBar;

  @NonNull
  public final EntryView openLockVolume;

  @NonNull
  public final EntryView pryingNotify;

  @NonNull
  public final EntryView rlBindGateway;

  @NonNull
  public final EntryView rlDoorNotify;

  /**
   * Typed as the IndicatorSeekBar library class rather than the platform SeekBar, so listeners and
   * value methods come from that library's API.
   */
  @NonNull
  public final IndicatorSeekBar thumbSeekBar;

  @NonNull
  public final EntryView tvBurglarProof;

  @NonNull
  public final TextView tvDeviceDelete;

  @NonNull
  public final EntryView tvLockRevers;

  /**
   * Only assigns, with no null checks, because its single caller passes views it has already
   * confirmed are present.
   */
  private ActivityLockSettingsBinding(@NonNull LinearLayout rootView,
      @NonNull ClearAbleEditText caetDeviceName, @NonNull EntryView cameraSettingsCityLay,
      @NonNull EntryView deviceRooms, @NonNull EntryView etOfflineHelp,
      @NonNull EntryView evDetectionNotify, @NonNull EntryView evDeviceSettingCall,
      @NonNull EntryView evDeviceSettingDetail, @NonNull EntryView evDeviceSettingResetWifi,
      @NonNull EntryView evDeviceSettingShare, @NonNull EntryView evDeviceSettingTimezone,
      @NonNull EntryView evDeviceSettingVoiceMsg, @NonNull EntryView evLockSetting,
      @NonNull EntryView evLockVolume, @NonNull EntryView evMessageNotify,
      @NonNull EntryView fingerUpdate, @NonNull LinearLayout llBleSetting,
      @NonNull EntryView lockCloudServer, @NonNull EntryView lockFamilyLay,
      @NonNull EntryView lockGoHomeLay, @NonNull EntryView lockOpenAlert,
      @NonNull EntryView lockPasswordLay, @NonNull EntryView lockWhiteUser,
      @NonNull CommonNavBar navBar, @NonNull EntryView openLockVolume,
      @NonNull EntryView pryingNotify, @NonNull EntryView rlBindGateway,
      @NonNull EntryView rlDoorNotify, @NonNull IndicatorSeekBar thumbSeekBar,
      @NonNull EntryView tvBurglarProof, @NonNull TextView tvDeviceDelete,
      @NonNull EntryView tvLockRevers) {
    this.rootView = rootView;
    this.caetDeviceName = caetDeviceName;
    this.cameraSettingsCityLay = cameraSettingsCityLay;
    this.deviceRooms = deviceRooms;
    this.etOfflineHelp = etOfflineHelp;
    this.evDetectionNotify = evDetectionNotify;
    this.evDeviceSettingCall = evDeviceSettingCall;
    this.evDeviceSettingDetail = evDeviceSettingDetail;
    this.evDeviceSettingResetWifi = evDeviceSettingResetWifi;
    this.evDeviceSettingShare = evDeviceSettingShare;
    this.evDeviceSettingTimezone = evDeviceSettingTimezone;
    this.evDeviceSettingVoiceMsg = evDeviceSettingVoiceMsg;
    this.evLockSetting = evLockSetting;
    this.evLockVolume = evLockVolume;
    this.evMessageNotify = evMessageNotify;
    this.fingerUpdate = fingerUpdate;
    this.llBleSetting = llBleSetting;
    this.lockCloudServer = lockCloudServer;
    this.lockFamilyLay = lockFamilyLay;
    this.lockGoHomeLay = lockGoHomeLay;
    this.lockOpenAlert = lockOpenAlert;
    this.lockPasswordLay = lockPasswordLay;
    this.lockWhiteUser = lockWhiteUser;
    this.navBar = navBar;
    this.openLockVolume = openLockVolume;
    this.pryingNotify = pryingNotify;
    this.rlBindGateway = rlBindGateway;
    this.rlDoorNotify = rlDoorNotify;
    this.thumbSeekBar = thumbSeekBar;
    this.tvBurglarProof = tvBurglarProof;
    this.tvDeviceDelete = tvDeviceDelete;
    this.tvLockRevers = tvLockRevers;
  }

  /**
   * Returns the same view that was passed to bind, typed as LinearLayout so callers need no cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_* attributes have no parent LayoutParams to
   * resolve against, and the caller must attach the returned root itself, for instance through
   * setContentView.
   */
  @NonNull
  public static ActivityLockSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLockSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build LayoutParams from the parent
    // while still returning the inflated root rather than the parent, which is the view bind
    // needs.
    View root = inflater.inflate(R.layout.activity_lock_settings, parent, false);
    // attachToParent true requires a non-null parent; with null, this call throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // If the layout lacks a required id, bind throws, so inflate fails the same way after the view
    // is already attached.
    return bind(root);
  }

  /**
   * Accepts a root inflated anywhere, as long as it is a LinearLayout and its descendants carry
   * every required id.
   */
  @NonNull
  public static ActivityLockSettingsBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    // Each failed lookup jumps straight past the block to the error code below; id is assigned
    // before every lookup, so when the block is left it names exactly the view that was not found.
    missingId: {
      id = R.id.caet_device_name;
      // findChildViewById returns null rather than throwing when the id is absent; a view that
      // exists under this id but has a different type raises ClassCastException here instead of
      // the missing-view message.
      ClearAbleEditText caetDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (caetDeviceName == null) {
        break missingId;
      }

      id = R.id.camera_settings_city_lay;
      EntryView cameraSettingsCityLay = ViewBindings.findChildViewById(rootView, id);
      if (cameraSettingsCityLay == null) {
        break missingId;
      }

      id = R.id.device_rooms;
      EntryView deviceRooms = ViewBindings.findChildViewById(rootView, id);
      if (deviceRooms == null) {
        break missingId;
      }

      id = R.id.et_offline_help;
      EntryView etOfflineHelp = ViewBindings.findChildViewById(rootView, id);
      if (etOfflineHelp == null) {
        break missingId;
      }

      id = R.id.ev_detection_notify;
      EntryView evDetectionNotify = ViewBindings.findChildViewById(rootView, id);
      if (evDetectionNotify == null) {
        break missingId;
      }

      id = R.id.ev_device_setting_call;
      EntryView evDeviceSettingCall = ViewBindings.findChildViewById(rootView, id);
      if (evDeviceSettingCall == null) {
        break missingId;
      }

      id = R.id.ev_device_setting_detail;
      EntryView evDeviceSettingDetail = ViewBindings.findChildViewById(rootView, id);
      if (evDeviceSettingDetail == null) {
        break missingId;
      }

      id = R.id.ev_device_setting_reset_wifi;
      EntryView evDeviceSettingResetWifi = ViewBindings.findChildViewById(rootView, id);
      if (evDeviceSettingResetWifi == null) {
        break missingId;
      }

      id = R.id.ev_device_setting_share;
      EntryView evDeviceSettingShare = ViewBindings.findChildViewById(rootView, id);
      if (evDeviceSettingShare == null) {
        break missingId;
      }

      id = R.id.ev_device_setting_timezone;
      EntryView evDeviceSettingTimezone = ViewBindings.findChildViewById(rootView, id);
      if (evDeviceSettingTimezone == null) {
        break missingId;
      }

      id = R.id.ev_device_setting_voice_msg;
      EntryView evDeviceSettingVoiceMsg = ViewBindings.findChildViewById(rootView, id);
      if (evDeviceSettingVoiceMsg == null) {
        break missingId;
      }

      id = R.id.ev_lock_setting;
      EntryView evLockSetting = ViewBindings.findChildViewById(rootView, id);
      if (evLockSetting == null) {
        break missingId;
      }

      id = R.id.ev_lock_volume;
      EntryView evLockVolume = ViewBindings.findChildViewById(rootView, id);
      if (evLockVolume == null) {
        break missingId;
      }

      id = R.id.ev_message_notify;
      EntryView evMessageNotify = ViewBindings.findChildViewById(rootView, id);
      if (evMessageNotify == null) {
        break missingId;
      }

      id = R.id.finger_update;
      EntryView fingerUpdate = ViewBindings.findChildViewById(rootView, id);
      if (fingerUpdate == null) {
        break missingId;
      }

      // Containers and leaf views are found the same way; the search descends through the root's
      // children, so nesting depth in the layout does not matter.
      id = R.id.ll_ble_setting;
      LinearLayout llBleSetting = ViewBindings.findChildViewById(rootView, id);
      if (llBleSetting == null) {
        break missingId;
      }

      id = R.id.lock_cloud_server;
      EntryView lockCloudServer = ViewBindings.findChildViewById(rootView, id);
      if (lockCloudServer == null) {
        break missingId;
      }

      id = R.id.lock_family_lay;
      EntryView lockFamilyLay = ViewBindings.findChildViewById(rootView, id);
      if (lockFamilyLay == null) {
        break missingId;
      }

      id = R.id.lock_go_home_lay;
      EntryView lockGoHomeLay = ViewBindings.findChildViewById(rootView, id);
      if (lockGoHomeLay == null) {
        break missingId;
      }

      id = R.id.lock_open_alert;
      EntryView lockOpenAlert = ViewBindings.findChildViewById(rootView, id);
      if (lockOpenAlert == null) {
        break missingId;
      }

      id = R.id.lock_password_lay;
      EntryView lockPasswordLay = ViewBindings.findChildViewById(rootView, id);
      if (lockPasswordLay == null) {
        break missingId;
      }

      id = R.id.lock_white_user;
      EntryView lockWhiteUser = ViewBindings.findChildViewById(rootView, id);
      if (lockWhiteUser == null) {
        break missingId;
      }

      id = R.id.navBar;
      CommonNavBar navBar = ViewBindings.findChildViewById(rootView, id);
      if (navBar == null) {
        break missingId;
      }

      id = R.id.open_lock_volume;
      EntryView openLockVolume = ViewBindings.findChildViewById(rootView, id);
      if (openLockVolume == null) {
        break missingId;
      }

      id = R.id.prying_notify;
      EntryView pryingNotify = ViewBindings.findChildViewById(rootView, id);
      if (pryingNotify == null) {
        break missingId;
      }

      id = R.id.rl_bind_gateway;
      EntryView rlBindGateway = ViewBindings.findChildViewById(rootView, id);
      if (rlBindGateway == null) {
        break missingId;
      }

      id = R.id.rl_door_notify;
      EntryView rlDoorNotify = ViewBindings.findChildViewById(rootView, id);
      if (rlDoorNotify == null) {
        break missingId;
      }

      // Ids in this layout mix spelling styles (navBar, thumb_seekBar, snake_case elsewhere); each
      // R.id reference must match the layout's spelling exactly.
      id = R.id.thumb_seekBar;
      IndicatorSeekBar thumbSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (thumbSeekBar == null) {
        break missingId;
      }

      id = R.id.tv_burglar_proof;
      EntryView tvBurglarProof = ViewBindings.findChildViewById(rootView, id);
      if (tvBurglarProof == null) {
        break missingId;
      }

      id = R.id.tv_device_delete;
      TextView tvDeviceDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceDelete == null) {
        break missingId;
      }

      // Last check; reaching the return below means every preceding lookup found its view.
      id = R.id.tv_lock_revers;
      EntryView tvLockRevers = ViewBindings.findChildViewById(rootView, id);
      if (tvLockRevers == null) {
        break missingId;
      }

      // The root's type is checked only by this cast, so a root that is not a LinearLayout passes
      // every lookup above and only then throws ClassCastException.
      return new ActivityLockSettingsBinding((LinearLayout) rootView, caetDeviceName,
          cameraSettingsCityLay, deviceRooms, etOfflineHelp, evDetectionNotify, evDeviceSettingCall,
          evDeviceSettingDetail, evDeviceSettingResetWifi, evDeviceSettingShare,
          evDeviceSettingTimezone, evDeviceSettingVoiceMsg, evLockSetting, evLockVolume,
          evMessageNotify, fingerUpdate, llBleSetting, lockCloudServer, lockFamilyLay,
          lockGoHomeLay, lockOpenAlert, lockPasswordLay, lockWhiteUser, navBar, openLockVolume,
          pryingNotify, rlBindGateway, rlDoorNotify, thumbSeekBar, tvBurglarProof, tvDeviceDelete,
          tvLockRevers);
    }
    // Reached only through a break. Example: if every view through device_rooms is found but
    // et_offline_help is absent, id holds R.id.et_offline_help and getResourceName returns its
    // full name in package:id/et_offline_help form.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing keeps the @NonNull return contract; only the first missing id is reported, so a
    // layout lacking several ids shows them one failure at a time.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
