/*
 * Wraps device_video_player_view, whose ConstraintLayout root contains one VideoPlayer. bind
 * checks for that single child directly, without the label and id variable that the multi-child
 * bindings use, and throws naming DeviceInfo_VideoPlayer if it is absent.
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
import com.bravavik.common.widget.avlib.player.VideoPlayer;

public final class DeviceVideoPlayerViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final VideoPlayer DeviceInfoVideoPlayer;

  private DeviceVideoPlayerViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull VideoPlayer DeviceInfoVideoPlayer) {
    this.rootView = rootView;
    this.DeviceInfoVideoPlayer = DeviceInfoVideoPlayer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceVideoPlayerViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceVideoPlayerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching happens through addView, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.device_video_player_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceVideoPlayerViewBinding bind(@NonNull View rootView) {
    // Null here means no view with this id was found below rootView; the next check turns that
    // into an exception.
    VideoPlayer DeviceInfoVideoPlayer = ViewBindings.findChildViewById(rootView, R.id.DeviceInfo_VideoPlayer);
    if (DeviceInfoVideoPlayer == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.DeviceInfo_VideoPlayer)));
    }


    // The cast comes after the lookup, so a root that is not a ConstraintLayout throws
    // ClassCastException only once the player has been found.
    return new DeviceVideoPlayerViewBinding((ConstraintLayout) rootView, DeviceInfoVideoPlayer);
  }
}
