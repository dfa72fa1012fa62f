/*
 * Wraps the views of the radar sensor activity layout in one object with a typed, final field for
 * each view, so callers never call findViewById themselves. Both inflate methods load
 * R.layout.activity_radar_sensor and pass its root to bind. bind looks up every required child by
 * id in a fixed order, stops at the first one that is absent, and throws a NullPointerException
 * naming that id's resource. The included fourG_ad layout is wrapped in its own
 * ViewCloudAdBinding. The layout root serves as both the binding root and pageBackground.
 */
package com.bravavik.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravavik.common.R;
import com.bravavik.common.widget.CommonNavBar;
import com.bravavik.common.widget.EntryView;
import com.bravavik.common.widget.universallist.view.UniversalRVWithPullToRefresh;

/**
 * Instances come only from bind, because the constructor is private, and every field is final. A
 * binding therefore points at one view tree for its whole life, and showing a newly inflated tree
 * means making a new binding.
 */
public final class ActivityRadarSensorBinding implements ViewBinding {
  /**
   * Holds the same object as pageBackground. It is kept as a separate private field so that
   * getRoot has a return value that belongs to the ViewBinding contract.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * This field has the same simple name as its type. Where a bare name could mean either, Java
   * chooses the variable. Inside this class, a static member of the CommonNavBar class therefore
   * has to be reached through its fully qualified name.
   */
  @NonNull
  public final CommonNavBar CommonNavBar;

  @NonNull
  public final EntryView evRadarMoreLog;

  /**
   * Holds a nested binding rather than a View. The included layout's own views are reached through
   * this object, and its root view through fourGAd.getRoot().
   */
  @NonNull
  public final ViewCloudAdBinding fourGAd;

  /**
   * Like the other public view fields, this one is filled only by bind. Nothing checks it again
   * after construction, and it refers to a view inside the tree that bind received.
   */
  @NonNull
  public final ImageView ivActiveIcon;

  @NonNull
  public final ImageView ivBehaviorAnalysis;

  @NonNull
  public final ImageView ivHealthStatistic;

  @NonNull
  public final ImageView ivIndicatorCurrentState;

  @NonNull
  public final ImageView ivLightSwitch;

  @NonNull
  public final ImageView ivRadarBreath;

  @NonNull
  public final ImageView ivRadarInBed;

  @NonNull
  public final ImageView ivScene;

  @NonNull
  public final LinearLayout llDetectDistance;

  @NonNull
  public final LinearLayout llHealthScene;

  @NonNull
  public final LinearLayout llLightSwitch;

  @NonNull
  public final LinearLayout llRadarDropWarning;

  @NonNull
  public final LinearLayout llRadarFarDetect;

  @NonNull
  public final LinearLayout llRadarInBed;

  @NonNull
  public final LinearLayout llRadarKeepTime;

  /**
   * Is the same object as getRoot(). bind casts the root instead of looking it up by id, so this
   * field can never lead to the missing-id exception.
   */
  @NonNull
  public final LinearLayout pageBackground;

  @NonNull
  public final ProgressBar pbActive;

  @NonNull
  public final RelativeLayout rlBehaviorAnalysis;

  @NonNull
  public final RelativeLayout rlDefaultScene;

  @NonNull
  public final RelativeLayout rlHealthStatistic;

  @NonNull
  public final RelativeLayout rlIndicatorSwitch;

  @NonNull
  public final RelativeLayout rlRadarBreath;

  @NonNull
  public final RelativeLayout rlRadarCurrentPeople;

  @NonNull
  public final RelativeLayout rlRadarFarDetect;

  @NonNull
  public final RelativeLayout rlRadarInBed;

  @NonNull
  public final RelativeLayout rlRadarKeepTime;

  @NonNull
  public final UniversalRVWithPullToRefresh rvTodayLog;

  @NonNull
  public final TextView tvActiveDes;

  @NonNull
  public final TextView tvActiveState;

  @NonNull
  public final TextView tvHealthStatisticCount;

  @NonNull
  public final TextView tvIndicatorSwitch;

  @NonNull
  public final TextView tvIndicatorSwitchState;

  @NonNull
  public final TextView tvLightSwitchStatus;

  @NonNull
  public final TextView tvNewActiveTitle;

  @NonNull
  public final TextView tvRadarBreath;

  @NonNull
  public final TextView tvRadarBreathTitle;

  @NonNull
  public final TextView tvRadarCurrentPeople;

  @NonNull
  public final TextView tvRadarCurrentPeopleTitle;

