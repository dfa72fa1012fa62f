/*
 * Gives typed access to the rv_room_item_view layout, whose root is a CardView holding two
 * RelativeLayouts (rl_add_layout and rl_item_layout), two ImageViews and two TextViews. Both
 * inflate overloads end in bind, which looks up the six children in order and passes them with the
 * root to the private constructor. The first absent child stops binding with a
 * NullPointerException naming its ID.
 */
package com.bravavik.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravavik.common.R;

public final class RvRoomItemViewBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView ivAddIcon;

  @NonNull
  public final ImageView ivRoomIcon;

  @NonNull
  public final RelativeLayout rlAddLayout;

  @NonNull
  public final RelativeLayout rlItemLayout;

  @NonNull
  public final TextView tvDeviceNum;

  @NonNull
  public final TextView tvRoomName;

  private RvRoomItemViewBinding(@NonNull CardView rootView, @NonNull ImageView ivAddIcon,
      @NonNull ImageView ivRoomIcon, @NonNull RelativeLayout rlAddLayout,
      @NonNull RelativeLayout rlItemLayout, @NonNull TextView tvDeviceNum,
      @NonNull TextView tvRoomName) {
    this.rootView = rootView;
    this.ivAddIcon = ivAddIcon;
    this.ivRoomIcon = ivRoomIcon;
    this.rlAddLayout = rlAddLayout;
    this.rlItemLayout = rlItemLayout;
    this.tvDeviceNum = tvDeviceNum;
    this.tvRoomName = tvRoomName;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static RvRoomItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no layout params from a container and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvRoomItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets it supply layout params while the check below decides on
    // attaching, which needs a non-null parent.
    View root = inflater.inflate(R.layout.rv_room_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvRoomItemViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step sets id before searching, and a break leaves id on the missing view. For example,
    // if both icons were found, id ends on rl_add_layout and the later lookups are skipped.
    missingId: {
      id = R.id.iv_add_icon;
      ImageView ivAddIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivAddIcon == null) {
        break missingId;
      }

      id = R.id.iv_room_icon;
      ImageView ivRoomIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivRoomIcon == null) {
        break missingId;
      }

      id = R.id.rl_add_layout;
      RelativeLayout rlAddLayout = ViewBindings.findChildViewById(rootView, id);
      if (rlAddLayout == null) {
        break missingId;
      }

      id = R.id.rl_item_layout;
      RelativeLayout rlItemLayout = ViewBindings.findChildViewById(rootView, id);
      if (rlItemLayout == null) {
        break missingId;
      }

      id = R.id.tv_device_num;
      TextView tvDeviceNum = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceNum == null) {
        break missingId;
      }

      id = R.id.tv_room_name;
      TextView tvRoomName = ViewBindings.findChildViewById(rootView, id);
      if (tvRoomName == null) {
        break missingId;
      }

      // The CardView cast throws ClassCastException when the root is some other view type.
      return new RvRoomItemViewBinding((CardView) rootView, ivAddIcon, ivRoomIcon, rlAddLayout,
          rlItemLayout, tvDeviceNum, tvRoomName);
    }
    // getResourceName turns the numeric ID into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
