/*
 * Binds the activity_mission_icon layout's CommonNavBar and RecyclerView to typed final fields.
 * inflate builds the tree from the layout and passes its root to bind. bind finds both children by
 * id, in order, and throws an exception naming the first one missing, so a returned binding never
 * holds a null view.
 */
package com.bravavik.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravavik.common.R;
import com.bravavik.common.widget.CommonNavBar;

public final class ActivityMissionIconBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CommonNavBar CommonNavBar;

  @NonNull
  public final RecyclerView rvMissionIcon;

  private ActivityMissionIconBinding(@NonNull LinearLayout rootView,
      @NonNull CommonNavBar CommonNavBar, @NonNull RecyclerView rvMissionIcon) {
    this.rootView = rootView;
    this.CommonNavBar = CommonNavBar;
    this.rvMissionIcon = rvMissionIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMissionIconBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no parent layout parameters and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMissionIconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; the addView below does the attaching, so attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_mission_icon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMissionIconBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // If only rv_mission_icon is missing, the nav bar lookup succeeds, id is left at
    // R.id.rv_mission_icon, and the throw reports that name.
    missingId: {
      id = R.id.CommonNavBar;
      CommonNavBar CommonNavBar = ViewBindings.findChildViewById(rootView, id);
      if (CommonNavBar == null) {
        break missingId;
      }

      id = R.id.rv_mission_icon;
      RecyclerView rvMissionIcon = ViewBindings.findChildViewById(rootView, id);
      if (rvMissionIcon == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout.
      return new ActivityMissionIconBinding((LinearLayout) rootView, CommonNavBar, rvMissionIcon);
    }
    // Only reached through a break, so id always names a view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
