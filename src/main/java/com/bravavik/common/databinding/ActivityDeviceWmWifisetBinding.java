/*
 * Wraps the activity_device_wm_wifiset layout, whose root must be a LinearLayout, and holds ten
 * required child views, including a RecyclerView and an ArcProgressView, as typed fields. Both
 * inflate overloads end in bind, which resolves each child by id beneath the root. The object is
 * built only after every lookup succeeds; otherwise bind throws a NullPointerException naming the
 * first missing id in check order.
 */
package com.bravavik.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravavik.common.R;
import com.bravavik.common.widget.ArcProgressView;
import com.bravavik.common.widget.CommonNavBar;

public final class ActivityDeviceWmWifisetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ArcProgressView apvTime;

  @NonNull
  public final ImageView ivBleChecked;

  @NonNull
  public final LinearLayout llBleChecked;

  @NonNull
  public final LinearLayout llSearching;

  @NonNull
  public final RelativeLayout rlSearchFinish;

  @NonNull
  public final RecyclerView rvBle;

  @NonNull
  public final TextView tvBleHint;

  @NonNull
  public final TextView tvBleNextStep;

  /**
   * Field, constructor parameter and bind local all share the name of their type CommonNavBar.
   */
  @NonNull
  public final CommonNavBar CommonNavBar;

  @NonNull
  public final TextView tvSmartTitle;

  /**
   * Private, so an instance exists only after bind has found all ten children; fields are set once
   * and never reassigned.
   */
  private ActivityDeviceWmWifisetBinding(@NonNull LinearLayout rootView,
      @NonNull ArcProgressView apvTime, @NonNull ImageView ivBleChecked,
      @NonNull LinearLayout llBleChecked, @NonNull LinearLayout llSearching,
      @NonNull RelativeLayout rlSearchFinish, @NonNull RecyclerView rvBle,
      @NonNull TextView tvBleHint, @NonNull TextView tvBleNextStep,
      @NonNull CommonNavBar CommonNavBar, @NonNull TextView tvSmartTitle) {
    this.rootView = rootView;
    this.apvTime = apvTime;
    this.ivBleChecked = ivBleChecked;
    this.llBleChecked = llBleChecked;
    this.llSearching = llSearching;
    this.rlSearchFinish = rlSearchFinish;
    this.rvBle = rvBle;
    this.tvBleHint = tvBleHint;
    this.tvBleNextStep = tvBleNextStep;
    this.CommonNavBar = CommonNavBar;
    this.tvSmartTitle = tvSmartTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeviceWmWifisetBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root gets no container-specific layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeviceWmWifisetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is kept false so the returned view is the layout root that bind casts, not
    // parent; parent only supplies layout params.
    View root = inflater.inflate(R.layout.activity_device_wm_wifiset, parent, false);
    if (attachToParent) {
      // The root joins parent before bind, so a later lookup failure leaves it attached.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeviceWmWifisetBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; id keeps the one reported if it is missing.
    int id;
    missingId: {
      // Check order here, with CommonNavBar first, differs from constructor order; with both
      // rv_ble and tv_smart_title missing, the message names rv_ble.
      id = R.id.CommonNavBar;
      CommonNavBar CommonNavBar = ViewBindings.findChildViewById(rootView, id);
      if (CommonNavBar == null) {
        break missingId;
      }

      id = R.id.apv_time;
      ArcProgressView apvTime = ViewBindings.findChildViewById(rootView, id);
      if (apvTime == null) {
        break missingId;
      }

      id = R.id.iv_ble_checked;
      ImageView ivBleChecked = ViewBindings.findChildViewById(rootView, id);
      if (ivBleChecked == null) {
        break missingId;
      }

      id = R.id.ll_ble_checked;
      LinearLayout llBleChecked = ViewBindings.findChildViewById(rootView, id);
      if (llBleChecked == null) {
        break missingId;
      }

      id = R.id.ll_searching;
      LinearLayout llSearching = ViewBindings.findChildViewById(rootView, id);
      if (llSearching == null) {
        break missingId;
      }

      id = R.id.rl_search_finish;
      RelativeLayout rlSearchFinish = ViewBindings.findChildViewById(rootView, id);
      if (rlSearchFinish == null) {
        break missingId;
      }

      id = R.id.rv_ble;
      // The RecyclerView is only located here; the binding sets no adapter or layout manager on
      // it.
      RecyclerView rvBle = ViewBindings.findChildViewById(rootView, id);
      if (rvBle == null) {
        break missingId;
      }

      id = R.id.tv_ble_hint;
      TextView tvBleHint = ViewBindings.findChildViewById(rootView, id);
      if (tvBleHint == null) {
        break missingId;
      }

      id = R.id.tv_ble_next_step;
      TextView tvBleNextStep = ViewBindings.findChildViewById(rootView, id);
      if (tvBleNextStep == null) {
        break missingId;
      }

      id = R.id.tv_smart_title;
      TextView tvSmartTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSmartTitle == null) {
        break missingId;
      }

      // The LinearLayout cast runs after all ten lookups, so a wrong root type gives
      // ClassCastException instead of the missing-view message.
      return new ActivityDeviceWmWifisetBinding((LinearLayout) rootView, apvTime, ivBleChecked,
          llBleChecked, llSearching, rlSearchFinish, rvBle, tvBleHint, tvBleNextStep,
          CommonNavBar, tvSmartTitle);
    }
    // id still holds the lookup that broke out, reported in "package:id/entry" form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
