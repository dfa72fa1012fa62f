/*
 * Binds the layout_tfinfo layout, a LinearLayout holding four text views and two
 * ProgressBarWithText bars, to one object with a public field for each view. Both inflate
 * overloads inflate the layout and pass its root to bind. bind looks up each child by id in a
 * fixed order and builds the object only if all six are found. Otherwise it throws
 * NullPointerException naming the first missing id, so it never returns a partly filled binding.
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
import com.bravavik.common.widget.ProgressBarWithText;

public final class LayoutTfinfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tfRecordSize;

  @NonNull
  public final TextView tfRecordTime;

  @NonNull
  public final TextView tfSize;

  @NonNull
  public final ProgressBarWithText tfSizeBar;

  @NonNull
  public final TextView tfTime;

  @NonNull
  public final ProgressBarWithText tfTimeBar;

  private LayoutTfinfoBinding(@NonNull LinearLayout rootView, @NonNull TextView tfRecordSize,
      @NonNull TextView tfRecordTime, @NonNull TextView tfSize,
      @NonNull ProgressBarWithText tfSizeBar, @NonNull TextView tfTime,
      @NonNull ProgressBarWithText tfTimeBar) {
    this.rootView = rootView;
    this.tfRecordSize = tfRecordSize;
    this.tfRecordTime = tfRecordTime;
    this.tfSize = tfSize;
    this.tfSizeBar = tfSizeBar;
    this.tfTime = tfTime;
    this.tfTimeBar = tfTimeBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTfinfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTfinfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the layout's own root rather than the parent, so
    // bind gets the view it expects. Attaching is done separately below.
    View root = inflater.inflate(R.layout.layout_tfinfo, parent, false);
    // A true attachToParent needs a non-null parent. The one-argument overload avoids this by
    // passing null with false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTfinfoBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first child view that is missing.
    int id;
    missingId: {
      id = R.id.tf_record_size;
      TextView tfRecordSize = ViewBindings.findChildViewById(rootView, id);
      if (tfRecordSize == null) {
        break missingId;
      }

      id = R.id.tf_record_time;
      TextView tfRecordTime = ViewBindings.findChildViewById(rootView, id);
      if (tfRecordTime == null) {
        break missingId;
      }

      id = R.id.tf_size;
      TextView tfSize = ViewBindings.findChildViewById(rootView, id);
      if (tfSize == null) {
        break missingId;
      }

      id = R.id.tf_size_bar;
      ProgressBarWithText tfSizeBar = ViewBindings.findChildViewById(rootView, id);
      if (tfSizeBar == null) {
        break missingId;
      }

      id = R.id.tf_time;
      TextView tfTime = ViewBindings.findChildViewById(rootView, id);
      if (tfTime == null) {
        break missingId;
      }

      id = R.id.tf_time_bar;
      ProgressBarWithText tfTimeBar = ViewBindings.findChildViewById(rootView, id);
      if (tfTimeBar == null) {
        break missingId;
      }

      // Reached only when all six lookups succeed. The cast requires the bound view to be a
      // LinearLayout, the same type that getRoot returns.
      return new LayoutTfinfoBinding((LinearLayout) rootView, tfRecordSize, tfRecordTime, tfSize,
          tfSizeBar, tfTime, tfTimeBar);
    }
    // id still holds the last value assigned before the break. For example, if tf_size is absent,
    // the message names tf_size, and tf_size_bar and the later ids are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
