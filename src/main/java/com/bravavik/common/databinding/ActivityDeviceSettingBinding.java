/*
 * Binds the device settings layout to typed fields. inflate builds the view tree and passes its
 * root to bind. bind looks up each required child by id and calls the private constructor only
 * once every lookup has succeeded, so each public field of a returned binding is non-null. A tree
 * that lacks any listed id makes bind throw, naming the first absent view, and no partial binding
 * is returned.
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

public final class ActivityDeviceSettingBinding implements ViewBinding {
  /**
   * This is the exact view handed to bind. bind casts it to LinearLayout, so a layout whose root
   * is another class fails there with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The field shares its name with its type. Java chooses by context, so the local declaration
   * CommonNavBar CommonNavBar in bind compiles. Inside this class, a qualified use such as
   * CommonNavBar.something resolves to the field, not the class, because a variable name hides a
   * type name of the same spelling.
   */
  @NonNull
  public final CommonNavBar CommonNavBar;

  @NonNull
  public final ClearAbleEditText caetDeviceName;

  @NonNull
  public final EntryView cameraOpenSettingLay;

  @NonNull
  public final EntryView cameraSettingsWifiLay;

  @NonNull
  public final EntryView deviceChildAdmin;

  @NonNull
  public final EntryView deviceEditSin;

  @NonNull
  public final EntryView deviceRooms;

  @NonNull
  public final EntryView deviceStatusSync;

  @NonNull
  public final EntryView deviceVibrate;

  @NonNull
  public final EntryView etDoorCurtainDir;

  @NonNull
  public final EntryView etDoorCurtainStyle;

  @NonNull
  public final EntryView etErrorRecord;

  @NonNull
  public final EntryView etLightGroupManage;

  @NonNull
  public final EntryView etOfflineHelp;

  @NonNull
  public final EntryView etTiming;

  @NonNull
  public final EntryView evDeviceSettingDetail;

  @NonNull
  public final EntryView evDeviceSettingShare;

  @NonNull
  public final EntryView evIntelligentLinkage;

  @NonNull
  public final EntryView evKeystrokeSetting;

  @NonNull
  public final EntryView evRadarAlarmSetting;

  @NonNull
  public final EntryView evRadarEnvSetting;

  @NonNull
  public final EntryView evRadarIndicatorLight;

  @NonNull
  public final EntryView evRadarMessageRemind;

  @NonNull
  public final EntryView evRadarSensitivitySetting;

  @NonNull
  public final TextView tvDeviceDelete;

  /**
   * The constructor is private, so instances come only from bind after every argument has been
   * found. It only stores references and does no lookups of its own.
   */
  private ActivityDeviceSettingBinding(@NonNull LinearLayout rootView,
      @NonNull CommonNavBar CommonNavBar, @NonNull ClearAbleEditText caetDeviceName,
      @NonNull EntryView cameraOpenSettingLay, @NonNull EntryView cameraSettingsWifiLay,
      @NonNull EntryView deviceChildAdmin, @NonNull EntryView deviceEditSin,
      @NonNull EntryView deviceRooms, @NonNull EntryView deviceStatusSync,
      @NonNull EntryView deviceVibrate, @NonNull EntryView etDoorCurtainDir,
      @NonNull EntryView etDoorCurtainStyle, @NonNull EntryView etErrorRecord,
      @NonNull EntryView etLightGroupManage, @NonNull EntryView etOfflineHelp,
      @NonNull EntryView etTiming, @NonNull EntryView evDeviceSettingDetail,
      @NonNull EntryView evDeviceSettingShare, @NonNull EntryView evIntelligentLinkage,
      @NonNull EntryView evKeystrokeSetting, @NonNull EntryView evRadarAlarmSetting,
      @NonNull EntryView evRadarEnvSetting, @NonNull EntryView evRadarIndicatorLight,
      @NonNull EntryView evRadarMessageRemind, @NonNull EntryView evRadarSensitivitySetting,
      @NonNull TextView tvDeviceDelete) {
    this.rootView = rootView;
    this.CommonNavBar = CommonNavBar;
    this.caetDeviceName = caetDeviceName;
    this.cameraOpenSettingLay = cameraOpenSettingLay;
    this.cameraSettingsWifiLay = cameraSettingsWifiLay;
    this.deviceChildAdmin = deviceChildAdmin;
    this.deviceEditSin = deviceEditSin;
    this.deviceRooms = deviceRooms;
    this.deviceStatusSync = deviceStatusSync;
    this.deviceVibrate = deviceVibrate;
    this.etDoorCurtainDir = etDoorCurtainDir;
    this.etDoorCurtainStyle = etDoorCurtainStyle;
    this.etErrorRecord = etErrorRecord;
    this.etLightGroupManage = etLightGroupManage;
    this.etOfflineHelp = etOfflineHelp;
    this.etTiming = etTiming;
    this.evDeviceSettingDetail = evDeviceSettingDetail;
    this.evDeviceSettingShare = evDeviceSettingShare;
    this.evIntelligentLinkage = evIntelligentLinkage;
    this.evKeystrokeSetting = evKeystrokeSetting;
    this.evRadarAlarmSetting = evRadarAlarmSetting;
    this.evRadarEnvSetting = evRadarEnvSetting;
    this.evRadarIndicatorLight = evRadarIndicatorLight;
    this.evRadarMessageRemind = evRadarMessageRemind;
    this.evRadarSensitivitySetting = evRadarSensitivitySetting;
    this.tvDeviceDelete = tvDeviceDelete;
  }

  /**
   * Narrows the View return type of ViewBinding.getRoot to LinearLayout. It returns the same
   * object bind received, not a copy.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent. LayoutInflater then has nothing to build layout params from, so the root's
   * layout_ width and height attributes in the XML are not applied.
   */
  @NonNull
  public static ActivityDeviceSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeviceSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached. parent is passed only so the root's layout params are generated
    // from it. Attaching here would make inflate return parent instead of the layout root, and
    // bind needs the layout root.
    View root = inflater.inflate(R.layout.activity_device_setting, parent, false);
    // When attachToParent is true, parent must not be null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // If bind throws and attachToParent was true, root has already been added to parent.
    return bind(root);
  }

  /**
   * Accepts any tree already inflated from this layout. rootView itself must be a LinearLayout,
   * and all 25 child ids must be found beneath it, or an exception is thrown.
   */
  @NonNull
  public static ActivityDeviceSettingBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // The return statement sits inside the block, so the code after the block runs only when a
    // lookup has failed.
    missingId: {
      id = R.id.CommonNavBar;
      // findChildViewById searches rootView's descendants and returns null when no view has the
      // id. The cast to the declared type happens at this assignment, so a view of the wrong class
      // with this id throws ClassCastException instead of the missing-view error.
      CommonNavBar CommonNavBar = ViewBindings.findChildViewById(rootView, id);
      if (CommonNavBar == null) {
        break missingId;
      }

      // Example: CommonNavBar is found but caet_device_name is absent. id now holds
      // R.id.caet_device_name, the break fires, the later 23 ids are never looked up, and the
      // message names caet_device_name.
      id = R.id.caet_device_name;
      ClearAbleEditText caetDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (caetDeviceName == null) {
        break missingId;
      }

      id = R.id.camera_open_setting_lay;
      // The 22 EntryView lookups that follow share one type. Their order only decides which id is
      // reported first when several are missing.
      EntryView cameraOpenSettingLay = ViewBindings.findChildViewById(rootView, id);
      if (cameraOpenSettingLay == null) {
        break missingId;
      }

      id = R.id.camera_settings_wifi_lay;
      EntryView cameraSettingsWifiLay = ViewBindings.findChildViewById(rootView, id);
      if (cameraSettingsWifiLay == null) {
        break missingId;
      }

      id = R.id.device_child_admin;
      EntryView deviceChildAdmin = ViewBindings.findChildViewById(rootView, id);
      if (deviceChildAdmin == null) {
        break missingId;
      }

      id = R.id.device_edit_sin;
      EntryView deviceEditSin = ViewBindings.findChildViewById(rootView, id);
      if (deviceEditSin == null) {
        break missingId;
      }

      id = R.id.device_rooms;
      EntryView deviceRooms = ViewBindings.findChildViewById(rootView, id);
      if (deviceRooms == null) {
        break missingId;
      }

      id = R.id.device_status_sync;
      EntryView deviceStatusSync = ViewBindings.findChildViewById(rootView, id);
      if (deviceStatusSync == null) {
        break missingId;
      }

      id = R.id.device_vibrate;
      EntryView deviceVibrate = ViewBindings.findChildViewById(rootView, id);
      if (deviceVibrate == null) {
        break missingId;
      }

      id = R.id.et_door_curtain_dir;
      EntryView etDoorCurtainDir = ViewBindings.findChildViewById(rootView, id);
      if (etDoorCurtainDir == null) {
        break missingId;
      }

      id = R.id.et_door_curtain_style;
      EntryView etDoorCurtainStyle = ViewBindings.findChildViewById(rootView, id);
      if (etDoorCurtainStyle == null) {
        break missingId;
      }

      id = R.id.et_error_record;
      EntryView etErrorRecord = ViewBindings.findChildViewById(rootView, id);
      if (etErrorRecord == null) {
        break missingId;
      }

      id = R.id.et_light_group_manage;
      EntryView etLightGroupManage = ViewBindings.findChildViewById(rootView, id);
      if (etLightGroupManage == null) {
        break missingId;
      }

      id = R.id.et_offline_help;
      EntryView etOfflineHelp = ViewBindings.findChildViewById(rootView, id);
      if (etOfflineHelp == null) {
        break missingId;
      }

      id = R.id.et_timing;
      EntryView etTiming = ViewBindings.findChildViewById(rootView, id);
      if (etTiming == null) {
        break missingId;
      }

      id = R.id.ev_device_setting_detail;
      EntryView evDeviceSettingDetail = ViewBindings.findChildViewById(rootView, id);
      if (evDeviceSettingDetail == null) {
        break missingId;
      }

      id = R.id.ev_device_setting_share;
      EntryView evDeviceSettingShare = ViewBindings.findChildViewById(rootView, id);
      if (evDeviceSettingShare == null) {
        break missingId;
      }

      id = R.id.ev_intelligent_linkage;
      EntryView evIntelligentLinkage = ViewBindings.findChildViewById(rootView, id);
      if (evIntelligentLinkage == null) {
        break missingId;
      }

      id = R.id.ev_keystroke_setting;
      EntryView evKeystrokeSetting = ViewBindings.findChildViewById(rootView, id);
      if (evKeystrokeSetting == null) {
        break missingId;
      }

      id = R.id.ev_radar_alarm_setting;
      EntryView evRadarAlarmSetting = ViewBindings.findChildViewById(rootView, id);
      if (evRadarAlarmSetting == null) {
        break missingId;
      }

      id = R.id.ev_radar_env_setting;
      EntryView evRadarEnvSetting = ViewBindings.findChildViewById(rootView, id);
      if (evRadarEnvSetting == null) {
        break missingId;
      }

      id = R.id.ev_radar_indicator_light;
      EntryView evRadarIndicatorLight = ViewBindings.findChildViewById(rootView, id);
      if (evRadarIndicatorLight == null) {
        break missingId;
      }

      id = R.id.ev_radar_message_remind;
      EntryView evRadarMessageRemind = ViewBindings.findChildViewById(rootView, id);
      if (evRadarMessageRemind == null) {
        break missingId;
      }

      id = R.id.ev_radar_sensitivity_setting;
      EntryView evRadarSensitivitySetting = ViewBindings.findChildViewById(rootView, id);
      if (evRadarSensitivitySetting == null) {
        break missingId;
      }

      // This is the last of the 25 checks. A null here still breaks with id set to
      // R.id.tv_device_delete, like every earlier check.
      id = R.id.tv_device_delete;
      TextView tvDeviceDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceDelete == null) {
        break missingId;
      }

      // Reached only when all 25 lookups found a view. Many parameters share the EntryView type,
      // so swapping two arguments would still compile and wire fields to the wrong views. Keep
      // this order identical to the constructor's parameters.
      return new ActivityDeviceSettingBinding((LinearLayout) rootView, CommonNavBar, caetDeviceName,
          cameraOpenSettingLay, cameraSettingsWifiLay, deviceChildAdmin, deviceEditSin, deviceRooms,
          deviceStatusSync, deviceVibrate, etDoorCurtainDir, etDoorCurtainStyle, etErrorRecord,
          etLightGroupManage, etOfflineHelp, etTiming, evDeviceSettingDetail, evDeviceSettingShare,
          evIntelligentLinkage, evKeystrokeSetting, evRadarAlarmSetting, evRadarEnvSetting,
          evRadarIndicatorLight, evRadarMessageRemind, evRadarSensitivitySetting, tvDeviceDelete);
    }
    // getResourceName turns the int id into text in the package:type/entry form, such as one
    // ending in id/tv_device_delete. It throws Resources.NotFoundException for an id that
    // rootView's resources do not hold.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here, instead of returning null, keeps the NonNull promise on bind's return value
    // for every caller.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
