/*
 * Binds the activity_add_timing layout to typed fields: a nav bar, seven weekday checkboxes, four
 * EntryView rows and a LinearLayout. inflate builds the tree and hands its root to bind, which
 * finds each child by id in a fixed order. When all are found it returns a binding; otherwise it
 * throws, naming the first id it could not find. The layout root is held twice, in the private
 * rootView_ returned by getRoot and in the public rootView field, and both always refer to the
 * same LinearLayout.
 */
package com.bravavik.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravavik.common.R;
import com.bravavik.common.widget.CommonNavBar;
import com.bravavik.common.widget.EntryView;

public final class ActivityAddTimingBinding implements ViewBinding {
  /**
   * This is the object getRoot returns; it is the same instance as the public rootView field.
   */
  @NonNull
  private final LinearLayout rootView_;

  /**
   * The field has the same name as its type, and bind's local variable repeats that name.
   */
  @NonNull
  public final CommonNavBar CommonNavBar;

  /**
   * There is one checkbox per weekday, cbFriday through cbWednesday, ordered alphabetically in
   * fields, constructor and lookups.
   */
  @NonNull
  public final CheckBox cbFriday;

  @NonNull
  public final CheckBox cbMonday;

  @NonNull
  public final CheckBox cbSaturday;

  @NonNull
  public final CheckBox cbSunday;

  @NonNull
  public final CheckBox cbThursday;

  @NonNull
  public final CheckBox cbTuesday;

  @NonNull
  public final CheckBox cbWednesday;

  /**
   * All four EntryView rows are required; a missing one makes bind throw rather than leave the
   * field null.
   */
  @NonNull
  public final EntryView evAddRepeat;

  @NonNull
  public final EntryView evAddTime;

  @NonNull
  public final EntryView evButton;

  @NonNull
  public final EntryView evSwitchOnoff;

  @NonNull
  public final LinearLayout llData;

  /**
   * Unlike the other public fields, this one is not looked up by id; bind passes the cast root for
   * both it and rootView_, so it equals getRoot().
   */
  @NonNull
  public final LinearLayout rootView;

  private ActivityAddTimingBinding(@NonNull LinearLayout rootView_, @NonNull CommonNavBar CommonNavBar,
      @NonNull CheckBox cbFriday, @NonNull CheckBox cbMonday, @NonNull CheckBox cbSaturday,
      @NonNull CheckBox cbSunday, @NonNull CheckBox cbThursday, @NonNull CheckBox cbTuesday,
      @NonNull CheckBox cbWednesday, @NonNull EntryView evAddRepeat, @NonNull EntryView evAddTime,
      @NonNull EntryView evButton, @NonNull EntryView evSwitchOnoff, @NonNull LinearLayout llData,
      @NonNull LinearLayout rootView) {
    this.rootView_ = rootView_;
    this.CommonNavBar = CommonNavBar;
    this.cbFriday = cbFriday;
    this.cbMonday = cbMonday;
    this.cbSaturday = cbSaturday;
    this.cbSunday = cbSunday;
    this.cbThursday = cbThursday;
    this.cbTuesday = cbTuesday;
    this.cbWednesday = cbWednesday;
    this.evAddRepeat = evAddRepeat;
    this.evAddTime = evAddTime;
    this.evButton = evButton;
    this.evSwitchOnoff = evSwitchOnoff;
    this.llData = llData;
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static ActivityAddTimingBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root comes back detached and without parent-generated layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddTimingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout's own root, which bind needs for its
    // lookups and cast; attaching is left to addView below.
    View root = inflater.inflate(R.layout.activity_add_timing, parent, false);
    if (attachToParent) {
      // The caller must supply a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddTimingBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported below.
    int id;
    // Each null result breaks out of this block with id still set to that view's id, skipping
    // every later lookup; for example, if ev_add_time and ll_data are both absent, the message
    // names ev_add_time because ll_data is never searched.
    missingId: {
      id = R.id.CommonNavBar;
      CommonNavBar CommonNavBar = ViewBindings.findChildViewById(rootView, id);
      if (CommonNavBar == null) {
        break missingId;
      }

      id = R.id.cb_friday;
      CheckBox cbFriday = ViewBindings.findChildViewById(rootView, id);
      if (cbFriday == null) {
        break missingId;
      }

      id = R.id.cb_monday;
      CheckBox cbMonday = ViewBindings.findChildViewById(rootView, id);
      if (cbMonday == null) {
        break missingId;
      }

      id = R.id.cb_saturday;
      CheckBox cbSaturday = ViewBindings.findChildViewById(rootView, id);
      if (cbSaturday == null) {
        break missingId;
      }

      id = R.id.cb_sunday;
      CheckBox cbSunday = ViewBindings.findChildViewById(rootView, id);
      if (cbSunday == null) {
        break missingId;
      }

      id = R.id.cb_thursday;
      CheckBox cbThursday = ViewBindings.findChildViewById(rootView, id);
      if (cbThursday == null) {
        break missingId;
      }

      id = R.id.cb_tuesday;
      CheckBox cbTuesday = ViewBindings.findChildViewById(rootView, id);
      if (cbTuesday == null) {
        break missingId;
      }

      id = R.id.cb_wednesday;
      CheckBox cbWednesday = ViewBindings.findChildViewById(rootView, id);
      if (cbWednesday == null) {
        break missingId;
      }

      id = R.id.ev_add_repeat;
      EntryView evAddRepeat = ViewBindings.findChildViewById(rootView, id);
      if (evAddRepeat == null) {
        break missingId;
      }

      id = R.id.ev_add_time;
      EntryView evAddTime = ViewBindings.findChildViewById(rootView, id);
      if (evAddTime == null) {
        break missingId;
      }

      id = R.id.ev_button;
      EntryView evButton = ViewBindings.findChildViewById(rootView, id);
      if (evButton == null) {
        break missingId;
      }

      id = R.id.ev_switch_onoff;
      EntryView evSwitchOnoff = ViewBindings.findChildViewById(rootView, id);
      if (evSwitchOnoff == null) {
        break missingId;
      }

      id = R.id.ll_data;
      LinearLayout llData = ViewBindings.findChildViewById(rootView, id);
      if (llData == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout, or a ClassCastException is thrown
      // here; the one cast value then fills both root fields.
      LinearLayout rootView_ = (LinearLayout) rootView;

      // rootView_ is passed twice, first as the private root and last as the public rootView
      // field.
      return new ActivityAddTimingBinding(rootView_, CommonNavBar, cbFriday, cbMonday, cbSaturday,
          cbSunday, cbThursday, cbTuesday, cbWednesday, evAddRepeat, evAddTime, evButton,
          evSwitchOnoff, llData, rootView_);
    }
    // Only a break reaches this line, so id names the first missing view; getResourceName turns it
    // into a readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
