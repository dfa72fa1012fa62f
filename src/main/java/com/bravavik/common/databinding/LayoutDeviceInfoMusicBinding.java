/*
 * Wraps the music controls layout of the device info screen: a RelativeLayout root with four
 * ImageViews, a LinearLayout and a TextView for the track name. inflate creates the view tree and
 * always ends in bind, while bind can also be given an existing root. bind resolves the six
 * children one by one in declaration order, and the private constructor only runs once all of them
 * are found, so code holding a binding can use every field without null checks.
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

public final class LayoutDeviceInfoMusicBinding implements ViewBinding {
  /**
   * The inflated root; getRoot hands this back so callers can add it to a screen or container.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivMusicList;

  @NonNull
  public final ImageView ivPlayMusicLastOne;

  @NonNull
  public final ImageView ivPlayMusicNextOne;

  @NonNull
  public final ImageView ivPlayMusicStatus;

  @NonNull
  public final LinearLayout llMusicStatus;

  @NonNull
  public final TextView tvMusicName;

  private LayoutDeviceInfoMusicBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivMusicList, @NonNull ImageView ivPlayMusicLastOne,
      @NonNull ImageView ivPlayMusicNextOne, @NonNull ImageView ivPlayMusicStatus,
      @NonNull LinearLayout llMusicStatus, @NonNull TextView tvMusicName) {
    this.rootView = rootView;
    this.ivMusicList = ivMusicList;
    this.ivPlayMusicLastOne = ivPlayMusicLastOne;
    this.ivPlayMusicNextOne = ivPlayMusicNextOne;
    this.ivPlayMusicStatus = ivPlayMusicStatus;
    this.llMusicStatus = llMusicStatus;
    this.tvMusicName = tvMusicName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDeviceInfoMusicBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent, so the root is neither attached nor given parent-derived
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDeviceInfoMusicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the layout root itself, which is what bind needs; the
    // parent argument is used only to build layout params.
    View root = inflater.inflate(R.layout.layout_device_info_music, parent, false);
    if (attachToParent) {
      // With attachToParent true and a null parent this throws, so that combination is not
      // allowed.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDeviceInfoMusicBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // The block falls through to the throw on the first missing view; if iv_music_list,
    // iv_play_music_last_one, iv_play_music_next_one and iv_play_music_status are present but
    // ll_music_status is absent, id holds R.id.ll_music_status and tv_music_name is never looked
    // up.
    missingId: {
      id = R.id.iv_music_list;
      // The lookup covers descendants of rootView only and yields null on no match, which triggers
      // the break.
      ImageView ivMusicList = ViewBindings.findChildViewById(rootView, id);
      if (ivMusicList == null) {
        break missingId;
      }

      id = R.id.iv_play_music_last_one;
      ImageView ivPlayMusicLastOne = ViewBindings.findChildViewById(rootView, id);
      if (ivPlayMusicLastOne == null) {
        break missingId;
      }

      id = R.id.iv_play_music_next_one;
      ImageView ivPlayMusicNextOne = ViewBindings.findChildViewById(rootView, id);
      if (ivPlayMusicNextOne == null) {
        break missingId;
      }

      id = R.id.iv_play_music_status;
      ImageView ivPlayMusicStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivPlayMusicStatus == null) {
        break missingId;
      }

      id = R.id.ll_music_status;
      LinearLayout llMusicStatus = ViewBindings.findChildViewById(rootView, id);
      if (llMusicStatus == null) {
        break missingId;
      }

      id = R.id.tv_music_name;
      TextView tvMusicName = ViewBindings.findChildViewById(rootView, id);
      if (tvMusicName == null) {
        break missingId;
      }

      // Requires the root to be a RelativeLayout; otherwise the cast fails with
      // ClassCastException.
      return new LayoutDeviceInfoMusicBinding((RelativeLayout) rootView, ivMusicList,
          ivPlayMusicLastOne, ivPlayMusicNextOne, ivPlayMusicStatus, llMusicStatus, tvMusicName);
    }
    // The exception names the missing view by its resource name, which tells the maintainer which
    // id the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
