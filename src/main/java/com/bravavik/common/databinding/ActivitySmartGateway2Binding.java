/*
 * Connects the activity_smart_gateway2 layout to typed view fields, so callers reach its nav bar,
 * app bar, device image, function areas, counters and list without their own id lookups. Both
 * inflate methods end in bind, and a caller holding an already inflated tree can call bind
 * directly. bind resolves all eighteen ids in a fixed order and builds the holder only if every
 * one is found; otherwise it throws, naming the first id that was absent. All fields are final, so
 * one binding stays tied to the tree it was built from.
 */
package com.bravavik.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.bravavik.common.R;
import com.bravavik.common.widget.CommonNavBar;

public final class ActivitySmartGateway2Binding implements ViewBinding {
  /**
   * Holds the top-level LinearLayout that getRoot returns; the trailing underscore keeps it apart
   * from the public rootView field, which is a SmartRefreshLayout child found by the root_view id,
   * not the root itself.
   */
  @NonNull
  private final LinearLayout rootView_;

  /**
   * The field shares its name with the CommonNavBar type; Java keeps type and variable names
   * apart, so this compiles and callers read it as binding.CommonNavBar.
   */
  @NonNull
  public final CommonNavBar CommonNavBar;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final ImageView ivDeviceImage;

  @NonNull
  public final LinearLayout llFunctionArea1;

  @NonNull
  public final LinearLayout llFunctionArea2;

  @NonNull
  public final TextView moreTv;

  @NonNull
  public final TextView offlineTv;

  @NonNull
  public final RecyclerView recycleView;

  @NonNull
  public final RelativeLayout rlSensorBg;

  @NonNull
  public final SmartRefreshLayout rootView;

  @NonNull
  public final TextView tvDeviceManage;

  @NonNull
  public final RelativeLayout tvDeviceManageLay;

  @NonNull
  public final TextView tvDeviceManageNum;

  @NonNull
  public final TextView tvKeySet;

  @NonNull
  public final RelativeLayout tvKeySetLay;

  @NonNull
  public final TextView tvKeySetNum;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvSpeak;

