/*
 * Binds the mine_fargment3 layout, a RelativeLayout screen, to fourteen typed child references.
 * These are eight EntryView fields (the seven ev_ ones and tvUs), two ImageViews, a
 * NetworkErrorView, a header RelativeLayout and two TextViews. inflate builds the tree and passes
 * its root to bind. bind resolves all fourteen children by id, in field order, before constructing
 * the binding. Either every public field is set to a non-null view, or bind throws on the first
 * missing one.
 */
package com.bravavik.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravavik.common.R;
import com.bravavik.common.widget.EntryView;
import com.bravavik.common.widget.NetworkErrorView;

public final class MineFargment3Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EntryView evAlbum;

  @NonNull
  public final EntryView evCloudService;

  @NonNull
  public final EntryView evDeviceShare;

  @NonNull
  public final EntryView evPublicCode;

  @NonNull
  public final EntryView evScan;

  @NonNull
  public final EntryView evSetting;

  @NonNull
  public final EntryView evUserQrcode;

  @NonNull
  public final ImageView ivMineImage;

  @NonNull
  public final ImageView ivRightArrow;

  @NonNull
  public final NetworkErrorView networkErrorTip;

  @NonNull
  public final RelativeLayout rlHeadLay;

  /**
   * Held as an EntryView, so the view with id tv_us must be one. The generic lookup result is cast
   * to this type on assignment and throws ClassCastException otherwise.
   */
  @NonNull
  public final EntryView tvUs;

  @NonNull
  public final TextView tvUserId;

  @NonNull
  public final TextView tvUserName;

  private MineFargment3Binding(@NonNull RelativeLayout rootView, @NonNull EntryView evAlbum,
      @NonNull EntryView evCloudService, @NonNull EntryView evDeviceShare,
      @NonNull EntryView evPublicCode, @NonNull EntryView evScan, @NonNull EntryView evSetting,
      @NonNull EntryView evUserQrcode, @NonNull ImageView ivMineImage,
      @NonNull ImageView ivRightArrow, @NonNull NetworkErrorView networkErrorTip,
      @NonNull RelativeLayout rlHeadLay, @NonNull EntryView tvUs, @NonNull TextView tvUserId,
      @NonNull TextView tvUserName) {
    this.rootView = rootView;
    this.evAlbum = evAlbum;
    this.evCloudService = evCloudService;
    this.evDeviceShare = evDeviceShare;
    this.evPublicCode = evPublicCode;
    this.evScan = evScan;
    this.evSetting = evSetting;
    this.evUserQrcode = evUserQrcode;
    this.ivMineImage = ivMineImage;
    this.ivRightArrow = ivRightArrow;
    this.networkErrorTip = networkErrorTip;
    this.rlHeadLay = rlHeadLay;
    this.tvUs = tvUs;
    this.tvUserId = tvUserId;
    this.tvUserName = tvUserName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MineFargment3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MineFargment3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params. When attachToParent is true, parent must be non-null or
    // addView throws.
    View root = inflater.inflate(R.layout.mine_fargment3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MineFargment3Binding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before searching, so a break leaves id at the first absent view. For
    // example, if ev_scan is missing, the four lookups before it succeed, id is left at
    // R.id.ev_scan, and the remaining nine are skipped.
    missingId: {
      id = R.id.ev_album;
      EntryView evAlbum = ViewBindings.findChildViewById(rootView, id);
      if (evAlbum == null) {
        break missingId;
      }

      id = R.id.ev_cloud_service;
      EntryView evCloudService = ViewBindings.findChildViewById(rootView, id);
      if (evCloudService == null) {
        break missingId;
      }

      id = R.id.ev_device_share;
      EntryView evDeviceShare = ViewBindings.findChildViewById(rootView, id);
      if (evDeviceShare == null) {
        break missingId;
      }

      id = R.id.ev_public_code;
      EntryView evPublicCode = ViewBindings.findChildViewById(rootView, id);
      if (evPublicCode == null) {
        break missingId;
      }

      id = R.id.ev_scan;
      EntryView evScan = ViewBindings.findChildViewById(rootView, id);
      if (evScan == null) {
        break missingId;
      }

      id = R.id.ev_setting;
      EntryView evSetting = ViewBindings.findChildViewById(rootView, id);
      if (evSetting == null) {
        break missingId;
      }

      id = R.id.ev_user_qrcode;
      EntryView evUserQrcode = ViewBindings.findChildViewById(rootView, id);
      if (evUserQrcode == null) {
        break missingId;
      }

      id = R.id.iv_mine_image;
      ImageView ivMineImage = ViewBindings.findChildViewById(rootView, id);
      if (ivMineImage == null) {
        break missingId;
      }

      id = R.id.iv_right_arrow;
      ImageView ivRightArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivRightArrow == null) {
        break missingId;
      }

      id = R.id.network_error_tip;
      NetworkErrorView networkErrorTip = ViewBindings.findChildViewById(rootView, id);
      if (networkErrorTip == null) {
        break missingId;
      }

      id = R.id.rl_head_lay;
      // rlHeadLay is a nested RelativeLayout found by lookup. The outer RelativeLayout is the root
      // and is reachable only through getRoot.
      RelativeLayout rlHeadLay = ViewBindings.findChildViewById(rootView, id);
      if (rlHeadLay == null) {
        break missingId;
      }

      id = R.id.tv_us;
      EntryView tvUs = ViewBindings.findChildViewById(rootView, id);
      if (tvUs == null) {
        break missingId;
      }

      id = R.id.tv_user_id;
      TextView tvUserId = ViewBindings.findChildViewById(rootView, id);
      if (tvUserId == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      // The root is cast only after all fourteen lookups pass. A layout with every child present
      // but a root that is not a RelativeLayout therefore throws ClassCastException, not the
      // missing-view NPE.
      return new MineFargment3Binding((RelativeLayout) rootView, evAlbum, evCloudService,
          evDeviceShare, evPublicCode, evScan, evSetting, evUserQrcode, ivMineImage, ivRightArrow,
          networkErrorTip, rlHeadLay, tvUs, tvUserId, tvUserName);
    }
    // getResourceName turns the int id into its package:id/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
