/*
 * Gives typed access to the views of the video screen layout, each found once by ID so callers
 * never repeat the lookups. The inflate methods inflate the layout and pass its root to bind, and
 * a caller that already holds an inflated root can call bind directly. bind checks each required
 * child in a fixed order and either builds the holder or throws, naming the first ID it could not
 * find. The root is kept private and exposed only through getRoot.
 */
package com.bravavik.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravavik.common.R;
import com.bravavik.common.widget.avlib.player.VideoPlayer;

public final class ActivityVideoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView NavBarLeftFirst;

  @NonNull
  public final TextView NavBarTitle;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final ImageView ivDownload;

  @NonNull
  public final ImageView ivShare;

  @NonNull
  public final LinearLayout llOperation;

  @NonNull
  public final VideoPlayer videoPlayer;

  /**
   * Private, so an instance exists only after bind has found every view non-null.
   */
  private ActivityVideoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView NavBarLeftFirst, @NonNull TextView NavBarTitle,
      @NonNull ImageView ivDelete, @NonNull ImageView ivDownload, @NonNull ImageView ivShare,
      @NonNull LinearLayout llOperation, @NonNull VideoPlayer videoPlayer) {
    this.rootView = rootView;
    this.NavBarLeftFirst = NavBarLeftFirst;
    this.NavBarTitle = NavBarTitle;
    this.ivDelete = ivDelete;
    this.ivDownload = ivDownload;
    this.ivShare = ivShare;
    this.llOperation = llOperation;
    this.videoPlayer = videoPlayer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed here and the view is added by hand below, so the value bound is the
    // layout's own root rather than the parent. A parent, when given, still supplies layout
    // params.
    View root = inflater.inflate(R.layout.activity_video, parent, false);
    // attachToParent true requires a non-null parent, otherwise addView is called on null and
    // throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores its ID in id before searching, so a break leaves id holding the first view
    // that was missing.
    missingId: {
      id = R.id.NavBar_LeftFirst;
      // findChildViewById searches the views below rootView and returns null when none has this
      // ID.
      ImageView NavBarLeftFirst = ViewBindings.findChildViewById(rootView, id);
      if (NavBarLeftFirst == null) {
        break missingId;
      }

      id = R.id.NavBar_Title;
      TextView NavBarTitle = ViewBindings.findChildViewById(rootView, id);
      if (NavBarTitle == null) {
        break missingId;
      }

      id = R.id.iv_delete;
      ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.iv_download;
      ImageView ivDownload = ViewBindings.findChildViewById(rootView, id);
      if (ivDownload == null) {
        break missingId;
      }

      id = R.id.iv_share;
      ImageView ivShare = ViewBindings.findChildViewById(rootView, id);
      if (ivShare == null) {
        break missingId;
      }

      id = R.id.ll_operation;
      LinearLayout llOperation = ViewBindings.findChildViewById(rootView, id);
      if (llOperation == null) {
        break missingId;
      }

      id = R.id.video_player;
      VideoPlayer videoPlayer = ViewBindings.findChildViewById(rootView, id);
      if (videoPlayer == null) {
        break missingId;
      }

      // The layout root must be a ConstraintLayout; any other root type makes this cast throw a
      // ClassCastException.
      return new ActivityVideoBinding((ConstraintLayout) rootView, NavBarLeftFirst, NavBarTitle,
          ivDelete, ivDownload, ivShare, llOperation, videoPlayer);
    }
    // Reached only through a break. The numeric ID is turned into its full resource name so the
    // message says which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
