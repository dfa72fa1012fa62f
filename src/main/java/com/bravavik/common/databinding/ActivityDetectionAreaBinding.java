/*
 * Binds the activity_detection_area layout, whose root is a ConstraintLayout, to four child views:
 * a CoordinateView, the nav bar, a tips TextView and a plain View. inflate creates the tree and
 * passes its root to bind, which looks each child up by id and either returns a binding with all
 * fields set or throws naming the first id it could not find.
 */
package com.bravavik.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravavik.common.R;
import com.bravavik.common.widget.CommonNavBar;
import com.bravavik.common.widget.CoordinateView;

public final class ActivityDetectionAreaBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CoordinateView coordinator;

  @NonNull
  public final CommonNavBar navBar;

  @NonNull
  public final TextView tvTips;

  @NonNull
  public final View vBar;

  private ActivityDetectionAreaBinding(@NonNull ConstraintLayout rootView,
      @NonNull CoordinateView coordinator, @NonNull CommonNavBar navBar, @NonNull TextView tvTips,
      @NonNull View vBar) {
    this.rootView = rootView;
    this.coordinator = coordinator;
    this.navBar = navBar;
    this.tvTips = tvTips;
    this.vBar = vBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDetectionAreaBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDetectionAreaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; adding to it is a separate step, which needs a
    // non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_detection_area, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDetectionAreaBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id so the error can name it.
    int id;
    // Order is coordinator, navBar, tv_tips, v_bar; each assignment to id comes before its lookup
    // so a break leaves the failing id in place.
    missingId: {
      id = R.id.coordinator;
      CoordinateView coordinator = ViewBindings.findChildViewById(rootView, id);
      if (coordinator == null) {
        break missingId;
      }

      id = R.id.navBar;
      CommonNavBar navBar = ViewBindings.findChildViewById(rootView, id);
      if (navBar == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      id = R.id.v_bar;
      View vBar = ViewBindings.findChildViewById(rootView, id);
      if (vBar == null) {
        break missingId;
      }

      // Only reached after every lookup succeeded; a root that is not a ConstraintLayout fails
      // this cast with ClassCastException.
      return new ActivityDetectionAreaBinding((ConstraintLayout) rootView, coordinator, navBar,
          tvTips, vBar);
    }
    // For example, if the first three views exist but v_bar does not, id is R.id.v_bar and the
    // exception text ends with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
