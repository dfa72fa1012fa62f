/*
 * Binds R.layout.fragment_smart, a LinearLayout root, to five child views: a RelativeLayout, an
 * ImageView, a NoScrollViewPager and two TextViews. The inflate overloads feed the inflated root
 * into bind, which looks the children up one by one and builds the object only after all five are
 * found. The root is cast only at the end, so a root of another type fails after the lookups with
 * a ClassCastException, not with a missing-id error.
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

public final class FragmentSmartBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Field names keep the capital letters of their ids, so NavBar and NavBarRightFirst map to
   * R.id.NavBar and R.id.NavBar_RightFirst.
   */
  @NonNull
  public final RelativeLayout NavBar;

  @NonNull
  public final ImageView NavBarRightFirst;

  @NonNull
  public final NoScrollViewPager contentView;

  @NonNull
  public final TextView tvSceneMy;

  @NonNull
  public final TextView tvSceneRecommend;

  private FragmentSmartBinding(@NonNull LinearLayout rootView, @NonNull RelativeLayout NavBar,
      @NonNull ImageView NavBarRightFirst, @NonNull NoScrollViewPager contentView,
      @NonNull TextView tvSceneMy, @NonNull TextView tvSceneRecommend) {
    this.rootView = rootView;
    this.NavBar = NavBar;
    this.NavBarRightFirst = NavBarRightFirst;
    this.contentView = contentView;
    this.tvSceneMy = tvSceneMy;
    this.tvSceneRecommend = tvSceneRecommend;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSmartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSmartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_smart, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSmartBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block and skips the remaining lookups. For
    // example, if NavBar is found but NavBar_RightFirst is not, id still holds
    // R.id.NavBar_RightFirst and the exception names it, even if later ids are also absent.
    missingId: {
      id = R.id.NavBar;
      RelativeLayout NavBar = ViewBindings.findChildViewById(rootView, id);
      if (NavBar == null) {
        break missingId;
      }

      id = R.id.NavBar_RightFirst;
      ImageView NavBarRightFirst = ViewBindings.findChildViewById(rootView, id);
      if (NavBarRightFirst == null) {
        break missingId;
      }

      id = R.id.content_view;
      NoScrollViewPager contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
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

      return new FragmentSmartBinding((LinearLayout) rootView, NavBar, NavBarRightFirst,
          contentView, tvSceneMy, tvSceneRecommend);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
