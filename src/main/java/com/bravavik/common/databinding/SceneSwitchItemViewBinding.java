/*
 * Binds the scene_switch_item_view layout, a LinearLayout root holding one required TextView, into
 * typed fields. Both inflate overloads inflate the layout and then pass its root to bind, either
 * detached or after adding it to a given parent. bind can also be called directly on a root
 * inflated elsewhere. It throws if the text view is missing, so a returned binding never holds a
 * null view.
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

public final class SceneSwitchItemViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvName;

  private SceneSwitchItemViewBinding(@NonNull LinearLayout rootView, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SceneSwitchItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the view is inflated detached and without layout params taken from any
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SceneSwitchItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the layout root itself, which is what bind needs.
    // The parent is used only to build matching LayoutParams.
    View root = inflater.inflate(R.layout.scene_switch_item_view, parent, false);
    // Requires a non-null parent whenever attachToParent is true, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SceneSwitchItemViewBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before the lookup, so a break leaves it naming the missing view for the error
    // below.
    missingId: {
      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; any other type throws a
      // ClassCastException.
      return new SceneSwitchItemViewBinding((LinearLayout) rootView, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
