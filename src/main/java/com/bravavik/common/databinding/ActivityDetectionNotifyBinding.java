/*
 * Binds the activity_detection_notify layout, rooted in a ScrollView, to twenty-one child views:
 * sixteen EntryView rows, four LinearLayout groups and the nav bar. inflate builds the tree and
 * passes the root to bind, which finds every child by id in a fixed order and builds the binding
 * through the private constructor. If any lookup comes back null, bind stops at that point and
 * throws a NullPointerException naming the missing id, so a caller never receives a binding with
 * an unset field.
 */
package com.bravavik.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravavik.common.R;
import com.bravavik.common.widget.CommonNavBar;
import com.bravavik.common.widget.EntryView;

public final class ActivityDetectionNotifyBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  /**
   * The sixteen EntryView fields from here on each match one ev_ id in the layout; bind looks them
   * up in the order they are declared.
   */
  @NonNull
  public final EntryView evAutoAlarm;

  @NonNull
  public final EntryView evCryDetection;

  @NonNull
  public final EntryView evCryNotify;

  @NonNull
  public final EntryView evCrySensibilityDetection;

  @NonNull
  public final EntryView evDetectionRect;

  @NonNull
  public final EntryView evHumanDetection;

  @NonNull
  public final EntryView evHumanNotify;

  @NonNull
  public final EntryView evHumanSensitive;

  @NonNull
  public final EntryView evMoveDetection;

  @NonNull
  public final EntryView evMoveNotify;

  @NonNull
  public final EntryView evMoveSensitive;

  @NonNull
  public final EntryView evMoveTrack;

  @NonNull
  public final EntryView evMusic;

  @NonNull
  public final EntryView evVoiceNotify;

  @NonNull
  public final EntryView evVoiceSensitive;

  @NonNull
  public final EntryView evVoicesDetection;

  /**
   * The four LinearLayout fields match the ll_ ids and are looked up after all the EntryView rows.
   */
  @NonNull
  public final LinearLayout llCryDetection;

  @NonNull
  public final LinearLayout llHumanDetection;

  @NonNull
  public final LinearLayout llMoveDetection;

  @NonNull
  public final LinearLayout llVoiceDetection;

  /**
   * Looked up last, so a layout lacking only navBar still passes twenty lookups before failing.
   */
  @NonNull
  public final CommonNavBar navBar;

  /**
   * Private, so bind is the only way in; it passes its arguments in declaration order, and a new
   * view needs a matching field, parameter, assignment and lookup added together.
   */
  private ActivityDetectionNotifyBinding(@NonNull ScrollView rootView,
      @NonNull EntryView evAutoAlarm, @NonNull EntryView evCryDetection,
      @NonNull EntryView evCryNotify, @NonNull EntryView evCrySensibilityDetection,
      @NonNull EntryView evDetectionRect, @NonNull EntryView evHumanDetection,
      @NonNull EntryView evHumanNotify, @NonNull EntryView evHumanSensitive,
      @NonNull EntryView evMoveDetection, @NonNull EntryView evMoveNotify,
      @NonNull EntryView evMoveSensitive, @NonNull EntryView evMoveTrack,
      @NonNull EntryView evMusic, @NonNull EntryView evVoiceNotify,
      @NonNull EntryView evVoiceSensitive, @NonNull EntryView evVoicesDetection,
      @NonNull LinearLayout llCryDetection, @NonNull LinearLayout llHumanDetection,
      @NonNull LinearLayout llMoveDetection, @NonNull LinearLayout llVoiceDetection,
      @NonNull CommonNavBar navBar) {
    this.rootView = rootView;
    this.evAutoAlarm = evAutoAlarm;
    this.evCryDetection = evCryDetection;
    this.evCryNotify = evCryNotify;
    this.evCrySensibilityDetection = evCrySensibilityDetection;
    this.evDetectionRect = evDetectionRect;
    this.evHumanDetection = evHumanDetection;
    this.evHumanNotify = evHumanNotify;
    this.evHumanSensitive = evHumanSensitive;
    this.evMoveDetection = evMoveDetection;
    this.evMoveNotify = evMoveNotify;
    this.evMoveSensitive = evMoveSensitive;
    this.evMoveTrack = evMoveTrack;
    this.evMusic = evMusic;
    this.evVoiceNotify = evVoiceNotify;
    this.evVoiceSensitive = evVoiceSensitive;
    this.evVoicesDetection = evVoicesDetection;
    this.llCryDetection = llCryDetection;
    this.llHumanDetection = llHumanDetection;
    this.llMoveDetection = llMoveDetection;
    this.llVoiceDetection = llVoiceDetection;
    this.navBar = navBar;
  }

  /**
   * Narrows the ViewBinding return type to ScrollView, so callers can use ScrollView methods
   * without a cast.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDetectionNotifyBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach: the caller adds the returned root to a window or container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDetectionNotifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater derive the root's layout params from the
    // parent without adding it yet.
    View root = inflater.inflate(R.layout.activity_detection_notify, parent, false);
    if (attachToParent) {
      // Attaching after inflation needs parent to be non-null when attachToParent is true;
      // otherwise addView throws.
      parent.addView(root);
    }
    // Binding happens after attaching, so a missing view throws while the root is already in the
    // parent.
    return bind(root);
  }

  @NonNull
  public static ActivityDetectionNotifyBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id so the error can name it.
    int id;
    // Each step sets id before its lookup; on a null result the break jumps past the return with
    // id still naming that view.
    missingId: {
      // The first lookup; if ev_auto_alarm is absent, none of the other twenty are tried.
      id = R.id.ev_auto_alarm;
      EntryView evAutoAlarm = ViewBindings.findChildViewById(rootView, id);
      if (evAutoAlarm == null) {
        break missingId;
      }

      id = R.id.ev_cry_detection;
      EntryView evCryDetection = ViewBindings.findChildViewById(rootView, id);
      if (evCryDetection == null) {
        break missingId;
      }

      id = R.id.ev_cry_notify;
      EntryView evCryNotify = ViewBindings.findChildViewById(rootView, id);
      if (evCryNotify == null) {
        break missingId;
      }

      id = R.id.ev_cry_sensibility_detection;
      EntryView evCrySensibilityDetection = ViewBindings.findChildViewById(rootView, id);
      if (evCrySensibilityDetection == null) {
        break missingId;
      }

      id = R.id.ev_detection_rect;
      EntryView evDetectionRect = ViewBindings.findChildViewById(rootView, id);
      if (evDetectionRect == null) {
        break missingId;
      }

      id = R.id.ev_human_detection;
      EntryView evHumanDetection = ViewBindings.findChildViewById(rootView, id);
      if (evHumanDetection == null) {
        break missingId;
      }

      id = R.id.ev_human_notify;
      EntryView evHumanNotify = ViewBindings.findChildViewById(rootView, id);
      if (evHumanNotify == null) {
        break missingId;
      }

      id = R.id.ev_human_sensitive;
      EntryView evHumanSensitive = ViewBindings.findChildViewById(rootView, id);
      if (evHumanSensitive == null) {
        break missingId;
      }

      id = R.id.ev_move_detection;
      EntryView evMoveDetection = ViewBindings.findChildViewById(rootView, id);
      if (evMoveDetection == null) {
        break missingId;
      }

      id = R.id.ev_move_notify;
      EntryView evMoveNotify = ViewBindings.findChildViewById(rootView, id);
      if (evMoveNotify == null) {
        break missingId;
      }

      id = R.id.ev_move_sensitive;
      EntryView evMoveSensitive = ViewBindings.findChildViewById(rootView, id);
      if (evMoveSensitive == null) {
        break missingId;
      }

      id = R.id.ev_move_track;
      EntryView evMoveTrack = ViewBindings.findChildViewById(rootView, id);
      if (evMoveTrack == null) {
        break missingId;
      }

      id = R.id.ev_music;
      EntryView evMusic = ViewBindings.findChildViewById(rootView, id);
      if (evMusic == null) {
        break missingId;
      }

      id = R.id.ev_voice_notify;
      EntryView evVoiceNotify = ViewBindings.findChildViewById(rootView, id);
      if (evVoiceNotify == null) {
        break missingId;
      }

      id = R.id.ev_voice_sensitive;
      EntryView evVoiceSensitive = ViewBindings.findChildViewById(rootView, id);
      if (evVoiceSensitive == null) {
        break missingId;
      }

      id = R.id.ev_voices_detection;
      EntryView evVoicesDetection = ViewBindings.findChildViewById(rootView, id);
      if (evVoicesDetection == null) {
        break missingId;
      }

      // The container lookups start here, once all sixteen EntryView ids are found.
      id = R.id.ll_cry_detection;
      LinearLayout llCryDetection = ViewBindings.findChildViewById(rootView, id);
      if (llCryDetection == null) {
        break missingId;
      }

      id = R.id.ll_human_detection;
      LinearLayout llHumanDetection = ViewBindings.findChildViewById(rootView, id);
      if (llHumanDetection == null) {
        break missingId;
      }

      id = R.id.ll_move_detection;
      LinearLayout llMoveDetection = ViewBindings.findChildViewById(rootView, id);
      if (llMoveDetection == null) {
        break missingId;
      }

      id = R.id.ll_voice_detection;
      LinearLayout llVoiceDetection = ViewBindings.findChildViewById(rootView, id);
      if (llVoiceDetection == null) {
        break missingId;
      }

      // Last check; passing it means all twenty-one views exist.
      id = R.id.navBar;
      CommonNavBar navBar = ViewBindings.findChildViewById(rootView, id);
      if (navBar == null) {
        break missingId;
      }

      // Every local is non-null here; the cast needs the layout's root to be a ScrollView.
      return new ActivityDetectionNotifyBinding((ScrollView) rootView, evAutoAlarm, evCryDetection,
          evCryNotify, evCrySensibilityDetection, evDetectionRect, evHumanDetection, evHumanNotify,
          evHumanSensitive, evMoveDetection, evMoveNotify, evMoveSensitive, evMoveTrack, evMusic,
          evVoiceNotify, evVoiceSensitive, evVoicesDetection, llCryDetection, llHumanDetection,
          llMoveDetection, llVoiceDetection, navBar);
    }
    // Example: with ev_music missing, lookups stop after ev_move_track, id is R.id.ev_music, and
    // the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
