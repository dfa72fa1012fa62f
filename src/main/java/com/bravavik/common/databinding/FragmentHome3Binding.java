/*
 * Holds the views of the fragment_home3 layout: a RelativeLayout root with a cloud-storage entry
 * view, an add-device image, a network error view, a refresh layout, tabs, a ConstraintLayout
 * header, a user-name TextView and a pager. inflate builds the tree and hands it to bind, which
 * resolves eight children by id in a fixed order. The instance is built only when all are present;
 * the first absent id ends in a NullPointerException naming it. As in the other home layout, the
 * rootView field is a SmartRefreshLayout child, while the true root is held in rootLayout.
 */
package com.bravavik.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.bravavik.common.R;
import com.bravavik.common.widget.EntryView;
import com.bravavik.common.widget.NetworkErrorView;
import com.bravavik.common.widget.NoScrollViewPager;

public final class FragmentHome3Binding implements ViewBinding {
  /**
   * The layout's top view, returned by getRoot; not the same view as the public rootView field.
   */
  @NonNull
  private final RelativeLayout rootLayout;

  @NonNull
  public final EntryView cloudStorage;

  @NonNull
  public final ImageView ivAddDevice;

  @NonNull
  public final NetworkErrorView networkErrorTip;

  /**
   * The child with id root_view, not the layout root; use getRoot for the fragment's top view.
   */
  @NonNull
  public final SmartRefreshLayout rootView;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ConstraintLayout topLay;

  @NonNull
  public final TextView tvUserName;

  @NonNull
  public final NoScrollViewPager viewPager;

  private FragmentHome3Binding(@NonNull RelativeLayout rootLayout,
      @NonNull EntryView cloudStorage, @NonNull ImageView ivAddDevice,
      @NonNull NetworkErrorView networkErrorTip, @NonNull SmartRefreshLayout rootView,
      @NonNull TabLayout tabLayout, @NonNull ConstraintLayout topLay,
      @NonNull TextView tvUserName, @NonNull NoScrollViewPager viewPager) {
    this.rootLayout = rootLayout;
    this.cloudStorage = cloudStorage;
    this.ivAddDevice = ivAddDevice;
    this.networkErrorTip = networkErrorTip;
    this.rootView = rootView;
    this.tabLayout = tabLayout;
    this.topLay = topLay;
    this.tvUserName = tvUserName;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static FragmentHome3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHome3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so that bind gets the layout root rather than the parent; attachToParent
    // true requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.fragment_home3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHome3Binding bind(@NonNull View rootView) {
    // On the first missing child, id holds its resource id for the error message.
    int id;
    // Any failed lookup breaks to the throw. For example, if tv_user_name is absent, the six
    // lookups before it pass, id stays at R.id.tv_user_name, and view_pager is never searched.
    missingId: {
      id = R.id.cloud_storage;
      EntryView cloudStorage = ViewBindings.findChildViewById(rootView, id);
      if (cloudStorage == null) {
        break missingId;
      }

      id = R.id.iv_add_device;
      ImageView ivAddDevice = ViewBindings.findChildViewById(rootView, id);
      if (ivAddDevice == null) {
        break missingId;
      }

      id = R.id.network_error_tip;
      NetworkErrorView networkErrorTip = ViewBindings.findChildViewById(rootView, id);
      if (networkErrorTip == null) {
        break missingId;
      }

      id = R.id.root_view;
      // Held as rootView2 because the parameter name rootView already refers to the layout root;
      // it fills the rootView field.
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
      ConstraintLayout topLay = ViewBindings.findChildViewById(rootView, id);
      if (topLay == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      id = R.id.view_pager;
      NoScrollViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Runs only once all eight children are found; the cast expects the top view to be a
      // RelativeLayout and throws ClassCastException otherwise.
      return new FragmentHome3Binding((RelativeLayout) rootView, cloudStorage, ivAddDevice,
          networkErrorTip, rootView2, tabLayout, topLay, tvUserName, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
