/*
 * Binds the activity_camera_setting layout by holding typed references to its LinearLayout root
 * and 40 child views: one ClearAbleEditText, one CommonNavBar, one TextView and EntryView rows for
 * the rest. Either inflate overload builds the view tree and passes it to bind. bind looks up each
 * child by id in a fixed order and calls the private constructor only when all of them are found.
 * If any lookup fails, bind throws instead of returning a partly filled object, so code holding an
 * instance can use every field without null checks.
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

public final class ActivityCameraSettingBinding implements ViewBinding {
  /**
   * Root of the bound tree. bind stores the view it was given here after casting it to
   * LinearLayout, and getRoot returns it unchanged.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The public fields are set once by the constructor and never reassigned. Each is the child
   * found under one id in bind, for example this one under caet_device_name.
   */
  @NonNull
  public final ClearAbleEditText caetDeviceName;

  @NonNull
  public final EntryView cameraSettingAlarmSound;

  @NonNull
  public final EntryView cameraSettingInfraredLight;

  @NonNull
  public final EntryView cameraSettingsNotifiLay;

  @NonNull
  public final EntryView cameraSettingsSittingLay;

  @NonNull
  public final EntryView deviceLightMan;

  @NonNull
  public final EntryView deviceRooms;

  @NonNull
  public final EntryView deviceSettingsScLay;

  @NonNull
  public final EntryView deviceStatusSync;

  @NonNull
  public final EntryView deviceTemperaDc;

  @NonNull
  public final EntryView etOfflineHelp;

  @NonNull
  public final EntryView evDeviceSetting4gFlow;

  @NonNull
  public final EntryView evDeviceSettingAutomaticMaintenance;

  @NonNull
  public final EntryView evDeviceSettingCall;

  @NonNull
  public final EntryView evDeviceSettingCardVideo;

  @NonNull
  public final EntryView evDeviceSettingCloudStorage;

  @NonNull
  public final EntryView evDeviceSettingDetail;

  @NonNull
  public final EntryView evDeviceSettingDetect;

  @NonNull
  public final EntryView evDeviceSettingLandline;

  @NonNull
  public final EntryView evDeviceSettingMore;

  @NonNull
  public final EntryView evDeviceSettingMoveTrack;

  @NonNull
  public final EntryView evDeviceSettingNightMode;

  @NonNull
  public final EntryView evDeviceSettingPowerMode;

  @NonNull
  public final EntryView evDeviceSettingPtz;

  @NonNull
  public final EntryView evDeviceSettingResetWifi;

  @NonNull
  public final EntryView evDeviceSettingScreenDirect;

  @NonNull
  public final EntryView evDeviceSettingShare;

  @NonNull
  public final EntryView evDeviceSettingSleep;

  @NonNull
  public final EntryView evDeviceSettingSoundLight;

  @NonNull
  public final EntryView evDeviceSettingTimeAlert;

  @NonNull
  public final EntryView evDeviceSettingTimezone;

  @NonNull
  public final EntryView evDeviceSettingVideoEncode;

  @NonNull
  public final EntryView evDeviceSettingVoiceMsg;

  @NonNull
  public final EntryView evDeviceSettingVolume;

  @NonNull
  public final EntryView evDeviceSettingWarmLight;

  @NonNull
  public final EntryView evDeviceSettingWorkMode;

  /**
   * Unlike the snake_case ids of the other views, this one is found under the id navBar.
   */
  @NonNull
  public final CommonNavBar navBar;

  @NonNull
  public final EntryView networkSpeedLay;

  @NonNull
  public final EntryView rlAlarmClock;

  /**
   * A plain TextView rather than an EntryView. It is the last view bind looks up, so its id is
   * reported only when every earlier view was found.
   */
  @NonNull
  public final TextView tvDeviceDelete;

  private ActivityCameraSettingBinding(@NonNull LinearLayout rootView,
      @NonNull ClearAbleEditText caetDeviceName, @NonNull EntryView cameraSettingAlarmSound,
      @NonNull EntryView cameraSettingInfraredLight, @NonNull EntryView cameraSettingsNotifiLay,
      @NonNull EntryView cameraSettingsSittingLay, @NonNull EntryView deviceLightMan,
      @NonNull EntryView deviceRooms, @NonNull EntryView deviceSettingsScLay,
      @NonNull EntryView deviceStatusSync, @NonNull EntryView deviceTemperaDc,
      @NonNull EntryView etOfflineHelp, @NonNull EntryView evDeviceSetting4gFlow,
      @NonNull EntryView evDeviceSettingAutomaticMaintenance, @NonNull EntryView evDeviceSettingCall,
      @NonNull EntryView evDeviceSettingCardVideo, @NonNull EntryView evDeviceSettingCloudStorage,
      @NonNull EntryView evDeviceSettingDetail, @NonNull EntryView evDeviceSettingDetect,
      @NonNull EntryView evDeviceSettingLandline, @NonNull EntryView evDeviceSettingMore,
      @NonNull EntryView evDeviceSettingMoveTrack, @NonNull EntryView evDeviceSettingNightMode,
      @NonNull EntryView evDeviceSettingPowerMode, @NonNull EntryView evDeviceSettingPtz,
      @NonNull EntryView evDeviceSettingResetWifi, @NonNull EntryView evDeviceSettingScreenDirect,
      @NonNull EntryView evDeviceSettingShare, @NonNull EntryView evDeviceSettingSleep,
      @NonNull EntryView evDeviceSettingSoundLight, @NonNull EntryView evDeviceSettingTimeAlert,
      @NonNull EntryView evDeviceSettingTimezone, @NonNull EntryView evDeviceSettingVideoEncode,
      @NonNull EntryView evDeviceSettingVoiceMsg, @NonNull EntryView evDeviceSettingVolume,
      @NonNull EntryView evDeviceSettingWarmLight, @NonNull EntryView evDeviceSettingWorkMode,
      @NonNull CommonNavBar navBar, @NonNull EntryView networkSpeedLay,
      @NonNull EntryView rlAlarmClock, @NonNull TextView tvDeviceDelete) {
    // Plain assignments with no checks; non-nullness comes from bind having rejected every null
    // before calling.
    this.rootView = rootView;
    this.caetDeviceName = caetDeviceName;
    this.cameraSettingAlarmSound = cameraSettingAlarmSound;
    this.cameraSettingInfraredLight = cameraSettingInfraredLight;
    this.cameraSettingsNotifiLay = cameraSettingsNotifiLay;
    this.cameraSettingsSittingLay = cameraSettingsSittingLay;
    this.deviceLightMan = deviceLightMan;
    this.deviceRooms = deviceRooms;
    this.deviceSettingsScLay = deviceSettingsScLay;
    this.deviceStatusSync = deviceStatusSync;
    this.deviceTemperaDc = deviceTemperaDc;
    this.etOfflineHelp = etOfflineHelp;
    this.evDeviceSetting4gFlow = evDeviceSetting4gFlow;
    this.evDeviceSettingAutomaticMaintenance = evDeviceSettingAutomaticMaintenance;
    this.evDeviceSettingCall = evDeviceSettingCall;
    this.evDeviceSettingCardVideo = evDeviceSettingCardVideo;
    this.evDeviceSettingCloudStorage = evDeviceSettingCloudStorage;
    this.evDeviceSettingDetail = evDeviceSettingDetail;
    this.evDeviceSettingDetect = evDeviceSettingDetect;
    this.evDeviceSettingLandline = evDeviceSettingLandline;
    this.evDeviceSettingMore = evDeviceSettingMore;
    this.evDeviceSettingMoveTrack = evDeviceSettingMoveTrack;
    this.evDeviceSettingNightMode = evDeviceSettingNightMode;
    this.evDeviceSettingPowerMode = evDeviceSettingPowerMode;
    this.evDeviceSettingPtz = evDeviceSettingPtz;
    this.evDeviceSettingResetWifi = evDeviceSettingResetWifi;
    this.evDeviceSettingScreenDirect = evDeviceSettingScreenDirect;
    this.evDeviceSettingShare = evDeviceSettingShare;
    this.evDeviceSettingSleep = evDeviceSettingSleep;
    this.evDeviceSettingSoundLight = evDeviceSettingSoundLight;
    this.evDeviceSettingTimeAlert = evDeviceSettingTimeAlert;
    this.evDeviceSettingTimezone = evDeviceSettingTimezone;
    this.evDeviceSettingVideoEncode = evDeviceSettingVideoEncode;
    this.evDeviceSettingVoiceMsg = evDeviceSettingVoiceMsg;
    this.evDeviceSettingVolume = evDeviceSettingVolume;
    this.evDeviceSettingWarmLight = evDeviceSettingWarmLight;
    this.evDeviceSettingWorkMode = evDeviceSettingWorkMode;
    this.navBar = navBar;
    this.networkSpeedLay = networkSpeedLay;
    this.rlAlarmClock = rlAlarmClock;
    this.tvDeviceDelete = tvDeviceDelete;
  }

  /**
   * Returns the LinearLayout that bind received, for callers to pass to setContentView or add to a
   * container; no lookup happens here.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for inflating with no parent and no attachment. With a null parent the inflater does
   * not turn the root's layout_ attributes into LayoutParams.
   */
  @NonNull
  public static ActivityCameraSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true needs a non-null parent, because the root is then added with
   * parent.addView and a null parent would throw NullPointerException there.
   */
  @NonNull
  public static ActivityCameraSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build LayoutParams for the root. Attachment is
    // always false here, so the returned view is the layout's own root rather than the parent, and
    // attaching is done by hand below.
    View root = inflater.inflate(R.layout.activity_camera_setting, parent, false);
    if (attachToParent) {
      // The root is attached before bind runs, so if bind then throws for a missing view the root
      // stays added to the parent.
      parent.addView(root);
    }
    // Both inflate paths end in the same lookups as a tree inflated elsewhere, so they share
    // bind's failure behavior.
    return bind(root);
  }

  /**
   * Accepts a tree that is already inflated from this layout. The view given must be the
   * LinearLayout root itself, because it is cast to that type when the binding is built.
   */
  @NonNull
  public static ActivityCameraSettingBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    // A labeled block, not a loop: any break skips the return at the end of the block and falls
    // through to the error path, with id still holding the id of the failed lookup.
    missingId: {
      // Lookups run in the order below, so when several views are missing only the first one in
      // this order is named in the exception.
      id = R.id.caet_device_name;
      // findChildViewById searches below rootView and returns null when no view has the id. Its
      // result is cast to the declared type, so a view of another class under this id throws
      // ClassCastException here instead of reaching the null check.
      ClearAbleEditText caetDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (caetDeviceName == null) {
        break missingId;
      }

      id = R.id.camera_setting_alarm_sound;
      EntryView cameraSettingAlarmSound = ViewBindings.findChildViewById(rootView, id);
      if (cameraSettingAlarmSound == null) {
        break missingId;
      }

      id = R.id.camera_setting_infrared_light;
      EntryView cameraSettingInfraredLight = ViewBindings.findChildViewById(rootView, id);
      if (cameraSettingInfraredLight == null) {
        break missingId;
      }

      id = R.id.camera_settings_notifi_lay;
      EntryView cameraSettingsNotifiLay = ViewBindings.findChildViewById(rootView, id);
      if (cameraSettingsNotifiLay == null) {
        break missingId;
      }

      // This id is spelled with a capital S, so any reference to it must use exactly that case;
      // the field uses its own camelCase name.
      id = R.id.camera_settings_Sitting_lay;
      EntryView cameraSettingsSittingLay = ViewBindings.findChildViewById(rootView, id);
      if (cameraSettingsSittingLay == null) {
        break missingId;
      }

      id = R.id.device_light_man;
      EntryView deviceLightMan = ViewBindings.findChildViewById(rootView, id);
      if (deviceLightMan == null) {
        break missingId;
      }

      id = R.id.device_rooms;
      EntryView deviceRooms = ViewBindings.findChildViewById(rootView, id);
      if (deviceRooms == null) {
        break missingId;
      }

      id = R.id.device_settings_sc_lay;
      EntryView deviceSettingsScLay = ViewBindings.findChildViewById(rootView, id);
      if (deviceSettingsScLay == null) {
        break missingId;
      }

      id = R.id.device_status_sync;
      EntryView deviceStatusSync = ViewBindings.findChildViewById(rootView, id);
      if (deviceStatusSync == null) {
        break missingId;
      }

      id = R.id.device_tempera_dc;
      EntryView deviceTemperaDc = ViewBindings.findChildViewById(rootView, id);
      if (deviceTemperaDc == null) {
        break missingId;
      }

      id = R.id.et_offline_help;
      EntryView etOfflineHelp = ViewBindings.findChildViewById(rootView, id);
      if (etOfflineHelp == null) {
        break missingId;
      }

      id = R.id.ev_device_setting_4g_flow;
      EntryView evDeviceSetting4gFlow = ViewBindings.findChildViewById(rootView, id);
      if (evDeviceSetting4gFlow == null) {
        break missingId;
      }

      id = R.id.ev_device_setting_automatic_maintenance;
      EntryView evDeviceSettingAutomaticMaintenance = ViewBindings.findChildViewById(rootView, id);
      if (evDeviceSettingAutomaticMaintenance == null) {
        break missingId;
      }

      id = R.id.ev_device_setting_call;
      EntryView evDeviceSettingCall = ViewBindings.findChildViewById(rootView, id);
      if (evDeviceSettingCall == null) {
        break missingId;
      }

      id = R.id.ev_device_setting_card_video;
      EntryView evDeviceSettingCardVideo = ViewBindings.findChildViewById(rootView, id);
      if (evDeviceSettingCardVideo == null) {
        break missingId;
      }

      id = R.id.ev_device_setting_cloud_storage;
      EntryView evDeviceSettingCloudStorage = ViewBindings.findChildViewById(rootView, id);
      if (evDeviceSettingCloudStorage == null) {
        break missingId;
      }

      id = R.id.ev_device_setting_detail;
      EntryView evDeviceSettingDetail = ViewBindings.findChildViewById(rootView, id);
      if (evDeviceSettingDetail == null) {
        break missingId;
      }

      id = R.id.ev_device_setting_detect;
      EntryView evDeviceSettingDetect = ViewBindings.findChildViewById(rootView, id);
      if (evDeviceSettingDetect == null) {
        break missingId;
      }

      id = R.id.ev_device_setting_landline;
      EntryView evDeviceSettingLandline = ViewBindings.findChildViewById(rootView, id);
      if (evDeviceSettingLandline == null) {
        break missingId;
      }

      id = R.id.ev_device_setting_more;
      EntryView evDeviceSettingMore = ViewBindings.findChildViewById(rootView, id);
      if (evDeviceSettingMore == null) {
        break missingId;
      }

      id = R.id.ev_device_setting_move_track;
      EntryView evDeviceSettingMoveTrack = ViewBindings.findChildViewById(rootView, id);
      if (evDeviceSettingMoveTrack == null) {
        break missingId;
      }

      id = R.id.ev_device_setting_night_mode;
      EntryView evDeviceSettingNightMode = ViewBindings.findChildViewById(rootView, id);
      if (evDeviceSettingNightMode == null) {
        break missingId;
      }

      id = R.id.ev_device_setting_power_mode;
      EntryView evDeviceSettingPowerMode = ViewBindings.findChildViewById(rootView, id);
      if (evDeviceSettingPowerMode == null) {
        break missingId;
      }

      id = R.id.ev_device_setting_ptz;
      EntryView evDeviceSettingPtz = ViewBindings.findChildViewById(rootView, id);
      if (evDeviceSettingPtz == null) {
        break missingId;
      }

      id = R.id.ev_device_setting_reset_wifi;
      EntryView evDeviceSettingResetWifi = ViewBindings.findChildViewById(rootView, id);
      if (evDeviceSettingResetWifi == null) {
        break missingId;
      }

      id = R.id.ev_device_setting_screen_direct;
      EntryView evDeviceSettingScreenDirect = ViewBindings.findChildViewById(rootView, id);
      if (evDeviceSettingScreenDirect == null) {
        break missingId;
      }

      id = R.id.ev_device_setting_share;
      EntryView evDeviceSettingShare = ViewBindings.findChildViewById(rootView, id);
      if (evDeviceSettingShare == null) {
        break missingId;
      }

      id = R.id.ev_device_setting_sleep;
      EntryView evDeviceSettingSleep = ViewBindings.findChildViewById(rootView, id);
      if (evDeviceSettingSleep == null) {
        break missingId;
      }

      id = R.id.ev_device_setting_sound_light;
      EntryView evDeviceSettingSoundLight = ViewBindings.findChildViewById(rootView, id);
      if (evDeviceSettingSoundLight == null) {
        break missingId;
      }

      id = R.id.ev_device_setting_time_alert;
      EntryView evDeviceSettingTimeAlert = ViewBindings.findChildViewById(rootView, id);
      if (evDeviceSettingTimeAlert == null) {
        break missingId;
      }

      id = R.id.ev_device_setting_timezone;
      EntryView evDeviceSettingTimezone = ViewBindings.findChildViewById(rootView, id);
      if (evDeviceSettingTimezone == null) {
        break missingId;
      }

      id = R.id.ev_device_setting_video_encode;
      EntryView evDeviceSettingVideoEncode = ViewBindings.findChildViewById(rootView, id);
      if (evDeviceSettingVideoEncode == null) {
        break missingId;
      }

      id = R.id.ev_device_setting_voice_msg;
      EntryView evDeviceSettingVoiceMsg = ViewBindings.findChildViewById(rootView, id);
      if (evDeviceSettingVoiceMsg == null) {
        break missingId;
      }

      id = R.id.ev_device_setting_volume;
      EntryView evDeviceSettingVolume = ViewBindings.findChildViewById(rootView, id);
      if (evDeviceSettingVolume == null) {
        break missingId;
      }

      id = R.id.ev_device_setting_warm_light;
      EntryView evDeviceSettingWarmLight = ViewBindings.findChildViewById(rootView, id);
      if (evDeviceSettingWarmLight == null) {
        break missingId;
      }

      id = R.id.ev_device_setting_work_mode;
      EntryView evDeviceSettingWorkMode = ViewBindings.findChildViewById(rootView, id);
      if (evDeviceSettingWorkMode == null) {
        break missingId;
      }

      id = R.id.navBar;
      CommonNavBar navBar = ViewBindings.findChildViewById(rootView, id);
      if (navBar == null) {
        break missingId;
      }

      id = R.id.network_speed_lay;
      EntryView networkSpeedLay = ViewBindings.findChildViewById(rootView, id);
      if (networkSpeedLay == null) {
        break missingId;
      }

      id = R.id.rl_alarm_clock;
      EntryView rlAlarmClock = ViewBindings.findChildViewById(rootView, id);
      if (rlAlarmClock == null) {
        break missingId;
      }

      id = R.id.tv_device_delete;
      TextView tvDeviceDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceDelete == null) {
        break missingId;
      }

      // Reached only when all lookups succeeded. The cast throws ClassCastException if rootView is
      // not a LinearLayout, so a tree with another root type fails here even with every child
      // present.
      return new ActivityCameraSettingBinding((LinearLayout) rootView, caetDeviceName,
          cameraSettingAlarmSound, cameraSettingInfraredLight, cameraSettingsNotifiLay,
          cameraSettingsSittingLay, deviceLightMan, deviceRooms, deviceSettingsScLay,
          deviceStatusSync, deviceTemperaDc, etOfflineHelp, evDeviceSetting4gFlow,
          evDeviceSettingAutomaticMaintenance, evDeviceSettingCall, evDeviceSettingCardVideo,
          evDeviceSettingCloudStorage, evDeviceSettingDetail, evDeviceSettingDetect,
          evDeviceSettingLandline, evDeviceSettingMore, evDeviceSettingMoveTrack,
          evDeviceSettingNightMode, evDeviceSettingPowerMode, evDeviceSettingPtz,
          evDeviceSettingResetWifi, evDeviceSettingScreenDirect, evDeviceSettingShare,
          evDeviceSettingSleep, evDeviceSettingSoundLight, evDeviceSettingTimeAlert,
          evDeviceSettingTimezone, evDeviceSettingVideoEncode, evDeviceSettingVoiceMsg,
          evDeviceSettingVolume, evDeviceSettingWarmLight, evDeviceSettingWorkMode, navBar,
          networkSpeedLay, rlAlarmClock, tvDeviceDelete);
    }
    // getResourceName turns the numeric id into its full name of the form package:type/entry. For
    // example, if device_rooms is the first missing view, the message ends with the package
    // followed by :id/device_rooms. The local String may reuse the block label's name because Java
    // keeps labels and variables apart.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces as a NullPointerException carrying the resource name; no partly built
    // binding is returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
