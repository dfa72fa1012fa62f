/*
 * Binds the msg_rv_item_view layout, whose root is a CardView, to typed references to another
 * CardView, an ImageView and six TextViews found beneath it. inflate builds the tree and passes
 * its root to bind. bind resolves the children by id in a fixed order and throws on the first one
 * absent. The root is exposed twice, through getRoot and as cvItemLayout, so both refer to one
 * object.
 */
package com.bravavik.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravavik.common.R;

public final class MsgRvItemViewBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CardView cvAlarmPic;

  /**
   * Same instance as rootView; bind assigns it by cast, since findChildViewById searches only
   * beneath the root.
   */
  @NonNull
  public final CardView cvItemLayout;

  @NonNull
  public final ImageView ivAlarmPic;

  @NonNull
  public final TextView tvAlarmContent;

  @NonNull
  public final TextView tvAlarmDate;

  @NonNull
  public final TextView tvAlarmDevice;

  @NonNull
  public final TextView tvAlarmReadStatus;

  @NonNull
  public final TextView tvAlertMsgStatus;

  @NonNull
  public final TextView tvAlertMsgTip;

  private MsgRvItemViewBinding(@NonNull CardView rootView, @NonNull CardView cvAlarmPic,
      @NonNull CardView cvItemLayout, @NonNull ImageView ivAlarmPic,
      @NonNull TextView tvAlarmContent, @NonNull TextView tvAlarmDate,
      @NonNull TextView tvAlarmDevice, @NonNull TextView tvAlarmReadStatus,
      @NonNull TextView tvAlertMsgStatus, @NonNull TextView tvAlertMsgTip) {
    this.rootView = rootView;
    this.cvAlarmPic = cvAlarmPic;
    this.cvItemLayout = cvItemLayout;
    this.ivAlarmPic = ivAlarmPic;
    this.tvAlarmContent = tvAlarmContent;
    this.tvAlarmDate = tvAlarmDate;
    this.tvAlarmDevice = tvAlarmDevice;
    this.tvAlarmReadStatus = tvAlarmReadStatus;
    this.tvAlertMsgStatus = tvAlertMsgStatus;
    this.tvAlertMsgTip = tvAlertMsgTip;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static MsgRvItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MsgRvItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed to false. Attachment is done by addView, which needs parent to be
    // non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.msg_rv_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MsgRvItemViewBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break leaves it naming the view that was not found.
    missingId: {
      id = R.id.cv_alarm_pic;
      CardView cvAlarmPic = ViewBindings.findChildViewById(rootView, id);
      if (cvAlarmPic == null) {
        break missingId;
      }

      // This cast sits after the cv_alarm_pic lookup. If cv_alarm_pic is missing, the NPE is
      // thrown even for a root that is not a CardView. If it is present, a root of the wrong type
      // throws ClassCastException here, before any further lookup.
      CardView cvItemLayout = (CardView) rootView;

      id = R.id.iv_alarm_pic;
      ImageView ivAlarmPic = ViewBindings.findChildViewById(rootView, id);
      if (ivAlarmPic == null) {
        break missingId;
      }

      id = R.id.tv_alarm_content;
      TextView tvAlarmContent = ViewBindings.findChildViewById(rootView, id);
      if (tvAlarmContent == null) {
        break missingId;
      }

      id = R.id.tv_alarm_date;
      TextView tvAlarmDate = ViewBindings.findChildViewById(rootView, id);
      if (tvAlarmDate == null) {
        break missingId;
      }

      id = R.id.tv_alarm_device;
      TextView tvAlarmDevice = ViewBindings.findChildViewById(rootView, id);
      if (tvAlarmDevice == null) {
        break missingId;
      }

      id = R.id.tv_alarm_read_status;
      TextView tvAlarmReadStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvAlarmReadStatus == null) {
        break missingId;
      }

      id = R.id.tv_alert_msg_status;
      TextView tvAlertMsgStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvAlertMsgStatus == null) {
        break missingId;
      }

      id = R.id.tv_alert_msg_tip;
      TextView tvAlertMsgTip = ViewBindings.findChildViewById(rootView, id);
      if (tvAlertMsgTip == null) {
        break missingId;
      }

      // rootView is cast again here and is the same object as cvItemLayout.
      return new MsgRvItemViewBinding((CardView) rootView, cvAlarmPic, cvItemLayout, ivAlarmPic,
          tvAlarmContent, tvAlarmDate, tvAlarmDevice, tvAlarmReadStatus, tvAlertMsgStatus,
          tvAlertMsgTip);
    }
    // The message carries the resource name of the missing id, not its int value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
