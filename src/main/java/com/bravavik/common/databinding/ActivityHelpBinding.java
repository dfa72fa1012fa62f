/*
 * Binds the activity_help layout. Its LinearLayout root holds a CommonNavBar and two ScrollViews,
 * and all three are required. inflate builds the tree and passes it to bind. bind looks up each
 * child by id and either returns the binding or throws, naming the first missing id.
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

public final class ActivityHelpBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CommonNavBar navBar;

  /**
   * svAirDetector and svWaterPurifier are separate ScrollViews with separate ids, and both must be
   * present, or bind throws.
   */
  @NonNull
  public final ScrollView svAirDetector;

  @NonNull
  public final ScrollView svWaterPurifier;

  private ActivityHelpBinding(@NonNull LinearLayout rootView, @NonNull CommonNavBar navBar,
      @NonNull ScrollView svAirDetector, @NonNull ScrollView svWaterPurifier) {
    this.rootView = rootView;
    this.navBar = navBar;
    this.svAirDetector = svAirDetector;
    this.svWaterPurifier = svWaterPurifier;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHelpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the parent only supplies layout params. Attaching happens only
    // through the explicit addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_help, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHelpBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    // The checks run navBar, then sv_air_detector, then sv_water_purifier. A tree lacking both
    // ScrollViews reports sv_air_detector, because that check fails first.
    missingId: {
      id = R.id.navBar;
      CommonNavBar navBar = ViewBindings.findChildViewById(rootView, id);
      if (navBar == null) {
        break missingId;
      }

      id = R.id.sv_air_detector;
      ScrollView svAirDetector = ViewBindings.findChildViewById(rootView, id);
      if (svAirDetector == null) {
        break missingId;
      }

      id = R.id.sv_water_purifier;
      ScrollView svWaterPurifier = ViewBindings.findChildViewById(rootView, id);
      if (svWaterPurifier == null) {
        break missingId;
      }

      // Only a tree in which all three ids resolved gets this far. The cast also requires the root
      // to be a LinearLayout.
      return new ActivityHelpBinding((LinearLayout) rootView, navBar, svAirDetector,
          svWaterPurifier);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
