/*
 * Binds the activity_go_home_plan layout. Its LinearLayout root is exposed both through getRoot
 * and as llRoot, next to a nav bar, two lists and two text views. inflate builds the tree and
 * hands it to bind. bind checks five children by id, takes the root by a direct cast, and throws
 * on the first child it cannot find.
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
import com.bravavik.common.widget.universallist.view.UniversalRVWithPullToRefresh;

public final class ActivityGoHomePlanBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This field has the same name as its type, CommonNavBar. Java keeps type names and variable
   * names apart, so each use resolves by context, and bind's local variable of the same name works
   * the same way.
   */
  @NonNull
  public final CommonNavBar CommonNavBar;

  /**
   * Holds the same object as rootView and getRoot(). bind assigns it by casting the root rather
   * than by searching for a child.
   */
  @NonNull
  public final LinearLayout llRoot;

  /**
   * recycleList is the pull-to-refresh list type, while recycleList2 below is a plain
   * RecyclerView. Each has its own id and its own null check.
   */
  @NonNull
  public final UniversalRVWithPullToRefresh recycleList;

  @NonNull
  public final RecyclerView recycleList2;

  @NonNull
  public final TextView tvDelay;

  @NonNull
  public final TextView tvEmptyView;

  private ActivityGoHomePlanBinding(@NonNull LinearLayout rootView,
      @NonNull CommonNavBar CommonNavBar, @NonNull LinearLayout llRoot,
      @NonNull UniversalRVWithPullToRefresh recycleList, @NonNull RecyclerView recycleList2,
      @NonNull TextView tvDelay, @NonNull TextView tvEmptyView) {
    this.rootView = rootView;
    this.CommonNavBar = CommonNavBar;
    this.llRoot = llRoot;
    this.recycleList = recycleList;
    this.recycleList2 = recycleList2;
    this.tvDelay = tvDelay;
    this.tvEmptyView = tvEmptyView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGoHomePlanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGoHomePlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_go_home_plan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGoHomePlanBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.CommonNavBar;
      CommonNavBar CommonNavBar = ViewBindings.findChildViewById(rootView, id);
      if (CommonNavBar == null) {
        break missingId;
      }

      // There is no findChildViewById call or null check here, because that search covers only
      // descendants and never matches the root itself. If rootView is not a LinearLayout, this
      // cast throws ClassCastException before the later lookups run.
      LinearLayout llRoot = (LinearLayout) rootView;

      id = R.id.recycle_list;
      UniversalRVWithPullToRefresh recycleList = ViewBindings.findChildViewById(rootView, id);
      if (recycleList == null) {
        break missingId;
      }

      // recycle_list2 is looked up separately from recycle_list. If only recycle_list2 is missing,
      // the first two checks pass and the message names recycle_list2.
      id = R.id.recycle_list2;
      RecyclerView recycleList2 = ViewBindings.findChildViewById(rootView, id);
      if (recycleList2 == null) {
        break missingId;
      }

      id = R.id.tv_delay;
      TextView tvDelay = ViewBindings.findChildViewById(rootView, id);
      if (tvDelay == null) {
        break missingId;
      }

      id = R.id.tv_empty_view;
      TextView tvEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyView == null) {
        break missingId;
      }

      // The first two arguments are the same reference, so the instance holds the root twice under
      // two names.
      return new ActivityGoHomePlanBinding((LinearLayout) rootView, CommonNavBar, llRoot,
          recycleList, recycleList2, tvDelay, tvEmptyView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
