/*
 * Binds the intelligent linkage settings layout, R.layout.activity_settings_intelligent_linkage,
 * to four typed child views: a LinearLayout, the navigation bar, a RecyclerView and a TextView
 * with the ID tv_empty. inflate creates the tree and passes its root to bind. bind looks each view
 * up by ID under a RelativeLayout root and throws NullPointerException if any of them is missing.
 */
package com.bravavik.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravavik.common.R;
import com.bravavik.common.widget.CommonNavBar;

public final class ActivitySettingsIntelligentLinkageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout llAirSensor;

  @NonNull
  public final CommonNavBar navBar;

  /**
   * Returned as found; no adapter or layout manager is attached here.
   */
  @NonNull
  public final RecyclerView rvAirSensors;

  @NonNull
  public final TextView tvEmpty;

  private ActivitySettingsIntelligentLinkageBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout llAirSensor, @NonNull CommonNavBar navBar,
      @NonNull RecyclerView rvAirSensors, @NonNull TextView tvEmpty) {
    this.rootView = rootView;
    this.llAirSensor = llAirSensor;
    this.navBar = navBar;
    this.rvAirSensors = rvAirSensors;
    this.tvEmpty = tvEmpty;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root's layout_ attributes stay unresolved until it is added
   * to a container.
   */
  @NonNull
  public static ActivitySettingsIntelligentLinkageBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingsIntelligentLinkageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that attaching happens only through the addView below;
    // attachToParent set to true therefore requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_settings_intelligent_linkage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a RelativeLayout, because of the cast when the holder is built.
   */
  @NonNull
  public static ActivitySettingsIntelligentLinkageBinding bind(@NonNull View rootView) {
    // Looks up each required child view; a missing one is reported by its resource name.
    int id;
    // If, say, rv_air_sensors is missing, ll_air_sensor and navBar are found first, and the break
    // leaves id set to R.id.rv_air_sensors.
    missingId: {
      id = R.id.ll_air_sensor;
      LinearLayout llAirSensor = ViewBindings.findChildViewById(rootView, id);
      if (llAirSensor == null) {
        break missingId;
      }

      id = R.id.navBar;
      CommonNavBar navBar = ViewBindings.findChildViewById(rootView, id);
      if (navBar == null) {
        break missingId;
      }

      id = R.id.rv_air_sensors;
      RecyclerView rvAirSensors = ViewBindings.findChildViewById(rootView, id);
      if (rvAirSensors == null) {
        break missingId;
      }

      id = R.id.tv_empty;
      TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      // Reached only when all four lookups succeed.
      return new ActivitySettingsIntelligentLinkageBinding((RelativeLayout) rootView, llAirSensor,
          navBar, rvAirSensors, tvEmpty);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Missing views surface as NullPointerException carrying the resource name, not as null
    // fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
