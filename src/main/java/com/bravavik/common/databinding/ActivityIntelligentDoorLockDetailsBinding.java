/*
 * Gives typed access to the views of the activity_intelligent_door_lock_details layout: the
 * navigation bar, two SmartEditText inputs, an EntryView and a completion text view. Both inflate
 * overloads end in bind, which finds every required child by id in a fixed order. It calls the
 * private constructor only after all five are found, so every public field of an instance is
 * non-null. Callers then read those fields directly, and no view is looked up again.
 */
package com.bravavik.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravavik.common.R;
import com.bravavik.common.widget.CommonNavBar;
import com.bravavik.common.widget.EntryView;
import com.bravavik.common.widget.SmartEditText;

public final class ActivityIntelligentDoorLockDetailsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CommonNavBar CommonNavBar;

  @NonNull
  public final SmartEditText etPassInput;

  @NonNull
  public final SmartEditText etUserNameInput;

  @NonNull
  public final EntryView evEmpowerTime;

  @NonNull
  public final AppCompatTextView tvComplete;

  private ActivityIntelligentDoorLockDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull CommonNavBar CommonNavBar, @NonNull SmartEditText etPassInput,
      @NonNull SmartEditText etUserNameInput, @NonNull EntryView evEmpowerTime,
      @NonNull AppCompatTextView tvComplete) {
    this.rootView = rootView;
    this.CommonNavBar = CommonNavBar;
    this.etPassInput = etPassInput;
    this.etUserNameInput = etUserNameInput;
    this.evEmpowerTime = evEmpowerTime;
    this.tvComplete = tvComplete;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityIntelligentDoorLockDetailsBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityIntelligentDoorLockDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach; parent is passed only so the root gets layout params
    // from it, and the view is added by hand afterwards. With attachToParent true, parent must not
    // be null, or addView throws.
    View root = inflater.inflate(R.layout.activity_intelligent_door_lock_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityIntelligentDoorLockDetailsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each lookup, so a break leaves it holding the first id that was not found.
    // For example, if CommonNavBar is found but et_pass_input is not, the message names
    // et_pass_input and the last three views are never searched.
    missingId: {
      id = R.id.CommonNavBar;
      CommonNavBar CommonNavBar = ViewBindings.findChildViewById(rootView, id);
      if (CommonNavBar == null) {
        break missingId;
      }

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

      id = R.id.ev_empower_time;
      EntryView evEmpowerTime = ViewBindings.findChildViewById(rootView, id);
      if (evEmpowerTime == null) {
        break missingId;
      }

      id = R.id.tv_complete;
      AppCompatTextView tvComplete = ViewBindings.findChildViewById(rootView, id);
      if (tvComplete == null) {
        break missingId;
      }

      return new ActivityIntelligentDoorLockDetailsBinding((LinearLayout) rootView, CommonNavBar,
          etPassInput, etUserNameInput, evEmpowerTime, tvComplete);
    }
    // getResourceName gives the full package:type/entry form of that id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
