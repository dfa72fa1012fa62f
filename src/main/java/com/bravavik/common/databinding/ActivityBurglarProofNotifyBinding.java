/*
 * Binds the activity_burglar_proof_notify layout, whose top element is a ScrollView holding a
 * navigation bar, a LinearLayout group and three EntryView rows. Both inflate overloads end in
 * bind. bind finds the five children by id in declaration order and builds the binding only if all
 * are found. Otherwise it throws a NullPointerException naming the first absent id.
 */
package com.bravavik.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravavik.common.R;
import com.bravavik.common.widget.CommonNavBar;
import com.bravavik.common.widget.EntryView;

public final class ActivityBurglarProofNotifyBinding implements ViewBinding {
  /**
   * The root is typed as ScrollView; bind casts to it, so a different top element in the layout
   * makes bind throw ClassCastException.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final EntryView evBurglarProof;

  @NonNull
  public final EntryView evBurglarProofMsg;

  @NonNull
  public final EntryView evBurglarProofVoice;

  /**
   * Found as a descendant of the root, so it may sit anywhere under the ScrollView, not only as
   * its direct child.
   */
  @NonNull
  public final LinearLayout llBurglarProof;

  @NonNull
  public final CommonNavBar navBar;

  private ActivityBurglarProofNotifyBinding(@NonNull ScrollView rootView,
      @NonNull EntryView evBurglarProof, @NonNull EntryView evBurglarProofMsg,
      @NonNull EntryView evBurglarProofVoice, @NonNull LinearLayout llBurglarProof,
      @NonNull CommonNavBar navBar) {
    this.rootView = rootView;
    this.evBurglarProof = evBurglarProof;
    this.evBurglarProofMsg = evBurglarProofMsg;
    this.evBurglarProofVoice = evBurglarProofVoice;
    this.llBurglarProof = llBurglarProof;
    this.navBar = navBar;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBurglarProofNotifyBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no container layout params and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBurglarProofNotifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachment off gives the root layout params from that parent;
    // attachToParent true then adds it by hand, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.activity_burglar_proof_notify, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBurglarProofNotifyBinding bind(@NonNull View rootView) {
    // Each id is recorded before its lookup so a missing view can be reported by name.
    int id;
    // The three EntryView rows are checked first, then the group, then the nav bar; the first
    // failure ends the search and later ids are not examined.
    missingId: {
      id = R.id.ev_burglar_proof;
      EntryView evBurglarProof = ViewBindings.findChildViewById(rootView, id);
      if (evBurglarProof == null) {
        break missingId;
      }

      id = R.id.ev_burglar_proof_msg;
      EntryView evBurglarProofMsg = ViewBindings.findChildViewById(rootView, id);
      if (evBurglarProofMsg == null) {
        break missingId;
      }

      id = R.id.ev_burglar_proof_voice;
      EntryView evBurglarProofVoice = ViewBindings.findChildViewById(rootView, id);
      if (evBurglarProofVoice == null) {
        break missingId;
      }

      id = R.id.ll_burglar_proof;
      LinearLayout llBurglarProof = ViewBindings.findChildViewById(rootView, id);
      if (llBurglarProof == null) {
        break missingId;
      }

      id = R.id.navBar;
      CommonNavBar navBar = ViewBindings.findChildViewById(rootView, id);
      if (navBar == null) {
        break missingId;
      }

      // Only reached after all five lookups succeed; the ScrollView cast throws ClassCastException
      // for any other root type.
      return new ActivityBurglarProofNotifyBinding((ScrollView) rootView, evBurglarProof,
          evBurglarProofMsg, evBurglarProofVoice, llBurglarProof, navBar);
    }
    // For example, when ev_burglar_proof_msg is absent, id holds R.id.ev_burglar_proof_msg at the
    // break, so the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
