/*
 * Wraps the rv_icon_item_view layout, whose whole tree is one ImageView. inflate passes that view
 * to bind, and bind returns it both as the root and as iconImage.
 */
package com.bravavik.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bravavik.common.R;

public final class RvIconItemViewBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  @NonNull
  public final ImageView iconImage;

  private RvIconItemViewBinding(@NonNull ImageView rootView, @NonNull ImageView iconImage) {
    this.rootView = rootView;
    this.iconImage = iconImage;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static RvIconItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvIconItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.rv_icon_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvIconItemViewBinding bind(@NonNull View rootView) {
    // There is no child lookup that could fail, so this explicit check is what stops a null view
    // from being stored. Casting null would otherwise succeed without error.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    ImageView iconImage = (ImageView) rootView;

    return new RvIconItemViewBinding((ImageView) rootView, iconImage);
  }
}
