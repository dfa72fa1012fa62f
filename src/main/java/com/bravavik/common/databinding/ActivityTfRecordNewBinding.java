/*
 * Gives typed access to the fourteen required child views of the activity_tf_record_new layout,
 * whose root is a RelativeLayout. Control runs from either inflate overload into bind, which
 * checks each id in turn. bind then calls the private constructor only when every view exists, so
 * a built object never holds a null field. bind can also wrap a tree inflated by other code, as
 * long as that tree holds the same ids.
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
import com.bravavik.common.widget.ScrollNavView;
import com.bravavik.common.widget.TimeRuleView;

/**
 * The public view fields are final and filled once in the constructor, so they keep pointing at
 * the views found when bind ran.
 */
public final class ActivityTfRecordNewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout clFormatStatus;

  @NonNull
  public final ImageView ivFormatIcon;

  @NonNull
  public final LinearLayout llNoCard;

  @NonNull
  public final TextView recordVideoTime;

  @NonNull
  public final RelativeLayout rlTimeRuler;

  @NonNull
  public final ScrollNavView snvTfFunc;

  @NonNull
  public final RelativeLayout tfRecord;

  @NonNull
  public final TextView tvFormatBtn;

  @NonNull
  public final TextView tvFormatTitle;

  @NonNull
  public final TextView tvNoCardContent;

  @NonNull
  public final TextView tvNoCardTitle;

  @NonNull
  public final TextView tvTfLiveVideo;

  /**
   * Typed as plain View, so a view of any class with this id is accepted. For the other lookups, a
   * found view of a different class fails with ClassCastException at the assignment in bind.
   */
  @NonNull
  public final View vGuideLine;

  @NonNull
  public final TimeRuleView videoTimeScroll;

  /**
   * Private so that every instance comes through bind, which has already null-checked every
   * argument.
   */
  private ActivityTfRecordNewBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout clFormatStatus, @NonNull ImageView ivFormatIcon,
      @NonNull LinearLayout llNoCard, @NonNull TextView recordVideoTime,
      @NonNull RelativeLayout rlTimeRuler, @NonNull ScrollNavView snvTfFunc,
      @NonNull RelativeLayout tfRecord, @NonNull TextView tvFormatBtn,
      @NonNull TextView tvFormatTitle, @NonNull TextView tvNoCardContent,
      @NonNull TextView tvNoCardTitle, @NonNull TextView tvTfLiveVideo, @NonNull View vGuideLine,
      @NonNull TimeRuleView videoTimeScroll) {
    this.rootView = rootView;
    this.clFormatStatus = clFormatStatus;
    this.ivFormatIcon = ivFormatIcon;
    this.llNoCard = llNoCard;
    this.recordVideoTime = recordVideoTime;
    this.rlTimeRuler = rlTimeRuler;
    this.snvTfFunc = snvTfFunc;
    this.tfRecord = tfRecord;
    this.tvFormatBtn = tvFormatBtn;
    this.tvFormatTitle = tvFormatTitle;
    this.tvNoCardContent = tvNoCardContent;
    this.tvNoCardTitle = tvNoCardTitle;
    this.tvTfLiveVideo = tvTfLiveVideo;
    this.vGuideLine = vGuideLine;
    this.videoTimeScroll = videoTimeScroll;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and no attaching, leaving the caller to add getRoot to a window
   * or container.
   */
  @NonNull
  public static ActivityTfRecordNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTfRecordNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false even when a parent is given, so the returned root is this
    // layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.activity_tf_record_new, parent, false);
    // parent must not be null on this path.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Searches the children of rootView for each id in the order below. The first id with no match
   * is left in id and reported after the block.
   */
  @NonNull
  public static ActivityTfRecordNewBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // A labeled block lets every failed lookup share one exit without repeating the error code
    // fourteen times.
    missingId: {
      id = R.id.cl_format_status;
      RelativeLayout clFormatStatus = ViewBindings.findChildViewById(rootView, id);
      if (clFormatStatus == null) {
        break missingId;
      }

      id = R.id.iv_format_icon;
      ImageView ivFormatIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivFormatIcon == null) {
        break missingId;
      }

      id = R.id.ll_no_card;
      LinearLayout llNoCard = ViewBindings.findChildViewById(rootView, id);
      if (llNoCard == null) {
        break missingId;
      }

      id = R.id.record_video_time;
      TextView recordVideoTime = ViewBindings.findChildViewById(rootView, id);
      if (recordVideoTime == null) {
        break missingId;
      }

      id = R.id.rl_time_ruler;
      RelativeLayout rlTimeRuler = ViewBindings.findChildViewById(rootView, id);
      if (rlTimeRuler == null) {
        break missingId;
      }

      id = R.id.snv_tf_func;
      ScrollNavView snvTfFunc = ViewBindings.findChildViewById(rootView, id);
      if (snvTfFunc == null) {
        break missingId;
      }

      id = R.id.tfRecord;
      RelativeLayout tfRecord = ViewBindings.findChildViewById(rootView, id);
      if (tfRecord == null) {
        break missingId;
      }

      id = R.id.tv_format_btn;
      TextView tvFormatBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvFormatBtn == null) {
        break missingId;
      }

      id = R.id.tv_format_title;
      TextView tvFormatTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvFormatTitle == null) {
        break missingId;
      }

      id = R.id.tv_no_card_content;
      TextView tvNoCardContent = ViewBindings.findChildViewById(rootView, id);
      if (tvNoCardContent == null) {
        break missingId;
      }

      id = R.id.tv_no_card_title;
      TextView tvNoCardTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvNoCardTitle == null) {
        break missingId;
      }

      id = R.id.tv_tf_live_video;
      TextView tvTfLiveVideo = ViewBindings.findChildViewById(rootView, id);
      if (tvTfLiveVideo == null) {
        break missingId;
      }

      id = R.id.v_guide_line;
      View vGuideLine = ViewBindings.findChildViewById(rootView, id);
      if (vGuideLine == null) {
        break missingId;
      }

      id = R.id.video_time_scroll;
      TimeRuleView videoTimeScroll = ViewBindings.findChildViewById(rootView, id);
      if (videoTimeScroll == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout, the type of the private root field; a root of any
      // other class throws ClassCastException here.
      return new ActivityTfRecordNewBinding((RelativeLayout) rootView, clFormatStatus, ivFormatIcon,
              llNoCard, recordVideoTime, rlTimeRuler, snvTfFunc, tfRecord, tvFormatBtn,
              tvFormatTitle, tvNoCardContent, tvNoCardTitle, tvTfLiveVideo, vGuideLine,
              videoTimeScroll);
    }
    // For example, if video_time_scroll is the absent view, id still holds R.id.video_time_scroll
    // and the message names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
