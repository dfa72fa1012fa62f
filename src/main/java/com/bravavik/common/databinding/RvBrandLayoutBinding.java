/*
 * Binds the two TextViews of the rv_brand_layout layout, tv_brand and tv_e_brand, to final fields
 * under a RelativeLayout root. Both inflate overloads end in bind. bind checks the two ids in that
 * order and throws a NullPointerException with the resource name of the first missing one.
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

public final class RvBrandLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tvBrand;

  @NonNull
  public final TextView tvEBrand;

  private RvBrandLayoutBinding(@NonNull RelativeLayout rootView, @NonNull TextView tvBrand,
      @NonNull TextView tvEBrand) {
    this.rootView = rootView;
    this.tvBrand = tvBrand;
    this.tvEBrand = tvEBrand;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RvBrandLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvBrandLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. Attaching is done separately so that bind gets the
    // inflated root and not the parent.
    View root = inflater.inflate(R.layout.rv_brand_layout, parent, false);
    // A true flag with a null parent throws a NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvBrandLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // If both ids are missing, tv_brand is reported, since its break comes first and leaves id set
    // to it.
    missingId: {
      id = R.id.tv_brand;
      TextView tvBrand = ViewBindings.findChildViewById(rootView, id);
      if (tvBrand == null) {
        break missingId;
      }

      id = R.id.tv_e_brand;
      TextView tvEBrand = ViewBindings.findChildViewById(rootView, id);
      if (tvEBrand == null) {
        break missingId;
      }

      // The root cast runs only after both lookups succeed, so a root of the wrong class throws
      // ClassCastException, not the missing-view error.
      return new RvBrandLayoutBinding((RelativeLayout) rootView, tvBrand, tvEBrand);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
