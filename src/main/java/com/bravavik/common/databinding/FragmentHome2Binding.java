/*
 * Holds the views of the fragment_home2 layout: a RelativeLayout root holding an app bar, a tab
 * layout, a pager, a refresh layout, a network error view, containers and five image views.
 * inflate builds the tree and passes it to bind, which resolves twelve children by id in a fixed
 * order and builds the instance only when all are found. The first absent id ends in a
 * NullPointerException naming it. The public field rootView is a SmartRefreshLayout child with id
 * root_view, not the layout root; the root is held in rootLayout and returned by getRoot.
 */
package com.bravavik.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.bravavik.common.R;
import com.bravavik.common.widget.NetworkErrorView;
import com.bravavik.common.widget.NoScrollViewPager;

public final class FragmentHome2Binding implements ViewBinding {
  /**
   * The layout's top view, returned by getRoot, and distinct from the public rootView field, which
   * holds a child.
   */
  @NonNull
  private final RelativeLayout rootLayout;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final ImageView ivAddDevice;

  @NonNull
  public final ImageView ivAddDevice2;

  @NonNull
  public final ImageView ivCamera;

  @NonNull
  public final ImageView ivRoom;

  @NonNull
  public final ImageView ivSmart;

  @NonNull
  public final NetworkErrorView networkErrorTip;

  @NonNull
  public final RelativeLayout rlFunctionArea;

  /**
   * A descendant with id root_view, found like the other children; code that needs the fragment's
   * top view should call getRoot instead.
   */
  @NonNull
  public final SmartRefreshLayout rootView;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final RelativeLayout topLay;

  @NonNull
  public final NoScrollViewPager viewPager;

  private FragmentHome2Binding(@NonNull RelativeLayout rootLayout, @NonNull AppBarLayout appBar,
      @NonNull ImageView ivAddDevice, @NonNull ImageView ivAddDevice2, @NonNull ImageView ivCamera,
      @NonNull ImageView ivRoom, @NonNull ImageView ivSmart,
      @NonNull NetworkErrorView networkErrorTip, @NonNull RelativeLayout rlFunctionArea,
      @NonNull SmartRefreshLayout rootView, @NonNull TabLayout tabLayout,
      @NonNull RelativeLayout topLay, @NonNull NoScrollViewPager viewPager) {
    this.rootLayout = rootLayout;
    this.appBar = appBar;
    this.ivAddDevice = ivAddDevice;
    this.ivAddDevice2 = ivAddDevice2;
    this.ivCamera = ivCamera;
    this.ivRoom = ivRoom;
    this.ivSmart = ivSmart;
    this.networkErrorTip = networkErrorTip;
    this.rlFunctionArea = rlFunctionArea;
    this.rootView = rootView;
    this.tabLayout = tabLayout;
    this.topLay = topLay;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns rootLayout, the view bind received, not the rootView field.
    return rootLayout;
  }

  @NonNull
  public static FragmentHome2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHome2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so that bind receives the layout root rather than the parent; attaching
    // happens through addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_home2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHome2Binding bind(@NonNull View rootView) {
    // On the first missing child, id holds its resource id for the error message.
    int id;
    // Any failed lookup breaks to the throw below. For example, if iv_room is absent, app_bar
    // through iv_camera resolve, id is left at R.id.iv_room, and the seven later ids are never
    // looked up.
    missingId: {
      id = R.id.app_bar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.iv_add_device;
      ImageView ivAddDevice = ViewBindings.findChildViewById(rootView, id);
      if (ivAddDevice == null) {
        break missingId;
      }

      id = R.id.iv_add_device2;
      ImageView ivAddDevice2 = ViewBindings.findChildViewById(rootView, id);
      if (ivAddDevice2 == null) {
        break missingId;
      }

      id = R.id.iv_camera;
      ImageView ivCamera = ViewBindings.findChildViewById(rootView, id);
      if (ivCamera == null) {
        break missingId;
      }

      id = R.id.iv_room;
      ImageView ivRoom = ViewBindings.findChildViewById(rootView, id);
      if (ivRoom == null) {
        break missingId;
      }

      id = R.id.iv_smart;
      ImageView ivSmart = ViewBindings.findChildViewById(rootView, id);
      if (ivSmart == null) {
        break missingId;
      }

      id = R.id.network_error_tip;
      NetworkErrorView networkErrorTip = ViewBindings.findChildViewById(rootView, id);
      if (networkErrorTip == null) {
        break missingId;
      }

      id = R.id.rl_function_area;
      RelativeLayout rlFunctionArea = ViewBindings.findChildViewById(rootView, id);
      if (rlFunctionArea == null) {
        break missingId;
      }

      id = R.id.root_view;
      // The parameter rootView is the layout root, so this child is held as rootView2 and passed
      // into the rootView field.
      SmartRefreshLayout rootView2 = ViewBindings.findChildViewById(rootView, id);
      if (rootView2 == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.top_lay;
      RelativeLayout topLay = ViewBindings.findChildViewById(rootView, id);
      if (topLay == null) {
        break missingId;
      }

      id = R.id.view_pager;
      NoScrollViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The RelativeLayout cast applies to the parameter, the layout's top view, and throws
      // ClassCastException if the layout's root is another type.
      return new FragmentHome2Binding((RelativeLayout) rootView, appBar, ivAddDevice, ivAddDevice2,
          ivCamera, ivRoom, ivSmart, networkErrorTip, rlFunctionArea, rootView2, tabLayout, topLay,
          viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
