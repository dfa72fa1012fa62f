/*
 * Binds the layout_nvr_item_player layout, a ConstraintLayout root holding a plain View, an
 * ImageView and a LottieAnimationView. Both inflate methods inflate that layout and hand its root
 * to bind, which also works on a root inflated elsewhere. bind finds each of the three children by
 * id and throws if one is missing, so the public fields are never null.
 */
package com.bravavik.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.bravavik.common.R;

public final class LayoutNvrItemPlayerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed only as View, so callers get no subclass methods without a cast.
   */
  @NonNull
  public final View Border;

  @NonNull
  public final ImageView VideoPlayerPureDefaultImage;

  @NonNull
  public final LottieAnimationView loadingView;

  private LayoutNvrItemPlayerBinding(@NonNull ConstraintLayout rootView, @NonNull View Border,
      @NonNull ImageView VideoPlayerPureDefaultImage,
      @NonNull LottieAnimationView loadingView) {
    this.rootView = rootView;
    this.Border = Border;
    this.VideoPlayerPureDefaultImage = VideoPlayerPureDefaultImage;
    this.loadingView = loadingView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNvrItemPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNvrItemPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching is left to addView so that the inflated
    // root, not the parent, reaches bind.
    View root = inflater.inflate(R.layout.layout_nvr_item_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNvrItemPlayerBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id for the error message.
    int id;
    // Checks Border, then the default image, then the loading view; the first one absent sets the
    // id in the error.
    missingId: {
      id = R.id.Border;
      View Border = ViewBindings.findChildViewById(rootView, id);
      if (Border == null) {
        break missingId;
      }

      id = R.id.VideoPlayer_Pure_DefaultImage;
      ImageView VideoPlayerPureDefaultImage = ViewBindings.findChildViewById(rootView, id);
      if (VideoPlayerPureDefaultImage == null) {
        break missingId;
      }

      id = R.id.loading_view;
      LottieAnimationView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      // Reached only when all three lookups succeeded; the cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new LayoutNvrItemPlayerBinding((ConstraintLayout) rootView, Border,
          VideoPlayerPureDefaultImage, loadingView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
