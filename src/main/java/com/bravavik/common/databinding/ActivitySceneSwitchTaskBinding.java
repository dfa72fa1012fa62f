/*
 * Inflates activity_scene_switch_task, or wraps an existing root, and resolves four child views by
 * id: the nav bar, the FrameLayout flNoTask, the ImageView ivAddTask and the RecyclerView. All
 * construction goes through bind. bind either returns an instance with every field non-null or
 * throws a NullPointerException naming the first id not found, so callers can use the fields
 * without null checks.
 */
package com.bravavik.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravavik.common.R;
import com.bravavik.common.widget.CommonNavBar;

public final class ActivitySceneSwitchTaskBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CommonNavBar CommonNavBar;

  /**
   * Both flNoTask and recycleView are required, so a layout that drops either one fails in bind
   * rather than leaving a null field.
   */
  @NonNull
  public final FrameLayout flNoTask;

  @NonNull
  public final ImageView ivAddTask;

  @NonNull
  public final RecyclerView recycleView;

  private ActivitySceneSwitchTaskBinding(@NonNull LinearLayout rootView,
      @NonNull CommonNavBar CommonNavBar, @NonNull FrameLayout flNoTask,
      @NonNull ImageView ivAddTask, @NonNull RecyclerView recycleView) {
    this.rootView = rootView;
    this.CommonNavBar = CommonNavBar;
    this.flNoTask = flNoTask;
    this.ivAddTask = ivAddTask;
    this.recycleView = recycleView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySceneSwitchTaskBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySceneSwitchTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, so it returns the layout root itself. Attaching is done
    // below only when asked, and then parent must be non-null.
    View root = inflater.inflate(R.layout.activity_scene_switch_task, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySceneSwitchTaskBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.CommonNavBar;
      CommonNavBar CommonNavBar = ViewBindings.findChildViewById(rootView, id);
      if (CommonNavBar == null) {
        break missingId;
      }

      // Order matters for reporting: if both fl_no_task and recycle_view are absent, the block is
      // left here and the message names fl_no_task.
      id = R.id.fl_no_task;
      FrameLayout flNoTask = ViewBindings.findChildViewById(rootView, id);
      if (flNoTask == null) {
        break missingId;
      }

      id = R.id.iv_add_task;
      ImageView ivAddTask = ViewBindings.findChildViewById(rootView, id);
      if (ivAddTask == null) {
        break missingId;
      }

      id = R.id.recycle_view;
      RecyclerView recycleView = ViewBindings.findChildViewById(rootView, id);
      if (recycleView == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root.
      return new ActivitySceneSwitchTaskBinding((LinearLayout) rootView, CommonNavBar, flNoTask,
          ivAddTask, recycleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
