/*
 * Binds the rv_child_item_layout layout, a LinearLayout root holding one TextView, to a holder
 * with a typed field for that TextView. inflate creates the tree and bind resolves the child by
 * id, throwing a NullPointerException that names the id when it is absent.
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

public final class RvChildItemLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvChildName;

  private RvChildItemLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvChildName) {
    this.rootView = rootView;
    this.tvChildName = tvChildName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RvChildItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvChildItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded, so the call returns the inflated root rather than the
    // parent, which is what bind needs.
    View root = inflater.inflate(R.layout.rv_child_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvChildItemLayoutBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.tv_child_name;
      // findChildViewById searches among the root's children, so this id must sit on a descendant,
      // not on the root itself.
      TextView tvChildName = ViewBindings.findChildViewById(rootView, id);
      if (tvChildName == null) {
        break missingId;
      }

      return new RvChildItemLayoutBinding((LinearLayout) rootView, tvChildName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
