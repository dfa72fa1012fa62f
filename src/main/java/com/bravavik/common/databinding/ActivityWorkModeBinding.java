/*
 * Binds the activity_work_mode layout to typed fields. Its three included sections,
 * low_power_mode, normal_power_mode and save_power_mode, are each wrapped by the same
 * ItemLowPowerModeBinding class. As in the other bindings, inflate produces the view tree and
 * hands it to bind, and bind either returns a complete binding or throws a NullPointerException
 * naming the id that was not found.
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

/**
 * Both root and rootView end up referring to the same LinearLayout, the view that was passed to
 * bind.
 */
public final class ActivityWorkModeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final CommonNavBar CommonNavBar;

  @NonNull
  public final ItemLowPowerModeBinding lowPowerMode;

  @NonNull
  public final ItemLowPowerModeBinding normalPowerMode;

  /**
   * Same object as root, not a separate child looked up by id.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ItemLowPowerModeBinding savePowerMode;

  /**
   * Private; only bind builds instances, after every lookup has passed.
   */
  private ActivityWorkModeBinding(@NonNull LinearLayout root, @NonNull CommonNavBar CommonNavBar,
      @NonNull ItemLowPowerModeBinding lowPowerMode,
      @NonNull ItemLowPowerModeBinding normalPowerMode, @NonNull LinearLayout rootView,
      @NonNull ItemLowPowerModeBinding savePowerMode) {
    this.root = root;
    this.CommonNavBar = CommonNavBar;
    this.lowPowerMode = lowPowerMode;
    this.normalPowerMode = normalPowerMode;
    this.rootView = rootView;
    this.savePowerMode = savePowerMode;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityWorkModeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWorkModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent for layout params but never attaches, so bind receives the
    // layout root; addView attaches it afterwards when asked.
    View root = inflater.inflate(R.layout.activity_work_mode, parent, false);
    // Requires a non-null parent whenever attachToParent is true, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWorkModeBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out of the block; the last tried id is reported.
    int id;
    missingId: {
      id = R.id.CommonNavBar;
      CommonNavBar CommonNavBar = ViewBindings.findChildViewById(rootView, id);
      if (CommonNavBar == null) {
        break missingId;
      }

      id = R.id.low_power_mode;
      View lowPowerMode = ViewBindings.findChildViewById(rootView, id);
      if (lowPowerMode == null) {
        break missingId;
      }
      ItemLowPowerModeBinding binding_lowPowerMode = ItemLowPowerModeBinding.bind(lowPowerMode);

      id = R.id.normal_power_mode;
      View normalPowerMode = ViewBindings.findChildViewById(rootView, id);
      if (normalPowerMode == null) {
        break missingId;
      }
      ItemLowPowerModeBinding binding_normalPowerMode = ItemLowPowerModeBinding.bind(normalPowerMode);

      // This cast comes after the first two lookups, so a root that is not a LinearLayout throws a
      // ClassCastException here, before save_power_mode is looked up.
      LinearLayout rootView_ = (LinearLayout) rootView;

      id = R.id.save_power_mode;
      View savePowerMode = ViewBindings.findChildViewById(rootView, id);
      if (savePowerMode == null) {
        break missingId;
      }
      ItemLowPowerModeBinding binding_savePowerMode = ItemLowPowerModeBinding.bind(savePowerMode);

      return new ActivityWorkModeBinding((LinearLayout) rootView, CommonNavBar, binding_lowPowerMode,
          binding_normalPowerMode, rootView_, binding_savePowerMode);
    }
    // Example: if save_power_mode is absent, id still holds R.id.save_power_mode, and the message
    // ends with that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
