/*
 * Wraps the item_bought_layout layout, a LinearLayout root with one required ImageView child, in a
 * small holder object. inflate builds the layout and delegates to bind, which finds the image by
 * id. If the image is absent, bind throws a NullPointerException naming the id.
 */
package com.bravavik.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravavik.common.R;

public final class ItemBoughtLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivImageBasis;

  private ItemBoughtLayoutBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivImageBasis) {
    this.rootView = rootView;
    this.ivImageBasis = ivImageBasis;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBoughtLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBoughtLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always receives false. Attaching, when requested, is done through
    // parent.addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_bought_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBoughtLayoutBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be reported by name.
    int id;
    // The labeled block lets a failed lookup jump straight to the error path below without a flag
    // variable.
    missingId: {
      id = R.id.iv_image_basis;
      ImageView ivImageBasis = ViewBindings.findChildViewById(rootView, id);
      if (ivImageBasis == null) {
        break missingId;
      }

      // The root is cast only after the lookup succeeds, so a missing iv_image_basis is reported
      // before a wrong root type could raise ClassCastException.
      return new ItemBoughtLayoutBinding((LinearLayout) rootView, ivImageBasis);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
