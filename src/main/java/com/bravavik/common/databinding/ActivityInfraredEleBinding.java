/*
 * Binds the activity_infrared_ele layout: a LinearLayout root with a nav bar and an included
 * section under in_film. bind finds both by id and wraps the included view in a DeviceEleBinding,
 * which it stores as the inFilm field.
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

public final class ActivityInfraredEleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CommonNavBar CommonNavBar;

  /**
   * Despite the field name, this holds a DeviceEleBinding built from the view whose id is in_film.
   */
  @NonNull
  public final DeviceEleBinding inFilm;

  private ActivityInfraredEleBinding(@NonNull LinearLayout rootView,
      @NonNull CommonNavBar CommonNavBar, @NonNull DeviceEleBinding inFilm) {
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
  public static ActivityInfraredEleBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the returned root is detached and has no parent LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInfraredEleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with false so the layout root, not the parent, is passed to bind; attaching below
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_infrared_ele, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInfraredEleBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // id always names the view being searched, so the error after the block names the one that was
    // missing.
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
      // Runs only after in_film is found; any exception from DeviceEleBinding.bind is not caught
      // here.
      DeviceEleBinding binding_inFilm = DeviceEleBinding.bind(inFilm);

      return new ActivityInfraredEleBinding((LinearLayout) rootView, CommonNavBar, binding_inFilm);
    }
    // Turns the id into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
