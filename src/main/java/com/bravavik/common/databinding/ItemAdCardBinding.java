/*
 * Holds typed references to the views of the item_ad_card layout so callers reach them without
 * repeated lookups. Either inflate overload builds the layout and hands its root to bind. bind can
 * also wrap a view inflated elsewhere. It finds each required child by id and only then calls the
 * private constructor. A missing child makes bind throw instead of returning a partly filled
 * object, so every field of a returned instance refers to a real view.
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

public final class ItemAdCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView: bind takes it by casting the root, not by lookup, so changes made
   * through this field show on the view getRoot returns.
   */
  @NonNull
  public final ConstraintLayout cyAdCard;

  @NonNull
  public final TextView ivAdExpirationDate;

  @NonNull
  public final ImageView ivAdIcon;

  @NonNull
  public final TextView ivAdTitle;

  private ItemAdCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout cyAdCard, @NonNull TextView ivAdExpirationDate,
      @NonNull ImageView ivAdIcon, @NonNull TextView ivAdTitle) {
    this.rootView = rootView;
    this.cyAdCard = cyAdCard;
    this.ivAdExpirationDate = ivAdExpirationDate;
    this.ivAdIcon = ivAdIcon;
    this.ivAdTitle = ivAdTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAdCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the root gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAdCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater derive the root's layout params from the parent
    // while still returning the item root rather than the parent. Attaching is done by hand below,
    // and it needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_ad_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAdCardBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be reported by name.
    int id;
    missingId: {
      // The cast runs before any lookup, so a root that is not a ConstraintLayout fails with
      // ClassCastException. ViewBindings.findChildViewById searches only the root's children,
      // which is why the root's own view is taken this way.
      ConstraintLayout cyAdCard = (ConstraintLayout) rootView;

      id = R.id.iv_ad_expiration_date;
      TextView ivAdExpirationDate = ViewBindings.findChildViewById(rootView, id);
      if (ivAdExpirationDate == null) {
        break missingId;
      }

      id = R.id.iv_ad_icon;
      ImageView ivAdIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivAdIcon == null) {
        break missingId;
      }

      id = R.id.iv_ad_title;
      TextView ivAdTitle = ViewBindings.findChildViewById(rootView, id);
      if (ivAdTitle == null) {
        break missingId;
      }

      return new ItemAdCardBinding((ConstraintLayout) rootView, cyAdCard, ivAdExpirationDate,
          ivAdIcon, ivAdTitle);
    }
    // Reached only through a break, so id holds the first id that was not found. For example, a
    // layout without iv_ad_icon yields a message ending in id/iv_ad_icon.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
