/*
 * Binds the scroll_nav_view layout into typed fields: a CardView root containing a
 * HorizontalScrollView, a LinearLayout and a plain View named as a scroll indicator. The inflate
 * overloads inflate the layout, optionally attach it to a parent, and always finish in bind. bind
 * looks up the three children in a fixed order and throws at the first that is missing. Callers
 * can therefore rely on every field being non-null once a binding exists. This class only finds
 * the views; it does not size, scroll or move them.
 */
package com.bravavik.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravavik.common.R;

public final class ScrollNavViewBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final LinearLayout llScrollView;

  @NonNull
  public final HorizontalScrollView svScrollView;

  @NonNull
  public final View vScrollIndicator;

  private ScrollNavViewBinding(@NonNull CardView rootView, @NonNull LinearLayout llScrollView,
      @NonNull HorizontalScrollView svScrollView, @NonNull View vScrollIndicator) {
    this.rootView = rootView;
    this.llScrollView = llScrollView;
    this.svScrollView = svScrollView;
    this.vScrollIndicator = vScrollIndicator;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ScrollNavViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the view is detached and gets no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScrollNavViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that root is the inflated CardView; attaching here would return
    // the parent instead.
    View root = inflater.inflate(R.layout.scroll_nav_view, parent, false);
    // When attachToParent is true, parent must not be null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScrollNavViewBinding bind(@NonNull View rootView) {
    int id;
    // The lookup order is ll_scroll_view, sv_scroll_view, then v_scroll_indicator. If the first
    // two are found and the indicator is not, id is R.id.v_scroll_indicator when the break
    // happens, and that name goes into the exception.
    missingId: {
      id = R.id.ll_scroll_view;
      LinearLayout llScrollView = ViewBindings.findChildViewById(rootView, id);
      if (llScrollView == null) {
        break missingId;
      }

      id = R.id.sv_scroll_view;
      HorizontalScrollView svScrollView = ViewBindings.findChildViewById(rootView, id);
      if (svScrollView == null) {
        break missingId;
      }

      id = R.id.v_scroll_indicator;
      // vScrollIndicator is typed only as View, so any view class with this id satisfies the
      // lookup.
      View vScrollIndicator = ViewBindings.findChildViewById(rootView, id);
      if (vScrollIndicator == null) {
        break missingId;
      }

      // The layout root must be a CardView, or this cast throws a ClassCastException.
      return new ScrollNavViewBinding((CardView) rootView, llScrollView, svScrollView,
          vScrollIndicator);
    }
    // The id is turned into its full resource name for the message, so the failure names the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
