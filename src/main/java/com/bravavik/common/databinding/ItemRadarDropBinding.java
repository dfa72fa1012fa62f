/*
 * Binds the item_radar_drop layout, a ConstraintLayout root holding an image, a RadarTwoRingView
 * and a text view, into one holder with a typed field for each. inflate produces the view tree and
 * bind resolves the children by id in field order, throwing on the first one absent.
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
import com.bravavik.common.widget.RadarTwoRingView;

public final class ItemRadarDropBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivRadarDrop;

  /**
   * Typed as RadarTwoRingView, so the view with id rtrv_radar_drop_bg must be that class or a
   * subclass.
   */
  @NonNull
  public final RadarTwoRingView rtrvRadarDropBg;

  @NonNull
  public final TextView tvRadarDrop;

  private ItemRadarDropBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivRadarDrop,
      @NonNull RadarTwoRingView rtrvRadarDropBg, @NonNull TextView tvRadarDrop) {
    this.rootView = rootView;
    this.ivRadarDrop = ivRadarDrop;
    this.rtrvRadarDropBg = rtrvRadarDropBg;
    this.tvRadarDrop = tvRadarDrop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRadarDropBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRadarDropBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout parameters here; attaching happens through addView, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_radar_drop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRadarDropBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block; the last id looked up is reported.
    int id;
    missingId: {
      id = R.id.iv_radar_drop;
      ImageView ivRadarDrop = ViewBindings.findChildViewById(rootView, id);
      if (ivRadarDrop == null) {
        break missingId;
      }

      id = R.id.rtrv_radar_drop_bg;
      // The generic lookup casts on assignment, so a view of another class under this id throws
      // ClassCastException here instead of the missing-view exception.
      RadarTwoRingView rtrvRadarDropBg = ViewBindings.findChildViewById(rootView, id);
      if (rtrvRadarDropBg == null) {
        break missingId;
      }

      id = R.id.tv_radar_drop;
      TextView tvRadarDrop = ViewBindings.findChildViewById(rootView, id);
      if (tvRadarDrop == null) {
        break missingId;
      }

      return new ItemRadarDropBinding((ConstraintLayout) rootView, ivRadarDrop, rtrvRadarDropBg,
          tvRadarDrop);
    }
    // id is the failed lookup: with iv_radar_drop present and rtrv_radar_drop_bg absent, the
    // message names rtrv_radar_drop_bg even if tv_radar_drop is also absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
