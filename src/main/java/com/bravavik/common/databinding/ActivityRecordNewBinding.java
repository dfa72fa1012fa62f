/*
 * Binds the activity_record_new layout, a LinearLayout holding a navigation bar, a
 * ConstraintLayout, a VideoPlayer, two RelativeLayouts and a TimeRulerView. inflate creates the
 * tree and passes it to bind, which checks the six ids in order and throws a NullPointerException
 * naming the first absent one, so a returned binding has no null fields.
 */
package com.bravavik.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravavik.common.R;
import com.bravavik.common.widget.CommonNavBar;
import com.bravavik.common.widget.TimeRuler.TimeRulerView;
import com.bravavik.common.widget.avlib.player.VideoPlayer;

public final class ActivityRecordNewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The field shares its name with its type, so inside this class the simple name CommonNavBar in
   * an expression refers to this field, while in a declaration it names the type.
   */
  @NonNull
  public final CommonNavBar CommonNavBar;

  @NonNull
  public final ConstraintLayout cameraRecord;

  @NonNull
  public final VideoPlayer recordPlayer;

  @NonNull
  public final RelativeLayout rlNoVideo;

  @NonNull
  public final RelativeLayout rlTimeArea;

  @NonNull
  public final TimeRulerView timeRuler;

  /**
   * Called only from bind, with views already found.
   */
  private ActivityRecordNewBinding(@NonNull LinearLayout rootView,
      @NonNull CommonNavBar CommonNavBar, @NonNull ConstraintLayout cameraRecord,
      @NonNull VideoPlayer recordPlayer, @NonNull RelativeLayout rlNoVideo,
      @NonNull RelativeLayout rlTimeArea, @NonNull TimeRulerView timeRuler) {
    this.rootView = rootView;
    this.CommonNavBar = CommonNavBar;
    this.cameraRecord = cameraRecord;
    this.recordPlayer = recordPlayer;
    this.rlNoVideo = rlNoVideo;
    this.rlTimeArea = rlTimeArea;
    this.timeRuler = timeRuler;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRecordNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRecordNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the returned view is the layout root, which bind expects;
    // addView below attaches it when asked and then requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_record_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRecordNewBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so the error path can name it after a break.
    int id;
    missingId: {
      // Lookups follow field order, CommonNavBar first and timeRuler last, which decides which id
      // is reported when several are missing.
      id = R.id.CommonNavBar;
      CommonNavBar CommonNavBar = ViewBindings.findChildViewById(rootView, id);
      if (CommonNavBar == null) {
        break missingId;
      }

      id = R.id.cameraRecord;
      ConstraintLayout cameraRecord = ViewBindings.findChildViewById(rootView, id);
      if (cameraRecord == null) {
        break missingId;
      }

      id = R.id.record_player;
      VideoPlayer recordPlayer = ViewBindings.findChildViewById(rootView, id);
      if (recordPlayer == null) {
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
      TimeRulerView timeRuler = ViewBindings.findChildViewById(rootView, id);
      if (timeRuler == null) {
        break missingId;
      }

      // Executed only when all six views were found; fails with ClassCastException if the root is
      // not a LinearLayout.
      return new ActivityRecordNewBinding((LinearLayout) rootView, CommonNavBar, cameraRecord,
          recordPlayer, rlNoVideo, rlTimeArea, timeRuler);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
