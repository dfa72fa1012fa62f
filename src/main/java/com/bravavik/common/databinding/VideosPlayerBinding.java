/*
 * Binds the video player layout: loading, offline and reconnecting overlays, play and background
 * images, a Lottie loading animation, text labels, and a nested binding for an included control
 * panel. bind resolves sixteen child ids in a fixed order. Fifteen become view fields directly,
 * while the full_ctrl view is passed to PlayerDeviceInfoCtrlBinding.bind, so its contents are
 * reached through fullCtrl. The first id that resolves to null stops the process and is reported
 * by resource name in a NullPointerException, so a binding is built only when every reference is
 * found. getRoot exposes the root as a RelativeLayout.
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

import com.airbnb.lottie.LottieAnimationView;
import com.bravavik.common.R;

public final class VideosPlayerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * 连接loading
   */
  @NonNull
  public final RelativeLayout VideoPlayerLoading;

  @NonNull
  public final TextView VideoPlayerLoadingText;

  /**
   * Holds a binding object, not a View. The included layout's views are reached through its
   * members.
   */
  @NonNull
  public final PlayerDeviceInfoCtrlBinding fullCtrl;

  @NonNull
  public final ImageView ivCameraIsOpen;

  /**
   * 视频播放按钮
   */
  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final ImageView ivVideoBackground;

  @NonNull
  public final LinearLayout llIsOpen;

  /**
   * 设备离线提示
   */
  @NonNull
  public final LinearLayout llOffline;

  /**
   * 正在重连提示
   */
  @NonNull
  public final LinearLayout llReloading;

  /**
   * 设备等待 loading 的背景图
   */
  @NonNull
  public final ImageView loadingBg;

  /**
   * 设备等待 loading
   */
  @NonNull
  public final LottieAnimationView loadingView;

  /**
   * 设备名称
   */
  @NonNull
  public final TextView tvCameraName;

  /**
   * 加载 loading 提示
   */
  @NonNull
  public final TextView tvLoadTips;

  /**
   * 离线帮助提示
   */
  @NonNull
  public final TextView tvOfflineHelp;

  /**
   * 离线提示
   */
  @NonNull
  public final TextView tvOfflineTip;

  /**
   * 正在重连提示
   */
  @NonNull
  public final TextView tvReloading;

  private VideosPlayerBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout VideoPlayerLoading, @NonNull TextView VideoPlayerLoadingText,
      @NonNull PlayerDeviceInfoCtrlBinding fullCtrl, @NonNull ImageView ivCameraIsOpen,
      @NonNull ImageView ivPlay, @NonNull ImageView ivVideoBackground,
      @NonNull LinearLayout llIsOpen, @NonNull LinearLayout llOffline,
      @NonNull LinearLayout llReloading, @NonNull ImageView loadingBg,
      @NonNull LottieAnimationView loadingView, @NonNull TextView tvCameraName,
      @NonNull TextView tvLoadTips, @NonNull TextView tvOfflineHelp, @NonNull TextView tvOfflineTip,
      @NonNull TextView tvReloading) {
    this.rootView = rootView;
    this.VideoPlayerLoading = VideoPlayerLoading;
    this.VideoPlayerLoadingText = VideoPlayerLoadingText;
    this.fullCtrl = fullCtrl;
    this.ivCameraIsOpen = ivCameraIsOpen;
    this.ivPlay = ivPlay;
    this.ivVideoBackground = ivVideoBackground;
    this.llIsOpen = llIsOpen;
    this.llOffline = llOffline;
    this.llReloading = llReloading;
    this.loadingBg = loadingBg;
    this.loadingView = loadingView;
    this.tvCameraName = tvCameraName;
    this.tvLoadTips = tvLoadTips;
    this.tvOfflineHelp = tvOfflineHelp;
    this.tvOfflineTip = tvOfflineTip;
    this.tvReloading = tvReloading;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent and no attachment.
   */
  @NonNull
  public static VideosPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideosPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the return value as this layout's root. addView
    // attaches it afterwards only on request, and that path needs a non-null parent.
    View root = inflater.inflate(R.layout.videos_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideosPlayerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookup order decides which id is reported when several are missing. For example, if both
      // VideoPlayer_Loading and tv_reloading are absent, only VideoPlayer_Loading is named.
      id = R.id.VideoPlayer_Loading;
      RelativeLayout VideoPlayerLoading = ViewBindings.findChildViewById(rootView, id);
      if (VideoPlayerLoading == null) {
        break missingId;
      }

      id = R.id.VideoPlayer_Loading_Text;
      TextView VideoPlayerLoadingText = ViewBindings.findChildViewById(rootView, id);
      if (VideoPlayerLoadingText == null) {
        break missingId;
      }

      id = R.id.full_ctrl;
      // Kept as a plain View because its only use is the nested bind call below.
      View fullCtrl = ViewBindings.findChildViewById(rootView, id);
      if (fullCtrl == null) {
        break missingId;
      }
      // Runs before the remaining lookups, so any exception from the nested bind propagates from
      // here before later ids of this layout are checked.
      PlayerDeviceInfoCtrlBinding binding_fullCtrl = PlayerDeviceInfoCtrlBinding.bind(fullCtrl);

      id = R.id.iv_camera_is_open;
      ImageView ivCameraIsOpen = ViewBindings.findChildViewById(rootView, id);
      if (ivCameraIsOpen == null) {
        break missingId;
      }

      id = R.id.iv_play;
      ImageView ivPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.iv_video_background;
      ImageView ivVideoBackground = ViewBindings.findChildViewById(rootView, id);
      if (ivVideoBackground == null) {
        break missingId;
      }

      id = R.id.ll_is_open;
      LinearLayout llIsOpen = ViewBindings.findChildViewById(rootView, id);
      if (llIsOpen == null) {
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

      id = R.id.loading_bg;
      ImageView loadingBg = ViewBindings.findChildViewById(rootView, id);
      if (loadingBg == null) {
        break missingId;
      }

      id = R.id.loading_view;
      // As with the other lookups, the LottieAnimationView type is enforced only by the implicit
      // cast at this assignment.
      LottieAnimationView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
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

      id = R.id.tv_offline_help;
      TextView tvOfflineHelp = ViewBindings.findChildViewById(rootView, id);
      if (tvOfflineHelp == null) {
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

      // Passes binding_fullCtrl rather than the raw fullCtrl view, matching the constructor's
      // PlayerDeviceInfoCtrlBinding parameter. The root cast requires a RelativeLayout at the top
      // of the layout.
      return new VideosPlayerBinding((RelativeLayout) rootView, VideoPlayerLoading,
          VideoPlayerLoadingText, binding_fullCtrl, ivCameraIsOpen, ivPlay, ivVideoBackground,
          llIsOpen, llOffline, llReloading, loadingBg, loadingView, tvCameraName, tvLoadTips,
          tvOfflineHelp, tvOfflineTip, tvReloading);
    }
    // Because id is reassigned before every lookup, this resolves to the name of the first missing
    // view, including full_ctrl.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
