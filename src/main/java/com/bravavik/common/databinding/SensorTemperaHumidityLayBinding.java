/*
 * Binds the sensor_tempera_humidity_lay layout to an object holding its LinearLayout root and the
 * TextViews with ids tv_attr_humidity_value and tv_attr_temperature_value. inflate builds the
 * layout and passes its root to bind. bind looks up both views and constructs the binding only
 * when both exist.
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

public final class SensorTemperaHumidityLayBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvAttrHumidityValue;

  @NonNull
  public final TextView tvAttrTemperatureValue;

  private SensorTemperaHumidityLayBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvAttrHumidityValue, @NonNull TextView tvAttrTemperatureValue) {
    this.rootView = rootView;
    this.tvAttrHumidityValue = tvAttrHumidityValue;
    this.tvAttrTemperatureValue = tvAttrTemperatureValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SensorTemperaHumidityLayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SensorTemperaHumidityLayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters while attachment happens below. A true attachToParent
    // with a null parent fails at addView.
    View root = inflater.inflate(R.layout.sensor_tempera_humidity_lay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SensorTemperaHumidityLayBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The humidity id is checked before the temperature id, so when both are missing the
      // exception names tv_attr_humidity_value.
      id = R.id.tv_attr_humidity_value;
      TextView tvAttrHumidityValue = ViewBindings.findChildViewById(rootView, id);
      if (tvAttrHumidityValue == null) {
        break missingId;
      }

      id = R.id.tv_attr_temperature_value;
      TextView tvAttrTemperatureValue = ViewBindings.findChildViewById(rootView, id);
      if (tvAttrTemperatureValue == null) {
        break missingId;
      }

      // The cast assumes the root is a LinearLayout and throws ClassCastException otherwise.
      return new SensorTemperaHumidityLayBinding((LinearLayout) rootView, tvAttrHumidityValue,
          tvAttrTemperatureValue);
    }
    // This line is reached only via break, with id still set to the lookup that returned null. The
    // message carries that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
