/*
 * Binds the view_network_error layout: a CardView root holding an ImageView and a TextView, which
 * bind finds by id. The root is exposed twice, through getRoot and through the networkErrorView
 * field, and both point at the same object. As in the other bindings, inflate delegates to bind,
 * which throws with the resource name of the first missing child.
 */
package com.bravavik.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravavik.common.R;

public final class ViewNetworkErrorBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView networkErrorGoto;

  @NonNull
  public final TextView networkErrorTv;

  /**
   * Not looked up as a child. bind assigns the root view itself to this field.
   */
  @NonNull
  public final CardView networkErrorView;

  private ViewNetworkErrorBinding(@NonNull CardView rootView, @NonNull ImageView networkErrorGoto,
      @NonNull TextView networkErrorTv, @NonNull CardView networkErrorView) {
    this.rootView = rootView;
    this.networkErrorGoto = networkErrorGoto;
    this.networkErrorTv = networkErrorTv;
    this.networkErrorView = networkErrorView;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewNetworkErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewNetworkErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. Attaching happens below so that the root, not the
    // parent, is handed to bind.
    View root = inflater.inflate(R.layout.view_network_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewNetworkErrorBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so the error below can name the missing view
    int id;
    missingId: {
      id = R.id.network_error_goto;
      ImageView networkErrorGoto = ViewBindings.findChildViewById(rootView, id);
      if (networkErrorGoto == null) {
        break missingId;
      }

      id = R.id.network_error_tv;
      TextView networkErrorTv = ViewBindings.findChildViewById(rootView, id);
      if (networkErrorTv == null) {
        break missingId;
      }

      // Taken from the root rather than searched for, so this field can never be reported missing.
      CardView networkErrorView = (CardView) rootView;

      return new ViewNetworkErrorBinding((CardView) rootView, networkErrorGoto, networkErrorTv,
          networkErrorView);
    }
    // id still holds the lookup that failed. For example, it holds network_error_tv when the image
    // was found but the text was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
