/*
 * Binds the adapter_time_zone layout to a check icon and a zone name inside a RelativeLayout root,
 * which is also exposed as zoneLayout. inflate builds the tree and passes its root to bind. bind
 * searches for chooseIv and then zoneName, and throws at the first one missing. The root is never
 * searched for by id, since it is the row itself.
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

public final class AdapterTimeZoneBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView chooseIv;

  /**
   * This refers to the same view as rootView; the cast in bind supplies it, not a lookup.
   */
  @NonNull
  public final RelativeLayout zoneLayout;

  @NonNull
  public final TextView zoneName;

  private AdapterTimeZoneBinding(@NonNull RelativeLayout rootView, @NonNull ImageView chooseIv,
      @NonNull RelativeLayout zoneLayout, @NonNull TextView zoneName) {
    this.rootView = rootView;
    this.chooseIv = chooseIv;
    this.zoneLayout = zoneLayout;
    this.zoneName = zoneName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterTimeZoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterTimeZoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the returned view as the row root. The optional attach
    // below throws if parent is null.
    View root = inflater.inflate(R.layout.adapter_time_zone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterTimeZoneBinding bind(@NonNull View rootView) {
    // Each id is stored before its lookup so a missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.chooseIv;
      ImageView chooseIv = ViewBindings.findChildViewById(rootView, id);
      if (chooseIv == null) {
        break missingId;
      }

      // This cast sits between the two lookups, so a wrong root type is caught only after chooseIv
      // has been found.
      RelativeLayout zoneLayout = (RelativeLayout) rootView;

      id = R.id.zoneName;
      TextView zoneName = ViewBindings.findChildViewById(rootView, id);
      if (zoneName == null) {
        break missingId;
      }

      return new AdapterTimeZoneBinding((RelativeLayout) rootView, chooseIv, zoneLayout, zoneName);
    }
    // Example: if chooseIv is missing, bind breaks immediately with id set to R.id.chooseIv, and
    // zoneName is not looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
