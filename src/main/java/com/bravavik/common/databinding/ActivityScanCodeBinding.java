/*
 * Inflates the activity_scan_code layout, or wraps an already inflated root, and looks up eleven
 * child views by id so callers get typed references through public final fields. Both inflate
 * overloads end in bind, which is the single place that resolves ids. The one-argument overload
 * forwards a null parent with attachToParent false. bind either returns a fully populated instance
 * or throws, so every field is non-null on any instance that exists.
 */
package com.bravavik.common.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravavik.common.R;
import com.bravavik.common.widget.CommonNavBar;

import org.dync.zxinglibrary.view.ViewfinderView;

public final class ActivityScanCodeBinding implements ViewBinding {
  /**
   * Root of the layout. bind casts the view it receives to ConstraintLayout, so a root of any
   * other type fails there with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CommonNavBar CommonNavBar;

  @NonNull
  public final LinearLayout bottomView;

  @NonNull
  public final ImageView ivFlashLight;

  @NonNull
  public final RelativeLayout rlFlashLight;

  @NonNull
  public final RelativeLayout rlManualEnter;

  @NonNull
  public final SurfaceView surfaceView;

  @NonNull
  public final TextView tvFlashLight;

  @NonNull
  public final TextView tvManualEnter;

  @NonNull
  public final TextView tvScanSecTitle;

  @NonNull
  public final TextView tvScanTitle;

  @NonNull
  public final ViewfinderView viewfinderView;

  private ActivityScanCodeBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommonNavBar CommonNavBar, @NonNull LinearLayout bottomView,
      @NonNull ImageView ivFlashLight, @NonNull RelativeLayout rlFlashLight,
      @NonNull RelativeLayout rlManualEnter, @NonNull SurfaceView surfaceView,
      @NonNull TextView tvFlashLight, @NonNull TextView tvManualEnter,
      @NonNull TextView tvScanSecTitle, @NonNull TextView tvScanTitle,
      @NonNull ViewfinderView viewfinderView) {
    // The constructor is private, so instances come only from bind, which has already checked
    // every argument for null.
    this.rootView = rootView;
    this.CommonNavBar = CommonNavBar;
    this.bottomView = bottomView;
    this.ivFlashLight = ivFlashLight;
    this.rlFlashLight = rlFlashLight;
    this.rlManualEnter = rlManualEnter;
    this.surfaceView = surfaceView;
    this.tvFlashLight = tvFlashLight;
    this.tvManualEnter = tvManualEnter;
    this.tvScanSecTitle = tvScanSecTitle;
    this.tvScanTitle = tvScanTitle;
    this.viewfinderView = viewfinderView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityScanCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityScanCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToParent false, so the inflated root itself comes back and goes
    // to bind; passing parent still lets the inflater build layout params that fit it.
    View root = inflater.inflate(R.layout.activity_scan_code, parent, false);
    // When attachToParent is true the parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityScanCodeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Each step stores the id before its lookup, so when a lookup returns null and the block is
      // left, id still names the view that was not found.
      id = R.id.CommonNavBar;
      CommonNavBar CommonNavBar = ViewBindings.findChildViewById(rootView, id);
      if (CommonNavBar == null) {
        break missingId;
      }

      id = R.id.bottomView;
      LinearLayout bottomView = ViewBindings.findChildViewById(rootView, id);
      if (bottomView == null) {
        break missingId;
      }

      id = R.id.iv_flash_light;
      ImageView ivFlashLight = ViewBindings.findChildViewById(rootView, id);
      if (ivFlashLight == null) {
        break missingId;
      }

      id = R.id.rl_flash_light;
      RelativeLayout rlFlashLight = ViewBindings.findChildViewById(rootView, id);
      if (rlFlashLight == null) {
        break missingId;
      }

      id = R.id.rl_manual_enter;
      RelativeLayout rlManualEnter = ViewBindings.findChildViewById(rootView, id);
      if (rlManualEnter == null) {
        break missingId;
      }

      id = R.id.surface_view;
      SurfaceView surfaceView = ViewBindings.findChildViewById(rootView, id);
      if (surfaceView == null) {
        break missingId;
      }

      id = R.id.tv_flash_light;
      TextView tvFlashLight = ViewBindings.findChildViewById(rootView, id);
      if (tvFlashLight == null) {
        break missingId;
      }

      id = R.id.tv_manual_enter;
      TextView tvManualEnter = ViewBindings.findChildViewById(rootView, id);
      if (tvManualEnter == null) {
        break missingId;
      }

      id = R.id.tv_scan_sec_title;
      TextView tvScanSecTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvScanSecTitle == null) {
        break missingId;
      }

      id = R.id.tv_scan_title;
      TextView tvScanTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvScanTitle == null) {
        break missingId;
      }

      id = R.id.viewfinder_view;
      ViewfinderView viewfinderView = ViewBindings.findChildViewById(rootView, id);
      if (viewfinderView == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeeded. The cast needs the root to be a
      // ConstraintLayout.
      return new ActivityScanCodeBinding((ConstraintLayout) rootView, CommonNavBar, bottomView,
          ivFlashLight, rlFlashLight, rlManualEnter, surfaceView, tvFlashLight, tvManualEnter,
          tvScanSecTitle, tvScanTitle, viewfinderView);
    }
    // Turns the failing id into its resource name for the message. For example, if tv_flash_light
    // is absent, id still holds R.id.tv_flash_light, and that name is reported even when later ids
    // are missing too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
