/*
 * Binds the views of the activity_record_camera layout, whose root is a ConstraintLayout: a
 * GifView, four ImageViews, a RelativeLayout bar, a ProgressBar, a TextView and a SmartVideoView.
 * The inflate overloads inflate the layout and delegate to bind, which resolves nine children by
 * id one after another. It either returns a fully populated binding or throws a
 * NullPointerException naming the first id it could not find.
 */
package com.bravavik.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norbenia.projectframe.widget.image.GifView;
import com.bravavik.common.R;
import com.bravavik.common.widget.SmartVideoView;

/**
 * Fields cannot be null, because an instance exists only after every lookup in bind has succeeded.
 */
public final class ActivityRecordCameraBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final GifView gvRecordCamera;

  @NonNull
  public final ImageView ivRecordCameraExit;

  @NonNull
  public final ImageView ivRecordCameraStart;

  @NonNull
  public final ImageView ivRecordCameraSwitch;

  @NonNull
  public final ImageView ivRecordCameraUpdate;

  @NonNull
  public final RelativeLayout llRecordCameraFuncBar;

  @NonNull
  public final ProgressBar pRecordCamera;

  @NonNull
  public final TextView recordVideoTip;

  @NonNull
  public final SmartVideoView svvRecordCamera;

  /**
   * Only assigns fields; construction goes through bind, which guarantees each argument was found.
   */
  private ActivityRecordCameraBinding(@NonNull ConstraintLayout rootView,
      @NonNull GifView gvRecordCamera, @NonNull ImageView ivRecordCameraExit,
      @NonNull ImageView ivRecordCameraStart, @NonNull ImageView ivRecordCameraSwitch,
      @NonNull ImageView ivRecordCameraUpdate, @NonNull RelativeLayout llRecordCameraFuncBar,
      @NonNull ProgressBar pRecordCamera, @NonNull TextView recordVideoTip,
      @NonNull SmartVideoView svvRecordCamera) {
    this.rootView = rootView;
    this.gvRecordCamera = gvRecordCamera;
    this.ivRecordCameraExit = ivRecordCameraExit;
    this.ivRecordCameraStart = ivRecordCameraStart;
    this.ivRecordCameraSwitch = ivRecordCameraSwitch;
    this.ivRecordCameraUpdate = ivRecordCameraUpdate;
    this.llRecordCameraFuncBar = llRecordCameraFuncBar;
    this.pRecordCamera = pRecordCamera;
    this.recordVideoTip = recordVideoTip;
    this.svvRecordCamera = svvRecordCamera;
  }

  /**
   * Typed as ConstraintLayout, matching the cast bind applies to its argument.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating detached: no parent means no parent-derived LayoutParams on the root.
   */
  @NonNull
  public static ActivityRecordCameraBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRecordCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed to false so the result is the layout's own root; the optional addView
    // below does the attaching, and the parent argument still shapes the root's LayoutParams.
    View root = inflater.inflate(R.layout.activity_record_camera, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binding an existing hierarchy works as long as its root is a ConstraintLayout and all nine ids
   * are present among the descendants.
   */
  @NonNull
  public static ActivityRecordCameraBinding bind(@NonNull View rootView) {
    int id;
    // A break from any check leaves the block with id still set to the failing lookup, which the
    // code after the block turns into the error message.
    missingId: {
      // First check in the chain, so a missing gv_record_camera is reported even if later views
      // are also absent.
      id = R.id.gv_record_camera;
      GifView gvRecordCamera = ViewBindings.findChildViewById(rootView, id);
      if (gvRecordCamera == null) {
        break missingId;
      }

      id = R.id.iv_record_camera_exit;
      ImageView ivRecordCameraExit = ViewBindings.findChildViewById(rootView, id);
      if (ivRecordCameraExit == null) {
        break missingId;
      }

      id = R.id.iv_record_camera_start;
      ImageView ivRecordCameraStart = ViewBindings.findChildViewById(rootView, id);
      if (ivRecordCameraStart == null) {
        break missingId;
      }

      id = R.id.iv_record_camera_switch;
      ImageView ivRecordCameraSwitch = ViewBindings.findChildViewById(rootView, id);
      if (ivRecordCameraSwitch == null) {
        break missingId;
      }

      id = R.id.iv_record_camera_update;
      ImageView ivRecordCameraUpdate = ViewBindings.findChildViewById(rootView, id);
      if (ivRecordCameraUpdate == null) {
        break missingId;
      }

      id = R.id.ll_record_camera_func_bar;
      RelativeLayout llRecordCameraFuncBar = ViewBindings.findChildViewById(rootView, id);
      if (llRecordCameraFuncBar == null) {
        break missingId;
      }

      id = R.id.p_record_camera;
      ProgressBar pRecordCamera = ViewBindings.findChildViewById(rootView, id);
      if (pRecordCamera == null) {
        break missingId;
      }

      id = R.id.record_video_tip;
      TextView recordVideoTip = ViewBindings.findChildViewById(rootView, id);
      if (recordVideoTip == null) {
        break missingId;
      }

      id = R.id.svv_record_camera;
      SmartVideoView svvRecordCamera = ViewBindings.findChildViewById(rootView, id);
      if (svvRecordCamera == null) {
        break missingId;
      }

      // Reaching this line means no break occurred; a root of a different class throws
      // ClassCastException here.
      return new ActivityRecordCameraBinding((ConstraintLayout) rootView, gvRecordCamera,
          ivRecordCameraExit, ivRecordCameraStart, ivRecordCameraSwitch, ivRecordCameraUpdate,
          llRecordCameraFuncBar, pRecordCamera, recordVideoTip, svvRecordCamera);
    }
    // For example, if svv_record_camera, the last lookup, is missing, every earlier check passed
    // and the message ends with that view's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
