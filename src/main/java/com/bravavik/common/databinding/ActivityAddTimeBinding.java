/*
 * Binds the activity_add_time layout to typed fields: a nav bar, seven weekday checkboxes, a
 * Switch, an EntryView and an inner LinearLayout. inflate builds the tree from the layout and
 * passes its root to bind. bind finds every child by id and builds the binding through the private
 * constructor, or throws on the first view it cannot find. Every field is final, so a binding is
 * tied to one inflated tree; getRoot returns that tree's LinearLayout root.
 */
package com.bravavik.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravavik.common.R;
import com.bravavik.common.widget.CommonNavBar;
import com.bravavik.common.widget.EntryView;

public final class ActivityAddTimeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The field has the same name as its type, which bind's local variable of the same name repeats.
   */
  @NonNull
  public final CommonNavBar CommonNavBar;

  /**
   * There is one checkbox per weekday, cbFriday through cbWednesday, declared and passed to the
   * constructor in alphabetical order rather than week order.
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
   * Unlike evTime, this is a plain android.widget.Switch, so its state is read as a checked flag.
   */
  @NonNull
  public final Switch evRepeat;

  @NonNull
  public final EntryView evTime;

  /**
   * A LinearLayout found by the ll_data id below the root; it is a different view from rootView.
   */
  @NonNull
  public final LinearLayout llData;

  private ActivityAddTimeBinding(@NonNull LinearLayout rootView, @NonNull CommonNavBar CommonNavBar,
      @NonNull CheckBox cbFriday, @NonNull CheckBox cbMonday, @NonNull CheckBox cbSaturday,
      @NonNull CheckBox cbSunday, @NonNull CheckBox cbThursday, @NonNull CheckBox cbTuesday,
      @NonNull CheckBox cbWednesday, @NonNull Switch evRepeat, @NonNull EntryView evTime,
      @NonNull LinearLayout llData) {
    this.rootView = rootView;
    this.CommonNavBar = CommonNavBar;
    this.cbFriday = cbFriday;
    this.cbMonday = cbMonday;
    this.cbSaturday = cbSaturday;
    this.cbSunday = cbSunday;
    this.cbThursday = cbThursday;
    this.cbTuesday = cbTuesday;
    this.cbWednesday = cbWednesday;
    this.evRepeat = evRepeat;
    this.evTime = evTime;
    this.llData = llData;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddTimeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating without a parent leaves the root detached and without parent-generated layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so bind always receives the layout's root; attaching
    // to parent is done separately by addView.
    View root = inflater.inflate(R.layout.activity_add_time, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddTimeBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported below.
    int id;
    // Lookups run in the fixed order below and stop at the first null by breaking out with id
    // still set; for example, if both cb_monday and ev_time are absent, only cb_monday is
    // reported, because the search never reaches ev_time.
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

      id = R.id.ev_repeat;
      // The runtime type of the view with id ev_repeat must be a Switch.
      Switch evRepeat = ViewBindings.findChildViewById(rootView, id);
      if (evRepeat == null) {
        break missingId;
      }

      id = R.id.ev_time;
      EntryView evTime = ViewBindings.findChildViewById(rootView, id);
      if (evTime == null) {
        break missingId;
      }

      id = R.id.ll_data;
      LinearLayout llData = ViewBindings.findChildViewById(rootView, id);
      if (llData == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new ActivityAddTimeBinding((LinearLayout) rootView, CommonNavBar, cbFriday, cbMonday,
          cbSaturday, cbSunday, cbThursday, cbTuesday, cbWednesday, evRepeat, evTime, llData);
    }
    // Reached only by a break, so id is the first missing view; getResourceName turns it into a
    // readable resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
