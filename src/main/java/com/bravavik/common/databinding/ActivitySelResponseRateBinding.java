/*
 * Inflates activity_sel_response_rate, or wraps an existing root, and binds the nav bar and three
 * EntryView rows held in evHighRate, evLowRate and evMiddleRate. Every instance comes from bind,
 * which fills all four fields or throws a NullPointerException naming the first id that is not
 * found.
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

public final class ActivitySelResponseRateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CommonNavBar CommonNavBar;

  /**
   * Field order is high, low, middle, and bind looks them up in that same order. With several
   * missing, the one earliest in this order is reported.
   */
  @NonNull
  public final EntryView evHighRate;

  @NonNull
  public final EntryView evLowRate;

  @NonNull
  public final EntryView evMiddleRate;

  /**
   * Private, so that only bind, having checked every view, can create instances.
   */
  private ActivitySelResponseRateBinding(@NonNull LinearLayout rootView,
      @NonNull CommonNavBar CommonNavBar, @NonNull EntryView evHighRate,
      @NonNull EntryView evLowRate, @NonNull EntryView evMiddleRate) {
    this.rootView = rootView;
    this.CommonNavBar = CommonNavBar;
    this.evHighRate = evHighRate;
    this.evLowRate = evLowRate;
    this.evMiddleRate = evMiddleRate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySelResponseRateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelResponseRateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the root view itself is returned, then adds it to parent only
    // on request. That path needs parent to be non-null.
    View root = inflater.inflate(R.layout.activity_sel_response_rate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelResponseRateBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.CommonNavBar;
      CommonNavBar CommonNavBar = ViewBindings.findChildViewById(rootView, id);
      if (CommonNavBar == null) {
        break missingId;
      }

      id = R.id.ev_high_rate;
      EntryView evHighRate = ViewBindings.findChildViewById(rootView, id);
      if (evHighRate == null) {
        break missingId;
      }

      id = R.id.ev_low_rate;
      EntryView evLowRate = ViewBindings.findChildViewById(rootView, id);
      if (evLowRate == null) {
        break missingId;
      }

      id = R.id.ev_middle_rate;
      EntryView evMiddleRate = ViewBindings.findChildViewById(rootView, id);
      if (evMiddleRate == null) {
        break missingId;
      }

      // The root passed to bind must be a LinearLayout, or this cast throws ClassCastException.
      return new ActivitySelResponseRateBinding((LinearLayout) rootView, CommonNavBar, evHighRate,
          evLowRate, evMiddleRate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
