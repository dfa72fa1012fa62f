/*
 * Gives typed access to the device_switch_power layout: two ImageButtons, ibOff and ibOn, inside a
 * LinearLayout root that is also exposed as llSwitchPower. inflate creates the tree and calls
 * bind. bind resolves ibOff, then ibOn, and throws naming whichever is absent first. The root is
 * cast only after both buttons are found.
 */
package com.bravavik.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravavik.common.R;

public final class DeviceSwitchPowerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton ibOff;

  @NonNull
  public final ImageButton ibOn;

  /**
   * An alias of rootView, not a separate child view.
   */
  @NonNull
  public final LinearLayout llSwitchPower;

  private DeviceSwitchPowerBinding(@NonNull LinearLayout rootView, @NonNull ImageButton ibOff,
      @NonNull ImageButton ibOn, @NonNull LinearLayout llSwitchPower) {
    this.rootView = rootView;
    this.ibOff = ibOff;
    this.ibOn = ibOn;
    this.llSwitchPower = llSwitchPower;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceSwitchPowerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the result carries no container layout params and is unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceSwitchPowerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView so that the inflated root, not the parent, is returned;
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.device_switch_power, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceSwitchPowerBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // Breaking out leaves id at the failed lookup, so the throw below names ib_off or ib_on as
    // appropriate.
    missingId: {
      id = R.id.ib_off;
      ImageButton ibOff = ViewBindings.findChildViewById(rootView, id);
      if (ibOff == null) {
        break missingId;
      }

      id = R.id.ib_on;
      ImageButton ibOn = ViewBindings.findChildViewById(rootView, id);
      if (ibOn == null) {
        break missingId;
      }

      // This cast runs after both lookups, so a missing button is reported before a wrong root
      // type would be.
      LinearLayout llSwitchPower = (LinearLayout) rootView;

      return new DeviceSwitchPowerBinding((LinearLayout) rootView, ibOff, ibOn, llSwitchPower);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
