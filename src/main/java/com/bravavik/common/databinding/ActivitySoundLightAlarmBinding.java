/*
 * Gives typed, immutable references to the views of the activity_sound_light_alarm layout: a
 * LinearLayout root holding a nav bar and four EntryView rows. inflate creates the tree and bind
 * checks that each expected view exists before building the binding.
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

public final class ActivitySoundLightAlarmBinding implements ViewBinding {
  /**
   * The inflated root that getRoot returns. bind casts it to LinearLayout when constructing.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CommonNavBar CommonNavBar;

  @NonNull
  public final EntryView evAlarmPeriod;

  @NonNull
  public final EntryView evPlayContent;

  @NonNull
  public final EntryView evSoundLightAlarm;

  @NonNull
  public final EntryView evSoundLightMode;

  private ActivitySoundLightAlarmBinding(@NonNull LinearLayout rootView,
      @NonNull CommonNavBar CommonNavBar, @NonNull EntryView evAlarmPeriod,
      @NonNull EntryView evPlayContent, @NonNull EntryView evSoundLightAlarm,
      @NonNull EntryView evSoundLightMode) {
    this.rootView = rootView;
    this.CommonNavBar = CommonNavBar;
    this.evAlarmPeriod = evAlarmPeriod;
    this.evPlayContent = evPlayContent;
    this.evSoundLightAlarm = evSoundLightAlarm;
    this.evSoundLightMode = evSoundLightMode;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySoundLightAlarmBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent leaves the root without container layout params and unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySoundLightAlarmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflated root as the returned view whatever attachToParent is. Attaching
    // happens manually, so a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_sound_light_alarm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySoundLightAlarmBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Every lookup first stores its id. A null result jumps past the return, leaving id set to the
    // first view missing in this order.
    missingId: {
      id = R.id.CommonNavBar;
      CommonNavBar CommonNavBar = ViewBindings.findChildViewById(rootView, id);
      if (CommonNavBar == null) {
        break missingId;
      }

      id = R.id.ev_alarm_period;
      EntryView evAlarmPeriod = ViewBindings.findChildViewById(rootView, id);
      if (evAlarmPeriod == null) {
        break missingId;
      }

      id = R.id.ev_play_content;
      EntryView evPlayContent = ViewBindings.findChildViewById(rootView, id);
      if (evPlayContent == null) {
        break missingId;
      }

      id = R.id.ev_sound_light_alarm;
      EntryView evSoundLightAlarm = ViewBindings.findChildViewById(rootView, id);
      if (evSoundLightAlarm == null) {
        break missingId;
      }

      id = R.id.ev_sound_light_mode;
      EntryView evSoundLightMode = ViewBindings.findChildViewById(rootView, id);
      if (evSoundLightMode == null) {
        break missingId;
      }

      // The root is cast only after all five lookups succeed. A non-LinearLayout root throws
      // ClassCastException here, not the missing-view error.
      return new ActivitySoundLightAlarmBinding((LinearLayout) rootView, CommonNavBar, evAlarmPeriod,
          evPlayContent, evSoundLightAlarm, evSoundLightMode);
    }
    // Reached through a break only. It reports the missing view by its resource name rather than
    // its numeric id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