  /**
   * Only bind calls this private constructor, and only after every lookup has succeeded, so none
   * of the final fields is null once a binding exists.
   */
  private ActivitySmartGateway2Binding(@NonNull LinearLayout rootView_,
      @NonNull CommonNavBar CommonNavBar, @NonNull AppBarLayout appBar,
      @NonNull ImageView ivDeviceImage, @NonNull LinearLayout llFunctionArea1,
      @NonNull LinearLayout llFunctionArea2, @NonNull TextView moreTv, @NonNull TextView offlineTv,
      @NonNull RecyclerView recycleView, @NonNull RelativeLayout rlSensorBg,
      @NonNull SmartRefreshLayout rootView, @NonNull TextView tvDeviceManage,
      @NonNull RelativeLayout tvDeviceManageLay, @NonNull TextView tvDeviceManageNum,
      @NonNull TextView tvKeySet, @NonNull RelativeLayout tvKeySetLay,
      @NonNull TextView tvKeySetNum, @NonNull TextView tvMessage, @NonNull TextView tvSpeak) {
    this.rootView_ = rootView_;
    this.CommonNavBar = CommonNavBar;
    this.appBar = appBar;
    this.ivDeviceImage = ivDeviceImage;
    this.llFunctionArea1 = llFunctionArea1;
    this.llFunctionArea2 = llFunctionArea2;
    this.moreTv = moreTv;
    this.offlineTv = offlineTv;
    this.recycleView = recycleView;
    this.rlSensorBg = rlSensorBg;
    this.rootView = rootView;
    this.tvDeviceManage = tvDeviceManage;
    this.tvDeviceManageLay = tvDeviceManageLay;
    this.tvDeviceManageNum = tvDeviceManageNum;
    this.tvKeySet = tvKeySet;
    this.tvKeySetLay = tvKeySetLay;
    this.tvKeySetNum = tvKeySetNum;
    this.tvMessage = tvMessage;
    this.tvSpeak = tvSpeak;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static ActivitySmartGateway2Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the root's layout params come from no
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySmartGateway2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false for attaching. The parent is still given so the inflater can build
    // layout params for the root, and the view is added by hand below, so bind receives the
    // inflated root rather than the parent that inflating with attach true would return.
    View root = inflater.inflate(R.layout.activity_smart_gateway2, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySmartGateway2Binding bind(@NonNull View rootView) {
    // id lives outside the labelled block and is set before each lookup, so after a break it still
    // holds the id of the view that was not found.
    int id;
    // Lookups stop at the first miss: if both app_bar and tv_speak were absent, only app_bar would
    // be reported.
    missingId: {
      id = R.id.CommonNavBar;
      CommonNavBar CommonNavBar = ViewBindings.findChildViewById(rootView, id);
      if (CommonNavBar == null) {
        break missingId;
      }

      id = R.id.app_bar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.iv_device_image;
      ImageView ivDeviceImage = ViewBindings.findChildViewById(rootView, id);
      if (ivDeviceImage == null) {
        break missingId;
      }

      id = R.id.ll_function_area1;
      LinearLayout llFunctionArea1 = ViewBindings.findChildViewById(rootView, id);
      if (llFunctionArea1 == null) {
        break missingId;
      }

      id = R.id.ll_function_area2;
      LinearLayout llFunctionArea2 = ViewBindings.findChildViewById(rootView, id);
      if (llFunctionArea2 == null) {
        break missingId;
      }

      id = R.id.more_tv;
      TextView moreTv = ViewBindings.findChildViewById(rootView, id);
      if (moreTv == null) {
        break missingId;
      }

      id = R.id.offline_tv;
      TextView offlineTv = ViewBindings.findChildViewById(rootView, id);
      if (offlineTv == null) {
        break missingId;
      }

      id = R.id.recycle_view;
      RecyclerView recycleView = ViewBindings.findChildViewById(rootView, id);
      if (recycleView == null) {
        break missingId;
      }

      id = R.id.rl_sensor_bg;
      RelativeLayout rlSensorBg = ViewBindings.findChildViewById(rootView, id);
      if (rlSensorBg == null) {
        break missingId;
      }

      // The local is named rootView_ because rootView is already the parameter. It goes to the
      // constructor's rootView parameter, while the cast parameter goes to rootView_, the reverse
      // of the local names.
      id = R.id.root_view;
      SmartRefreshLayout rootView_ = ViewBindings.findChildViewById(rootView, id);
      if (rootView_ == null) {
        break missingId;
      }

      id = R.id.tv_device_manage;
      TextView tvDeviceManage = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceManage == null) {
        break missingId;
      }

      id = R.id.tv_device_manage_lay;
      RelativeLayout tvDeviceManageLay = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceManageLay == null) {
        break missingId;
      }

      id = R.id.tv_device_manage_num;
      TextView tvDeviceManageNum = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceManageNum == null) {
        break missingId;
      }

      id = R.id.tv_key_set;
      TextView tvKeySet = ViewBindings.findChildViewById(rootView, id);
      if (tvKeySet == null) {
        break missingId;
      }

      id = R.id.tv_key_set_lay;
      RelativeLayout tvKeySetLay = ViewBindings.findChildViewById(rootView, id);
      if (tvKeySetLay == null) {
        break missingId;
      }

      id = R.id.tv_key_set_num;
      TextView tvKeySetNum = ViewBindings.findChildViewById(rootView, id);
      if (tvKeySetNum == null) {
        break missingId;
      }

      id = R.id.tv_message;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tv_speak;
      TextView tvSpeak = ViewBindings.findChildViewById(rootView, id);
      if (tvSpeak == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the supplied root is not a LinearLayout, so bind
      // only fits trees whose top view is one.
      return new ActivitySmartGateway2Binding((LinearLayout) rootView, CommonNavBar, appBar,
          ivDeviceImage, llFunctionArea1, llFunctionArea2, moreTv, offlineTv, recycleView,
          rlSensorBg, rootView_, tvDeviceManage, tvDeviceManageLay, tvDeviceManageNum, tvKeySet,
          tvKeySetLay, tvKeySetNum, tvMessage, tvSpeak);
    }
    // getResourceName turns the int id into the package:type/entry form, so a missing tv_speak is
    // reported ending in :id/tv_speak.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
