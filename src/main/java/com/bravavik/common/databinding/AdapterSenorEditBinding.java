/*
 * Binds the adapter_senor_edit layout to a sensor icon and name under a RelativeLayout root, which
 * is also exposed as sensorItem. inflate builds the tree and passes its root to bind. bind finds
 * tv_sensor_img and then tv_sensor_name, and throws at the first one missing. The root cast comes
 * before either lookup.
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

public final class AdapterSenorEditBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * This is an alias of rootView, set from the same cast, so it needs no id lookup.
   */
  @NonNull
  public final RelativeLayout sensorItem;

  @NonNull
  public final ImageView tvSensorImg;

  @NonNull
  public final TextView tvSensorName;

  private AdapterSenorEditBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout sensorItem, @NonNull ImageView tvSensorImg,
      @NonNull TextView tvSensorName) {
    this.rootView = rootView;
    this.sensorItem = sensorItem;
    this.tvSensorImg = tvSensorImg;
    this.tvSensorName = tvSensorName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterSenorEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterSenorEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching yields the row root for bind. Attaching is a separate step that
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.adapter_senor_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterSenorEditBinding bind(@NonNull View rootView) {
    // Each id is stored before its lookup so a missing view can be named in the error.
    int id;
    missingId: {
      // Because this cast runs first, a root of the wrong type throws a ClassCastException before
      // any child is searched. This is also why id is first assigned only below.
      RelativeLayout sensorItem = (RelativeLayout) rootView;

      id = R.id.tv_sensor_img;
      ImageView tvSensorImg = ViewBindings.findChildViewById(rootView, id);
      if (tvSensorImg == null) {
        break missingId;
      }

      id = R.id.tv_sensor_name;
      TextView tvSensorName = ViewBindings.findChildViewById(rootView, id);
      if (tvSensorName == null) {
        break missingId;
      }

      return new AdapterSenorEditBinding((RelativeLayout) rootView, sensorItem, tvSensorImg,
          tvSensorName);
    }
    // Example: if the icon is found but tv_sensor_name is not, id holds R.id.tv_sensor_name, so
    // that name appears in the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
