/*
 * Gives typed access to the views of the activity_sensor layout, so callers need no lookups by ID.
 * Both inflate overloads build the view tree and pass its root to bind. bind finds each required
 * child in a fixed order and only then calls the private constructor, so a binding is returned
 * only when all thirteen children exist. On the first missing child it throws with that view's
 * resource name, and a root that is not a LinearLayout fails at the cast.
 */
package com.bravavik.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravavik.common.R;
import com.bravavik.common.widget.CommonNavBar;
import com.bravavik.common.widget.universallist.view.UniversalRVWithPullToRefresh;

public final class ActivitySensorBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot; every other field was found among its
   * descendants.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CommonNavBar CommonNavBar;

  @NonNull
  public final CardView cardListView;

  @NonNull
  public final ImageView gks4Img;

  @NonNull
  public final RelativeLayout gks4Lay;

  @NonNull
  public final TextView gks4Offline;

  @NonNull
  public final ImageView ivDeviceImage;

  @NonNull
  public final LinearLayout llSelLogs;

  @NonNull
  public final UniversalRVWithPullToRefresh recycleView;

  @NonNull
  public final RelativeLayout rlSensorBg;

  @NonNull
  public final TextView tvDeviceStatus;

  @NonNull
  public final TextView tvSelTime;

  /**
   * A ViewStub is a placeholder. Once it is inflated, Android puts the inflated layout in its
   * place in the parent, so this field then points to a detached stub. Reach the new content
   * through the view that inflate returns.
   */
  @NonNull
  public final ViewStub vsSwitch;

  /**
   * The same stub rule applies here: after inflation this reference no longer sits in the layout.
   */
  @NonNull
  public final ViewStub vsTemperaHumidity;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private ActivitySensorBinding(@NonNull LinearLayout rootView,
      @NonNull CommonNavBar CommonNavBar, @NonNull CardView cardListView,
      @NonNull ImageView gks4Img, @NonNull RelativeLayout gks4Lay, @NonNull TextView gks4Offline,
      @NonNull ImageView ivDeviceImage, @NonNull LinearLayout llSelLogs,
      @NonNull UniversalRVWithPullToRefresh recycleView, @NonNull RelativeLayout rlSensorBg,
      @NonNull TextView tvDeviceStatus, @NonNull TextView tvSelTime, @NonNull ViewStub vsSwitch,
      @NonNull ViewStub vsTemperaHumidity) {
    this.rootView = rootView;
    this.CommonNavBar = CommonNavBar;
    this.cardListView = cardListView;
    this.gks4Img = gks4Img;
    this.gks4Lay = gks4Lay;
    this.gks4Offline = gks4Offline;
    this.ivDeviceImage = ivDeviceImage;
    this.llSelLogs = llSelLogs;
    this.recycleView = recycleView;
    this.rlSensorBg = rlSensorBg;
    this.tvDeviceStatus = tvDeviceStatus;
    this.tvSelTime = tvSelTime;
    this.vsSwitch = vsSwitch;
    this.vsTemperaHumidity = vsTemperaHumidity;
  }

  /**
   * Narrows ViewBinding's View return type so callers get the LinearLayout without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root gets no layout params from a container; the caller adds getRoot()
   * wherever it is needed.
   */
  @NonNull
  public static ActivitySensorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true needs a non-null parent, since addView is called on it directly.
   */
  @NonNull
  public static ActivitySensorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets false so the parent only supplies layout params. With true, the inflater
    // would return the parent, and bind would search the wrong root; attaching is done afterwards
    // with addView instead.
    View root = inflater.inflate(R.layout.activity_sensor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also works on a view tree inflated elsewhere, as long as its IDs match this layout.
   */
  @NonNull
  public static ActivitySensorBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block so its ID can be reported.
    int id;
    // The block ends in a return, so the code after it runs only through break, with id still
    // holding the failed lookup. Checks run top to bottom; if gks4_img and tv_sel_time were both
    // missing, only gks4_img would be reported.
    missingId: {
      id = R.id.CommonNavBar;
      CommonNavBar CommonNavBar = ViewBindings.findChildViewById(rootView, id);
      if (CommonNavBar == null) {
        break missingId;
      }

      id = R.id.card_list_view;
      CardView cardListView = ViewBindings.findChildViewById(rootView, id);
      if (cardListView == null) {
        break missingId;
      }

      id = R.id.gks4_img;
      ImageView gks4Img = ViewBindings.findChildViewById(rootView, id);
      if (gks4Img == null) {
        break missingId;
      }

      id = R.id.gks4_lay;
      RelativeLayout gks4Lay = ViewBindings.findChildViewById(rootView, id);
      if (gks4Lay == null) {
        break missingId;
      }

      id = R.id.gks4_offline;
      TextView gks4Offline = ViewBindings.findChildViewById(rootView, id);
      if (gks4Offline == null) {
        break missingId;
      }

      id = R.id.iv_device_image;
      ImageView ivDeviceImage = ViewBindings.findChildViewById(rootView, id);
      if (ivDeviceImage == null) {
        break missingId;
      }

      id = R.id.ll_sel_logs;
      LinearLayout llSelLogs = ViewBindings.findChildViewById(rootView, id);
      if (llSelLogs == null) {
        break missingId;
      }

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

      id = R.id.tv_device_status;
      TextView tvDeviceStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceStatus == null) {
        break missingId;
      }

      id = R.id.tv_sel_time;
      TextView tvSelTime = ViewBindings.findChildViewById(rootView, id);
      if (tvSelTime == null) {
        break missingId;
      }

      id = R.id.vs_switch;
      ViewStub vsSwitch = ViewBindings.findChildViewById(rootView, id);
      if (vsSwitch == null) {
        break missingId;
      }

      id = R.id.vs_tempera_humidity;
      ViewStub vsTemperaHumidity = ViewBindings.findChildViewById(rootView, id);
      if (vsTemperaHumidity == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout, even when every
      // child was found.
      return new ActivitySensorBinding((LinearLayout) rootView, CommonNavBar, cardListView,
          gks4Img, gks4Lay, gks4Offline, ivDeviceImage, llSelLogs, recycleView, rlSensorBg,
          tvDeviceStatus, tvSelTime, vsSwitch, vsTemperaHumidity);
    }
    // getResourceName gives the qualified form package:id/name, which makes the message readable
    // rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // A mismatched layout therefore fails here, at bind time, rather than later on a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
