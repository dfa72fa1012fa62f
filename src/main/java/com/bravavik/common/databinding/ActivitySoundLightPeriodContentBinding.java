/*
 * Binds the views of the sound-and-light period layout into one object whose public fields give
 * typed access to each view. Both inflate overloads build the view tree and hand its root to bind.
 * bind looks up all nineteen child views in turn and calls the private constructor only after
 * every one is found, so a binding never holds a missing view. The first id that cannot be found
 * ends the lookup and is reported by resource name in a NullPointerException.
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

import com.airbnb.lottie.LottieAnimationView;
import com.bravavik.common.R;
import com.bravavik.common.widget.CommonNavBar;
import com.bravavik.common.widget.EntryView;

/**
 * Instances come only from bind because the constructor is private, and every field is final, so
 * the view references stay fixed for the life of the binding.
 */
public final class ActivitySoundLightPeriodContentBinding implements ViewBinding {
  /**
   * Root of the inflated layout, kept private and exposed through getRoot; bind fills it by
   * casting the view it is given to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The field shares its type's simple name; in type positions, such as the local declaration in
   * bind, the name still resolves to the widget class.
   */
  @NonNull
  public final CommonNavBar CommonNavBar;

  @NonNull
  public final EntryView evAlarmEndTime;

  @NonNull
  public final EntryView evAlarmStartTime;

  @NonNull
  public final ImageView ivAlarmRecord;

  @NonNull
  public final ImageView ivAlarmVoice1;

  @NonNull
  public final ImageView ivAlarmVoice2;

  @NonNull
  public final ImageView ivAlarmVoiceDiy;

  @NonNull
  public final ImageView ivAlarmVoicePlay;

  @NonNull
  public final ImageView ivRecordBg;

  @NonNull
  public final LottieAnimationView lavAlarmVoicePlay;

  @NonNull
  public final LinearLayout llAlarmContent;

  @NonNull
  public final LinearLayout llAlarmPeriod;

  @NonNull
  public final LinearLayout llAlarmVoicePlay;

  @NonNull
  public final RelativeLayout rlAlarmVoice1;

  @NonNull
  public final RelativeLayout rlAlarmVoice2;

  @NonNull
  public final RelativeLayout rlAlarmVoiceDiy;

  @NonNull
  public final TextView tvAlarmRecordTip1;

  @NonNull
  public final TextView tvAlarmRecordTip2;

  @NonNull
  public final TextView tvAlarmSoundReRecord;

