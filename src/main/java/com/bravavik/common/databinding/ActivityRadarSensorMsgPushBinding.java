/*
 * Binds the activity_radar_sensor_msg_push layout to typed final fields, so callers reach its nine
 * child views without their own ID lookups. Both inflate overloads inflate that layout and then
 * call bind. bind looks up each required child in a fixed order and only then builds the object
 * through the private constructor. If any child is missing, bind throws a NullPointerException
 * naming that resource. So an instance exists only when every field could be filled, and its root
 * is a LinearLayout.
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

/**
 * Holds the root plus nine children. Every field is final and set once, in the constructor.
 */
public final class ActivityRadarSensorMsgPushBinding implements ViewBinding {
  /**
   * Exposed only through getRoot. It is the same view bind received, cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The field shares its name with its type. bind finds it by R.id.CommonNavBar.
   */
  @NonNull
  public final CommonNavBar CommonNavBar;

  @NonNull
  public final EntryView evRadarMessageSendSwitch;

  @NonNull
  public final EntryView evSettingsBody;

  @NonNull
  public final EntryView evSettingsClear;

  @NonNull
  public final EntryView evSettingsDeepSleep;

  @NonNull
  public final EntryView evSettingsLeaveBed;

  @NonNull
  public final EntryView evSettingsLightSleep;

  @NonNull
  public final EntryView evSettingsNobody;

  /**
   * The only child field typed LinearLayout. bind finds it by R.id.ll_radar_message_send_settings.
   */
  @NonNull
  public final LinearLayout llRadarMessageSendSettings;

  /**
   * Only bind calls this, and only after every lookup returned non-null, so no field of a built
   * instance is null.
   */
  private ActivityRadarSensorMsgPushBinding(@NonNull LinearLayout rootView,
      @NonNull CommonNavBar CommonNavBar, @NonNull EntryView evRadarMessageSendSwitch,
      @NonNull EntryView evSettingsBody, @NonNull EntryView evSettingsClear,
      @NonNull EntryView evSettingsDeepSleep, @NonNull EntryView evSettingsLeaveBed,
      @NonNull EntryView evSettingsLightSleep, @NonNull EntryView evSettingsNobody,
      @NonNull LinearLayout llRadarMessageSendSettings) {
    this.rootView = rootView;
    this.CommonNavBar = CommonNavBar;
    this.evRadarMessageSendSwitch = evRadarMessageSendSwitch;
    this.evSettingsBody = evSettingsBody;
    this.evSettingsClear = evSettingsClear;
    this.evSettingsDeepSleep = evSettingsDeepSleep;
    this.evSettingsLeaveBed = evSettingsLeaveBed;
    this.evSettingsLightSleep = evSettingsLightSleep;
    this.evSettingsNobody = evSettingsNobody;
    this.llRadarMessageSendSettings = llRadarMessageSendSettings;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent and false, so the root gets no layout params from a parent and is attached
   * nowhere.
   */
  @NonNull
  public static ActivityRadarSensorMsgPushBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRadarSensorMsgPushBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here so LayoutInflater returns the inflated root rather than parent.
    // The parent is still passed so the root's layout params are generated from it.
    View root = inflater.inflate(R.layout.activity_radar_sensor_msg_push, parent, false);
    // Attaching happens separately, after inflation. A true flag needs a non-null parent to add
    // the root to.
    if (attachToParent) {
      parent.addView(root);
    }
    // May throw if the inflated layout lacks any required ID.
    return bind(root);
  }

  /**
   * Accepts any view tree, not only one from inflate. Lookups go in field order, so when several
   * IDs are absent the earliest one in that order is reported.
   */
  @NonNull
  public static ActivityRadarSensorMsgPushBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then holds that view's ID.
    int id;
    // Each failed check breaks out of this labeled block to the shared throw below. Reaching the
    // return means all nine lookups succeeded.
    missingId: {
      id = R.id.CommonNavBar;
      CommonNavBar CommonNavBar = ViewBindings.findChildViewById(rootView, id);
      if (CommonNavBar == null) {
        break missingId;
      }

      id = R.id.ev_radar_message_send_switch;
      EntryView evRadarMessageSendSwitch = ViewBindings.findChildViewById(rootView, id);
      if (evRadarMessageSendSwitch == null) {
        break missingId;
      }

      id = R.id.ev_settings_body;
      EntryView evSettingsBody = ViewBindings.findChildViewById(rootView, id);
      if (evSettingsBody == null) {
        break missingId;
      }

      id = R.id.ev_settings_clear;
      EntryView evSettingsClear = ViewBindings.findChildViewById(rootView, id);
      if (evSettingsClear == null) {
        break missingId;
      }

      id = R.id.ev_settings_deep_sleep;
      EntryView evSettingsDeepSleep = ViewBindings.findChildViewById(rootView, id);
      if (evSettingsDeepSleep == null) {
        break missingId;
      }

      id = R.id.ev_settings_leave_bed;
      EntryView evSettingsLeaveBed = ViewBindings.findChildViewById(rootView, id);
      if (evSettingsLeaveBed == null) {
        break missingId;
      }

      id = R.id.ev_settings_light_sleep;
      EntryView evSettingsLightSleep = ViewBindings.findChildViewById(rootView, id);
      if (evSettingsLightSleep == null) {
        break missingId;
      }

      id = R.id.ev_settings_nobody;
      EntryView evSettingsNobody = ViewBindings.findChildViewById(rootView, id);
      if (evSettingsNobody == null) {
        break missingId;
      }

      id = R.id.ll_radar_message_send_settings;
      LinearLayout llRadarMessageSendSettings = ViewBindings.findChildViewById(rootView, id);
      if (llRadarMessageSendSettings == null) {
        break missingId;
      }

      // The root cast happens only after all lookups. A non-LinearLayout root therefore throws
      // ClassCastException rather than the missing-view error.
      return new ActivityRadarSensorMsgPushBinding((LinearLayout) rootView, CommonNavBar,
          evRadarMessageSendSwitch, evSettingsBody, evSettingsClear, evSettingsDeepSleep,
          evSettingsLeaveBed, evSettingsLightSleep, evSettingsNobody, llRadarMessageSendSettings);
    }
    // Resources.getResourceName turns the int ID into a package:type/entry string. For example, a
    // missing nav bar gives a name ending in id/CommonNavBar.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never hold a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
