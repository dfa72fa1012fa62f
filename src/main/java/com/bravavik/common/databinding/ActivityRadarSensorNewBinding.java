/*
 * Binds the activity_radar_sensor_new layout to typed final fields, 24 public ones plus the
 * private root. Both inflate overloads inflate that layout and hand it to bind. bind searches the
 * root for 23 children by ID in a fixed order and fills pageBackground with the root itself. If
 * any search fails, bind throws a NullPointerException naming the first missing resource.
 * Otherwise it builds the object through the private constructor, so every field of an instance is
 * non-null and the root is a LinearLayout.
 */
package com.bravavik.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravavik.common.R;
import com.bravavik.common.widget.CommonNavBar;
import com.bravavik.common.widget.HeartView;

/**
 * All fields are final and assigned once in the constructor. Callers read them directly.
 */
public final class ActivityRadarSensorNewBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is the same object as pageBackground.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CommonNavBar CommonNavBar;

  /**
   * Each HeartView field comes from its own ID, hv_breath or hv_heartbeat, so the two are separate
   * views.
   */
  @NonNull
  public final HeartView hvBreath;

  @NonNull
  public final HeartView hvHeartbeat;

  @NonNull
  public final ImageView ivLightStatus2;

  @NonNull
  public final ImageView ivLogMore;

  @NonNull
  public final ImageView ivManStatus;

  /**
   * Typed RelativeLayout, not LinearLayout, though its ID is ll_bed. bind's local has the same
   * type.
   */
  @NonNull
  public final RelativeLayout llBed;

  @NonNull
  public final LinearLayout llHealthScene;

  @NonNull
  public final LinearLayout llRadarFunction;

  /**
   * Not found by ID: bind stores the root view here. So getRoot() and pageBackground refer to one
   * object.
   */
  @NonNull
  public final LinearLayout pageBackground;

  @NonNull
  public final RelativeLayout rlBehaviorAnalysis;

  @NonNull
  public final RelativeLayout rlLightStrength2;

  @NonNull
  public final RelativeLayout rlLogMore;

  @NonNull
  public final RelativeLayout rlRadarSensorBg;

  @NonNull
  public final TextView tvBed;

  @NonNull
  public final TextView tvBedTime;

  @NonNull
  public final TextView tvBreath;

  @NonNull
  public final TextView tvBreathCount;

  @NonNull
  public final TextView tvBreathMin;

  @NonNull
  public final TextView tvDeviceStatus;

  @NonNull
  public final TextView tvHeartbeat;

  @NonNull
  public final TextView tvHeartbeatCount;

  @NonNull
  public final TextView tvHeartbeatMin;

  @NonNull
  public final TextView tvManStatus;

  /**
   * Private, so bind is the only way in. It passes every argument only after its null check
   * passed.
   */
  private ActivityRadarSensorNewBinding(@NonNull LinearLayout rootView,
      @NonNull CommonNavBar CommonNavBar, @NonNull HeartView hvBreath,
      @NonNull HeartView hvHeartbeat, @NonNull ImageView ivLightStatus2,
      @NonNull ImageView ivLogMore, @NonNull ImageView ivManStatus, @NonNull RelativeLayout llBed,
      @NonNull LinearLayout llHealthScene, @NonNull LinearLayout llRadarFunction,
      @NonNull LinearLayout pageBackground, @NonNull RelativeLayout rlBehaviorAnalysis,
      @NonNull RelativeLayout rlLightStrength2, @NonNull RelativeLayout rlLogMore,
      @NonNull RelativeLayout rlRadarSensorBg, @NonNull TextView tvBed,
      @NonNull TextView tvBedTime, @NonNull TextView tvBreath, @NonNull TextView tvBreathCount,
      @NonNull TextView tvBreathMin, @NonNull TextView tvDeviceStatus,
      @NonNull TextView tvHeartbeat, @NonNull TextView tvHeartbeatCount,
      @NonNull TextView tvHeartbeatMin, @NonNull TextView tvManStatus) {
    this.rootView = rootView;
    this.CommonNavBar = CommonNavBar;
    this.hvBreath = hvBreath;
    this.hvHeartbeat = hvHeartbeat;
    this.ivLightStatus2 = ivLightStatus2;
    this.ivLogMore = ivLogMore;
    this.ivManStatus = ivManStatus;
    this.llBed = llBed;
    this.llHealthScene = llHealthScene;
    this.llRadarFunction = llRadarFunction;
    this.pageBackground = pageBackground;
    this.rlBehaviorAnalysis = rlBehaviorAnalysis;
    this.rlLightStrength2 = rlLightStrength2;
    this.rlLogMore = rlLogMore;
    this.rlRadarSensorBg = rlRadarSensorBg;
    this.tvBed = tvBed;
    this.tvBedTime = tvBedTime;
    this.tvBreath = tvBreath;
    this.tvBreathCount = tvBreathCount;
    this.tvBreathMin = tvBreathMin;
    this.tvDeviceStatus = tvDeviceStatus;
    this.tvHeartbeat = tvHeartbeat;
    this.tvHeartbeatCount = tvHeartbeatCount;
    this.tvHeartbeatMin = tvHeartbeatMin;
    this.tvManStatus = tvManStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * No parent, no attaching. The root's layout params then come only from the layout's own root
   * element.
   */
  @NonNull
  public static ActivityRadarSensorNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRadarSensorNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps LayoutInflater from attaching and from returning parent instead of the inflated
    // root. parent still supplies layout params.
    View root = inflater.inflate(R.layout.activity_radar_sensor_new, parent, false);
    // A true flag needs a non-null parent, since the root is added to it right after inflation.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view tree. The lookups below run one after another, and only the first missing ID
   * is reported.
   */
  @NonNull
  public static ActivityRadarSensorNewBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then holds that view's ID.
    int id;
    // A failed check breaks to the throw after this block. The return inside is reached only when
    // all 23 lookups succeed.
    missingId: {
      id = R.id.CommonNavBar;
      // findChildViewById is generic, so the view is cast to the local's declared type at this
      // assignment. An ID on a view of a different class throws ClassCastException here rather
      // than yielding null.
      CommonNavBar CommonNavBar = ViewBindings.findChildViewById(rootView, id);
      if (CommonNavBar == null) {
        break missingId;
      }

      id = R.id.hv_breath;
      HeartView hvBreath = ViewBindings.findChildViewById(rootView, id);
      if (hvBreath == null) {
        break missingId;
      }

      id = R.id.hv_heartbeat;
      HeartView hvHeartbeat = ViewBindings.findChildViewById(rootView, id);
      if (hvHeartbeat == null) {
        break missingId;
      }

      id = R.id.iv_light_status2;
      ImageView ivLightStatus2 = ViewBindings.findChildViewById(rootView, id);
      if (ivLightStatus2 == null) {
        break missingId;
      }

      id = R.id.iv_log_more;
      ImageView ivLogMore = ViewBindings.findChildViewById(rootView, id);
      if (ivLogMore == null) {
        break missingId;
      }

      id = R.id.iv_man_status;
      ImageView ivManStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivManStatus == null) {
        break missingId;
      }

      id = R.id.ll_bed;
      // Looked up as a RelativeLayout to match the field type.
      RelativeLayout llBed = ViewBindings.findChildViewById(rootView, id);
      if (llBed == null) {
        break missingId;
      }

      id = R.id.ll_health_scene;
      LinearLayout llHealthScene = ViewBindings.findChildViewById(rootView, id);
      if (llHealthScene == null) {
        break missingId;
      }

      id = R.id.ll_radar_function;
      LinearLayout llRadarFunction = ViewBindings.findChildViewById(rootView, id);
      if (llRadarFunction == null) {
        break missingId;
      }

      // No lookup and no null check here. The cast throws ClassCastException right away, before
      // the remaining lookups, if the root is not a LinearLayout.
      LinearLayout pageBackground = (LinearLayout) rootView;

      // Lookups resume after the root assignment. Their order decides the reported ID: if both
      // rl_log_more and tv_bed are missing, only rl_log_more is named.
      id = R.id.rl_behavior_analysis;
      RelativeLayout rlBehaviorAnalysis = ViewBindings.findChildViewById(rootView, id);
      if (rlBehaviorAnalysis == null) {
        break missingId;
      }

      id = R.id.rl_light_strength2;
      RelativeLayout rlLightStrength2 = ViewBindings.findChildViewById(rootView, id);
      if (rlLightStrength2 == null) {
        break missingId;
      }

      id = R.id.rl_log_more;
      RelativeLayout rlLogMore = ViewBindings.findChildViewById(rootView, id);
      if (rlLogMore == null) {
        break missingId;
      }

      id = R.id.rl_radar_sensor_bg;
      RelativeLayout rlRadarSensorBg = ViewBindings.findChildViewById(rootView, id);
      if (rlRadarSensorBg == null) {
        break missingId;
      }

      id = R.id.tv_bed;
      TextView tvBed = ViewBindings.findChildViewById(rootView, id);
      if (tvBed == null) {
        break missingId;
      }

      id = R.id.tv_bed_time;
      TextView tvBedTime = ViewBindings.findChildViewById(rootView, id);
      if (tvBedTime == null) {
        break missingId;
      }

      id = R.id.tv_breath;
      TextView tvBreath = ViewBindings.findChildViewById(rootView, id);
      if (tvBreath == null) {
        break missingId;
      }

      id = R.id.tv_breath_count;
      TextView tvBreathCount = ViewBindings.findChildViewById(rootView, id);
      if (tvBreathCount == null) {
        break missingId;
      }

      id = R.id.tv_breath_min;
      TextView tvBreathMin = ViewBindings.findChildViewById(rootView, id);
      if (tvBreathMin == null) {
        break missingId;
      }

      id = R.id.tv_device_status;
      TextView tvDeviceStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceStatus == null) {
        break missingId;
      }

      id = R.id.tv_heartbeat;
      TextView tvHeartbeat = ViewBindings.findChildViewById(rootView, id);
      if (tvHeartbeat == null) {
        break missingId;
      }

      id = R.id.tv_heartbeat_count;
      TextView tvHeartbeatCount = ViewBindings.findChildViewById(rootView, id);
      if (tvHeartbeatCount == null) {
        break missingId;
      }

      id = R.id.tv_heartbeat_min;
      TextView tvHeartbeatMin = ViewBindings.findChildViewById(rootView, id);
      if (tvHeartbeatMin == null) {
        break missingId;
      }

      id = R.id.tv_man_status;
      TextView tvManStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvManStatus == null) {
        break missingId;
      }

      // rootView and pageBackground receive the same root object here.
      return new ActivityRadarSensorNewBinding((LinearLayout) rootView, CommonNavBar, hvBreath,
          hvHeartbeat, ivLightStatus2, ivLogMore, ivManStatus, llBed, llHealthScene,
          llRadarFunction, pageBackground, rlBehaviorAnalysis, rlLightStrength2, rlLogMore,
          rlRadarSensorBg, tvBed, tvBedTime, tvBreath, tvBreathCount, tvBreathMin, tvDeviceStatus,
          tvHeartbeat, tvHeartbeatCount, tvHeartbeatMin, tvManStatus);
    }
    // Builds a readable name from the last ID tried. For example, a missing tv_man_status gives a
    // name ending in id/tv_man_status.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means no binding is returned with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
