/*
 * Holds typed references to every required view of the activity_add_voice_message layout, whose
 * root is a LinearLayout. The two inflate methods build the layout from that resource and pass its
 * root to bind, and bind can also be called directly on a view tree that already exists. bind
 * looks up each id under the root in a fixed order. It calls the private constructor only when
 * every lookup succeeds, so an instance never holds a missing view. Callers then read the public
 * final fields and get the root back through getRoot.
 */
package com.bravavik.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.Chronometer;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravavik.common.R;
import com.bravavik.common.widget.ClearAbleEditText;
import com.bravavik.common.widget.CommonNavBar;
import com.bravavik.common.widget.EntryView;

/**
 * Implements ViewBinding, whose contract is just getRoot. The constructor is private, so instances
 * come only from inflate or bind and have therefore passed bind's checks.
 */
public final class ActivityAddVoiceMessageBinding implements ViewBinding {
  /**
   * Private and reachable only through getRoot. bind casts the root it is given to LinearLayout,
   * so any other root type fails there with a ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The three Chronometer fields are only looked up and stored, never started or configured here,
   * so any timing setup belongs to whoever holds the binding.
   */
  @NonNull
  public final Chronometer cEditMsgRecord;

  @NonNull
  public final Chronometer cEditMsgVideoTime;

  @NonNull
  public final Chronometer cEditMsgVoiceTime;

  /**
   * Seven CheckBoxes, one per weekday name, declared and looked up in alphabetical id order
   * (Friday, Monday, Saturday, Sunday, Thursday, Tuesday, Wednesday), not week order, so code that
   * walks them in week order has to list them itself.
   */
  @NonNull
  public final CheckBox cbFriday;

  @NonNull
  public final CheckBox cbMonday;

  @NonNull
  public final CheckBox cbSaturday;

  @NonNull
  public final CheckBox cbSunday;

  @NonNull
  public final CheckBox cbThursday;

  @NonNull
  public final CheckBox cbTuesday;

  @NonNull
  public final CheckBox cbWednesday;

  @NonNull
  public final ClearAbleEditText etInputTitle;

  @NonNull
  public final EntryView evEditMsgMember;

  @NonNull
  public final EntryView evEditMsgRepeat;

  @NonNull
  public final EntryView evEditMsgTime;

  @NonNull
  public final ImageView ivEditMsgRecord;

  @NonNull
  public final ImageView ivEditMsgVideoBg;

  @NonNull
  public final ImageView ivEditMsgVoiceDoneBg;

  @NonNull
  public final ImageView ivEditMsgVoiceDoneIcon;

  @NonNull
  public final LinearLayout llCycles;

  @NonNull
  public final LinearLayout llEditMsgTry;

  @NonNull
  public final CommonNavBar navBar;

  @NonNull
  public final RelativeLayout rlEditMsgRecord;

  @NonNull
  public final RelativeLayout rlEditMsgTextArea;

  @NonNull
  public final RelativeLayout rlEditMsgVideoDone;

  @NonNull
  public final RelativeLayout rlEditMsgVoiceDone;

  @NonNull
  public final TextView tvEditMsgDeviceTry;

  @NonNull
  public final TextView tvEditMsgPhoneTry;

  @NonNull
  public final TextView tvEditMsgPlayHint;

  @NonNull
  public final TextView tvEditMsgRecordTip;

  /**
   * Typed EditText despite its tv prefix, so unlike the TextView fields around it, it takes text
   * input.
   */
  @NonNull
  public final EditText tvEditMsgText;

  @NonNull
  public final TextView tvEditMsgTextCnt;

  @NonNull
  public final TextView tvEditMsgTimeTip;

  @NonNull
  public final TextView tvEditMsgTypeTip;

