/*
 * Gives typed access to the views of the activity_select_country layout. Either inflate overload
 * builds the view tree and hands its root to bind. bind finds each required child, stops at the
 * first one missing and otherwise constructs the holder. bind can also be called alone on a tree
 * inflated elsewhere.
 */
package com.bravavik.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravavik.common.R;
import com.bravavik.common.widget.CommonNavBar;
import com.bravavik.common.widget.SideBar;

public final class ActivitySelectCountryBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ListView lvMain;

  @NonNull
  public final CommonNavBar navBar;

  @NonNull
  public final SideBar sidebar;

  @NonNull
  public final TextView tvDialog;

  @NonNull
  public final TextView tvEmpty;

  private ActivitySelectCountryBinding(@NonNull RelativeLayout rootView, @NonNull ListView lvMain,
      @NonNull CommonNavBar navBar, @NonNull SideBar sidebar, @NonNull TextView tvDialog,
      @NonNull TextView tvEmpty) {
    this.rootView = rootView;
    this.lvMain = lvMain;
    this.navBar = navBar;
    this.sidebar = sidebar;
    this.tvDialog = tvDialog;
    this.tvEmpty = tvEmpty;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySelectCountryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelectCountryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the layout's own root, which bind needs, rather than
    // parent; a given parent still supplies layout parameters for that root.
    View root = inflater.inflate(R.layout.activity_select_country, parent, false);
    // attachToParent may be true only with a non-null parent, since addView is then called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelectCountryBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Each id is stored before its lookup, so after a break id names the view that failed; with
      // lv_main found but navBar absent, id ends as R.id.navBar.
      id = R.id.lv_main;
      ListView lvMain = ViewBindings.findChildViewById(rootView, id);
      if (lvMain == null) {
        break missingId;
      }

      id = R.id.navBar;
      CommonNavBar navBar = ViewBindings.findChildViewById(rootView, id);
      if (navBar == null) {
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

      id = R.id.tv_empty;
      TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      return new ActivitySelectCountryBinding((RelativeLayout) rootView, lvMain, navBar, sidebar,
          tvDialog, tvEmpty);
    }
    // Turns the numeric id into its package:type/entry resource name, so the message names the
    // missing view rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
