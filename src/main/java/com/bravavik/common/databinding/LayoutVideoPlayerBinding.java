/*
 * Binds the views of the layout_video_player layout to typed, final fields, so callers reach each
 * child without repeated findViewById calls. Callers get an instance through one of the inflate
 * overloads, which inflate the layout and hand its root to bind, or by calling bind directly on a
 * root view they already have. bind looks up every required child by id, wraps two included
 * sub-layouts in their own binding classes, and then passes all of them to the private constructor
 * in one call. If any child is absent, no instance is made and bind throws with the resource name
 * of the first missing id.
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
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.bravavik.common.R;

/**
 * Holds one RelativeLayout root and forty-seven non-null children taken from it: forty-five plain
 * views and two nested bindings for included layouts. Instances cannot change once built, because
 * every field is final and the only constructor is private.
 */
public final class LayoutVideoPlayerBinding implements ViewBinding {
  /**
   * Root of the inflated layout. bind casts the given view to RelativeLayout before storing it
   * here, so getRoot can return the narrower type.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The public fields below are filled only by bind, which never passes null. Callers may use them
   * without null checks as long as the instance came from bind or inflate.
   */
  @NonNull
  public final ImageView VideoPlayerAudio;

  @NonNull
  public final ImageView VideoPlayerClarity;

  @NonNull
  public final ImageView VideoPlayerControl;

  @NonNull
  public final ImageView VideoPlayerDefaultImage;

  @NonNull
  public final ImageView VideoPlayerDownload;

  @NonNull
  public final LinearLayout VideoPlayerErrorLayout;

  @NonNull
  public final TextView VideoPlayerErrorRetry;

  @NonNull
  public final TextView VideoPlayerErrorTips;

  @NonNull
  public final ImageView VideoPlayerFullScreen;

  @NonNull
  public final ConstraintLayout VideoPlayerFullScreenCtrl;

  @NonNull
  public final RelativeLayout VideoPlayerLoading;

  @NonNull
  public final TextView VideoPlayerLoadingText;

  @NonNull
  public final TextView VideoPlayerNetSpeed;

  @NonNull
  public final LinearLayout VideoPlayerNoVideo;

  @NonNull
  public final ImageView VideoPlayerPlay;

  /**
   * A binding object rather than a view: bind finds the included layout's root under
   * R.id.VideoPlayer_Progress and hands it to IncludePlayProgressBarBinding.bind, so that layout's
   * children are reached through this object.
   */
  @NonNull
  public final IncludePlayProgressBarBinding VideoPlayerProgress;

  @NonNull
  public final TextView VideoPlayerRecordTime;

  @NonNull
  public final ImageView VideoPlayerScreen;

  @NonNull
  public final ImageView VideoPlayerSound;

  @NonNull
  public final TextView VideoPlayerSpeed;

  @NonNull
  public final ConstraintLayout VideoPlayerSpeedLy;

  @NonNull
  public final TextView VideoPlayerSpeedPortrait;

  @NonNull
  public final ConstraintLayout VideoPlayerSpeedPortraitLy;

  @NonNull
  public final TextView VideoPlayerTFCtrlBarPlayTime;

  @NonNull
  public final AppCompatSeekBar VideoPlayerTFCtrlBarSeekBar;

  @NonNull
  public final TextView VideoPlayerTFCtrlBarVideoTime;

  @NonNull
  public final RelativeLayout VideoPlayerTopLayout;

  @NonNull
  public final ImageView VideoPlayerVideoMessagePlay;

  /**
   * Second nested binding, built by PlayerDeviceInfoCtrlBinding.bind from the view found under
   * R.id.full_ctrl.
   */
  @NonNull
  public final PlayerDeviceInfoCtrlBinding fullCtrl;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivCamera;

  @NonNull
  public final ImageView ivCameraIsOpen;

  @NonNull
  public final ImageView ivFullTalk;

  @NonNull
  public final ImageView ivScreenAnimation;

  @NonNull
  public final ImageView ivScreenBack;

  @NonNull
  public final LinearLayout llIsOpen;

  @NonNull
  public final RelativeLayout llSeekBar;

  @NonNull
  public final LinearLayout llVideoControl;

