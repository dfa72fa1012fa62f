/*
 * Holds typed references to the radar environment detail layout: a nav bar, five entry rows, an
 * image and a tip label. The inflate overloads create the tree from
 * R.layout.activity_radar_env_detail, adding it to a parent only on request, and then call bind.
 * bind looks up the eight required children one after another and builds the binding only when all
 * of them are present. If any are absent, it throws a NullPointerException that names the first
 * absent ID in check order. No field is reassigned after the constructor runs.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravavik.common.R;
import com.bravavik.common.widget.CommonNavBar;
import com.bravavik.common.widget.EntryView;

public final class ActivityRadarEnvDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CommonNavBar CommonNavBar;

  @NonNull
  public final EntryView evRadarEnvBehind;

  @NonNull
  public final EntryView evRadarEnvFront;

  @NonNull
  public final EntryView evRadarEnvHeight;

  @NonNull
  public final EntryView evRadarEnvLeft;

  @NonNull
  public final EntryView evRadarEnvRight;

  @NonNull
  public final ImageView ivRadarEnvDetail;

  @NonNull
  public final TextView tvRadarEnvTip;

  private ActivityRadarEnvDetailBinding(@NonNull LinearLayout rootView,
      @NonNull CommonNavBar CommonNavBar, @NonNull EntryView evRadarEnvBehind,
      @NonNull EntryView evRadarEnvFront, @NonNull EntryView evRadarEnvHeight,
      @NonNull EntryView evRadarEnvLeft, @NonNull EntryView evRadarEnvRight,
      @NonNull ImageView ivRadarEnvDetail, @NonNull TextView tvRadarEnvTip) {
    this.rootView = rootView;
    this.CommonNavBar = CommonNavBar;
    this.evRadarEnvBehind = evRadarEnvBehind;
    this.evRadarEnvFront = evRadarEnvFront;
    this.evRadarEnvHeight = evRadarEnvHeight;
    this.evRadarEnvLeft = evRadarEnvLeft;
    this.evRadarEnvRight = evRadarEnvRight;
    this.ivRadarEnvDetail = ivRadarEnvDetail;
    this.tvRadarEnvTip = tvRadarEnvTip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRadarEnvDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Calls the three-argument overload with no parent and no attach, returning a detached root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRadarEnvDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches by itself; the explicit addView below does that, which means a null
    // parent combined with attachToParent true ends in NullPointerException.
    View root = inflater.inflate(R.layout.activity_radar_env_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRadarEnvDetailBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out to the error below.
    int id;
    missingId: {
      // The views are checked in the order shown, nav bar first and tip label last; the first null
      // ends the labeled block with id still pointing at that view.
      id = R.id.CommonNavBar;
      CommonNavBar CommonNavBar = ViewBindings.findChildViewById(rootView, id);
      if (CommonNavBar == null) {
        break missingId;
      }

      id = R.id.ev_radar_env_behind;
      EntryView evRadarEnvBehind = ViewBindings.findChildViewById(rootView, id);
      if (evRadarEnvBehind == null) {
        break missingId;
      }

      id = R.id.ev_radar_env_front;
      EntryView evRadarEnvFront = ViewBindings.findChildViewById(rootView, id);
      if (evRadarEnvFront == null) {
        break missingId;
      }

      id = R.id.ev_radar_env_height;
      EntryView evRadarEnvHeight = ViewBindings.findChildViewById(rootView, id);
      if (evRadarEnvHeight == null) {
        break missingId;
      }

      id = R.id.ev_radar_env_left;
      EntryView evRadarEnvLeft = ViewBindings.findChildViewById(rootView, id);
      if (evRadarEnvLeft == null) {
        break missingId;
      }

      id = R.id.ev_radar_env_right;
      EntryView evRadarEnvRight = ViewBindings.findChildViewById(rootView, id);
      if (evRadarEnvRight == null) {
        break missingId;
      }

      // After the five entry rows come the image and the tip label; a layout missing only
      // tv_radar_env_tip passes seven checks and fails on the last one.
      id = R.id.iv_radar_env_detail;
      ImageView ivRadarEnvDetail = ViewBindings.findChildViewById(rootView, id);
      if (ivRadarEnvDetail == null) {
        break missingId;
      }

      id = R.id.tv_radar_env_tip;
      TextView tvRadarEnvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvRadarEnvTip == null) {
        break missingId;
      }

      // The root cast runs after all eight lookups, so a root that is not a LinearLayout gives
      // ClassCastException rather than the missing-view error.
      return new ActivityRadarEnvDetailBinding((LinearLayout) rootView, CommonNavBar,
          evRadarEnvBehind, evRadarEnvFront, evRadarEnvHeight, evRadarEnvLeft, evRadarEnvRight,
          ivRadarEnvDetail, tvRadarEnvTip);
    }
    // Example: with ev_radar_env_front and ev_radar_env_right both absent, the loop stops at
    // front, so the message reads "Missing required view with ID: " followed by the resource name
    // of ev_radar_env_front.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
