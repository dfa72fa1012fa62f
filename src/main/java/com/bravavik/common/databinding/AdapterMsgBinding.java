/*
 * Binds the message list row: type and arrow icons, an on/off Switch, four text views for content,
 * date, tip and user nickname, and the RelativeLayout root, which is exposed both through getRoot
 * and as voiceLayout. inflate builds the row from its layout and passes it to bind. bind finds the
 * seven children by id in declaration order, then either builds the holder or throws naming the
 * first id not found. The fields are final, so a binding always refers to the views of one
 * inflated row.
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

public final class AdapterMsgBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivMsgArrow;

  @NonNull
  public final ImageView ivMsgType;

  @NonNull
  public final Switch sMsgOpen;

  @NonNull
  public final TextView tvMsgContent;

  @NonNull
  public final TextView tvMsgDate;

  @NonNull
  public final TextView tvMsgTip;

  @NonNull
  public final TextView tvMsgUserNick;

  @NonNull
  public final RelativeLayout voiceLayout;

  /**
   * Only bind calls this, after every argument has been found, so all nine fields are non-null
   * once an instance exists.
   */
  private AdapterMsgBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivMsgArrow,
      @NonNull ImageView ivMsgType, @NonNull Switch sMsgOpen, @NonNull TextView tvMsgContent,
      @NonNull TextView tvMsgDate, @NonNull TextView tvMsgTip, @NonNull TextView tvMsgUserNick,
      @NonNull RelativeLayout voiceLayout) {
    this.rootView = rootView;
    this.ivMsgArrow = ivMsgArrow;
    this.ivMsgType = ivMsgType;
    this.sMsgOpen = sMsgOpen;
    this.tvMsgContent = tvMsgContent;
    this.tvMsgDate = tvMsgDate;
    this.tvMsgTip = tvMsgTip;
    this.tvMsgUserNick = tvMsgUserNick;
    this.voiceLayout = voiceLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterMsgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterMsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only to derive layout params; the row is added below only when
    // attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.adapter_msg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterMsgBinding bind(@NonNull View rootView) {
    // Tracks the id being sought; if the layout lacked both the Switch and the date text, the
    // block breaks at s_msg_open, and that is the id named in the error.
    int id;
    missingId: {
      id = R.id.iv_msg_arrow;
      ImageView ivMsgArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivMsgArrow == null) {
        break missingId;
      }

      id = R.id.iv_msg_type;
      ImageView ivMsgType = ViewBindings.findChildViewById(rootView, id);
      if (ivMsgType == null) {
        break missingId;
      }

      id = R.id.s_msg_open;
      Switch sMsgOpen = ViewBindings.findChildViewById(rootView, id);
      if (sMsgOpen == null) {
        break missingId;
      }

      id = R.id.tv_msg_content;
      TextView tvMsgContent = ViewBindings.findChildViewById(rootView, id);
      if (tvMsgContent == null) {
        break missingId;
      }

      id = R.id.tv_msg_date;
      TextView tvMsgDate = ViewBindings.findChildViewById(rootView, id);
      if (tvMsgDate == null) {
        break missingId;
      }

      id = R.id.tv_msg_tip;
      TextView tvMsgTip = ViewBindings.findChildViewById(rootView, id);
      if (tvMsgTip == null) {
        break missingId;
      }

      id = R.id.tv_msg_user_nick;
      TextView tvMsgUserNick = ViewBindings.findChildViewById(rootView, id);
      if (tvMsgUserNick == null) {
        break missingId;
      }

      // voiceLayout is not a child lookup but the root itself, so it cannot be missing; a root
      // that is not a RelativeLayout fails here with a ClassCastException.
      RelativeLayout voiceLayout = (RelativeLayout) rootView;

      return new AdapterMsgBinding((RelativeLayout) rootView, ivMsgArrow, ivMsgType, sMsgOpen,
          tvMsgContent, tvMsgDate, tvMsgTip, tvMsgUserNick, voiceLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
