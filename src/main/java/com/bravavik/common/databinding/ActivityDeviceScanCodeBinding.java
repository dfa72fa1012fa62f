/*
 * Binds the activity_device_scan_code layout to typed final fields: a ConstraintLayout root with
 * thirteen required children, including a SurfaceView and a ViewfinderView from
 * org.dync.zxinglibrary. inflate creates the tree and hands it to bind, which fetches each child
 * by id in declaration order. bind either constructs the binding with all thirteen views or throws
 * naming the first id it could not find. getRoot returns the cast root held by the binding.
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

public final class ActivityDeviceScanCodeBinding implements ViewBinding {
    /**
     * Only bind sets this, by casting the given view to ConstraintLayout; any other root type
     * throws ClassCastException there, after all thirteen lookups have already succeeded.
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
    public final RelativeLayout rlPhotoEnter;

    @NonNull
    public final SurfaceView surfaceView;

    @NonNull
    public final TextView tvFlashLight;

    @NonNull
    public final TextView tvManualEnter;

    @NonNull
    public final TextView tvPhotoEnter;

    @NonNull
    public final TextView tvScanSecTitle;

    @NonNull
    public final TextView tvScanTitle;

    @NonNull
    public final ViewfinderView viewfinderView;

    /**
     * Private, so every instance comes from bind with all views present. Three parameters are
     * RelativeLayout and five are TextView, so a reordered argument list in bind would still
     * compile while wiring the wrong views.
     */
    private ActivityDeviceScanCodeBinding(@NonNull ConstraintLayout rootView,
            @NonNull CommonNavBar CommonNavBar, @NonNull LinearLayout bottomView,
            @NonNull ImageView ivFlashLight, @NonNull RelativeLayout rlFlashLight,
            @NonNull RelativeLayout rlManualEnter, @NonNull RelativeLayout rlPhotoEnter,
            @NonNull SurfaceView surfaceView, @NonNull TextView tvFlashLight,
            @NonNull TextView tvManualEnter, @NonNull TextView tvPhotoEnter,
            @NonNull TextView tvScanSecTitle, @NonNull TextView tvScanTitle,
            @NonNull ViewfinderView viewfinderView) {
        this.rootView = rootView;
        this.CommonNavBar = CommonNavBar;
        this.bottomView = bottomView;
        this.ivFlashLight = ivFlashLight;
        this.rlFlashLight = rlFlashLight;
        this.rlManualEnter = rlManualEnter;
        this.rlPhotoEnter = rlPhotoEnter;
        this.surfaceView = surfaceView;
        this.tvFlashLight = tvFlashLight;
        this.tvManualEnter = tvManualEnter;
        this.tvPhotoEnter = tvPhotoEnter;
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
    public static ActivityDeviceScanCodeBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent, so layout attributes that depend on a container are not applied to
        // the root and the view is left unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityDeviceScanCodeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false keeps the return value as the inflated view, which
        // bind needs as the ConstraintLayout; parent still supplies layout params.
        View root = inflater.inflate(R.layout.activity_device_scan_code, parent, false);
        if (attachToParent) {
            // Attaching happens after inflation and before bind, and needs a non-null parent
            // whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityDeviceScanCodeBinding bind(@NonNull View rootView) {
        // Stops at the first missing view and reports its id below.
        int id;
        // Lookups run in declaration order and each sets id first. For example, a layout missing
        // both iv_flash_light and surface_view reports only iv_flash_light, because the block
        // exits at the third check.
        missingId: {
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

            id = R.id.rl_photo_enter;
            RelativeLayout rlPhotoEnter = ViewBindings.findChildViewById(rootView, id);
            if (rlPhotoEnter == null) {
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

            id = R.id.tv_photo_enter;
            TextView tvPhotoEnter = ViewBindings.findChildViewById(rootView, id);
            if (tvPhotoEnter == null) {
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

            // Reached only when all thirteen lookups returned non-null; the cast of rootView is
            // the last check and is not covered by the missing-id message.
            return new ActivityDeviceScanCodeBinding((ConstraintLayout) rootView, CommonNavBar,
                    bottomView, ivFlashLight, rlFlashLight, rlManualEnter, rlPhotoEnter, surfaceView,
                    tvFlashLight, tvManualEnter, tvPhotoEnter, tvScanSecTitle, tvScanTitle,
                    viewfinderView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // The exception is a NullPointerException carrying the resource name in package:type/name
        // form from getResourceName, rather than the raw int id.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
