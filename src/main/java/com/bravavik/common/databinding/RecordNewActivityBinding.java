/*
 * Binds the views of the record_new_activity layout to typed final fields, so callers reach them
 * without their own id lookups. Callers either inflate the layout through one of the two inflate
 * methods, which both end in bind, or pass an already inflated root straight to bind. bind looks
 * up twenty-seven child views in a fixed order and builds the instance only when it finds every
 * one of them. The first absent id is turned into its resource name and thrown as a
 * NullPointerException. The root itself must be a ConstraintLayout, because bind casts it once all
 * the lookups succeed.
 */
package com.bravavik.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravavik.common.R;
import com.bravavik.common.widget.CommonNavBar;
import com.bravavik.common.widget.NoScrollViewPager;
import com.bravavik.common.widget.ScrollNavView;
import com.bravavik.common.widget.avlib.player.VideoPlayer;

public final class RecordNewActivityBinding implements ViewBinding {
  /**
   * Kept private and typed as ConstraintLayout, so getRoot is the only way out and callers get the
   * concrete layout type without casting.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The field has the same name as its type CommonNavBar. Where a type is expected Java reads the
   * type, and elsewhere it reads the field or the local, so a rename of either must keep both uses
   * apart.
   */
  @NonNull
  public final CommonNavBar CommonNavBar;

  @NonNull
  public final CheckBox cbReplayAlarmList;

  /**
   * Typed as plain View, like vReplaySeparate and vSeparateLine, so only View methods are
   * available on it without a cast.
   */
  @NonNull
  public final View guideBg;

  @NonNull
  public final Button guideConfirm;

  @NonNull
  public final ConstraintLayout guideLayout;

  @NonNull
  public final ImageView guideMagnifyIv;

  @NonNull
  public final TextView guideMagnifyTv;

  @NonNull
  public final ImageView guideTimeRuler;

  @NonNull
  public final TextView guideTip;

  @NonNull
  public final ImageView guideZoomIv;

  @NonNull
  public final TextView guideZoomTv;

  @NonNull
  public final ImageView ivReplayAlarmClose;

  @NonNull
  public final ImageView ivReplayCard;

  @NonNull
  public final ImageView ivReplayCloud;

  @NonNull
  public final LinearLayout llReplaySwitch;

  @NonNull
  public final NoScrollViewPager nsvpReplay;

  @NonNull
  public final RelativeLayout rlReplayAlarmBar;

  @NonNull
  public final RelativeLayout rlReplayBar;

  /**
   * Declared as a LinearLayout, and bind assigns the lookup result to this type. If the layout
   * element with this id becomes another class, bind fails with ClassCastException instead of the
   * missing-view error.
   */
  @NonNull
  public final LinearLayout rlReplayNoVideo;

  @NonNull
  public final RecyclerView rvReplayAlarm;

  @NonNull
  public final ScrollNavView snvIndicator;

  @NonNull
  public final TextView tvReplayAlarmSectitle;

  @NonNull
  public final TextView tvReplayAlarmTitle;

  @NonNull
  public final AppCompatTextView tvReplayCalendar;

  @NonNull
  public final View vReplaySeparate;

  @NonNull
  public final View vSeparateLine;

  @NonNull
  public final VideoPlayer vpReplay;

