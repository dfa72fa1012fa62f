/*
 * Holds direct references to the views of the activity_cw_light layout, so callers reach them
 * without repeated lookups. The inflate overloads build the view tree from that layout resource
 * and hand its root to bind. bind looks up each required child id under the root in a fixed order
 * and passes every view it finds to the private constructor. If any id has no matching descendant,
 * bind stops at the first such id and throws a NullPointerException naming it. So an instance
 * exists only when all 29 child views were found, and each reference is final and set once.
 */
package com.bravavik.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravavik.common.R;
import com.bravavik.common.widget.ArcSeekBar;
import com.bravavik.common.widget.CommonNavBar;
import com.bravavik.common.widget.RoundColorView;

public final class ActivityCwLightBinding implements ViewBinding {
  /**
   * The layout's top-level view, returned by getRoot; it is the same object bind received, cast to
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each public field holds the descendant that bind found under the id written beside its lookup,
   * for example arc_light_seek_bar for this one. None can be null, because bind throws before the
   * constructor runs when any lookup fails.
   */
  @NonNull
  public final ArcSeekBar arcLightSeekBar;

  @NonNull
  public final ImageView ivCurrentMode;

  @NonNull
  public final ImageView ivLight;

  @NonNull
  public final ImageView ivModePlay;

  @NonNull
  public final ImageView ivModeRead;

  @NonNull
  public final ImageView ivModeSleep;

  @NonNull
  public final ImageView ivModeWork;

  @NonNull
  public final ImageView ivOffLight;

  @NonNull
  public final ImageView ivOffline;

  @NonNull
  public final ImageView ivOnLight;

  @NonNull
  public final LinearLayout llLightStrengthControl;

  @NonNull
  public final LinearLayout llModePlay;

  @NonNull
  public final LinearLayout llModeRead;

  @NonNull
  public final LinearLayout llModeSleep;

  @NonNull
  public final LinearLayout llModeWork;

  @NonNull
  public final CommonNavBar navBar;

  @NonNull
  public final RelativeLayout rlLightArea;

  @NonNull
  public final RelativeLayout rlModeArea;

  @NonNull
  public final RelativeLayout rlOffline;

  @NonNull
  public final RoundColorView roundColor;

  @NonNull
  public final SeekBar sbLightStrength;

  @NonNull
  public final TextView tvEdit;

  @NonNull
  public final TextView tvLightPercent;

  @NonNull
  public final TextView tvMode;

  @NonNull
  public final TextView tvModePlay;

  @NonNull
  public final TextView tvModeRead;

  @NonNull
  public final TextView tvModeSleep;

  @NonNull
  public final TextView tvModeWork;

  @NonNull
  public final TextView tvTiming;

  /**
   * Only bind calls this, after every lookup has succeeded. The argument order must match the new
   * call in bind: many parameters share a type (seven ImageView, seven TextView), so a swapped
   * pair would still compile and would silently bind the wrong view to a field.
   */
  private ActivityCwLightBinding(@NonNull RelativeLayout rootView,
      @NonNull ArcSeekBar arcLightSeekBar, @NonNull ImageView ivCurrentMode,
      @NonNull ImageView ivLight, @NonNull ImageView ivModePlay, @NonNull ImageView ivModeRead,
      @NonNull ImageView ivModeSleep, @NonNull ImageView ivModeWork, @NonNull ImageView ivOffLight,
      @NonNull ImageView ivOffline, @NonNull ImageView ivOnLight,
      @NonNull LinearLayout llLightStrengthControl, @NonNull LinearLayout llModePlay,
      @NonNull LinearLayout llModeRead, @NonNull LinearLayout llModeSleep,
      @NonNull LinearLayout llModeWork, @NonNull CommonNavBar navBar,
      @NonNull RelativeLayout rlLightArea, @NonNull RelativeLayout rlModeArea,
      @NonNull RelativeLayout rlOffline, @NonNull RoundColorView roundColor,
      @NonNull SeekBar sbLightStrength, @NonNull TextView tvEdit,
      @NonNull TextView tvLightPercent, @NonNull TextView tvMode, @NonNull TextView tvModePlay,
      @NonNull TextView tvModeRead, @NonNull TextView tvModeSleep, @NonNull TextView tvModeWork,
      @NonNull TextView tvTiming) {
    this.rootView = rootView;
    this.arcLightSeekBar = arcLightSeekBar;
    this.ivCurrentMode = ivCurrentMode;
    this.ivLight = ivLight;
    this.ivModePlay = ivModePlay;
    this.ivModeRead = ivModeRead;
    this.ivModeSleep = ivModeSleep;
    this.ivModeWork = ivModeWork;
    this.ivOffLight = ivOffLight;
    this.ivOffline = ivOffline;
    this.ivOnLight = ivOnLight;
    this.llLightStrengthControl = llLightStrengthControl;
    this.llModePlay = llModePlay;
    this.llModeRead = llModeRead;
    this.llModeSleep = llModeSleep;
    this.llModeWork = llModeWork;
    this.navBar = navBar;
    this.rlLightArea = rlLightArea;
    this.rlModeArea = rlModeArea;
    this.rlOffline = rlOffline;
    this.roundColor = roundColor;
    this.sbLightStrength = sbLightStrength;
    this.tvEdit = tvEdit;
    this.tvLightPercent = tvLightPercent;
    this.tvMode = tvMode;
    this.tvModePlay = tvModePlay;
    this.tvModeRead = tvModeRead;
    this.tvModeSleep = tvModeSleep;
    this.tvModeWork = tvModeWork;
    this.tvTiming = tvTiming;
  }

