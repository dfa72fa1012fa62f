/*
 * Binds item_timer, a LinearLayout root carrying a card, a download image, an alarm duration
 * label, a time ruler, a round image and a count label. Two project widgets, TimeRulerPartView and
 * RoundImageView, are looked up like any platform view. The root is exposed twice, through getRoot
 * and as rootLayout.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravavik.common.R;
import com.bravavik.common.widget.RoundImageView;
import com.bravavik.common.widget.timer.TimeRulerPartView;

public final class ItemTimerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView cardView;

  /**
   * Refers to the root itself rather than a child found by id, so changes made through this field
   * apply to the whole item view.
   */
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final ImageView rulerIvDownloadVideo;

  @NonNull
  public final TextView rulerTvAlarmDuration;

  /**
   * findChildViewById takes its type from the assignment, so a different view class under
   * ruler_view fails with ClassCastException, not with the missing-view error.
   */
  @NonNull
  public final TimeRulerPartView rulerView;

  @NonNull
  public final RoundImageView timeIv;

  @NonNull
  public final TextView videoNums;

  private ItemTimerBinding(@NonNull LinearLayout rootView, @NonNull CardView cardView,
      @NonNull LinearLayout rootLayout, @NonNull ImageView rulerIvDownloadVideo,
      @NonNull TextView rulerTvAlarmDuration, @NonNull TimeRulerPartView rulerView,
      @NonNull RoundImageView timeIv, @NonNull TextView videoNums) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.rootLayout = rootLayout;
    this.rulerIvDownloadVideo = rulerIvDownloadVideo;
    this.rulerTvAlarmDuration = rulerTvAlarmDuration;
    this.rulerView = rulerView;
    this.timeIv = timeIv;
    this.videoNums = videoNums;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTimerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTimerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, addView is called on the parent, so a null parent throws
    // NullPointerException before bind runs.
    View root = inflater.inflate(R.layout.item_timer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTimerBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.card_view;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      // Cast from the root without a lookup, so id still holds the card_view id here; the next
      // lookup overwrites it before any break can use it.
      LinearLayout rootLayout = (LinearLayout) rootView;

      id = R.id.ruler_iv_download_video;
      ImageView rulerIvDownloadVideo = ViewBindings.findChildViewById(rootView, id);
      if (rulerIvDownloadVideo == null) {
        break missingId;
      }

      id = R.id.ruler_tv_alarm_duration;
      TextView rulerTvAlarmDuration = ViewBindings.findChildViewById(rootView, id);
      if (rulerTvAlarmDuration == null) {
        break missingId;
      }

      id = R.id.ruler_view;
      TimeRulerPartView rulerView = ViewBindings.findChildViewById(rootView, id);
      if (rulerView == null) {
        break missingId;
      }

      id = R.id.time_iv;
      RoundImageView timeIv = ViewBindings.findChildViewById(rootView, id);
      if (timeIv == null) {
        break missingId;
      }

      id = R.id.video_nums;
      TextView videoNums = ViewBindings.findChildViewById(rootView, id);
      if (videoNums == null) {
        break missingId;
      }

      // rootView is cast again for the root field, so rootView and rootLayout hold the same
      // object.
      return new ItemTimerBinding((LinearLayout) rootView, cardView, rootLayout, rulerIvDownloadVideo,
          rulerTvAlarmDuration, rulerView, timeIv, videoNums);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
