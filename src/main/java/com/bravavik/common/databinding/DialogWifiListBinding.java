/*
 * Binds the dialog_wifi_list layout, whose RelativeLayout root holds four required descendant
 * views. inflate expands the layout and passes its root to bind. bind resolves the four children
 * by ID in a fixed order and either returns a fully filled binding or throws for the first ID it
 * cannot find.
 */
package com.bravavik.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravavik.common.R;

public final class DialogWifiListBinding implements ViewBinding {
  /**
   * Returned by getRoot(); it is typed RelativeLayout because bind casts the inflated root to that
   * class.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivWifiRefresh;

  @NonNull
  public final ListView lvCamera;

  @NonNull
  public final RelativeLayout rlDialogTitle;

  @NonNull
  public final TextView tvDialogNegative;

  private DialogWifiListBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivWifiRefresh,
      @NonNull ListView lvCamera, @NonNull RelativeLayout rlDialogTitle,
      @NonNull TextView tvDialogNegative) {
    this.rootView = rootView;
    this.ivWifiRefresh = ivWifiRefresh;
    this.lvCamera = lvCamera;
    this.rlDialogTitle = rlDialogTitle;
    this.tvDialogNegative = tvDialogNegative;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogWifiListBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the root is not added to any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogWifiListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here parent only shapes the root's layout parameters; attaching happens on the next lines
    // and only when it is requested.
    View root = inflater.inflate(R.layout.dialog_wifi_list, parent, false);
    if (attachToParent) {
      // If attachToParent is true, parent must be non-null, or this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWifiListBinding bind(@NonNull View rootView) {
    int id;
    // The lookup order fixes which ID is reported when several are absent: if both lv_camera and
    // tv_dialog_negative are missing, the error names lv_camera.
    missingId: {
      id = R.id.iv_wifi_refresh;
      ImageView ivWifiRefresh = ViewBindings.findChildViewById(rootView, id);
      if (ivWifiRefresh == null) {
        break missingId;
      }

      id = R.id.lv_camera;
      ListView lvCamera = ViewBindings.findChildViewById(rootView, id);
      if (lvCamera == null) {
        break missingId;
      }

      id = R.id.rl_dialog_title;
      RelativeLayout rlDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlDialogTitle == null) {
        break missingId;
      }

      id = R.id.tv_dialog_negative;
      TextView tvDialogNegative = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogNegative == null) {
        break missingId;
      }

      return new DialogWifiListBinding((RelativeLayout) rootView, ivWifiRefresh, lvCamera,
          rlDialogTitle, tvDialogNegative);
    }
    // id still holds the value set just before the failed lookup, so the message names exactly
    // that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
