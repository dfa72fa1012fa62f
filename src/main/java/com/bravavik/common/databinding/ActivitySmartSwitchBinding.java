/*
 * Gives typed, immutable references to the views of the activity_smart_switch layout. inflate
 * creates the view tree and bind resolves every required view by id before the private constructor
 * stores them. Calling bind on an existing view skips the inflation step. Each row appears as a
 * LinearLayout with a name TextView, plus three ImageViews and two divider-like Views.
 */
package com.bravavik.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravavik.common.R;
import com.bravavik.common.widget.CommonNavBar;
import com.bravavik.common.widget.NavView;

public final class ActivitySmartSwitchBinding implements ViewBinding {
  /**
   * The inflated layout root, returned by getRoot. bind also stores the same object in
   * constraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CommonNavBar CommonNavBar;

  /**
   * This is the root cast to ConstraintLayout, not a separate child view.
   */
  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final NavView deviceInfoCtrlBar;

  @NonNull
  public final ImageView ivImage1;

  @NonNull
  public final ImageView ivImage2;

  @NonNull
  public final ImageView ivImage3;

  @NonNull
  public final View line1;

  @NonNull
  public final View line2;

  /**
   * llSwitch and tvName suffixes run 0 to 2, while ivImage runs 1 to 3. Matching them by number
   * alone can pair the wrong views.
   */
  @NonNull
  public final LinearLayout llSwitch0;

  @NonNull
  public final LinearLayout llSwitch1;

  @NonNull
  public final LinearLayout llSwitch2;

  @NonNull
  public final View statusBar;

  @NonNull
  public final TextView tvDeviceStatus;

  @NonNull
  public final TextView tvName0;

  @NonNull
  public final TextView tvName1;

  @NonNull
  public final TextView tvName2;

  private ActivitySmartSwitchBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommonNavBar CommonNavBar, @NonNull ConstraintLayout constraintLayout,
      @NonNull NavView deviceInfoCtrlBar, @NonNull ImageView ivImage1, @NonNull ImageView ivImage2,
      @NonNull ImageView ivImage3, @NonNull View line1, @NonNull View line2,
      @NonNull LinearLayout llSwitch0, @NonNull LinearLayout llSwitch1,
      @NonNull LinearLayout llSwitch2, @NonNull View statusBar, @NonNull TextView tvDeviceStatus,
      @NonNull TextView tvName0, @NonNull TextView tvName1, @NonNull TextView tvName2) {
    this.rootView = rootView;
    this.CommonNavBar = CommonNavBar;
    this.constraintLayout = constraintLayout;
    this.deviceInfoCtrlBar = deviceInfoCtrlBar;
    this.ivImage1 = ivImage1;
    this.ivImage2 = ivImage2;
    this.ivImage3 = ivImage3;
    this.line1 = line1;
    this.line2 = line2;
    this.llSwitch0 = llSwitch0;
    this.llSwitch1 = llSwitch1;
    this.llSwitch2 = llSwitch2;
    this.statusBar = statusBar;
    this.tvDeviceStatus = tvDeviceStatus;
    this.tvName0 = tvName0;
    this.tvName1 = tvName1;
    this.tvName2 = tvName2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySmartSwitchBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root has no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySmartSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is always left out of inflation so bind gets the layout root itself. The addView
    // below does the attaching, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_smart_switch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySmartSwitchBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The lookups run in a fixed order, and id is overwritten before each one. When several views
    // are missing, the error names only the first one in this order, and the later ids are never
    // tried.
    missingId: {
      id = R.id.CommonNavBar;
      CommonNavBar CommonNavBar = ViewBindings.findChildViewById(rootView, id);
      if (CommonNavBar == null) {
        break missingId;
      }

      // Cast before any other child is checked. A non-ConstraintLayout root that has a
      // CommonNavBar throws ClassCastException before the remaining lookups run.
      ConstraintLayout constraintLayout = (ConstraintLayout) rootView;

      id = R.id.device_info_ctrl_bar;
      NavView deviceInfoCtrlBar = ViewBindings.findChildViewById(rootView, id);
      if (deviceInfoCtrlBar == null) {
        break missingId;
      }

      id = R.id.iv_image1;
      ImageView ivImage1 = ViewBindings.findChildViewById(rootView, id);
      if (ivImage1 == null) {
        break missingId;
      }

      id = R.id.iv_image2;
      ImageView ivImage2 = ViewBindings.findChildViewById(rootView, id);
      if (ivImage2 == null) {
        break missingId;
      }

      id = R.id.iv_image3;
      ImageView ivImage3 = ViewBindings.findChildViewById(rootView, id);
      if (ivImage3 == null) {
        break missingId;
      }

      id = R.id.line1;
      View line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.line2;
      View line2 = ViewBindings.findChildViewById(rootView, id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.ll_switch_0;
      LinearLayout llSwitch0 = ViewBindings.findChildViewById(rootView, id);
      if (llSwitch0 == null) {
        break missingId;
      }

      id = R.id.ll_switch_1;
      LinearLayout llSwitch1 = ViewBindings.findChildViewById(rootView, id);
      if (llSwitch1 == null) {
        break missingId;
      }

      id = R.id.ll_switch_2;
      LinearLayout llSwitch2 = ViewBindings.findChildViewById(rootView, id);
      if (llSwitch2 == null) {
        break missingId;
      }

      id = R.id.status_bar;
      View statusBar = ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

      id = R.id.tv_device_status;
      TextView tvDeviceStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceStatus == null) {
        break missingId;
      }

      id = R.id.tv_name_0;
      TextView tvName0 = ViewBindings.findChildViewById(rootView, id);
      if (tvName0 == null) {
        break missingId;
      }

      id = R.id.tv_name_1;
      TextView tvName1 = ViewBindings.findChildViewById(rootView, id);
      if (tvName1 == null) {
        break missingId;
      }

      id = R.id.tv_name_2;
      TextView tvName2 = ViewBindings.findChildViewById(rootView, id);
      if (tvName2 == null) {
        break missingId;
      }

      // The root is cast again for the constructor. Since constraintLayout came from the same
      // cast, both fields refer to one object.
      return new ActivitySmartSwitchBinding((ConstraintLayout) rootView, CommonNavBar,
          constraintLayout, deviceInfoCtrlBar, ivImage1, ivImage2, ivImage3, line1, line2,
          llSwitch0, llSwitch1, llSwitch2, statusBar, tvDeviceStatus, tvName0, tvName1, tvName2);
    }
    // Runs only after a break. getResourceName turns the failing numeric id into its readable
    // resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
