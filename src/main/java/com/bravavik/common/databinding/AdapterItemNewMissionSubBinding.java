/*
 * Binds a layout whose root is itself the only bound view, a TextView, so bind does no child
 * lookup and cannot fail on a missing id.
 */
package com.bravavik.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bravavik.common.R;

public final class AdapterItemNewMissionSubBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView tvNewMissionSub;

  private AdapterItemNewMissionSubBinding(@NonNull TextView rootView,
      @NonNull TextView tvNewMissionSub) {
    this.rootView = rootView;
    this.tvNewMissionSub = tvNewMissionSub;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterItemNewMissionSubBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterItemNewMissionSubBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.adapter_item_new_mission_sub, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterItemNewMissionSubBinding bind(@NonNull View rootView) {
    // Without this check a null root would pass both casts and produce a binding whose non-null
    // fields hold null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // rootView and tvNewMissionSub are the same object; a root that is not a TextView fails the
    // cast with a ClassCastException.
    return new AdapterItemNewMissionSubBinding((TextView) rootView, (TextView) rootView);
  }
}
