/*
 * Binds the adapter_record_alert_msg layout, whose root is a LinearLayout, to two ImageViews and
 * three TextViews. inflate builds the tree and passes its root to bind. bind checks the children
 * in a fixed order: alarm picture, type icon, last, time, then type text. It stops at the first
 * one that is missing and throws, so a returned binding always has every field set.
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

public final class AdapterRecordAlertMsgBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivRecordAlarmPic;

  @NonNull
  public final ImageView ivRecordAlarmType;

  /**
   * This is the root itself, cast rather than looked up, so it is available whenever the root is a
   * LinearLayout.
   */
  @NonNull
  public final LinearLayout llRecordAlarmItem;

  @NonNull
  public final TextView tvRecordAlarmLast;

  @NonNull
  public final TextView tvRecordAlarmTime;

  @NonNull
  public final TextView tvRecordAlarmType;

  /**
   * The constructor is private, so instances come only from bind, after every child has been
   * found.
   */
  private AdapterRecordAlertMsgBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivRecordAlarmPic, @NonNull ImageView ivRecordAlarmType,
      @NonNull LinearLayout llRecordAlarmItem, @NonNull TextView tvRecordAlarmLast,
      @NonNull TextView tvRecordAlarmTime, @NonNull TextView tvRecordAlarmType) {
    this.rootView = rootView;
    this.ivRecordAlarmPic = ivRecordAlarmPic;
    this.ivRecordAlarmType = ivRecordAlarmType;
    this.llRecordAlarmItem = llRecordAlarmItem;
    this.tvRecordAlarmLast = tvRecordAlarmLast;
    this.tvRecordAlarmTime = tvRecordAlarmTime;
    this.tvRecordAlarmType = tvRecordAlarmType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterRecordAlertMsgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterRecordAlertMsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent stays false so that the returned view is the row root that bind expects. The
    // caller's attach request is honoured afterwards and throws if parent is null.
    View root = inflater.inflate(R.layout.adapter_record_alert_msg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterRecordAlertMsgBinding bind(@NonNull View rootView) {
    // Each id is stored before its lookup so a missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.iv_record_alarm_pic;
      ImageView ivRecordAlarmPic = ViewBindings.findChildViewById(rootView, id);
      if (ivRecordAlarmPic == null) {
        break missingId;
      }

      id = R.id.iv_record_alarm_type;
      ImageView ivRecordAlarmType = ViewBindings.findChildViewById(rootView, id);
      if (ivRecordAlarmType == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails here with a ClassCastException, after both image
      // lookups have already succeeded.
      LinearLayout llRecordAlarmItem = (LinearLayout) rootView;

      id = R.id.tv_record_alarm_last;
      TextView tvRecordAlarmLast = ViewBindings.findChildViewById(rootView, id);
      if (tvRecordAlarmLast == null) {
        break missingId;
      }

      id = R.id.tv_record_alarm_time;
      TextView tvRecordAlarmTime = ViewBindings.findChildViewById(rootView, id);
      if (tvRecordAlarmTime == null) {
        break missingId;
      }

      id = R.id.tv_record_alarm_type;
      TextView tvRecordAlarmType = ViewBindings.findChildViewById(rootView, id);
      if (tvRecordAlarmType == null) {
        break missingId;
      }

      return new AdapterRecordAlertMsgBinding((LinearLayout) rootView, ivRecordAlarmPic,
          ivRecordAlarmType, llRecordAlarmItem, tvRecordAlarmLast, tvRecordAlarmTime,
          tvRecordAlarmType);
    }
    // Example: if both images and tvRecordAlarmLast exist but the time text is missing, id is
    // R.id.tv_record_alarm_time, and the type text is never searched for.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
