/*
 * Binds the fragment_lock_record layout to the same four kinds of field that
 * FragmentLockMsgBinding holds: a plain View, a pull-to-refresh list, a SmartSpinner and a date
 * TextView. Both inflate overloads funnel into bind, which requires every child to be present and
 * the root to be a LinearLayout. A caller can also skip inflating and call bind on a root it
 * inflated itself, as long as that root came from this layout or one with the same ids.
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
import com.bravavik.common.widget.SmartSpinner;
import com.bravavik.common.widget.universallist.view.UniversalRVWithPullToRefresh;

public final class FragmentLockRecordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Declared as a bare View, with no narrower type for callers to rely on.
   */
  @NonNull
  public final View lines;

  @NonNull
  public final UniversalRVWithPullToRefresh recycleView;

  @NonNull
  public final SmartSpinner smartSpinner;

  @NonNull
  public final TextView tvSelectDate;

  private FragmentLockRecordBinding(@NonNull LinearLayout rootView, @NonNull View lines,
      @NonNull UniversalRVWithPullToRefresh recycleView, @NonNull SmartSpinner smartSpinner,
      @NonNull TextView tvSelectDate) {
    this.rootView = rootView;
    this.lines = lines;
    this.recycleView = recycleView;
    this.smartSpinner = smartSpinner;
    this.tvSelectDate = tvSelectDate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLockRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, leaving placement to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLockRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; addView below does it only when attachToParent is true,
    // and it needs a non-null parent to do so.
    View root = inflater.inflate(R.layout.fragment_lock_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLockRecordBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup overwrites id before searching, so after a break id names the view that was
    // absent. A layout lacking only smart_spinner would throw naming smart_spinner.
    missingId: {
      id = R.id.lines;
      View lines = ViewBindings.findChildViewById(rootView, id);
      if (lines == null) {
        break missingId;
      }

      id = R.id.recycle_view;
      UniversalRVWithPullToRefresh recycleView = ViewBindings.findChildViewById(rootView, id);
      if (recycleView == null) {
        break missingId;
      }

      id = R.id.smart_spinner;
      SmartSpinner smartSpinner = ViewBindings.findChildViewById(rootView, id);
      if (smartSpinner == null) {
        break missingId;
      }

      id = R.id.tv_select_date;
      TextView tvSelectDate = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectDate == null) {
        break missingId;
      }

      // The root cast happens only after all four children are found. A root that is not a
      // LinearLayout fails here with a ClassCastException, not the NullPointerException below.
      return new FragmentLockRecordBinding((LinearLayout) rootView, lines, recycleView, smartSpinner,
          tvSelectDate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
