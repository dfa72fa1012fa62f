/*
 * Holds typed references to the views that the activity_device_info layout must contain, so
 * callers reach them as fields instead of looking them up by id. Both inflate overloads inflate
 * the layout and hand its root to bind. bind fetches each required child by id and wraps the two
 * included sub-layouts in their own bindings. If every child is found it builds the instance; if
 * one is absent it throws instead. All fields are final and set once in the private constructor,
 * so an instance describes one fixed view tree.
 */
package com.bravavik.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravavik.common.R;
import com.bravavik.common.widget.CommonNavBar;
import com.bravavik.common.widget.ScrollNavView;
import com.youth.banner.Banner;

public final class ActivityDeviceInfoBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is the same object as the public rootView field, because bind passes
   * the cast root for both constructor arguments.
   */
  @NonNull
  private final ConstraintLayout rootView_;

  @NonNull
  public final CommonNavBar CommonNavBar;

  @NonNull
  public final Banner banner;

  /**
   * Keeps referring to the stub object itself. Content inflated from a ViewStub has to be reached
   * through the view its inflate() call returns, not through this field.
   */
  @NonNull
  public final ViewStub chStatusCtrlLay;

  /**
   * A nested binding rather than a view. Views inside the included layout are reached through it,
   * and bind builds it from the view found under cloud_ad.
   */
  @NonNull
  public final ViewDeviceInfoAdBinding cloudAd;

  @NonNull
  public final LinearLayout cloudAdLy;

  @NonNull
  public final ViewStub deviceBenefit;

  /**
   * A nested binding built the same way as cloudAd, from the view found under device_cloud_ctrl.
   */
  @NonNull
  public final DeviceCloudCtrlCustomBinding deviceCloudCtrl;

  @NonNull
  public final ConstraintLayout deviceCustomerService;

  @NonNull
  public final ViewStub deviceOperaLocation;

  @NonNull
  public final ViewStub deviceOperaMusic;

  @NonNull
  public final ImageView ivDeviceCharge;

  @NonNull
  public final ImageView ivDeviceLock;

  @NonNull
  public final ImageView ivDeviceOnline;

  @NonNull
  public final ImageView ivDevicePower;

  @NonNull
  public final ImageView ivDeviceSignal;

  @NonNull
  public final TextView landlineAdCallContent;

  @NonNull
  public final ConstraintLayout landlineAdCallLayout;

  @NonNull
  public final TextView landlineAdCallTip;

  @NonNull
  public final TextView landlineAdCallTitle;

  @NonNull
  public final TextView landlineAdCloudContent;

  @NonNull
  public final ConstraintLayout landlineAdCloudLayout;

  @NonNull
  public final TextView landlineAdCloudTip;

  @NonNull
  public final TextView landlineAdCloudTitle;

  @NonNull
  public final RecyclerView landlineAdList;

  @NonNull
  public final LinearLayout landlineAdLy;

  @NonNull
  public final LinearLayout llDevicePowerSignal;

  /**
   * Public handle on the layout root. bind fills it by casting the root, because the child search
   * never examines the root itself.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ScrollNavView snvBottomBar;

  /**
   * Typed only as View, so anything beyond plain View methods needs a cast by the caller.
   */
  @NonNull
  public final View titleBar;

  @NonNull
  public final TextView tvNetworkPoor;

  @NonNull
  public final View videoPlayerBg;

  @NonNull
  public final ViewStub vsVideoPlayer;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   * rootView2 carries the same root a second time, for the public rootView field.
   */
  private ActivityDeviceInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommonNavBar CommonNavBar, @NonNull Banner banner,
      @NonNull ViewStub chStatusCtrlLay, @NonNull ViewDeviceInfoAdBinding cloudAd,
      @NonNull LinearLayout cloudAdLy, @NonNull ViewStub deviceBenefit,
      @NonNull DeviceCloudCtrlCustomBinding deviceCloudCtrl,
      @NonNull ConstraintLayout deviceCustomerService, @NonNull ViewStub deviceOperaLocation,
      @NonNull ViewStub deviceOperaMusic, @NonNull ImageView ivDeviceCharge,
      @NonNull ImageView ivDeviceLock, @NonNull ImageView ivDeviceOnline,
      @NonNull ImageView ivDevicePower, @NonNull ImageView ivDeviceSignal,
      @NonNull TextView landlineAdCallContent, @NonNull ConstraintLayout landlineAdCallLayout,
      @NonNull TextView landlineAdCallTip, @NonNull TextView landlineAdCallTitle,
      @NonNull TextView landlineAdCloudContent, @NonNull ConstraintLayout landlineAdCloudLayout,
      @NonNull TextView landlineAdCloudTip, @NonNull TextView landlineAdCloudTitle,
      @NonNull RecyclerView landlineAdList, @NonNull LinearLayout landlineAdLy,
      @NonNull LinearLayout llDevicePowerSignal, @NonNull ConstraintLayout rootView2,
      @NonNull ScrollNavView snvBottomBar, @NonNull View titleBar, @NonNull TextView tvNetworkPoor,
      @NonNull View videoPlayerBg, @NonNull ViewStub vsVideoPlayer) {
    this.rootView_ = rootView;
    this.CommonNavBar = CommonNavBar;
    this.banner = banner;
    this.chStatusCtrlLay = chStatusCtrlLay;
    this.cloudAd = cloudAd;
    this.cloudAdLy = cloudAdLy;
    this.deviceBenefit = deviceBenefit;
    this.deviceCloudCtrl = deviceCloudCtrl;
    this.deviceCustomerService = deviceCustomerService;
    this.deviceOperaLocation = deviceOperaLocation;
    this.deviceOperaMusic = deviceOperaMusic;
    this.ivDeviceCharge = ivDeviceCharge;
    this.ivDeviceLock = ivDeviceLock;
    this.ivDeviceOnline = ivDeviceOnline;
    this.ivDevicePower = ivDevicePower;
    this.ivDeviceSignal = ivDeviceSignal;
    this.landlineAdCallContent = landlineAdCallContent;
    this.landlineAdCallLayout = landlineAdCallLayout;
    this.landlineAdCallTip = landlineAdCallTip;
    this.landlineAdCallTitle = landlineAdCallTitle;
    this.landlineAdCloudContent = landlineAdCloudContent;
    this.landlineAdCloudLayout = landlineAdCloudLayout;
    this.landlineAdCloudTip = landlineAdCloudTip;
    this.landlineAdCloudTitle = landlineAdCloudTitle;
    this.landlineAdList = landlineAdList;
    this.landlineAdLy = landlineAdLy;
    this.llDevicePowerSignal = llDevicePowerSignal;
    this.rootView = rootView2;
    this.snvBottomBar = snvBottomBar;
    this.titleBar = titleBar;
    this.tvNetworkPoor = tvNetworkPoor;
    this.videoPlayerBg = videoPlayerBg;
    this.vsVideoPlayer = vsVideoPlayer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static ActivityDeviceInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent. The root therefore gets no layout params from a container until the
    // caller adds it to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeviceInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes the parent but false for attaching, so the parent only supplies layout params for the
    // root. Attaching is done by hand below so that bind receives the layout root; inflating with
    // attach set to true would return the parent instead.
    View root = inflater.inflate(R.layout.activity_device_info, parent, false);
    if (attachToParent) {
      // If parent is null while attachToParent is true, this call throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeviceInfoBinding bind(@NonNull View rootView) {
    // Set before each lookup, so when control breaks out of the block it still holds the id of the
    // first view that was missing.
    int id;
    // Every lookup that returns null breaks out to the error path after the block. Only a full
    // pass reaches the return inside it. For example, if banner is absent, id is left at
    // R.id.banner and no later view is looked up.
    missingId: {
      id = R.id.CommonNavBar;
      // findChildViewById searches the views below the root, not the root itself. The assignment
      // casts whatever view carries the id, so a view of another class there raises
      // ClassCastException.
      CommonNavBar CommonNavBar = ViewBindings.findChildViewById(rootView, id);
      if (CommonNavBar == null) {
        break missingId;
      }

      id = R.id.banner;
      Banner banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.ch_status_ctrl_lay;
      // An inflated ViewStub removes itself from its parent, so this lookup, and with it bind,
      // needs a tree whose stubs have not yet been inflated.
      ViewStub chStatusCtrlLay = ViewBindings.findChildViewById(rootView, id);
      if (chStatusCtrlLay == null) {
        break missingId;
      }

      id = R.id.cloud_ad;
      // An included layout is found as a plain View and then wrapped in its own binding. The
      // nested bind can throw for views missing inside the include before the rest of this layout
      // has been checked.
      View cloudAd = ViewBindings.findChildViewById(rootView, id);
      if (cloudAd == null) {
        break missingId;
      }
      ViewDeviceInfoAdBinding binding_cloudAd = ViewDeviceInfoAdBinding.bind(cloudAd);

      id = R.id.cloud_ad_ly;
      LinearLayout cloudAdLy = ViewBindings.findChildViewById(rootView, id);
      if (cloudAdLy == null) {
        break missingId;
      }

      id = R.id.device_benefit;
      ViewStub deviceBenefit = ViewBindings.findChildViewById(rootView, id);
      if (deviceBenefit == null) {
        break missingId;
      }

      id = R.id.device_cloud_ctrl;
      View deviceCloudCtrl = ViewBindings.findChildViewById(rootView, id);
      if (deviceCloudCtrl == null) {
        break missingId;
      }
      // Same pattern as cloud_ad: this throws from the nested bind if the included layout lacks
      // one of its own required views.
      DeviceCloudCtrlCustomBinding binding_deviceCloudCtrl = DeviceCloudCtrlCustomBinding.bind(deviceCloudCtrl);

      id = R.id.device_customer_service;
      ConstraintLayout deviceCustomerService = ViewBindings.findChildViewById(rootView, id);
      if (deviceCustomerService == null) {
        break missingId;
      }

      id = R.id.device_opera_location;
      ViewStub deviceOperaLocation = ViewBindings.findChildViewById(rootView, id);
      if (deviceOperaLocation == null) {
        break missingId;
      }

      id = R.id.device_opera_music;
      ViewStub deviceOperaMusic = ViewBindings.findChildViewById(rootView, id);
      if (deviceOperaMusic == null) {
        break missingId;
      }

      id = R.id.iv_device_charge;
      ImageView ivDeviceCharge = ViewBindings.findChildViewById(rootView, id);
      if (ivDeviceCharge == null) {
        break missingId;
      }

      id = R.id.iv_device_lock;
      ImageView ivDeviceLock = ViewBindings.findChildViewById(rootView, id);
      if (ivDeviceLock == null) {
        break missingId;
      }

      id = R.id.iv_device_online;
      ImageView ivDeviceOnline = ViewBindings.findChildViewById(rootView, id);
      if (ivDeviceOnline == null) {
        break missingId;
      }

      id = R.id.iv_device_power;
      ImageView ivDevicePower = ViewBindings.findChildViewById(rootView, id);
      if (ivDevicePower == null) {
        break missingId;
      }

      id = R.id.iv_device_signal;
      ImageView ivDeviceSignal = ViewBindings.findChildViewById(rootView, id);
      if (ivDeviceSignal == null) {
        break missingId;
      }

      id = R.id.landline_ad_call_content;
      TextView landlineAdCallContent = ViewBindings.findChildViewById(rootView, id);
      if (landlineAdCallContent == null) {
        break missingId;
      }

      id = R.id.landline_ad_call_layout;
      ConstraintLayout landlineAdCallLayout = ViewBindings.findChildViewById(rootView, id);
      if (landlineAdCallLayout == null) {
        break missingId;
      }

      id = R.id.landline_ad_call_tip;
      TextView landlineAdCallTip = ViewBindings.findChildViewById(rootView, id);
      if (landlineAdCallTip == null) {
        break missingId;
      }

      id = R.id.landline_ad_call_title;
      TextView landlineAdCallTitle = ViewBindings.findChildViewById(rootView, id);
      if (landlineAdCallTitle == null) {
        break missingId;
      }

      id = R.id.landline_ad_cloud_content;
      TextView landlineAdCloudContent = ViewBindings.findChildViewById(rootView, id);
      if (landlineAdCloudContent == null) {
        break missingId;
      }

      id = R.id.landline_ad_cloud_layout;
      ConstraintLayout landlineAdCloudLayout = ViewBindings.findChildViewById(rootView, id);
      if (landlineAdCloudLayout == null) {
        break missingId;
      }

      id = R.id.landline_ad_cloud_tip;
      TextView landlineAdCloudTip = ViewBindings.findChildViewById(rootView, id);
      if (landlineAdCloudTip == null) {
        break missingId;
      }

      id = R.id.landline_ad_cloud_title;
      TextView landlineAdCloudTitle = ViewBindings.findChildViewById(rootView, id);
      if (landlineAdCloudTitle == null) {
        break missingId;
      }

      id = R.id.landline_ad_list;
      RecyclerView landlineAdList = ViewBindings.findChildViewById(rootView, id);
      if (landlineAdList == null) {
        break missingId;
      }

      id = R.id.landline_ad_ly;
      LinearLayout landlineAdLy = ViewBindings.findChildViewById(rootView, id);
      if (landlineAdLy == null) {
        break missingId;
      }

      id = R.id.ll_device_power_signal;
      LinearLayout llDevicePowerSignal = ViewBindings.findChildViewById(rootView, id);
      if (llDevicePowerSignal == null) {
        break missingId;
      }

      // The root is cast rather than looked up, because the search skips the root. The cast throws
      // ClassCastException if the layout root is not a ConstraintLayout, though only after all
      // earlier lookups have succeeded.
      ConstraintLayout rootView2 = (ConstraintLayout) rootView;

      id = R.id.snv_bottom_bar;
      ScrollNavView snvBottomBar = ViewBindings.findChildViewById(rootView, id);
      if (snvBottomBar == null) {
        break missingId;
      }

      id = R.id.title_bar;
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_network_poor;
      TextView tvNetworkPoor = ViewBindings.findChildViewById(rootView, id);
      if (tvNetworkPoor == null) {
        break missingId;
      }

      id = R.id.video_player_bg;
      View videoPlayerBg = ViewBindings.findChildViewById(rootView, id);
      if (videoPlayerBg == null) {
        break missingId;
      }

      id = R.id.vs_video_player;
      ViewStub vsVideoPlayer = ViewBindings.findChildViewById(rootView, id);
      if (vsVideoPlayer == null) {
        break missingId;
      }

      // The same cast root is passed twice: first for getRoot, then as rootView2 for the public
      // rootView field.
      return new ActivityDeviceInfoBinding((ConstraintLayout) rootView, CommonNavBar, banner,
          chStatusCtrlLay, binding_cloudAd, cloudAdLy, deviceBenefit, binding_deviceCloudCtrl,
          deviceCustomerService, deviceOperaLocation, deviceOperaMusic, ivDeviceCharge, ivDeviceLock,
          ivDeviceOnline, ivDevicePower, ivDeviceSignal, landlineAdCallContent, landlineAdCallLayout,
          landlineAdCallTip, landlineAdCallTitle, landlineAdCloudContent, landlineAdCloudLayout,
          landlineAdCloudTip, landlineAdCloudTitle, landlineAdList, landlineAdLy, llDevicePowerSignal,
          rootView2, snvBottomBar, titleBar, tvNetworkPoor, videoPlayerBg, vsVideoPlayer);
    }
    // Converts the numeric id into its full resource name, so the message names the view, for
    // example ending in id/banner.
    String missingId = rootView.getResources().getResourceName(id);
    // Reported as a NullPointerException, matching the null lookup result. The caller never
    // receives a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
