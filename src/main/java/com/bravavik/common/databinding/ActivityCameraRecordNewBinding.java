/*
 * Gives typed access to the seven required views of the activity_camera_record_new layout as final
 * fields. The inflate methods inflate the layout and pass its root to bind, and bind also accepts
 * a root inflated elsewhere. bind checks each child in a fixed order, throws naming the first
 * missing id, and otherwise passes them all to the private constructor. getRoot returns the root
 * bind received.
 */
package com.bravavik.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravavik.common.R;
import com.bravavik.common.widget.ScrollNavView;
import com.bravavik.common.widget.TimeRuleView;

/**
 * Instances come only from bind, so every public field is final and non-null once an object
 * exists.
 */
public final class ActivityCameraRecordNewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView recordVideoTime;

  @NonNull
  public final RelativeLayout rlTimeArea;

  @NonNull
  public final ScrollNavView snvCloudFunc;

  @NonNull
  public final ScrollView svCloudHint;

  @NonNull
  public final TextView tvCloudErrorBuy;

  @NonNull
  public final TextView tvCloudLiveVideo;

  @NonNull
  public final TimeRuleView videoTimeScroll;

  /**
   * Performs no checks itself; bind guarantees each argument was found.
   */
  private ActivityCameraRecordNewBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView recordVideoTime, @NonNull RelativeLayout rlTimeArea,
      @NonNull ScrollNavView snvCloudFunc, @NonNull ScrollView svCloudHint,
      @NonNull TextView tvCloudErrorBuy, @NonNull TextView tvCloudLiveVideo,
      @NonNull TimeRuleView videoTimeScroll) {
    this.rootView = rootView;
    this.recordVideoTime = recordVideoTime;
    this.rlTimeArea = rlTimeArea;
    this.snvCloudFunc = snvCloudFunc;
    this.svCloudHint = svCloudHint;
    this.tvCloudErrorBuy = tvCloudErrorBuy;
    this.tvCloudLiveVideo = tvCloudLiveVideo;
    this.videoTimeScroll = videoTimeScroll;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCameraRecordNewBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root without container LayoutParams until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCameraRecordNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent shapes the root's LayoutParams only; attaching follows, and requires a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_camera_record_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCameraRecordNewBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first one missing breaks out with its id.
    int id;
    missingId: {
      // Only the earliest missing id in this sequence is reported, so fixing it may reveal the
      // next.
      id = R.id.record_video_time;
      TextView recordVideoTime = ViewBindings.findChildViewById(rootView, id);
      if (recordVideoTime == null) {
        break missingId;
      }

      id = R.id.rl_time_area;
      RelativeLayout rlTimeArea = ViewBindings.findChildViewById(rootView, id);
      if (rlTimeArea == null) {
        break missingId;
      }

      id = R.id.snv_cloud_func;
      ScrollNavView snvCloudFunc = ViewBindings.findChildViewById(rootView, id);
      if (snvCloudFunc == null) {
        break missingId;
      }

      id = R.id.sv_cloud_hint;
      ScrollView svCloudHint = ViewBindings.findChildViewById(rootView, id);
      if (svCloudHint == null) {
        break missingId;
      }

      id = R.id.tv_cloud_error_buy;
      TextView tvCloudErrorBuy = ViewBindings.findChildViewById(rootView, id);
      if (tvCloudErrorBuy == null) {
        break missingId;
      }

      id = R.id.tv_cloud_live_video;
      TextView tvCloudLiveVideo = ViewBindings.findChildViewById(rootView, id);
      if (tvCloudLiveVideo == null) {
        break missingId;
      }

      id = R.id.video_time_scroll;
      TimeRuleView videoTimeScroll = ViewBindings.findChildViewById(rootView, id);
      if (videoTimeScroll == null) {
        break missingId;
      }

      // The root must be a RelativeLayout; otherwise this cast throws ClassCastException after all
      // lookups succeed.
      return new ActivityCameraRecordNewBinding((RelativeLayout) rootView, recordVideoTime,
          rlTimeArea, snvCloudFunc, svCloudHint, tvCloudErrorBuy, tvCloudLiveVideo,
          videoTimeScroll);
    }
    // Reached only by a break, so id names the view that failed to bind.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
