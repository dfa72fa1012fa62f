/*
 * Binds the activity_new_show_scene layout to typed view references. inflate builds the tree, and
 * bind looks up seven child views by id and takes the root LinearLayout itself as llEditSceneBg.
 * It then passes all of them to the private constructor, and getRoot returns that same
 * LinearLayout. A missing required view makes bind throw rather than return.
 */
package com.bravavik.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.bravavik.common.widget.CommonNavBar;

public final class ActivityNewShowSceneBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CommonNavBar CommonNavBar;

  @NonNull
  public final ImageView ivScenePic;

  /**
   * Same object as the root: bind assigns the cast root here instead of looking up a child.
   */
  @NonNull
  public final LinearLayout llEditSceneBg;

  @NonNull
  public final RecyclerView rvConditions;

  @NonNull
  public final RecyclerView rvTasks;

  @NonNull
  public final NestedScrollView svConditionTask;

  @NonNull
  public final TextView tvEditMore;

  @NonNull
  public final TextView tvSceneName;

  /**
   * Reachable only from bind, once every lookup has returned non-null.
   */
  private ActivityNewShowSceneBinding(@NonNull LinearLayout rootView,
      @NonNull CommonNavBar CommonNavBar, @NonNull ImageView ivScenePic,
      @NonNull LinearLayout llEditSceneBg, @NonNull RecyclerView rvConditions,
      @NonNull RecyclerView rvTasks, @NonNull NestedScrollView svConditionTask,
      @NonNull TextView tvEditMore, @NonNull TextView tvSceneName) {
    this.rootView = rootView;
    this.CommonNavBar = CommonNavBar;
    this.ivScenePic = ivScenePic;
    this.llEditSceneBg = llEditSceneBg;
    this.rvConditions = rvConditions;
    this.rvTasks = rvTasks;
    this.svConditionTask = svConditionTask;
    this.tvEditMore = tvEditMore;
    this.tvSceneName = tvSceneName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNewShowSceneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNewShowSceneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so parent only supplies layout params; attaching happens in
    // the next step. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_new_show_scene, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNewShowSceneBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Any null lookup breaks out of this block with id set to the failing id; only complete
    // success reaches the return.
    missingId: {
      id = R.id.CommonNavBar;
      CommonNavBar CommonNavBar = ViewBindings.findChildViewById(rootView, id);
      if (CommonNavBar == null) {
        break missingId;
      }

      id = R.id.iv_scene_pic;
      ImageView ivScenePic = ViewBindings.findChildViewById(rootView, id);
      if (ivScenePic == null) {
        break missingId;
      }

      // Cast instead of lookup; throws ClassCastException if the layout root is not a
      // LinearLayout.
      LinearLayout llEditSceneBg = (LinearLayout) rootView;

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

      id = R.id.tv_edit_more;
      TextView tvEditMore = ViewBindings.findChildViewById(rootView, id);
      if (tvEditMore == null) {
        break missingId;
      }

      id = R.id.tv_scene_name;
      TextView tvSceneName = ViewBindings.findChildViewById(rootView, id);
      if (tvSceneName == null) {
        break missingId;
      }

      return new ActivityNewShowSceneBinding((LinearLayout) rootView, CommonNavBar, ivScenePic,
          llEditSceneBg, rvConditions, rvTasks, svConditionTask, tvEditMore, tvSceneName);
    }
    // Example: if tv_edit_more is missing, the break leaves id = R.id.tv_edit_more, and the
    // message carries its full resource name. Because lookups run in order, only the first missing
    // view is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
