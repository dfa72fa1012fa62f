/*
 * Binds the welcome guide layout under a RelativeLayout root. It exposes a pager, a container of
 * guide points, a marker view, and end and skip text views. inflate creates the layout and calls
 * bind, which finds each child by ID in constructor order. bind throws a NullPointerException with
 * the resource name of the first ID it cannot find.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravavik.common.R;
import com.bravavik.common.widget.NoPreloadViewPager;

public final class ActivityWelcomeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout guidePointsLay;

  @NonNull
  public final LinearLayout llGuidePoints;

  @NonNull
  public final TextView tvEnd;

  @NonNull
  public final TextView tvSkip;

  /**
   * Typed as plain View, so a view of any class that carries this ID satisfies the lookup.
   */
  @NonNull
  public final View vGuideRedpoint;

  @NonNull
  public final NoPreloadViewPager vpGuide;

  private ActivityWelcomeBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout guidePointsLay, @NonNull LinearLayout llGuidePoints,
      @NonNull TextView tvEnd, @NonNull TextView tvSkip, @NonNull View vGuideRedpoint,
      @NonNull NoPreloadViewPager vpGuide) {
    this.rootView = rootView;
    this.guidePointsLay = guidePointsLay;
    this.llGuidePoints = llGuidePoints;
    this.tvEnd = tvEnd;
    this.tvSkip = tvSkip;
    this.vGuideRedpoint = vGuideRedpoint;
    this.vpGuide = vpGuide;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWelcomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWelcomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns the layout root itself. Attaching is done separately below, and
    // only when requested.
    View root = inflater.inflate(R.layout.activity_welcome, parent, false);
    // attachToParent true needs a non-null parent, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWelcomeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is updated before each lookup, so breaking out of this block leaves it naming the missing
    // view.
    missingId: {
      id = R.id.guide_points_lay;
      RelativeLayout guidePointsLay = ViewBindings.findChildViewById(rootView, id);
      if (guidePointsLay == null) {
        break missingId;
      }

      id = R.id.ll_guide_points;
      LinearLayout llGuidePoints = ViewBindings.findChildViewById(rootView, id);
      if (llGuidePoints == null) {
        break missingId;
      }

      id = R.id.tv_end;
      TextView tvEnd = ViewBindings.findChildViewById(rootView, id);
      if (tvEnd == null) {
        break missingId;
      }

      id = R.id.tv_skip;
      TextView tvSkip = ViewBindings.findChildViewById(rootView, id);
      if (tvSkip == null) {
        break missingId;
      }

      id = R.id.v_guide_redpoint;
      View vGuideRedpoint = ViewBindings.findChildViewById(rootView, id);
      if (vGuideRedpoint == null) {
        break missingId;
      }

      id = R.id.vp_guide;
      NoPreloadViewPager vpGuide = ViewBindings.findChildViewById(rootView, id);
      if (vpGuide == null) {
        break missingId;
      }

      // The inflated root must be a RelativeLayout; any other type makes this cast throw a
      // ClassCastException.
      return new ActivityWelcomeBinding((RelativeLayout) rootView, guidePointsLay, llGuidePoints,
          tvEnd, tvSkip, vGuideRedpoint, vpGuide);
    }
    // Reached only after a failed lookup. The ID is converted to its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
