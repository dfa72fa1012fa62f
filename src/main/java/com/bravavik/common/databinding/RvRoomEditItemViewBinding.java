/*
 * Gives typed access to the rv_room_edit_item_view layout. bind finds four children under a
 * RelativeLayout root: the device_name and room_name TextViews and the room_icon and room_selected
 * ImageViews. The private constructor stores them with the root. Both inflate overloads end in
 * bind, so the first absent view stops binding with a NullPointerException naming its ID.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravavik.common.R;

public final class RvRoomEditItemViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView deviceName;

  @NonNull
  public final ImageView roomIcon;

  @NonNull
  public final TextView roomName;

  @NonNull
  public final ImageView roomSelected;

  private RvRoomEditItemViewBinding(@NonNull RelativeLayout rootView, @NonNull TextView deviceName,
      @NonNull ImageView roomIcon, @NonNull TextView roomName, @NonNull ImageView roomSelected) {
    this.rootView = rootView;
    this.deviceName = deviceName;
    this.roomIcon = roomIcon;
    this.roomName = roomName;
    this.roomSelected = roomSelected;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RvRoomEditItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and false, the root is inflated detached and without container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvRoomEditItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets it supply layout params while attaching stays with this
    // method; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.rv_room_edit_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvRoomEditItemViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups follow constructor parameter order and stop at the first miss. If device_name and
    // room_icon exist but room_name does not, id ends on room_name, the message names it, and
    // room_selected is never checked.
    missingId: {
      id = R.id.device_name;
      TextView deviceName = ViewBindings.findChildViewById(rootView, id);
      if (deviceName == null) {
        break missingId;
      }

      id = R.id.room_icon;
      ImageView roomIcon = ViewBindings.findChildViewById(rootView, id);
      if (roomIcon == null) {
        break missingId;
      }

      id = R.id.room_name;
      TextView roomName = ViewBindings.findChildViewById(rootView, id);
      if (roomName == null) {
        break missingId;
      }

      id = R.id.room_selected;
      ImageView roomSelected = ViewBindings.findChildViewById(rootView, id);
      if (roomSelected == null) {
        break missingId;
      }

      return new RvRoomEditItemViewBinding((RelativeLayout) rootView, deviceName, roomIcon,
          roomName, roomSelected);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
