/*
 * Binds the message-settings layout: a CommonNavBar and four EntryView children, with ids for
 * message receiving and a no-disturb setting that has separate start and end entries. The usual
 * path is inflate, which builds the tree and passes it to bind. bind resolves the five children in
 * order and returns them with the LinearLayout root, or it throws when one is absent. The class
 * links no state between the start, end and switch fields.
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
import com.bravavik.common.widget.CommonNavBar;
import com.bravavik.common.widget.EntryView;

public final class ActivityMsgSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CommonNavBar CommonNavBar;

  @NonNull
  public final EntryView evMessageNoDisturb;

  @NonNull
  public final EntryView evMessageNoDisturbEnd;

  @NonNull
  public final EntryView evMessageNoDisturbStart;

  @NonNull
  public final EntryView evMessageReceive;

  private ActivityMsgSettingBinding(@NonNull LinearLayout rootView,
      @NonNull CommonNavBar CommonNavBar, @NonNull EntryView evMessageNoDisturb,
      @NonNull EntryView evMessageNoDisturbEnd, @NonNull EntryView evMessageNoDisturbStart,
      @NonNull EntryView evMessageReceive) {
    this.rootView = rootView;
    this.CommonNavBar = CommonNavBar;
    this.evMessageNoDisturb = evMessageNoDisturb;
    this.evMessageNoDisturbEnd = evMessageNoDisturbEnd;
    this.evMessageNoDisturbStart = evMessageNoDisturbStart;
    this.evMessageReceive = evMessageReceive;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): the result is detached, and its root has no layout
   * parameters supplied by a parent.
   */
  @NonNull
  public static ActivityMsgSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMsgSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is the literal false, so this call returns the inflated root. Attachment,
    // when asked for, is done by hand below.
    View root = inflater.inflate(R.layout.activity_msg_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMsgSettingBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Failure trace: if the layout lacked ev_message_no_disturb_end, the first two lookups
    // succeed. id is then set to that constant, the third lookup returns null, and control jumps
    // past the return straight to the exception.
    missingId: {
      id = R.id.CommonNavBar;
      CommonNavBar CommonNavBar = ViewBindings.findChildViewById(rootView, id);
      if (CommonNavBar == null) {
        break missingId;
      }

      id = R.id.ev_message_no_disturb;
      EntryView evMessageNoDisturb = ViewBindings.findChildViewById(rootView, id);
      if (evMessageNoDisturb == null) {
        break missingId;
      }

      id = R.id.ev_message_no_disturb_end;
      EntryView evMessageNoDisturbEnd = ViewBindings.findChildViewById(rootView, id);
      if (evMessageNoDisturbEnd == null) {
        break missingId;
      }

      id = R.id.ev_message_no_disturb_start;
      EntryView evMessageNoDisturbStart = ViewBindings.findChildViewById(rootView, id);
      if (evMessageNoDisturbStart == null) {
        break missingId;
      }

      id = R.id.ev_message_receive;
      EntryView evMessageReceive = ViewBindings.findChildViewById(rootView, id);
      if (evMessageReceive == null) {
        break missingId;
      }

      // Reaching this line means all five lookups returned views. The only failure left is a root
      // that is not a LinearLayout.
      return new ActivityMsgSettingBinding((LinearLayout) rootView, CommonNavBar, evMessageNoDisturb,
          evMessageNoDisturbEnd, evMessageNoDisturbStart, evMessageReceive);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
