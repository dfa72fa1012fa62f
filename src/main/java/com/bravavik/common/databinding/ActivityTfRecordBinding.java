/*
 * Holds typed references to the views of the activity_tf_record layout, whose root must be a
 * RelativeLayout; among them are a VideoPlayer and a TimeRuleView from the project's widget
 * package. Creation runs one way: an inflate overload builds the view tree, bind resolves
 * twenty-six child IDs in a fixed order, and the private constructor stores the results, so a
 * returned binding has every field non-null. If any ID is absent, bind throws with that ID's
 * resource name and no binding is created. The object keeps no state beyond its final fields.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravavik.common.R;
import com.bravavik.common.widget.TimeRuleView;
import com.bravavik.common.widget.avlib.player.VideoPlayer;

public final class ActivityTfRecordBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, so callers cannot replace it; it is the same
   * view object bind received, cast to RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ConstraintLayout clFormatStatus;

  @NonNull
  public final ImageView ivFormatIcon;

  @NonNull
  public final ImageView ivFormatPlayer;

  @NonNull
  public final ImageView ivNoCardPic;

  @NonNull
  public final ImageView ivScreen;

  /**
   * Declared as ConstraintLayout, so the element with ID ll_no_card in the layout must be a
   * ConstraintLayout, or bind fails with ClassCastException at its lookup.
   */
  @NonNull
  public final ConstraintLayout llNoCard;

  @NonNull
  public final LinearLayout llTimeList;

  @NonNull
  public final TextView recordVideoTime;

  @NonNull
  public final RelativeLayout rlNoCard;

  @NonNull
  public final RelativeLayout rlNoVideo;

  @NonNull
  public final RelativeLayout rlTimeRuler;

  /**
   * Custom player widget from the avlib package; bind only checks that a view with ID tf_player
   * exists and is a VideoPlayer, and does not configure it.
   */
  @NonNull
  public final VideoPlayer tfPlayer;

  /**
   * Its ID is R.id.tfRecord, in camel case unlike the other IDs, so the layout XML must keep
   * exactly that spelling for the lookup to succeed.
   */
  @NonNull
  public final ConstraintLayout tfRecord;

  @NonNull
  public final TextView tvFormatBtn;

  @NonNull
  public final TextView tvFormatContent;

  @NonNull
  public final TextView tvFormatPlayerTitle;

  @NonNull
  public final TextView tvFormatTitle;

  @NonNull
  public final TextView tvNoCardContent;

  @NonNull
  public final TextView tvNoCardText;

  @NonNull
  public final TextView tvNoCardTitle;

  @NonNull
  public final TextView tvTimeBeforeYesterday;

  @NonNull
  public final TextView tvTimeCalendar;

  @NonNull
  public final TextView tvTimeToday;

  @NonNull
  public final TextView tvTimeYesterday;

  /**
   * Typed as plain View, so any widget with ID v_guide_line satisfies bind.
   */
  @NonNull
  public final View vGuideLine;

  /**
   * Custom ruler widget; like the other fields it is only located here, with no listeners or data
   * attached.
   */
  @NonNull
  public final TimeRuleView videoTimeScroll;

  /**
   * bind is the only caller and passes arguments in field order; because twelve parameters are
   * TextViews, swapping two of them would still compile but would bind the wrong views.
   */
  private ActivityTfRecordBinding(@NonNull RelativeLayout rootView,
      @NonNull ConstraintLayout clFormatStatus, @NonNull ImageView ivFormatIcon,
      @NonNull ImageView ivFormatPlayer, @NonNull ImageView ivNoCardPic,
      @NonNull ImageView ivScreen, @NonNull ConstraintLayout llNoCard,
      @NonNull LinearLayout llTimeList, @NonNull TextView recordVideoTime,
      @NonNull RelativeLayout rlNoCard, @NonNull RelativeLayout rlNoVideo,
      @NonNull RelativeLayout rlTimeRuler, @NonNull VideoPlayer tfPlayer,
      @NonNull ConstraintLayout tfRecord, @NonNull TextView tvFormatBtn,
      @NonNull TextView tvFormatContent, @NonNull TextView tvFormatPlayerTitle,
      @NonNull TextView tvFormatTitle, @NonNull TextView tvNoCardContent,
      @NonNull TextView tvNoCardText, @NonNull TextView tvNoCardTitle,
      @NonNull TextView tvTimeBeforeYesterday, @NonNull TextView tvTimeCalendar,
      @NonNull TextView tvTimeToday, @NonNull TextView tvTimeYesterday, @NonNull View vGuideLine,
      @NonNull TimeRuleView videoTimeScroll) {
    this.rootView = rootView;
    this.clFormatStatus = clFormatStatus;
    this.ivFormatIcon = ivFormatIcon;
    this.ivFormatPlayer = ivFormatPlayer;
    this.ivNoCardPic = ivNoCardPic;
    this.ivScreen = ivScreen;
    this.llNoCard = llNoCard;
    this.llTimeList = llTimeList;
    this.recordVideoTime = recordVideoTime;
    this.rlNoCard = rlNoCard;
    this.rlNoVideo = rlNoVideo;
    this.rlTimeRuler = rlTimeRuler;
    this.tfPlayer = tfPlayer;
    this.tfRecord = tfRecord;
    this.tvFormatBtn = tvFormatBtn;
    this.tvFormatContent = tvFormatContent;
    this.tvFormatPlayerTitle = tvFormatPlayerTitle;
    this.tvFormatTitle = tvFormatTitle;
    this.tvNoCardContent = tvNoCardContent;
    this.tvNoCardText = tvNoCardText;
    this.tvNoCardTitle = tvNoCardTitle;
    this.tvTimeBeforeYesterday = tvTimeBeforeYesterday;
    this.tvTimeCalendar = tvTimeCalendar;
    this.tvTimeToday = tvTimeToday;
    this.tvTimeYesterday = tvTimeYesterday;
    this.vGuideLine = vGuideLine;
    this.videoTimeScroll = videoTimeScroll;
  }

  /**
   * Narrows ViewBinding's View return type to RelativeLayout, so callers get layout-specific
   * methods without a cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTfRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout attributes from XML have no container to generate params
    // against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTfRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return the layout's own root; a given parent only supplies layout params
    // at this step.
    View root = inflater.inflate(R.layout.activity_tf_record, parent, false);
    // attachToParent set to true requires a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on the new root whether or not it was attached, so a missing ID still throws after
    // the view has already been added to parent.
    return bind(root);
  }

  @NonNull
  public static ActivityTfRecordBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    // Each step stores the ID in id before the lookup, and a null result breaks out of this block,
    // skipping the constructor call. Example: if tv_format_btn and tv_time_today are both absent,
    // the break comes at tv_format_btn, so only that ID is reported.
    missingId: {
      id = R.id.cl_format_status;
      ConstraintLayout clFormatStatus = ViewBindings.findChildViewById(rootView, id);
      if (clFormatStatus == null) {
        break missingId;
      }

      id = R.id.iv_format_icon;
      ImageView ivFormatIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivFormatIcon == null) {
        break missingId;
      }

      id = R.id.iv_format_player;
      ImageView ivFormatPlayer = ViewBindings.findChildViewById(rootView, id);
      if (ivFormatPlayer == null) {
        break missingId;
      }

      id = R.id.iv_no_card_pic;
      ImageView ivNoCardPic = ViewBindings.findChildViewById(rootView, id);
      if (ivNoCardPic == null) {
        break missingId;
      }

      id = R.id.iv_screen;
      ImageView ivScreen = ViewBindings.findChildViewById(rootView, id);
      if (ivScreen == null) {
        break missingId;
      }

      id = R.id.ll_no_card;
      // findChildViewById is generic, so this assignment casts to ConstraintLayout; a view of
      // another type under this ID throws ClassCastException instead of taking the missing-ID
      // path.
      ConstraintLayout llNoCard = ViewBindings.findChildViewById(rootView, id);
      if (llNoCard == null) {
        break missingId;
      }

      id = R.id.ll_time_list;
      LinearLayout llTimeList = ViewBindings.findChildViewById(rootView, id);
      if (llTimeList == null) {
        break missingId;
      }

      id = R.id.record_video_time;
      TextView recordVideoTime = ViewBindings.findChildViewById(rootView, id);
      if (recordVideoTime == null) {
        break missingId;
      }

      id = R.id.rl_no_card;
      RelativeLayout rlNoCard = ViewBindings.findChildViewById(rootView, id);
      if (rlNoCard == null) {
        break missingId;
      }

      id = R.id.rl_no_video;
      RelativeLayout rlNoVideo = ViewBindings.findChildViewById(rootView, id);
      if (rlNoVideo == null) {
        break missingId;
      }

      id = R.id.rl_time_ruler;
      RelativeLayout rlTimeRuler = ViewBindings.findChildViewById(rootView, id);
      if (rlTimeRuler == null) {
        break missingId;
      }

      id = R.id.tf_player;
      VideoPlayer tfPlayer = ViewBindings.findChildViewById(rootView, id);
      if (tfPlayer == null) {
        break missingId;
      }

      id = R.id.tfRecord;
      ConstraintLayout tfRecord = ViewBindings.findChildViewById(rootView, id);
      if (tfRecord == null) {
        break missingId;
      }

      id = R.id.tv_format_btn;
      TextView tvFormatBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvFormatBtn == null) {
        break missingId;
      }

      id = R.id.tv_format_content;
      TextView tvFormatContent = ViewBindings.findChildViewById(rootView, id);
      if (tvFormatContent == null) {
        break missingId;
      }

      id = R.id.tv_format_player_title;
      TextView tvFormatPlayerTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvFormatPlayerTitle == null) {
        break missingId;
      }

      id = R.id.tv_format_title;
      TextView tvFormatTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvFormatTitle == null) {
        break missingId;
      }

      id = R.id.tv_no_card_content;
      TextView tvNoCardContent = ViewBindings.findChildViewById(rootView, id);
      if (tvNoCardContent == null) {
        break missingId;
      }

      id = R.id.tv_no_card_text;
      TextView tvNoCardText = ViewBindings.findChildViewById(rootView, id);
      if (tvNoCardText == null) {
        break missingId;
      }

      id = R.id.tv_no_card_title;
      TextView tvNoCardTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvNoCardTitle == null) {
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

      id = R.id.v_guide_line;
      View vGuideLine = ViewBindings.findChildViewById(rootView, id);
      if (vGuideLine == null) {
        break missingId;
      }

      id = R.id.video_time_scroll;
      TimeRuleView videoTimeScroll = ViewBindings.findChildViewById(rootView, id);
      if (videoTimeScroll == null) {
        break missingId;
      }

      // The RelativeLayout cast is the last check; a root of another type passes all twenty-six
      // lookups and then throws ClassCastException.
      return new ActivityTfRecordBinding((RelativeLayout) rootView, clFormatStatus, ivFormatIcon,
          ivFormatPlayer, ivNoCardPic, ivScreen, llNoCard, llTimeList, recordVideoTime, rlNoCard,
          rlNoVideo, rlTimeRuler, tfPlayer, tfRecord, tvFormatBtn, tvFormatContent,
          tvFormatPlayerTitle, tvFormatTitle, tvNoCardContent, tvNoCardText, tvNoCardTitle,
          tvTimeBeforeYesterday, tvTimeCalendar, tvTimeToday, tvTimeYesterday, vGuideLine,
          videoTimeScroll);
    }
    // Reached only through a break, when id holds the ID whose lookup returned null;
    // getResourceName yields a name like package:id/rl_no_video for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
