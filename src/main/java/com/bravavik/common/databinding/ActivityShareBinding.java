/*
 * Binds the device share list layout, R.layout.activity_share, to its navigation bar, a
 * RelativeLayout with the ID rl_no_device and a pull-to-refresh list widget. inflate builds the
 * tree and hands the root to bind. bind finds the three children by ID under a RelativeLayout root
 * and either returns the holder or throws NullPointerException naming the first missing ID.
 */
package com.bravavik.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravavik.common.R;
import com.bravavik.common.widget.CommonNavBar;
import com.bravavik.common.widget.universallist.view.UniversalRVWithPullToRefresh;

public final class ActivityShareBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Shares its name with its type CommonNavBar; where a simple name could mean either, Java picks
   * the variable, so inside this class a bare CommonNavBar in an expression refers to this field.
   */
  @NonNull
  public final CommonNavBar CommonNavBar;

  @NonNull
  public final RelativeLayout rlNoDevice;

  /**
   * Stored exactly as found; this class sets up nothing on it.
   */
  @NonNull
  public final UniversalRVWithPullToRefresh rvShareDeviceList;

  private ActivityShareBinding(@NonNull RelativeLayout rootView,
      @NonNull CommonNavBar CommonNavBar, @NonNull RelativeLayout rlNoDevice,
      @NonNull UniversalRVWithPullToRefresh rvShareDeviceList) {
    this.rootView = rootView;
    this.CommonNavBar = CommonNavBar;
    this.rlNoDevice = rlNoDevice;
    this.rvShareDeviceList = rvShareDeviceList;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With a non-null parent, the inflater can build layout parameters for the root; the root is
    // added only by the addView below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a RelativeLayout, because of the cast on the way out.
   */
  @NonNull
  public static ActivityShareBinding bind(@NonNull View rootView) {
    // Looks up each required child view; a missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.CommonNavBar;
      // The ID resource is named CommonNavBar here, not navBar as in some other layouts of this
      // package, so the two IDs are not interchangeable.
      CommonNavBar CommonNavBar = ViewBindings.findChildViewById(rootView, id);
      if (CommonNavBar == null) {
        break missingId;
      }

      id = R.id.rl_no_device;
      RelativeLayout rlNoDevice = ViewBindings.findChildViewById(rootView, id);
      if (rlNoDevice == null) {
        break missingId;
      }

      id = R.id.rv_share_device_list;
      UniversalRVWithPullToRefresh rvShareDeviceList = ViewBindings.findChildViewById(rootView, id);
      if (rvShareDeviceList == null) {
        break missingId;
      }

      // Reached only when all three lookups returned non-null views.
      return new ActivityShareBinding((RelativeLayout) rootView, CommonNavBar, rlNoDevice,
          rvShareDeviceList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // id holds the ID of the lookup that broke out of the block.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
