/*
 * Binds the new-mission list item: a delete icon, a nested RecyclerView and a delay text, all
 * under a LinearLayout root that is also exposed as llItemNewMission. inflate builds the item and
 * passes it to bind. bind searches for the three children in order, stops at the first missing
 * one, and otherwise wraps the views in a holder with final fields. The nested RecyclerView is
 * only referenced here; setting its adapter and contents is left to the caller.
 */
package com.bravavik.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravavik.common.R;

public final class AdapterItemNewMissionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivNewMissionDelete;

  @NonNull
  public final LinearLayout llItemNewMission;

  @NonNull
  public final RecyclerView rvNewMission;

  @NonNull
  public final TextView tvNewMissionDelay;

  private AdapterItemNewMissionBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivNewMissionDelete, @NonNull LinearLayout llItemNewMission,
      @NonNull RecyclerView rvNewMission, @NonNull TextView tvNewMissionDelay) {
    this.rootView = rootView;
    this.ivNewMissionDelete = ivNewMissionDelete;
    this.llItemNewMission = llItemNewMission;
    this.rvNewMission = rvNewMission;
    this.tvNewMissionDelay = tvNewMissionDelay;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterItemNewMissionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterItemNewMissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent only shapes the root's layout params here; the add below runs only when
    // attachToParent is true, and a null parent in that case throws.
    View root = inflater.inflate(R.layout.adapter_item_new_mission, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterItemNewMissionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_new_mission_delete;
      ImageView ivNewMissionDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivNewMissionDelete == null) {
        break missingId;
      }

      // Not a lookup: the root cast to LinearLayout is reused as llItemNewMission. A layout whose
      // root is another type fails here with a ClassCastException, after the delete icon has
      // already been found.
      LinearLayout llItemNewMission = (LinearLayout) rootView;

      id = R.id.rv_new_mission;
      RecyclerView rvNewMission = ViewBindings.findChildViewById(rootView, id);
      if (rvNewMission == null) {
        break missingId;
      }

      id = R.id.tv_new_mission_delay;
      TextView tvNewMissionDelay = ViewBindings.findChildViewById(rootView, id);
      if (tvNewMissionDelay == null) {
        break missingId;
      }

      return new AdapterItemNewMissionBinding((LinearLayout) rootView, ivNewMissionDelete,
          llItemNewMission, rvNewMission, tvNewMissionDelay);
    }
    // Only the first missing id is named; with the delete icon absent, rv_new_mission and
    // tv_new_mission_delay are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
