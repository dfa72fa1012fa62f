/*
 * Connects the activity_room_edit layout to typed references: the nav bar, room name field, icon
 * image and its container, a pull-to-refresh list, and three text views. inflate loads the layout
 * and hands the root to bind. bind checks the eight IDs in a fixed order, and builds the holder
 * only when none is missing.
 */
package com.bravavik.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravavik.common.R;
import com.bravavik.common.widget.CommonNavBar;
import com.bravavik.common.widget.universallist.view.UniversalRVWithPullToRefresh;

/**
 * Immutable holder for one room-edit tree with a LinearLayout root. Each public field is non-null
 * because the constructor runs only after every lookup passed.
 */
public final class ActivityRoomEditBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CommonNavBar CommonNavBar;

  @NonNull
  public final EditText etRoomName;

  @NonNull
  public final ImageView ivIconImage;

  @NonNull
  public final UniversalRVWithPullToRefresh recycleView;

  @NonNull
  public final RelativeLayout rlIcon;

  @NonNull
  public final TextView tvDeviceDelete;

  @NonNull
  public final TextView tvHint;

  @NonNull
  public final TextView tvSelDevice;

  /**
   * Private so that callers must go through bind, which guarantees that none of the nine arguments
   * is null.
   */
  private ActivityRoomEditBinding(@NonNull LinearLayout rootView,
      @NonNull CommonNavBar CommonNavBar, @NonNull EditText etRoomName,
      @NonNull ImageView ivIconImage, @NonNull UniversalRVWithPullToRefresh recycleView,
      @NonNull RelativeLayout rlIcon, @NonNull TextView tvDeviceDelete, @NonNull TextView tvHint,
      @NonNull TextView tvSelDevice) {
    this.rootView = rootView;
    this.CommonNavBar = CommonNavBar;
    this.etRoomName = etRoomName;
    this.ivIconImage = ivIconImage;
    this.recycleView = recycleView;
    this.rlIcon = rlIcon;
    this.tvDeviceDelete = tvDeviceDelete;
    this.tvHint = tvHint;
    this.tvSelDevice = tvSelDevice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRoomEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRoomEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the returned view is the layout's own root. parent only
    // contributes layout parameters, and it is added to by hand below only when attachToParent is
    // true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_room_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRoomEditBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first, so the first missing view can be reported.
    int id;
    missingId: {
      id = R.id.CommonNavBar;
      CommonNavBar CommonNavBar = ViewBindings.findChildViewById(rootView, id);
      if (CommonNavBar == null) {
        break missingId;
      }

      id = R.id.et_room_name;
      // The found view must be an EditText. The generic return type makes a different class fail
      // with a ClassCastException at this assignment instead of yielding null.
      EditText etRoomName = ViewBindings.findChildViewById(rootView, id);
      if (etRoomName == null) {
        break missingId;
      }

      id = R.id.iv_icon_image;
      ImageView ivIconImage = ViewBindings.findChildViewById(rootView, id);
      if (ivIconImage == null) {
        break missingId;
      }

      id = R.id.recycle_view;
      UniversalRVWithPullToRefresh recycleView = ViewBindings.findChildViewById(rootView, id);
      if (recycleView == null) {
        break missingId;
      }

      id = R.id.rl_icon;
      RelativeLayout rlIcon = ViewBindings.findChildViewById(rootView, id);
      if (rlIcon == null) {
        break missingId;
      }

      id = R.id.tv_device_delete;
      TextView tvDeviceDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceDelete == null) {
        break missingId;
      }

      id = R.id.tv_hint;
      TextView tvHint = ViewBindings.findChildViewById(rootView, id);
      if (tvHint == null) {
        break missingId;
      }

      id = R.id.tv_sel_device;
      TextView tvSelDevice = ViewBindings.findChildViewById(rootView, id);
      if (tvSelDevice == null) {
        break missingId;
      }

      // Reached only after all eight lookups succeed. The cast requires the passed root to be a
      // LinearLayout.
      return new ActivityRoomEditBinding((LinearLayout) rootView, CommonNavBar, etRoomName,
          ivIconImage, recycleView, rlIcon, tvDeviceDelete, tvHint, tvSelDevice);
    }
    // id is still the ID of the lookup that broke out. If tv_hint is absent but the first six
    // exist, the message names tv_hint and tv_sel_device is not searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
