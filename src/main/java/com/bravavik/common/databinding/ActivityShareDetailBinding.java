/*
 * Binds the share detail layout, R.layout.activity_share_detail, to its navigation bar, an
 * ArcProgressView, a pull-to-refresh list and a TextView, all under a LinearLayout root. inflate
 * creates the tree and calls bind. bind checks the four IDs in order and builds an immutable
 * holder only if every one is found; otherwise it throws NullPointerException with the resource
 * name of the first missing ID.
 */
package com.bravavik.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravavik.common.R;
import com.bravavik.common.widget.ArcProgressView;
import com.bravavik.common.widget.CommonNavBar;
import com.bravavik.common.widget.universallist.view.UniversalRVWithPullToRefresh;

public final class ActivityShareDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CommonNavBar CommonNavBar;

  /**
   * ArcProgressView is a project widget; this binding only stores it and sets no progress value.
   */
  @NonNull
  public final ArcProgressView apvShareNumber;

  @NonNull
  public final UniversalRVWithPullToRefresh rvShareUserList;

  /**
   * A plain TextView; whatever text it shows is set by the code that uses the binding.
   */
  @NonNull
  public final TextView tvShareNumber;

  private ActivityShareDetailBinding(@NonNull LinearLayout rootView,
      @NonNull CommonNavBar CommonNavBar, @NonNull ArcProgressView apvShareNumber,
      @NonNull UniversalRVWithPullToRefresh rvShareUserList, @NonNull TextView tvShareNumber) {
    this.rootView = rootView;
    this.CommonNavBar = CommonNavBar;
    this.apvShareNumber = apvShareNumber;
    this.rvShareUserList = rvShareUserList;
    this.tvShareNumber = tvShareNumber;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityShareDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout_ attributes produce no layout parameters at this
    // point.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShareDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is kept false so that attaching happens only in the addView below, which
    // requires a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_share_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a LinearLayout, because of the cast when the holder is created.
   */
  @NonNull
  public static ActivityShareDetailBinding bind(@NonNull View rootView) {
    // Looks up each required child view; a missing one is reported by its resource name.
    int id;
    // The lookups run in the order written; for example, if apv_share_number and tv_share_number
    // are both absent, the break after the second lookup reports apv_share_number.
    missingId: {
      id = R.id.CommonNavBar;
      CommonNavBar CommonNavBar = ViewBindings.findChildViewById(rootView, id);
      if (CommonNavBar == null) {
        break missingId;
      }

      id = R.id.apv_share_number;
      ArcProgressView apvShareNumber = ViewBindings.findChildViewById(rootView, id);
      if (apvShareNumber == null) {
        break missingId;
      }

      id = R.id.rv_share_user_list;
      UniversalRVWithPullToRefresh rvShareUserList = ViewBindings.findChildViewById(rootView, id);
      if (rvShareUserList == null) {
        break missingId;
      }

      id = R.id.tv_share_number;
      TextView tvShareNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvShareNumber == null) {
        break missingId;
      }

      // The cast to LinearLayout throws ClassCastException if the root has any other type.
      return new ActivityShareDetailBinding((LinearLayout) rootView, CommonNavBar, apvShareNumber,
          rvShareUserList, tvShareNumber);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported through the exception message, of the form package:id/entry.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
