/*
 * Gives typed access to the rv_multiplex_msg_item layout, whose LinearLayout root also serves as
 * the llMultiplexItem field. Both inflate overloads end in bind, which finds the point ImageView
 * and the text TextView under the root. It fails with a NullPointerException naming the first
 * absent ID.
 */
package com.bravavik.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravavik.common.R;

public final class RvMultiplexMsgItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivMultiplexPoint;

  /**
   * Refers to the same object as rootView, not a separate child.
   */
  @NonNull
  public final LinearLayout llMultiplexItem;

  @NonNull
  public final TextView tvMultiplexText;

  private RvMultiplexMsgItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivMultiplexPoint, @NonNull LinearLayout llMultiplexItem,
      @NonNull TextView tvMultiplexText) {
    this.rootView = rootView;
    this.ivMultiplexPoint = ivMultiplexPoint;
    this.llMultiplexItem = llMultiplexItem;
    this.tvMultiplexText = tvMultiplexText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RvMultiplexMsgItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvMultiplexMsgItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params here, but attaching is left to the next step, which needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.rv_multiplex_msg_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvMultiplexMsgItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.iv_multiplex_point;
      ImageView ivMultiplexPoint = ViewBindings.findChildViewById(rootView, id);
      if (ivMultiplexPoint == null) {
        break missingId;
      }

      // No lookup is done for this field; the root is cast and reused, so a root that is not a
      // LinearLayout throws ClassCastException here.
      LinearLayout llMultiplexItem = (LinearLayout) rootView;

      id = R.id.tv_multiplex_text;
      TextView tvMultiplexText = ViewBindings.findChildViewById(rootView, id);
      if (tvMultiplexText == null) {
        break missingId;
      }

      return new RvMultiplexMsgItemBinding((LinearLayout) rootView, ivMultiplexPoint,
          llMultiplexItem, tvMultiplexText);
    }
    // id still holds the last ID tried, so if iv_multiplex_point was found but tv_multiplex_text
    // was not, the name resolved here is tv_multiplex_text's.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
