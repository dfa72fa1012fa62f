/*
 * Gives typed access to the thirteen required views of the activity_camera_record layout through
 * final fields. The inflate methods inflate the layout and pass its root to bind, while callers
 * that already have the root call bind directly. bind fetches each child in a fixed order, throws
 * on the first one that is absent, and otherwise builds the object with every view through the
 * private constructor. The object holds nothing else; getRoot returns the root that bind was
 * given.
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
import com.bravavik.common.widget.avlib.player.VideoPlayer;

/**
 * Instances exist only through bind; after that, every public field is final and non-null, so
 * callers need no null checks.
 */
public final class ActivityCameraRecordBinding implements ViewBinding {
  /**
   * Stays private behind getRoot; it is typed RelativeLayout because bind casts the root to it.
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
   * Does no checking of its own; the fields are non-null only because bind rejects every missing
   * view before calling it.
   */
  private ActivityCameraRecordBinding(@NonNull RelativeLayout rootView,
      @NonNull ProgressBar BrowserPB, @NonNull ConstraintLayout cameraRecord,
      @NonNull RelativeLayout cameraRecordWV, @NonNull LinearLayout llTimeList,
      @NonNull VideoPlayer recordPlayer, @NonNull TextView recordVideoTime,
      @NonNull RelativeLayout rlNoVideo, @NonNull RelativeLayout rlTimeArea,
      @NonNull TextView tvTimeBeforeYesterday, @NonNull TextView tvTimeCalendar,
      @NonNull TextView tvTimeToday, @NonNull TextView tvTimeYesterday,
      @NonNull TimeRuleView videoTimeScroll) {
    this.rootView = rootView;
    this.BrowserPB = BrowserPB;
    this.cameraRecord = cameraRecord;
    this.cameraRecordWV = cameraRecordWV;
    this.llTimeList = llTimeList;
    this.recordPlayer = recordPlayer;
    this.recordVideoTime = recordVideoTime;
    this.rlNoVideo = rlNoVideo;
    this.rlTimeArea = rlTimeArea;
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
  public static ActivityCameraRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no LayoutParams from a container, so its layout_
    // attributes apply only after it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCameraRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false still uses parent to build LayoutParams that fit its
    // type; attaching is done separately below.
    View root = inflater.inflate(R.layout.activity_camera_record, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // Freshly inflated views pass through the same checks as a view handed straight to bind.
    return bind(root);
  }

  @NonNull
  public static ActivityCameraRecordBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first one missing breaks out with its id.
    int id;
    missingId: {
      // Order matters for error reporting: when several ids are missing, only the earliest in this
      // sequence appears in the exception.
      id = R.id.Browser_PB;
      // The search covers the views below rootView but not rootView itself; a rootView that is not
      // a ViewGroup yields null, so this step already fails.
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

      // A root of any class other than RelativeLayout throws ClassCastException at this cast, even
      // though every child was found.
      return new ActivityCameraRecordBinding((RelativeLayout) rootView, BrowserPB, cameraRecord,
          cameraRecordWV, llTimeList, recordPlayer, recordVideoTime, rlNoVideo, rlTimeArea,
          tvTimeBeforeYesterday, tvTimeCalendar, tvTimeToday, tvTimeYesterday, videoTimeScroll);
    }
    // Only a break reaches this point, so id is the failed lookup; getResourceName renders it as
    // package:type/entry for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here rather than returning null keeps partly bound objects from ever reaching
    // callers.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
