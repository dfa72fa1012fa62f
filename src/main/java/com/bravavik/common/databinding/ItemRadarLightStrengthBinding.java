/*
 * Binds the item_radar_light_strength layout, a ConstraintLayout root with one image view and one
 * text view, to typed fields. inflate creates the tree and bind resolves both children by id,
 * returning the holder or throwing with the name of the first one not found.
 */
package com.bravavik.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravavik.common.R;

public final class ItemRadarLightStrengthBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivRadarLightStrength;

  @NonNull
  public final TextView tvRadarLightStrength;

  private ItemRadarLightStrengthBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivRadarLightStrength, @NonNull TextView tvRadarLightStrength) {
    this.rootView = rootView;
    this.ivRadarLightStrength = ivRadarLightStrength;
    this.tvRadarLightStrength = tvRadarLightStrength;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRadarLightStrengthBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRadarLightStrengthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so parent only shapes layout parameters; addView attaches afterwards
    // when asked, which requires a non-null parent.
    View root = inflater.inflate(R.layout.item_radar_light_strength, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRadarLightStrengthBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block; the last id looked up is reported.
    int id;
    // id is set before each lookup; if iv_radar_light_strength is absent the block exits before
    // tv_radar_light_strength is looked up at all.
    missingId: {
      id = R.id.iv_radar_light_strength;
      ImageView ivRadarLightStrength = ViewBindings.findChildViewById(rootView, id);
      if (ivRadarLightStrength == null) {
        break missingId;
      }

      id = R.id.tv_radar_light_strength;
      TextView tvRadarLightStrength = ViewBindings.findChildViewById(rootView, id);
      if (tvRadarLightStrength == null) {
        break missingId;
      }

      // The root cast comes last, so it is checked only when both children exist.
      return new ItemRadarLightStrengthBinding((ConstraintLayout) rootView, ivRadarLightStrength,
          tvRadarLightStrength);
    }
    // Reached only by a break; getResourceName expands the int id into its full resource name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
