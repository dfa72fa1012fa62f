/*
 * Wraps the message-notification layout as one object, so callers reach a CommonNavBar and seven
 * EntryView children through named fields instead of repeated id lookups. inflate creates the tree
 * from the layout resource and passes it to bind. bind can also be called directly on a tree
 * inflated elsewhere. Every field is non-null once construction succeeds, because the only
 * constructor is private and bind calls it only after all eight lookups have returned a view.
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

public final class ActivityMsgNotifyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CommonNavBar CommonNavBar;

  @NonNull
  public final EntryView evAntiPryingAlarm;

  @NonNull
  public final EntryView evCombinationUnlock;

  @NonNull
  public final EntryView evLockOffline;

  @NonNull
  public final EntryView evLowPowerAlarm;

  @NonNull
  public final EntryView evMechanicalUnlockAlarm;

  @NonNull
  public final EntryView evUnlockFail;

  @NonNull
  public final EntryView evUnlockRecord;

  private ActivityMsgNotifyBinding(@NonNull LinearLayout rootView,
      @NonNull CommonNavBar CommonNavBar, @NonNull EntryView evAntiPryingAlarm,
      @NonNull EntryView evCombinationUnlock, @NonNull EntryView evLockOffline,
      @NonNull EntryView evLowPowerAlarm, @NonNull EntryView evMechanicalUnlockAlarm,
      @NonNull EntryView evUnlockFail, @NonNull EntryView evUnlockRecord) {
    this.rootView = rootView;
    this.CommonNavBar = CommonNavBar;
    this.evAntiPryingAlarm = evAntiPryingAlarm;
    this.evCombinationUnlock = evCombinationUnlock;
    this.evLockOffline = evLockOffline;
    this.evLowPowerAlarm = evLowPowerAlarm;
    this.evMechanicalUnlockAlarm = evMechanicalUnlockAlarm;
    this.evUnlockFail = evUnlockFail;
    this.evUnlockRecord = evUnlockRecord;
  }

  /**
   * Returns the LinearLayout that bind received, which is the top of the inflated tree.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, LayoutInflater has nothing to build layout parameters from, so the root's
   * layout_ attributes take effect only once it is added somewhere.
   */
  @NonNull
  public static ActivityMsgNotifyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMsgNotifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_msg_notify, parent, false);
    // The view is added here instead of passing true to inflate. With attachToRoot true,
    // LayoutInflater would return the parent rather than the inflated layout, and bind needs the
    // layout itself.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMsgNotifyBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each of the eight lookups stores its constant in id before the null test. A break skips the
    // constructor and lands on the exception, so a partly filled binding is never built.
    missingId: {
      id = R.id.CommonNavBar;
      CommonNavBar CommonNavBar = ViewBindings.findChildViewById(rootView, id);
      if (CommonNavBar == null) {
        break missingId;
      }

      id = R.id.ev_anti_prying_alarm;
      EntryView evAntiPryingAlarm = ViewBindings.findChildViewById(rootView, id);
      if (evAntiPryingAlarm == null) {
        break missingId;
      }

      id = R.id.ev_combination_unlock;
      EntryView evCombinationUnlock = ViewBindings.findChildViewById(rootView, id);
      if (evCombinationUnlock == null) {
        break missingId;
      }

      id = R.id.ev_lock_offline;
      EntryView evLockOffline = ViewBindings.findChildViewById(rootView, id);
      if (evLockOffline == null) {
        break missingId;
      }

      id = R.id.ev_low_power_alarm;
      EntryView evLowPowerAlarm = ViewBindings.findChildViewById(rootView, id);
      if (evLowPowerAlarm == null) {
        break missingId;
      }

      id = R.id.ev_mechanical_unlock_alarm;
      EntryView evMechanicalUnlockAlarm = ViewBindings.findChildViewById(rootView, id);
      if (evMechanicalUnlockAlarm == null) {
        break missingId;
      }

      id = R.id.ev_unlock_fail;
      EntryView evUnlockFail = ViewBindings.findChildViewById(rootView, id);
      if (evUnlockFail == null) {
        break missingId;
      }

      id = R.id.ev_unlock_record;
      EntryView evUnlockRecord = ViewBindings.findChildViewById(rootView, id);
      if (evUnlockRecord == null) {
        break missingId;
      }

      return new ActivityMsgNotifyBinding((LinearLayout) rootView, CommonNavBar, evAntiPryingAlarm,
          evCombinationUnlock, evLockOffline, evLowPowerAlarm, evMechanicalUnlockAlarm,
          evUnlockFail, evUnlockRecord);
    }
    // getResourceName turns the int id back into its package:type/entry name. The message
    // therefore names the absent child, such as ev_unlock_fail, rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
