/*
 * Connects the add_time_task_item layout to typed views. inflate builds the tree and bind resolves
 * four required children: an icon, a switch and two texts. bind returns them with the root, or
 * throws naming the first that is absent. The root RelativeLayout is also exposed as taskItem.
 * Unlike the similar bindings, the root cast here happens between lookups rather than first.
 */
package com.bravavik.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravavik.common.R;

public final class AddTimeTaskItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivIconGo;

  @NonNull
  public final Switch notifiSwitch;

  /**
   * Same object as rootView; the layout's root carries this ID.
   */
  @NonNull
  public final RelativeLayout taskItem;

  @NonNull
  public final TextView tvMissionNum;

  @NonNull
  public final TextView tvNameMode;

  private AddTimeTaskItemBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivIconGo,
      @NonNull Switch notifiSwitch, @NonNull RelativeLayout taskItem,
      @NonNull TextView tvMissionNum, @NonNull TextView tvNameMode) {
    this.rootView = rootView;
    this.ivIconGo = ivIconGo;
    this.notifiSwitch = notifiSwitch;
    this.taskItem = taskItem;
    this.tvMissionNum = tvMissionNum;
    this.tvNameMode = tvNameMode;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddTimeTaskItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddTimeTaskItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Using the parent only for layout parameters, then adding manually, keeps the returned root
    // the item view. Attaching requires a non-null parent.
    View root = inflater.inflate(R.layout.add_time_task_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddTimeTaskItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_icon_go;
      ImageView ivIconGo = ViewBindings.findChildViewById(rootView, id);
      if (ivIconGo == null) {
        break missingId;
      }

      id = R.id.notifi_switch;
      Switch notifiSwitch = ViewBindings.findChildViewById(rootView, id);
      if (notifiSwitch == null) {
        break missingId;
      }

      // Because this cast comes after the first two lookups, a missing iv_icon_go or notifi_switch
      // is reported before a root of the wrong type is detected.
      RelativeLayout taskItem = (RelativeLayout) rootView;

      id = R.id.tv_mission_num;
      TextView tvMissionNum = ViewBindings.findChildViewById(rootView, id);
      if (tvMissionNum == null) {
        break missingId;
      }

      id = R.id.tv_name_mode;
      TextView tvNameMode = ViewBindings.findChildViewById(rootView, id);
      if (tvNameMode == null) {
        break missingId;
      }

      // rootView and taskItem are the same object cast twice, so both constructor arguments refer
      // to one view.
      return new AddTimeTaskItemBinding((RelativeLayout) rootView, ivIconGo, notifiSwitch, taskItem,
          tvMissionNum, tvNameMode);
    }
    // Maps the stored ID to its resource name so the exception identifies the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
