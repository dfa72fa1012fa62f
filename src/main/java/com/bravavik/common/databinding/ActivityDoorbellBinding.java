/*
 * Keeps direct references to the doorbell layout's LinearLayout root, its nav bar, an EntryView
 * and a pull-to-refresh list. inflate builds the tree and passes it to bind, which looks up three
 * children in order and throws on the first one absent. The root is exposed twice, through getRoot
 * and through the public rootView field, and both hold the same object.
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
import com.bravavik.common.widget.EntryView;
import com.bravavik.common.widget.universallist.view.UniversalRVWithPullToRefresh;

public final class ActivityDoorbellBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final CommonNavBar CommonNavBar;

  @NonNull
  public final EntryView evRemind;

  @NonNull
  public final UniversalRVWithPullToRefresh recycleList;

  /**
   * Same instance as root; bind fills both from the one view it receives.
   */
  @NonNull
  public final LinearLayout rootView;

  private ActivityDoorbellBinding(@NonNull LinearLayout root, @NonNull CommonNavBar CommonNavBar,
      @NonNull EntryView evRemind, @NonNull UniversalRVWithPullToRefresh recycleList,
      @NonNull LinearLayout rootView) {
    this.root = root;
    this.CommonNavBar = CommonNavBar;
    this.evRemind = evRemind;
    this.recycleList = recycleList;
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityDoorbellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDoorbellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here parent only supplies layout parameters; the view is added to it below, and only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_doorbell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDoorbellBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      id = R.id.CommonNavBar;
      CommonNavBar CommonNavBar = ViewBindings.findChildViewById(rootView, id);
      if (CommonNavBar == null) {
        break missingId;
      }

      id = R.id.ev_remind;
      EntryView evRemind = ViewBindings.findChildViewById(rootView, id);
      if (evRemind == null) {
        break missingId;
      }

      id = R.id.recycle_list;
      UniversalRVWithPullToRefresh recycleList = ViewBindings.findChildViewById(rootView, id);
      if (recycleList == null) {
        break missingId;
      }

      // The root itself needs no lookup because it is the view passed in, so this cast cannot
      // report a missing id; it can only fail with ClassCastException on a view that is not a
      // LinearLayout.
      LinearLayout rootView2 = (LinearLayout) rootView;

      return new ActivityDoorbellBinding((LinearLayout) rootView, CommonNavBar, evRemind,
          recycleList, rootView2);
    }
    // For example, a missing recycle_list puts its full resource name after the message prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