  /**
   * Stores each argument as it is, without null checks, because bind has already rejected every
   * missing view before it gets here.
   */
  private ActivityAddVoiceMessageBinding(@NonNull LinearLayout rootView,
      @NonNull Chronometer cEditMsgRecord, @NonNull Chronometer cEditMsgVideoTime,
      @NonNull Chronometer cEditMsgVoiceTime, @NonNull CheckBox cbFriday,
      @NonNull CheckBox cbMonday, @NonNull CheckBox cbSaturday, @NonNull CheckBox cbSunday,
      @NonNull CheckBox cbThursday, @NonNull CheckBox cbTuesday, @NonNull CheckBox cbWednesday,
      @NonNull ClearAbleEditText etInputTitle, @NonNull EntryView evEditMsgMember,
      @NonNull EntryView evEditMsgRepeat, @NonNull EntryView evEditMsgTime,
      @NonNull ImageView ivEditMsgRecord, @NonNull ImageView ivEditMsgVideoBg,
      @NonNull ImageView ivEditMsgVoiceDoneBg, @NonNull ImageView ivEditMsgVoiceDoneIcon,
      @NonNull LinearLayout llCycles, @NonNull LinearLayout llEditMsgTry,
      @NonNull CommonNavBar navBar, @NonNull RelativeLayout rlEditMsgRecord,
      @NonNull RelativeLayout rlEditMsgTextArea, @NonNull RelativeLayout rlEditMsgVideoDone,
      @NonNull RelativeLayout rlEditMsgVoiceDone, @NonNull TextView tvEditMsgDeviceTry,
      @NonNull TextView tvEditMsgPhoneTry, @NonNull TextView tvEditMsgPlayHint,
      @NonNull TextView tvEditMsgRecordTip, @NonNull EditText tvEditMsgText,
      @NonNull TextView tvEditMsgTextCnt, @NonNull TextView tvEditMsgTimeTip,
      @NonNull TextView tvEditMsgTypeTip) {
    this.rootView = rootView;
    this.cEditMsgRecord = cEditMsgRecord;
    this.cEditMsgVideoTime = cEditMsgVideoTime;
    this.cEditMsgVoiceTime = cEditMsgVoiceTime;
    this.cbFriday = cbFriday;
    this.cbMonday = cbMonday;
    this.cbSaturday = cbSaturday;
    this.cbSunday = cbSunday;
    this.cbThursday = cbThursday;
    this.cbTuesday = cbTuesday;
    this.cbWednesday = cbWednesday;
    this.etInputTitle = etInputTitle;
    this.evEditMsgMember = evEditMsgMember;
    this.evEditMsgRepeat = evEditMsgRepeat;
    this.evEditMsgTime = evEditMsgTime;
    this.ivEditMsgRecord = ivEditMsgRecord;
    this.ivEditMsgVideoBg = ivEditMsgVideoBg;
    this.ivEditMsgVoiceDoneBg = ivEditMsgVoiceDoneBg;
    this.ivEditMsgVoiceDoneIcon = ivEditMsgVoiceDoneIcon;
    this.llCycles = llCycles;
    this.llEditMsgTry = llEditMsgTry;
    this.navBar = navBar;
    this.rlEditMsgRecord = rlEditMsgRecord;
    this.rlEditMsgTextArea = rlEditMsgTextArea;
    this.rlEditMsgVideoDone = rlEditMsgVideoDone;
    this.rlEditMsgVoiceDone = rlEditMsgVoiceDone;
    this.tvEditMsgDeviceTry = tvEditMsgDeviceTry;
    this.tvEditMsgPhoneTry = tvEditMsgPhoneTry;
    this.tvEditMsgPlayHint = tvEditMsgPlayHint;
    this.tvEditMsgRecordTip = tvEditMsgRecordTip;
    this.tvEditMsgText = tvEditMsgText;
    this.tvEditMsgTextCnt = tvEditMsgTextCnt;
    this.tvEditMsgTimeTip = tvEditMsgTimeTip;
    this.tvEditMsgTypeTip = tvEditMsgTypeTip;
  }

