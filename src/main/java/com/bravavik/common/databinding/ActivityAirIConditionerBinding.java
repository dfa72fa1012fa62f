/*
 * Wraps an inflated activity_air_i_conditioner layout in an object whose public final fields hold
 * seventeen named child views under a RelativeLayout root. Callers use inflate to build the tree
 * from the layout resource, which hands it to bind, or call bind on a tree they already have. bind
 * looks up each ID in a fixed order and calls the private constructor only after every lookup has
 * returned a view, so a returned binding never holds a null view. A tree lacking any required ID
 * makes bind throw instead.
 */
package com.bravavik.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravavik.common.R;
import com.bravavik.common.widget.CommonNavBar;
import com.bravavik.common.widget.NavView;

public final class ActivityAirIConditionerBinding implements ViewBinding {
  /**
   * Exposed only through getRoot; bind fills it by casting the view it is given to RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Shares its name with its type; in expressions the name means this field, or in bind the local
   * of the same name, not the class.
   */
  @NonNull
  public final CommonNavBar CommonNavBar;

  @NonNull
  public final NavView deviceInfoCtrlBar;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivEndOpera;

  @NonNull
  public final ImageButton ivLast;

  @NonNull
  public final ImageButton ivNext;

  @NonNull
  public final ImageView ivPower;

  @NonNull
  public final ImageView ivStartOpera;

  @NonNull
  public final LinearLayout llAcContent;

  @NonNull
  public final LinearLayout llOperaLay;

  @NonNull
  public final LinearLayout llSel;

  @NonNull
  public final TextView tvAirDirection;

  @NonNull
  public final TextView tvAirMode;

  @NonNull
  public final TextView tvAirSpeed;

  @NonNull
  public final TextView tvNum;

  @NonNull
  public final TextView tvSelected;

  @NonNull
  public final TextView tvTips;

  /**
   * Private, so instances come only from bind, after each argument has passed its null check.
   */
  private ActivityAirIConditionerBinding(@NonNull RelativeLayout rootView,
      @NonNull CommonNavBar CommonNavBar, @NonNull NavView deviceInfoCtrlBar,
      @NonNull ImageView ivBg, @NonNull ImageView ivEndOpera, @NonNull ImageButton ivLast,
      @NonNull ImageButton ivNext, @NonNull ImageView ivPower, @NonNull ImageView ivStartOpera,
      @NonNull LinearLayout llAcContent, @NonNull LinearLayout llOperaLay,
      @NonNull LinearLayout llSel, @NonNull TextView tvAirDirection, @NonNull TextView tvAirMode,
      @NonNull TextView tvAirSpeed, @NonNull TextView tvNum, @NonNull TextView tvSelected,
      @NonNull TextView tvTips) {
    this.rootView = rootView;
    this.CommonNavBar = CommonNavBar;
    this.deviceInfoCtrlBar = deviceInfoCtrlBar;
    this.ivBg = ivBg;
    this.ivEndOpera = ivEndOpera;
    this.ivLast = ivLast;
    this.ivNext = ivNext;
    this.ivPower = ivPower;
    this.ivStartOpera = ivStartOpera;
    this.llAcContent = llAcContent;
    this.llOperaLay = llOperaLay;
    this.llSel = llSel;
    this.tvAirDirection = tvAirDirection;
    this.tvAirMode = tvAirMode;
    this.tvAirSpeed = tvAirSpeed;
    this.tvNum = tvNum;
    this.tvSelected = tvSelected;
    this.tvTips = tvTips;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * No parent, so the root gets no layout params from one and stays detached.
   */
  @NonNull
  public static ActivityAirIConditionerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAirIConditionerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params for the root, while false stops it
    // attaching; with true the call would return the parent rather than the layout root that bind
    // needs.
    View root = inflater.inflate(R.layout.activity_air_i_conditioner, parent, false);
    // A parent is required whenever attaching is asked for: true with a null parent throws
    // NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    // Runs after attaching, so a missing view throws with the root already added to parent.
    return bind(root);
  }

  @NonNull
  public static ActivityAirIConditionerBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its ID kept for the error message.
    int id;
    missingId: {
      // Lookups run in field order and stop at the first null: if iv_power is absent, the six
      // before it succeed, id is left as R.id.iv_power, and the nine after it are never searched.
      id = R.id.CommonNavBar;
      CommonNavBar CommonNavBar = ViewBindings.findChildViewById(rootView, id);
      if (CommonNavBar == null) {
        break missingId;
      }

      id = R.id.device_info_ctrl_bar;
      NavView deviceInfoCtrlBar = ViewBindings.findChildViewById(rootView, id);
      if (deviceInfoCtrlBar == null) {
        break missingId;
      }

      id = R.id.iv_bg;
      ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.iv_end_opera;
      ImageView ivEndOpera = ViewBindings.findChildViewById(rootView, id);
      if (ivEndOpera == null) {
        break missingId;
      }

      id = R.id.iv_last;
      ImageButton ivLast = ViewBindings.findChildViewById(rootView, id);
      if (ivLast == null) {
        break missingId;
      }

      id = R.id.iv_next;
      ImageButton ivNext = ViewBindings.findChildViewById(rootView, id);
      if (ivNext == null) {
        break missingId;
      }

      id = R.id.iv_power;
      ImageView ivPower = ViewBindings.findChildViewById(rootView, id);
      if (ivPower == null) {
        break missingId;
      }

      id = R.id.iv_start_opera;
      ImageView ivStartOpera = ViewBindings.findChildViewById(rootView, id);
      if (ivStartOpera == null) {
        break missingId;
      }

      id = R.id.ll_ac_content;
      LinearLayout llAcContent = ViewBindings.findChildViewById(rootView, id);
      if (llAcContent == null) {
        break missingId;
      }

      id = R.id.ll_opera_lay;
      LinearLayout llOperaLay = ViewBindings.findChildViewById(rootView, id);
      if (llOperaLay == null) {
        break missingId;
      }

      id = R.id.ll_sel;
      LinearLayout llSel = ViewBindings.findChildViewById(rootView, id);
      if (llSel == null) {
        break missingId;
      }

      id = R.id.tv_air_direction;
      TextView tvAirDirection = ViewBindings.findChildViewById(rootView, id);
      if (tvAirDirection == null) {
        break missingId;
      }

      id = R.id.tv_air_mode;
      TextView tvAirMode = ViewBindings.findChildViewById(rootView, id);
      if (tvAirMode == null) {
        break missingId;
      }

      id = R.id.tv_air_speed;
      TextView tvAirSpeed = ViewBindings.findChildViewById(rootView, id);
      if (tvAirSpeed == null) {
        break missingId;
      }

      id = R.id.tv_num;
      TextView tvNum = ViewBindings.findChildViewById(rootView, id);
      if (tvNum == null) {
        break missingId;
      }

      id = R.id.tv_selected;
      TextView tvSelected = ViewBindings.findChildViewById(rootView, id);
      if (tvSelected == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a RelativeLayout, even when every child was
      // found.
      return new ActivityAirIConditionerBinding((RelativeLayout) rootView, CommonNavBar,
          deviceInfoCtrlBar, ivBg, ivEndOpera, ivLast, ivNext, ivPower, ivStartOpera, llAcContent,
          llOperaLay, llSel, tvAirDirection, tvAirMode, tvAirSpeed, tvNum, tvSelected, tvTips);
    }
    // Reached only through a break; getResourceName turns the numeric ID into package:id/name
    // text, so a missing tv_tips gives a message ending in ":id/tv_tips".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
