/*
 * Binds the activity_infrared_devices layout: a LinearLayout root with a nav bar and an included
 * section under in_film. bind finds both children by id. It wraps the included view in its own
 * DeviceFilmBinding rather than storing the raw view.
 */
package com.bravavik.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravavik.common.R;
import com.bravavik.common.widget.CommonNavBar;

public final class ActivityInfraredDevicesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CommonNavBar CommonNavBar;

  /**
   * A nested binding for the included section, not a View; reach its children through this object.
   */
  @NonNull
  public final DeviceFilmBinding inFilm;

  private ActivityInfraredDevicesBinding(@NonNull LinearLayout rootView,
      @NonNull CommonNavBar CommonNavBar, @NonNull DeviceFilmBinding inFilm) {
    this.rootView = rootView;
    this.CommonNavBar = CommonNavBar;
    this.inFilm = inFilm;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInfraredDevicesBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the returned root is detached and has no parent LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInfraredDevicesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the return value the layout root; attaching below needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_infrared_devices, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInfraredDevicesBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // A failed lookup exits with id still naming that view, for the error below.
    missingId: {
      id = R.id.CommonNavBar;
      CommonNavBar CommonNavBar = ViewBindings.findChildViewById(rootView, id);
      if (CommonNavBar == null) {
        break missingId;
      }

      id = R.id.in_film;
      View inFilm = ViewBindings.findChildViewById(rootView, id);
      if (inFilm == null) {
        break missingId;
      }
      // Only runs once in_film has been found. Nothing here catches what DeviceFilmBinding.bind
      // may throw, so its failures pass straight out of this method.
      DeviceFilmBinding binding_inFilm = DeviceFilmBinding.bind(inFilm);

      return new ActivityInfraredDevicesBinding((LinearLayout) rootView, CommonNavBar,
          binding_inFilm);
    }
    // Converts the int id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