  /**
   * Returns the same LinearLayout that bind received, on every call.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false. With no parent, the inflater has no ViewGroup to build the
   * root's layout params from, so the params declared on the layout's root element are not
   * applied.
   */
  @NonNull
  public static ActivityAddVoiceMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddVoiceMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the parent is used only to build the root's layout
    // params. Attaching happens separately below, so bind sees the same root whether or not it is
    // attached.
    View root = inflater.inflate(R.layout.activity_add_voice_message, parent, false);
    // Precondition: when attachToParent is true, parent must not be null, or parent.addView throws
    // a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view tree that contains these ids, not only one from inflate. It throws a
   * NullPointerException naming the first missing id. A view found under an id but of a different
   * class fails the generic assignment with a ClassCastException.
   */
  @NonNull
  public static ActivityAddVoiceMessageBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; its id is reported below.
    int id;
    // id is reassigned before each lookup, so when the block is left it still holds the id that
    // just failed.
    missingId: {
      // Lookups run in alphabetical order of id name, and only the first failure is reported. For
      // example, if cb_monday and tv_edit_msg_text are both absent, the break comes at cb_monday
      // after four successful lookups, and tv_edit_msg_text is never checked.
      id = R.id.c_edit_msg_record;
      Chronometer cEditMsgRecord = ViewBindings.findChildViewById(rootView, id);
      if (cEditMsgRecord == null) {
        break missingId;
      }

      id = R.id.c_edit_msg_video_time;
      Chronometer cEditMsgVideoTime = ViewBindings.findChildViewById(rootView, id);
      if (cEditMsgVideoTime == null) {
        break missingId;
      }

      id = R.id.c_edit_msg_voice_time;
      Chronometer cEditMsgVoiceTime = ViewBindings.findChildViewById(rootView, id);
      if (cEditMsgVoiceTime == null) {
        break missingId;
      }

      id = R.id.cb_friday;
      CheckBox cbFriday = ViewBindings.findChildViewById(rootView, id);
      if (cbFriday == null) {
        break missingId;
      }

      id = R.id.cb_monday;
      CheckBox cbMonday = ViewBindings.findChildViewById(rootView, id);
      if (cbMonday == null) {
        break missingId;
      }

      id = R.id.cb_saturday;
      CheckBox cbSaturday = ViewBindings.findChildViewById(rootView, id);
      if (cbSaturday == null) {
        break missingId;
      }

      id = R.id.cb_sunday;
      CheckBox cbSunday = ViewBindings.findChildViewById(rootView, id);
      if (cbSunday == null) {
        break missingId;
      }

      id = R.id.cb_thursday;
      CheckBox cbThursday = ViewBindings.findChildViewById(rootView, id);
      if (cbThursday == null) {
        break missingId;
      }

      id = R.id.cb_tuesday;
      CheckBox cbTuesday = ViewBindings.findChildViewById(rootView, id);
      if (cbTuesday == null) {
        break missingId;
      }

      id = R.id.cb_wednesday;
      CheckBox cbWednesday = ViewBindings.findChildViewById(rootView, id);
      if (cbWednesday == null) {
        break missingId;
      }

      id = R.id.et_input_title;
      ClearAbleEditText etInputTitle = ViewBindings.findChildViewById(rootView, id);
      if (etInputTitle == null) {
        break missingId;
      }

      id = R.id.ev_edit_msg_member;
      EntryView evEditMsgMember = ViewBindings.findChildViewById(rootView, id);
      if (evEditMsgMember == null) {
        break missingId;
      }

      id = R.id.ev_edit_msg_repeat;
      EntryView evEditMsgRepeat = ViewBindings.findChildViewById(rootView, id);
      if (evEditMsgRepeat == null) {
        break missingId;
      }

      id = R.id.ev_edit_msg_time;
      EntryView evEditMsgTime = ViewBindings.findChildViewById(rootView, id);
      if (evEditMsgTime == null) {
        break missingId;
      }

      id = R.id.iv_edit_msg_record;
      ImageView ivEditMsgRecord = ViewBindings.findChildViewById(rootView, id);
      if (ivEditMsgRecord == null) {
        break missingId;
      }

      id = R.id.iv_edit_msg_video_bg;
      ImageView ivEditMsgVideoBg = ViewBindings.findChildViewById(rootView, id);
      if (ivEditMsgVideoBg == null) {
        break missingId;
      }

      id = R.id.iv_edit_msg_voice_done_bg;
      ImageView ivEditMsgVoiceDoneBg = ViewBindings.findChildViewById(rootView, id);
      if (ivEditMsgVoiceDoneBg == null) {
        break missingId;
      }

      id = R.id.iv_edit_msg_voice_done_icon;
      ImageView ivEditMsgVoiceDoneIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivEditMsgVoiceDoneIcon == null) {
        break missingId;
      }

      id = R.id.ll_cycles;
      LinearLayout llCycles = ViewBindings.findChildViewById(rootView, id);
      if (llCycles == null) {
        break missingId;
      }

      id = R.id.ll_edit_msg_try;
      LinearLayout llEditMsgTry = ViewBindings.findChildViewById(rootView, id);
      if (llEditMsgTry == null) {
        break missingId;
      }