  @NonNull
  public final TextView tvRadarEnvironment;

  @NonNull
  public final TextView tvRadarFarDetectNum;

  @NonNull
  public final TextView tvRadarInBed;

  @NonNull
  public final TextView tvRadarInBedTitle;

  @NonNull
  public final TextView tvRadarKeepTimeNum;

  @NonNull
  public final TextView tvRadarKeepTimeUnit;

  @NonNull
  public final TextView tvRadarOffline;

  @NonNull
  public final TextView tvScene;

  @NonNull
  public final TextView tvSceneDistance;

  /**
   * These three ViewStub fields refer to the stubs as they were when bind ran. A stub removes
   * itself from its parent when it is inflated, so after that its field points at a detached stub,
   * and a second inflate on the same stub fails.
   */
  @NonNull
  public final ViewStub vsRadarDrop;

  @NonNull
  public final ViewStub vsRadarLightStrength;

  @NonNull
  public final ViewStub vsRadarPeopleSense;

  /**
   * Does no null checks of its own. The non-null guarantee comes from bind, which reaches this
   * constructor only after every lookup has succeeded.
   */
  private ActivityRadarSensorBinding(@NonNull LinearLayout rootView,
      @NonNull CommonNavBar CommonNavBar, @NonNull EntryView evRadarMoreLog,
      @NonNull ViewCloudAdBinding fourGAd, @NonNull ImageView ivActiveIcon,
      @NonNull ImageView ivBehaviorAnalysis, @NonNull ImageView ivHealthStatistic,
      @NonNull ImageView ivIndicatorCurrentState, @NonNull ImageView ivLightSwitch,
      @NonNull ImageView ivRadarBreath, @NonNull ImageView ivRadarInBed,
      @NonNull ImageView ivScene, @NonNull LinearLayout llDetectDistance,
      @NonNull LinearLayout llHealthScene, @NonNull LinearLayout llLightSwitch,
      @NonNull LinearLayout llRadarDropWarning, @NonNull LinearLayout llRadarFarDetect,
      @NonNull LinearLayout llRadarInBed, @NonNull LinearLayout llRadarKeepTime,
      @NonNull LinearLayout pageBackground, @NonNull ProgressBar pbActive,
      @NonNull RelativeLayout rlBehaviorAnalysis, @NonNull RelativeLayout rlDefaultScene,
      @NonNull RelativeLayout rlHealthStatistic, @NonNull RelativeLayout rlIndicatorSwitch,
      @NonNull RelativeLayout rlRadarBreath, @NonNull RelativeLayout rlRadarCurrentPeople,
      @NonNull RelativeLayout rlRadarFarDetect, @NonNull RelativeLayout rlRadarInBed,
      @NonNull RelativeLayout rlRadarKeepTime, @NonNull UniversalRVWithPullToRefresh rvTodayLog,
      @NonNull TextView tvActiveDes, @NonNull TextView tvActiveState,
      @NonNull TextView tvHealthStatisticCount, @NonNull TextView tvIndicatorSwitch,
      @NonNull TextView tvIndicatorSwitchState, @NonNull TextView tvLightSwitchStatus,
      @NonNull TextView tvNewActiveTitle, @NonNull TextView tvRadarBreath,
      @NonNull TextView tvRadarBreathTitle, @NonNull TextView tvRadarCurrentPeople,
      @NonNull TextView tvRadarCurrentPeopleTitle, @NonNull TextView tvRadarEnvironment,
      @NonNull TextView tvRadarFarDetectNum, @NonNull TextView tvRadarInBed,
      @NonNull TextView tvRadarInBedTitle, @NonNull TextView tvRadarKeepTimeNum,
      @NonNull TextView tvRadarKeepTimeUnit, @NonNull TextView tvRadarOffline,
      @NonNull TextView tvScene, @NonNull TextView tvSceneDistance, @NonNull ViewStub vsRadarDrop,
      @NonNull ViewStub vsRadarLightStrength, @NonNull ViewStub vsRadarPeopleSense) {
    // Only copies references. The order of these assignments has no effect, but the argument order
    // at the call in bind must match the parameter order exactly.
    this.rootView = rootView;
    this.CommonNavBar = CommonNavBar;
    this.evRadarMoreLog = evRadarMoreLog;
    this.fourGAd = fourGAd;
    this.ivActiveIcon = ivActiveIcon;
    this.ivBehaviorAnalysis = ivBehaviorAnalysis;
    this.ivHealthStatistic = ivHealthStatistic;
    this.ivIndicatorCurrentState = ivIndicatorCurrentState;
    this.ivLightSwitch = ivLightSwitch;
    this.ivRadarBreath = ivRadarBreath;
    this.ivRadarInBed = ivRadarInBed;
    this.ivScene = ivScene;
    this.llDetectDistance = llDetectDistance;
    this.llHealthScene = llHealthScene;
    this.llLightSwitch = llLightSwitch;
    this.llRadarDropWarning = llRadarDropWarning;
    this.llRadarFarDetect = llRadarFarDetect;
    this.llRadarInBed = llRadarInBed;
    this.llRadarKeepTime = llRadarKeepTime;
    this.pageBackground = pageBackground;
    this.pbActive = pbActive;
    this.rlBehaviorAnalysis = rlBehaviorAnalysis;
    this.rlDefaultScene = rlDefaultScene;
    this.rlHealthStatistic = rlHealthStatistic;
    this.rlIndicatorSwitch = rlIndicatorSwitch;
    this.rlRadarBreath = rlRadarBreath;
    this.rlRadarCurrentPeople = rlRadarCurrentPeople;
    this.rlRadarFarDetect = rlRadarFarDetect;
    this.rlRadarInBed = rlRadarInBed;
    this.rlRadarKeepTime = rlRadarKeepTime;
    this.rvTodayLog = rvTodayLog;
    this.tvActiveDes = tvActiveDes;
    this.tvActiveState = tvActiveState;
    this.tvHealthStatisticCount = tvHealthStatisticCount;
    this.tvIndicatorSwitch = tvIndicatorSwitch;
    this.tvIndicatorSwitchState = tvIndicatorSwitchState;
    this.tvLightSwitchStatus = tvLightSwitchStatus;
    this.tvNewActiveTitle = tvNewActiveTitle;
    this.tvRadarBreath = tvRadarBreath;
    this.tvRadarBreathTitle = tvRadarBreathTitle;
    this.tvRadarCurrentPeople = tvRadarCurrentPeople;
    this.tvRadarCurrentPeopleTitle = tvRadarCurrentPeopleTitle;
    this.tvRadarEnvironment = tvRadarEnvironment;
    this.tvRadarFarDetectNum = tvRadarFarDetectNum;
    this.tvRadarInBed = tvRadarInBed;
    this.tvRadarInBedTitle = tvRadarInBedTitle;
    this.tvRadarKeepTimeNum = tvRadarKeepTimeNum;
    this.tvRadarKeepTimeUnit = tvRadarKeepTimeUnit;
    this.tvRadarOffline = tvRadarOffline;
    this.tvScene = tvScene;
    this.tvSceneDistance = tvSceneDistance;
    this.vsRadarDrop = vsRadarDrop;
    this.vsRadarLightStrength = vsRadarLightStrength;
    this.vsRadarPeopleSense = vsRadarPeopleSense;
  }

