/*
 * Connects the activity_room_manager layout to typed references for its nav bar, pull-to-refresh
 * list and a tips text view. inflate loads the layout and hands the root to bind. bind looks the
 * three views up in order and either builds a holder with every field set or throws for the first
 * missing ID.
 */
package com.bravavik.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravavik.common.R;
import com.bravavik.common.widget.CommonNavBar;
import com.bravavik.common.widget.universallist.view.UniversalRVWithPullToRefresh;

/**
 * Immutable holder for one room-manager tree with a LinearLayout root. Instances exist only after
 * bind has found every view.
 */
public final class ActivityRoomManagerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CommonNavBar CommonNavBar;

  @NonNull
  public final UniversalRVWithPullToRefresh recycleView;

  @NonNull
  public final TextView tvOperaTips;

  private ActivityRoomManagerBinding(@NonNull LinearLayout rootView,
      @NonNull CommonNavBar CommonNavBar, @NonNull UniversalRVWithPullToRefresh recycleView,
      @NonNull TextView tvOperaTips) {
    this.rootView = rootView;
    this.CommonNavBar = CommonNavBar;
    this.recycleView = recycleView;
    this.tvOperaTips = tvOperaTips;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRoomManagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRoomManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflated root as the return value, with parent used only for layout
    // parameters. The optional addView below needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_room_manager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRoomManagerBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first, so the first missing view can be reported.
    int id;
    missingId: {
      id = R.id.CommonNavBar;
      CommonNavBar CommonNavBar = ViewBindings.findChildViewById(rootView, id);
      if (CommonNavBar == null) {
        break missingId;
      }

      id = R.id.recycle_view;
      UniversalRVWithPullToRefresh recycleView = ViewBindings.findChildViewById(rootView, id);
      if (recycleView == null) {
        break missingId;
      }

      id = R.id.tv_opera_tips;
      TextView tvOperaTips = ViewBindings.findChildViewById(rootView, id);
      if (tvOperaTips == null) {
        break missingId;
      }

      // All three views were found. A root that is not a LinearLayout makes this cast throw.
      return new ActivityRoomManagerBinding((LinearLayout) rootView, CommonNavBar, recycleView,
          tvOperaTips);
    }
    // The break leaves id at the failed lookup. If recycle_view is absent, the message names it
    // and tv_opera_tips is never searched, even if it exists.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
