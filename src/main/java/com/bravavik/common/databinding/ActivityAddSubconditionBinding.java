/*
 * Binds the activity_add_subcondition layout to three typed fields plus its LinearLayout root.
 * Either inflate overload inflates the layout and hands the root to bind, which looks up the
 * navigation bar, the list and the next-step text by id. If all three are found, bind builds an
 * instance with final fields. Otherwise it throws, naming the first id it failed to find.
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

public final class ActivityAddSubconditionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CommonNavBar CommonNavBar;

  @NonNull
  public final UniversalRecycleView subconditionList;

  @NonNull
  public final TextView tvNextStep;

  /**
   * Reached only from bind once all three views are found, so every field here is non-null.
   */
  private ActivityAddSubconditionBinding(@NonNull LinearLayout rootView,
      @NonNull CommonNavBar CommonNavBar, @NonNull UniversalRecycleView subconditionList,
      @NonNull TextView tvNextStep) {
    this.rootView = rootView;
    this.CommonNavBar = CommonNavBar;
    this.subconditionList = subconditionList;
    this.tvNextStep = tvNextStep;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddSubconditionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The root is inflated detached and added to parent by hand when attachToParent is true, which
   * keeps bind working on the layout root itself. In that case parent must be non-null.
   */
  @NonNull
  public static ActivityAddSubconditionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_add_subcondition, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddSubconditionBinding bind(@NonNull View rootView) {
    // Looks up each required view in order; the first missing one breaks out with its id.
    int id;
    // Each break leaves the block with id set to the lookup that failed, and only a full pass
    // reaches the return. If subcondition_list is missing, tv_next_step is never looked up and the
    // message names subcondition_list.
    missingId: {
      id = R.id.CommonNavBar;
      CommonNavBar CommonNavBar = ViewBindings.findChildViewById(rootView, id);
      if (CommonNavBar == null) {
        break missingId;
      }

      id = R.id.subcondition_list;
      UniversalRecycleView subconditionList = ViewBindings.findChildViewById(rootView, id);
      if (subconditionList == null) {
        break missingId;
      }

      id = R.id.tv_next_step;
      TextView tvNextStep = ViewBindings.findChildViewById(rootView, id);
      if (tvNextStep == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; any other root type throws
      // ClassCastException here.
      return new ActivityAddSubconditionBinding((LinearLayout) rootView, CommonNavBar,
          subconditionList, tvNextStep);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
