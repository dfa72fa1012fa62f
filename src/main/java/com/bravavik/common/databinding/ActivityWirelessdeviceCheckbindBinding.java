/*
 * Binds the activity_wirelessdevice_checkbind layout, whose root is a LinearLayout, to one typed
 * field per required child view. Inflate builds the view tree and passes it to bind, and bind can
 * also be called on a tree that already exists. Bind looks the views up grouped by kind rather
 * than by number: the three ImageViews first, then the three ProgressBars, then the three
 * RelativeLayouts, and the TextViews last. The first id that is not found stops the process with a
 * NullPointerException. A binding is created only when all fifteen child views are present.
 */
package com.bravavik.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravavik.common.R;
import com.bravavik.common.widget.CommonNavBar;

/**
 * All fields are final and non-null once built; a new binding is needed for each newly inflated
 * tree.
 */
public final class ActivityWirelessdeviceCheckbindBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CommonNavBar CommonNavBar;

  @NonNull
  public final ImageView ivTips1;

  @NonNull
  public final ImageView ivTips2;

  @NonNull
  public final ImageView ivTips3;

  @NonNull
  public final ProgressBar pbProgress1;

  @NonNull
  public final ProgressBar pbProgress2;

  @NonNull
  public final ProgressBar pbProgress3;

  @NonNull
  public final RelativeLayout rlTips1;

  @NonNull
  public final RelativeLayout rlTips2;

  @NonNull
  public final RelativeLayout rlTips3;

  @NonNull
  public final TextView tvTimer;

  @NonNull
  public final TextView tvTips1;

  @NonNull
  public final TextView tvTips2;

  @NonNull
  public final TextView tvTips3;

  @NonNull
  public final TextView tvWirelessTitle;

  /**
   * Private; the only caller is bind, which passes views that have each been checked for null.
   */
  private ActivityWirelessdeviceCheckbindBinding(@NonNull LinearLayout rootView,
      @NonNull CommonNavBar CommonNavBar, @NonNull ImageView ivTips1, @NonNull ImageView ivTips2,
      @NonNull ImageView ivTips3, @NonNull ProgressBar pbProgress1, @NonNull ProgressBar pbProgress2,
      @NonNull ProgressBar pbProgress3, @NonNull RelativeLayout rlTips1,
      @NonNull RelativeLayout rlTips2, @NonNull RelativeLayout rlTips3, @NonNull TextView tvTimer,
      @NonNull TextView tvTips1, @NonNull TextView tvTips2, @NonNull TextView tvTips3,
      @NonNull TextView tvWirelessTitle) {
    this.rootView = rootView;
    this.CommonNavBar = CommonNavBar;
    this.ivTips1 = ivTips1;
    this.ivTips2 = ivTips2;
    this.ivTips3 = ivTips3;
    this.pbProgress1 = pbProgress1;
    this.pbProgress2 = pbProgress2;
    this.pbProgress3 = pbProgress3;
    this.rlTips1 = rlTips1;
    this.rlTips2 = rlTips2;
    this.rlTips3 = rlTips3;
    this.tvTimer = tvTimer;
    this.tvTips1 = tvTips1;
    this.tvTips2 = tvTips2;
    this.tvTips3 = tvTips3;
    this.tvWirelessTitle = tvWirelessTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the view given to bind, cast to LinearLayout.
    return rootView;
  }

  @NonNull
  public static ActivityWirelessdeviceCheckbindBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so no layout params come from a container and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWirelessdeviceCheckbindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is always false here so the inflater returns the layout root, which bind needs.
    // The parent still supplies layout params, and addView below does the attaching when asked.
    View root = inflater.inflate(R.layout.activity_wirelessdevice_checkbind, parent, false);
    // With attachToParent true, a null parent makes addView throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWirelessdeviceCheckbindBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out of the block; the last tried id is reported.
    int id;
    missingId: {
      id = R.id.CommonNavBar;
      // findChildViewById searches only the root's descendants and returns null when no view
      // carries the id.
      CommonNavBar CommonNavBar = ViewBindings.findChildViewById(rootView, id);
      if (CommonNavBar == null) {
        break missingId;
      }

      id = R.id.iv_tips_1;
      ImageView ivTips1 = ViewBindings.findChildViewById(rootView, id);
      if (ivTips1 == null) {
        break missingId;
      }

      id = R.id.iv_tips_2;
      ImageView ivTips2 = ViewBindings.findChildViewById(rootView, id);
      if (ivTips2 == null) {
        break missingId;
      }

      id = R.id.iv_tips_3;
      ImageView ivTips3 = ViewBindings.findChildViewById(rootView, id);
      if (ivTips3 == null) {
        break missingId;
      }

      // Lookups go by kind, so with both pb_progress_2 and tv_tips_1 missing, the break happens
      // here on the second progress bar and tv_tips_1 is never tried.
      id = R.id.pb_progress_1;
      ProgressBar pbProgress1 = ViewBindings.findChildViewById(rootView, id);
      if (pbProgress1 == null) {
        break missingId;
      }

      id = R.id.pb_progress_2;
      ProgressBar pbProgress2 = ViewBindings.findChildViewById(rootView, id);
      if (pbProgress2 == null) {
        break missingId;
      }

      id = R.id.pb_progress_3;
      ProgressBar pbProgress3 = ViewBindings.findChildViewById(rootView, id);
      if (pbProgress3 == null) {
        break missingId;
      }

      id = R.id.rl_tips_1;
      RelativeLayout rlTips1 = ViewBindings.findChildViewById(rootView, id);
      if (rlTips1 == null) {
        break missingId;
      }

      id = R.id.rl_tips_2;
      RelativeLayout rlTips2 = ViewBindings.findChildViewById(rootView, id);
      if (rlTips2 == null) {
        break missingId;
      }

      id = R.id.rl_tips_3;
      RelativeLayout rlTips3 = ViewBindings.findChildViewById(rootView, id);
      if (rlTips3 == null) {
        break missingId;
      }

      id = R.id.tv_timer;
      TextView tvTimer = ViewBindings.findChildViewById(rootView, id);
      if (tvTimer == null) {
        break missingId;
      }

      id = R.id.tv_tips_1;
      TextView tvTips1 = ViewBindings.findChildViewById(rootView, id);
      if (tvTips1 == null) {
        break missingId;
      }

      id = R.id.tv_tips_2;
      TextView tvTips2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTips2 == null) {
        break missingId;
      }

      id = R.id.tv_tips_3;
      TextView tvTips3 = ViewBindings.findChildViewById(rootView, id);
      if (tvTips3 == null) {
        break missingId;
      }

      id = R.id.tv_wireless_title;
      TextView tvWirelessTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvWirelessTitle == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups succeeded; a root that is not a LinearLayout throws
      // a ClassCastException at this cast.
      return new ActivityWirelessdeviceCheckbindBinding((LinearLayout) rootView, CommonNavBar,
          ivTips1, ivTips2, ivTips3, pbProgress1, pbProgress2, pbProgress3, rlTips1, rlTips2,
          rlTips3, tvTimer, tvTips1, tvTips2, tvTips3, tvWirelessTitle);
    }
    // id still holds the id of the lookup that failed, so its full resource name, in
    // package:id/entry form, becomes the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
