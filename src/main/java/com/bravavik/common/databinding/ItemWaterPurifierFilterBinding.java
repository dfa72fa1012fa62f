/*
 * Binds item_water_purifier_filter, whose root is a RelativeLayout rather than the LinearLayout
 * used by the other item bindings here. The view tree comes from inflate or from a caller, and
 * bind resolves one image and five text views beneath the root before building the instance. The
 * root is also published as rlItemWaterFilter, so getRoot and that field return the same view.
 */
package com.bravavik.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravavik.common.R;

public final class ItemWaterPurifierFilterBinding implements ViewBinding {
  /**
   * Declared as RelativeLayout, so getRoot returns that type and a layout with any other root
   * class fails the cast in bind.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivItemWaterFilterNotInstall;

  /**
   * Changes made through this field, such as visibility or a click listener, land on the root of
   * the item rather than on an inner container.
   */
  @NonNull
  public final RelativeLayout rlItemWaterFilter;

  @NonNull
  public final TextView tvItemWaterFilterId;

  @NonNull
  public final TextView tvItemWaterFilterLastDay;

  @NonNull
  public final TextView tvItemWaterFilterName;

  @NonNull
  public final TextView tvItemWaterFilterPercent;

  @NonNull
  public final TextView tvItemWaterFilterReplace;

  /**
   * Takes seven views, one per field, with the root passed twice: as rootView and as
   * rlItemWaterFilter.
   */
  private ItemWaterPurifierFilterBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivItemWaterFilterNotInstall, @NonNull RelativeLayout rlItemWaterFilter,
      @NonNull TextView tvItemWaterFilterId, @NonNull TextView tvItemWaterFilterLastDay,
      @NonNull TextView tvItemWaterFilterName, @NonNull TextView tvItemWaterFilterPercent,
      @NonNull TextView tvItemWaterFilterReplace) {
    this.rootView = rootView;
    this.ivItemWaterFilterNotInstall = ivItemWaterFilterNotInstall;
    this.rlItemWaterFilter = rlItemWaterFilter;
    this.tvItemWaterFilterId = tvItemWaterFilterId;
    this.tvItemWaterFilterLastDay = tvItemWaterFilterLastDay;
    this.tvItemWaterFilterName = tvItemWaterFilterName;
    this.tvItemWaterFilterPercent = tvItemWaterFilterPercent;
    this.tvItemWaterFilterReplace = tvItemWaterFilterReplace;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWaterPurifierFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWaterPurifierFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_water_purifier_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWaterPurifierFilterBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      // The first lookup sets id before its call; if the image is missing, the message names
      // iv_item_water_filter_not_install.
      id = R.id.iv_item_water_filter_not_install;
      ImageView ivItemWaterFilterNotInstall = ViewBindings.findChildViewById(rootView, id);
      if (ivItemWaterFilterNotInstall == null) {
        break missingId;
      }

      // No id is assigned here, so a failing cast throws ClassCastException rather than the
      // missing-view error.
      RelativeLayout rlItemWaterFilter = (RelativeLayout) rootView;

      id = R.id.tv_item_water_filter_id;
      TextView tvItemWaterFilterId = ViewBindings.findChildViewById(rootView, id);
      if (tvItemWaterFilterId == null) {
        break missingId;
      }

      id = R.id.tv_item_water_filter_last_day;
      TextView tvItemWaterFilterLastDay = ViewBindings.findChildViewById(rootView, id);
      if (tvItemWaterFilterLastDay == null) {
        break missingId;
      }

      id = R.id.tv_item_water_filter_name;
      TextView tvItemWaterFilterName = ViewBindings.findChildViewById(rootView, id);
      if (tvItemWaterFilterName == null) {
        break missingId;
      }

      id = R.id.tv_item_water_filter_percent;
      TextView tvItemWaterFilterPercent = ViewBindings.findChildViewById(rootView, id);
      if (tvItemWaterFilterPercent == null) {
        break missingId;
      }

      id = R.id.tv_item_water_filter_replace;
      TextView tvItemWaterFilterReplace = ViewBindings.findChildViewById(rootView, id);
      if (tvItemWaterFilterReplace == null) {
        break missingId;
      }

      return new ItemWaterPurifierFilterBinding((RelativeLayout) rootView,
          ivItemWaterFilterNotInstall, rlItemWaterFilter, tvItemWaterFilterId,
          tvItemWaterFilterLastDay, tvItemWaterFilterName, tvItemWaterFilterPercent,
          tvItemWaterFilterReplace);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The thrown NullPointerException carries the fixed prefix followed by the package-qualified
    // name of the id that was not found.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