  /**
   * Returns LinearLayout, a narrower type than ViewBinding's View, so callers can use LinearLayout
   * methods without a cast. This is usually the view handed to setContentView.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, LayoutInflater has nothing to build LayoutParams from. The layout_ attributes
   * on the XML root are then dropped until the view is added to a container.
   */
  @NonNull
  public static ActivityRadarSensorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, parent must not be null, because parent.addView would be called on
   * it. When parent is given but attachToParent is false, parent only supplies LayoutParams and
   * the view is not added.
   */
  @NonNull
  public static ActivityRadarSensorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. With true, LayoutInflater would return parent rather than
    // the layout root, and bind would then look for the children under the wrong view.
    View root = inflater.inflate(R.layout.activity_radar_sensor, parent, false);
    if (attachToParent) {
      // The root is added by hand after inflation, so the value passed to bind is always the
      // layout root, whichever way attachToParent is set.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a LinearLayout, because it is cast at the pageBackground step and again when
   * the binding is built. If a lookup earlier than the pageBackground step fails, the caller sees
   * the missing-id NullPointerException and never the ClassCastException.
   */
  @NonNull
  public static ActivityRadarSensorBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by resource name.
    int id;
    // The only way to leave this labelled block other than the return at its end is break
    // missingId. Code after the block therefore runs only on failure, with id still holding the id
    // whose lookup came back null.
    missingId: {
      // ViewBindings.findChildViewById searches the descendants of rootView and skips rootView
      // itself. Its generic return type is cast to the declared type of the local, so a view that
      // exists but has a different class throws ClassCastException at the assignment instead of
      // taking the missing-id path.
      id = R.id.CommonNavBar;
      CommonNavBar CommonNavBar = ViewBindings.findChildViewById(rootView, id);
      if (CommonNavBar == null) {
        break missingId;
      }

      // The lookups run in the same order as the constructor parameters. When several views are
      // missing, only the first one in this order is reported. For example, if both iv_scene and
      // tv_scene are absent, the message names iv_scene.
      id = R.id.ev_radar_more_log;
      EntryView evRadarMoreLog = ViewBindings.findChildViewById(rootView, id);
      if (evRadarMoreLog == null) {
        break missingId;
      }

      id = R.id.fourG_ad;
      // The include is looked up as a plain View because its root type belongs to the nested
      // layout. The typed wrapper is built from it on the next step.
      View fourGAd = ViewBindings.findChildViewById(rootView, id);
      if (fourGAd == null) {
        break missingId;
      }
      // The nested binding is built at once, before the remaining lookups. Anything
      // ViewCloudAdBinding.bind throws comes out of this call directly and does not go through
      // this method's missing-id report.
      ViewCloudAdBinding binding_fourGAd = ViewCloudAdBinding.bind(fourGAd);

      id = R.id.iv_active_icon;
      ImageView ivActiveIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivActiveIcon == null) {
        break missingId;
      }

      id = R.id.iv_behavior_analysis;
      ImageView ivBehaviorAnalysis = ViewBindings.findChildViewById(rootView, id);
      if (ivBehaviorAnalysis == null) {
        break missingId;
      }

      id = R.id.iv_health_statistic;
      ImageView ivHealthStatistic = ViewBindings.findChildViewById(rootView, id);
      if (ivHealthStatistic == null) {
        break missingId;
      }

      id = R.id.iv_indicator_current_state;
      ImageView ivIndicatorCurrentState = ViewBindings.findChildViewById(rootView, id);
      if (ivIndicatorCurrentState == null) {
        break missingId;
      }

      id = R.id.iv_light_switch;
      ImageView ivLightSwitch = ViewBindings.findChildViewById(rootView, id);
      if (ivLightSwitch == null) {
        break missingId;
      }

      id = R.id.iv_radar_breath;
      ImageView ivRadarBreath = ViewBindings.findChildViewById(rootView, id);
      if (ivRadarBreath == null) {
        break missingId;
      }

      id = R.id.iv_radar_in_bed;
      ImageView ivRadarInBed = ViewBindings.findChildViewById(rootView, id);
      if (ivRadarInBed == null) {
        break missingId;
      }

      id = R.id.iv_scene;
      ImageView ivScene = ViewBindings.findChildViewById(rootView, id);
      if (ivScene == null) {
        break missingId;
      }

      id = R.id.ll_detect_distance;
      LinearLayout llDetectDistance = ViewBindings.findChildViewById(rootView, id);
      if (llDetectDistance == null) {
        break missingId;
      }

      id = R.id.ll_health_scene;
      LinearLayout llHealthScene = ViewBindings.findChildViewById(rootView, id);
      if (llHealthScene == null) {
        break missingId;
      }

      id = R.id.ll_light_switch;
      LinearLayout llLightSwitch = ViewBindings.findChildViewById(rootView, id);
      if (llLightSwitch == null) {
        break missingId;
      }

      id = R.id.ll_radar_drop_warning;
      LinearLayout llRadarDropWarning = ViewBindings.findChildViewById(rootView, id);
      if (llRadarDropWarning == null) {
        break missingId;
      }

      id = R.id.ll_radar_far_detect;
      LinearLayout llRadarFarDetect = ViewBindings.findChildViewById(rootView, id);
      if (llRadarFarDetect == null) {
        break missingId;
      }

      id = R.id.ll_radar_in_bed;
      LinearLayout llRadarInBed = ViewBindings.findChildViewById(rootView, id);
      if (llRadarInBed == null) {
        break missingId;
      }

      id = R.id.ll_radar_keep_time;
      LinearLayout llRadarKeepTime = ViewBindings.findChildViewById(rootView, id);
      if (llRadarKeepTime == null) {
        break missingId;
      }

      // No lookup is needed because the root itself is the page background. Because of that, id is
      // not updated here. The cast is the first point at which a root that is not a LinearLayout
      // fails.
      LinearLayout pageBackground = (LinearLayout) rootView;

      // From here on, id is again assigned before each lookup. A failure at any later step is
      // reported with that step's id and not with an earlier one.
      id = R.id.pb_active;
      ProgressBar pbActive = ViewBindings.findChildViewById(rootView, id);
      if (pbActive == null) {
        break missingId;
      }

      id = R.id.rl_behavior_analysis;
      RelativeLayout rlBehaviorAnalysis = ViewBindings.findChildViewById(rootView, id);
      if (rlBehaviorAnalysis == null) {
        break missingId;
      }

      id = R.id.rl_default_scene;
      RelativeLayout rlDefaultScene = ViewBindings.findChildViewById(rootView, id);
      if (rlDefaultScene == null) {
        break missingId;
      }

      id = R.id.rl_health_statistic;
      RelativeLayout rlHealthStatistic = ViewBindings.findChildViewById(rootView, id);
      if (rlHealthStatistic == null) {
        break missingId;
      }

      id = R.id.rl_indicator_switch;
      RelativeLayout rlIndicatorSwitch = ViewBindings.findChildViewById(rootView, id);
      if (rlIndicatorSwitch == null) {
        break missingId;
      }

      id = R.id.rl_radar_breath;
      RelativeLayout rlRadarBreath = ViewBindings.findChildViewById(rootView, id);
      if (rlRadarBreath == null) {
        break missingId;
      }

      id = R.id.rl_radar_current_people;
      RelativeLayout rlRadarCurrentPeople = ViewBindings.findChildViewById(rootView, id);
      if (rlRadarCurrentPeople == null) {
        break missingId;
      }

      id = R.id.rl_radar_far_detect;
      RelativeLayout rlRadarFarDetect = ViewBindings.findChildViewById(rootView, id);
      if (rlRadarFarDetect == null) {
        break missingId;
      }

      id = R.id.rl_radar_in_bed;
      RelativeLayout rlRadarInBed = ViewBindings.findChildViewById(rootView, id);
      if (rlRadarInBed == null) {
        break missingId;
      }

      id = R.id.rl_radar_keep_time;
      RelativeLayout rlRadarKeepTime = ViewBindings.findChildViewById(rootView, id);
      if (rlRadarKeepTime == null) {
        break missingId;
      }

      // The custom list widget is found like any other view. If a view with this id exists but has
      // a different class, the cast at the assignment throws.
      id = R.id.rv_today_log;
      UniversalRVWithPullToRefresh rvTodayLog = ViewBindings.findChildViewById(rootView, id);
      if (rvTodayLog == null) {
        break missingId;
      }

      id = R.id.tv_active_des;
      TextView tvActiveDes = ViewBindings.findChildViewById(rootView, id);
      if (tvActiveDes == null) {
        break missingId;
      }

      id = R.id.tv_active_state;
      TextView tvActiveState = ViewBindings.findChildViewById(rootView, id);
      if (tvActiveState == null) {
        break missingId;
      }

      id = R.id.tv_health_statistic_count;
      TextView tvHealthStatisticCount = ViewBindings.findChildViewById(rootView, id);
      if (tvHealthStatisticCount == null) {
        break missingId;
      }

      id = R.id.tv_indicator_switch;
      TextView tvIndicatorSwitch = ViewBindings.findChildViewById(rootView, id);
      if (tvIndicatorSwitch == null) {
        break missingId;
      }

      id = R.id.tv_indicator_switch_state;
      TextView tvIndicatorSwitchState = ViewBindings.findChildViewById(rootView, id);
      if (tvIndicatorSwitchState == null) {
        break missingId;
      }

      id = R.id.tv_light_switch_status;
      TextView tvLightSwitchStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvLightSwitchStatus == null) {
        break missingId;
      }

