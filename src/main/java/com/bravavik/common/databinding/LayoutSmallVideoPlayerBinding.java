/*
 * Binds the layout_small_video_player layout, whose root is a RelativeLayout holding ten looked-up
 * children: five LinearLayouts, an ImageView and four TextViews. inflate always passes the
 * inflated root to bind. bind finds each child by id and throws a NullPointerException naming the
 * first one missing, and only then builds the instance, so no field is ever left null. No public
 * field refers to the root; it is reachable only through getRoot.
 */
package com.bravavik.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravavik.common.R;

public final class LayoutSmallVideoPlayerBinding implements ViewBinding {
  /**
   * Private and exposed through getRoot, typed as RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout VideoPlayerLoading;

  @NonNull
  public final ImageView ivCameraIsOpen;

  @NonNull
  public final LinearLayout llIsOpen;

  @NonNull
  public final LinearLayout llNoDevice;

  @NonNull
  public final LinearLayout llOffline;

  @NonNull
  public final LinearLayout llReloading;

  @NonNull
  public final TextView tvCameraName;

  @NonNull
  public final TextView tvLoadTips;

  @NonNull
  public final TextView tvOfflineTip;

  @NonNull
  public final TextView tvReloading;

  /**
   * Private, so each instance comes from bind with all ten children already checked.
   */
  private LayoutSmallVideoPlayerBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout VideoPlayerLoading, @NonNull ImageView ivCameraIsOpen,
      @NonNull LinearLayout llIsOpen, @NonNull LinearLayout llNoDevice,
      @NonNull LinearLayout llOffline, @NonNull LinearLayout llReloading,
      @NonNull TextView tvCameraName, @NonNull TextView tvLoadTips, @NonNull TextView tvOfflineTip,
      @NonNull TextView tvReloading) {
    this.rootView = rootView;
    this.VideoPlayerLoading = VideoPlayerLoading;
    this.ivCameraIsOpen = ivCameraIsOpen;
    this.llIsOpen = llIsOpen;
    this.llNoDevice = llNoDevice;
    this.llOffline = llOffline;
    this.llReloading = llReloading;
    this.tvCameraName = tvCameraName;
    this.tvLoadTips = tvLoadTips;
    this.tvOfflineTip = tvOfflineTip;
    this.tvReloading = tvReloading;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSmallVideoPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root is not attached and gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSmallVideoPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching is done below so the inflated root, not
    // the parent, reaches bind.
    View root = inflater.inflate(R.layout.layout_small_video_player, parent, false);
    if (attachToParent) {
      // parent must be non-null on this path; addView places the root after the parent's existing
      // children.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSmallVideoPlayerBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id for the error message.
    int id;
    // The id is recorded before each search, so a break leaves it naming the view that was absent.
    missingId: {
      id = R.id.VideoPlayer_Loading;
      LinearLayout VideoPlayerLoading = ViewBindings.findChildViewById(rootView, id);
      if (VideoPlayerLoading == null) {
        break missingId;
      }

      // Lookups run in a fixed order, so if both ll_offline and tv_reloading are missing the error
      // names ll_offline.
      id = R.id.iv_camera_is_open;
      ImageView ivCameraIsOpen = ViewBindings.findChildViewById(rootView, id);
      if (ivCameraIsOpen == null) {
        break missingId;
      }

      id = R.id.ll_is_open;
      LinearLayout llIsOpen = ViewBindings.findChildViewById(rootView, id);
      if (llIsOpen == null) {
        break missingId;
      }

      id = R.id.ll_no_device;
      LinearLayout llNoDevice = ViewBindings.findChildViewById(rootView, id);
      if (llNoDevice == null) {
        break missingId;
      }

      id = R.id.ll_offline;
      LinearLayout llOffline = ViewBindings.findChildViewById(rootView, id);
      if (llOffline == null) {
        break missingId;
      }

      id = R.id.ll_reloading;
      LinearLayout llReloading = ViewBindings.findChildViewById(rootView, id);
      if (llReloading == null) {
        break missingId;
      }

      id = R.id.tv_camera_name;
      TextView tvCameraName = ViewBindings.findChildViewById(rootView, id);
      if (tvCameraName == null) {
        break missingId;
      }

      id = R.id.tv_load_tips;
      TextView tvLoadTips = ViewBindings.findChildViewById(rootView, id);
      if (tvLoadTips == null) {
        break missingId;
      }

      id = R.id.tv_offline_tip;
      TextView tvOfflineTip = ViewBindings.findChildViewById(rootView, id);
      if (tvOfflineTip == null) {
        break missingId;
      }

      id = R.id.tv_reloading;
      TextView tvReloading = ViewBindings.findChildViewById(rootView, id);
      if (tvReloading == null) {
        break missingId;
      }

      // Reached only after all ten lookups; the cast throws ClassCastException if the root is not
      // a RelativeLayout.
      return new LayoutSmallVideoPlayerBinding((RelativeLayout) rootView, VideoPlayerLoading,
          ivCameraIsOpen, llIsOpen, llNoDevice, llOffline, llReloading, tvCameraName, tvLoadTips,
          tvOfflineTip, tvReloading);
    }
    // The message carries the full resource name, for example Missing required view with ID:
    // <package>:id/tv_reloading.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
