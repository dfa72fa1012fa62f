/*
 * Binds the activity_add_temporary_password layout to typed fields. Both inflate overloads build
 * the view tree and pass its root to bind, which looks up each required child by id and either
 * returns a binding holding all five or throws an exception naming the first missing one. The root
 * itself must be a LinearLayout and is what getRoot returns.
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

public final class ActivityAddTemporaryPasswordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SmartEditText etPassInput;

  @NonNull
  public final SmartEditText etUserNameInput;

  @NonNull
  public final EntryView evEmpowerTime;

  @NonNull
  public final CommonNavBar navBar;

  @NonNull
  public final AppCompatTextView tvComplete;

  private ActivityAddTemporaryPasswordBinding(@NonNull LinearLayout rootView,
      @NonNull SmartEditText etPassInput, @NonNull SmartEditText etUserNameInput,
      @NonNull EntryView evEmpowerTime, @NonNull CommonNavBar navBar,
      @NonNull AppCompatTextView tvComplete) {
    this.rootView = rootView;
    this.etPassInput = etPassInput;
    this.etUserNameInput = etUserNameInput;
    this.evEmpowerTime = evEmpowerTime;
    this.navBar = navBar;
    this.tvComplete = tvComplete;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddTemporaryPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater cannot build layout params for the root, and the caller must
    // attach the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddTemporaryPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is always passed here, so parent only supplies layout params and the result stays the
    // layout's own root; with true the inflater would return the parent, which bind would then
    // search and cast.
    View root = inflater.inflate(R.layout.activity_add_temporary_password, parent, false);
    // A true attachToParent needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddTemporaryPasswordBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported below.
    int id;
    // A failed lookup breaks out of this block with id still set to the missing view's id, so the
    // return inside runs only when all five views were found; for example, if et_user_name_input
    // is absent, ev_empower_time is never looked up and the message names et_user_name_input.
    missingId: {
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

      // The cast requires the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new ActivityAddTemporaryPasswordBinding((LinearLayout) rootView, etPassInput,
          etUserNameInput, evEmpowerTime, navBar, tvComplete);
    }
    // This is reached only through a break, and getResourceName turns the numeric id into its
    // readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