  /**
   * Only stores references that bind has already checked for null; it does no lookup or validation
   * of its own.
   */
  private ActivitySoundLightPeriodContentBinding(@NonNull LinearLayout rootView,
      @NonNull CommonNavBar CommonNavBar, @NonNull EntryView evAlarmEndTime,
      @NonNull EntryView evAlarmStartTime, @NonNull ImageView ivAlarmRecord,
      @NonNull ImageView ivAlarmVoice1, @NonNull ImageView ivAlarmVoice2,
      @NonNull ImageView ivAlarmVoiceDiy, @NonNull ImageView ivAlarmVoicePlay,
      @NonNull ImageView ivRecordBg, @NonNull LottieAnimationView lavAlarmVoicePlay,
      @NonNull LinearLayout llAlarmContent, @NonNull LinearLayout llAlarmPeriod,
      @NonNull LinearLayout llAlarmVoicePlay, @NonNull RelativeLayout rlAlarmVoice1,
      @NonNull RelativeLayout rlAlarmVoice2, @NonNull RelativeLayout rlAlarmVoiceDiy,
      @NonNull TextView tvAlarmRecordTip1, @NonNull TextView tvAlarmRecordTip2,
      @NonNull TextView tvAlarmSoundReRecord) {
    this.rootView = rootView;
    this.CommonNavBar = CommonNavBar;
    this.evAlarmEndTime = evAlarmEndTime;
    this.evAlarmStartTime = evAlarmStartTime;
    this.ivAlarmRecord = ivAlarmRecord;
    this.ivAlarmVoice1 = ivAlarmVoice1;
    this.ivAlarmVoice2 = ivAlarmVoice2;
    this.ivAlarmVoiceDiy = ivAlarmVoiceDiy;
    this.ivAlarmVoicePlay = ivAlarmVoicePlay;
    this.ivRecordBg = ivRecordBg;
    this.lavAlarmVoicePlay = lavAlarmVoicePlay;
    this.llAlarmContent = llAlarmContent;
    this.llAlarmPeriod = llAlarmPeriod;
    this.llAlarmVoicePlay = llAlarmVoicePlay;
    this.rlAlarmVoice1 = rlAlarmVoice1;
    this.rlAlarmVoice2 = rlAlarmVoice2;
    this.rlAlarmVoiceDiy = rlAlarmVoiceDiy;
    this.tvAlarmRecordTip1 = tvAlarmRecordTip1;
    this.tvAlarmRecordTip2 = tvAlarmRecordTip2;
    this.tvAlarmSoundReRecord = tvAlarmSoundReRecord;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's own layout_width and layout_height attributes are not
   * turned into layout params; the container the caller later adds it to supplies them.
   */
  @NonNull
  public static ActivitySoundLightPeriodContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing parent lets the inflater build layout params for the root, while the false flag stops
   * the inflater from attaching it; attachment happens below only when attachToParent is true, and
   * then parent must be non-null.
   */
  @NonNull
  public static ActivitySoundLightPeriodContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_sound_light_period_content, parent, false);
    // Adding the view here rather than inflating in attach mode keeps root as the layout's own
    // root view, which bind needs; attach mode would return the parent instead.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Returns a binding only if all nineteen ids resolve and throws otherwise, so callers never
   * receive a partly filled binding.
   */
  @NonNull
  public static ActivitySoundLightPeriodContentBinding bind(@NonNull View rootView) {
    // Each id is recorded before its lookup so a missing view can be named in the exception.
    int id;
    // Each break jumps past the return to the throw below while id still holds the id that failed;
    // control never falls off the end of the block because the block ends in a return.
    missingId: {
      id = R.id.CommonNavBar;
      // findChildViewById searches the children of rootView and returns null when no view has the
      // id; the assignment casts the result, so a view of another class under this id throws
      // ClassCastException instead of breaking out.
      CommonNavBar CommonNavBar = ViewBindings.findChildViewById(rootView, id);
      if (CommonNavBar == null) {
        break missingId;
      }

      // Lookups run in field order, so the first missing id wins: if the nav bar is found but
      // ev_alarm_end_time is not, the break here leaves id equal to R.id.ev_alarm_end_time, and
      // the exception names that entry even if later views are also missing.
      id = R.id.ev_alarm_end_time;
      EntryView evAlarmEndTime = ViewBindings.findChildViewById(rootView, id);
      if (evAlarmEndTime == null) {
        break missingId;
      }

      id = R.id.ev_alarm_start_time;
      EntryView evAlarmStartTime = ViewBindings.findChildViewById(rootView, id);
      if (evAlarmStartTime == null) {
        break missingId;
      }

      id = R.id.iv_alarm_record;
      ImageView ivAlarmRecord = ViewBindings.findChildViewById(rootView, id);
      if (ivAlarmRecord == null) {
        break missingId;
      }

      id = R.id.iv_alarm_voice1;
      ImageView ivAlarmVoice1 = ViewBindings.findChildViewById(rootView, id);
      if (ivAlarmVoice1 == null) {
        break missingId;
      }

      id = R.id.iv_alarm_voice2;
      ImageView ivAlarmVoice2 = ViewBindings.findChildViewById(rootView, id);
      if (ivAlarmVoice2 == null) {
        break missingId;
      }

      id = R.id.iv_alarm_voice_diy;
      ImageView ivAlarmVoiceDiy = ViewBindings.findChildViewById(rootView, id);
      if (ivAlarmVoiceDiy == null) {
        break missingId;
      }

      id = R.id.iv_alarm_voice_play;
      ImageView ivAlarmVoicePlay = ViewBindings.findChildViewById(rootView, id);
      if (ivAlarmVoicePlay == null) {
        break missingId;
      }

      id = R.id.iv_record_bg;
      ImageView ivRecordBg = ViewBindings.findChildViewById(rootView, id);
      if (ivRecordBg == null) {
        break missingId;
      }

      id = R.id.lav_alarm_voice_play;
      LottieAnimationView lavAlarmVoicePlay = ViewBindings.findChildViewById(rootView, id);
      if (lavAlarmVoicePlay == null) {
        break missingId;
      }

      id = R.id.ll_alarm_content;
      LinearLayout llAlarmContent = ViewBindings.findChildViewById(rootView, id);
      if (llAlarmContent == null) {
        break missingId;
      }

      id = R.id.ll_alarm_period;
      LinearLayout llAlarmPeriod = ViewBindings.findChildViewById(rootView, id);
      if (llAlarmPeriod == null) {
        break missingId;
      }

      id = R.id.ll_alarm_voice_play;
      LinearLayout llAlarmVoicePlay = ViewBindings.findChildViewById(rootView, id);
      if (llAlarmVoicePlay == null) {
        break missingId;
      }

      id = R.id.rl_alarm_voice1;
      RelativeLayout rlAlarmVoice1 = ViewBindings.findChildViewById(rootView, id);
      if (rlAlarmVoice1 == null) {
        break missingId;
      }

      id = R.id.rl_alarm_voice2;
      RelativeLayout rlAlarmVoice2 = ViewBindings.findChildViewById(rootView, id);
      if (rlAlarmVoice2 == null) {
        break missingId;
      }

      id = R.id.rl_alarm_voice_diy;
      RelativeLayout rlAlarmVoiceDiy = ViewBindings.findChildViewById(rootView, id);
      if (rlAlarmVoiceDiy == null) {
        break missingId;
      }

      id = R.id.tv_alarm_record_tip1;
      TextView tvAlarmRecordTip1 = ViewBindings.findChildViewById(rootView, id);
      if (tvAlarmRecordTip1 == null) {
        break missingId;
      }

      id = R.id.tv_alarm_record_tip2;
      TextView tvAlarmRecordTip2 = ViewBindings.findChildViewById(rootView, id);
      if (tvAlarmRecordTip2 == null) {
        break missingId;
      }

      id = R.id.tv_alarm_sound_re_record;
      TextView tvAlarmSoundReRecord = ViewBindings.findChildViewById(rootView, id);
      if (tvAlarmSoundReRecord == null) {
        break missingId;
      }

      // Reached only when all nineteen lookups succeeded; the cast requires the layout's root to
      // be a LinearLayout and throws ClassCastException otherwise.
      return new ActivitySoundLightPeriodContentBinding((LinearLayout) rootView, CommonNavBar,
          evAlarmEndTime, evAlarmStartTime, ivAlarmRecord, ivAlarmVoice1, ivAlarmVoice2,
          ivAlarmVoiceDiy, ivAlarmVoicePlay, ivRecordBg, lavAlarmVoicePlay, llAlarmContent,
          llAlarmPeriod, llAlarmVoicePlay, rlAlarmVoice1, rlAlarmVoice2, rlAlarmVoiceDiy,
          tvAlarmRecordTip1, tvAlarmRecordTip2, tvAlarmSoundReRecord);
    }
    // Turns the failing int id into its full resource name, so the message names the view instead
    // of giving a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here instead of returning null keeps the @NonNull return contract.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
