/*
 * Binds the activity_tfinfo layout, whose root is a LinearLayout, to eight typed fields. One of
 * those fields, tfInfo, is itself a binding built from an included sub-layout. The inflate
 * overloads pass the inflated root to bind, which looks up each required view by id and constructs
 * the object only if every lookup succeeds. A missing view instead ends in a NullPointerException
 * naming its id.
 */
package com.bravavik.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravavik.common.R;
import com.bravavik.common.widget.CommonNavBar;
import com.bravavik.common.widget.CustomWebView;
import com.bravavik.common.widget.ProgressBarWithText;

public final class ActivityTfinfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomWebView cameraTFInfoWV;

  @NonNull
  public final LinearLayout llNewTfInfo;

  @NonNull
  public final CommonNavBar navBar;

  /**
   * Holds a nested binding rather than a view, so the sub-layout's children are reached as
   * tfInfo's own fields.
   */
  @NonNull
  public final LayoutTfinfoBinding tfInfo;

  @NonNull
  public final ProgressBarWithText tfRoomBar;

  @NonNull
  public final TextView tvRoomFormat;

  @NonNull
  public final TextView tvRoomRemained;

  @NonNull
  public final TextView tvRoomUsed;

  /**
   * Private; bind is the only caller and passes it views that have all been found.
   */
  private ActivityTfinfoBinding(@NonNull LinearLayout rootView,
      @NonNull CustomWebView cameraTFInfoWV, @NonNull LinearLayout llNewTfInfo,
      @NonNull CommonNavBar navBar, @NonNull LayoutTfinfoBinding tfInfo,
      @NonNull ProgressBarWithText tfRoomBar, @NonNull TextView tvRoomFormat,
      @NonNull TextView tvRoomRemained, @NonNull TextView tvRoomUsed) {
    this.rootView = rootView;
    this.cameraTFInfoWV = cameraTFInfoWV;
    this.llNewTfInfo = llNewTfInfo;
    this.navBar = navBar;
    this.tfInfo = tfInfo;
    this.tfRoomBar = tfRoomBar;
    this.tvRoomFormat = tvRoomFormat;
    this.tvRoomRemained = tvRoomRemained;
    this.tvRoomUsed = tvRoomUsed;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTfinfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only supplies layout params while inflating. Attaching is done separately so the
   * returned root is this layout's own root, and this requires a non-null parent when
   * attachToParent is true.
   */
  @NonNull
  public static ActivityTfinfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_tfinfo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTfinfoBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // Every break leaves id set to the lookup that failed, so the code after the block can report
    // it.
    missingId: {
      id = R.id.cameraTFInfoWV;
      CustomWebView cameraTFInfoWV = ViewBindings.findChildViewById(rootView, id);
      if (cameraTFInfoWV == null) {
        break missingId;
      }

      id = R.id.ll_new_tfInfo;
      LinearLayout llNewTfInfo = ViewBindings.findChildViewById(rootView, id);
      if (llNewTfInfo == null) {
        break missingId;
      }

      id = R.id.navBar;
      CommonNavBar navBar = ViewBindings.findChildViewById(rootView, id);
      if (navBar == null) {
        break missingId;
      }

      // The included layout is first found as a plain View, because only its id is checked here.
      id = R.id.tfInfo;
      View tfInfo = ViewBindings.findChildViewById(rootView, id);
      if (tfInfo == null) {
        break missingId;
      }
      // Exceptions thrown by LayoutTfinfoBinding.bind are not caught here and pass straight to the
      // caller. id is not changed by this call.
      LayoutTfinfoBinding binding_tfInfo = LayoutTfinfoBinding.bind(tfInfo);

      id = R.id.tf_room_bar;
      ProgressBarWithText tfRoomBar = ViewBindings.findChildViewById(rootView, id);
      if (tfRoomBar == null) {
        break missingId;
      }

      id = R.id.tv_room_format;
      TextView tvRoomFormat = ViewBindings.findChildViewById(rootView, id);
      if (tvRoomFormat == null) {
        break missingId;
      }

      id = R.id.tv_room_remained;
      TextView tvRoomRemained = ViewBindings.findChildViewById(rootView, id);
      if (tvRoomRemained == null) {
        break missingId;
      }

      id = R.id.tv_room_used;
      TextView tvRoomUsed = ViewBindings.findChildViewById(rootView, id);
      if (tvRoomUsed == null) {
        break missingId;
      }

      // The cast to LinearLayout throws ClassCastException if the view passed to bind has a
      // different root class.
      return new ActivityTfinfoBinding((LinearLayout) rootView, cameraTFInfoWV, llNewTfInfo, navBar,
              binding_tfInfo, tfRoomBar, tvRoomFormat, tvRoomRemained, tvRoomUsed);
    }
    // Converts the id left by the failed lookup into a package:id/entry name, for example one
    // ending in id/tv_room_used.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
