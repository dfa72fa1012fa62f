/*
 * Binds the activity_two_way_intercom layout, which mixes a PushVideoView, a VideoPlayer and a
 * NavView with plain frames and text views. inflate builds the tree and passes its root to bind.
 * bind resolves eight children by ID in a fixed order and returns a holder only when all of them
 * are found. The private constructor only stores what bind found, so every public field is
 * non-null on any instance. A missing child raises NullPointerException carrying that child's
 * resource name.
 */
package com.bravavik.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravavik.common.R;
import com.bravavik.common.widget.NavView;
import com.bravavik.common.widget.avlib.player.VideoPlayer;
import com.galsania.avlib.widget.PushVideoView;

public final class ActivityTwoWayIntercomBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView VideoPlayerRecordTime;

    @NonNull
    public final FrameLayout bigLayout;

    @NonNull
    public final PushVideoView cameraView;

    @NonNull
    public final VideoPlayer deviceVideoPlayer;

    @NonNull
    public final FrameLayout minLayout;

    @NonNull
    public final NavView nvCtrlBar;

    @NonNull
    public final RelativeLayout rlContainer;

    @NonNull
    public final TextView tvPassTime;

    /**
     * Private; instances come only from bind, which has already resolved every argument.
     */
    private ActivityTwoWayIntercomBinding(@NonNull RelativeLayout rootView,
                                          @NonNull TextView VideoPlayerRecordTime, @NonNull FrameLayout bigLayout,
                                          @NonNull PushVideoView cameraView, @NonNull VideoPlayer deviceVideoPlayer,
                                          @NonNull FrameLayout minLayout, @NonNull NavView nvCtrlBar,
                                          @NonNull RelativeLayout rlContainer, @NonNull TextView tvPassTime) {
        this.rootView = rootView;
        this.VideoPlayerRecordTime = VideoPlayerRecordTime;
        this.bigLayout = bigLayout;
        this.cameraView = cameraView;
        this.deviceVideoPlayer = deviceVideoPlayer;
        this.minLayout = minLayout;
        this.nvCtrlBar = nvCtrlBar;
        this.rlContainer = rlContainer;
        this.tvPassTime = tvPassTime;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityTwoWayIntercomBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityTwoWayIntercomBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                        boolean attachToParent) {
        // Inflates detached and adds the root by hand, so bind gets the layout's own root while
        // the parent still supplies layout parameters. Passing true with a null parent fails at
        // addView.
        View root = inflater.inflate(R.layout.activity_two_way_intercom, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityTwoWayIntercomBinding bind(@NonNull View rootView) {
        // When a view is missing, id holds the ID that was not found.
        int id;
        // Each null lookup breaks to the throw below with id left at the failing ID, so only the
        // first missing view in this order is reported. For example, if cameraView and
        // tv_pass_time are both absent, the message names cameraView.
        missingId: {
            id = R.id.VideoPlayer_RecordTime;
            TextView VideoPlayerRecordTime = ViewBindings.findChildViewById(rootView, id);
            if (VideoPlayerRecordTime == null) {
                break missingId;
            }

            id = R.id.bigLayout;
            FrameLayout bigLayout = ViewBindings.findChildViewById(rootView, id);
            if (bigLayout == null) {
                break missingId;
            }

            id = R.id.cameraView;
            // findChildViewById is generic, so the found view is returned as PushVideoView. A view
            // of some other class under this ID fails with ClassCastException at this assignment,
            // before the null check is reached.
            PushVideoView cameraView = ViewBindings.findChildViewById(rootView, id);
            if (cameraView == null) {
                break missingId;
            }

            id = R.id.device_video_player;
            VideoPlayer deviceVideoPlayer = ViewBindings.findChildViewById(rootView, id);
            if (deviceVideoPlayer == null) {
                break missingId;
            }

            id = R.id.minLayout;
            FrameLayout minLayout = ViewBindings.findChildViewById(rootView, id);
            if (minLayout == null) {
                break missingId;
            }

            id = R.id.nv_ctrl_bar;
            NavView nvCtrlBar = ViewBindings.findChildViewById(rootView, id);
            if (nvCtrlBar == null) {
                break missingId;
            }

            id = R.id.rl_container;
            RelativeLayout rlContainer = ViewBindings.findChildViewById(rootView, id);
            if (rlContainer == null) {
                break missingId;
            }

            id = R.id.tv_pass_time;
            TextView tvPassTime = ViewBindings.findChildViewById(rootView, id);
            if (tvPassTime == null) {
                break missingId;
            }

            // The cast requires the inflated root to be a RelativeLayout, matching the rootView
            // field and getRoot's return type.
            return new ActivityTwoWayIntercomBinding((RelativeLayout) rootView, VideoPlayerRecordTime, bigLayout,
                    cameraView, deviceVideoPlayer, minLayout, nvCtrlBar, rlContainer, tvPassTime);
        }
        // The numeric ID is converted to its resource name so the exception message identifies the
        // missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
