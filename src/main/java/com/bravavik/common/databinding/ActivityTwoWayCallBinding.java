/*
 * Binds the activity_two_way_call layout. inflate builds the tree and hands its root to bind. bind
 * resolves each required child by ID in a fixed order and wraps the included guide layout in its
 * own TwoWayCallGuideLayoutBinding. The private constructor stores the results. All eight children
 * must be found; the first missing one aborts bind with a NullPointerException naming its
 * resource, so no holder exists with null fields. Views inside the guide are reached through
 * layoutTwoWayCallGuide rather than as fields of this class.
 */
package com.bravavik.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravavik.common.R;
import com.bravavik.common.widget.CallView;

public final class ActivityTwoWayCallBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final CallView callView;

    /**
     * Nested binding for the included guide layout. It is created during bind from the included
     * root view, not looked up as a separate view.
     */
    @NonNull
    public final TwoWayCallGuideLayoutBinding layoutTwoWayCallGuide;

    @NonNull
    public final LinearLayout llTwoWayCallLayout;

    @NonNull
    public final TextView tvDeviceName;

    @NonNull
    public final TextView tvTips;

    @NonNull
    public final TextView tvTwoWayAudioConnect;

    @NonNull
    public final TextView tvTwoWayDisconnect;

    @NonNull
    public final TextView tvTwoWayVideoConnect;

    /**
     * Reached only from bind, after every lookup and the nested bind have succeeded.
     */
    private ActivityTwoWayCallBinding(@NonNull RelativeLayout rootView,
                                      @NonNull CallView callView,
                                      @NonNull TwoWayCallGuideLayoutBinding layoutTwoWayCallGuide,
                                      @NonNull LinearLayout llTwoWayCallLayout, @NonNull TextView tvDeviceName,
                                      @NonNull TextView tvTips, @NonNull TextView tvTwoWayAudioConnect,
                                      @NonNull TextView tvTwoWayDisconnect, @NonNull TextView tvTwoWayVideoConnect) {
        this.rootView = rootView;
        this.callView = callView;
        this.layoutTwoWayCallGuide = layoutTwoWayCallGuide;
        this.llTwoWayCallLayout = llTwoWayCallLayout;
        this.tvDeviceName = tvDeviceName;
        this.tvTips = tvTips;
        this.tvTwoWayAudioConnect = tvTwoWayAudioConnect;
        this.tvTwoWayDisconnect = tvTwoWayDisconnect;
        this.tvTwoWayVideoConnect = tvTwoWayVideoConnect;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityTwoWayCallBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityTwoWayCallBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                    boolean attachToParent) {
        // Inflates detached and then adds the root manually, so bind receives the layout root
        // rather than the parent LayoutInflater would return when attaching. A true flag with a
        // null parent fails at addView.
        View root = inflater.inflate(R.layout.activity_two_way_call, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityTwoWayCallBinding bind(@NonNull View rootView) {
        // When a view is missing, id holds the ID that was not found.
        int id;
        // Labeled block: each failed lookup breaks out with id still set to the ID just tried, so
        // the lookup order decides which ID is reported. For example, if both tv_tips and
        // tv_two_way_disconnect are absent, the message names tv_tips, because it is checked
        // first.
        missingId: {
            id = R.id.call_view;
            CallView callView = ViewBindings.findChildViewById(rootView, id);
            if (callView == null) {
                break missingId;
            }

            id = R.id.layout_two_way_call_guide;
            // Found as a plain View because it is the root of an included layout. Its own children
            // are resolved by the nested bind call that follows.
            View layoutTwoWayCallGuide = ViewBindings.findChildViewById(rootView, id);
            if (layoutTwoWayCallGuide == null) {
                break missingId;
            }
            // Runs before the remaining lookups here, so anything the nested binding throws
            // surfaces before ll_two_way_call_layout is even checked.
            TwoWayCallGuideLayoutBinding binding_layoutTwoWayCallGuide = TwoWayCallGuideLayoutBinding.bind(layoutTwoWayCallGuide);

            id = R.id.ll_two_way_call_layout;
            LinearLayout llTwoWayCallLayout = ViewBindings.findChildViewById(rootView, id);
            if (llTwoWayCallLayout == null) {
                break missingId;
            }

            id = R.id.tv_device_name;
            TextView tvDeviceName = ViewBindings.findChildViewById(rootView, id);
            if (tvDeviceName == null) {
                break missingId;
            }

            id = R.id.tv_tips;
            TextView tvTips = ViewBindings.findChildViewById(rootView, id);
            if (tvTips == null) {
                break missingId;
            }

            id = R.id.tv_two_way_audio_connect;
            TextView tvTwoWayAudioConnect = ViewBindings.findChildViewById(rootView, id);
            if (tvTwoWayAudioConnect == null) {
                break missingId;
            }

            id = R.id.tv_two_way_disconnect;
            TextView tvTwoWayDisconnect = ViewBindings.findChildViewById(rootView, id);
            if (tvTwoWayDisconnect == null) {
                break missingId;
            }

            id = R.id.tv_two_way_video_connect;
            TextView tvTwoWayVideoConnect = ViewBindings.findChildViewById(rootView, id);
            if (tvTwoWayVideoConnect == null) {
                break missingId;
            }

            // The cast requires the inflated root to be a RelativeLayout; the argument order must
            // match the private constructor's parameters.
            return new ActivityTwoWayCallBinding((RelativeLayout) rootView, callView, binding_layoutTwoWayCallGuide,
                    llTwoWayCallLayout, tvDeviceName, tvTips, tvTwoWayAudioConnect, tvTwoWayDisconnect,
                    tvTwoWayVideoConnect);
        }
        // getResourceName turns the numeric ID into its package:type/name form, so the message
        // shows a readable name rather than an integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
