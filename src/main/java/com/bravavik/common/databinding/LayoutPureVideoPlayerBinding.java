/*
 * Binds the layout_pure_video_player layout, whose root is a RelativeLayout holding eight
 * looked-up children: an ImageView, two LinearLayouts, an AppCompatTextView and four TextViews.
 * The inflate methods inflate that layout and pass its root to bind, which can also be called
 * directly on a root inflated elsewhere. bind looks the children up by id in a fixed order and
 * aborts with a NullPointerException naming the first one missing. Otherwise it returns an
 * instance whose purePlayer field is the root itself.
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
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravavik.common.R;

public final class LayoutPureVideoPlayerBinding implements ViewBinding {
  /**
   * Stored as a RelativeLayout, so getRoot returns that type without a cast.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView VideoPlayerPureDefaultImage;

  @NonNull
  public final LinearLayout VideoPlayerPureErrorLayout;

  /**
   * Typed narrower than the other text fields: a plain TextView under this id makes bind throw
   * ClassCastException instead of binding.
   */
  @NonNull
  public final AppCompatTextView VideoPlayerPureErrorRetry;

  @NonNull
  public final TextView VideoPlayerPureErrorTips;

  @NonNull
  public final TextView VideoPlayerPureLinkType;

  @NonNull
  public final LinearLayout VideoPlayerPureLoading;

  @NonNull
  public final TextView VideoPlayerPureLoadingText;

  @NonNull
  public final TextView deviceName;

  /**
   * Same object as rootView: bind fills it by casting the root, not by an id lookup.
   */
  @NonNull
  public final RelativeLayout purePlayer;

  /**
   * Private, so instances come only from bind after each view has been found.
   */
  private LayoutPureVideoPlayerBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView VideoPlayerPureDefaultImage,
      @NonNull LinearLayout VideoPlayerPureErrorLayout,
      @NonNull AppCompatTextView VideoPlayerPureErrorRetry, @NonNull TextView VideoPlayerPureErrorTips,
      @NonNull TextView VideoPlayerPureLinkType, @NonNull LinearLayout VideoPlayerPureLoading,
      @NonNull TextView VideoPlayerPureLoadingText, @NonNull TextView deviceName,
      @NonNull RelativeLayout purePlayer) {
    this.rootView = rootView;
    this.VideoPlayerPureDefaultImage = VideoPlayerPureDefaultImage;
    this.VideoPlayerPureErrorLayout = VideoPlayerPureErrorLayout;
    this.VideoPlayerPureErrorRetry = VideoPlayerPureErrorRetry;
    this.VideoPlayerPureErrorTips = VideoPlayerPureErrorTips;
    this.VideoPlayerPureLinkType = VideoPlayerPureLinkType;
    this.VideoPlayerPureLoading = VideoPlayerPureLoading;
    this.VideoPlayerPureLoadingText = VideoPlayerPureLoadingText;
    this.deviceName = deviceName;
    this.purePlayer = purePlayer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPureVideoPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so nothing is attached and the root gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPureVideoPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the layout root, not the parent; a true
    // attachToParent then needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.layout_pure_video_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPureVideoPlayerBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id for the error message.
    int id;
    // The id variable tracks the current lookup; a break leaves it at the view that was not found.
    missingId: {
      id = R.id.VideoPlayer_Pure_DefaultImage;
      ImageView VideoPlayerPureDefaultImage = ViewBindings.findChildViewById(rootView, id);
      if (VideoPlayerPureDefaultImage == null) {
        break missingId;
      }

      id = R.id.VideoPlayer_Pure_Error_Layout;
      LinearLayout VideoPlayerPureErrorLayout = ViewBindings.findChildViewById(rootView, id);
      if (VideoPlayerPureErrorLayout == null) {
        break missingId;
      }

      id = R.id.VideoPlayer_Pure_Error_Retry;
      AppCompatTextView VideoPlayerPureErrorRetry = ViewBindings.findChildViewById(rootView, id);
      if (VideoPlayerPureErrorRetry == null) {
        break missingId;
      }

      id = R.id.VideoPlayer_Pure_Error_Tips;
      TextView VideoPlayerPureErrorTips = ViewBindings.findChildViewById(rootView, id);
      if (VideoPlayerPureErrorTips == null) {
        break missingId;
      }

      id = R.id.VideoPlayer_Pure_LinkType;
      TextView VideoPlayerPureLinkType = ViewBindings.findChildViewById(rootView, id);
      if (VideoPlayerPureLinkType == null) {
        break missingId;
      }

      id = R.id.VideoPlayer_Pure_Loading;
      LinearLayout VideoPlayerPureLoading = ViewBindings.findChildViewById(rootView, id);
      if (VideoPlayerPureLoading == null) {
        break missingId;
      }

      id = R.id.VideoPlayer_Pure_Loading_Text;
      TextView VideoPlayerPureLoadingText = ViewBindings.findChildViewById(rootView, id);
      if (VideoPlayerPureLoadingText == null) {
        break missingId;
      }

      id = R.id.device_name;
      TextView deviceName = ViewBindings.findChildViewById(rootView, id);
      if (deviceName == null) {
        break missingId;
      }

      // The root is cast only after every child was found. If device_name is missing, the error
      // names it even when the root is also of the wrong type; only with all eight present can
      // this cast throw ClassCastException.
      RelativeLayout purePlayer = (RelativeLayout) rootView;

      // The root is cast twice, here and above, but both references are to the same view.
      return new LayoutPureVideoPlayerBinding((RelativeLayout) rootView, VideoPlayerPureDefaultImage,
          VideoPlayerPureErrorLayout, VideoPlayerPureErrorRetry, VideoPlayerPureErrorTips,
          VideoPlayerPureLinkType, VideoPlayerPureLoading, VideoPlayerPureLoadingText, deviceName,
          purePlayer);
    }
    // The message carries the full resource name, for example Missing required view with ID:
    // <package>:id/device_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
