/*
 * Binds the layout_nvr_player layout, a ConstraintLayout root holding four NVRItemPlayer views and
 * two Guideline views. inflate builds the layout and always ends in bind. bind finds the six
 * children by id in a fixed order and stops at the first one missing, reporting it by resource
 * name in a NullPointerException. Otherwise it returns an instance with every public field set.
 * None of the fields refers to the root itself.
 */
package com.bravavik.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravavik.common.R;
import com.bravavik.common.widget.avlib.player.NVRItemPlayer;

public final class LayoutNvrPlayerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * findChildViewById is generic, so the assignment casts: a view of another class under this id
   * throws ClassCastException in bind rather than the missing-view error.
   */
  @NonNull
  public final NVRItemPlayer NVRPlayer1;

  @NonNull
  public final NVRItemPlayer NVRPlayer2;

  @NonNull
  public final NVRItemPlayer NVRPlayer3;

  @NonNull
  public final NVRItemPlayer NVRPlayer4;

  /**
   * Guidelines are looked up like any other child, so removing one from the layout makes bind
   * throw even if nothing reads this field.
   */
  @NonNull
  public final Guideline guidelineH;

  @NonNull
  public final Guideline guidelineV;

  private LayoutNvrPlayerBinding(@NonNull ConstraintLayout rootView,
      @NonNull NVRItemPlayer NVRPlayer1, @NonNull NVRItemPlayer NVRPlayer2,
      @NonNull NVRItemPlayer NVRPlayer3, @NonNull NVRItemPlayer NVRPlayer4,
      @NonNull Guideline guidelineH, @NonNull Guideline guidelineV) {
    this.rootView = rootView;
    this.NVRPlayer1 = NVRPlayer1;
    this.NVRPlayer2 = NVRPlayer2;
    this.NVRPlayer3 = NVRPlayer3;
    this.NVRPlayer4 = NVRPlayer4;
    this.guidelineH = guidelineH;
    this.guidelineV = guidelineV;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNvrPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root is neither attached nor given layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNvrPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflated root, not the parent, is what bind receives;
    // attaching, which needs a non-null parent, is done by addView.
    View root = inflater.inflate(R.layout.layout_nvr_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNvrPlayerBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id for the error message.
    int id;
    // id holds the id being searched at each step; after a break it is the one that was not found.
    missingId: {
      id = R.id.NVR_Player1;
      NVRItemPlayer NVRPlayer1 = ViewBindings.findChildViewById(rootView, id);
      if (NVRPlayer1 == null) {
        break missingId;
      }

      id = R.id.NVR_Player2;
      NVRItemPlayer NVRPlayer2 = ViewBindings.findChildViewById(rootView, id);
      if (NVRPlayer2 == null) {
        break missingId;
      }

      id = R.id.NVR_Player3;
      NVRItemPlayer NVRPlayer3 = ViewBindings.findChildViewById(rootView, id);
      if (NVRPlayer3 == null) {
        break missingId;
      }

      id = R.id.NVR_Player4;
      NVRItemPlayer NVRPlayer4 = ViewBindings.findChildViewById(rootView, id);
      if (NVRPlayer4 == null) {
        break missingId;
      }

      id = R.id.guideline_H;
      Guideline guidelineH = ViewBindings.findChildViewById(rootView, id);
      if (guidelineH == null) {
        break missingId;
      }

      id = R.id.guideline_V;
      Guideline guidelineV = ViewBindings.findChildViewById(rootView, id);
      if (guidelineV == null) {
        break missingId;
      }

      // Reached only after all six lookups returned non-null.
      return new LayoutNvrPlayerBinding((ConstraintLayout) rootView, NVRPlayer1, NVRPlayer2,
          NVRPlayer3, NVRPlayer4, guidelineH, guidelineV);
    }
    // Builds a name such as package:id/guideline_V from the failed id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
