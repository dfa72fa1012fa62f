/*
 * Wraps the inflated item_select_device layout, whose root is a LinearLayout, and hands out typed
 * references to four of its child views. Callers either inflate the layout through one of the
 * inflate overloads or pass an already inflated view to bind. Both paths end in bind, which looks
 * up every child once and fails at once if any is absent.
 */
package com.bravavik.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravavik.common.R;

public final class ItemSelectDeviceBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot, so callers get the outer container through the
   * ViewBinding interface.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout alarmCloseLay;

  @NonNull
  public final CheckBox cbIv;

  @NonNull
  public final CheckBox cbUnselect;

  @NonNull
  public final TextView tvDeviceName;

  /**
   * Private so that instances come only from bind, after every lookup has succeeded.
   */
  private ItemSelectDeviceBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout alarmCloseLay, @NonNull CheckBox cbIv, @NonNull CheckBox cbUnselect,
      @NonNull TextView tvDeviceName) {
    this.rootView = rootView;
    this.alarmCloseLay = alarmCloseLay;
    this.cbIv = cbIv;
    this.cbUnselect = cbUnselect;
    this.tvDeviceName = tvDeviceName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSelectDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSelectDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build fitting layout params; attaching is left
    // to addView below, and a null parent with attachToParent true throws there.
    View root = inflater.inflate(R.layout.item_select_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSelectDeviceBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.alarm_close_lay;
      RelativeLayout alarmCloseLay = ViewBindings.findChildViewById(rootView, id);
      if (alarmCloseLay == null) {
        break missingId;
      }

      id = R.id.cb_iv;
      CheckBox cbIv = ViewBindings.findChildViewById(rootView, id);
      if (cbIv == null) {
        break missingId;
      }

      id = R.id.cb_unselect;
      CheckBox cbUnselect = ViewBindings.findChildViewById(rootView, id);
      if (cbUnselect == null) {
        break missingId;
      }

      id = R.id.tv_device_name;
      TextView tvDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceName == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; any other root type throws
      // ClassCastException here instead of the missing-view error.
      return new ItemSelectDeviceBinding((LinearLayout) rootView, alarmCloseLay, cbIv, cbUnselect,
          tvDeviceName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
