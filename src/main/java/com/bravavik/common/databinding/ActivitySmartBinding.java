/*
 * Binds the activity_smart layout, a LinearLayout root with a RelativeLayout NavBar, a
 * NoScrollViewPager named contentView, two ImageViews and two TextViews. The path runs from
 * inflate, which builds the tree from R.layout.activity_smart, to bind, which resolves the six
 * views by ID in a fixed order and returns them together or throws on the first one not found.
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
import com.bravavik.common.widget.NoScrollViewPager;

public final class ActivitySmartBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout NavBar;

  @NonNull
  public final NoScrollViewPager contentView;

  @NonNull
  public final ImageView ivAddScene;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TextView tvSceneMy;

  @NonNull
  public final TextView tvSceneRecommend;

  private ActivitySmartBinding(@NonNull LinearLayout rootView, @NonNull RelativeLayout NavBar,
      @NonNull NoScrollViewPager contentView, @NonNull ImageView ivAddScene,
      @NonNull ImageView ivBack, @NonNull TextView tvSceneMy, @NonNull TextView tvSceneRecommend) {
    this.rootView = rootView;
    this.NavBar = NavBar;
    this.contentView = contentView;
    this.ivAddScene = ivAddScene;
    this.ivBack = ivBack;
    this.tvSceneMy = tvSceneMy;
    this.tvSceneRecommend = tvSceneRecommend;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySmartBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySmartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is false even when attachToParent is true: inflate then returns the
    // layout root itself, which bind needs, and the root is added to parent afterwards, so parent
    // must then be non-null.
    View root = inflater.inflate(R.layout.activity_smart, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySmartBinding bind(@NonNull View rootView) {
    // Assigned before each lookup so the code after the block can report which ID failed; for
    // example, a tree lacking iv_back but holding the three views before it leaves id at
    // R.id.iv_back.
    int id;
    missingId: {
      id = R.id.NavBar;
      RelativeLayout NavBar = ViewBindings.findChildViewById(rootView, id);
      if (NavBar == null) {
        break missingId;
      }

      id = R.id.content_view;
      NoScrollViewPager contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      id = R.id.iv_add_scene;
      ImageView ivAddScene = ViewBindings.findChildViewById(rootView, id);
      if (ivAddScene == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.tv_scene_my;
      TextView tvSceneMy = ViewBindings.findChildViewById(rootView, id);
      if (tvSceneMy == null) {
        break missingId;
      }

      id = R.id.tv_scene_recommend;
      TextView tvSceneRecommend = ViewBindings.findChildViewById(rootView, id);
      if (tvSceneRecommend == null) {
        break missingId;
      }

      // All six views were found; the root must be a LinearLayout or the cast throws
      // ClassCastException.
      return new ActivitySmartBinding((LinearLayout) rootView, NavBar, contentView, ivAddScene,
          ivBack, tvSceneMy, tvSceneRecommend);
    }
    // The thrown NullPointerException carries the full resource name of the first view not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
