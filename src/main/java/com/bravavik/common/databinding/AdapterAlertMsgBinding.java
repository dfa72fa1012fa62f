/*
 * Binds the alert-message row layout to typed references to its views, so callers read fields
 * instead of searching the view tree. Either inflate overload builds the row from its layout
 * resource and passes it to bind. bind looks up each required child by id, stops at the first one
 * not found, and otherwise builds a holder with final fields. The root ConstraintLayout also
 * appears as alertItem, so both fields point to the same object.
 */
package com.bravavik.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravavik.common.R;
import com.bravavik.common.widget.ArcProgressView;

public final class AdapterAlertMsgBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout alertItem;

  @NonNull
  public final ArcProgressView apvVideoProgress;

  @NonNull
  public final CardView cvVideoPreview;

  @NonNull
  public final Guideline guidelineCenterV;

  @NonNull
  public final ImageView ivAlertShare;

  @NonNull
  public final ImageView ivAlertType;

  @NonNull
  public final ImageView ivPlayPause;

  @NonNull
  public final ImageView ivVideoPreview;

  @NonNull
  public final TextView tvAlertMsg;

  @NonNull
  public final TextView tvAlertTime;

  @NonNull
  public final TextView tvVideoLast;

  /**
   * Private so that bind is the only caller, which means every field was found and is non-null
   * once an instance exists.
   */
  private AdapterAlertMsgBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout alertItem, @NonNull ArcProgressView apvVideoProgress,
      @NonNull CardView cvVideoPreview, @NonNull Guideline guidelineCenterV,
      @NonNull ImageView ivAlertShare, @NonNull ImageView ivAlertType,
      @NonNull ImageView ivPlayPause, @NonNull ImageView ivVideoPreview,
      @NonNull TextView tvAlertMsg, @NonNull TextView tvAlertTime, @NonNull TextView tvVideoLast) {
    this.rootView = rootView;
    this.alertItem = alertItem;
    this.apvVideoProgress = apvVideoProgress;
    this.cvVideoPreview = cvVideoPreview;
    this.guidelineCenterV = guidelineCenterV;
    this.ivAlertShare = ivAlertShare;
    this.ivAlertType = ivAlertType;
    this.ivPlayPause = ivPlayPause;
    this.ivVideoPreview = ivVideoPreview;
    this.tvAlertMsg = tvAlertMsg;
    this.tvAlertTime = tvAlertTime;
    this.tvVideoLast = tvVideoLast;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterAlertMsgBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container; use the
    // three-argument form when the row goes into a list or other parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterAlertMsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false so the inflater can build layout params that
    // fit the parent without adding the view; any adding happens once, below.
    View root = inflater.inflate(R.layout.adapter_alert_msg, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterAlertMsgBinding bind(@NonNull View rootView) {
    // Set before each lookup so that, after a break, it names the view that was missing.
    int id;
    missingId: {
      // The root itself becomes alertItem without a lookup; a root of any other type fails this
      // cast with a ClassCastException before any child is checked.
      ConstraintLayout alertItem = (ConstraintLayout) rootView;

      // Lookups run in this fixed order and the first miss wins: if both cv_video_preview and
      // tv_alert_msg are absent, the block breaks at cv_video_preview and only that id is
      // reported.
      id = R.id.apv_video_progress;
      ArcProgressView apvVideoProgress = ViewBindings.findChildViewById(rootView, id);
      if (apvVideoProgress == null) {
        break missingId;
      }

      id = R.id.cv_video_preview;
      CardView cvVideoPreview = ViewBindings.findChildViewById(rootView, id);
      if (cvVideoPreview == null) {
        break missingId;
      }

      id = R.id.guideline_center_v;
      Guideline guidelineCenterV = ViewBindings.findChildViewById(rootView, id);
      if (guidelineCenterV == null) {
        break missingId;
      }

      id = R.id.iv_alert_share;
      ImageView ivAlertShare = ViewBindings.findChildViewById(rootView, id);
      if (ivAlertShare == null) {
        break missingId;
      }

      id = R.id.iv_alert_type;
      ImageView ivAlertType = ViewBindings.findChildViewById(rootView, id);
      if (ivAlertType == null) {
        break missingId;
      }

      id = R.id.iv_play_pause;
      ImageView ivPlayPause = ViewBindings.findChildViewById(rootView, id);
      if (ivPlayPause == null) {
        break missingId;
      }

      id = R.id.iv_video_preview;
      ImageView ivVideoPreview = ViewBindings.findChildViewById(rootView, id);
      if (ivVideoPreview == null) {
        break missingId;
      }

      id = R.id.tv_alert_msg;
      TextView tvAlertMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvAlertMsg == null) {
        break missingId;
      }

      id = R.id.tv_alert_time;
      TextView tvAlertTime = ViewBindings.findChildViewById(rootView, id);
      if (tvAlertTime == null) {
        break missingId;
      }

      id = R.id.tv_video_last;
      TextView tvVideoLast = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoLast == null) {
        break missingId;
      }

      return new AdapterAlertMsgBinding((ConstraintLayout) rootView, alertItem, apvVideoProgress,
          cvVideoPreview, guidelineCenterV, ivAlertShare, ivAlertType, ivPlayPause, ivVideoPreview,
          tvAlertMsg, tvAlertTime, tvVideoLast);
    }
    // Reached only through a break; getResourceName turns the numeric id into its readable
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
