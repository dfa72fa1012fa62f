/*
 * Turns the message-center layout into typed view references. inflate builds the view tree from
 * the layout resource and hands it to bind. bind looks up the four required children by id and
 * returns them with the LinearLayout root, or it throws naming the first id it could not find.
 * Callers use getRoot for the whole tree and reach each child through a public final field that is
 * set once.
 */
package com.bravavik.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravavik.common.R;
import com.bravavik.common.widget.CommonNavBar;

/**
 * 消息中心
 */
public final class ActivityMsgCenterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CommonNavBar CommonNavBar;

  @NonNull
  public final TextView dotTips;

  @NonNull
  public final TextView msgDevice;

  @NonNull
  public final RelativeLayout msgLay;

  private ActivityMsgCenterBinding(@NonNull LinearLayout rootView,
      @NonNull CommonNavBar CommonNavBar, @NonNull TextView dotTips, @NonNull TextView msgDevice,
      @NonNull RelativeLayout msgLay) {
    this.rootView = rootView;
    this.CommonNavBar = CommonNavBar;
    this.dotTips = dotTips;
    this.msgDevice = msgDevice;
    this.msgLay = msgLay;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMsgCenterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMsgCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed even when attachment is off so that the root gets layout parameters
    // built from it.
    View root = inflater.inflate(R.layout.activity_msg_center, parent, false);
    // With attachToParent true, parent must be non-null, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMsgCenterBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in field order and stop at the first null, and id still holds that view's
    // constant. If dot_tips is absent, for example, the message gives its resource name in the
    // form package:id/dot_tips.
    missingId: {
      id = R.id.CommonNavBar;
      CommonNavBar CommonNavBar = ViewBindings.findChildViewById(rootView, id);
      if (CommonNavBar == null) {
        break missingId;
      }

      id = R.id.dot_tips;
      TextView dotTips = ViewBindings.findChildViewById(rootView, id);
      if (dotTips == null) {
        break missingId;
      }

      id = R.id.msg_device;
      TextView msgDevice = ViewBindings.findChildViewById(rootView, id);
      if (msgDevice == null) {
        break missingId;
      }

      id = R.id.msg_lay;
      RelativeLayout msgLay = ViewBindings.findChildViewById(rootView, id);
      if (msgLay == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's top element is not a LinearLayout.
      return new ActivityMsgCenterBinding((LinearLayout) rootView, CommonNavBar, dotTips,
          msgDevice, msgLay);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
