/*
 * Wraps the video quality picker layout, whose root is a RadioGroup holding three RadioButton
 * options and two plain divider Views, and exposes each as a final field. Callers either inflate
 * the layout with one of the two inflate overloads or hand an existing view to bind, and both
 * paths end in bind. bind looks up every child by id and builds the object only when all five are
 * found. A missing child stops the build with a NullPointerException that names the first id not
 * found.
 */
package com.bravavik.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravavik.common.R;

/**
 * 画质选择布局
 *
 */
public final class LayoutVideoPlayerQualityBinding implements ViewBinding {
  /**
   * Typed as RadioGroup so getRoot can return the concrete class; bind casts whatever view it
   * receives, so a root of another class fails with ClassCastException.
   */
  @NonNull
  private final RadioGroup rootView;

  @NonNull
  public final RadioButton RBVideoPlayerHD;

  @NonNull
  public final RadioButton RBVideoPlayerSD;

  @NonNull
  public final RadioButton RBVideoPlayerSHD;

  @NonNull
  public final View vSeparateLine1;

  @NonNull
  public final View vSeparateLine2;

  private LayoutVideoPlayerQualityBinding(@NonNull RadioGroup rootView,
      @NonNull RadioButton RBVideoPlayerHD, @NonNull RadioButton RBVideoPlayerSD,
      @NonNull RadioButton RBVideoPlayerSHD, @NonNull View vSeparateLine1,
      @NonNull View vSeparateLine2) {
    this.rootView = rootView;
    this.RBVideoPlayerHD = RBVideoPlayerHD;
    this.RBVideoPlayerSD = RBVideoPlayerSD;
    this.RBVideoPlayerSHD = RBVideoPlayerSHD;
    this.vSeparateLine1 = vSeparateLine1;
    this.vSeparateLine2 = vSeparateLine2;
  }

  @Override
  @NonNull
  public RadioGroup getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutVideoPlayerQualityBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the caller must add getRoot() to a
    // hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutVideoPlayerQualityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent goes to the inflater only so it can build fitting layout params. attachToRoot
    // stays false so the call returns the layout's own root rather than the parent, which is the
    // view bind expects. A true attachToParent therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_video_player_quality, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutVideoPlayerQualityBinding bind(@NonNull View rootView) {
    // id always holds the last id tried, so after a break it names the first missing child in
    // lookup order. For example, if HD is found but SD is not, id equals R.id.RB_VideoPlayer_SD
    // and the message ends with id/RB_VideoPlayer_SD.
    int id;
    missingId: {
      id = R.id.RB_VideoPlayer_HD;
      RadioButton RBVideoPlayerHD = ViewBindings.findChildViewById(rootView, id);
      if (RBVideoPlayerHD == null) {
        break missingId;
      }

      id = R.id.RB_VideoPlayer_SD;
      RadioButton RBVideoPlayerSD = ViewBindings.findChildViewById(rootView, id);
      if (RBVideoPlayerSD == null) {
        break missingId;
      }

      id = R.id.RB_VideoPlayer_SHD;
      RadioButton RBVideoPlayerSHD = ViewBindings.findChildViewById(rootView, id);
      if (RBVideoPlayerSHD == null) {
        break missingId;
      }

      id = R.id.v_separate_line1;
      View vSeparateLine1 = ViewBindings.findChildViewById(rootView, id);
      if (vSeparateLine1 == null) {
        break missingId;
      }

      id = R.id.v_separate_line2;
      View vSeparateLine2 = ViewBindings.findChildViewById(rootView, id);
      if (vSeparateLine2 == null) {
        break missingId;
      }

      // Runs only after all five lookups succeeded, so every field passed here is non-null.
      return new LayoutVideoPlayerQualityBinding((RadioGroup) rootView, RBVideoPlayerHD,
          RBVideoPlayerSD, RBVideoPlayerSHD, vSeparateLine1, vSeparateLine2);
    }
    // getResourceName turns the numeric id into a readable package:type/entry name for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
