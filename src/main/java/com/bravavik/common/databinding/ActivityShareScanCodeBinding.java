/*
 * Binds the activity_share_scan_code layout, a RelativeLayout root holding a nav bar, a camera
 * PreviewView and a tips text view. inflate builds the tree and passes it to bind, which checks
 * the three views in a fixed order and either returns a binding with all of them or throws for the
 * first one absent.
 */
package com.bravavik.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.PreviewView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravavik.common.R;
import com.bravavik.common.widget.CommonNavBar;

public final class ActivityShareScanCodeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CommonNavBar CommonNavBar;

  @NonNull
  public final PreviewView pvCamera;

  @NonNull
  public final TextView tvShareTips;

  private ActivityShareScanCodeBinding(@NonNull RelativeLayout rootView,
      @NonNull CommonNavBar CommonNavBar, @NonNull PreviewView pvCamera,
      @NonNull TextView tvShareTips) {
    this.rootView = rootView;
    this.CommonNavBar = CommonNavBar;
    this.pvCamera = pvCamera;
    this.tvShareTips = tvShareTips;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityShareScanCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShareScanCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the result is this layout's root; when attachToParent is true,
    // parent must be non-null for the addView call.
    View root = inflater.inflate(R.layout.activity_share_scan_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShareScanCodeBinding bind(@NonNull View rootView) {
    // Holds the ID being looked up; after a break it names the missing view, for example
    // R.id.pv_camera when the nav bar was found but the preview was not.
    int id;
    missingId: {
      id = R.id.CommonNavBar;
      CommonNavBar CommonNavBar = ViewBindings.findChildViewById(rootView, id);
      if (CommonNavBar == null) {
        break missingId;
      }

      id = R.id.pv_camera;
      PreviewView pvCamera = ViewBindings.findChildViewById(rootView, id);
      if (pvCamera == null) {
        break missingId;
      }

      id = R.id.tv_share_tips;
      TextView tvShareTips = ViewBindings.findChildViewById(rootView, id);
      if (tvShareTips == null) {
        break missingId;
      }

      // Casting to RelativeLayout throws ClassCastException if the root of the tree is another
      // type.
      return new ActivityShareScanCodeBinding((RelativeLayout) rootView, CommonNavBar, pvCamera,
          tvShareTips);
    }
    // Resolves the failed ID to its resource name so the exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