      id = R.id.tv_new_active_title;
      TextView tvNewActiveTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvNewActiveTitle == null) {
        break missingId;
      }

      id = R.id.tv_radar_breath;
      TextView tvRadarBreath = ViewBindings.findChildViewById(rootView, id);
      if (tvRadarBreath == null) {
        break missingId;
      }

      id = R.id.tv_radar_breath_title;
      TextView tvRadarBreathTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRadarBreathTitle == null) {
        break missingId;
      }

      id = R.id.tv_radar_current_people;
      TextView tvRadarCurrentPeople = ViewBindings.findChildViewById(rootView, id);
      if (tvRadarCurrentPeople == null) {
        break missingId;
      }

      id = R.id.tv_radar_current_people_title;
      TextView tvRadarCurrentPeopleTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRadarCurrentPeopleTitle == null) {
        break missingId;
      }

      id = R.id.tv_radar_environment;
      TextView tvRadarEnvironment = ViewBindings.findChildViewById(rootView, id);
      if (tvRadarEnvironment == null) {
        break missingId;
      }

      id = R.id.tv_radar_far_detect_num;
      TextView tvRadarFarDetectNum = ViewBindings.findChildViewById(rootView, id);
      if (tvRadarFarDetectNum == null) {
        break missingId;
      }

      id = R.id.tv_radar_in_bed;
      TextView tvRadarInBed = ViewBindings.findChildViewById(rootView, id);
      if (tvRadarInBed == null) {
        break missingId;
      }

      id = R.id.tv_radar_in_bed_title;
      TextView tvRadarInBedTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRadarInBedTitle == null) {
        break missingId;
      }

      id = R.id.tv_radar_keep_time_num;
      TextView tvRadarKeepTimeNum = ViewBindings.findChildViewById(rootView, id);
      if (tvRadarKeepTimeNum == null) {
        break missingId;
      }

      id = R.id.tv_radar_keep_time_unit;
      TextView tvRadarKeepTimeUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvRadarKeepTimeUnit == null) {
        break missingId;
      }

      id = R.id.tv_radar_offline;
      TextView tvRadarOffline = ViewBindings.findChildViewById(rootView, id);
      if (tvRadarOffline == null) {
        break missingId;
      }

      id = R.id.tv_scene;
      TextView tvScene = ViewBindings.findChildViewById(rootView, id);
      if (tvScene == null) {
        break missingId;
      }

      id = R.id.tv_scene_distance;
      TextView tvSceneDistance = ViewBindings.findChildViewById(rootView, id);
      if (tvSceneDistance == null) {
        break missingId;
      }

      // The stubs must still be in the tree when bind runs. After a stub has been inflated it is
      // gone from its parent, so binding the same root again can fail on these ids.
      id = R.id.vs_radar_drop;
      ViewStub vsRadarDrop = ViewBindings.findChildViewById(rootView, id);
      if (vsRadarDrop == null) {
        break missingId;
      }

      id = R.id.vs_radar_light_strength;
      ViewStub vsRadarLightStrength = ViewBindings.findChildViewById(rootView, id);
      if (vsRadarLightStrength == null) {
        break missingId;
      }

      id = R.id.vs_radar_people_sense;
      ViewStub vsRadarPeopleSense = ViewBindings.findChildViewById(rootView, id);
      if (vsRadarPeopleSense == null) {
        break missingId;
      }

      // The root is cast again here and the same object goes to both rootView and pageBackground.
      // Many parameters share a type, TextView most of all, so swapping two arguments would still
      // compile and quietly bind fields to the wrong views.
      return new ActivityRadarSensorBinding((LinearLayout) rootView, CommonNavBar, evRadarMoreLog,
          binding_fourGAd, ivActiveIcon, ivBehaviorAnalysis, ivHealthStatistic,
          ivIndicatorCurrentState, ivLightSwitch, ivRadarBreath, ivRadarInBed, ivScene,
          llDetectDistance, llHealthScene, llLightSwitch, llRadarDropWarning, llRadarFarDetect,
          llRadarInBed, llRadarKeepTime, pageBackground, pbActive, rlBehaviorAnalysis,
          rlDefaultScene, rlHealthStatistic, rlIndicatorSwitch, rlRadarBreath, rlRadarCurrentPeople,
          rlRadarFarDetect, rlRadarInBed, rlRadarKeepTime, rvTodayLog, tvActiveDes, tvActiveState,
          tvHealthStatisticCount, tvIndicatorSwitch, tvIndicatorSwitchState, tvLightSwitchStatus,
          tvNewActiveTitle, tvRadarBreath, tvRadarBreathTitle, tvRadarCurrentPeople,
          tvRadarCurrentPeopleTitle, tvRadarEnvironment, tvRadarFarDetectNum, tvRadarInBed,
          tvRadarInBedTitle, tvRadarKeepTimeNum, tvRadarKeepTimeUnit, tvRadarOffline, tvScene,
          tvSceneDistance, vsRadarDrop, vsRadarLightStrength, vsRadarPeopleSense);
    }
    // getResourceName turns the int id into a string of the form package:id/entry, for example
    // ending in id/tv_scene when that view is absent. Every id used above comes from R, so each
    // one has a resource name.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception type is NullPointerException, not a checked exception, so callers that want to
    // handle a layout mismatch have to catch it explicitly. The message is the fixed prefix
    // followed by the resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
