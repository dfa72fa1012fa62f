/*
 * Binds the fragment_msg layout to three required children under a LinearLayout root: a navigation
 * bar, a NetworkErrorView and a pull-to-refresh list. Callers inflate it with one of the inflate
 * overloads or pass an inflated root to bind. bind finds each child by id, stops at the first one
 * missing, and casts the root only after all three are found. Showing or hiding the error view is
 * left to callers through the public field.
 */
package com.bravavik.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravavik.common.R;
import com.bravavik.common.widget.CommonNavBar;
import com.bravavik.common.widget.NetworkErrorView;
import com.bravavik.common.widget.universallist.view.UniversalRVWithPullToRefresh;

public final class FragmentMsgBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Has the same name as its type, so a bare CommonNavBar in an expression inside this class means
   * this field.
   */
  @NonNull
  public final CommonNavBar CommonNavBar;

  /**
   * Exposed like the other children. Nothing in this class changes its visibility.
   */
  @NonNull
  public final NetworkErrorView networkErrorTip;

  @NonNull
  public final UniversalRVWithPullToRefresh recycleView;

  private FragmentMsgBinding(@NonNull LinearLayout rootView,
      @NonNull CommonNavBar CommonNavBar, @NonNull NetworkErrorView networkErrorTip,
      @NonNull UniversalRVWithPullToRefresh recycleView) {
    this.rootView = rootView;
    this.CommonNavBar = CommonNavBar;
    this.networkErrorTip = networkErrorTip;
    this.recycleView = recycleView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMsgBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the root has no parent layout params and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached and added by the addView below only when attachToParent is
    // true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_msg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMsgBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups go CommonNavBar, network_error_tip, recycle_view. If network_error_tip is absent, id
    // still holds it at the break, so the message names it and recycle_view is not searched.
    missingId: {
      id = R.id.CommonNavBar;
      CommonNavBar CommonNavBar = ViewBindings.findChildViewById(rootView, id);
      if (CommonNavBar == null) {
        break missingId;
      }

      id = R.id.network_error_tip;
      NetworkErrorView networkErrorTip = ViewBindings.findChildViewById(rootView, id);
      if (networkErrorTip == null) {
        break missingId;
      }

      id = R.id.recycle_view;
      UniversalRVWithPullToRefresh recycleView = ViewBindings.findChildViewById(rootView, id);
      if (recycleView == null) {
        break missingId;
      }

      // The LinearLayout cast is the last check; a root of another type throws a
      // ClassCastException here.
      return new FragmentMsgBinding((LinearLayout) rootView, CommonNavBar, networkErrorTip,
          recycleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