  /**
   * Returns the RelativeLayout at the top of the tree; every public field refers to a view inside
   * it.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent and no attachment, so the root gets no layout params from a parent and the
   * caller must add it to a hierarchy itself.
   */
  @NonNull
  public static ActivityCwLightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false, since attaching calls parent.addView on
   * it. The inflater is always told not to attach, so any parent given only supplies the root's
   * layout params. Attaching, when asked, is a separate addView done before the views are bound.
   */
  @NonNull
  public static ActivityCwLightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_cw_light, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each id is stored in the local id before its lookup, so the exit path after the block knows
   * which lookup failed. rootView must be a RelativeLayout because the success path casts it.
   * findChildViewById searches the root's descendants, not the root itself, and returns null when
   * no descendant carries the id.
   */
  @NonNull
  public static ActivityCwLightBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // Worked case: if iv_light and tv_timing are both absent, the checks for arc_light_seek_bar
      // and iv_current_mode pass. The check after the iv_light lookup then breaks with id still
      // holding R.id.iv_light, so the error names iv_light and tv_timing is never looked up.
      id = R.id.arc_light_seek_bar;
      ArcSeekBar arcLightSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (arcLightSeekBar == null) {
        break missingId;
      }

      id = R.id.iv_current_mode;
      ImageView ivCurrentMode = ViewBindings.findChildViewById(rootView, id);
      if (ivCurrentMode == null) {
        break missingId;
      }

      id = R.id.iv_light;
      ImageView ivLight = ViewBindings.findChildViewById(rootView, id);
      if (ivLight == null) {
        break missingId;
      }

      id = R.id.iv_mode_play;
      ImageView ivModePlay = ViewBindings.findChildViewById(rootView, id);
      if (ivModePlay == null) {
        break missingId;
      }

      id = R.id.iv_mode_read;
      ImageView ivModeRead = ViewBindings.findChildViewById(rootView, id);
      if (ivModeRead == null) {
        break missingId;
      }

      id = R.id.iv_mode_sleep;
      ImageView ivModeSleep = ViewBindings.findChildViewById(rootView, id);
      if (ivModeSleep == null) {
        break missingId;
      }

      id = R.id.iv_mode_work;
      ImageView ivModeWork = ViewBindings.findChildViewById(rootView, id);
      if (ivModeWork == null) {
        break missingId;
      }

      id = R.id.iv_off_light;
      ImageView ivOffLight = ViewBindings.findChildViewById(rootView, id);
      if (ivOffLight == null) {
        break missingId;
      }

      id = R.id.iv_offline;
      ImageView ivOffline = ViewBindings.findChildViewById(rootView, id);
      if (ivOffline == null) {
        break missingId;
      }

      id = R.id.iv_on_light;
      ImageView ivOnLight = ViewBindings.findChildViewById(rootView, id);
      if (ivOnLight == null) {
        break missingId;
      }

