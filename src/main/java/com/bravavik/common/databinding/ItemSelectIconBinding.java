/*
 * Wraps the item_select_icon layout and exposes its icon, its name text and the LinearLayout root
 * itself. The inflate overloads build the view and pass it to bind, which fails on the first
 * required child it cannot find.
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

/**
 * 场景选择图标
 */
public final class ItemSelectIconBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivSceneIcon;

  /**
   * Same object as the root view, not a separate child, so this field and getRoot point at one
   * LinearLayout.
   */
  @NonNull
  public final LinearLayout llScene;

  @NonNull
  public final TextView tvSceneName;

  private ItemSelectIconBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivSceneIcon,
      @NonNull LinearLayout llScene, @NonNull TextView tvSceneName) {
    this.rootView = rootView;
    this.ivSceneIcon = ivSceneIcon;
    this.llScene = llScene;
    this.tvSceneName = tvSceneName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSelectIconBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSelectIconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true the parent must be non-null, since addView is called on it
    // directly.
    View root = inflater.inflate(R.layout.item_select_icon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSelectIconBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // On success the block returns; any break lands on the throw with id still holding the failed
    // lookup, so a missing tv_scene_name is reported by that name and not as iv_scene_icon.
    missingId: {
      id = R.id.iv_scene_icon;
      ImageView ivSceneIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivSceneIcon == null) {
        break missingId;
      }

      // Taken from the root by cast, not by lookup, so id is not updated and this step cannot
      // raise the missing-view error.
      LinearLayout llScene = (LinearLayout) rootView;

      id = R.id.tv_scene_name;
      TextView tvSceneName = ViewBindings.findChildViewById(rootView, id);
      if (tvSceneName == null) {
        break missingId;
      }

      return new ItemSelectIconBinding((LinearLayout) rootView, ivSceneIcon, llScene, tvSceneName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
