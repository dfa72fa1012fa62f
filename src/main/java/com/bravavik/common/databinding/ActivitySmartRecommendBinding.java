/*
 * Binds the activity_smart_recommend layout's views to non-null final fields, including two
 * separate RecyclerViews. Inflating creates the tree unattached, adds it to parent if requested,
 * then passes the root to bind. Bind fetches six required children in a fixed order and builds the
 * binding only if every lookup succeeds. The first missing one ends bind with an exception naming
 * its id, and the root must be a RelativeLayout.
 */
package com.bravavik.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravavik.common.R;
import com.bravavik.common.widget.CommonNavBar;

public final class ActivitySmartRecommendBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CommonNavBar CommonNavBar;

  @NonNull
  public final ImageView ivRecommendIcon;

  /**
   * This RecyclerView and rvTasks come from distinct ids and are separate views. Each needs its
   * own adapter and layout manager.
   */
  @NonNull
  public final RecyclerView rvConditions;

  @NonNull
  public final RecyclerView rvTasks;

  @NonNull
  public final TextView tvAddTask;

  @NonNull
  public final TextView tvRecommendTitle;

  private ActivitySmartRecommendBinding(@NonNull RelativeLayout rootView,
      @NonNull CommonNavBar CommonNavBar, @NonNull ImageView ivRecommendIcon,
      @NonNull RecyclerView rvConditions, @NonNull RecyclerView rvTasks,
      @NonNull TextView tvAddTask, @NonNull TextView tvRecommendTitle) {
    this.rootView = rootView;
    this.CommonNavBar = CommonNavBar;
    this.ivRecommendIcon = ivRecommendIcon;
    this.rvConditions = rvConditions;
    this.rvTasks = rvTasks;
    this.tvAddTask = tvAddTask;
    this.tvRecommendTitle = tvRecommendTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the RelativeLayout passed to bind, the top of this layout's tree.
    return rootView;
  }

  @NonNull
  public static ActivitySmartRecommendBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the root gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySmartRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while not attaching lets the inflater size the root for parent and return the
    // root itself rather than parent.
    View root = inflater.inflate(R.layout.activity_smart_recommend, parent, false);
    if (attachToParent) {
      // Calls addView on parent, so attachToParent true needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySmartRecommendBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.CommonNavBar;
      // Returns null when no descendant of rootView has this id, which leaves id pointing at this
      // lookup for the error below.
      CommonNavBar CommonNavBar = ViewBindings.findChildViewById(rootView, id);
      if (CommonNavBar == null) {
        break missingId;
      }

      id = R.id.iv_recommend_icon;
      ImageView ivRecommendIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivRecommendIcon == null) {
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

      id = R.id.tv_add_task;
      TextView tvAddTask = ViewBindings.findChildViewById(rootView, id);
      if (tvAddTask == null) {
        break missingId;
      }

      id = R.id.tv_recommend_title;
      TextView tvRecommendTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRecommendTitle == null) {
        break missingId;
      }

      // Runs only after all six lookups found their views. The cast throws ClassCastException if
      // the root is not a RelativeLayout.
      return new ActivitySmartRecommendBinding((RelativeLayout) rootView, CommonNavBar,
          ivRecommendIcon, rvConditions, rvTasks, tvAddTask, tvRecommendTitle);
    }
    // Example: if rv_conditions and tv_add_task are both missing, the break happens at
    // rv_conditions first. The message therefore ends with a name of the form
    // package:id/rv_conditions.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
