/*
 * Binds the item_select_scenes layout, a LinearLayout root holding a CheckBox, a RelativeLayout
 * and a TextView. Views are created by inflate and resolved in bind, which requires all three
 * children before it builds the instance.
 */
package com.bravavik.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravavik.common.R;

public final class ItemSelectScenesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Uses the id name cb_iv, as the device item binding does, but each binding searches only
   * beneath its own root.
   */
  @NonNull
  public final CheckBox cbIv;

  @NonNull
  public final RelativeLayout rlScenes;

  @NonNull
  public final TextView tvScenes;

  private ItemSelectScenesBinding(@NonNull LinearLayout rootView, @NonNull CheckBox cbIv,
      @NonNull RelativeLayout rlScenes, @NonNull TextView tvScenes) {
    this.rootView = rootView;
    this.cbIv = cbIv;
    this.rlScenes = rlScenes;
    this.tvScenes = tvScenes;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSelectScenesBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent; the result is detached and the caller must add it to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSelectScenesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_select_scenes, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // All construction goes through bind, so freshly inflated views and views supplied by a caller
    // meet the same checks.
    return bind(root);
  }

  @NonNull
  public static ItemSelectScenesBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      // Lookups run in a fixed order and stop at the first failure, so only one missing id is
      // reported even if several are absent.
      id = R.id.cb_iv;
      CheckBox cbIv = ViewBindings.findChildViewById(rootView, id);
      if (cbIv == null) {
        break missingId;
      }

      id = R.id.rl_scenes;
      RelativeLayout rlScenes = ViewBindings.findChildViewById(rootView, id);
      if (rlScenes == null) {
        break missingId;
      }

      id = R.id.tv_scenes;
      TextView tvScenes = ViewBindings.findChildViewById(rootView, id);
      if (tvScenes == null) {
        break missingId;
      }

      return new ItemSelectScenesBinding((LinearLayout) rootView, cbIv, rlScenes, tvScenes);
    }
    // getResourceName turns the numeric id into its full resource name for the message; an id
    // unknown to these resources makes it throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
