/*
 * Binds the fragment_lock_msg layout's four required children to public fields: a plain View, a
 * pull-to-refresh list, a SmartSpinner and a date TextView. The inflate overloads inflate the
 * layout without letting the inflater attach it, add it to the parent when asked, then hand the
 * root to bind. bind searches for the children in a fixed order and throws on the first one it
 * cannot find. The root is then cast to LinearLayout, so a root of any other type fails with a
 * ClassCastException even after every lookup succeeds.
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

public final class FragmentLockMsgBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View lines;

  @NonNull
  public final UniversalRVWithPullToRefresh recycleView;

  @NonNull
  public final SmartSpinner smartSpinner;

  @NonNull
  public final TextView tvSelectDate;

  private FragmentLockMsgBinding(@NonNull LinearLayout rootView, @NonNull View lines,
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
  public static FragmentLockMsgBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attaching, the inflated root has no parent layout params until the
    // caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLockMsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left to the addView below rather than to the inflater. Passing true with a
    // null parent fails at that call.
    View root = inflater.inflate(R.layout.fragment_lock_msg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLockMsgBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The lookups run lines, recycle_view, smart_spinner, tv_select_date. If recycle_view is
    // missing, the break leaves id at recycle_view, and the spinner and date view are never
    // searched.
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

      return new FragmentLockMsgBinding((LinearLayout) rootView, lines, recycleView, smartSpinner,
          tvSelectDate);
    }
    // getResourceName turns the failing id into a readable name of the form package:id/entry for
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
