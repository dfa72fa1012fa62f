/*
 * Binds the activity_smart_gateway_cfg layout to a nav bar, a RecyclerView and four text views
 * held in final fields. Inflating goes through bind, which checks the six ids in order and throws
 * at the first missing one, naming it. The root must be a LinearLayout for bind to succeed.
 */
package com.bravavik.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravavik.common.R;
import com.bravavik.common.widget.CommonNavBar;

public final class ActivitySmartGatewayCfgBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CommonNavBar CommonNavBar;

  @NonNull
  public final RecyclerView recycleView;

  @NonNull
  public final TextView tvSearch;

  @NonNull
  public final TextView tvSearchAddTips;

  @NonNull
  public final TextView tvSecond;

  @NonNull
  public final TextView tvSendWifi;

  /**
   * Called only by bind after all six views are found, so every field is non-null.
   */
  private ActivitySmartGatewayCfgBinding(@NonNull LinearLayout rootView,
      @NonNull CommonNavBar CommonNavBar, @NonNull RecyclerView recycleView,
      @NonNull TextView tvSearch, @NonNull TextView tvSearchAddTips, @NonNull TextView tvSecond,
      @NonNull TextView tvSendWifi) {
    this.rootView = rootView;
    this.CommonNavBar = CommonNavBar;
    this.recycleView = recycleView;
    this.tvSearch = tvSearch;
    this.tvSearchAddTips = tvSearchAddTips;
    this.tvSecond = tvSecond;
    this.tvSendWifi = tvSendWifi;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySmartGatewayCfgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySmartGatewayCfgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the root view comes back and bind gets it. Attaching is done
    // by hand below.
    View root = inflater.inflate(R.layout.activity_smart_gateway_cfg, parent, false);
    // A true attachToParent requires a non-null parent, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySmartGatewayCfgBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up, so after a break it is the id of the first missing
    // view.
    int id;
    missingId: {
      id = R.id.CommonNavBar;
      CommonNavBar CommonNavBar = ViewBindings.findChildViewById(rootView, id);
      if (CommonNavBar == null) {
        break missingId;
      }

      id = R.id.recycle_view;
      RecyclerView recycleView = ViewBindings.findChildViewById(rootView, id);
      if (recycleView == null) {
        break missingId;
      }

      id = R.id.tv_search;
      TextView tvSearch = ViewBindings.findChildViewById(rootView, id);
      if (tvSearch == null) {
        break missingId;
      }

      id = R.id.tv_search_add_tips;
      TextView tvSearchAddTips = ViewBindings.findChildViewById(rootView, id);
      if (tvSearchAddTips == null) {
        break missingId;
      }

      id = R.id.tv_second;
      TextView tvSecond = ViewBindings.findChildViewById(rootView, id);
      if (tvSecond == null) {
        break missingId;
      }

      id = R.id.tv_send_wifi;
      TextView tvSendWifi = ViewBindings.findChildViewById(rootView, id);
      if (tvSendWifi == null) {
        break missingId;
      }

      // The cast to LinearLayout throws ClassCastException if the given root is some other view
      // type.
      return new ActivitySmartGatewayCfgBinding((LinearLayout) rootView, CommonNavBar, recycleView,
          tvSearch, tvSearchAddTips, tvSecond, tvSendWifi);
    }
    // A missing tv_second, for example, yields a message ending in :id/tv_second, from the
    // resource name lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
