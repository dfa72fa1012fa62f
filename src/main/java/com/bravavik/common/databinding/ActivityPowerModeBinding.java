/*
 * Wraps the power mode layout so callers get typed view references without repeated lookups. Both
 * inflate overloads build the view tree and pass it to bind. bind finds each required child by ID
 * and then either returns a binding that holds all of them or throws, naming the first view it
 * could not find. Once built, the binding only keeps final references and never searches again.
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

public final class ActivityPowerModeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView_;

  @NonNull
  public final CommonNavBar CommonNavBar;

  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView tvPowerModeHint;

  @NonNull
  public final EntryView tvPowerModeSel;

  @NonNull
  public final EntryView tvPowerNotify;

  private ActivityPowerModeBinding(@NonNull LinearLayout rootView_,
      @NonNull CommonNavBar CommonNavBar, @NonNull LinearLayout rootView,
      @NonNull TextView tvPowerModeHint, @NonNull EntryView tvPowerModeSel,
      @NonNull EntryView tvPowerNotify) {
    this.rootView_ = rootView_;
    this.CommonNavBar = CommonNavBar;
    this.rootView = rootView;
    this.tvPowerModeHint = tvPowerModeHint;
    this.tvPowerModeSel = tvPowerModeSel;
    this.tvPowerNotify = tvPowerNotify;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static ActivityPowerModeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the returned root has no layout parent until the caller adds it
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPowerModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached and then adds the view by hand; with attachToParent true and a null
    // parent, addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_power_mode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPowerModeBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out to the error below.
    int id;
    missingId: {
      id = R.id.CommonNavBar;
      CommonNavBar CommonNavBar = ViewBindings.findChildViewById(rootView, id);
      if (CommonNavBar == null) {
        break missingId;
      }

      // The cast runs only after the nav bar is found, so a root that is not a LinearLayout but
      // contains the nav bar fails here with ClassCastException instead of the missing-view error.
      LinearLayout rootLayout = (LinearLayout) rootView;

      id = R.id.tv_power_mode_hint;
      TextView tvPowerModeHint = ViewBindings.findChildViewById(rootView, id);
      if (tvPowerModeHint == null) {
        break missingId;
      }

      id = R.id.tv_power_mode_sel;
      EntryView tvPowerModeSel = ViewBindings.findChildViewById(rootView, id);
      if (tvPowerModeSel == null) {
        break missingId;
      }

      id = R.id.tv_power_notify;
      EntryView tvPowerNotify = ViewBindings.findChildViewById(rootView, id);
      if (tvPowerNotify == null) {
        break missingId;
      }

      return new ActivityPowerModeBinding((LinearLayout) rootView, CommonNavBar, rootLayout,
          tvPowerModeHint, tvPowerModeSel, tvPowerNotify);
    }
    // id still holds the ID of the lookup that failed, because each step sets it before searching;
    // with the hint and both entries absent, the message names only tv_power_mode_hint.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
