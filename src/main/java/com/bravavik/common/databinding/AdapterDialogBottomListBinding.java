/*
 * Binds the bottom-dialog list row to its single EntryView child, found by id under a
 * RelativeLayout root; inflate builds the row from its layout and passes it to bind, which either
 * returns the holder or throws naming the missing id.
 */
package com.bravavik.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravavik.common.R;
import com.bravavik.common.widget.EntryView;

public final class AdapterDialogBottomListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EntryView itemEv;

  private AdapterDialogBottomListBinding(@NonNull RelativeLayout rootView,
      @NonNull EntryView itemEv) {
    this.rootView = rootView;
    this.itemEv = itemEv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterDialogBottomListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterDialogBottomListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for layout params; the view is added below only when attachToParent
    // is true, and that case needs a non-null parent.
    View root = inflater.inflate(R.layout.adapter_dialog_bottom_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterDialogBottomListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.item_ev;
      EntryView itemEv = ViewBindings.findChildViewById(rootView, id);
      if (itemEv == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout; any other root type ends in a
      // ClassCastException rather than the missing-view error.
      return new AdapterDialogBottomListBinding((RelativeLayout) rootView, itemEv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
