/*
 * Binds a layout whose seven day-of-week CheckBoxes are inflated straight into a container
 * supplied by the caller, not under a root of their own. inflate adds the layout's views to parent
 * and then calls bind on that same parent. The binding's root is therefore the caller's container,
 * and the checkboxes are found among its children. A non-null parent is required, and bind can
 * also be called directly on any container that already holds these seven ids.
 */
package com.bravavik.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravavik.common.R;

public final class MergeWeekRepeatChooseBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final CheckBox timerChooseWeekFri;

  @NonNull
  public final CheckBox timerChooseWeekMon;

  @NonNull
  public final CheckBox timerChooseWeekSat;

  @NonNull
  public final CheckBox timerChooseWeekSun;

  @NonNull
  public final CheckBox timerChooseWeekThu;

  @NonNull
  public final CheckBox timerChooseWeekTue;

  @NonNull
  public final CheckBox timerChooseWeekWed;

  private MergeWeekRepeatChooseBinding(@NonNull View rootView,
      @NonNull CheckBox timerChooseWeekFri, @NonNull CheckBox timerChooseWeekMon,
      @NonNull CheckBox timerChooseWeekSat, @NonNull CheckBox timerChooseWeekSun,
      @NonNull CheckBox timerChooseWeekThu, @NonNull CheckBox timerChooseWeekTue,
      @NonNull CheckBox timerChooseWeekWed) {
    this.rootView = rootView;
    this.timerChooseWeekFri = timerChooseWeekFri;
    this.timerChooseWeekMon = timerChooseWeekMon;
    this.timerChooseWeekSat = timerChooseWeekSat;
    this.timerChooseWeekSun = timerChooseWeekSun;
    this.timerChooseWeekThu = timerChooseWeekThu;
    this.timerChooseWeekTue = timerChooseWeekTue;
    this.timerChooseWeekWed = timerChooseWeekWed;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static MergeWeekRepeatChooseBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // @NonNull is only an annotation, so a null parent is rejected explicitly here, with an NPE
    // whose message is "parent".
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root, the two-argument inflate attaches the layout's views to parent. This
    // is why bind then searches parent itself and not a new child.
    inflater.inflate(R.layout.merge_week_repeat_choose, parent);
    return bind(parent);
  }

  @NonNull
  public static MergeWeekRepeatChooseBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run Fri, Mon, Sat, Sun, Thu, Tue, Wed. id is overwritten before each one, so the
    // first absent day in this order is the one reported. For example, a missing Thursday box is
    // reported even when Tuesday is also missing.
    missingId: {
      id = R.id.timerChooseWeekFri;
      CheckBox timerChooseWeekFri = ViewBindings.findChildViewById(rootView, id);
      if (timerChooseWeekFri == null) {
        break missingId;
      }

      id = R.id.timerChooseWeekMon;
      CheckBox timerChooseWeekMon = ViewBindings.findChildViewById(rootView, id);
      if (timerChooseWeekMon == null) {
        break missingId;
      }

      id = R.id.timerChooseWeekSat;
      CheckBox timerChooseWeekSat = ViewBindings.findChildViewById(rootView, id);
      if (timerChooseWeekSat == null) {
        break missingId;
      }

      id = R.id.timerChooseWeekSun;
      CheckBox timerChooseWeekSun = ViewBindings.findChildViewById(rootView, id);
      if (timerChooseWeekSun == null) {
        break missingId;
      }

      id = R.id.timerChooseWeekThu;
      CheckBox timerChooseWeekThu = ViewBindings.findChildViewById(rootView, id);
      if (timerChooseWeekThu == null) {
        break missingId;
      }

      id = R.id.timerChooseWeekTue;
      CheckBox timerChooseWeekTue = ViewBindings.findChildViewById(rootView, id);
      if (timerChooseWeekTue == null) {
        break missingId;
      }

      id = R.id.timerChooseWeekWed;
      CheckBox timerChooseWeekWed = ViewBindings.findChildViewById(rootView, id);
      if (timerChooseWeekWed == null) {
        break missingId;
      }

      // rootView is stored uncast, since it can be any View that contains the seven checkboxes.
      return new MergeWeekRepeatChooseBinding(rootView, timerChooseWeekFri, timerChooseWeekMon,
          timerChooseWeekSat, timerChooseWeekSun, timerChooseWeekThu, timerChooseWeekTue,
          timerChooseWeekWed);
    }
    // The resource name, not the int id, is placed in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
