/*
 * Binds the adapter_station_camera_list_item layout to a RelativeLayout root, a ProgressBar, an
 * ImageView and two TextViews. inflate builds the tree and passes its root to bind. bind casts the
 * root first, exposing it as cameraListItem, then looks up the progress bar, image, name and state
 * views in that order. The first missing child aborts binding with an exception, so a constructed
 * instance has all five views.
 */
package com.bravavik.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravavik.common.R;

public final class AdapterStationCameraListItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * This is the same object as rootView, taken from the cast at the start of bind.
   */
  @NonNull
  public final RelativeLayout cameraListItem;

  @NonNull
  public final ProgressBar pgbElectricity;

  @NonNull
  public final ImageView stationCameraImageIv;

  @NonNull
  public final TextView stationCameraNameTv;

  @NonNull
  public final TextView stationCameraStateTv;

  /**
   * The constructor is private: bind is the only creator, and it passes the root twice, once as
   * rootView and once as cameraListItem.
   */
  private AdapterStationCameraListItemBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout cameraListItem, @NonNull ProgressBar pgbElectricity,
      @NonNull ImageView stationCameraImageIv, @NonNull TextView stationCameraNameTv,
      @NonNull TextView stationCameraStateTv) {
    this.rootView = rootView;
    this.cameraListItem = cameraListItem;
    this.pgbElectricity = pgbElectricity;
    this.stationCameraImageIv = stationCameraImageIv;
    this.stationCameraNameTv = stationCameraNameTv;
    this.stationCameraStateTv = stationCameraStateTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterStationCameraListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterStationCameraListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false, the inflater returns the row root, sized for the parent if one is
    // given. Adding it to the parent afterwards requires parent to be non-null.
    View root = inflater.inflate(R.layout.adapter_station_camera_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterStationCameraListItemBinding bind(@NonNull View rootView) {
    // Each id is stored before its lookup so a missing view can be named in the error.
    int id;
    missingId: {
      // This cast runs before any lookup, so a non-RelativeLayout root fails with a
      // ClassCastException and never reaches the missing-id message.
      RelativeLayout cameraListItem = (RelativeLayout) rootView;

      id = R.id.pgb_electricity;
      ProgressBar pgbElectricity = ViewBindings.findChildViewById(rootView, id);
      if (pgbElectricity == null) {
        break missingId;
      }

      id = R.id.station_camera_image_iv;
      ImageView stationCameraImageIv = ViewBindings.findChildViewById(rootView, id);
      if (stationCameraImageIv == null) {
        break missingId;
      }

      id = R.id.station_camera_name_tv;
      TextView stationCameraNameTv = ViewBindings.findChildViewById(rootView, id);
      if (stationCameraNameTv == null) {
        break missingId;
      }

      id = R.id.station_camera_state_tv;
      TextView stationCameraStateTv = ViewBindings.findChildViewById(rootView, id);
      if (stationCameraStateTv == null) {
        break missingId;
      }

      return new AdapterStationCameraListItemBinding((RelativeLayout) rootView, cameraListItem,
          pgbElectricity, stationCameraImageIv, stationCameraNameTv, stationCameraStateTv);
    }
    // Example: if pgb_electricity and the image exist but station_camera_name_tv does not, the
    // break leaves id at that name's id. station_camera_state_tv is then never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
