/*
 * Binds the screen_shot_image_item layout into typed fields: a RelativeLayout root with a CheckBox
 * and two ImageViews, one of them named view. The inflate overloads inflate the layout, optionally
 * add it to a parent, and then call bind. bind searches for the three children in a fixed order
 * and throws at the first one it cannot find. A returned binding therefore always has every field
 * set.
 */
package com.bravavik.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravavik.common.R;

public final class ScreenShotImageItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CheckBox checkbox;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ImageView view;

  private ScreenShotImageItemBinding(@NonNull RelativeLayout rootView, @NonNull CheckBox checkbox,
      @NonNull ImageView image, @NonNull ImageView view) {
    this.rootView = rootView;
    this.checkbox = checkbox;
    this.image = image;
    this.view = view;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScreenShotImageItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScreenShotImageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so root is the layout root and not the parent, which keeps the
    // cast in bind valid.
    View root = inflater.inflate(R.layout.screen_shot_image_item, parent, false);
    // A null parent with attachToParent true throws at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScreenShotImageItemBinding bind(@NonNull View rootView) {
    int id;
    // The checks run in the order checkbox, image, view, and the first miss breaks out with id
    // still set to that view. For example, if checkbox is found but image is missing, id is
    // R.id.image, view is never searched, and the exception names image.
    missingId: {
      id = R.id.checkbox;
      CheckBox checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.view;
      ImageView view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws a ClassCastException.
      return new ScreenShotImageItemBinding((RelativeLayout) rootView, checkbox, image, view);
    }
    // The numeric id is converted to its resource name so the exception states which view is
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
