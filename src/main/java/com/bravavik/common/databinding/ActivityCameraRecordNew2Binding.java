/*
 * Gives typed access to the eight required views of the activity_camera_record_new2 layout as
 * final fields. Either inflate method inflates the layout and hands its root to bind, and bind can
 * also be called on an existing root. bind looks up each child in a fixed order, throws naming the
 * first id it cannot find, and otherwise passes all the views to the private constructor. getRoot
 * returns the root that bind received.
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
import com.bravavik.common.widget.timer.CenterRecyclerView;

/**
 * Only bind creates instances, so each public field is set once and is never null.
 */
public final class ActivityCameraRecordNew2Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivCloudHint;

  @NonNull
  public final LinearLayout llCloudHint;

  @NonNull
  public final ImageView rulerInIv;

  @NonNull
  public final ImageView rulerOutIv;

  @NonNull
  public final ScrollNavView snvCloudFunc;

  /**
   * R.id.timeRuler here must name a CenterRecyclerView or a subclass; another class under that id
   * makes the assignment in bind throw ClassCastException.
   */
  @NonNull
  public final CenterRecyclerView timeRuler;

  @NonNull
  public final TextView tvCloudHintTxt;

  @NonNull
  public final TextView tvCloudLiveVideo;

  /**
   * Trusts bind to have checked every argument; it stores them without further tests.
   */
  private ActivityCameraRecordNew2Binding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivCloudHint, @NonNull LinearLayout llCloudHint,
      @NonNull ImageView rulerInIv, @NonNull ImageView rulerOutIv,
      @NonNull ScrollNavView snvCloudFunc, @NonNull CenterRecyclerView timeRuler,
      @NonNull TextView tvCloudHintTxt, @NonNull TextView tvCloudLiveVideo) {
    this.rootView = rootView;
    this.ivCloudHint = ivCloudHint;
    this.llCloudHint = llCloudHint;
    this.rulerInIv = rulerInIv;
    this.rulerOutIv = rulerOutIv;
    this.snvCloudFunc = snvCloudFunc;
    this.timeRuler = timeRuler;
    this.tvCloudHintTxt = tvCloudHintTxt;
    this.tvCloudLiveVideo = tvCloudLiveVideo;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCameraRecordNew2Binding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root gets no LayoutParams from a container, so its layout_ attributes
    // wait until it is added to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCameraRecordNew2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to shape LayoutParams; attaching happens next, and needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_camera_record_new2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCameraRecordNew2Binding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first one missing breaks out with its id.
    int id;
    missingId: {
      // The first id in this order that cannot be found is the only one reported, even if later
      // ones are missing too.
      id = R.id.iv_cloud_hint;
      ImageView ivCloudHint = ViewBindings.findChildViewById(rootView, id);
      if (ivCloudHint == null) {
        break missingId;
      }

      id = R.id.ll_cloud_hint;
      LinearLayout llCloudHint = ViewBindings.findChildViewById(rootView, id);
      if (llCloudHint == null) {
        break missingId;
      }

      id = R.id.ruler_in_iv;
      ImageView rulerInIv = ViewBindings.findChildViewById(rootView, id);
      if (rulerInIv == null) {
        break missingId;
      }

      id = R.id.ruler_out_iv;
      ImageView rulerOutIv = ViewBindings.findChildViewById(rootView, id);
      if (rulerOutIv == null) {
        break missingId;
      }

      id = R.id.snv_cloud_func;
      ScrollNavView snvCloudFunc = ViewBindings.findChildViewById(rootView, id);
      if (snvCloudFunc == null) {
        break missingId;
      }

      id = R.id.timeRuler;
      CenterRecyclerView timeRuler = ViewBindings.findChildViewById(rootView, id);
      if (timeRuler == null) {
        break missingId;
      }

      id = R.id.tv_cloud_hint_txt;
      TextView tvCloudHintTxt = ViewBindings.findChildViewById(rootView, id);
      if (tvCloudHintTxt == null) {
        break missingId;
      }

      id = R.id.tv_cloud_live_video;
      TextView tvCloudLiveVideo = ViewBindings.findChildViewById(rootView, id);
      if (tvCloudLiveVideo == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout fails this cast with ClassCastException.
      return new ActivityCameraRecordNew2Binding((RelativeLayout) rootView, ivCloudHint,
          llCloudHint, rulerInIv, rulerOutIv, snvCloudFunc, timeRuler, tvCloudHintTxt,
          tvCloudLiveVideo);
    }
    // id still holds the failed lookup, since only a break leads here; the resource name makes the
    // message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
