/*
 * Binds R.layout.gateway_device_item_view, a RelativeLayout root, to thirteen child views: two
 * ImageViews, two LinearLayouts and nine TextViews. The inflate overloads inflate the layout and
 * pass the root to bind, which resolves the children by id in the same order as the fields and
 * constructor parameters. Binding is all or nothing: the object is built only once every lookup
 * succeeds, and otherwise a NullPointerException names the first missing id.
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

public final class GatewayDeviceItemViewBinding implements ViewBinding {
  /**
   * The root view returned by getRoot. It is the view bind received, cast to RelativeLayout, and
   * it is not itself searched for any of the ids below.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivDeviceImage;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final LinearLayout llGteSum;

  @NonNull
  public final LinearLayout llSwitch;

  @NonNull
  public final TextView tvDeviceName;

  @NonNull
  public final TextView tvHumiditySum;

  @NonNull
  public final TextView tvLog;

  @NonNull
  public final TextView tvOnlineStatus;

  @NonNull
  public final TextView tvSwitch0;

  @NonNull
  public final TextView tvSwitch1;

  @NonNull
  public final TextView tvSwitch2;

  @NonNull
  public final TextView tvTemperaSum;

  @NonNull
  public final TextView tvTime;

  /**
   * Private, so instances come only from bind, which passes in only views it has found with the
   * declared types. Adding a view means extending the fields, this parameter list and the lookup
   * sequence together.
   */
  private GatewayDeviceItemViewBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivDeviceImage, @NonNull ImageView ivMore, @NonNull LinearLayout llGteSum,
      @NonNull LinearLayout llSwitch, @NonNull TextView tvDeviceName,
      @NonNull TextView tvHumiditySum, @NonNull TextView tvLog, @NonNull TextView tvOnlineStatus,
      @NonNull TextView tvSwitch0, @NonNull TextView tvSwitch1, @NonNull TextView tvSwitch2,
      @NonNull TextView tvTemperaSum, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.ivDeviceImage = ivDeviceImage;
    this.ivMore = ivMore;
    this.llGteSum = llGteSum;
    this.llSwitch = llSwitch;
    this.tvDeviceName = tvDeviceName;
    this.tvHumiditySum = tvHumiditySum;
    this.tvLog = tvLog;
    this.tvOnlineStatus = tvOnlineStatus;
    this.tvSwitch0 = tvSwitch0;
    this.tvSwitch1 = tvSwitch1;
    this.tvSwitch2 = tvSwitch2;
    this.tvTemperaSum = tvTemperaSum;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GatewayDeviceItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent and without attaching, so the root's layout_ attributes are not
    // turned into LayoutParams here.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GatewayDeviceItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.gateway_device_item_view, parent, false);
    // addView(root) appends the root as the parent's last child and keeps the LayoutParams
    // produced from parent during inflation. A null parent with the flag set throws a
    // NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GatewayDeviceItemViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_device_image;
      ImageView ivDeviceImage = ViewBindings.findChildViewById(rootView, id);
      if (ivDeviceImage == null) {
        break missingId;
      }

      id = R.id.iv_more;
      ImageView ivMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.ll_gte_sum;
      LinearLayout llGteSum = ViewBindings.findChildViewById(rootView, id);
      if (llGteSum == null) {
        break missingId;
      }

      id = R.id.ll_switch;
      LinearLayout llSwitch = ViewBindings.findChildViewById(rootView, id);
      if (llSwitch == null) {
        break missingId;
      }

      id = R.id.tv_device_name;
      TextView tvDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceName == null) {
        break missingId;
      }

      id = R.id.tv_humidity_sum;
      TextView tvHumiditySum = ViewBindings.findChildViewById(rootView, id);
      if (tvHumiditySum == null) {
        break missingId;
      }

      id = R.id.tv_log;
      TextView tvLog = ViewBindings.findChildViewById(rootView, id);
      if (tvLog == null) {
        break missingId;
      }

      id = R.id.tv_online_status;
      TextView tvOnlineStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvOnlineStatus == null) {
        break missingId;
      }

      // The three switch TextViews are bound separately to tv_switch_0, tv_switch_1 and
      // tv_switch_2. A layout that drops one of them fails here, even if the code using this
      // binding never touches it.
      id = R.id.tv_switch_0;
      TextView tvSwitch0 = ViewBindings.findChildViewById(rootView, id);
      if (tvSwitch0 == null) {
        break missingId;
      }

      id = R.id.tv_switch_1;
      TextView tvSwitch1 = ViewBindings.findChildViewById(rootView, id);
      if (tvSwitch1 == null) {
        break missingId;
      }

      id = R.id.tv_switch_2;
      TextView tvSwitch2 = ViewBindings.findChildViewById(rootView, id);
      if (tvSwitch2 == null) {
        break missingId;
      }

      id = R.id.tv_tempera_sum;
      TextView tvTemperaSum = ViewBindings.findChildViewById(rootView, id);
      if (tvTemperaSum == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups returned a view. The root cast happens here, so a
      // root that is not a RelativeLayout throws a ClassCastException instead of the missing-id
      // message.
      return new GatewayDeviceItemViewBinding((RelativeLayout) rootView, ivDeviceImage, ivMore,
          llGteSum, llSwitch, tvDeviceName, tvHumiditySum, tvLog, tvOnlineStatus, tvSwitch0,
          tvSwitch1, tvSwitch2, tvTemperaSum, tvTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
