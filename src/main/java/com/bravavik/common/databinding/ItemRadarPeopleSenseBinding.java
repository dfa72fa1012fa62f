/*
 * Binds the item_radar_people_sense layout, a ConstraintLayout root with two image views and two
 * text views, to typed fields. inflate builds the tree and bind resolves all four children by id
 * in field order; any absent child ends the lookup and raises an exception that names it, so a
 * returned holder always has every field set.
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

public final class ItemRadarPeopleSenseBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivRadarPeopleSense;

  @NonNull
  public final ImageView ivRadarPeopleSenseLight;

  @NonNull
  public final TextView tvRadarPeopleSense;

  @NonNull
  public final TextView tvRadarPeopleSenseLight;

  private ItemRadarPeopleSenseBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivRadarPeopleSense, @NonNull ImageView ivRadarPeopleSenseLight,
      @NonNull TextView tvRadarPeopleSense, @NonNull TextView tvRadarPeopleSenseLight) {
    this.rootView = rootView;
    this.ivRadarPeopleSense = ivRadarPeopleSense;
    this.ivRadarPeopleSenseLight = ivRadarPeopleSenseLight;
    this.tvRadarPeopleSense = tvRadarPeopleSense;
    this.tvRadarPeopleSenseLight = tvRadarPeopleSenseLight;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRadarPeopleSenseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRadarPeopleSenseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so parent only shapes layout parameters; addView attaches afterwards
    // when asked, which requires a non-null parent.
    View root = inflater.inflate(R.layout.item_radar_people_sense, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRadarPeopleSenseBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block; the last id looked up is reported.
    int id;
    // Lookups run iv_radar_people_sense, iv_radar_people_sense_light, tv_radar_people_sense,
    // tv_radar_people_sense_light; with both text views absent, only tv_radar_people_sense is
    // reported.
    missingId: {
      id = R.id.iv_radar_people_sense;
      ImageView ivRadarPeopleSense = ViewBindings.findChildViewById(rootView, id);
      if (ivRadarPeopleSense == null) {
        break missingId;
      }

      id = R.id.iv_radar_people_sense_light;
      // Typed as ImageView like the lookup above; a view of another class with this id throws
      // ClassCastException at the assignment rather than the missing-view exception.
      ImageView ivRadarPeopleSenseLight = ViewBindings.findChildViewById(rootView, id);
      if (ivRadarPeopleSenseLight == null) {
        break missingId;
      }

      id = R.id.tv_radar_people_sense;
      TextView tvRadarPeopleSense = ViewBindings.findChildViewById(rootView, id);
      if (tvRadarPeopleSense == null) {
        break missingId;
      }

      id = R.id.tv_radar_people_sense_light;
      TextView tvRadarPeopleSenseLight = ViewBindings.findChildViewById(rootView, id);
      if (tvRadarPeopleSenseLight == null) {
        break missingId;
      }

      // The ConstraintLayout cast runs only after all four children were found.
      return new ItemRadarPeopleSenseBinding((ConstraintLayout) rootView, ivRadarPeopleSense,
          ivRadarPeopleSenseLight, tvRadarPeopleSense, tvRadarPeopleSenseLight);
    }
    // Reached only by a break, with id holding the failed lookup; getResourceName expands it into
    // the full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
