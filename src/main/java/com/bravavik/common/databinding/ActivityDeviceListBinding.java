/*
 * Binds the activity_device_list layout, a LinearLayout root holding an ImageView, two TextViews,
 * two RecyclerViews and a SmartRefreshLayout, to final fields. inflate creates the layout and
 * passes its root to bind. bind looks up the six children by id in a fixed order and throws on the
 * first one that is missing. Only when all six are found does it call the private constructor.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.bravavik.common.R;

public final class ActivityDeviceListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView navLeftFirst;

  @NonNull
  public final TextView navSearch;

  @NonNull
  public final RecyclerView recyclerViewContent;

  @NonNull
  public final RecyclerView recyclerViewTitle;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TextView tvTitle;

  private ActivityDeviceListBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView navLeftFirst, @NonNull TextView navSearch,
      @NonNull RecyclerView recyclerViewContent, @NonNull RecyclerView recyclerViewTitle,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.navLeftFirst = navLeftFirst;
    this.navSearch = navSearch;
    this.recyclerViewContent = recyclerViewContent;
    this.recyclerViewTitle = recyclerViewTitle;
    this.refreshLayout = refreshLayout;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeviceListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeviceListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false leaves attaching to the code below, so bind receives the inflated root. A
    // non-null parent still supplies the root's layout params.
    View root = inflater.inflate(R.layout.activity_device_list, parent, false);
    // If parent is null while attachToParent is true, the addView call below throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeviceListBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks past the return, and id still names that first missing view. Ids after
    // it are not checked.
    missingId: {
      id = R.id.nav_LeftFirst;
      ImageView navLeftFirst = ViewBindings.findChildViewById(rootView, id);
      if (navLeftFirst == null) {
        break missingId;
      }

      id = R.id.nav_search;
      TextView navSearch = ViewBindings.findChildViewById(rootView, id);
      if (navSearch == null) {
        break missingId;
      }

      id = R.id.recycler_view_content;
      RecyclerView recyclerViewContent = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewContent == null) {
        break missingId;
      }

      id = R.id.recycler_view_title;
      RecyclerView recyclerViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewTitle == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout. Any other root type throws
      // ClassCastException, and only after all six lookups have succeeded.
      return new ActivityDeviceListBinding((LinearLayout) rootView, navLeftFirst, navSearch,
          recyclerViewContent, recyclerViewTitle, refreshLayout, tvTitle);
    }
    // The resource name, not the raw integer, goes into the exception message, so the missing view
    // can be identified by name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