  @NonNull
  public final LinearLayout llVideoProgress;

  @NonNull
  public final LinearLayout llWholeMention;

  @NonNull
  public final ImageView loadingBg;

  /**
   * Typed as a Lottie animation view, so the view under R.id.loading_view must be a
   * LottieAnimationView or a subclass for the typed lookup in bind to succeed.
   */
  @NonNull
  public final LottieAnimationView loadingView;

  @NonNull
  public final ImageView talkingView;

  @NonNull
  public final TextView tvDeviceName;

  @NonNull
  public final TextView tvFullTalkTime;

  @NonNull
  public final TextView tvWholeMentionBtn;

  @NonNull
  public final TextView tvWholeMentionContent;

  /**
   * Private, so bind is the only way to build an instance. It copies each argument into the
   * matching field and does no checks of its own, relying on bind having rejected every null
   * first.
   */
  private LayoutVideoPlayerBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView VideoPlayerAudio, @NonNull ImageView VideoPlayerClarity,
      @NonNull ImageView VideoPlayerControl, @NonNull ImageView VideoPlayerDefaultImage,
      @NonNull ImageView VideoPlayerDownload, @NonNull LinearLayout VideoPlayerErrorLayout,
      @NonNull TextView VideoPlayerErrorRetry, @NonNull TextView VideoPlayerErrorTips,
      @NonNull ImageView VideoPlayerFullScreen,
      @NonNull ConstraintLayout VideoPlayerFullScreenCtrl,
      @NonNull RelativeLayout VideoPlayerLoading, @NonNull TextView VideoPlayerLoadingText,
      @NonNull TextView VideoPlayerNetSpeed, @NonNull LinearLayout VideoPlayerNoVideo,
      @NonNull ImageView VideoPlayerPlay, @NonNull IncludePlayProgressBarBinding VideoPlayerProgress,
      @NonNull TextView VideoPlayerRecordTime, @NonNull ImageView VideoPlayerScreen,
      @NonNull ImageView VideoPlayerSound, @NonNull TextView VideoPlayerSpeed,
      @NonNull ConstraintLayout VideoPlayerSpeedLy, @NonNull TextView VideoPlayerSpeedPortrait,
      @NonNull ConstraintLayout VideoPlayerSpeedPortraitLy,
      @NonNull TextView VideoPlayerTFCtrlBarPlayTime,
      @NonNull AppCompatSeekBar VideoPlayerTFCtrlBarSeekBar,
      @NonNull TextView VideoPlayerTFCtrlBarVideoTime,
      @NonNull RelativeLayout VideoPlayerTopLayout, @NonNull ImageView VideoPlayerVideoMessagePlay,
      @NonNull PlayerDeviceInfoCtrlBinding fullCtrl, @NonNull ImageView ivBack,
      @NonNull ImageView ivCamera, @NonNull ImageView ivCameraIsOpen,
      @NonNull ImageView ivFullTalk, @NonNull ImageView ivScreenAnimation,
      @NonNull ImageView ivScreenBack, @NonNull LinearLayout llIsOpen,
      @NonNull RelativeLayout llSeekBar, @NonNull LinearLayout llVideoControl,
      @NonNull LinearLayout llVideoProgress, @NonNull LinearLayout llWholeMention,
      @NonNull ImageView loadingBg, @NonNull LottieAnimationView loadingView,
      @NonNull ImageView talkingView, @NonNull TextView tvDeviceName,
      @NonNull TextView tvFullTalkTime, @NonNull TextView tvWholeMentionBtn,
      @NonNull TextView tvWholeMentionContent) {
    this.rootView = rootView;
    this.VideoPlayerAudio = VideoPlayerAudio;
    this.VideoPlayerClarity = VideoPlayerClarity;
    this.VideoPlayerControl = VideoPlayerControl;
    this.VideoPlayerDefaultImage = VideoPlayerDefaultImage;
    this.VideoPlayerDownload = VideoPlayerDownload;
    this.VideoPlayerErrorLayout = VideoPlayerErrorLayout;
    this.VideoPlayerErrorRetry = VideoPlayerErrorRetry;
    this.VideoPlayerErrorTips = VideoPlayerErrorTips;
    this.VideoPlayerFullScreen = VideoPlayerFullScreen;
    this.VideoPlayerFullScreenCtrl = VideoPlayerFullScreenCtrl;
    this.VideoPlayerLoading = VideoPlayerLoading;
    this.VideoPlayerLoadingText = VideoPlayerLoadingText;
    this.VideoPlayerNetSpeed = VideoPlayerNetSpeed;
    this.VideoPlayerNoVideo = VideoPlayerNoVideo;
    this.VideoPlayerPlay = VideoPlayerPlay;
    this.VideoPlayerProgress = VideoPlayerProgress;
    this.VideoPlayerRecordTime = VideoPlayerRecordTime;
    this.VideoPlayerScreen = VideoPlayerScreen;
    this.VideoPlayerSound = VideoPlayerSound;
    this.VideoPlayerSpeed = VideoPlayerSpeed;
    this.VideoPlayerSpeedLy = VideoPlayerSpeedLy;
    this.VideoPlayerSpeedPortrait = VideoPlayerSpeedPortrait;
    this.VideoPlayerSpeedPortraitLy = VideoPlayerSpeedPortraitLy;
    this.VideoPlayerTFCtrlBarPlayTime = VideoPlayerTFCtrlBarPlayTime;
    this.VideoPlayerTFCtrlBarSeekBar = VideoPlayerTFCtrlBarSeekBar;
    this.VideoPlayerTFCtrlBarVideoTime = VideoPlayerTFCtrlBarVideoTime;
    this.VideoPlayerTopLayout = VideoPlayerTopLayout;
    this.VideoPlayerVideoMessagePlay = VideoPlayerVideoMessagePlay;
    this.fullCtrl = fullCtrl;
    this.ivBack = ivBack;
    this.ivCamera = ivCamera;
    this.ivCameraIsOpen = ivCameraIsOpen;
    this.ivFullTalk = ivFullTalk;
    this.ivScreenAnimation = ivScreenAnimation;
    this.ivScreenBack = ivScreenBack;
    this.llIsOpen = llIsOpen;
    this.llSeekBar = llSeekBar;
    this.llVideoControl = llVideoControl;
    this.llVideoProgress = llVideoProgress;
    this.llWholeMention = llWholeMention;
    this.loadingBg = loadingBg;
    this.loadingView = loadingView;
    this.talkingView = talkingView;
    this.tvDeviceName = tvDeviceName;
    this.tvFullTalkTime = tvFullTalkTime;
    this.tvWholeMentionBtn = tvWholeMentionBtn;
    this.tvWholeMentionContent = tvWholeMentionContent;
  }

  /**
   * Covariant override: ViewBinding declares getRoot as returning View, and narrowing it to
   * RelativeLayout lets callers use layout-specific methods without a cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * For use when there is no container: the root is returned detached, so its layout params are
   * not generated from any parent, and the caller must add it to a hierarchy itself.
   */
  @NonNull
  public static LayoutVideoPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent with attachToParent false, so the attach branch in the three-argument
    // overload never runs on this path.
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because the root is added with
   * parent.addView, and with a null parent that call throws a NullPointerException. A null parent
   * with attachToParent false is accepted.
   */
  @NonNull
  public static LayoutVideoPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, even when attaching, so that LayoutInflater returns
    // the layout's own root instead of the parent. Passing parent still lets the root's layout
    // params be generated from it.
    View root = inflater.inflate(R.layout.layout_video_player, parent, false);
    // Attaching by hand keeps root pointing at the inflated layout, which bind needs in order to
    // cast it and search its children.
    if (attachToParent) {
      parent.addView(root);
    }
    // addView has already run when bind is called, so if bind throws for a missing child, the root
    // stays added to parent.
    return bind(root);
  }

  /**
   * Precondition: rootView must be a RelativeLayout with every required id among its descendants.
   * Lookups run in the fixed order below and stop at the first absent view. Each nested binding is
   * built as soon as its root is found, before any later lookup runs.
   */
  @NonNull
  public static LayoutVideoPlayerBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its id.
    int id;
    // A labeled block used for early exit: any break missingId skips the rest of the block,
    // including the return, and lands on the throw after it with id still holding the id that
    // failed.
    missingId: {
      // id is set before each lookup rather than after, so that on a break it holds exactly the id
      // that was not found. Swapping the assignment and the lookup would report the previous
      // view's id instead.
      id = R.id.VideoPlayer_audio;
      // findChildViewById returns null when no descendant has this id. Its generic result is cast
      // on assignment, so a view with the right id but the wrong class throws a ClassCastException
      // here instead of taking the missing-view path.
      ImageView VideoPlayerAudio = ViewBindings.findChildViewById(rootView, id);
      if (VideoPlayerAudio == null) {
        break missingId;
      }

      // Example: if VideoPlayer_audio was found but VideoPlayer_Clarity is absent, the lookup
      // below returns null and the break leaves the block with id equal to
      // R.id.VideoPlayer_Clarity. The exception text then names that resource, not
      // VideoPlayer_audio.
      id = R.id.VideoPlayer_Clarity;
      ImageView VideoPlayerClarity = ViewBindings.findChildViewById(rootView, id);
      if (VideoPlayerClarity == null) {
        break missingId;
      }

      id = R.id.VideoPlayer_Control;
      ImageView VideoPlayerControl = ViewBindings.findChildViewById(rootView, id);
      if (VideoPlayerControl == null) {
        break missingId;
      }

      id = R.id.VideoPlayer_DefaultImage;
      ImageView VideoPlayerDefaultImage = ViewBindings.findChildViewById(rootView, id);
      if (VideoPlayerDefaultImage == null) {
        break missingId;
      }

      id = R.id.VideoPlayer_download;
      ImageView VideoPlayerDownload = ViewBindings.findChildViewById(rootView, id);
      if (VideoPlayerDownload == null) {
        break missingId;
      }

      id = R.id.VideoPlayer_Error_Layout;
      LinearLayout VideoPlayerErrorLayout = ViewBindings.findChildViewById(rootView, id);
      if (VideoPlayerErrorLayout == null) {
        break missingId;
      }

      id = R.id.VideoPlayer_Error_Retry;
      TextView VideoPlayerErrorRetry = ViewBindings.findChildViewById(rootView, id);
      if (VideoPlayerErrorRetry == null) {
        break missingId;
      }

      id = R.id.VideoPlayer_Error_Tips;
      TextView VideoPlayerErrorTips = ViewBindings.findChildViewById(rootView, id);
      if (VideoPlayerErrorTips == null) {
        break missingId;
      }

      id = R.id.VideoPlayer_FullScreen;
      ImageView VideoPlayerFullScreen = ViewBindings.findChildViewById(rootView, id);
      if (VideoPlayerFullScreen == null) {
        break missingId;
      }

      id = R.id.VideoPlayer_FullScreenCtrl;
      ConstraintLayout VideoPlayerFullScreenCtrl = ViewBindings.findChildViewById(rootView, id);
      if (VideoPlayerFullScreenCtrl == null) {
        break missingId;
      }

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

      id = R.id.VideoPlayer_NetSpeed;
      TextView VideoPlayerNetSpeed = ViewBindings.findChildViewById(rootView, id);
      if (VideoPlayerNetSpeed == null) {
        break missingId;
      }

      id = R.id.VideoPlayer_NoVideo;
      LinearLayout VideoPlayerNoVideo = ViewBindings.findChildViewById(rootView, id);
      if (VideoPlayerNoVideo == null) {
        break missingId;
      }

      id = R.id.VideoPlayer_play;
      ImageView VideoPlayerPlay = ViewBindings.findChildViewById(rootView, id);
      if (VideoPlayerPlay == null) {
        break missingId;
      }

      id = R.id.VideoPlayer_Progress;
      // Held as a plain View because only its presence is checked here. The nested binding does
      // the typed work on the included layout.
      View VideoPlayerProgress = ViewBindings.findChildViewById(rootView, id);
      if (VideoPlayerProgress == null) {
        break missingId;
      }
      // The nested bind runs at once, before any later id of this layout is checked. Any error it
      // raises therefore surfaces ahead of a missing VideoPlayer_RecordTime or any view after it.
      IncludePlayProgressBarBinding binding_VideoPlayerProgress = IncludePlayProgressBarBinding.bind(VideoPlayerProgress);

      id = R.id.VideoPlayer_RecordTime;
      TextView VideoPlayerRecordTime = ViewBindings.findChildViewById(rootView, id);
      if (VideoPlayerRecordTime == null) {
        break missingId;
      }

      id = R.id.VideoPlayer_screen;
      ImageView VideoPlayerScreen = ViewBindings.findChildViewById(rootView, id);
      if (VideoPlayerScreen == null) {
        break missingId;
      }

      id = R.id.VideoPlayer_sound;
      ImageView VideoPlayerSound = ViewBindings.findChildViewById(rootView, id);
      if (VideoPlayerSound == null) {
        break missingId;
      }

      id = R.id.VideoPlayer_speed;
      TextView VideoPlayerSpeed = ViewBindings.findChildViewById(rootView, id);
      if (VideoPlayerSpeed == null) {
        break missingId;
      }

      id = R.id.VideoPlayer_speed_ly;
      ConstraintLayout VideoPlayerSpeedLy = ViewBindings.findChildViewById(rootView, id);
      if (VideoPlayerSpeedLy == null) {
        break missingId;
      }

      id = R.id.VideoPlayer_speed_portrait;
      TextView VideoPlayerSpeedPortrait = ViewBindings.findChildViewById(rootView, id);
      if (VideoPlayerSpeedPortrait == null) {
        break missingId;
      }

      id = R.id.VideoPlayer_speed_portrait_ly;
      ConstraintLayout VideoPlayerSpeedPortraitLy = ViewBindings.findChildViewById(rootView, id);
      if (VideoPlayerSpeedPortraitLy == null) {
        break missingId;
      }

      id = R.id.VideoPlayer_TFCtrlBar_PlayTime;
      TextView VideoPlayerTFCtrlBarPlayTime = ViewBindings.findChildViewById(rootView, id);
      if (VideoPlayerTFCtrlBarPlayTime == null) {
        break missingId;
      }

      id = R.id.VideoPlayer_TFCtrlBar_SeekBar;
      AppCompatSeekBar VideoPlayerTFCtrlBarSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (VideoPlayerTFCtrlBarSeekBar == null) {
        break missingId;
      }

      id = R.id.VideoPlayer_TFCtrlBar_VideoTime;
      TextView VideoPlayerTFCtrlBarVideoTime = ViewBindings.findChildViewById(rootView, id);
      if (VideoPlayerTFCtrlBarVideoTime == null) {
        break missingId;
      }

      id = R.id.VideoPlayer_TopLayout;
      RelativeLayout VideoPlayerTopLayout = ViewBindings.findChildViewById(rootView, id);
      if (VideoPlayerTopLayout == null) {
        break missingId;
      }

      id = R.id.VideoPlayer_VideoMessage_Play;
      ImageView VideoPlayerVideoMessagePlay = ViewBindings.findChildViewById(rootView, id);
      if (VideoPlayerVideoMessagePlay == null) {
        break missingId;
      }

      id = R.id.full_ctrl;
      // Same pattern as the progress include: only a null result breaks to the throw, and the
      // found view is handed to PlayerDeviceInfoCtrlBinding.bind right away.
      View fullCtrl = ViewBindings.findChildViewById(rootView, id);
      if (fullCtrl == null) {
        break missingId;
      }
      PlayerDeviceInfoCtrlBinding binding_fullCtrl = PlayerDeviceInfoCtrlBinding.bind(fullCtrl);

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_camera;
      ImageView ivCamera = ViewBindings.findChildViewById(rootView, id);
      if (ivCamera == null) {
        break missingId;
      }

      id = R.id.iv_camera_is_open;
      ImageView ivCameraIsOpen = ViewBindings.findChildViewById(rootView, id);
      if (ivCameraIsOpen == null) {
        break missingId;
      }

      id = R.id.iv_full_talk;
      ImageView ivFullTalk = ViewBindings.findChildViewById(rootView, id);
      if (ivFullTalk == null) {
        break missingId;
      }

      id = R.id.iv_screen_animation;
      ImageView ivScreenAnimation = ViewBindings.findChildViewById(rootView, id);
      if (ivScreenAnimation == null) {
        break missingId;
      }

      id = R.id.iv_screen_back;
      ImageView ivScreenBack = ViewBindings.findChildViewById(rootView, id);
      if (ivScreenBack == null) {
        break missingId;
      }

      id = R.id.ll_is_open;
      LinearLayout llIsOpen = ViewBindings.findChildViewById(rootView, id);
      if (llIsOpen == null) {
        break missingId;
      }

      id = R.id.ll_seek_bar;
      RelativeLayout llSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (llSeekBar == null) {
        break missingId;
      }

      id = R.id.ll_video_control;
      LinearLayout llVideoControl = ViewBindings.findChildViewById(rootView, id);
      if (llVideoControl == null) {
        break missingId;
      }

      id = R.id.ll_video_progress;
      LinearLayout llVideoProgress = ViewBindings.findChildViewById(rootView, id);
      if (llVideoProgress == null) {
        break missingId;
      }

      id = R.id.ll_whole_mention;
      LinearLayout llWholeMention = ViewBindings.findChildViewById(rootView, id);
      if (llWholeMention == null) {
        break missingId;
      }

      id = R.id.loading_bg;
      ImageView loadingBg = ViewBindings.findChildViewById(rootView, id);
      if (loadingBg == null) {
        break missingId;
      }

      id = R.id.loading_view;
      LottieAnimationView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.talking_view;
      ImageView talkingView = ViewBindings.findChildViewById(rootView, id);
      if (talkingView == null) {
        break missingId;
      }

      id = R.id.tv_device_name;
      TextView tvDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceName == null) {
        break missingId;
      }

      id = R.id.tv_full_talk_time;
      TextView tvFullTalkTime = ViewBindings.findChildViewById(rootView, id);
      if (tvFullTalkTime == null) {
        break missingId;
      }

      id = R.id.tv_whole_mention_btn;
      TextView tvWholeMentionBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvWholeMentionBtn == null) {
        break missingId;
      }

      // Last required lookup. Reaching the return below means all forty-seven lookups succeeded.
      id = R.id.tv_whole_mention_content;
      TextView tvWholeMentionContent = ViewBindings.findChildViewById(rootView, id);
      if (tvWholeMentionContent == null) {
        break missingId;
      }

      // The cast of the root to RelativeLayout happens only after every child is found. A root of
      // another type therefore fails here with a ClassCastException, after all the lookups, not
      // with the missing-view message.
      return new LayoutVideoPlayerBinding((RelativeLayout) rootView, VideoPlayerAudio,
          VideoPlayerClarity, VideoPlayerControl, VideoPlayerDefaultImage, VideoPlayerDownload,
          VideoPlayerErrorLayout, VideoPlayerErrorRetry, VideoPlayerErrorTips, VideoPlayerFullScreen,
          VideoPlayerFullScreenCtrl, VideoPlayerLoading, VideoPlayerLoadingText, VideoPlayerNetSpeed,
          VideoPlayerNoVideo, VideoPlayerPlay, binding_VideoPlayerProgress, VideoPlayerRecordTime,
          VideoPlayerScreen, VideoPlayerSound, VideoPlayerSpeed, VideoPlayerSpeedLy,
          VideoPlayerSpeedPortrait, VideoPlayerSpeedPortraitLy, VideoPlayerTFCtrlBarPlayTime,
          VideoPlayerTFCtrlBarSeekBar, VideoPlayerTFCtrlBarVideoTime, VideoPlayerTopLayout,
          VideoPlayerVideoMessagePlay, binding_fullCtrl, ivBack, ivCamera, ivCameraIsOpen,
          ivFullTalk, ivScreenAnimation, ivScreenBack, llIsOpen, llSeekBar, llVideoControl,
          llVideoProgress, llWholeMention, loadingBg, loadingView, talkingView, tvDeviceName,
          tvFullTalkTime, tvWholeMentionBtn, tvWholeMentionContent);
    }
    // Reached only through a break, so id is always the id whose lookup returned null.
    // getResourceName turns it into its full resource name for a readable message, and throws
    // Resources.NotFoundException itself if the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    // Example: if only tv_whole_mention_content is absent, every earlier lookup succeeds, id ends
    // as R.id.tv_whole_mention_content, and the message is the fixed prefix followed by that id's
    // resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
