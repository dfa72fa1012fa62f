/*
 * Binds the item_low_power_mode layout, whose root is a CardView, to thirteen typed child
 * references: a check box, name and description text, a divider View, start and end icons, four
 * time text views and three ConstraintLayouts. inflate builds the view tree and passes it to bind,
 * which resolves every child by id in field order and fails on the first absent one. No field here
 * is the root itself; the root is reachable only through getRoot.
 */
package com.bravavik.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravavik.common.R;

public final class ItemLowPowerModeBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CheckBox lowPowerModeCb;

  @NonNull
  public final TextView lowPowerModeDescription;

  @NonNull
  public final ImageView lowPowerModeEndIcon;

  @NonNull
  public final TextView lowPowerModeEndTime;

  @NonNull
  public final ConstraintLayout lowPowerModeEndTimeLy;

  @NonNull
  public final TextView lowPowerModeEndTv;

  @NonNull
  public final View lowPowerModeLine;

  @NonNull
  public final TextView lowPowerModeName;

  @NonNull
  public final ImageView lowPowerModeStartIcon;

  @NonNull
  public final TextView lowPowerModeStartTime;

  @NonNull
  public final ConstraintLayout lowPowerModeStartTimeLy;

  @NonNull
  public final TextView lowPowerModeStartTv;

  @NonNull
  public final ConstraintLayout lowPowerModeTimeLy;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null
   * before calling it.
   */
  private ItemLowPowerModeBinding(@NonNull CardView rootView, @NonNull CheckBox lowPowerModeCb,
      @NonNull TextView lowPowerModeDescription, @NonNull ImageView lowPowerModeEndIcon,
      @NonNull TextView lowPowerModeEndTime, @NonNull ConstraintLayout lowPowerModeEndTimeLy,
      @NonNull TextView lowPowerModeEndTv, @NonNull View lowPowerModeLine,
      @NonNull TextView lowPowerModeName, @NonNull ImageView lowPowerModeStartIcon,
      @NonNull TextView lowPowerModeStartTime, @NonNull ConstraintLayout lowPowerModeStartTimeLy,
      @NonNull TextView lowPowerModeStartTv, @NonNull ConstraintLayout lowPowerModeTimeLy) {
    this.rootView = rootView;
    this.lowPowerModeCb = lowPowerModeCb;
    this.lowPowerModeDescription = lowPowerModeDescription;
    this.lowPowerModeEndIcon = lowPowerModeEndIcon;
    this.lowPowerModeEndTime = lowPowerModeEndTime;
    this.lowPowerModeEndTimeLy = lowPowerModeEndTimeLy;
    this.lowPowerModeEndTv = lowPowerModeEndTv;
    this.lowPowerModeLine = lowPowerModeLine;
    this.lowPowerModeName = lowPowerModeName;
    this.lowPowerModeStartIcon = lowPowerModeStartIcon;
    this.lowPowerModeStartTime = lowPowerModeStartTime;
    this.lowPowerModeStartTimeLy = lowPowerModeStartTimeLy;
    this.lowPowerModeStartTv = lowPowerModeStartTv;
    this.lowPowerModeTimeLy = lowPowerModeTimeLy;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLowPowerModeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLowPowerModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so parent only shapes layout parameters; addView then attaches
    // when asked, which requires parent to be non-null in that case.
    View root = inflater.inflate(R.layout.item_low_power_mode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLowPowerModeBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block; the last id looked up is reported.
    int id;
    // The order of the steps decides which view is reported when several are absent, e.g. with
    // both low_power_mode_cb and low_power_mode_line missing, the block exits at the first step
    // and only low_power_mode_cb is named.
    missingId: {
      id = R.id.low_power_mode_cb;
      // findChildViewById searches the children of rootView for the id and returns null when none
      // matches or when rootView is not a ViewGroup, which is what each null check below relies
      // on.
      CheckBox lowPowerModeCb = ViewBindings.findChildViewById(rootView, id);
      if (lowPowerModeCb == null) {
        break missingId;
      }

      id = R.id.low_power_mode_description;
      TextView lowPowerModeDescription = ViewBindings.findChildViewById(rootView, id);
      if (lowPowerModeDescription == null) {
        break missingId;
      }

      id = R.id.low_power_mode_end_icon;
      ImageView lowPowerModeEndIcon = ViewBindings.findChildViewById(rootView, id);
      if (lowPowerModeEndIcon == null) {
        break missingId;
      }

      id = R.id.low_power_mode_end_time;
      TextView lowPowerModeEndTime = ViewBindings.findChildViewById(rootView, id);
      if (lowPowerModeEndTime == null) {
        break missingId;
      }

      id = R.id.low_power_mode_end_time_ly;
      // Resolved with the declared type ConstraintLayout; a view with this id of another class
      // would throw ClassCastException at this assignment rather than being reported as missing.
      ConstraintLayout lowPowerModeEndTimeLy = ViewBindings.findChildViewById(rootView, id);
      if (lowPowerModeEndTimeLy == null) {
        break missingId;
      }

      id = R.id.low_power_mode_end_tv;
      TextView lowPowerModeEndTv = ViewBindings.findChildViewById(rootView, id);
      if (lowPowerModeEndTv == null) {
        break missingId;
      }

      id = R.id.low_power_mode_line;
      // Typed as plain View, so any view class with this id is accepted.
      View lowPowerModeLine = ViewBindings.findChildViewById(rootView, id);
      if (lowPowerModeLine == null) {
        break missingId;
      }

      id = R.id.low_power_mode_name;
      TextView lowPowerModeName = ViewBindings.findChildViewById(rootView, id);
      if (lowPowerModeName == null) {
        break missingId;
      }

      id = R.id.low_power_mode_start_icon;
      ImageView lowPowerModeStartIcon = ViewBindings.findChildViewById(rootView, id);
      if (lowPowerModeStartIcon == null) {
        break missingId;
      }

      id = R.id.low_power_mode_start_time;
      TextView lowPowerModeStartTime = ViewBindings.findChildViewById(rootView, id);
      if (lowPowerModeStartTime == null) {
        break missingId;
      }

      id = R.id.low_power_mode_start_time_ly;
      ConstraintLayout lowPowerModeStartTimeLy = ViewBindings.findChildViewById(rootView, id);
      if (lowPowerModeStartTimeLy == null) {
        break missingId;
      }

      id = R.id.low_power_mode_start_tv;
      TextView lowPowerModeStartTv = ViewBindings.findChildViewById(rootView, id);
      if (lowPowerModeStartTv == null) {
        break missingId;
      }

      id = R.id.low_power_mode_time_ly;
      ConstraintLayout lowPowerModeTimeLy = ViewBindings.findChildViewById(rootView, id);
      if (lowPowerModeTimeLy == null) {
        break missingId;
      }

      // The root cast to CardView is the last step, so a root of the wrong type only surfaces
      // after all thirteen children were found.
      return new ItemLowPowerModeBinding((CardView) rootView, lowPowerModeCb,
          lowPowerModeDescription, lowPowerModeEndIcon, lowPowerModeEndTime, lowPowerModeEndTimeLy,
          lowPowerModeEndTv, lowPowerModeLine, lowPowerModeName, lowPowerModeStartIcon,
          lowPowerModeStartTime, lowPowerModeStartTimeLy, lowPowerModeStartTv, lowPowerModeTimeLy);
    }
    // getResourceName turns the int id into its full package, type and entry name for the message;
    // it throws Resources.NotFoundException if the id has no name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
