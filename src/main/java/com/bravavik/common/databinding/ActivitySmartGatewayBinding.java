/*
 * Binds the activity_smart_gateway layout to final, typed fields for its nav bar, device image,
 * two function areas, pull-to-refresh list, sensor background and five text labels. The inflate
 * overloads create the tree and hand it to bind, and bind may also be called on a tree inflated
 * elsewhere. bind looks up eleven ids one after another and only constructs the holder when all
 * are present. At the first absent id it throws a NullPointerException that carries that id's
 * resource name.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravavik.common.R;
import com.bravavik.common.widget.CommonNavBar;
import com.bravavik.common.widget.universallist.view.UniversalRVWithPullToRefresh;

public final class ActivitySmartGatewayBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CommonNavBar CommonNavBar;

  @NonNull
  public final ImageView ivDeviceImage;

  @NonNull
  public final LinearLayout llFunctionArea1;

  @NonNull
  public final LinearLayout llFunctionArea2;

  @NonNull
  public final UniversalRVWithPullToRefresh recycleView;

  @NonNull
  public final RelativeLayout rlSensorBg;

  @NonNull
  public final TextView tvDeviceManage;

  @NonNull
  public final TextView tvGatewayStatus;

  @NonNull
  public final TextView tvKeySet;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvSpeak;

  /**
   * Private, reached only from bind once all eleven lookups have returned non-null views.
   */
  private ActivitySmartGatewayBinding(@NonNull LinearLayout rootView,
      @NonNull CommonNavBar CommonNavBar, @NonNull ImageView ivDeviceImage,
      @NonNull LinearLayout llFunctionArea1, @NonNull LinearLayout llFunctionArea2,
      @NonNull UniversalRVWithPullToRefresh recycleView, @NonNull RelativeLayout rlSensorBg,
      @NonNull TextView tvDeviceManage, @NonNull TextView tvGatewayStatus,
      @NonNull TextView tvKeySet, @NonNull TextView tvMessage, @NonNull TextView tvSpeak) {
    this.rootView = rootView;
    this.CommonNavBar = CommonNavBar;
    this.ivDeviceImage = ivDeviceImage;
    this.llFunctionArea1 = llFunctionArea1;
    this.llFunctionArea2 = llFunctionArea2;
    this.recycleView = recycleView;
    this.rlSensorBg = rlSensorBg;
    this.tvDeviceManage = tvDeviceManage;
    this.tvGatewayStatus = tvGatewayStatus;
    this.tvKeySet = tvKeySet;
    this.tvMessage = tvMessage;
    this.tvSpeak = tvSpeak;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySmartGatewayBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument form with a null parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySmartGatewayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached even when attaching is wanted, so the returned view is the layout root and
    // not the parent. The parent, if given, still lets the inflater create matching layout params.
    View root = inflater.inflate(R.layout.activity_smart_gateway, parent, false);
    // A true flag with a null parent fails here with a NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySmartGatewayBinding bind(@NonNull View rootView) {
    // Set before every lookup so that, once the labelled block is left by break, it names the view
    // that was missing.
    int id;
    missingId: {
      id = R.id.CommonNavBar;
      CommonNavBar CommonNavBar = ViewBindings.findChildViewById(rootView, id);
      if (CommonNavBar == null) {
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

      // findChildViewById is generic, so the result is cast to the local's type on assignment; a
      // view with this id but another class would raise ClassCastException here instead of giving
      // null.
      id = R.id.recycle_view;
      UniversalRVWithPullToRefresh recycleView = ViewBindings.findChildViewById(rootView, id);
      if (recycleView == null) {
        break missingId;
      }

      id = R.id.rl_sensor_bg;
      RelativeLayout rlSensorBg = ViewBindings.findChildViewById(rootView, id);
      if (rlSensorBg == null) {
        break missingId;
      }

      id = R.id.tv_device_manage;
      TextView tvDeviceManage = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceManage == null) {
        break missingId;
      }

      id = R.id.tv_gateway_status;
      TextView tvGatewayStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvGatewayStatus == null) {
        break missingId;
      }

      id = R.id.tv_key_set;
      TextView tvKeySet = ViewBindings.findChildViewById(rootView, id);
      if (tvKeySet == null) {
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

      // Reached only when no break fired. The root is cast to LinearLayout, so a root of another
      // class fails with ClassCastException.
      return new ActivitySmartGatewayBinding((LinearLayout) rootView, CommonNavBar, ivDeviceImage,
          llFunctionArea1, llFunctionArea2, recycleView, rlSensorBg, tvDeviceManage, tvGatewayStatus,
          tvKeySet, tvMessage, tvSpeak);
    }
    // Converts the numeric id into its package:type/entry name so the exception message states
    // which id was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
