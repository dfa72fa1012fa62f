/*
 * Inflates activity_select_city, or wraps an existing root, and binds six child views under a
 * LinearLayout root: a back ImageView, a TextView navSearch, a RecyclerView, a SideBar and the
 * TextViews tvDialog and tvSelCity. bind is the only route to an instance. It resolves the ids in
 * field order, returns only when all six are found, and otherwise throws naming the first one
 * missing.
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
import com.bravavik.common.widget.SideBar;

public final class ActivitySelectCityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Looked up under the id nav_LeftFirst, whose mixed case differs from the snake_case ids used
   * for the other views here.
   */
  @NonNull
  public final ImageView navLeftFirst;

  @NonNull
  public final TextView navSearch;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SideBar sidebar;

  @NonNull
  public final TextView tvDialog;

  @NonNull
  public final TextView tvSelCity;

  private ActivitySelectCityBinding(@NonNull LinearLayout rootView, @NonNull ImageView navLeftFirst,
      @NonNull TextView navSearch, @NonNull RecyclerView recyclerView, @NonNull SideBar sidebar,
      @NonNull TextView tvDialog, @NonNull TextView tvSelCity) {
    this.rootView = rootView;
    this.navLeftFirst = navLeftFirst;
    this.navSearch = navSearch;
    this.recyclerView = recyclerView;
    this.sidebar = sidebar;
    this.tvDialog = tvDialog;
    this.tvSelCity = tvSelCity;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySelectCityBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attach, so the returned root is detached and gets no layout params
    // from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelectCityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays off here so the inflated root is what comes back. A true attachToParent then
    // calls addView on parent, which must not be null.
    View root = inflater.inflate(R.layout.activity_select_city, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelectCityBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Setting id before each lookup lets the break carry the failing id out of the block. For
      // example, a layout without sidebar reports sidebar even if tv_dialog is also gone.
      id = R.id.nav_LeftFirst;
      ImageView navLeftFirst = ViewBindings.findChildViewById(rootView, id);
      if (navLeftFirst == null) {
        break missingId;
      }

      id = R.id.nav_search;
      TextView navSearch = ViewBindings.findChildViewById(rootView, id);
      if (navSearch == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.sidebar;
      SideBar sidebar = ViewBindings.findChildViewById(rootView, id);
      if (sidebar == null) {
        break missingId;
      }

      id = R.id.tv_dialog;
      TextView tvDialog = ViewBindings.findChildViewById(rootView, id);
      if (tvDialog == null) {
        break missingId;
      }

      id = R.id.tv_sel_city;
      TextView tvSelCity = ViewBindings.findChildViewById(rootView, id);
      if (tvSelCity == null) {
        break missingId;
      }

      return new ActivitySelectCityBinding((LinearLayout) rootView, navLeftFirst, navSearch,
          recyclerView, sidebar, tvDialog, tvSelCity);
    }
    // getResourceName maps the numeric id back to its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
