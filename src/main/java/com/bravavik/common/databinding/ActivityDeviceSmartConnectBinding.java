/*
 * Binds the smart-connect layout to typed fields. inflate creates the view tree and hands its root
 * to bind. bind finds twelve required children by id in field order: a nav bar, three tips images,
 * three progress bars, a title, a timer and three tips texts. It builds the binding only when all
 * twelve are present, and otherwise throws, naming the first missing id.
 */
package com.bravavik.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravavik.common.R;
import com.bravavik.common.widget.CommonNavBar;

public final class ActivityDeviceSmartConnectBinding implements ViewBinding {
  /**
   * bind casts the root to LinearLayout, so a layout with another root class fails there with
   * ClassCastException.
   */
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
  public final TextView tvSmartTitle;

  @NonNull
  public final TextView tvTimer;

  @NonNull
  public final TextView tvTips1;

  @NonNull
  public final TextView tvTips2;

  @NonNull
  public final TextView tvTips3;

  /**
   * The constructor is private, so every instance comes from bind with all twelve views already
   * checked non-null.
   */
  private ActivityDeviceSmartConnectBinding(@NonNull LinearLayout rootView,
      @NonNull CommonNavBar CommonNavBar, @NonNull ImageView ivTips1, @NonNull ImageView ivTips2,
      @NonNull ImageView ivTips3, @NonNull ProgressBar pbProgress1, @NonNull ProgressBar pbProgress2,
      @NonNull ProgressBar pbProgress3, @NonNull TextView tvSmartTitle, @NonNull TextView tvTimer,
      @NonNull TextView tvTips1, @NonNull TextView tvTips2, @NonNull TextView tvTips3) {
    this.rootView = rootView;
    this.CommonNavBar = CommonNavBar;
    this.ivTips1 = ivTips1;
    this.ivTips2 = ivTips2;
    this.ivTips3 = ivTips3;
    this.pbProgress1 = pbProgress1;
    this.pbProgress2 = pbProgress2;
    this.pbProgress3 = pbProgress3;
    this.tvSmartTitle = tvSmartTitle;
    this.tvTimer = tvTimer;
    this.tvTips1 = tvTips1;
    this.tvTips2 = tvTips2;
    this.tvTips3 = tvTips3;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent, the root gets no layout params from a container, and its layout_
   * attributes are ignored.
   */
  @NonNull
  public static ActivityDeviceSmartConnectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeviceSmartConnectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached, so inflate returns the layout root rather than parent. parent is
    // still passed so the root gets layout params generated from it.
    View root = inflater.inflate(R.layout.activity_device_smart_connect, parent, false);
    // When attachToParent is true, parent must not be null. If bind later throws, root stays added
    // to parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeviceSmartConnectBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Code after this block runs only on failure, because success returns from inside it.
    missingId: {
      id = R.id.CommonNavBar;
      // findChildViewById returns null when no descendant has the id. The cast to the declared
      // type happens at assignment, so a wrong class throws ClassCastException here.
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

      // Example: the three tips images are found but pb_progress_1 is missing. id becomes
      // R.id.pb_progress_1, the break skips the remaining six lookups, and the message names
      // pb_progress_1.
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

      id = R.id.tv_smart_title;
      TextView tvSmartTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSmartTitle == null) {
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

      // Arguments must follow the constructor's parameter order. The three ImageViews, three
      // ProgressBars and five TextViews are interchangeable by type, so a swap would compile
      // unnoticed.
      return new ActivityDeviceSmartConnectBinding((LinearLayout) rootView, CommonNavBar, ivTips1,
          ivTips2, ivTips3, pbProgress1, pbProgress2, pbProgress3, tvSmartTitle, tvTimer, tvTips1,
          tvTips2, tvTips3);
    }
    // getResourceName gives the id as package:type/entry text. It throws
    // Resources.NotFoundException if the id is unknown to rootView's resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
