/*
 * Binds the radar alarm scene layout, which holds a nav bar and three entry rows, to typed fields.
 * The inflate overloads inflate R.layout.activity_radar_alarm_scene and delegate to bind. bind
 * resolves the four views in sequence and either builds the binding or throws for the first ID
 * that is absent, so every field of a returned instance is non-null.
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

public final class ActivityRadarAlarmSceneBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CommonNavBar CommonNavBar;

  @NonNull
  public final EntryView evRadarDelayTime;

  @NonNull
  public final EntryView evRadarSitAlarm;

  @NonNull
  public final EntryView evRadarStopAlarm;

  private ActivityRadarAlarmSceneBinding(@NonNull LinearLayout rootView,
      @NonNull CommonNavBar CommonNavBar, @NonNull EntryView evRadarDelayTime,
      @NonNull EntryView evRadarSitAlarm, @NonNull EntryView evRadarStopAlarm) {
    this.rootView = rootView;
    this.CommonNavBar = CommonNavBar;
    this.evRadarDelayTime = evRadarDelayTime;
    this.evRadarSitAlarm = evRadarSitAlarm;
    this.evRadarStopAlarm = evRadarStopAlarm;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRadarAlarmSceneBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent and false, so the view is created but left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRadarAlarmSceneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is fixed at false; when attachToParent is true, the view is attached by
    // the addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_radar_alarm_scene, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRadarAlarmSceneBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out to the error below.
    int id;
    missingId: {
      // Each step assigns id first so that, if the lookup yields null, the catch-up code after the
      // block knows which view was missing.
      id = R.id.CommonNavBar;
      CommonNavBar CommonNavBar = ViewBindings.findChildViewById(rootView, id);
      if (CommonNavBar == null) {
        break missingId;
      }

      id = R.id.ev_radar_delay_time;
      EntryView evRadarDelayTime = ViewBindings.findChildViewById(rootView, id);
      if (evRadarDelayTime == null) {
        break missingId;
      }

      id = R.id.ev_radar_sit_alarm;
      EntryView evRadarSitAlarm = ViewBindings.findChildViewById(rootView, id);
      if (evRadarSitAlarm == null) {
        break missingId;
      }

      id = R.id.ev_radar_stop_alarm;
      EntryView evRadarStopAlarm = ViewBindings.findChildViewById(rootView, id);
      if (evRadarStopAlarm == null) {
        break missingId;
      }

      // A root that is not a LinearLayout makes this cast throw ClassCastException, and that only
      // happens once all four lookups have passed.
      return new ActivityRadarAlarmSceneBinding((LinearLayout) rootView, CommonNavBar,
          evRadarDelayTime, evRadarSitAlarm, evRadarStopAlarm);
    }
    // Example: with ev_radar_sit_alarm and ev_radar_stop_alarm both absent, id holds
    // R.id.ev_radar_sit_alarm and the message ends with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
