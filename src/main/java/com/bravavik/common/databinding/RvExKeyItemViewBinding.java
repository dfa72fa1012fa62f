/*
 * Binds the rv_ex_key_item_view layout, a LinearLayout root with one TextView child held as
 * btnExKeyName. inflate builds the tree and passes the root to bind, which resolves that child by
 * id or throws a NullPointerException naming the id.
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

public final class RvExKeyItemViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as TextView, so the view carrying btn_ex_key_name must be a TextView or a subclass,
   * because the generic result of findChildViewById is cast on assignment.
   */
  @NonNull
  public final TextView btnExKeyName;

  private RvExKeyItemViewBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnExKeyName) {
    this.rootView = rootView;
    this.btnExKeyName = btnExKeyName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RvExKeyItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is left detached and without parent-derived layout params; the
    // caller must add getRoot to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvExKeyItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.rv_ex_key_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvExKeyItemViewBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.btn_ex_key_name;
      TextView btnExKeyName = ViewBindings.findChildViewById(rootView, id);
      if (btnExKeyName == null) {
        break missingId;
      }

      return new RvExKeyItemViewBinding((LinearLayout) rootView, btnExKeyName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
