/*
 * Binds the switch layout: three EntryView rows and a CommonNavBar under a LinearLayout root. The
 * inflate overloads produce the view tree and defer to bind. bind resolves the four ids in
 * declaration order and calls the private constructor only after all of them are found. The first
 * absent id ends the lookup and is named in a NullPointerException, so no half-built binding is
 * returned.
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

public final class ActivitySwitchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EntryView evPtzCruise;

  @NonNull
  public final EntryView evPtzSoundLocation;

  @NonNull
  public final EntryView evPtzTracking;

  @NonNull
  public final CommonNavBar navBar;

  /**
   * Stores the views bind has already found; because the constructor is private, bind is the only
   * way to get an instance.
   */
  private ActivitySwitchBinding(@NonNull LinearLayout rootView, @NonNull EntryView evPtzCruise,
      @NonNull EntryView evPtzSoundLocation, @NonNull EntryView evPtzTracking,
      @NonNull CommonNavBar navBar) {
    this.rootView = rootView;
    this.evPtzCruise = evPtzCruise;
    this.evPtzSoundLocation = evPtzSoundLocation;
    this.evPtzTracking = evPtzTracking;
    this.navBar = navBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySwitchBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's own layout_width and layout_height attributes are not turned into
    // layout params; the container the view is later added to supplies them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only to build layout params, and attachment is left to addView so that root
    // remains the layout's own root for bind to cast.
    View root = inflater.inflate(R.layout.activity_switch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySwitchBinding bind(@NonNull View rootView) {
    // Each id is recorded before its lookup so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.ev_ptz_cruise;
      EntryView evPtzCruise = ViewBindings.findChildViewById(rootView, id);
      if (evPtzCruise == null) {
        break missingId;
      }

      id = R.id.ev_ptz_sound_location;
      EntryView evPtzSoundLocation = ViewBindings.findChildViewById(rootView, id);
      if (evPtzSoundLocation == null) {
        break missingId;
      }

      id = R.id.ev_ptz_tracking;
      EntryView evPtzTracking = ViewBindings.findChildViewById(rootView, id);
      if (evPtzTracking == null) {
        break missingId;
      }

      // The nav bar is looked up after the three entries, so if navBar and ev_ptz_cruise are both
      // missing, the message names ev_ptz_cruise.
      id = R.id.navBar;
      CommonNavBar navBar = ViewBindings.findChildViewById(rootView, id);
      if (navBar == null) {
        break missingId;
      }

      return new ActivitySwitchBinding((LinearLayout) rootView, evPtzCruise, evPtzSoundLocation,
          evPtzTracking, navBar);
    }
    // Reached only through a break, with id set to the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
