/*
 * Binds the bottom_nav_view layout, a ConstraintLayout root with a dot image, a RadioGroup and
 * four radio buttons, to typed final fields. Both inflate overloads funnel into bind, which also
 * accepts a root that is already inflated. bind checks the six children in declaration order and
 * either builds a complete binding or throws, so no field is left null. The lookup order decides
 * which ID is named when several are absent: if both dot_tips and radio_layout are gone, only
 * dot_tips is reported.
 */
package com.bravavik.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravavik.common.R;

public final class BottomNavViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView dotTips;

  @NonNull
  public final RadioButton radioButton0;

  @NonNull
  public final RadioButton radioButton1;

  @NonNull
  public final RadioButton radioButton2;

  @NonNull
  public final RadioButton radioButton3;

  @NonNull
  public final RadioGroup radioLayout;

  private BottomNavViewBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView dotTips,
      @NonNull RadioButton radioButton0, @NonNull RadioButton radioButton1,
      @NonNull RadioButton radioButton2, @NonNull RadioButton radioButton3,
      @NonNull RadioGroup radioLayout) {
    this.rootView = rootView;
    this.dotTips = dotTips;
    this.radioButton0 = radioButton0;
    this.radioButton1 = radioButton1;
    this.radioButton2 = radioButton2;
    this.radioButton3 = radioButton3;
    this.radioLayout = radioLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the ConstraintLayout given at construction, the same view that was inflated or
    // handed to bind.
    return rootView;
  }

  @NonNull
  public static BottomNavViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is attached to nothing
    // until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomNavViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; adding the view to it is left to the following
    // check so that bind always sees a detached or freshly attached root.
    View root = inflater.inflate(R.layout.bottom_nav_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomNavViewBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.dot_tips;
      ImageView dotTips = ViewBindings.findChildViewById(rootView, id);
      if (dotTips == null) {
        break missingId;
      }

      // Each radio button is found by its own ID anywhere below rootView, whether or not it sits
      // inside radioLayout.
      id = R.id.radio_button_0;
      RadioButton radioButton0 = ViewBindings.findChildViewById(rootView, id);
      if (radioButton0 == null) {
        break missingId;
      }

      id = R.id.radio_button_1;
      RadioButton radioButton1 = ViewBindings.findChildViewById(rootView, id);
      if (radioButton1 == null) {
        break missingId;
      }

      id = R.id.radio_button_2;
      RadioButton radioButton2 = ViewBindings.findChildViewById(rootView, id);
      if (radioButton2 == null) {
        break missingId;
      }

      id = R.id.radio_button_3;
      RadioButton radioButton3 = ViewBindings.findChildViewById(rootView, id);
      if (radioButton3 == null) {
        break missingId;
      }

      id = R.id.radio_layout;
      RadioGroup radioLayout = ViewBindings.findChildViewById(rootView, id);
      if (radioLayout == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; another root type throws
      // ClassCastException.
      return new BottomNavViewBinding((ConstraintLayout) rootView, dotTips, radioButton0,
          radioButton1, radioButton2, radioButton3, radioLayout);
    }
    // id holds the last ID tried, which is the one that came back null, because every break leaves
    // it set.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
