/*
 * Wraps the view_device_info_ad layout, whose root is a CardView, so callers reach its inner
 * ConstraintLayout and three TextViews through typed fields instead of repeated lookups. Both
 * inflate overloads end in bind, which searches the root for each child id in a fixed order and
 * fails fast with the resource name of the first one that is absent. The fields are final and set
 * once in the private constructor, so a binding always points at the views of one inflated tree.
 */
package com.bravavik.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravavik.common.R;

public final class ViewDeviceInfoAdBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ConstraintLayout cardInfoAdLayout;

  @NonNull
  public final TextView tvAdStatus;

  @NonNull
  public final TextView tvAdTip;

  @NonNull
  public final TextView tvAdTitle;

  private ViewDeviceInfoAdBinding(@NonNull CardView rootView,
      @NonNull ConstraintLayout cardInfoAdLayout, @NonNull TextView tvAdStatus,
      @NonNull TextView tvAdTip, @NonNull TextView tvAdTitle) {
    this.rootView = rootView;
    this.cardInfoAdLayout = cardInfoAdLayout;
    this.tvAdStatus = tvAdStatus;
    this.tvAdTip = tvAdTip;
    this.tvAdTitle = tvAdTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDeviceInfoAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewDeviceInfoAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout params from it. Attaching is done
    // separately so that bind receives the layout root rather than the parent.
    View root = inflater.inflate(R.layout.view_device_info_ad, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDeviceInfoAdBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so the error below can name the missing view
    int id;
    missingId: {
      id = R.id.card_info_ad_layout;
      ConstraintLayout cardInfoAdLayout = ViewBindings.findChildViewById(rootView, id);
      if (cardInfoAdLayout == null) {
        break missingId;
      }

      id = R.id.tv_ad_status;
      TextView tvAdStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvAdStatus == null) {
        break missingId;
      }

      id = R.id.tv_ad_tip;
      TextView tvAdTip = ViewBindings.findChildViewById(rootView, id);
      if (tvAdTip == null) {
        break missingId;
      }

      id = R.id.tv_ad_title;
      TextView tvAdTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAdTitle == null) {
        break missingId;
      }

      // Reached only when all four lookups succeeded. The cast throws ClassCastException if the
      // layout root is not a CardView.
      return new ViewDeviceInfoAdBinding((CardView) rootView, cardInfoAdLayout, tvAdStatus, tvAdTip,
          tvAdTitle);
    }
    // getResourceName turns the recorded int id into its readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
