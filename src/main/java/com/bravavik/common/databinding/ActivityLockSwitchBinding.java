/*
 * Holds references to the four views of the activity_lock_switch layout. The inflate overloads
 * build the tree and pass its root to bind, which checks each required id in order, throws with
 * the name of the first one missing, and otherwise builds the binding through the private
 * constructor.
 */
package com.bravavik.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravavik.common.R;
import com.bravavik.common.widget.CommonNavBar;
import com.bravavik.common.widget.EntryView;

/**
 * Instances come only from bind, so all four public view fields are non-null.
 */
public final class ActivityLockSwitchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EntryView evLockSecond;

  @NonNull
  public final EntryView evLockSwitch;

  @NonNull
  public final CommonNavBar navBar;

  @NonNull
  public final TextView tvSwitchTips;

  private ActivityLockSwitchBinding(@NonNull LinearLayout rootView, @NonNull EntryView evLockSecond,
      @NonNull EntryView evLockSwitch, @NonNull CommonNavBar navBar,
      @NonNull TextView tvSwitchTips) {
    this.rootView = rootView;
    this.evLockSecond = evLockSecond;
    this.evLockSwitch = evLockSwitch;
    this.navBar = navBar;
    this.tvSwitchTips = tvSwitchTips;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLockSwitchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLockSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for LayoutParams; attaching happens separately so that the
    // inflated root, not the parent, reaches bind.
    View root = inflater.inflate(R.layout.activity_lock_switch, parent, false);
    // A true flag needs a non-null parent, otherwise addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLockSwitchBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    // id is set before each lookup, so after a break it identifies the missing view.
    missingId: {
      id = R.id.ev_lock_second;
      EntryView evLockSecond = ViewBindings.findChildViewById(rootView, id);
      if (evLockSecond == null) {
        break missingId;
      }

      id = R.id.ev_lock_switch;
      EntryView evLockSwitch = ViewBindings.findChildViewById(rootView, id);
      if (evLockSwitch == null) {
        break missingId;
      }

      id = R.id.navBar;
      CommonNavBar navBar = ViewBindings.findChildViewById(rootView, id);
      if (navBar == null) {
        break missingId;
      }

      id = R.id.tv_switch_tips;
      TextView tvSwitchTips = ViewBindings.findChildViewById(rootView, id);
      if (tvSwitchTips == null) {
        break missingId;
      }

      // A root that is not a LinearLayout passes all the lookups and fails only at this cast.
      return new ActivityLockSwitchBinding((LinearLayout) rootView, evLockSecond, evLockSwitch,
          navBar, tvSwitchTips);
    }
    // Example: if ev_lock_second is found but ev_lock_switch is absent, the message ends with the
    // resource name for ev_lock_switch.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
