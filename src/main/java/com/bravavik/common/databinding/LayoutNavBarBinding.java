/*
 * Holds typed references to the views of the layout_nav_bar layout: a ConstraintLayout root plus
 * nine ImageView and TextView children. Callers either inflate the layout through one of the two
 * inflate methods, which both end in bind, or pass a root they inflated themselves straight to
 * bind. bind looks each child up by id and throws rather than returning a partial object, so once
 * an instance exists every public field is non-null.
 */
package com.bravavik.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravavik.common.R;

public final class LayoutNavBarBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind fills it with the same object it also stores in NavBarRL.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView NavBarLeftFirst;

  @NonNull
  public final TextView NavBarLeftSecText;

  @NonNull
  public final ImageView NavBarLeftSecond;

  @NonNull
  public final TextView NavBarLeftText;

  /**
   * Not a looked-up child: bind casts the root itself into this field, so it and getRoot() return
   * the same ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout NavBarRL;

  @NonNull
  public final ImageView NavBarRightFirst;

  @NonNull
  public final TextView NavBarRightSecText;

  @NonNull
  public final ImageView NavBarRightSecond;

  @NonNull
  public final TextView NavBarRightText;

  @NonNull
  public final TextView NavBarTitle;

  /**
   * Private so instances come only from bind, which has already checked each view argument for
   * null.
   */
  private LayoutNavBarBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView NavBarLeftFirst, @NonNull TextView NavBarLeftSecText,
      @NonNull ImageView NavBarLeftSecond, @NonNull TextView NavBarLeftText,
      @NonNull ConstraintLayout NavBarRL, @NonNull ImageView NavBarRightFirst,
      @NonNull TextView NavBarRightSecText, @NonNull ImageView NavBarRightSecond,
      @NonNull TextView NavBarRightText, @NonNull TextView NavBarTitle) {
    this.rootView = rootView;
    this.NavBarLeftFirst = NavBarLeftFirst;
    this.NavBarLeftSecText = NavBarLeftSecText;
    this.NavBarLeftSecond = NavBarLeftSecond;
    this.NavBarLeftText = NavBarLeftText;
    this.NavBarRL = NavBarRL;
    this.NavBarRightFirst = NavBarRightFirst;
    this.NavBarRightSecText = NavBarRightSecText;
    this.NavBarRightSecond = NavBarRightSecond;
    this.NavBarRightText = NavBarRightText;
    this.NavBarTitle = NavBarTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNavBarBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a parent and is not
    // attached; the caller must add getRoot() to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNavBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed even when attachToParent is true: the parent only supplies layout params
    // here. With true, inflate would return the parent rather than the inflated root, and bind
    // would get the wrong view. A true attachToParent therefore needs a non-null parent for the
    // addView call.
    View root = inflater.inflate(R.layout.layout_nav_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNavBarBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id for the error message.
    int id;
    // Labelled block: each step stores its id before searching, so a break leaves id naming
    // exactly the view not found. Reaching the return means all nine lookups succeeded.
    missingId: {
      id = R.id.NavBar_LeftFirst;
      // findChildViewById searches below rootView, not rootView itself. The order is fixed, so
      // with NavBar_LeftFirst and NavBar_Title both missing, the error always names
      // NavBar_LeftFirst.
      ImageView NavBarLeftFirst = ViewBindings.findChildViewById(rootView, id);
      if (NavBarLeftFirst == null) {
        break missingId;
      }

      id = R.id.NavBar_LeftSecText;
      TextView NavBarLeftSecText = ViewBindings.findChildViewById(rootView, id);
      if (NavBarLeftSecText == null) {
        break missingId;
      }

      id = R.id.NavBar_LeftSecond;
      ImageView NavBarLeftSecond = ViewBindings.findChildViewById(rootView, id);
      if (NavBarLeftSecond == null) {
        break missingId;
      }

      id = R.id.NavBar_LeftText;
      TextView NavBarLeftText = ViewBindings.findChildViewById(rootView, id);
      if (NavBarLeftText == null) {
        break missingId;
      }

      // The root is cast rather than searched for; a root that is not a ConstraintLayout fails
      // here with ClassCastException, not with the missing-view error.
      ConstraintLayout NavBarRL = (ConstraintLayout) rootView;

      id = R.id.NavBar_RightFirst;
      ImageView NavBarRightFirst = ViewBindings.findChildViewById(rootView, id);
      if (NavBarRightFirst == null) {
        break missingId;
      }

      id = R.id.NavBar_RightSecText;
      TextView NavBarRightSecText = ViewBindings.findChildViewById(rootView, id);
      if (NavBarRightSecText == null) {
        break missingId;
      }

      id = R.id.NavBar_RightSecond;
      ImageView NavBarRightSecond = ViewBindings.findChildViewById(rootView, id);
      if (NavBarRightSecond == null) {
        break missingId;
      }

      id = R.id.NavBar_RightText;
      TextView NavBarRightText = ViewBindings.findChildViewById(rootView, id);
      if (NavBarRightText == null) {
        break missingId;
      }

      id = R.id.NavBar_Title;
      TextView NavBarTitle = ViewBindings.findChildViewById(rootView, id);
      if (NavBarTitle == null) {
        break missingId;
      }

      return new LayoutNavBarBinding((ConstraintLayout) rootView, NavBarLeftFirst,
          NavBarLeftSecText, NavBarLeftSecond, NavBarLeftText, NavBarRL, NavBarRightFirst,
          NavBarRightSecText, NavBarRightSecond, NavBarRightText, NavBarTitle);
    }
    // Turns the numeric id into its full resource name, in the form package:id/entry, so the
    // message reads for example Missing required view with ID: <package>:id/NavBar_Title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
