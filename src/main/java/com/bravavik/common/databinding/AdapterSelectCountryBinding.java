/*
 * Binds the adapter_select_country layout to three TextViews under a RelativeLayout root. inflate
 * builds the tree and passes its root to bind. bind looks up countryCode, countryName and
 * tv_item_letter in that order and throws at the first one that is missing. Unlike the row
 * bindings that expose their root under a second name, every field here is a separate child.
 */
package com.bravavik.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravavik.common.R;

public final class AdapterSelectCountryBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView countryCode;

  @NonNull
  public final TextView countryName;

  @NonNull
  public final TextView tvItemLetter;

  private AdapterSelectCountryBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView countryCode, @NonNull TextView countryName,
      @NonNull TextView tvItemLetter) {
    this.rootView = rootView;
    this.countryCode = countryCode;
    this.countryName = countryName;
    this.tvItemLetter = tvItemLetter;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterSelectCountryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterSelectCountryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns the row root rather than the parent. The optional attach
    // step that follows needs a non-null parent.
    View root = inflater.inflate(R.layout.adapter_select_country, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterSelectCountryBinding bind(@NonNull View rootView) {
    // Each id is stored before its lookup so a missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.countryCode;
      TextView countryCode = ViewBindings.findChildViewById(rootView, id);
      if (countryCode == null) {
        break missingId;
      }

      id = R.id.countryName;
      TextView countryName = ViewBindings.findChildViewById(rootView, id);
      if (countryName == null) {
        break missingId;
      }

      id = R.id.tv_item_letter;
      TextView tvItemLetter = ViewBindings.findChildViewById(rootView, id);
      if (tvItemLetter == null) {
        break missingId;
      }

      // The root is cast only after all three lookups succeed, so a wrong root type surfaces as a
      // ClassCastException rather than as a missing-view error.
      return new AdapterSelectCountryBinding((RelativeLayout) rootView, countryCode, countryName,
          tvItemLetter);
    }
    // Example: if countryCode is present but countryName is absent, the break leaves id at
    // R.id.countryName, and tv_item_letter is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
