/*
 * Binds the layout_timeruler_view layout, a RelativeLayout holding a TimeRulerView and two
 * AppCompatImageView zoom controls, to one object with a public field for each. Both inflate
 * overloads inflate the layout and hand the root to bind. bind finds the three children by id in
 * order and throws NullPointerException naming the first missing one.
 */
package com.bravavik.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravavik.common.R;
import com.bravavik.common.widget.TimeRuler.TimeRulerView;

public final class LayoutTimerulerViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TimeRulerView timeRuler1;

  @NonNull
  public final AppCompatImageView zoomInIv;

  @NonNull
  public final AppCompatImageView zoomOutIv;

  private LayoutTimerulerViewBinding(@NonNull RelativeLayout rootView,
      @NonNull TimeRulerView timeRuler1, @NonNull AppCompatImageView zoomInIv,
      @NonNull AppCompatImageView zoomOutIv) {
    this.rootView = rootView;
    this.timeRuler1 = timeRuler1;
    this.zoomInIv = zoomInIv;
    this.zoomOutIv = zoomOutIv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTimerulerViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and does not attach, so the root carries no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTimerulerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here so that the returned view is the layout root; a true flag would
    // return the parent instead. addView then attaches the root when requested.
    View root = inflater.inflate(R.layout.layout_timeruler_view, parent, false);
    // A true attachToParent needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTimerulerViewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first child view that is missing.
    int id;
    missingId: {
      id = R.id.timeRuler1;
      TimeRulerView timeRuler1 = ViewBindings.findChildViewById(rootView, id);
      if (timeRuler1 == null) {
        break missingId;
      }

      id = R.id.zoomInIv;
      AppCompatImageView zoomInIv = ViewBindings.findChildViewById(rootView, id);
      if (zoomInIv == null) {
        break missingId;
      }

      id = R.id.zoomOutIv;
      AppCompatImageView zoomOutIv = ViewBindings.findChildViewById(rootView, id);
      if (zoomOutIv == null) {
        break missingId;
      }

      // Reached only when all three views were found. The bound view must be a RelativeLayout for
      // this cast to succeed.
      return new LayoutTimerulerViewBinding((RelativeLayout) rootView, timeRuler1, zoomInIv,
          zoomOutIv);
    }
    // id is the lookup that failed. If zoomInIv is missing, the message names zoomInIv and
    // zoomOutIv is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
