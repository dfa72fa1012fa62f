/*
 * Binds the empty state layout, a LinearLayout root with an info text and a login text. inflate
 * creates the views and hands the root to bind. bind looks up the two text views by id and throws
 * on the first missing one, and it uses the root itself as emptyLayout instead of searching for
 * it.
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

public final class LayoutEmptyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView emptyInfoTv;

  /**
   * Refers to the same object as the root, so it and getRoot return one view.
   */
  @NonNull
  public final LinearLayout emptyLayout;

  @NonNull
  public final TextView loginInTv;

  private LayoutEmptyBinding(@NonNull LinearLayout rootView, @NonNull TextView emptyInfoTv,
      @NonNull LinearLayout emptyLayout, @NonNull TextView loginInTv) {
    this.rootView = rootView;
    this.emptyInfoTv = emptyInfoTv;
    this.emptyLayout = emptyLayout;
    this.loginInTv = loginInTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is neither attached nor given container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so bind receives the layout root rather than the parent.
    View root = inflater.inflate(R.layout.layout_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutEmptyBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.empty_info_tv;
      TextView emptyInfoTv = ViewBindings.findChildViewById(rootView, id);
      if (emptyInfoTv == null) {
        break missingId;
      }

      // No lookup happens here: findChildViewById only searches children, so a view that is the
      // root itself is taken from rootView by a cast, and a root that is not a LinearLayout throws
      // ClassCastException.
      LinearLayout emptyLayout = (LinearLayout) rootView;

      id = R.id.login_in_tv;
      TextView loginInTv = ViewBindings.findChildViewById(rootView, id);
      if (loginInTv == null) {
        break missingId;
      }

      return new LayoutEmptyBinding((LinearLayout) rootView, emptyInfoTv, emptyLayout, loginInTv);
    }
    // Only empty_info_tv or login_in_tv can be named here, since emptyLayout is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
