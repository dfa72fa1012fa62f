/*
 * Binds the four child views of the rv_room_manager_item_view layout, whose root is a
 * RelativeLayout, to typed final fields so callers skip repeated view lookups. Both inflate
 * overloads end in bind, which can also be called on a view inflated elsewhere. The private
 * constructor runs only after every lookup has succeeded, so no public field is ever null.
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

public final class RvRoomManagerItemViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView roomIcon;

  @NonNull
  public final ImageView roomMore;

  @NonNull
  public final TextView roomName;

  @NonNull
  public final TextView roomSum;

  private RvRoomManagerItemViewBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView roomIcon, @NonNull ImageView roomMore, @NonNull TextView roomName,
      @NonNull TextView roomSum) {
    this.rootView = rootView;
    this.roomIcon = roomIcon;
    this.roomMore = roomMore;
    this.roomName = roomName;
    this.roomSum = roomSum;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RvRoomManagerItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvRoomManagerItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout parameters generated by it. Attaching
    // always happens through the addView call below, so the parent must not be null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.rv_room_manager_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvRoomManagerItemViewBinding bind(@NonNull View rootView) {
    // On a missing view, id is left at the ID that was not found.
    int id;
    // Each step sets id before searching, so a break leaves id naming the view that failed. When
    // several views are missing, the order of these steps decides which ID is reported.
    missingId: {
      id = R.id.room_icon;
      ImageView roomIcon = ViewBindings.findChildViewById(rootView, id);
      if (roomIcon == null) {
        break missingId;
      }

      id = R.id.room_more;
      ImageView roomMore = ViewBindings.findChildViewById(rootView, id);
      if (roomMore == null) {
        break missingId;
      }

      id = R.id.room_name;
      TextView roomName = ViewBindings.findChildViewById(rootView, id);
      if (roomName == null) {
        break missingId;
      }

      id = R.id.room_sum;
      TextView roomSum = ViewBindings.findChildViewById(rootView, id);
      if (roomSum == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view given to bind is not a RelativeLayout, even
      // when all four children were found.
      return new RvRoomManagerItemViewBinding((RelativeLayout) rootView, roomIcon, roomMore,
          roomName, roomSum);
    }
    // getResourceName turns the numeric ID into its package:type/name form, so the message names
    // the view rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
