/*
 * Holds typed references to the thirteen child views of the water purifier screen layout under its
 * LinearLayout root. inflate builds the layout and passes the root to bind, or callers pass an
 * existing root to bind directly. bind finds the children one at a time in the constructor's
 * argument order. The first absent ID stops the search and is reported in a NullPointerException,
 * so either every field is non-null or no instance is created. getRoot returns the private root
 * for attaching to a window or container.
 */
package com.bravavik.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravavik.common.R;
import com.bravavik.common.widget.CommonNavBar;

public final class ActivityWaterPurifierBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llTds;

  @NonNull
  public final CommonNavBar navBar;

  @NonNull
  public final RelativeLayout rlBgWater;

  @NonNull
  public final RecyclerView rvFilterElements;

  @NonNull
  public final TextView tvBeforePurify;

  @NonNull
  public final TextView tvDeviceStatus;

  @NonNull
  public final TextView tvSuggest;

  @NonNull
  public final TextView tvTdsHundred;

  @NonNull
  public final TextView tvTdsOne;

  @NonNull
  public final TextView tvTdsTen;

  @NonNull
  public final TextView tvWaterDetail;

  @NonNull
  public final TextView tvWaterUseDay;

  @NonNull
  public final TextView tvWaterUseMonth;

  /**
   * Private, so the only way to get an instance is bind, after every argument has been checked as
   * non-null.
   */
  private ActivityWaterPurifierBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llTds, @NonNull CommonNavBar navBar,
      @NonNull RelativeLayout rlBgWater, @NonNull RecyclerView rvFilterElements,
      @NonNull TextView tvBeforePurify, @NonNull TextView tvDeviceStatus,
      @NonNull TextView tvSuggest, @NonNull TextView tvTdsHundred, @NonNull TextView tvTdsOne,
      @NonNull TextView tvTdsTen, @NonNull TextView tvWaterDetail, @NonNull TextView tvWaterUseDay,
      @NonNull TextView tvWaterUseMonth) {
    this.rootView = rootView;
    this.llTds = llTds;
    this.navBar = navBar;
    this.rlBgWater = rlBgWater;
    this.rvFilterElements = rvFilterElements;
    this.tvBeforePurify = tvBeforePurify;
    this.tvDeviceStatus = tvDeviceStatus;
    this.tvSuggest = tvSuggest;
    this.tvTdsHundred = tvTdsHundred;
    this.tvTdsOne = tvTdsOne;
    this.tvTdsTen = tvTdsTen;
    this.tvWaterDetail = tvWaterDetail;
    this.tvWaterUseDay = tvWaterUseDay;
    this.tvWaterUseMonth = tvWaterUseMonth;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWaterPurifierBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWaterPurifierBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed on purpose: attaching inside inflate would make it return the parent, while
    // bind needs the layout root itself.
    View root = inflater.inflate(R.layout.activity_water_purifier, parent, false);
    // With attachToParent true the parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWaterPurifierBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A break out of this labelled block skips the constructor and jumps to the error path with id
    // still set to the failing lookup.
    missingId: {
      id = R.id.ll_tds;
      // findChildViewById returns null when no view below rootView has this ID.
      LinearLayout llTds = ViewBindings.findChildViewById(rootView, id);
      if (llTds == null) {
        break missingId;
      }

      // The lookups run in the same order as the constructor arguments. If several views are
      // missing, only the first in this order is reported.
      id = R.id.navBar;
      CommonNavBar navBar = ViewBindings.findChildViewById(rootView, id);
      if (navBar == null) {
        break missingId;
      }

      id = R.id.rl_bg_water;
      RelativeLayout rlBgWater = ViewBindings.findChildViewById(rootView, id);
      if (rlBgWater == null) {
        break missingId;
      }

      id = R.id.rv_filter_elements;
      RecyclerView rvFilterElements = ViewBindings.findChildViewById(rootView, id);
      if (rvFilterElements == null) {
        break missingId;
      }

      id = R.id.tv_before_purify;
      TextView tvBeforePurify = ViewBindings.findChildViewById(rootView, id);
      if (tvBeforePurify == null) {
        break missingId;
      }

      id = R.id.tv_device_status;
      TextView tvDeviceStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceStatus == null) {
        break missingId;
      }

      id = R.id.tv_suggest;
      TextView tvSuggest = ViewBindings.findChildViewById(rootView, id);
      if (tvSuggest == null) {
        break missingId;
      }

      // The three TDS text views are looked up hundreds, then ones, then tens, following the field
      // order rather than the digit order.
      id = R.id.tv_tds_hundred;
      TextView tvTdsHundred = ViewBindings.findChildViewById(rootView, id);
      if (tvTdsHundred == null) {
        break missingId;
      }

      id = R.id.tv_tds_one;
      TextView tvTdsOne = ViewBindings.findChildViewById(rootView, id);
      if (tvTdsOne == null) {
        break missingId;
      }

      id = R.id.tv_tds_ten;
      TextView tvTdsTen = ViewBindings.findChildViewById(rootView, id);
      if (tvTdsTen == null) {
        break missingId;
      }

      id = R.id.tv_water_detail;
      TextView tvWaterDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvWaterDetail == null) {
        break missingId;
      }

      id = R.id.tv_water_use_day;
      TextView tvWaterUseDay = ViewBindings.findChildViewById(rootView, id);
      if (tvWaterUseDay == null) {
        break missingId;
      }

      id = R.id.tv_water_use_month;
      TextView tvWaterUseMonth = ViewBindings.findChildViewById(rootView, id);
      if (tvWaterUseMonth == null) {
        break missingId;
      }

      // Requires the inflated root to be a LinearLayout; any other root type makes this cast throw
      // a ClassCastException.
      return new ActivityWaterPurifierBinding((LinearLayout) rootView, llTds, navBar, rlBgWater,
          rvFilterElements, tvBeforePurify, tvDeviceStatus, tvSuggest, tvTdsHundred, tvTdsOne,
          tvTdsTen, tvWaterDetail, tvWaterUseDay, tvWaterUseMonth);
    }
    // The resource name replaces the bare integer, so the message identifies the missing view by
    // its declared ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
