/*
 * Binds the activity_new_edit_scene layout to typed, final view references. Both inflate overloads
 * build the view tree and pass its root to bind. bind looks up seventeen child views by id, takes
 * the root LinearLayout itself as llEditSceneBg, and hands everything to the private constructor.
 * Once built, an instance holds fixed references, and getRoot returns the LinearLayout that
 * callers put on screen. If any required id is absent from the layout, bind throws instead of
 * returning a partly filled binding.
 */
package com.bravavik.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravavik.common.R;
import com.bravavik.common.widget.ClearAbleEditText;
import com.bravavik.common.widget.CommonNavBar;

public final class ActivityNewEditSceneBinding implements ViewBinding {
  /**
   * Root of the inflated tree; the same object is also exposed publicly as llEditSceneBg.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CommonNavBar CommonNavBar;

  @NonNull
  public final ClearAbleEditText etSceneName;

  @NonNull
  public final FrameLayout flNoCondition;

  @NonNull
  public final FrameLayout flNoTask;

  @NonNull
  public final ImageView ivAddCondition;

  @NonNull
  public final ImageView ivAddTask;

  @NonNull
  public final ImageView ivScenePic;

  @NonNull
  public final LinearLayout llConditionTitle;

  /**
   * Not a separate child view: bind assigns the root itself here, so this field and getRoot return
   * the same LinearLayout.
   */
  @NonNull
  public final LinearLayout llEditSceneBg;

  @NonNull
  public final LinearLayout llTaskTitle;

  @NonNull
  public final RecyclerView rvConditions;

  @NonNull
  public final RecyclerView rvTasks;

  @NonNull
  public final NestedScrollView svConditionTask;

  @NonNull
  public final TextView tvMeetCondition;

  @NonNull
  public final TextView tvNoTask;

  @NonNull
  public final TextView tvSceneName;

  @NonNull
  public final View vCover;

  @NonNull
  public final View vSceneBottomLine;

