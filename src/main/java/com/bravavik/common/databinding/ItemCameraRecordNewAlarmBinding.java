/*
 * Gives typed access to the views of the item_camera_record_new_alarm layout: a card, several
 * images, a Lottie animation view and two text views under a ConstraintLayout root. inflate
 * creates the tree and passes the root to bind. bind resolves all eight children by id, one after
 * another, and builds the holder only when each is present. The first absent id stops the search
 * and is reported in a NullPointerException, so a holder is never returned with an empty field.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.bravavik.common.R;

public final class ItemCameraRecordNewAlarmBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A child card found by id, distinct from the ConstraintLayout root.
   */
  @NonNull
  public final CardView cvAlarmItem;

  @NonNull
  public final ImageView ivAlarmPic;

  @NonNull
  public final ImageView ivAlarmSelect;

  @NonNull
  public final ImageView ivDownloadVideo;

  @NonNull
  public final ImageView ivShareVideo;

  /**
   * Found like the others. findChildViewById returns a generic type, so a view of another class
   * under this id fails with ClassCastException at the assignment, not with the missing-view
   * error.
   */
  @NonNull
  public final LottieAnimationView lavAlarmDownload;

  @NonNull
  public final TextView tvAlarmPeriod;

  @NonNull
  public final TextView tvAlarmTimeTitle;

  private ItemCameraRecordNewAlarmBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cvAlarmItem, @NonNull ImageView ivAlarmPic,
      @NonNull ImageView ivAlarmSelect, @NonNull ImageView ivDownloadVideo,
      @NonNull ImageView ivShareVideo, @NonNull LottieAnimationView lavAlarmDownload,
      @NonNull TextView tvAlarmPeriod, @NonNull TextView tvAlarmTimeTitle) {
    this.rootView = rootView;
    this.cvAlarmItem = cvAlarmItem;
    this.ivAlarmPic = ivAlarmPic;
    this.ivAlarmSelect = ivAlarmSelect;
    this.ivDownloadVideo = ivDownloadVideo;
    this.ivShareVideo = ivShareVideo;
    this.lavAlarmDownload = lavAlarmDownload;
    this.tvAlarmPeriod = tvAlarmPeriod;
    this.tvAlarmTimeTitle = tvAlarmTimeTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCameraRecordNewAlarmBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and without a parent, so the caller must add the root to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCameraRecordNewAlarmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and attaching separately keeps the returned view the item root even when
    // a parent is given. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_camera_record_new_alarm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCameraRecordNewAlarmBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be reported by name.
    int id;
    // Ids are searched in field order and only the first missing one is reported. For example, if
    // both iv_alarm_pic and tv_alarm_period are absent, the loop breaks at iv_alarm_pic and id
    // still holds that value.
    missingId: {
      id = R.id.cv_alarm_item;
      CardView cvAlarmItem = ViewBindings.findChildViewById(rootView, id);
      if (cvAlarmItem == null) {
        break missingId;
      }

      id = R.id.iv_alarm_pic;
      ImageView ivAlarmPic = ViewBindings.findChildViewById(rootView, id);
      if (ivAlarmPic == null) {
        break missingId;
      }

      id = R.id.iv_alarm_select;
      ImageView ivAlarmSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivAlarmSelect == null) {
        break missingId;
      }

      id = R.id.iv_download_video;
      ImageView ivDownloadVideo = ViewBindings.findChildViewById(rootView, id);
      if (ivDownloadVideo == null) {
        break missingId;
      }

      id = R.id.iv_share_video;
      ImageView ivShareVideo = ViewBindings.findChildViewById(rootView, id);
      if (ivShareVideo == null) {
        break missingId;
      }

      id = R.id.lav_alarm_download;
      LottieAnimationView lavAlarmDownload = ViewBindings.findChildViewById(rootView, id);
      if (lavAlarmDownload == null) {
        break missingId;
      }

      id = R.id.tv_alarm_period;
      TextView tvAlarmPeriod = ViewBindings.findChildViewById(rootView, id);
      if (tvAlarmPeriod == null) {
        break missingId;
      }

      id = R.id.tv_alarm_time_title;
      TextView tvAlarmTimeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAlarmTimeTitle == null) {
        break missingId;
      }

      // The root cast comes last, so a missing child is reported before a root that is not a
      // ConstraintLayout could raise ClassCastException.
      return new ItemCameraRecordNewAlarmBinding((ConstraintLayout) rootView, cvAlarmItem,
          ivAlarmPic, ivAlarmSelect, ivDownloadVideo, ivShareVideo, lavAlarmDownload, tvAlarmPeriod,
          tvAlarmTimeTitle);
    }
    // Runs only after a break. The resource name turns the numeric id into text such as one ending
    // in id/iv_alarm_pic.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
