/*
 * Gives typed access to the device location layout, whose LinearLayout root holds close and edit
 * icons, a title, a tip line and a pull-to-refresh list of locations. inflate turns the layout
 * resource into views and always delegates to bind, and bind can also attach to a root inflated
 * elsewhere. bind checks the five children in a set order and stops at the first missing one with
 * a NullPointerException naming its id, so every field of a built binding refers to a real view.
 */
package com.bravavik.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravavik.common.R;
import com.bravavik.common.widget.universallist.view.UniversalRVWithPullToRefresh;

public final class LayoutDeviceLocationBinding implements ViewBinding {
  /**
   * Root of the layout, returned by getRoot; the five public view fields are all found beneath it.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * 关闭
   */
  @NonNull
  public final ImageView ivLocationClose;

  /**
   * 编辑
   */
  @NonNull
  public final ImageView ivLocationEdit;

  @NonNull
  public final UniversalRVWithPullToRefresh rvLocations;

  /**
   * 标题信息
   */
  @NonNull
  public final TextView tvLocationTip;

  /**
   * 标题
   */
  @NonNull
  public final TextView tvLocationTitle;

  private LayoutDeviceLocationBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivLocationClose, @NonNull ImageView ivLocationEdit,
      @NonNull UniversalRVWithPullToRefresh rvLocations, @NonNull TextView tvLocationTip,
      @NonNull TextView tvLocationTitle) {
    this.rootView = rootView;
    this.ivLocationClose = ivLocationClose;
    this.ivLocationEdit = ivLocationEdit;
    this.rvLocations = rvLocations;
    this.tvLocationTip = tvLocationTip;
    this.tvLocationTitle = tvLocationTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDeviceLocationBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates standalone: no parent supplies layout params and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDeviceLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed for attach so the returned view is the layout root, not the parent; bind
    // then works on that root.
    View root = inflater.inflate(R.layout.layout_device_location, parent, false);
    // Attaching needs a non-null parent; a null parent with true makes addView throw.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDeviceLocationBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // Each lookup first stores its id, so a break leaves id pointing at the failed view; for
    // instance, if both icons are found but rv_locations is missing, the message names
    // rv_locations and the two text views are not searched.
    missingId: {
      id = R.id.iv_location_close;
      // Searches only the children of rootView and returns null when the id is absent.
      ImageView ivLocationClose = ViewBindings.findChildViewById(rootView, id);
      if (ivLocationClose == null) {
        break missingId;
      }

      id = R.id.iv_location_edit;
      ImageView ivLocationEdit = ViewBindings.findChildViewById(rootView, id);
      if (ivLocationEdit == null) {
        break missingId;
      }

      id = R.id.rv_locations;
      UniversalRVWithPullToRefresh rvLocations = ViewBindings.findChildViewById(rootView, id);
      if (rvLocations == null) {
        break missingId;
      }

      id = R.id.tv_location_tip;
      TextView tvLocationTip = ViewBindings.findChildViewById(rootView, id);
      if (tvLocationTip == null) {
        break missingId;
      }

      id = R.id.tv_location_title;
      TextView tvLocationTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLocationTitle == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new LayoutDeviceLocationBinding((LinearLayout) rootView, ivLocationClose,
          ivLocationEdit, rvLocations, tvLocationTip, tvLocationTitle);
    }
    // Only reached by a break; the id is turned into its resource name so the message shows which
    // view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
