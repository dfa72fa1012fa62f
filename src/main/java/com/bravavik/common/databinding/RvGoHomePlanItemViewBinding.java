/*
 * Holds references to the views of the rv_go_home_plan_item_view layout: a RelativeLayout root
 * containing an ImageView, a LinearLayout, a Switch and five TextViews. inflate builds the tree
 * and passes its root to bind. bind looks the children up one by one in a fixed order and builds
 * the holder only if every lookup succeeds. Any miss stops the lookups and throws a
 * NullPointerException naming that id.
 */
package com.bravavik.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravavik.common.R;

public final class RvGoHomePlanItemViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final LinearLayout llShowArea;

  /**
   * Uses android.widget.Switch, so the switch_open view must be that class or a subclass for the
   * assignment cast in bind to succeed.
   */
  @NonNull
  public final Switch switchOpen;

  @NonNull
  public final TextView tvAction;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView userName;

  @NonNull
  public final TextView voiceDate;

  /**
   * This is the root itself, not a child; voiceLayout and getRoot return the same RelativeLayout.
   */
  @NonNull
  public final RelativeLayout voiceLayout;

  @NonNull
  public final TextView voiceTime;

  private RvGoHomePlanItemViewBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivIcon,
      @NonNull LinearLayout llShowArea, @NonNull Switch switchOpen, @NonNull TextView tvAction,
      @NonNull TextView tvStatus, @NonNull TextView userName, @NonNull TextView voiceDate,
      @NonNull RelativeLayout voiceLayout, @NonNull TextView voiceTime) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.llShowArea = llShowArea;
    this.switchOpen = switchOpen;
    this.tvAction = tvAction;
    this.tvStatus = tvStatus;
    this.userName = userName;
    this.voiceDate = voiceDate;
    this.voiceLayout = voiceLayout;
    this.voiceTime = voiceTime;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RvGoHomePlanItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvGoHomePlanItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return this layout's root instead of the parent, which bind
    // needs; attaching, if requested, happens next.
    View root = inflater.inflate(R.layout.rv_go_home_plan_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvGoHomePlanItemViewBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by name.
    int id;
    // id is overwritten before every search, so after a break it identifies the first null lookup.
    // For example, with voice_date missing, voice_time is never searched and the message names
    // voice_date.
    missingId: {
      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.ll_show_area;
      LinearLayout llShowArea = ViewBindings.findChildViewById(rootView, id);
      if (llShowArea == null) {
        break missingId;
      }

      id = R.id.switch_open;
      Switch switchOpen = ViewBindings.findChildViewById(rootView, id);
      if (switchOpen == null) {
        break missingId;
      }

      id = R.id.tv_action;
      TextView tvAction = ViewBindings.findChildViewById(rootView, id);
      if (tvAction == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.user_name;
      TextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      id = R.id.voice_date;
      TextView voiceDate = ViewBindings.findChildViewById(rootView, id);
      if (voiceDate == null) {
        break missingId;
      }

      // The root is taken by cast between lookups because findChildViewById only searches the
      // root's children and cannot return the root.
      RelativeLayout voiceLayout = (RelativeLayout) rootView;

      id = R.id.voice_time;
      TextView voiceTime = ViewBindings.findChildViewById(rootView, id);
      if (voiceTime == null) {
        break missingId;
      }

      return new RvGoHomePlanItemViewBinding((RelativeLayout) rootView, ivIcon, llShowArea,
          switchOpen, tvAction, tvStatus, userName, voiceDate, voiceLayout, voiceTime);
    }
    // Reached only by a break from the block above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
