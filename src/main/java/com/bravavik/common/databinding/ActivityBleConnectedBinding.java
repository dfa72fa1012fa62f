/*
 * Binds activity_ble_connected: a RelativeLayout root with twelve children, namely a CommonNavBar,
 * an ArcProgressView, four LinearLayouts, a ProgressBar, a RecyclerView and four TextViews.
 * inflate builds the hierarchy and passes its root to bind, which resolves the twelve ids one
 * after another in field order. The first null result aborts the sequence and becomes a
 * NullPointerException carrying that id's resource name. When all are present, the root is cast to
 * RelativeLayout and everything goes to the private constructor, so no instance has an unset
 * field.
 */
package com.bravavik.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravavik.common.R;
import com.bravavik.common.widget.ArcProgressView;
import com.bravavik.common.widget.CommonNavBar;

public final class ActivityBleConnectedBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Named exactly like its type, so callers read it as binding.CommonNavBar.
   */
  @NonNull
  public final CommonNavBar CommonNavBar;

  @NonNull
  public final ArcProgressView apvTime;

  @NonNull
  public final LinearLayout llNext;

  @NonNull
  public final LinearLayout llSearch;

  @NonNull
  public final LinearLayout llSearchNothing;

  @NonNull
  public final LinearLayout llSearching;

  @NonNull
  public final ProgressBar pbNext;

  /**
   * Matched only by its declared type. This class never sets an adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView recycleView;

  @NonNull
  public final TextView tvSearch;

  @NonNull
  public final TextView tvSearchFinish;

  @NonNull
  public final TextView tvSearchRetry;

  @NonNull
  public final TextView tvSmartTitle;

  private ActivityBleConnectedBinding(@NonNull RelativeLayout rootView,
      @NonNull CommonNavBar CommonNavBar, @NonNull ArcProgressView apvTime,
      @NonNull LinearLayout llNext, @NonNull LinearLayout llSearch,
      @NonNull LinearLayout llSearchNothing, @NonNull LinearLayout llSearching,
      @NonNull ProgressBar pbNext, @NonNull RecyclerView recycleView, @NonNull TextView tvSearch,
      @NonNull TextView tvSearchFinish, @NonNull TextView tvSearchRetry,
      @NonNull TextView tvSmartTitle) {
    this.rootView = rootView;
    this.CommonNavBar = CommonNavBar;
    this.apvTime = apvTime;
    this.llNext = llNext;
    this.llSearch = llSearch;
    this.llSearchNothing = llSearchNothing;
    this.llSearching = llSearching;
    this.pbNext = pbNext;
    this.recycleView = recycleView;
    this.tvSearch = tvSearch;
    this.tvSearchFinish = tvSearchFinish;
    this.tvSearchRetry = tvSearchRetry;
    this.tvSmartTitle = tvSmartTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience overload: with no parent, no LayoutParams come from a container, and the root
   * stays detached until the caller adds it.
   */
  @NonNull
  public static ActivityBleConnectedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBleConnectedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent argument only shapes LayoutParams. Attaching happens in the next step, so the
    // returned root is always the RelativeLayout. If attachToParent is true and parent is null,
    // addView throws.
    View root = inflater.inflate(R.layout.activity_ble_connected, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBleConnectedBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    // With twelve sequential checks, a layout missing both ll_search and tv_search reports only
    // ll_search, because that check runs earlier and breaks out before the later lookup.
    missingId: {
      id = R.id.CommonNavBar;
      CommonNavBar CommonNavBar = ViewBindings.findChildViewById(rootView, id);
      if (CommonNavBar == null) {
        break missingId;
      }

      id = R.id.apv_time;
      // A view with id apv_time that is not an ArcProgressView fails here with ClassCastException,
      // since the generic lookup's cast happens at this assignment.
      ArcProgressView apvTime = ViewBindings.findChildViewById(rootView, id);
      if (apvTime == null) {
        break missingId;
      }

      id = R.id.ll_next;
      LinearLayout llNext = ViewBindings.findChildViewById(rootView, id);
      if (llNext == null) {
        break missingId;
      }

      id = R.id.ll_search;
      LinearLayout llSearch = ViewBindings.findChildViewById(rootView, id);
      if (llSearch == null) {
        break missingId;
      }

      id = R.id.ll_search_nothing;
      LinearLayout llSearchNothing = ViewBindings.findChildViewById(rootView, id);
      if (llSearchNothing == null) {
        break missingId;
      }

      id = R.id.ll_searching;
      LinearLayout llSearching = ViewBindings.findChildViewById(rootView, id);
      if (llSearching == null) {
        break missingId;
      }

      id = R.id.pb_next;
      ProgressBar pbNext = ViewBindings.findChildViewById(rootView, id);
      if (pbNext == null) {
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

      id = R.id.tv_search_finish;
      TextView tvSearchFinish = ViewBindings.findChildViewById(rootView, id);
      if (tvSearchFinish == null) {
        break missingId;
      }

      id = R.id.tv_search_retry;
      TextView tvSearchRetry = ViewBindings.findChildViewById(rootView, id);
      if (tvSearchRetry == null) {
        break missingId;
      }

      id = R.id.tv_smart_title;
      TextView tvSmartTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSmartTitle == null) {
        break missingId;
      }

      return new ActivityBleConnectedBinding((RelativeLayout) rootView, CommonNavBar, apvTime,
          llNext, llSearch, llSearchNothing, llSearching, pbNext, recycleView, tvSearch,
          tvSearchFinish, tvSearchRetry, tvSmartTitle);
    }
    // getResourceName turns the int id into a name of the form package:id/entry, so a missing
    // pb_next produces a message ending in :id/pb_next.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
