/*
 * Holds typed references to the six required views of the activity_add_white_user layout, whose
 * root is a LinearLayout. inflate builds the layout and hands its root to bind, the same way as in
 * the voice-message binding. bind looks up each id in order and builds the instance only when all
 * six are found, otherwise it throws a NullPointerException naming the first missing id.
 */
package com.bravavik.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravavik.common.R;
import com.bravavik.common.widget.CommonNavBar;
import com.bravavik.common.widget.EntryView;

public final class ActivityAddWhiteUserBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The field has the same name as its type. Inside bind, the local variable of that name shadows
   * the type wherever the name appears in an expression.
   */
  @NonNull
  public final CommonNavBar CommonNavBar;

  @NonNull
  public final RelativeLayout cameraSetting;

  @NonNull
  public final EntryView evMsgNotify;

  @NonNull
  public final EntryView evNickName;

  @NonNull
  public final EntryView evPassword;

  @NonNull
  public final ImageView ivPhoto;

  private ActivityAddWhiteUserBinding(@NonNull LinearLayout rootView,
      @NonNull CommonNavBar CommonNavBar, @NonNull RelativeLayout cameraSetting,
      @NonNull EntryView evMsgNotify, @NonNull EntryView evNickName, @NonNull EntryView evPassword,
      @NonNull ImageView ivPhoto) {
    this.rootView = rootView;
    this.CommonNavBar = CommonNavBar;
    this.cameraSetting = cameraSetting;
    this.evMsgNotify = evMsgNotify;
    this.evNickName = evNickName;
    this.evPassword = evPassword;
    this.ivPhoto = ivPhoto;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddWhiteUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddWhiteUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. When attachToParent is true, parent must not be
    // null, or addView throws.
    View root = inflater.inflate(R.layout.activity_add_white_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddWhiteUserBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; its id is reported below.
    int id;
    missingId: {
      // CommonNavBar is checked first and iv_photo last. If only camera_setting is missing, the
      // break comes after one successful lookup, and the error names camera_setting.
      id = R.id.CommonNavBar;
      CommonNavBar CommonNavBar = ViewBindings.findChildViewById(rootView, id);
      if (CommonNavBar == null) {
        break missingId;
      }

      id = R.id.camera_setting;
      RelativeLayout cameraSetting = ViewBindings.findChildViewById(rootView, id);
      if (cameraSetting == null) {
        break missingId;
      }

      id = R.id.ev_msg_notify;
      EntryView evMsgNotify = ViewBindings.findChildViewById(rootView, id);
      if (evMsgNotify == null) {
        break missingId;
      }

      id = R.id.ev_nick_name;
      EntryView evNickName = ViewBindings.findChildViewById(rootView, id);
      if (evNickName == null) {
        break missingId;
      }

      id = R.id.ev_password;
      EntryView evPassword = ViewBindings.findChildViewById(rootView, id);
      if (evPassword == null) {
        break missingId;
      }

      id = R.id.iv_photo;
      ImageView ivPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivPhoto == null) {
        break missingId;
      }

      // Runs only when all six views were found, and casts the root to LinearLayout at that point.
      return new ActivityAddWhiteUserBinding((LinearLayout) rootView, CommonNavBar, cameraSetting,
          evMsgNotify, evNickName, evPassword, ivPhoto);
    }
    // Turns the failing id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
