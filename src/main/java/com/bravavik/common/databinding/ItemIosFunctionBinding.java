/*
 * Holds references into an inflated item_ios_function layout: its LinearLayout root, one text view
 * and one plain View. The inflate overloads inflate the layout and hand the result to bind, which
 * checks the two child ids in order and throws naming the first one absent; llItemIos is the root
 * itself.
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

public final class ItemIosFunctionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llItemIos;

  @NonNull
  public final TextView tvItemIosText;

  @NonNull
  public final View vItemIosBottomline;

  private ItemIosFunctionBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llItemIos,
      @NonNull TextView tvItemIosText, @NonNull View vItemIosBottomline) {
    this.rootView = rootView;
    this.llItemIos = llItemIos;
    this.tvItemIosText = tvItemIosText;
    this.vItemIosBottomline = vItemIosBottomline;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemIosFunctionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemIosFunctionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only for layout parameters; attaching is done separately by addView, so a
    // true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.item_ios_function, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemIosFunctionBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block; the last id looked up is reported.
    int id;
    missingId: {
      // Taken from the root with no lookup, so it cannot fail as missing; a root that is not a
      // LinearLayout throws ClassCastException here, before any child is checked.
      LinearLayout llItemIos = (LinearLayout) rootView;

      id = R.id.tv_item_ios_text;
      TextView tvItemIosText = ViewBindings.findChildViewById(rootView, id);
      if (tvItemIosText == null) {
        break missingId;
      }

      id = R.id.v_item_ios_bottomline;
      View vItemIosBottomline = ViewBindings.findChildViewById(rootView, id);
      if (vItemIosBottomline == null) {
        break missingId;
      }

      return new ItemIosFunctionBinding((LinearLayout) rootView, llItemIos, tvItemIosText,
          vItemIosBottomline);
    }
    // id is the lookup that failed: if tv_item_ios_text exists but v_item_ios_bottomline does not,
    // the message names v_item_ios_bottomline.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
