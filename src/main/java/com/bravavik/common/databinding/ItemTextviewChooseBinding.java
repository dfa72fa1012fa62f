/*
 * Binds item_textview_choose, a LinearLayout root with two images, an information RelativeLayout
 * and three text fields. inflate creates the hierarchy and bind resolves the six children in a
 * fixed order. The instance exists only once all six are found, so its public fields are never
 * null.
 */
package com.bravavik.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravavik.common.R;

public final class ItemTextviewChooseBinding implements ViewBinding {
  /**
   * The root is held privately while the six child fields are public and final, so a binding's
   * references never change after bind returns.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivItemPic;

  @NonNull
  public final ImageView ivItemSelect;

  @NonNull
  public final RelativeLayout rlItemInformation;

  @NonNull
  public final TextView tvItemText1;

  @NonNull
  public final TextView tvItemText2;

  @NonNull
  public final TextView tvItemTitle;

  /**
   * Parameters follow the order of the lookups in bind; a mismatch would silently swap same-typed
   * views such as the three TextViews.
   */
  private ItemTextviewChooseBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivItemPic,
      @NonNull ImageView ivItemSelect, @NonNull RelativeLayout rlItemInformation,
      @NonNull TextView tvItemText1, @NonNull TextView tvItemText2, @NonNull TextView tvItemTitle) {
    this.rootView = rootView;
    this.ivItemPic = ivItemPic;
    this.ivItemSelect = ivItemSelect;
    this.rlItemInformation = rlItemInformation;
    this.tvItemText1 = tvItemText1;
    this.tvItemText2 = tvItemText2;
    this.tvItemTitle = tvItemTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTextviewChooseBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, the only combination in which a null
    // parent is allowed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTextviewChooseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation happens before any lookup, so a broken layout fails here inside the inflater,
    // while a missing id fails later in bind.
    View root = inflater.inflate(R.layout.item_textview_choose, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTextviewChooseBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.iv_item_pic;
      ImageView ivItemPic = ViewBindings.findChildViewById(rootView, id);
      if (ivItemPic == null) {
        break missingId;
      }

      id = R.id.iv_item_select;
      ImageView ivItemSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivItemSelect == null) {
        break missingId;
      }

      id = R.id.rl_item_information;
      RelativeLayout rlItemInformation = ViewBindings.findChildViewById(rootView, id);
      if (rlItemInformation == null) {
        break missingId;
      }

      // tv_item_text1 and tv_item_text2 are both TextViews, so pointing one at the other's id
      // would not fail any lookup; only the ids keep them apart.
      id = R.id.tv_item_text1;
      TextView tvItemText1 = ViewBindings.findChildViewById(rootView, id);
      if (tvItemText1 == null) {
        break missingId;
      }

      id = R.id.tv_item_text2;
      TextView tvItemText2 = ViewBindings.findChildViewById(rootView, id);
      if (tvItemText2 == null) {
        break missingId;
      }

      id = R.id.tv_item_title;
      TextView tvItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvItemTitle == null) {
        break missingId;
      }

      return new ItemTextviewChooseBinding((LinearLayout) rootView, ivItemPic, ivItemSelect,
          rlItemInformation, tvItemText1, tvItemText2, tvItemTitle);
    }
    // Reached only through a break, when id names the first of the six lookups that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
