/*
 * Binds the activity_smart_desk_sitting layout: a ConstraintLayout root with a CommonNavBar and
 * two EntryViews. inflate creates the tree and passes its root to bind, which looks up navBar,
 * smart_sitting and smart_sitting_register in that order and returns a binding only when all three
 * exist, otherwise throwing for the first missing one.
 */
package com.bravavik.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravavik.common.R;
import com.bravavik.common.widget.CommonNavBar;
import com.bravavik.common.widget.EntryView;

public final class ActivitySmartDeskSittingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CommonNavBar navBar;

  @NonNull
  public final EntryView smartSitting;

  @NonNull
  public final EntryView smartSittingRegister;

  private ActivitySmartDeskSittingBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommonNavBar navBar, @NonNull EntryView smartSitting,
      @NonNull EntryView smartSittingRegister) {
    this.rootView = rootView;
    this.navBar = navBar;
    this.smartSitting = smartSitting;
    this.smartSittingRegister = smartSittingRegister;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySmartDeskSittingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySmartDeskSittingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout root; parent, if given, still supplies
    // layout params, and it must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_smart_desk_sitting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySmartDeskSittingBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first; for example, with navBar present but smart_sitting absent, the
    // break leaves id at R.id.smart_sitting and the register view is never searched.
    missingId: {
      id = R.id.navBar;
      CommonNavBar navBar = ViewBindings.findChildViewById(rootView, id);
      if (navBar == null) {
        break missingId;
      }

      id = R.id.smart_sitting;
      EntryView smartSitting = ViewBindings.findChildViewById(rootView, id);
      if (smartSitting == null) {
        break missingId;
      }

      id = R.id.smart_sitting_register;
      EntryView smartSittingRegister = ViewBindings.findChildViewById(rootView, id);
      if (smartSittingRegister == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, otherwise this cast throws ClassCastException.
      return new ActivitySmartDeskSittingBinding((ConstraintLayout) rootView, navBar, smartSitting,
          smartSittingRegister);
    }
    // Reports the failed ID by its resource name in a NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
