/*
 * Wraps the activity_frame_indicate layout, whose root must be a LinearLayout holding three
 * EntryView children and a CommonNavBar, all required. The static inflate overloads build the tree
 * and pass it to bind. bind resolves each child by id and either returns a populated instance or
 * throws, naming the first id it could not find.
 */
package com.bravavik.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravavik.common.R;
import com.bravavik.common.widget.CommonNavBar;
import com.bravavik.common.widget.EntryView;

public final class ActivityFrameIndicateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EntryView evDeviceSettingVideoEncode;

  @NonNull
  public final EntryView evFrameTurn;

  @NonNull
  public final EntryView evIndicate;

  @NonNull
  public final CommonNavBar navBar;

  private ActivityFrameIndicateBinding(@NonNull LinearLayout rootView,
      @NonNull EntryView evDeviceSettingVideoEncode, @NonNull EntryView evFrameTurn,
      @NonNull EntryView evIndicate, @NonNull CommonNavBar navBar) {
    this.rootView = rootView;
    this.evDeviceSettingVideoEncode = evDeviceSettingVideoEncode;
    this.evFrameTurn = evFrameTurn;
    this.evIndicate = evIndicate;
    this.navBar = navBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFrameIndicateBinding inflate(@NonNull LayoutInflater inflater) {
    // This is shorthand for inflating with no parent and no attach, which leaves placing getRoot()
    // to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFrameIndicateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so parent only shapes the layout params. The optional add
    // below is the single place where the view is attached, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_frame_indicate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFrameIndicateBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    // Lookups run in order: ev_device_setting_video_encode, ev_frame_turn, ev_indicate, then
    // navBar. A tree that lacks only navBar passes three checks and then breaks with id set to
    // R.id.navBar.
    missingId: {
      id = R.id.ev_device_setting_video_encode;
      EntryView evDeviceSettingVideoEncode = ViewBindings.findChildViewById(rootView, id);
      if (evDeviceSettingVideoEncode == null) {
        break missingId;
      }

      id = R.id.ev_frame_turn;
      EntryView evFrameTurn = ViewBindings.findChildViewById(rootView, id);
      if (evFrameTurn == null) {
        break missingId;
      }

      id = R.id.ev_indicate;
      EntryView evIndicate = ViewBindings.findChildViewById(rootView, id);
      if (evIndicate == null) {
        break missingId;
      }

      id = R.id.navBar;
      CommonNavBar navBar = ViewBindings.findChildViewById(rootView, id);
      if (navBar == null) {
        break missingId;
      }

      // This line is reached only when all four lookups returned non-null, which is what lets the
      // constructor's @NonNull parameters hold.
      return new ActivityFrameIndicateBinding((LinearLayout) rootView, evDeviceSettingVideoEncode,
          evFrameTurn, evIndicate, navBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view always ends in this exception, so callers never receive a partly bound
    // instance.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
