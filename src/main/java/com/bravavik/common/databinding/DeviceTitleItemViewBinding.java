/*
 * Holds references for device_title_item_view: an image and a title TextView under a LinearLayout
 * root, which is also exposed as titleLay. inflate creates the tree, optionally attaches it, and
 * calls bind. bind looks up img_title, casts the root, then looks up tv_title, and throws on the
 * first missing child with its resource name.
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

public final class DeviceTitleItemViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgTitle;

  /**
   * An alias of rootView rather than a nested layout.
   */
  @NonNull
  public final LinearLayout titleLay;

  @NonNull
  public final TextView tvTitle;

  private DeviceTitleItemViewBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgTitle,
      @NonNull LinearLayout titleLay, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.imgTitle = imgTitle;
    this.titleLay = titleLay;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceTitleItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceTitleItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params; addView attaches afterwards when requested and fails if
    // parent is null.
    View root = inflater.inflate(R.layout.device_title_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceTitleItemViewBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    missingId: {
      id = R.id.img_title;
      ImageView imgTitle = ViewBindings.findChildViewById(rootView, id);
      if (imgTitle == null) {
        break missingId;
      }

      // The root cast sits between the two lookups: a missing image is reported before a wrong
      // root type, but a wrong root type is reported before a missing title.
      LinearLayout titleLay = (LinearLayout) rootView;

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new DeviceTitleItemViewBinding((LinearLayout) rootView, imgTitle, titleLay, tvTitle);
    }
    // Turns the id left by the failed lookup into its resource name for the message, for example
    // the tv_title entry when only the title is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