  /**
   * Private, so instances come only from bind, after every lookup has returned non-null.
   */
  private ActivityNewEditSceneBinding(@NonNull LinearLayout rootView,
      @NonNull CommonNavBar CommonNavBar, @NonNull ClearAbleEditText etSceneName,
      @NonNull FrameLayout flNoCondition, @NonNull FrameLayout flNoTask,
      @NonNull ImageView ivAddCondition, @NonNull ImageView ivAddTask, @NonNull ImageView ivScenePic,
      @NonNull LinearLayout llConditionTitle, @NonNull LinearLayout llEditSceneBg,
      @NonNull LinearLayout llTaskTitle, @NonNull RecyclerView rvConditions,
      @NonNull RecyclerView rvTasks, @NonNull NestedScrollView svConditionTask,
      @NonNull TextView tvMeetCondition, @NonNull TextView tvNoTask, @NonNull TextView tvSceneName,
      @NonNull View vCover, @NonNull View vSceneBottomLine) {
    this.rootView = rootView;
    this.CommonNavBar = CommonNavBar;
    this.etSceneName = etSceneName;
    this.flNoCondition = flNoCondition;
    this.flNoTask = flNoTask;
    this.ivAddCondition = ivAddCondition;
    this.ivAddTask = ivAddTask;
    this.ivScenePic = ivScenePic;
    this.llConditionTitle = llConditionTitle;
    this.llEditSceneBg = llEditSceneBg;
    this.llTaskTitle = llTaskTitle;
    this.rvConditions = rvConditions;
    this.rvTasks = rvTasks;
    this.svConditionTask = svConditionTask;
    this.tvMeetCondition = tvMeetCondition;
    this.tvNoTask = tvNoTask;
    this.tvSceneName = tvSceneName;
    this.vCover = vCover;
    this.vSceneBottomLine = vSceneBottomLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNewEditSceneBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the root gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNewEditSceneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets layout params be built from parent while the
    // attach step stays under this method's control. When attachToParent is true, parent must be
    // non-null, because addView is then called on it.
    View root = inflater.inflate(R.layout.activity_new_edit_scene, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNewEditSceneBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Labeled block: a failed lookup breaks out with id still holding the id that failed and falls
    // through to the throw below. Only a run in which every lookup succeeds reaches the return.
    missingId: {
      id = R.id.CommonNavBar;
      CommonNavBar CommonNavBar = ViewBindings.findChildViewById(rootView, id);
      if (CommonNavBar == null) {
        break missingId;
      }

      id = R.id.et_scene_name;
      ClearAbleEditText etSceneName = ViewBindings.findChildViewById(rootView, id);
      if (etSceneName == null) {
        break missingId;
      }

      id = R.id.fl_no_condition;
      FrameLayout flNoCondition = ViewBindings.findChildViewById(rootView, id);
      if (flNoCondition == null) {
        break missingId;
      }

      id = R.id.fl_no_task;
      FrameLayout flNoTask = ViewBindings.findChildViewById(rootView, id);
      if (flNoTask == null) {
        break missingId;
      }

      id = R.id.iv_add_condition;
      ImageView ivAddCondition = ViewBindings.findChildViewById(rootView, id);
      if (ivAddCondition == null) {
        break missingId;
      }

      id = R.id.iv_add_task;
      ImageView ivAddTask = ViewBindings.findChildViewById(rootView, id);
      if (ivAddTask == null) {
        break missingId;
      }

      id = R.id.iv_scene_pic;
      ImageView ivScenePic = ViewBindings.findChildViewById(rootView, id);
      if (ivScenePic == null) {
        break missingId;
      }

      id = R.id.ll_condition_title;
      LinearLayout llConditionTitle = ViewBindings.findChildViewById(rootView, id);
      if (llConditionTitle == null) {
        break missingId;
      }

      // The root is taken directly by cast rather than found by id among its children. A root that
      // is not a LinearLayout throws ClassCastException here.
      LinearLayout llEditSceneBg = (LinearLayout) rootView;

      id = R.id.ll_task_title;
      LinearLayout llTaskTitle = ViewBindings.findChildViewById(rootView, id);
      if (llTaskTitle == null) {
        break missingId;
      }

      id = R.id.rv_conditions;
      RecyclerView rvConditions = ViewBindings.findChildViewById(rootView, id);
      if (rvConditions == null) {
        break missingId;
      }

      id = R.id.rv_tasks;
      RecyclerView rvTasks = ViewBindings.findChildViewById(rootView, id);
      if (rvTasks == null) {
        break missingId;
      }

      id = R.id.sv_condition_task;
      NestedScrollView svConditionTask = ViewBindings.findChildViewById(rootView, id);
      if (svConditionTask == null) {
        break missingId;
      }

      id = R.id.tv_meet_condition;
      TextView tvMeetCondition = ViewBindings.findChildViewById(rootView, id);
      if (tvMeetCondition == null) {
        break missingId;
      }

      id = R.id.tv_no_task;
      TextView tvNoTask = ViewBindings.findChildViewById(rootView, id);
      if (tvNoTask == null) {
        break missingId;
      }

      id = R.id.tv_scene_name;
      TextView tvSceneName = ViewBindings.findChildViewById(rootView, id);
      if (tvSceneName == null) {
        break missingId;
      }

      id = R.id.v_cover;
      View vCover = ViewBindings.findChildViewById(rootView, id);
      if (vCover == null) {
        break missingId;
      }

      id = R.id.v_scene_bottom_line;
      View vSceneBottomLine = ViewBindings.findChildViewById(rootView, id);
      if (vSceneBottomLine == null) {
        break missingId;
      }

      // The root is cast again for the private rootView field, so rootView and llEditSceneBg hold
      // the same object.
      return new ActivityNewEditSceneBinding((LinearLayout) rootView, CommonNavBar, etSceneName,
          flNoCondition, flNoTask, ivAddCondition, ivAddTask, ivScenePic, llConditionTitle,
          llEditSceneBg, llTaskTitle, rvConditions, rvTasks, svConditionTask, tvMeetCondition,
          tvNoTask, tvSceneName, vCover, vSceneBottomLine);
    }
    // Example: if rv_tasks is absent, the block is left with id = R.id.rv_tasks, and
    // getResourceName turns it into the full resource name shown in the message. Lookups run in
    // the order written, so only the first absent view is reported, even if later ones are missing
    // too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
