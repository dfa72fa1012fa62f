/*
 * Connects the add_link_item layout to typed view fields. inflate builds the view tree and passes
 * its root to bind, which looks up each required child by resource ID. bind then either returns a
 * binding holding every view or throws, naming the first view it could not find. The root
 * RelativeLayout also serves as executeItem, so that field and getRoot return the same view.
 * Callers may instead call bind directly on a view already inflated from this layout.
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

public final class AddLinkItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Refers to the same object as rootView, because the layout's root carries this ID; no child
   * lookup is made for it.
   */
  @NonNull
  public final RelativeLayout executeItem;

  @NonNull
  public final ImageView ivIconGo;

  @NonNull
  public final Switch notifiSwitch;

  @NonNull
  public final TextView tvMissionNum;

  @NonNull
  public final TextView tvNameMode;

  private AddLinkItemBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout executeItem,
      @NonNull ImageView ivIconGo, @NonNull Switch notifiSwitch, @NonNull TextView tvMissionNum,
      @NonNull TextView tvNameMode) {
    this.rootView = rootView;
    this.executeItem = executeItem;
    this.ivIconGo = ivIconGo;
    this.notifiSwitch = notifiSwitch;
    this.tvMissionNum = tvMissionNum;
    this.tvNameMode = tvNameMode;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddLinkItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddLinkItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false so it can supply the root's layout parameters
    // while inflate still returns the item rather than the parent. A true attachToParent needs a
    // non-null parent, because addView is called on it.
    View root = inflater.inflate(R.layout.add_link_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddLinkItemBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores id before searching, so a break leaves id set to the view that was absent.
    // Checks run in field order, so if both iv_icon_go and tv_name_mode are missing, the message
    // names iv_icon_go.
    missingId: {
      RelativeLayout executeItem = (RelativeLayout) rootView;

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

      return new AddLinkItemBinding((RelativeLayout) rootView, executeItem, ivIconGo, notifiSwitch,
          tvMissionNum, tvNameMode);
    }
    // getResourceName turns the numeric ID back into its package:type/entry name for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
