/*
 * Binds the activity_two_way_intercom_error layout. inflate builds the tree and passes its root to
 * bind. bind finds a Button, a CallView and two TextViews by ID and hands them to the private
 * constructor. No holder is created unless all four are present; otherwise bind throws
 * NullPointerException naming the first missing resource.
 */
package com.bravavik.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravavik.common.R;
import com.bravavik.common.widget.CallView;

public final class ActivityTwoWayIntercomErrorBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Button btnCheckDevice;

    @NonNull
    public final CallView cvDeviceLogo;

    @NonNull
    public final TextView tvDeviceName;

    @NonNull
    public final TextView tvTwoWayIntercomError;

    /**
     * Private so that bind, which guarantees non-null arguments, is the only way to construct
     * this.
     */
    private ActivityTwoWayIntercomErrorBinding(@NonNull ConstraintLayout rootView,
                                               @NonNull Button btnCheckDevice, @NonNull CallView cvDeviceLogo,
                                               @NonNull TextView tvDeviceName, @NonNull TextView tvTwoWayIntercomError) {
        this.rootView = rootView;
        this.btnCheckDevice = btnCheckDevice;
        this.cvDeviceLogo = cvDeviceLogo;
        this.tvDeviceName = tvDeviceName;
        this.tvTwoWayIntercomError = tvTwoWayIntercomError;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityTwoWayIntercomErrorBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityTwoWayIntercomErrorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                             boolean attachToParent) {
        // Inflates detached and then attaches manually, because bind must receive the layout root
        // rather than the parent returned when attaching. A true flag with a null parent fails at
        // addView.
        View root = inflater.inflate(R.layout.activity_two_way_intercom_error, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityTwoWayIntercomErrorBinding bind(@NonNull View rootView) {
        // When a view is missing, id holds the ID that was not found.
        int id;
        // Lookups run in a fixed order and each failure breaks out with id holding that ID. For
        // example, if cv_device_logo and tv_device_name are both missing, only cv_device_logo
        // appears in the message.
        missingId: {
            id = R.id.btn_check_device;
            Button btnCheckDevice = ViewBindings.findChildViewById(rootView, id);
            if (btnCheckDevice == null) {
                break missingId;
            }

            id = R.id.cv_device_logo;
            // The generic lookup casts to CallView at this assignment, so a different view class
            // under cv_device_logo throws ClassCastException rather than breaking out.
            CallView cvDeviceLogo = ViewBindings.findChildViewById(rootView, id);
            if (cvDeviceLogo == null) {
                break missingId;
            }

            id = R.id.tv_device_name;
            TextView tvDeviceName = ViewBindings.findChildViewById(rootView, id);
            if (tvDeviceName == null) {
                break missingId;
            }

            id = R.id.tv_two_way_intercom_error;
            TextView tvTwoWayIntercomError = ViewBindings.findChildViewById(rootView, id);
            if (tvTwoWayIntercomError == null) {
                break missingId;
            }

            // The cast requires the inflated root to be a ConstraintLayout, as getRoot's return
            // type promises.
            return new ActivityTwoWayIntercomErrorBinding((ConstraintLayout) rootView, btnCheckDevice, cvDeviceLogo,
                    tvDeviceName, tvTwoWayIntercomError);
        }
        // Converts the failing numeric ID to its resource name for a readable exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
