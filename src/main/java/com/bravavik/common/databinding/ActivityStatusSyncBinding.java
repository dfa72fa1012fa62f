/*
 * Binds the status sync layout, giving typed access to a CommonNavBar, a
 * UniversalRVWithPullToRefresh and a TextView under a LinearLayout root. inflate builds the view
 * tree and passes its root to bind. bind resolves the three ids in order and constructs the
 * binding only when all are present; the first id not found is reported by resource name in a
 * NullPointerException.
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
import com.bravavik.common.widget.CommonNavBar;
import com.bravavik.common.widget.universallist.view.UniversalRVWithPullToRefresh;

public final class ActivityStatusSyncBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The field shares its type's simple name; in type positions, as in the local declaration in
   * bind, the name still resolves to the widget class.
   */
  @NonNull
  public final CommonNavBar CommonNavBar;

  @NonNull
  public final UniversalRVWithPullToRefresh recyclerView;

  @NonNull
  public final TextView tvNotSync;

  private ActivityStatusSyncBinding(@NonNull LinearLayout rootView,
      @NonNull CommonNavBar CommonNavBar,
      @NonNull UniversalRVWithPullToRefresh recyclerView, @NonNull TextView tvNotSync) {
    this.rootView = rootView;
    this.CommonNavBar = CommonNavBar;
    this.recyclerView = recyclerView;
    this.tvNotSync = tvNotSync;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStatusSyncBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStatusSyncBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; attachment happens through addView when requested, and
    // that needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_status_sync, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStatusSyncBinding bind(@NonNull View rootView) {
    // Each id is recorded before its lookup so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.CommonNavBar;
      CommonNavBar CommonNavBar = ViewBindings.findChildViewById(rootView, id);
      if (CommonNavBar == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      UniversalRVWithPullToRefresh recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // Checked last, so if both recycler_view and tv_not_sync are absent the exception names
      // recycler_view.
      id = R.id.tv_not_sync;
      TextView tvNotSync = ViewBindings.findChildViewById(rootView, id);
      if (tvNotSync == null) {
        break missingId;
      }

      // Reached only with all three views found; the root must be a LinearLayout for the cast to
      // succeed.
      return new ActivityStatusSyncBinding((LinearLayout) rootView, CommonNavBar, recyclerView,
          tvNotSync);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
