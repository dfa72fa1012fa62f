/*
 * Binds the activity_mode_sel layout to typed final fields. The layout root is exposed twice:
 * privately through getRoot and publicly as the field rootView, and both hold the same
 * LinearLayout object. bind looks up the nav bar and two EntryView children in order and throws an
 * exception naming the first one missing. inflate builds the tree and routes its root through
 * bind.
 */
package com.bravavik.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravavik.common.R;
import com.bravavik.common.widget.CommonNavBar;
import com.bravavik.common.widget.EntryView;

public final class ActivityModeSelBinding implements ViewBinding {
  /**
   * The trailing underscore keeps this from clashing with the public field rootView; both end up
   * referring to the same view.
   */
  @NonNull
  private final LinearLayout rootView_;

  @NonNull
  public final CommonNavBar CommonNavBar;

  /**
   * Not looked up by id: bind assigns the root view itself, so a missing-view error can never name
   * it.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final EntryView tvGeneral;

  @NonNull
  public final EntryView tvHighModel;

  private ActivityModeSelBinding(@NonNull LinearLayout rootView_,
      @NonNull CommonNavBar CommonNavBar, @NonNull LinearLayout rootView,
      @NonNull EntryView tvGeneral, @NonNull EntryView tvHighModel) {
    this.rootView_ = rootView_;
    this.CommonNavBar = CommonNavBar;
    this.rootView = rootView;
    this.tvGeneral = tvGeneral;
    this.tvHighModel = tvHighModel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static ActivityModeSelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityModeSelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; a given parent only supplies layout parameters, and attachToParent true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_mode_sel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityModeSelBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // id tracks the lookup in progress, so a break reports, for example, tv_high_model when only
    // that view is absent.
    missingId: {
      id = R.id.CommonNavBar;
      CommonNavBar CommonNavBar = ViewBindings.findChildViewById(rootView, id);
      if (CommonNavBar == null) {
        break missingId;
      }

      // The root is cast only after the nav bar is found, so a missing nav bar is reported before
      // any ClassCastException from a root that is not a LinearLayout.
      LinearLayout rootView2 = (LinearLayout) rootView;

      id = R.id.tv_general;
      EntryView tvGeneral = ViewBindings.findChildViewById(rootView, id);
      if (tvGeneral == null) {
        break missingId;
      }

      id = R.id.tv_high_model;
      EntryView tvHighModel = ViewBindings.findChildViewById(rootView, id);
      if (tvHighModel == null) {
        break missingId;
      }

      // The first and third arguments are the same object, which is why getRoot and the rootView
      // field always agree.
      return new ActivityModeSelBinding((LinearLayout) rootView, CommonNavBar, rootView2, tvGeneral,
          tvHighModel);
    }
    // Only reached by a break, with id set to the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
