/*
 * Binds the activity_add_temp_pass layout to seventeen typed fields: seven weekday check boxes,
 * two SmartEditText inputs, four EntryView rows, an inner LinearLayout, a navigation bar and two
 * text views. The inflate overloads inflate the layout and pass its root to bind, which looks up
 * each id under that root in turn. Only when all seventeen are found does bind build an instance
 * through the private constructor, with every field final and non-null. Otherwise it throws,
 * naming the first id in its lookup order that is missing.
 */
package com.bravavik.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravavik.common.R;
import com.bravavik.common.widget.CommonNavBar;
import com.bravavik.common.widget.EntryView;
import com.bravavik.common.widget.SmartEditText;

public final class ActivityAddTempPassBinding implements ViewBinding {
  /**
   * The layout's own root, cast from the view passed to bind, and distinct from llData, which is a
   * LinearLayout found among its descendants.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The seven check boxes are looked up by the ids cb_friday through cb_wednesday. bind checks
   * them in the order Friday, Monday, Saturday, Sunday, Thursday, Tuesday, Wednesday, which
   * decides which one is reported when several are missing.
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

  @NonNull
  public final SmartEditText etPassInput;

  @NonNull
  public final SmartEditText etUserNameInput;

  @NonNull
  public final EntryView evEndDate;

  @NonNull
  public final EntryView evStartDate;

  @NonNull
  public final EntryView evValidSum;

  @NonNull
  public final EntryView evValidTime;

  @NonNull
  public final LinearLayout llData;

  /**
   * Bound from the id navBar, unlike the other bindings here, which use the id CommonNavBar for
   * the same widget type.
   */
  @NonNull
  public final CommonNavBar navBar;

  @NonNull
  public final AppCompatTextView tvComplete;

  @NonNull
  public final TextView tvPasswordTips;

  /**
   * Only bind calls this, once every one of the seventeen views has been found. Its argument order
   * must line up with the new call in bind, since several parameters share a type and a swap would
   * still compile.
   */
  private ActivityAddTempPassBinding(@NonNull LinearLayout rootView, @NonNull CheckBox cbFriday,
      @NonNull CheckBox cbMonday, @NonNull CheckBox cbSaturday, @NonNull CheckBox cbSunday,
      @NonNull CheckBox cbThursday, @NonNull CheckBox cbTuesday, @NonNull CheckBox cbWednesday,
      @NonNull SmartEditText etPassInput, @NonNull SmartEditText etUserNameInput,
      @NonNull EntryView evEndDate, @NonNull EntryView evStartDate, @NonNull EntryView evValidSum,
      @NonNull EntryView evValidTime, @NonNull LinearLayout llData, @NonNull CommonNavBar navBar,
      @NonNull AppCompatTextView tvComplete, @NonNull TextView tvPasswordTips) {
    this.rootView = rootView;
    this.cbFriday = cbFriday;
    this.cbMonday = cbMonday;
    this.cbSaturday = cbSaturday;
    this.cbSunday = cbSunday;
    this.cbThursday = cbThursday;
    this.cbTuesday = cbTuesday;
    this.cbWednesday = cbWednesday;
    this.etPassInput = etPassInput;
    this.etUserNameInput = etUserNameInput;
    this.evEndDate = evEndDate;
    this.evStartDate = evStartDate;
    this.evValidSum = evValidSum;
    this.evValidTime = evValidTime;
    this.llData = llData;
    this.navBar = navBar;
    this.tvComplete = tvComplete;
    this.tvPasswordTips = tvPasswordTips;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddTempPassBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is always inflated with attachToRoot false and added to parent manually, so bind
   * gets the layout root and not the parent. A given parent still supplies layout params for the
   * root, and attachToParent true requires parent to be non-null.
   */
  @NonNull
  public static ActivityAddTempPassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_add_temp_pass, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddTempPassBinding bind(@NonNull View rootView) {
    // Looks up each required view in order; the first missing one breaks out with its id.
    int id;
    // Any break skips the return and reaches the throw with id holding the failed lookup. If
    // cb_monday and tv_password_tips are both missing, the block stops at cb_monday, so only
    // cb_monday is named.
    missingId: {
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

      // The two SmartEditText fields come from et_pass_input and et_user_name_input. The lookup is
      // generic, so the view under each id must really be a SmartEditText, or the assignment fails
      // with ClassCastException.
      id = R.id.et_pass_input;
      SmartEditText etPassInput = ViewBindings.findChildViewById(rootView, id);
      if (etPassInput == null) {
        break missingId;
      }

      id = R.id.et_user_name_input;
      SmartEditText etUserNameInput = ViewBindings.findChildViewById(rootView, id);
      if (etUserNameInput == null) {
        break missingId;
      }

      id = R.id.ev_end_date;
      EntryView evEndDate = ViewBindings.findChildViewById(rootView, id);
      if (evEndDate == null) {
        break missingId;
      }

      id = R.id.ev_start_date;
      EntryView evStartDate = ViewBindings.findChildViewById(rootView, id);
      if (evStartDate == null) {
        break missingId;
      }

      id = R.id.ev_valid_sum;
      EntryView evValidSum = ViewBindings.findChildViewById(rootView, id);
      if (evValidSum == null) {
        break missingId;
      }

      id = R.id.ev_valid_time;
      EntryView evValidTime = ViewBindings.findChildViewById(rootView, id);
      if (evValidTime == null) {
        break missingId;
      }

      // ll_data is an inner LinearLayout that is separate from the root, so it needs its own
      // lookup and null check like any other view.
      id = R.id.ll_data;
      LinearLayout llData = ViewBindings.findChildViewById(rootView, id);
      if (llData == null) {
        break missingId;
      }

      id = R.id.navBar;
      CommonNavBar navBar = ViewBindings.findChildViewById(rootView, id);
      if (navBar == null) {
        break missingId;
      }

      id = R.id.tv_complete;
      AppCompatTextView tvComplete = ViewBindings.findChildViewById(rootView, id);
      if (tvComplete == null) {
        break missingId;
      }

      id = R.id.tv_password_tips;
      TextView tvPasswordTips = ViewBindings.findChildViewById(rootView, id);
      if (tvPasswordTips == null) {
        break missingId;
      }

      // The root cast to LinearLayout runs only after all seventeen lookups pass; a root of
      // another type throws ClassCastException here.
      return new ActivityAddTempPassBinding((LinearLayout) rootView, cbFriday, cbMonday,
          cbSaturday, cbSunday, cbThursday, cbTuesday, cbWednesday, etPassInput, etUserNameInput,
          evEndDate, evStartDate, evValidSum, evValidTime, llData, navBar, tvComplete,
          tvPasswordTips);
    }
    // getResourceName maps the failing numeric id to a name of the form package:id/entry, so the
    // exception tells which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
