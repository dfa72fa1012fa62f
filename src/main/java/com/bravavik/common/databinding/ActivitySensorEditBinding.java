/*
 * Gives typed access to the views of activity_sensor_edit: a nav bar, a SmartEditText input, a
 * UniversalRecycleView list and two text views under a LinearLayout root. The inflate overloads
 * create the tree and delegate to bind. bind looks up the five children in order and throws on the
 * first missing ID; otherwise it hands them all to the private constructor, whose final fields
 * keep the references for the binding's lifetime.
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
import com.bravavik.common.widget.CommonNavBar;
import com.bravavik.common.widget.SmartEditText;
import com.bravavik.common.widget.universallist.view.UniversalRecycleView;

public final class ActivitySensorEditBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CommonNavBar CommonNavBar;

  @NonNull
  public final SmartEditText etInput;

  @NonNull
  public final UniversalRecycleView recycleView;

  @NonNull
  public final TextView tvMore;

  @NonNull
  public final TextView tvName;

  /**
   * Reached only from bind, after every reference has passed its null check.
   */
  private ActivitySensorEditBinding(@NonNull LinearLayout rootView,
      @NonNull CommonNavBar CommonNavBar, @NonNull SmartEditText etInput,
      @NonNull UniversalRecycleView recycleView, @NonNull TextView tvMore, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.CommonNavBar = CommonNavBar;
    this.etInput = etInput;
    this.recycleView = recycleView;
    this.tvMore = tvMore;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root receives no container layout params.
   */
  @NonNull
  public static ActivitySensorEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing a null parent with attachToParent true fails at addView. The inflater itself is told
   * not to attach, so bind gets the layout's own root.
   */
  @NonNull
  public static ActivitySensorEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_sensor_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySensorEditBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block so its ID can be reported.
    int id;
    // Lookups follow the order below, so when several IDs are missing the message names whichever
    // comes first, e.g. et_input before tv_name.
    missingId: {
      id = R.id.CommonNavBar;
      CommonNavBar CommonNavBar = ViewBindings.findChildViewById(rootView, id);
      if (CommonNavBar == null) {
        break missingId;
      }

      id = R.id.et_input;
      SmartEditText etInput = ViewBindings.findChildViewById(rootView, id);
      if (etInput == null) {
        break missingId;
      }

      id = R.id.recycle_view;
      UniversalRecycleView recycleView = ViewBindings.findChildViewById(rootView, id);
      if (recycleView == null) {
        break missingId;
      }

      id = R.id.tv_more;
      TextView tvMore = ViewBindings.findChildViewById(rootView, id);
      if (tvMore == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // Requires the layout's root to be a LinearLayout, or the cast throws.
      return new ActivitySensorEditBinding((LinearLayout) rootView, CommonNavBar, etInput,
          recycleView, tvMore, tvName);
    }
    // The message uses the qualified resource name of the failed lookup held in id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
