/*
 * Binds the splash layout, exposing its root ConstraintLayout, a FrameLayout container and an
 * ImageView as typed fields. The inflate overloads build the tree and pass its root to bind. bind
 * looks up both children in order and constructs the binding only if both exist; otherwise it
 * throws a NullPointerException that names the first missing id.
 */
package com.bravavik.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravavik.common.R;

public final class ActivitySplashBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flAdvertisementContainer;

  @NonNull
  public final ImageView startUp;

  private ActivitySplashBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flAdvertisementContainer, @NonNull ImageView startUp) {
    this.rootView = rootView;
    this.flAdvertisementContainer = flAdvertisementContainer;
    this.startUp = startUp;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout params; attachment is done through addView so that
    // the returned root stays the layout's own root.
    View root = inflater.inflate(R.layout.activity_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashBinding bind(@NonNull View rootView) {
    // Each id is recorded before its lookup so a missing view can be named in the exception.
    int id;
    missingId: {
      // If fl_advertisement_container is missing, id still holds its value at the break, so the
      // message names it even when start_up is missing too.
      id = R.id.fl_advertisement_container;
      FrameLayout flAdvertisementContainer = ViewBindings.findChildViewById(rootView, id);
      if (flAdvertisementContainer == null) {
        break missingId;
      }

      id = R.id.start_up;
      ImageView startUp = ViewBindings.findChildViewById(rootView, id);
      if (startUp == null) {
        break missingId;
      }

      // Reached only with both views found; the cast requires the layout root to be a
      // ConstraintLayout.
      return new ActivitySplashBinding((ConstraintLayout) rootView, flAdvertisementContainer,
          startUp);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
