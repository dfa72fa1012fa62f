/*
 * Binds the water purifier detail layout under a RelativeLayout root. It exposes a reset button, a
 * filter container, a navigation bar, three filter text views and five numbered filter text views.
 * inflate creates the layout and delegates to bind, which looks up each child by ID in constructor
 * order. bind returns a fully populated instance or throws, naming the first missing ID.
 */
package com.bravavik.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravavik.common.R;
import com.bravavik.common.widget.CommonNavBar;

public final class ActivityWaterPurifierDetailBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnResetFilter;

  @NonNull
  public final LinearLayout llWaterFilters;

  @NonNull
  public final CommonNavBar navBar;

  @NonNull
  public final TextView tvFilterDescription;

  @NonNull
  public final TextView tvFilterName;

  @NonNull
  public final TextView tvFilterState;

  @NonNull
  public final TextView tvWaterFilter1;

  @NonNull
  public final TextView tvWaterFilter2;

  @NonNull
  public final TextView tvWaterFilter3;

  @NonNull
  public final TextView tvWaterFilter4;

  @NonNull
  public final TextView tvWaterFilter5;

  /**
   * Private constructor. bind is the only caller and passes only views it has already checked as
   * non-null.
   */
  private ActivityWaterPurifierDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnResetFilter, @NonNull LinearLayout llWaterFilters,
      @NonNull CommonNavBar navBar, @NonNull TextView tvFilterDescription,
      @NonNull TextView tvFilterName, @NonNull TextView tvFilterState,
      @NonNull TextView tvWaterFilter1, @NonNull TextView tvWaterFilter2,
      @NonNull TextView tvWaterFilter3, @NonNull TextView tvWaterFilter4,
      @NonNull TextView tvWaterFilter5) {
    this.rootView = rootView;
    this.btnResetFilter = btnResetFilter;
    this.llWaterFilters = llWaterFilters;
    this.navBar = navBar;
    this.tvFilterDescription = tvFilterDescription;
    this.tvFilterName = tvFilterName;
    this.tvFilterState = tvFilterState;
    this.tvWaterFilter1 = tvWaterFilter1;
    this.tvWaterFilter2 = tvWaterFilter2;
    this.tvWaterFilter3 = tvWaterFilter3;
    this.tvWaterFilter4 = tvWaterFilter4;
    this.tvWaterFilter5 = tvWaterFilter5;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWaterPurifierDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attaching, the root's layout params come from the layout alone.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWaterPurifierDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed so that the returned view is the layout root. When the caller asks for it,
    // the root is attached by hand below.
    View root = inflater.inflate(R.layout.activity_water_purifier_detail, parent, false);
    // attachToParent true requires a non-null parent, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWaterPurifierDetailBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step assigns id before searching, so a break leaves it holding the ID that was missing.
    missingId: {
      id = R.id.btn_reset_filter;
      // findChildViewById searches only views below rootView and returns null when none has the
      // ID.
      Button btnResetFilter = ViewBindings.findChildViewById(rootView, id);
      if (btnResetFilter == null) {
        break missingId;
      }

      id = R.id.ll_water_filters;
      LinearLayout llWaterFilters = ViewBindings.findChildViewById(rootView, id);
      if (llWaterFilters == null) {
        break missingId;
      }

      // navBar is looked up by the same ID name that the water purifier screen binding uses for
      // its navigation bar.
      id = R.id.navBar;
      CommonNavBar navBar = ViewBindings.findChildViewById(rootView, id);
      if (navBar == null) {
        break missingId;
      }

      id = R.id.tv_filter_description;
      TextView tvFilterDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvFilterDescription == null) {
        break missingId;
      }

      id = R.id.tv_filter_name;
      TextView tvFilterName = ViewBindings.findChildViewById(rootView, id);
      if (tvFilterName == null) {
        break missingId;
      }

      id = R.id.tv_filter_state;
      TextView tvFilterState = ViewBindings.findChildViewById(rootView, id);
      if (tvFilterState == null) {
        break missingId;
      }

      // The five numbered filter views are each required. Losing any one of them, for example
      // tv_water_filter3, aborts the bind even if the other four exist.
      id = R.id.tv_water_filter1;
      TextView tvWaterFilter1 = ViewBindings.findChildViewById(rootView, id);
      if (tvWaterFilter1 == null) {
        break missingId;
      }

      id = R.id.tv_water_filter2;
      TextView tvWaterFilter2 = ViewBindings.findChildViewById(rootView, id);
      if (tvWaterFilter2 == null) {
        break missingId;
      }

      id = R.id.tv_water_filter3;
      TextView tvWaterFilter3 = ViewBindings.findChildViewById(rootView, id);
      if (tvWaterFilter3 == null) {
        break missingId;
      }

      id = R.id.tv_water_filter4;
      TextView tvWaterFilter4 = ViewBindings.findChildViewById(rootView, id);
      if (tvWaterFilter4 == null) {
        break missingId;
      }

      id = R.id.tv_water_filter5;
      TextView tvWaterFilter5 = ViewBindings.findChildViewById(rootView, id);
      if (tvWaterFilter5 == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws a ClassCastException.
      return new ActivityWaterPurifierDetailBinding((RelativeLayout) rootView, btnResetFilter,
          llWaterFilters, navBar, tvFilterDescription, tvFilterName, tvFilterState,
          tvWaterFilter1, tvWaterFilter2, tvWaterFilter3, tvWaterFilter4, tvWaterFilter5);
    }
    // Reached only through a break. getResourceName gives the readable ID for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
