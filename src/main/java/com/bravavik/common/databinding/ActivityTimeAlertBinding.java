/*
 * Binds the activity_time_alert layout, whose root is a LinearLayout, to four typed fields: one
 * CommonNavBar and three EntryView views. inflate builds the layout and calls bind, which finds
 * each view by id and creates the object only when none is missing. Otherwise bind throws with the
 * resource name of the first missing id.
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

public final class ActivityTimeAlertBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The field shares the name of its type, CommonNavBar. Where a local variable of that name is in
   * scope, as in bind, the simple name in an expression means the variable, not the class.
   */
  @NonNull
  public final CommonNavBar CommonNavBar;

  @NonNull
  public final EntryView evTimeAlert;

  @NonNull
  public final EntryView evTimeAlertEnd;

  @NonNull
  public final EntryView evTimeAlertStart;

  /**
   * Called only from bind, after each of the four views has been found.
   */
  private ActivityTimeAlertBinding(@NonNull LinearLayout rootView,
      @NonNull CommonNavBar CommonNavBar, @NonNull EntryView evTimeAlert,
      @NonNull EntryView evTimeAlertEnd, @NonNull EntryView evTimeAlertStart) {
    this.rootView = rootView;
    this.CommonNavBar = CommonNavBar;
    this.evTimeAlert = evTimeAlert;
    this.evTimeAlertEnd = evTimeAlertEnd;
    this.evTimeAlertStart = evTimeAlertStart;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTimeAlertBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true needs a non-null parent. The inflater itself never attaches, so the value
   * returned is always the layout's own root.
   */
  @NonNull
  public static ActivityTimeAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_time_alert, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the four ids in a fixed order and reports only the first one not found.
   */
  @NonNull
  public static ActivityTimeAlertBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // A break from here carries the failed id past the return to the error code below.
    missingId: {
      id = R.id.CommonNavBar;
      CommonNavBar CommonNavBar = ViewBindings.findChildViewById(rootView, id);
      if (CommonNavBar == null) {
        break missingId;
      }

      id = R.id.ev_time_alert;
      EntryView evTimeAlert = ViewBindings.findChildViewById(rootView, id);
      if (evTimeAlert == null) {
        break missingId;
      }

      id = R.id.ev_time_alert_end;
      EntryView evTimeAlertEnd = ViewBindings.findChildViewById(rootView, id);
      if (evTimeAlertEnd == null) {
        break missingId;
      }

      id = R.id.ev_time_alert_start;
      EntryView evTimeAlertStart = ViewBindings.findChildViewById(rootView, id);
      if (evTimeAlertStart == null) {
        break missingId;
      }

      // Reached only after all four views exist. The root must be a LinearLayout, or the cast
      // throws ClassCastException.
      return new ActivityTimeAlertBinding((LinearLayout) rootView, CommonNavBar, evTimeAlert,
              evTimeAlertEnd, evTimeAlertStart);
    }
    // getResourceName gives the package:id/entry form, so a missing ev_time_alert_end view
    // produces a message ending in id/ev_time_alert_end.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
