/*
 * Holds the views of the fragment_alarm_msg layout in final fields: its RelativeLayout root and
 * ten child views, among them an empty-state view, a pull-to-refresh list, a video player and
 * three TextViews. Both inflate overloads build the view tree and pass it to bind. bind looks up
 * every child by id in a fixed order and calls the private constructor only when all ten are
 * found. The first absent id ends in a NullPointerException naming it, so a layout that drops or
 * renames one of these views fails at bind time instead of at first use.
 */
package com.bravavik.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravavik.common.R;
import com.bravavik.common.widget.EmptyLayout;
import com.bravavik.common.widget.avlib.player.VideoPlayer;
import com.bravavik.common.widget.universallist.view.UniversalRVWithPullToRefresh;

public final class FragmentAlarmMsgBinding implements ViewBinding {
  /**
   * The layout's top view, reachable only through getRoot; bind fills it by casting its argument
   * to RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ConstraintLayout EventLayout;

  @NonNull
  public final EmptyLayout emptyLayout;

  @NonNull
  public final LinearLayout llMessageType;

  @NonNull
  public final LinearLayout llSelectDate;

  @NonNull
  public final LinearLayout rlSelection;

  @NonNull
  public final UniversalRVWithPullToRefresh rvAlarmVideo;

  @NonNull
  public final TextView tvMessageType;

  @NonNull
  public final TextView tvSelectDate;

  @NonNull
  public final TextView tvTotalVideo;

  @NonNull
  public final VideoPlayer videoPlayer;

  private FragmentAlarmMsgBinding(@NonNull RelativeLayout rootView,
      @NonNull ConstraintLayout EventLayout, @NonNull EmptyLayout emptyLayout,
      @NonNull LinearLayout llMessageType, @NonNull LinearLayout llSelectDate,
      @NonNull LinearLayout rlSelection, @NonNull UniversalRVWithPullToRefresh rvAlarmVideo,
      @NonNull TextView tvMessageType, @NonNull TextView tvSelectDate,
      @NonNull TextView tvTotalVideo, @NonNull VideoPlayer videoPlayer) {
    this.rootView = rootView;
    this.EventLayout = EventLayout;
    this.emptyLayout = emptyLayout;
    this.llMessageType = llMessageType;
    this.llSelectDate = llSelectDate;
    this.rlSelection = rlSelection;
    this.rvAlarmVideo = rvAlarmVideo;
    this.tvMessageType = tvMessageType;
    this.tvSelectDate = tvSelectDate;
    this.tvTotalVideo = tvTotalVideo;
    this.videoPlayer = videoPlayer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAlarmMsgBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is attached
    // nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAlarmMsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, since inflate would otherwise return the parent
    // rather than the layout root; the parent still supplies the root's layout params, and the
    // addView below does the attaching, so bind gets the layout's own root.
    View root = inflater.inflate(R.layout.fragment_alarm_msg, parent, false);
    // attachToParent true needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAlarmMsgBinding bind(@NonNull View rootView) {
    // On the first missing child, id holds its resource id for the error message.
    int id;
    // Any failed lookup breaks out of this block, past the constructor call, to the throw below.
    // For example, if tv_select_date is absent, the first seven lookups succeed, id is left at
    // R.id.tv_select_date, and the lookups after it are not run.
    missingId: {
      id = R.id.EventLayout;
      ConstraintLayout EventLayout = ViewBindings.findChildViewById(rootView, id);
      if (EventLayout == null) {
        break missingId;
      }

      id = R.id.emptyLayout;
      EmptyLayout emptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }

      id = R.id.ll_message_type;
      LinearLayout llMessageType = ViewBindings.findChildViewById(rootView, id);
      if (llMessageType == null) {
        break missingId;
      }

      id = R.id.ll_select_date;
      LinearLayout llSelectDate = ViewBindings.findChildViewById(rootView, id);
      if (llSelectDate == null) {
        break missingId;
      }

      id = R.id.rl_selection;
      LinearLayout rlSelection = ViewBindings.findChildViewById(rootView, id);
      if (rlSelection == null) {
        break missingId;
      }

      id = R.id.rv_alarm_video;
      UniversalRVWithPullToRefresh rvAlarmVideo = ViewBindings.findChildViewById(rootView, id);
      if (rvAlarmVideo == null) {
        break missingId;
      }

      id = R.id.tv_message_type;
      TextView tvMessageType = ViewBindings.findChildViewById(rootView, id);
      if (tvMessageType == null) {
        break missingId;
      }

      id = R.id.tv_select_date;
      TextView tvSelectDate = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectDate == null) {
        break missingId;
      }

      id = R.id.tv_total_video;
      TextView tvTotalVideo = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalVideo == null) {
        break missingId;
      }

      id = R.id.video_player;
      VideoPlayer videoPlayer = ViewBindings.findChildViewById(rootView, id);
      if (videoPlayer == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeed; the cast expects the layout's top view to be a
      // RelativeLayout and throws ClassCastException otherwise.
      return new FragmentAlarmMsgBinding((RelativeLayout) rootView, EventLayout, emptyLayout,
          llMessageType, llSelectDate, rlSelection, rvAlarmVideo, tvMessageType, tvSelectDate,
          tvTotalVideo, videoPlayer);
    }
    // getResourceName gives the package:id/name form, so the message names the missing view rather
    // than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