  /**
   * Private and unchecked, so instances come only from bind, which passes a view only after it has
   * tested it for null.
   */
  private RecordNewActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommonNavBar CommonNavBar, @NonNull CheckBox cbReplayAlarmList,
      @NonNull View guideBg, @NonNull Button guideConfirm, @NonNull ConstraintLayout guideLayout,
      @NonNull ImageView guideMagnifyIv, @NonNull TextView guideMagnifyTv,
      @NonNull ImageView guideTimeRuler, @NonNull TextView guideTip,
      @NonNull ImageView guideZoomIv, @NonNull TextView guideZoomTv,
      @NonNull ImageView ivReplayAlarmClose, @NonNull ImageView ivReplayCard,
      @NonNull ImageView ivReplayCloud, @NonNull LinearLayout llReplaySwitch,
      @NonNull NoScrollViewPager nsvpReplay, @NonNull RelativeLayout rlReplayAlarmBar,
      @NonNull RelativeLayout rlReplayBar, @NonNull LinearLayout rlReplayNoVideo,
      @NonNull RecyclerView rvReplayAlarm, @NonNull ScrollNavView snvIndicator,
      @NonNull TextView tvReplayAlarmSectitle, @NonNull TextView tvReplayAlarmTitle,
      @NonNull AppCompatTextView tvReplayCalendar, @NonNull View vReplaySeparate,
      @NonNull View vSeparateLine, @NonNull VideoPlayer vpReplay) {
    this.rootView = rootView;
    this.CommonNavBar = CommonNavBar;
    this.cbReplayAlarmList = cbReplayAlarmList;
    this.guideBg = guideBg;
    this.guideConfirm = guideConfirm;
    this.guideLayout = guideLayout;
    this.guideMagnifyIv = guideMagnifyIv;
    this.guideMagnifyTv = guideMagnifyTv;
    this.guideTimeRuler = guideTimeRuler;
    this.guideTip = guideTip;
    this.guideZoomIv = guideZoomIv;
    this.guideZoomTv = guideZoomTv;
    this.ivReplayAlarmClose = ivReplayAlarmClose;
    this.ivReplayCard = ivReplayCard;
    this.ivReplayCloud = ivReplayCloud;
    this.llReplaySwitch = llReplaySwitch;
    this.nsvpReplay = nsvpReplay;
    this.rlReplayAlarmBar = rlReplayAlarmBar;
    this.rlReplayBar = rlReplayBar;
    this.rlReplayNoVideo = rlReplayNoVideo;
    this.rvReplayAlarm = rvReplayAlarm;
    this.snvIndicator = snvIndicator;
    this.tvReplayAlarmSectitle = tvReplayAlarmSectitle;
    this.tvReplayAlarmTitle = tvReplayAlarmTitle;
    this.tvReplayCalendar = tvReplayCalendar;
    this.vReplaySeparate = vReplaySeparate;
    this.vSeparateLine = vSeparateLine;
    this.vpReplay = vpReplay;
  }

  /**
   * Narrows ViewBinding's View return type to ConstraintLayout, the class that bind cast the root
   * to.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent the inflater has no container to build layout params from, so the returned root
   * is detached and carries none until the caller adds it somewhere.
   */
  @NonNull
  public static RecordNewActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecordNewActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent here only supplies layout params, and the root is attached by hand below. With
    // attachToRoot true, inflate would return the parent rather than the new root, and bind would
    // then search the wrong view.
    View root = inflater.inflate(R.layout.record_new_activity, parent, false);
    // When attachToParent is true, parent must not be null; otherwise addView throws a
    // NullPointerException before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts a root inflated elsewhere, for example by setContentView. The lookups search below
   * rootView, so the root is never matched by id; it is taken as the ConstraintLayout itself.
   */
  @NonNull
  public static RecordNewActivityBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The labelled block gives one exit for every failed check. Each break leaves id holding the
    // id just tried. For example, if guide_bg and vp_replay are both missing, the third lookup
    // breaks first and guide_bg is the one reported.
    missingId: {
      id = R.id.CommonNavBar;
      // findChildViewById returns null when no view under the root has this id. Its generic result
      // is cast to CommonNavBar on assignment, so a view of another class with this id throws
      // ClassCastException rather than taking the break.
      CommonNavBar CommonNavBar = ViewBindings.findChildViewById(rootView, id);
      if (CommonNavBar == null) {
        break missingId;
      }

      id = R.id.cb_replay_alarm_list;
      CheckBox cbReplayAlarmList = ViewBindings.findChildViewById(rootView, id);
      if (cbReplayAlarmList == null) {
        break missingId;
      }

      id = R.id.guide_bg;
      View guideBg = ViewBindings.findChildViewById(rootView, id);
      if (guideBg == null) {
        break missingId;
      }

      id = R.id.guide_confirm;
      Button guideConfirm = ViewBindings.findChildViewById(rootView, id);
      if (guideConfirm == null) {
        break missingId;
      }

      id = R.id.guide_layout;
      ConstraintLayout guideLayout = ViewBindings.findChildViewById(rootView, id);
      if (guideLayout == null) {
        break missingId;
      }

      id = R.id.guide_magnify_iv;
      ImageView guideMagnifyIv = ViewBindings.findChildViewById(rootView, id);
      if (guideMagnifyIv == null) {
        break missingId;
      }

      id = R.id.guide_magnify_tv;
      TextView guideMagnifyTv = ViewBindings.findChildViewById(rootView, id);
      if (guideMagnifyTv == null) {
        break missingId;
      }

      id = R.id.guide_time_ruler;
      ImageView guideTimeRuler = ViewBindings.findChildViewById(rootView, id);
      if (guideTimeRuler == null) {
        break missingId;
      }

      id = R.id.guide_tip;
      TextView guideTip = ViewBindings.findChildViewById(rootView, id);
      if (guideTip == null) {
        break missingId;
      }

      id = R.id.guide_zoom_iv;
      ImageView guideZoomIv = ViewBindings.findChildViewById(rootView, id);
      if (guideZoomIv == null) {
        break missingId;
      }

      id = R.id.guide_zoom_tv;
      TextView guideZoomTv = ViewBindings.findChildViewById(rootView, id);
      if (guideZoomTv == null) {
        break missingId;
      }

      id = R.id.iv_replay_alarm_close;
      ImageView ivReplayAlarmClose = ViewBindings.findChildViewById(rootView, id);
      if (ivReplayAlarmClose == null) {
        break missingId;
      }

      id = R.id.iv_replay_card;
      ImageView ivReplayCard = ViewBindings.findChildViewById(rootView, id);
      if (ivReplayCard == null) {
        break missingId;
      }

      id = R.id.iv_replay_cloud;
      ImageView ivReplayCloud = ViewBindings.findChildViewById(rootView, id);
      if (ivReplayCloud == null) {
        break missingId;
      }

      id = R.id.ll_replay_switch;
      LinearLayout llReplaySwitch = ViewBindings.findChildViewById(rootView, id);
      if (llReplaySwitch == null) {
        break missingId;
      }

      // The same check repeats for each field; only the declared type and the id change.
      id = R.id.nsvp_replay;
      NoScrollViewPager nsvpReplay = ViewBindings.findChildViewById(rootView, id);
      if (nsvpReplay == null) {
        break missingId;
      }

      id = R.id.rl_replay_alarm_bar;
      RelativeLayout rlReplayAlarmBar = ViewBindings.findChildViewById(rootView, id);
      if (rlReplayAlarmBar == null) {
        break missingId;
      }

      id = R.id.rl_replay_bar;
      RelativeLayout rlReplayBar = ViewBindings.findChildViewById(rootView, id);
      if (rlReplayBar == null) {
        break missingId;
      }

      id = R.id.rl_replay_no_video;
      LinearLayout rlReplayNoVideo = ViewBindings.findChildViewById(rootView, id);
      if (rlReplayNoVideo == null) {
        break missingId;
      }

      id = R.id.rv_replay_alarm;
      RecyclerView rvReplayAlarm = ViewBindings.findChildViewById(rootView, id);
      if (rvReplayAlarm == null) {
        break missingId;
      }

      id = R.id.snv_indicator;
      ScrollNavView snvIndicator = ViewBindings.findChildViewById(rootView, id);
      if (snvIndicator == null) {
        break missingId;
      }

      id = R.id.tv_replay_alarm_sectitle;
      TextView tvReplayAlarmSectitle = ViewBindings.findChildViewById(rootView, id);
      if (tvReplayAlarmSectitle == null) {
        break missingId;
      }

      id = R.id.tv_replay_alarm_title;
      TextView tvReplayAlarmTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvReplayAlarmTitle == null) {
        break missingId;
      }

      id = R.id.tv_replay_calendar;
      AppCompatTextView tvReplayCalendar = ViewBindings.findChildViewById(rootView, id);
      if (tvReplayCalendar == null) {
        break missingId;
      }

      id = R.id.v_replay_separate;
      View vReplaySeparate = ViewBindings.findChildViewById(rootView, id);
      if (vReplaySeparate == null) {
        break missingId;
      }

      id = R.id.v_separate_line;
      View vSeparateLine = ViewBindings.findChildViewById(rootView, id);
      if (vSeparateLine == null) {
        break missingId;
      }

      // This is the last required view, so passing this check means all twenty-seven lookups found
      // a view.
      id = R.id.vp_replay;
      VideoPlayer vpReplay = ViewBindings.findChildViewById(rootView, id);
      if (vpReplay == null) {
        break missingId;
      }

      // The cast of the root runs only after every child is found, so a root of another class
      // surfaces as a ClassCastException here, not as the missing-view message.
      return new RecordNewActivityBinding((ConstraintLayout) rootView, CommonNavBar, cbReplayAlarmList,
          guideBg, guideConfirm, guideLayout, guideMagnifyIv, guideMagnifyTv, guideTimeRuler,
          guideTip, guideZoomIv, guideZoomTv, ivReplayAlarmClose, ivReplayCard, ivReplayCloud,
          llReplaySwitch, nsvpReplay, rlReplayAlarmBar, rlReplayBar, rlReplayNoVideo, rvReplayAlarm,
          snvIndicator, tvReplayAlarmSectitle, tvReplayAlarmTitle, tvReplayCalendar, vReplaySeparate,
          vSeparateLine, vpReplay);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full
    // package:type/entry name for the message, and throws Resources.NotFoundException if
    // rootView's resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers see a missing view as a NullPointerException, although nothing was dereferenced.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
