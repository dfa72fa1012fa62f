/*
 * Holds the views of the fragment_home_title3 layout: a LinearLayout root with a cloud-storage
 * entry view, a delete-device image and TextViews for user name and weather. inflate builds the
 * tree and hands it to bind, which finds the four children by id and builds the instance only when
 * all exist; otherwise it throws a NullPointerException naming the first missing id.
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
import com.bravavik.common.widget.EntryView;

public final class FragmentHomeTitle3Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EntryView cloudStorage;

  @NonNull
  public final ImageView ivDeleteDevice;

  @NonNull
  public final TextView tvUserName;

  @NonNull
  public final TextView tvWeather;

  private FragmentHomeTitle3Binding(@NonNull LinearLayout rootView,
      @NonNull EntryView cloudStorage, @NonNull ImageView ivDeleteDevice,
      @NonNull TextView tvUserName, @NonNull TextView tvWeather) {
    this.rootView = rootView;
    this.cloudStorage = cloudStorage;
    this.ivDeleteDevice = ivDeleteDevice;
    this.tvUserName = tvUserName;
    this.tvWeather = tvWeather;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeTitle3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeTitle3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so that bind receives the layout root instead of the parent; addView then
    // attaches it and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_home_title3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeTitle3Binding bind(@NonNull View rootView) {
    // On the first missing child, id holds its resource id for the error message.
    int id;
    // Any failed lookup breaks to the throw. For example, if tv_weather is missing, the first
    // three lookups succeed and id ends at R.id.tv_weather.
    missingId: {
      id = R.id.cloud_storage;
      EntryView cloudStorage = ViewBindings.findChildViewById(rootView, id);
      if (cloudStorage == null) {
        break missingId;
      }

      id = R.id.iv_delete_device;
      ImageView ivDeleteDevice = ViewBindings.findChildViewById(rootView, id);
      if (ivDeleteDevice == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      id = R.id.tv_weather;
      TextView tvWeather = ViewBindings.findChildViewById(rootView, id);
      if (tvWeather == null) {
        break missingId;
      }

      // The LinearLayout cast assumes the layout's top view has that type and runs only after all
      // four children resolve.
      return new FragmentHomeTitle3Binding((LinearLayout) rootView, cloudStorage, ivDeleteDevice,
          tvUserName, tvWeather);
    }
    // getResourceName turns the integer id into its package:id/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
