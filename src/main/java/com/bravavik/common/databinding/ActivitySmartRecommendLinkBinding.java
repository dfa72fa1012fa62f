/*
 * Binds the activity_smart_recommend_link layout to final fields: a nav bar, a LinearLayout, two
 * RecyclerViews and a TextView. Inflate builds the tree without attaching, attaches it by hand
 * when asked, then hands the root to bind. Bind checks the five required children in order and
 * constructs the binding only if every one is found. A missing child makes it throw with that
 * child's resource name, and the root must be a RelativeLayout.
 */
package com.bravavik.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravavik.common.R;
import com.bravavik.common.widget.CommonNavBar;

public final class ActivitySmartRecommendLinkBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CommonNavBar CommonNavBar;

  @NonNull
  public final LinearLayout addLay;

  /**
   * recyclerviewCondition and recyclerviewTask are looked up by different ids and are never the
   * same view.
   */
  @NonNull
  public final RecyclerView recyclerviewCondition;

  @NonNull
  public final RecyclerView recyclerviewTask;

  @NonNull
  public final TextView tvAddTask;

  private ActivitySmartRecommendLinkBinding(@NonNull RelativeLayout rootView,
      @NonNull CommonNavBar CommonNavBar, @NonNull LinearLayout addLay,
      @NonNull RecyclerView recyclerviewCondition, @NonNull RecyclerView recyclerviewTask,
      @NonNull TextView tvAddTask) {
    this.rootView = rootView;
    this.CommonNavBar = CommonNavBar;
    this.addLay = addLay;
    this.recyclerviewCondition = recyclerviewCondition;
    this.recyclerviewTask = recyclerviewTask;
    this.tvAddTask = tvAddTask;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the RelativeLayout received by bind, not any container it was added to.
    return rootView;
  }

  @NonNull
  public static ActivitySmartRecommendLinkBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so nothing is attached and the root has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySmartRecommendLinkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching returns the layout root and still gives it layout
    // params that fit parent.
    View root = inflater.inflate(R.layout.activity_smart_recommend_link, parent, false);
    if (attachToParent) {
      // Calls addView on parent, so parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySmartRecommendLinkBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.CommonNavBar;
      CommonNavBar CommonNavBar = ViewBindings.findChildViewById(rootView, id);
      if (CommonNavBar == null) {
        break missingId;
      }

      id = R.id.add_lay;
      // Typed as LinearLayout, so a view with id add_lay of another type fails on assignment
      // instead of returning null.
      LinearLayout addLay = ViewBindings.findChildViewById(rootView, id);
      if (addLay == null) {
        break missingId;
      }

      id = R.id.recyclerview_condition;
      RecyclerView recyclerviewCondition = ViewBindings.findChildViewById(rootView, id);
      if (recyclerviewCondition == null) {
        break missingId;
      }

      id = R.id.recyclerview_task;
      RecyclerView recyclerviewTask = ViewBindings.findChildViewById(rootView, id);
      if (recyclerviewTask == null) {
        break missingId;
      }

      id = R.id.tv_add_task;
      TextView tvAddTask = ViewBindings.findChildViewById(rootView, id);
      if (tvAddTask == null) {
        break missingId;
      }

      // Reached only when all five lookups returned views. The cast throws ClassCastException if
      // the root is not a RelativeLayout.
      return new ActivitySmartRecommendLinkBinding((RelativeLayout) rootView, CommonNavBar, addLay,
          recyclerviewCondition, recyclerviewTask, tvAddTask);
    }
    // Example: if only recyclerview_task is missing, id holds R.id.recyclerview_task, and the
    // message ends with a name of the form package:id/recyclerview_task.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