      id = R.id.ll_light_strength_control;
      LinearLayout llLightStrengthControl = ViewBindings.findChildViewById(rootView, id);
      if (llLightStrengthControl == null) {
        break missingId;
      }

      id = R.id.ll_mode_play;
      LinearLayout llModePlay = ViewBindings.findChildViewById(rootView, id);
      if (llModePlay == null) {
        break missingId;
      }

      id = R.id.ll_mode_read;
      LinearLayout llModeRead = ViewBindings.findChildViewById(rootView, id);
      if (llModeRead == null) {
        break missingId;
      }

      id = R.id.ll_mode_sleep;
      LinearLayout llModeSleep = ViewBindings.findChildViewById(rootView, id);
      if (llModeSleep == null) {
        break missingId;
      }

      id = R.id.ll_mode_work;
      LinearLayout llModeWork = ViewBindings.findChildViewById(rootView, id);
      if (llModeWork == null) {
        break missingId;
      }

      id = R.id.navBar;
      CommonNavBar navBar = ViewBindings.findChildViewById(rootView, id);
      if (navBar == null) {
        break missingId;
      }

      id = R.id.rl_light_area;
      RelativeLayout rlLightArea = ViewBindings.findChildViewById(rootView, id);
      if (rlLightArea == null) {
        break missingId;
      }

      id = R.id.rl_mode_area;
      RelativeLayout rlModeArea = ViewBindings.findChildViewById(rootView, id);
      if (rlModeArea == null) {
        break missingId;
      }

      id = R.id.rl_offline;
      RelativeLayout rlOffline = ViewBindings.findChildViewById(rootView, id);
      if (rlOffline == null) {
        break missingId;
      }

      id = R.id.round_color;
      RoundColorView roundColor = ViewBindings.findChildViewById(rootView, id);
      if (roundColor == null) {
        break missingId;
      }

      id = R.id.sb_light_strength;
      SeekBar sbLightStrength = ViewBindings.findChildViewById(rootView, id);
      if (sbLightStrength == null) {
        break missingId;
      }

      id = R.id.tv_edit;
      TextView tvEdit = ViewBindings.findChildViewById(rootView, id);
      if (tvEdit == null) {
        break missingId;
      }

      id = R.id.tv_light_percent;
      TextView tvLightPercent = ViewBindings.findChildViewById(rootView, id);
      if (tvLightPercent == null) {
        break missingId;
      }

      id = R.id.tv_mode;
      TextView tvMode = ViewBindings.findChildViewById(rootView, id);
      if (tvMode == null) {
        break missingId;
      }

      id = R.id.tv_mode_play;
      TextView tvModePlay = ViewBindings.findChildViewById(rootView, id);
      if (tvModePlay == null) {
        break missingId;
      }

      id = R.id.tv_mode_read;
      TextView tvModeRead = ViewBindings.findChildViewById(rootView, id);
      if (tvModeRead == null) {
        break missingId;
      }

      id = R.id.tv_mode_sleep;
      TextView tvModeSleep = ViewBindings.findChildViewById(rootView, id);
      if (tvModeSleep == null) {
        break missingId;
      }

      id = R.id.tv_mode_work;
      TextView tvModeWork = ViewBindings.findChildViewById(rootView, id);
      if (tvModeWork == null) {
        break missingId;
      }

      id = R.id.tv_timing;
      TextView tvTiming = ViewBindings.findChildViewById(rootView, id);
      if (tvTiming == null) {
        break missingId;
      }

      // Reached only when all 29 lookups returned a view. A root of another view type fails here
      // with a ClassCastException instead of the missing-view error.
      return new ActivityCwLightBinding((RelativeLayout) rootView, arcLightSeekBar, ivCurrentMode,
          ivLight, ivModePlay, ivModeRead, ivModeSleep, ivModeWork, ivOffLight, ivOffline, ivOnLight,
          llLightStrengthControl, llModePlay, llModeRead, llModeSleep, llModeWork, navBar,
          rlLightArea, rlModeArea, rlOffline, roundColor, sbLightStrength, tvEdit, tvLightPercent,
          tvMode, tvModePlay, tvModeRead, tvModeSleep, tvModeWork, tvTiming);
    }
    // Control arrives here only through a break, so id holds the first id whose lookup returned
    // null. getResourceName turns that integer into the package:type/entry form, so the message
    // names the view rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
