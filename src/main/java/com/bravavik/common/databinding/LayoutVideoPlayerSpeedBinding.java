/*
 * Wraps the playback speed picker layout, with a RadioGroup root, four RadioButton choices and
 * three divider Views held as final fields. Both inflate overloads inflate the XML and then call
 * bind, which is also the entry point for a view inflated elsewhere. bind resolves the children
 * one at a time in a fixed order and constructs the object only when all seven exist. If any child
 * is absent it throws a NullPointerException naming the first one missing.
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
 * 播放倍速选择布局
 *
 */
public final class LayoutVideoPlayerSpeedBinding implements ViewBinding {
  /**
   * Must really be a RadioGroup: bind casts the root, and getRoot hands it back typed so callers
   * can listen for checked-change events on the group.
   */
  @NonNull
  private final RadioGroup rootView;

  @NonNull
  public final RadioButton SPVideoPlayer05;

  @NonNull
  public final RadioButton SPVideoPlayer1;

  @NonNull
  public final RadioButton SPVideoPlayer2;

  @NonNull
  public final RadioButton SPVideoPlayer4;

  @NonNull
  public final View vSeparateLine1;

  @NonNull
  public final View vSeparateLine2;

  @NonNull
  public final View vSeparateLine3;

  private LayoutVideoPlayerSpeedBinding(@NonNull RadioGroup rootView,
      @NonNull RadioButton SPVideoPlayer05, @NonNull RadioButton SPVideoPlayer1,
      @NonNull RadioButton SPVideoPlayer2, @NonNull RadioButton SPVideoPlayer4,
      @NonNull View vSeparateLine1, @NonNull View vSeparateLine2, @NonNull View vSeparateLine3) {
    this.rootView = rootView;
    this.SPVideoPlayer05 = SPVideoPlayer05;
    this.SPVideoPlayer1 = SPVideoPlayer1;
    this.SPVideoPlayer2 = SPVideoPlayer2;
    this.SPVideoPlayer4 = SPVideoPlayer4;
    this.vSeparateLine1 = vSeparateLine1;
    this.vSeparateLine2 = vSeparateLine2;
    this.vSeparateLine3 = vSeparateLine3;
  }

  @Override
  @NonNull
  public RadioGroup getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutVideoPlayerSpeedBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for building the picker with no parent; the caller is responsible for placing
    // getRoot() in a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutVideoPlayerSpeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets the inflater size the root for that parent
    // while still returning the root itself, which bind needs. Adding to the parent happens only
    // afterwards and only on request, and that path requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_video_player_speed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutVideoPlayerSpeedBinding bind(@NonNull View rootView) {
    // Set just before each lookup so the exception below reports exactly the child that failed,
    // not the last one in the list.
    int id;
    missingId: {
      // Lookups run in field order; the first missing child ends the search, so later children are
      // not checked. For example, with SP_VideoPlayer_2 absent, id is left at
      // R.id.SP_VideoPlayer_2.
      id = R.id.SP_VideoPlayer_0_5;
      RadioButton SPVideoPlayer05 = ViewBindings.findChildViewById(rootView, id);
      if (SPVideoPlayer05 == null) {
        break missingId;
      }

      id = R.id.SP_VideoPlayer_1;
      RadioButton SPVideoPlayer1 = ViewBindings.findChildViewById(rootView, id);
      if (SPVideoPlayer1 == null) {
        break missingId;
      }

      id = R.id.SP_VideoPlayer_2;
      RadioButton SPVideoPlayer2 = ViewBindings.findChildViewById(rootView, id);
      if (SPVideoPlayer2 == null) {
        break missingId;
      }

      id = R.id.SP_VideoPlayer_4;
      RadioButton SPVideoPlayer4 = ViewBindings.findChildViewById(rootView, id);
      if (SPVideoPlayer4 == null) {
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

      id = R.id.v_separate_line3;
      View vSeparateLine3 = ViewBindings.findChildViewById(rootView, id);
      if (vSeparateLine3 == null) {
        break missingId;
      }

      // Reached only when every lookup returned a view; the root cast is the last point that can
      // fail, with ClassCastException.
      return new LayoutVideoPlayerSpeedBinding((RadioGroup) rootView, SPVideoPlayer05, SPVideoPlayer1,
          SPVideoPlayer2, SPVideoPlayer4, vSeparateLine1, vSeparateLine2, vSeparateLine3);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
