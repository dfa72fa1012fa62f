/*
 * Binds the activity_radar_statistic0 layout, whose root is a ScrollView, to a class exposing that
 * root and one ImageView. The inflate overloads inflate the layout and call bind. bind finds the
 * image by ID, or throws a NullPointerException naming it.
 */
package com.bravavik.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravavik.common.R;

public final class ActivityRadarStatistic0Binding implements ViewBinding {
  /**
   * Typed ScrollView; bind's cast requires the root to be one.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ImageView ivRadarBg;

  private ActivityRadarStatistic0Binding(@NonNull ScrollView rootView,
      @NonNull ImageView ivRadarBg) {
    this.rootView = rootView;
    this.ivRadarBg = ivRadarBg;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRadarStatistic0Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRadarStatistic0Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false returns the inflated root itself. parent, if given, only supplies layout params until
    // the optional addView below.
    View root = inflater.inflate(R.layout.activity_radar_statistic0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRadarStatistic0Binding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then holds that view's ID.
    int id;
    // With one lookup, a failure always reports iv_radar_bg.
    missingId: {
      id = R.id.iv_radar_bg;
      ImageView ivRadarBg = ViewBindings.findChildViewById(rootView, id);
      if (ivRadarBg == null) {
        break missingId;
      }

      // The ScrollView cast runs only after the image lookup succeeded.
      return new ActivityRadarStatistic0Binding((ScrollView) rootView, ivRadarBg);
    }
    // Turns the int ID into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
