/*
 * Binds the activity_detection_area2 layout: inflate builds the view tree and hands its root to
 * bind, which finds four child views by id and stores them in public final fields beside the
 * LinearLayout root. Callers either use an inflate overload or pass an already inflated root to
 * bind. Once a binding exists every field is non-null, because bind throws rather than return when
 * any lookup fails.
 */
package com.bravavik.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravavik.common.R;
import com.bravavik.common.widget.CommonNavBar;

public final class ActivityDetectionArea2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CommonNavBar navBar;

  @NonNull
  public final RecyclerView rvDetection;

  @NonNull
  public final TextView tvCheckAll;

  @NonNull
  public final TextView tvTips;

  private ActivityDetectionArea2Binding(@NonNull LinearLayout rootView,
      @NonNull CommonNavBar navBar, @NonNull RecyclerView rvDetection,
      @NonNull TextView tvCheckAll, @NonNull TextView tvTips) {
    this.rootView = rootView;
    this.navBar = navBar;
    this.rvDetection = rvDetection;
    this.tvCheckAll = tvCheckAll;
    this.tvTips = tvTips;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDetectionArea2Binding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root takes no layout params from a container and is attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDetectionArea2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is given but attach stays false so the inflater can build the root's layout params
    // from it; attaching happens just below, and a true attachToParent with a null parent makes
    // addView throw.
    View root = inflater.inflate(R.layout.activity_detection_area2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDetectionArea2Binding bind(@NonNull View rootView) {
    // A missing view breaks out with its id so the error can name it.
    int id;
    // Lookups run navBar, rv_detection, tv_check_all, tv_tips, and the first one that returns null
    // ends the block, so only that view is reported even if several are absent.
    missingId: {
      id = R.id.navBar;
      CommonNavBar navBar = ViewBindings.findChildViewById(rootView, id);
      if (navBar == null) {
        break missingId;
      }

      id = R.id.rv_detection;
      RecyclerView rvDetection = ViewBindings.findChildViewById(rootView, id);
      if (rvDetection == null) {
        break missingId;
      }

      id = R.id.tv_check_all;
      TextView tvCheckAll = ViewBindings.findChildViewById(rootView, id);
      if (tvCheckAll == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      // Reached only when all four views were found; the cast needs the layout's root to be a
      // LinearLayout.
      return new ActivityDetectionArea2Binding((LinearLayout) rootView, navBar, rvDetection,
          tvCheckAll, tvTips);
    }
    // id still holds the failed lookup's id: if navBar is found but rv_detection is not, the
    // message names rv_detection.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
