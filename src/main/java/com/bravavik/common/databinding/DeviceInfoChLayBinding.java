/*
 * Gives typed access to the device_info_ch_lay layout: a LinearLayout root that holds a NavView
 * and a CountDownView. Either inflate overload builds the view tree and passes its root to bind.
 * bind looks up the two children by id in a fixed order and builds the holder only when both are
 * found; otherwise it throws, naming the first missing id.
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
import com.bravavik.common.widget.CountDownView;
import com.bravavik.common.widget.NavView;

public final class DeviceInfoChLayBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final NavView chStatusCtrlBar;

  @NonNull
  public final CountDownView countDownView;

  private DeviceInfoChLayBinding(@NonNull LinearLayout rootView, @NonNull NavView chStatusCtrlBar,
      @NonNull CountDownView countDownView) {
    this.rootView = rootView;
    this.chStatusCtrlBar = chStatusCtrlBar;
    this.countDownView = countDownView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceInfoChLayBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceInfoChLayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and calling addView afterwards means the inflated root is returned rather than
    // the parent; a given parent only supplies layout params. attachToParent true needs a non-null
    // parent, or addView fails.
    View root = inflater.inflate(R.layout.device_info_ch_lay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceInfoChLayBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // A failed lookup breaks out of this block, skipping the return and reaching the throw with id
    // still set to the view that was not found.
    missingId: {
      id = R.id.ch_status_ctrl_bar;
      NavView chStatusCtrlBar = ViewBindings.findChildViewById(rootView, id);
      if (chStatusCtrlBar == null) {
        break missingId;
      }

      id = R.id.count_down_view;
      CountDownView countDownView = ViewBindings.findChildViewById(rootView, id);
      if (countDownView == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; any other root type throws
      // ClassCastException here.
      return new DeviceInfoChLayBinding((LinearLayout) rootView, chStatusCtrlBar, countDownView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
