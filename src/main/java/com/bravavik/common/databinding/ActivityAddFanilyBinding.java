/*
 * Binds the activity_add_fanily layout, holding its LinearLayout root, a text view, a
 * ClearAbleEditText and a nav bar. inflate builds the tree and hands the root to bind, which
 * resolves the three children in order and either returns the holder or throws naming the first
 * absent view.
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
import com.bravavik.common.widget.ClearAbleEditText;
import com.bravavik.common.widget.CommonNavBar;

public final class ActivityAddFanilyBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the passed view to LinearLayout, so a root of another class
   * fails with ClassCastException after the three lookups.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView addFamilyBtn;

  @NonNull
  public final ClearAbleEditText etUserName;

  @NonNull
  public final CommonNavBar navBar;

  private ActivityAddFanilyBinding(@NonNull LinearLayout rootView, @NonNull TextView addFamilyBtn,
      @NonNull ClearAbleEditText etUserName, @NonNull CommonNavBar navBar) {
    this.rootView = rootView;
    this.addFamilyBtn = addFamilyBtn;
    this.etUserName = etUserName;
    this.navBar = navBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddFanilyBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the full form with a null parent and false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddFanilyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only sets layout params here; attaching happens below so the inflater returns the
    // layout root that bind needs, and parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_add_fanily, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddFanilyBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Order matters only for reporting: with both et_user_name and navBar missing, the break
    // happens at et_user_name and only that id is named.
    missingId: {
      id = R.id.add_family_btn;
      TextView addFamilyBtn = ViewBindings.findChildViewById(rootView, id);
      if (addFamilyBtn == null) {
        break missingId;
      }

      id = R.id.et_user_name;
      ClearAbleEditText etUserName = ViewBindings.findChildViewById(rootView, id);
      if (etUserName == null) {
        break missingId;
      }

      id = R.id.navBar;
      CommonNavBar navBar = ViewBindings.findChildViewById(rootView, id);
      if (navBar == null) {
        break missingId;
      }

      return new ActivityAddFanilyBinding((LinearLayout) rootView, addFamilyBtn, etUserName,
          navBar);
    }
    // getResourceName turns the int id into its full resource name so the message names the view;
    // this exception means the inflated layout lacks a view this holder requires.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
