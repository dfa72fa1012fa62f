/*
 * Gives typed access to the views of the activity_human_body_notify layout, whose root is a
 * LinearLayout. inflate creates the tree and hands its root to bind. bind resolves seven required
 * children by id in order and throws a NullPointerException naming the first one absent. The root
 * is stored twice, as the private rootView_ returned by getRoot and as the public rootView field.
 * Both refer to the same object.
 */
package com.bravavik.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravavik.common.R;
import com.bravavik.common.widget.AnimatorLinearLayout;
import com.bravavik.common.widget.CommonNavBar;
import com.bravavik.common.widget.EntryView;

public final class ActivityHumanBodyNotifyBinding implements ViewBinding {
  /**
   * The trailing underscore keeps this apart from the public rootView field below; getRoot returns
   * this one.
   */
  @NonNull
  private final LinearLayout rootView_;

  @NonNull
  public final CommonNavBar CommonNavBar;

  @NonNull
  public final AnimatorLinearLayout animatorLayout;

  @NonNull
  public final EntryView evAutoAlarmNotify;

  @NonNull
  public final EntryView evEleNotify;

  @NonNull
  public final EntryView evMoveDetection;

  @NonNull
  public final EntryView evMsgNotify;

  @NonNull
  public final EntryView evSetSensitivity;

  /**
   * Holds the same LinearLayout as rootView_, filled from the root itself rather than from an id
   * lookup, so it can never be the missing view.
   */
  @NonNull
  public final LinearLayout rootView;

  private ActivityHumanBodyNotifyBinding(@NonNull LinearLayout rootView_,
      @NonNull CommonNavBar CommonNavBar, @NonNull AnimatorLinearLayout animatorLayout,
      @NonNull EntryView evAutoAlarmNotify, @NonNull EntryView evEleNotify,
      @NonNull EntryView evMoveDetection, @NonNull EntryView evMsgNotify,
      @NonNull EntryView evSetSensitivity, @NonNull LinearLayout rootView) {
    this.rootView_ = rootView_;
    this.CommonNavBar = CommonNavBar;
    this.animatorLayout = animatorLayout;
    this.evAutoAlarmNotify = evAutoAlarmNotify;
    this.evEleNotify = evEleNotify;
    this.evMoveDetection = evMoveDetection;
    this.evMsgNotify = evMsgNotify;
    this.evSetSensitivity = evSetSensitivity;
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static ActivityHumanBodyNotifyBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout_ attributes produce no LayoutParams until it is
    // added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHumanBodyNotifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false here makes inflate return the layout root, which bind needs, instead of the parent.
    View root = inflater.inflate(R.layout.activity_human_body_notify, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHumanBodyNotifyBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // A failed lookup breaks out with id naming that view. For example, if ev_ele_notify is
    // absent, the exception reports it and ev_move_detection onward are never searched.
    missingId: {
      id = R.id.CommonNavBar;
      CommonNavBar CommonNavBar = ViewBindings.findChildViewById(rootView, id);
      if (CommonNavBar == null) {
        break missingId;
      }

      id = R.id.animator_layout;
      AnimatorLinearLayout animatorLayout = ViewBindings.findChildViewById(rootView, id);
      if (animatorLayout == null) {
        break missingId;
      }

      id = R.id.ev_auto_alarm_notify;
      EntryView evAutoAlarmNotify = ViewBindings.findChildViewById(rootView, id);
      if (evAutoAlarmNotify == null) {
        break missingId;
      }

      id = R.id.ev_ele_notify;
      EntryView evEleNotify = ViewBindings.findChildViewById(rootView, id);
      if (evEleNotify == null) {
        break missingId;
      }

      id = R.id.ev_move_detection;
      EntryView evMoveDetection = ViewBindings.findChildViewById(rootView, id);
      if (evMoveDetection == null) {
        break missingId;
      }

      id = R.id.ev_msg_notify;
      EntryView evMsgNotify = ViewBindings.findChildViewById(rootView, id);
      if (evMsgNotify == null) {
        break missingId;
      }

      id = R.id.ev_set_sensitivity;
      EntryView evSetSensitivity = ViewBindings.findChildViewById(rootView, id);
      if (evSetSensitivity == null) {
        break missingId;
      }

      // This cast and the one on the next call both throw ClassCastException if the root is not a
      // LinearLayout.
      LinearLayout rootLayout = (LinearLayout) rootView;

      return new ActivityHumanBodyNotifyBinding((LinearLayout) rootView, CommonNavBar,
          animatorLayout, evAutoAlarmNotify, evEleNotify, evMoveDetection, evMsgNotify,
          evSetSensitivity, rootLayout);
    }
    // Converts the int id to its resource name so the exception text identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
