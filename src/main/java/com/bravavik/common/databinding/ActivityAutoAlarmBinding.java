/*
 * Binds the auto alarm settings layout: a nav bar, two entry rows, and the root itself. Inflating
 * goes through bind, which checks the three children by id in order and throws, naming the first
 * one missing. The root is stored twice, privately as rootLayout for getRoot and publicly as
 * rootView, so both name one LinearLayout.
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

public final class ActivityAutoAlarmBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final CommonNavBar CommonNavBar;

  @NonNull
  public final EntryView autoAlarm;

  @NonNull
  public final EntryView autoAlarmVoice;

  /**
   * Not a child view: bind fills it with the same object that getRoot returns, so no lookup can
   * fail for it.
   */
  @NonNull
  public final LinearLayout rootView;

  private ActivityAutoAlarmBinding(@NonNull LinearLayout rootLayout,
      @NonNull CommonNavBar CommonNavBar, @NonNull EntryView autoAlarm,
      @NonNull EntryView autoAlarmVoice, @NonNull LinearLayout rootView) {
    this.rootLayout = rootLayout;
    this.CommonNavBar = CommonNavBar;
    this.autoAlarm = autoAlarm;
    this.autoAlarmVoice = autoAlarmVoice;
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ActivityAutoAlarmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAutoAlarmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, is given to the inflater without attaching; attaching is done below only
    // on request, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_auto_alarm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAutoAlarmBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.CommonNavBar;
      CommonNavBar CommonNavBar = ViewBindings.findChildViewById(rootView, id);
      if (CommonNavBar == null) {
        break missingId;
      }

      id = R.id.auto_alarm;
      EntryView autoAlarm = ViewBindings.findChildViewById(rootView, id);
      if (autoAlarm == null) {
        break missingId;
      }

      id = R.id.auto_alarm_voice;
      EntryView autoAlarmVoice = ViewBindings.findChildViewById(rootView, id);
      if (autoAlarmVoice == null) {
        break missingId;
      }

      // This step casts the root rather than searching for it, which is why it has no null check;
      // a root that is not a LinearLayout throws ClassCastException.
      LinearLayout rootView_ = (LinearLayout) rootView;

      return new ActivityAutoAlarmBinding((LinearLayout) rootView, CommonNavBar, autoAlarm,
          autoAlarmVoice, rootView_);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
