/*
 * Binds a layout whose RadioGroup root holds three RadioButtons, named alpha, debug and release,
 * and two separator views. inflate builds the layout and always passes its root to bind, while
 * bind can also wrap an existing root. bind looks up the five children in declaration order and
 * throws a NullPointerException naming the first missing id, so a binding it returns has every
 * field non-null. Because the root is a RadioGroup, the three buttons share one group, which lets
 * only one of them be checked at a time.
 */
package com.bravavik.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravavik.common.R;

public final class LayoutEnvironmentsViewBinding implements ViewBinding {
  /**
   * The RadioGroup root, returned by getRoot; callers read or change the checked button through
   * it.
   */
  @NonNull
  private final RadioGroup rootView;

  @NonNull
  public final RadioButton rbAlpha;

  @NonNull
  public final RadioButton rbDebug;

  @NonNull
  public final RadioButton rbRelease;

  @NonNull
  public final View vSeparateLine1;

  @NonNull
  public final View vSeparateLine2;

  private LayoutEnvironmentsViewBinding(@NonNull RadioGroup rootView,
      @NonNull RadioButton rbAlpha, @NonNull RadioButton rbDebug, @NonNull RadioButton rbRelease,
      @NonNull View vSeparateLine1, @NonNull View vSeparateLine2) {
    this.rootView = rootView;
    this.rbAlpha = rbAlpha;
    this.rbDebug = rbDebug;
    this.rbRelease = rbRelease;
    this.vSeparateLine1 = vSeparateLine1;
    this.vSeparateLine2 = vSeparateLine2;
  }

  @Override
  @NonNull
  public RadioGroup getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutEnvironmentsViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Standalone inflate, with no parent layout params and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutEnvironmentsViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the returned view is the RadioGroup root, not the parent, and bind can
    // cast it.
    View root = inflater.inflate(R.layout.layout_environments_view, parent, false);
    // True here requires a non-null parent, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutEnvironmentsViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // id always holds the view being searched for; for example, if rb_alpha, rb_debug and
    // rb_release are all found but v_separate_line1 is not, the exception names v_separate_line1
    // and v_separate_line2 is skipped.
    missingId: {
      id = R.id.rb_alpha;
      // Only the children of rootView are searched; no match gives null and ends the block.
      RadioButton rbAlpha = ViewBindings.findChildViewById(rootView, id);
      if (rbAlpha == null) {
        break missingId;
      }

      id = R.id.rb_debug;
      RadioButton rbDebug = ViewBindings.findChildViewById(rootView, id);
      if (rbDebug == null) {
        break missingId;
      }

      id = R.id.rb_release;
      RadioButton rbRelease = ViewBindings.findChildViewById(rootView, id);
      if (rbRelease == null) {
        break missingId;
      }

      id = R.id.v_separate_line1;
      View vSeparateLine1 = ViewBindings.findChildViewById(rootView, id);
      if (vSeparateLine1 == null) {
        break missingId;
      }

      id = R.id.v_separate_line2;
      View vSeparateLine2 = ViewBindings.findChildViewById(rootView, id);
      if (vSeparateLine2 == null) {
        break missingId;
      }

      // A root of any type other than RadioGroup makes this cast throw ClassCastException.
      return new LayoutEnvironmentsViewBinding((RadioGroup) rootView, rbAlpha, rbDebug, rbRelease,
          vSeparateLine1, vSeparateLine2);
    }
    // Reached only after a break; the failing id becomes its resource name in the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
