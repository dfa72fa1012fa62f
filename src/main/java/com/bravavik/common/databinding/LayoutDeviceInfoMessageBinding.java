/*
 * Holds typed references to the views of the device info message layout: a RelativeLayout root
 * with a pull-to-refresh list, a selection row, a SmartSpinner, two text views and two plain
 * views. Callers get an instance through inflate, which builds the layout and passes its root to
 * bind, or by calling bind on a view that is already inflated. bind looks up each required child
 * by id in a fixed order and throws on the first id it cannot find, so any binding it returns has
 * all seven views non-null.
 */
package com.bravavik.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravavik.common.R;
import com.bravavik.common.widget.SmartSpinner;
import com.bravavik.common.widget.universallist.view.UniversalRVWithPullToRefresh;

public final class LayoutDeviceInfoMessageBinding implements ViewBinding {
  /**
   * Root that getRoot returns; each public view field below is a descendant found under it, never
   * the root itself.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View lines;

  @NonNull
  public final UniversalRVWithPullToRefresh recycleView;

  @NonNull
  public final LinearLayout rlSelection;

  @NonNull
  public final SmartSpinner smartSpinner;

  @NonNull
  public final TextView tvSelectDate;

  @NonNull
  public final TextView tvTotalMassage;

  @NonNull
  public final View vSplitBar;

  private LayoutDeviceInfoMessageBinding(@NonNull RelativeLayout rootView, @NonNull View lines,
      @NonNull UniversalRVWithPullToRefresh recycleView, @NonNull LinearLayout rlSelection,
      @NonNull SmartSpinner smartSpinner, @NonNull TextView tvSelectDate,
      @NonNull TextView tvTotalMassage, @NonNull View vSplitBar) {
    this.rootView = rootView;
    this.lines = lines;
    this.recycleView = recycleView;
    this.rlSelection = rlSelection;
    this.smartSpinner = smartSpinner;
    this.tvSelectDate = tvSelectDate;
    this.tvTotalMassage = tvTotalMassage;
    this.vSplitBar = vSplitBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDeviceInfoMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDeviceInfoMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here so that inflate returns the layout's own root rather than the
    // parent; the parent is still passed so the root gets layout params that fit it, and attaching
    // is done by hand below.
    View root = inflater.inflate(R.layout.layout_device_info_message, parent, false);
    // A true attachToParent needs a non-null parent, otherwise the addView call throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDeviceInfoMessageBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // id is reassigned before each lookup, so on a break it names the view that failed; for
    // example, if lines is found but recycle_view is not, the block exits with id equal to
    // R.id.recycle_view and the later lookups never run.
    missingId: {
      id = R.id.lines;
      // findChildViewById searches the children of rootView, not rootView itself, and returns null
      // when no descendant has the id.
      View lines = ViewBindings.findChildViewById(rootView, id);
      if (lines == null) {
        break missingId;
      }

      id = R.id.recycle_view;
      UniversalRVWithPullToRefresh recycleView = ViewBindings.findChildViewById(rootView, id);
      if (recycleView == null) {
        break missingId;
      }

      id = R.id.rl_selection;
      LinearLayout rlSelection = ViewBindings.findChildViewById(rootView, id);
      if (rlSelection == null) {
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

      id = R.id.tv_total_massage;
      TextView tvTotalMassage = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalMassage == null) {
        break missingId;
      }

      id = R.id.v_split_bar;
      View vSplitBar = ViewBindings.findChildViewById(rootView, id);
      if (vSplitBar == null) {
        break missingId;
      }

      // The cast assumes the layout root is a RelativeLayout; any other root type throws
      // ClassCastException here.
      return new LayoutDeviceInfoMessageBinding((RelativeLayout) rootView, lines, recycleView,
          rlSelection, smartSpinner, tvSelectDate, tvTotalMassage, vSplitBar);
    }
    // Reached only through a break; getResourceName turns the failing numeric id into its readable
    // resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
