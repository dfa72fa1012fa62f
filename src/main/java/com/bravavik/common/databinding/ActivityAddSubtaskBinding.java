/*
 * Binds the activity_add_subtask layout: either inflate overload inflates it and passes the root
 * to bind. bind resolves the navigation bar, the task list and the next-step text under that root
 * and stores them, with the root as a LinearLayout, in an instance whose fields cannot change. A
 * missing id makes bind throw a NullPointerException instead of returning.
 */
package com.bravavik.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravavik.common.R;
import com.bravavik.common.widget.CommonNavBar;
import com.bravavik.common.widget.universallist.view.UniversalRecycleView;

public final class ActivityAddSubtaskBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CommonNavBar CommonNavBar;

  @NonNull
  public final UniversalRecycleView taskList;

  @NonNull
  public final TextView tvNextStep;

  /**
   * Called only from bind after all three lookups succeed, which is why each field can be NonNull.
   */
  private ActivityAddSubtaskBinding(@NonNull LinearLayout rootView,
      @NonNull CommonNavBar CommonNavBar, @NonNull UniversalRecycleView taskList,
      @NonNull TextView tvNextStep) {
    this.rootView = rootView;
    this.CommonNavBar = CommonNavBar;
    this.taskList = taskList;
    this.tvNextStep = tvNextStep;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddSubtaskBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToRoot is passed as false even when attaching, and addView is called by hand, so bind
   * always gets the layout root. attachToParent true therefore requires a non-null parent.
   */
  @NonNull
  public static ActivityAddSubtaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_add_subtask, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddSubtaskBinding bind(@NonNull View rootView) {
    // Looks up each required view in order; the first missing one breaks out with its id.
    int id;
    // A failed lookup breaks out with id still holding that lookup's id, so later ids are not
    // checked. With task_list missing, the message names task_list even if tv_next_step is also
    // absent.
    missingId: {
      id = R.id.CommonNavBar;
      CommonNavBar CommonNavBar = ViewBindings.findChildViewById(rootView, id);
      if (CommonNavBar == null) {
        break missingId;
      }

      id = R.id.task_list;
      UniversalRecycleView taskList = ViewBindings.findChildViewById(rootView, id);
      if (taskList == null) {
        break missingId;
      }

      id = R.id.tv_next_step;
      TextView tvNextStep = ViewBindings.findChildViewById(rootView, id);
      if (tvNextStep == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a LinearLayout.
      return new ActivityAddSubtaskBinding((LinearLayout) rootView, CommonNavBar, taskList,
          tvNextStep);
    }
    // Converts the failing numeric id into its resource name of the form package:id/entry, so the
    // message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
