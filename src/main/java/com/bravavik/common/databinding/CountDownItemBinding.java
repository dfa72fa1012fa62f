/*
 * Binds the count_down_item layout, a LinearLayout root with sixteen children, to typed final
 * fields. The children come in four kinds, CheckBox, LinearLayout, TimeCircleProgressBar and
 * TextView, with indices 0 to 3. Both inflate overloads feed bind. bind fetches all check boxes
 * first, then the layouts, the progress bars and the text views. Because of that order, a layout
 * with both ll_2 and tv_0 missing reports ll_2. Nothing is built until all sixteen are found.
 */
package com.bravavik.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravavik.common.R;
import com.bravavik.common.widget.TimeCircleProgressBar;

public final class CountDownItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each field named with a digit n holds the view whose ID ends in _n, so cb0, ll0, pb0 and tv0
   * all come from IDs ending in _0.
   */
  @NonNull
  public final CheckBox cb0;

  @NonNull
  public final CheckBox cb1;

  @NonNull
  public final CheckBox cb2;

  @NonNull
  public final CheckBox cb3;

  @NonNull
  public final LinearLayout ll0;

  @NonNull
  public final LinearLayout ll1;

  @NonNull
  public final LinearLayout ll2;

  @NonNull
  public final LinearLayout ll3;

  /**
   * The view under pb_n must be a TimeCircleProgressBar or a subclass, or the assignment in bind
   * throws ClassCastException.
   */
  @NonNull
  public final TimeCircleProgressBar pb0;

  @NonNull
  public final TimeCircleProgressBar pb1;

  @NonNull
  public final TimeCircleProgressBar pb2;

  @NonNull
  public final TimeCircleProgressBar pb3;

  @NonNull
  public final TextView tv0;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final TextView tv3;

  /**
   * Four parameters of each type are told apart only by position, so the argument order in bind
   * must match this list exactly; a swap between two of the same type would still compile.
   */
  private CountDownItemBinding(@NonNull LinearLayout rootView, @NonNull CheckBox cb0,
      @NonNull CheckBox cb1, @NonNull CheckBox cb2, @NonNull CheckBox cb3,
      @NonNull LinearLayout ll0, @NonNull LinearLayout ll1, @NonNull LinearLayout ll2,
      @NonNull LinearLayout ll3, @NonNull TimeCircleProgressBar pb0,
      @NonNull TimeCircleProgressBar pb1, @NonNull TimeCircleProgressBar pb2,
      @NonNull TimeCircleProgressBar pb3, @NonNull TextView tv0, @NonNull TextView tv1,
      @NonNull TextView tv2, @NonNull TextView tv3) {
    this.rootView = rootView;
    this.cb0 = cb0;
    this.cb1 = cb1;
    this.cb2 = cb2;
    this.cb3 = cb3;
    this.ll0 = ll0;
    this.ll1 = ll1;
    this.ll2 = ll2;
    this.ll3 = ll3;
    this.pb0 = pb0;
    this.pb1 = pb1;
    this.pb2 = pb2;
    this.pb3 = pb3;
    this.tv0 = tv0;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tv3 = tv3;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // The root is the LinearLayout from the layout, not any of ll0 to ll3.
    return rootView;
  }

  @NonNull
  public static CountDownItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no layout params come from a container and the root stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CountDownItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when present, only lends layout params; attaching is done explicitly below.
    View root = inflater.inflate(R.layout.count_down_item, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws here before any child is looked up.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CountDownItemBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.cb_0;
      CheckBox cb0 = ViewBindings.findChildViewById(rootView, id);
      if (cb0 == null) {
        break missingId;
      }

      id = R.id.cb_1;
      CheckBox cb1 = ViewBindings.findChildViewById(rootView, id);
      if (cb1 == null) {
        break missingId;
      }

      id = R.id.cb_2;
      CheckBox cb2 = ViewBindings.findChildViewById(rootView, id);
      if (cb2 == null) {
        break missingId;
      }

      id = R.id.cb_3;
      CheckBox cb3 = ViewBindings.findChildViewById(rootView, id);
      if (cb3 == null) {
        break missingId;
      }

      id = R.id.ll_0;
      LinearLayout ll0 = ViewBindings.findChildViewById(rootView, id);
      if (ll0 == null) {
        break missingId;
      }

      id = R.id.ll_1;
      LinearLayout ll1 = ViewBindings.findChildViewById(rootView, id);
      if (ll1 == null) {
        break missingId;
      }

      id = R.id.ll_2;
      LinearLayout ll2 = ViewBindings.findChildViewById(rootView, id);
      if (ll2 == null) {
        break missingId;
      }

      id = R.id.ll_3;
      LinearLayout ll3 = ViewBindings.findChildViewById(rootView, id);
      if (ll3 == null) {
        break missingId;
      }

      // Progress bars are checked only after all four check boxes and layouts have been found.
      id = R.id.pb_0;
      TimeCircleProgressBar pb0 = ViewBindings.findChildViewById(rootView, id);
      if (pb0 == null) {
        break missingId;
      }

      id = R.id.pb_1;
      TimeCircleProgressBar pb1 = ViewBindings.findChildViewById(rootView, id);
      if (pb1 == null) {
        break missingId;
      }

      id = R.id.pb_2;
      TimeCircleProgressBar pb2 = ViewBindings.findChildViewById(rootView, id);
      if (pb2 == null) {
        break missingId;
      }

      id = R.id.pb_3;
      TimeCircleProgressBar pb3 = ViewBindings.findChildViewById(rootView, id);
      if (pb3 == null) {
        break missingId;
      }

      id = R.id.tv_0;
      TextView tv0 = ViewBindings.findChildViewById(rootView, id);
      if (tv0 == null) {
        break missingId;
      }

      id = R.id.tv_1;
      TextView tv1 = ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv_2;
      TextView tv2 = ViewBindings.findChildViewById(rootView, id);
      if (tv2 == null) {
        break missingId;
      }

      id = R.id.tv_3;
      TextView tv3 = ViewBindings.findChildViewById(rootView, id);
      if (tv3 == null) {
        break missingId;
      }

      // The LinearLayout cast requires the layout's root to be a LinearLayout; another type throws
      // ClassCastException.
      return new CountDownItemBinding((LinearLayout) rootView, cb0, cb1, cb2, cb3, ll0, ll1, ll2,
          ll3, pb0, pb1, pb2, pb3, tv0, tv1, tv2, tv3);
    }
    // id holds whichever of the sixteen IDs returned null first in lookup order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
