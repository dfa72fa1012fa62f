/*
 * Gives typed access to the views of the activity_camera_playback layout, so callers read final
 * fields instead of repeating id lookups. Callers either use an inflate method, which inflates the
 * layout and passes its root to bind, or call bind directly on a view that already holds this
 * layout. bind fetches all fourteen required children in a fixed order and throws on the first one
 * it cannot find. If all are found, it hands every view to the private constructor. The object
 * keeps no other state, and getRoot returns the same view that bind was given.
 */
package com.bravavik.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravavik.common.R;
import com.bravavik.common.widget.TimeRuleView;
import com.bravavik.common.widget.TimeRuler.ExternalTimerRulerView;
import com.bravavik.common.widget.avlib.player.VideoPlayer;

/**
 * Instances come only from bind, because the constructor is private; each public field is assigned
 * once and stays non-null for the object's life.
 */
public final class ActivityCameraPlaybackBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, as ViewBinding requires; it is typed RelativeLayout
   * because bind casts the given root to that class.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ProgressBar BrowserPB;

  @NonNull
  public final ConstraintLayout cameraRecord;

  @NonNull
  public final RelativeLayout cameraRecordWV;

  @NonNull
  public final LinearLayout llTimeList;

  @NonNull
  public final VideoPlayer recordPlayer;

  @NonNull
  public final TextView recordVideoTime;

  @NonNull
  public final RelativeLayout rlNoVideo;

  @NonNull
  public final RelativeLayout rlTimeArea;

  /**
   * Typed ExternalTimerRulerView here, so the view under R.id.timeRuler in this layout must be
   * that class or a subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final ExternalTimerRulerView timeRuler;

  @NonNull
  public final TextView tvTimeBeforeYesterday;

  @NonNull
  public final TextView tvTimeCalendar;

  @NonNull
  public final TextView tvTimeToday;

  @NonNull
  public final TextView tvTimeYesterday;

  @NonNull
  public final TimeRuleView videoTimeScroll;

  /**
   * Only stores references and checks nothing itself, so the non-null promise of the fields rests
   * on bind having tested every lookup first.
   */
  private ActivityCameraPlaybackBinding(@NonNull RelativeLayout rootView,
      @NonNull ProgressBar BrowserPB, @NonNull ConstraintLayout cameraRecord,
      @NonNull RelativeLayout cameraRecordWV, @NonNull LinearLayout llTimeList,
      @NonNull VideoPlayer recordPlayer, @NonNull TextView recordVideoTime,
      @NonNull RelativeLayout rlNoVideo, @NonNull RelativeLayout rlTimeArea,
      @NonNull ExternalTimerRulerView timeRuler, @NonNull TextView tvTimeBeforeYesterday,
      @NonNull TextView tvTimeCalendar, @NonNull TextView tvTimeToday,
      @NonNull TextView tvTimeYesterday, @NonNull TimeRuleView videoTimeScroll) {
    this.rootView = rootView;
    this.BrowserPB = BrowserPB;
    this.cameraRecord = cameraRecord;
    this.cameraRecordWV = cameraRecordWV;
    this.llTimeList = llTimeList;
    this.recordPlayer = recordPlayer;
    this.recordVideoTime = recordVideoTime;
    this.rlNoVideo = rlNoVideo;
    this.rlTimeArea = rlTimeArea;
    this.timeRuler = timeRuler;
    this.tvTimeBeforeYesterday = tvTimeBeforeYesterday;
    this.tvTimeCalendar = tvTimeCalendar;
    this.tvTimeToday = tvTimeToday;
    this.tvTimeYesterday = tvTimeYesterday;
    this.videoTimeScroll = videoTimeScroll;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCameraPlaybackBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater builds no LayoutParams for the root, so the root's layout_
    // attributes take effect only once something adds it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCameraPlaybackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build LayoutParams suited to the
    // parent's type, while the attach decision waits for the next step.
    View root = inflater.inflate(R.layout.activity_camera_playback, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // Inflating goes through the same checks as binding, so a layout that lacks a required id
    // fails here as well.
    return bind(root);
  }

  @NonNull
  public static ActivityCameraPlaybackBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first one missing breaks out with its id.
    int id;
    missingId: {
      // The lookup order decides which id is reported when several are missing: if Browser_PB and
      // cameraRecord are both absent, only Browser_PB is named.
      id = R.id.Browser_PB;
      // findChildViewById searches below rootView, not rootView itself, and returns null when
      // rootView is not a ViewGroup, so in that case this first lookup already breaks out.
      ProgressBar BrowserPB = ViewBindings.findChildViewById(rootView, id);
      if (BrowserPB == null) {
        break missingId;
      }

      id = R.id.cameraRecord;
      ConstraintLayout cameraRecord = ViewBindings.findChildViewById(rootView, id);
      if (cameraRecord == null) {
        break missingId;
      }

      id = R.id.cameraRecordWV;
      RelativeLayout cameraRecordWV = ViewBindings.findChildViewById(rootView, id);
      if (cameraRecordWV == null) {
        break missingId;
      }

      id = R.id.ll_time_list;
      LinearLayout llTimeList = ViewBindings.findChildViewById(rootView, id);
      if (llTimeList == null) {
        break missingId;
      }

      id = R.id.record_player;
      VideoPlayer recordPlayer = ViewBindings.findChildViewById(rootView, id);
      if (recordPlayer == null) {
        break missingId;
      }

      id = R.id.record_video_time;
      TextView recordVideoTime = ViewBindings.findChildViewById(rootView, id);
      if (recordVideoTime == null) {
        break missingId;
      }

      id = R.id.rl_no_video;
      RelativeLayout rlNoVideo = ViewBindings.findChildViewById(rootView, id);
      if (rlNoVideo == null) {
        break missingId;
      }

      id = R.id.rl_time_area;
      RelativeLayout rlTimeArea = ViewBindings.findChildViewById(rootView, id);
      if (rlTimeArea == null) {
        break missingId;
      }

      id = R.id.timeRuler;
      ExternalTimerRulerView timeRuler = ViewBindings.findChildViewById(rootView, id);
      if (timeRuler == null) {
        break missingId;
      }

      id = R.id.tv_time_before_yesterday;
      TextView tvTimeBeforeYesterday = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeBeforeYesterday == null) {
        break missingId;
      }

      id = R.id.tv_time_calendar;
      TextView tvTimeCalendar = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeCalendar == null) {
        break missingId;
      }

      id = R.id.tv_time_today;
      TextView tvTimeToday = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeToday == null) {
        break missingId;
      }

      id = R.id.tv_time_yesterday;
      TextView tvTimeYesterday = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeYesterday == null) {
        break missingId;
      }

      id = R.id.video_time_scroll;
      TimeRuleView videoTimeScroll = ViewBindings.findChildViewById(rootView, id);
      if (videoTimeScroll == null) {
        break missingId;
      }

      // The cast is checked only at run time: a root that is not a RelativeLayout throws
      // ClassCastException here, after all lookups have passed.
      return new ActivityCameraPlaybackBinding((RelativeLayout) rootView, BrowserPB, cameraRecord,
          cameraRecordWV, llTimeList, recordPlayer, recordVideoTime, rlNoVideo, rlTimeArea,
          timeRuler, tvTimeBeforeYesterday, tvTimeCalendar, tvTimeToday, tvTimeYesterday,
          videoTimeScroll);
    }
    // Reached only by a break, so id holds the first missing id; getResourceName turns it into the
    // package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means no caller ever receives a partly bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
