/*
 * Binds the activity_cw_mode_edit layout. The inflate overloads build the tree from that resource
 * and pass its root to bind. bind looks up ten required child ids in a fixed order and builds the
 * binding from the results. A missing id makes bind throw a NullPointerException naming the first
 * absent view, so a constructed instance always holds ten non-null views plus its RelativeLayout
 * root.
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
import com.bravavik.common.widget.CommonNavBar;

public final class ActivityCwModeEditBinding implements ViewBinding {
  /**
   * The top-level view returned by getRoot, which is the object bind received, cast to
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivMode;

  @NonNull
  public final LinearLayout llLightStrengthControl;

  @NonNull
  public final CommonNavBar navBar;

  @NonNull
  public final RelativeLayout rlModeName;

  /**
   * sbColorStrength and sbLightStrength share the SeekBar type, and the four TextView fields share
   * theirs. Only the id each one was found by in bind tells them apart.
   */
  @NonNull
  public final SeekBar sbColorStrength;

  @NonNull
  public final SeekBar sbLightStrength;

  @NonNull
  public final TextView tvColorPercent;

  @NonNull
  public final TextView tvLightPercent;

  @NonNull
  public final TextView tvModeName;

  @NonNull
  public final TextView tvUpload;

  /**
   * Called only from bind, once every view is known to be non-null. The argument order must follow
   * the new call there, because same-typed parameters swapped by mistake would still compile.
   */
  private ActivityCwModeEditBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivMode,
      @NonNull LinearLayout llLightStrengthControl, @NonNull CommonNavBar navBar,
      @NonNull RelativeLayout rlModeName, @NonNull SeekBar sbColorStrength,
      @NonNull SeekBar sbLightStrength, @NonNull TextView tvColorPercent,
      @NonNull TextView tvLightPercent, @NonNull TextView tvModeName, @NonNull TextView tvUpload) {
    this.rootView = rootView;
    this.ivMode = ivMode;
    this.llLightStrengthControl = llLightStrengthControl;
    this.navBar = navBar;
    this.rlModeName = rlModeName;
    this.sbColorStrength = sbColorStrength;
    this.sbLightStrength = sbLightStrength;
    this.tvColorPercent = tvColorPercent;
    this.tvLightPercent = tvLightPercent;
    this.tvModeName = tvModeName;
    this.tvUpload = tvUpload;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCwModeEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Attaching calls parent.addView, so parent must be non-null when attachToParent is true.
   * Otherwise parent is only used by the inflater for layout params, since it is always told not
   * to attach.
   */
  @NonNull
  public static ActivityCwModeEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_cw_mode_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a RelativeLayout, since the success path casts it. Lookups run in the order
   * below, and the first one to return null decides the reported id.
   */
  @NonNull
  public static ActivityCwModeEditBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // Worked case: when tv_mode_name and tv_upload are both absent, id holds R.id.tv_mode_name
      // at the first failing check. So the message names tv_mode_name, and tv_upload is never
      // looked up.
      id = R.id.iv_mode;
      ImageView ivMode = ViewBindings.findChildViewById(rootView, id);
      if (ivMode == null) {
        break missingId;
      }

      id = R.id.ll_light_strength_control;
      LinearLayout llLightStrengthControl = ViewBindings.findChildViewById(rootView, id);
      if (llLightStrengthControl == null) {
        break missingId;
      }

      id = R.id.navBar;
      CommonNavBar navBar = ViewBindings.findChildViewById(rootView, id);
      if (navBar == null) {
        break missingId;
      }

      id = R.id.rl_mode_name;
      RelativeLayout rlModeName = ViewBindings.findChildViewById(rootView, id);
      if (rlModeName == null) {
        break missingId;
      }

      id = R.id.sb_color_strength;
      SeekBar sbColorStrength = ViewBindings.findChildViewById(rootView, id);
      if (sbColorStrength == null) {
        break missingId;
      }

      id = R.id.sb_light_strength;
      SeekBar sbLightStrength = ViewBindings.findChildViewById(rootView, id);
      if (sbLightStrength == null) {
        break missingId;
      }

      id = R.id.tv_color_percent;
      TextView tvColorPercent = ViewBindings.findChildViewById(rootView, id);
      if (tvColorPercent == null) {
        break missingId;
      }

      id = R.id.tv_light_percent;
      TextView tvLightPercent = ViewBindings.findChildViewById(rootView, id);
      if (tvLightPercent == null) {
        break missingId;
      }

      id = R.id.tv_mode_name;
      TextView tvModeName = ViewBindings.findChildViewById(rootView, id);
      if (tvModeName == null) {
        break missingId;
      }

      id = R.id.tv_upload;
      TextView tvUpload = ViewBindings.findChildViewById(rootView, id);
      if (tvUpload == null) {
        break missingId;
      }

      return new ActivityCwModeEditBinding((RelativeLayout) rootView, ivMode,
          llLightStrengthControl, navBar, rlModeName, sbColorStrength, sbLightStrength,
          tvColorPercent, tvLightPercent, tvModeName, tvUpload);
    }
    // id still holds the id whose lookup failed, and its resource name makes the exception message
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
