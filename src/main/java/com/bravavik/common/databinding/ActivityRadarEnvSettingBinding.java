/*
 * Binds the radar environment settings layout, which holds a nav bar and three entry rows, to
 * typed final fields. The inflate overloads inflate R.layout.activity_radar_env_setting and pass
 * the result to bind. bind fetches the views in the order nav bar, bed, door, sense area; it
 * builds the binding only if each one is found and otherwise throws, naming the first absent ID.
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

public final class ActivityRadarEnvSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CommonNavBar CommonNavBar;

  @NonNull
  public final EntryView evRadarEnvBedSetting;

  @NonNull
  public final EntryView evRadarEnvDoorSetting;

  @NonNull
  public final EntryView evRadarEnvSenseArea;

  private ActivityRadarEnvSettingBinding(@NonNull LinearLayout rootView,
      @NonNull CommonNavBar CommonNavBar, @NonNull EntryView evRadarEnvBedSetting,
      @NonNull EntryView evRadarEnvDoorSetting, @NonNull EntryView evRadarEnvSenseArea) {
    this.rootView = rootView;
    this.CommonNavBar = CommonNavBar;
    this.evRadarEnvBedSetting = evRadarEnvBedSetting;
    this.evRadarEnvDoorSetting = evRadarEnvDoorSetting;
    this.evRadarEnvSenseArea = evRadarEnvSenseArea;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRadarEnvSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces an unattached root, which suits code that later calls setContentView with getRoot.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRadarEnvSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while inflating with false lets inflation use it for layout parameters;
    // attaching happens only through the addView call that follows.
    View root = inflater.inflate(R.layout.activity_radar_env_setting, parent, false);
    if (attachToParent) {
      // A null parent here throws NullPointerException, so attachToParent true requires a real
      // parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRadarEnvSettingBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out to the error below.
    int id;
    missingId: {
      // Setting id before each lookup is what lets the exception after the block report the exact
      // view; if the assignments were reordered, the message could name the wrong ID.
      id = R.id.CommonNavBar;
      CommonNavBar CommonNavBar = ViewBindings.findChildViewById(rootView, id);
      if (CommonNavBar == null) {
        break missingId;
      }

      id = R.id.ev_radar_env_bed_setting;
      EntryView evRadarEnvBedSetting = ViewBindings.findChildViewById(rootView, id);
      if (evRadarEnvBedSetting == null) {
        break missingId;
      }

      id = R.id.ev_radar_env_door_setting;
      EntryView evRadarEnvDoorSetting = ViewBindings.findChildViewById(rootView, id);
      if (evRadarEnvDoorSetting == null) {
        break missingId;
      }

      id = R.id.ev_radar_env_sense_area;
      EntryView evRadarEnvSenseArea = ViewBindings.findChildViewById(rootView, id);
      if (evRadarEnvSenseArea == null) {
        break missingId;
      }

      // The cast to LinearLayout runs only after all three entry rows are found; any other root
      // type throws ClassCastException at this point.
      return new ActivityRadarEnvSettingBinding((LinearLayout) rootView, CommonNavBar,
          evRadarEnvBedSetting, evRadarEnvDoorSetting, evRadarEnvSenseArea);
    }
    // If only ev_radar_env_door_setting is absent, the bed check passes, the door check breaks
    // out, and the message names ev_radar_env_door_setting.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