      id = R.id.navBar;
      CommonNavBar navBar = ViewBindings.findChildViewById(rootView, id);
      if (navBar == null) {
        break missingId;
      }

      id = R.id.rl_edit_msg_record;
      RelativeLayout rlEditMsgRecord = ViewBindings.findChildViewById(rootView, id);
      if (rlEditMsgRecord == null) {
        break missingId;
      }

      id = R.id.rl_edit_msg_text_area;
      RelativeLayout rlEditMsgTextArea = ViewBindings.findChildViewById(rootView, id);
      if (rlEditMsgTextArea == null) {
        break missingId;
      }

      id = R.id.rl_edit_msg_video_done;
      RelativeLayout rlEditMsgVideoDone = ViewBindings.findChildViewById(rootView, id);
      if (rlEditMsgVideoDone == null) {
        break missingId;
      }

      id = R.id.rl_edit_msg_voice_done;
      RelativeLayout rlEditMsgVoiceDone = ViewBindings.findChildViewById(rootView, id);
      if (rlEditMsgVoiceDone == null) {
        break missingId;
      }

      id = R.id.tv_edit_msg_device_try;
      TextView tvEditMsgDeviceTry = ViewBindings.findChildViewById(rootView, id);
      if (tvEditMsgDeviceTry == null) {
        break missingId;
      }

      id = R.id.tv_edit_msg_phone_try;
      TextView tvEditMsgPhoneTry = ViewBindings.findChildViewById(rootView, id);
      if (tvEditMsgPhoneTry == null) {
        break missingId;
      }

      id = R.id.tv_edit_msg_play_hint;
      TextView tvEditMsgPlayHint = ViewBindings.findChildViewById(rootView, id);
      if (tvEditMsgPlayHint == null) {
        break missingId;
      }

      id = R.id.tv_edit_msg_record_tip;
      TextView tvEditMsgRecordTip = ViewBindings.findChildViewById(rootView, id);
      if (tvEditMsgRecordTip == null) {
        break missingId;
      }

      id = R.id.tv_edit_msg_text;
      EditText tvEditMsgText = ViewBindings.findChildViewById(rootView, id);
      if (tvEditMsgText == null) {
        break missingId;
      }

      id = R.id.tv_edit_msg_text_cnt;
      TextView tvEditMsgTextCnt = ViewBindings.findChildViewById(rootView, id);
      if (tvEditMsgTextCnt == null) {
        break missingId;
      }

      id = R.id.tv_edit_msg_time_tip;
      TextView tvEditMsgTimeTip = ViewBindings.findChildViewById(rootView, id);
      if (tvEditMsgTimeTip == null) {
        break missingId;
      }

      id = R.id.tv_edit_msg_type_tip;
      TextView tvEditMsgTypeTip = ViewBindings.findChildViewById(rootView, id);
      if (tvEditMsgTypeTip == null) {
        break missingId;
      }

      // Reached only after all 33 lookups succeed. The LinearLayout cast is applied only here, so
      // a root of the wrong type surfaces as a ClassCastException only once every view exists.
      return new ActivityAddVoiceMessageBinding((LinearLayout) rootView, cEditMsgRecord,
          cEditMsgVideoTime, cEditMsgVoiceTime, cbFriday, cbMonday, cbSaturday, cbSunday,
          cbThursday, cbTuesday, cbWednesday, etInputTitle, evEditMsgMember, evEditMsgRepeat,
          evEditMsgTime, ivEditMsgRecord, ivEditMsgVideoBg, ivEditMsgVoiceDoneBg,
          ivEditMsgVoiceDoneIcon, llCycles, llEditMsgTry, navBar, rlEditMsgRecord,
          rlEditMsgTextArea, rlEditMsgVideoDone, rlEditMsgVoiceDone, tvEditMsgDeviceTry,
          tvEditMsgPhoneTry, tvEditMsgPlayHint, tvEditMsgRecordTip, tvEditMsgText, tvEditMsgTextCnt,
          tvEditMsgTimeTip, tvEditMsgTypeTip);
    }
    // Runs only after a break. getResourceName turns the numeric id into its full
    // package:type/entry name, so the message reads as an id name rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    // The message ends in the failing entry, for example "id/cb_monday" in the first case above.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
