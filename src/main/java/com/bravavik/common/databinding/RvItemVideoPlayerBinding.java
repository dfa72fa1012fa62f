/*
 * Binds the views of the rv_item_video_player layout, whose root is a CardView, to typed public
 * fields so callers can reach each child without their own lookups. Callers either inflate the
 * layout through one of the inflate overloads, which end in bind, or pass an already inflated view
 * to bind directly. bind looks up twenty-five child ids in a fixed order and builds the instance
 * only when every one is found. The first missing id stops it with a NullPointerException that
 * names it. Fields are final and set once in the private constructor, so a binding always refers
 * to the same view tree.
 */
package com.bravavik.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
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

/**
 * 播放端 设备 item布局
 */
public final class RvItemVideoPlayerBinding implements ViewBinding {
    /**
     * Root of the item layout. It is private and exposed only through getRoot, which narrows the
     * return type to CardView.
     */
    @NonNull
    private final CardView rootView;

    @NonNull
    public final ImageView cpDeviceId;

    @NonNull
    public final FrameLayout flDeviceState;

    @NonNull
    public final ImageView ivDevice4gSignal;

    @NonNull
    public final ImageView ivDeviceBenefit;

    @NonNull
    public final ImageView ivDeviceCardPlayback;

    @NonNull
    public final ImageView ivDeviceDefaultPic;

    @NonNull
    public final ImageView ivDeviceDefaultPlay;

    @NonNull
    public final ImageView ivDeviceElectricity;

    @NonNull
    public final ImageView ivDeviceOnline;

    @NonNull
    public final ImageView ivDevicePayPic;

    @NonNull
    public final LinearLayout llDeviceCardPlayback;

    @NonNull
    public final LinearLayout llDeviceShare;

    @NonNull
    public final RelativeLayout rlDeviceBenefit;

    @NonNull
    public final RelativeLayout rlDeviceBuy;

    @NonNull
    public final RelativeLayout rlDeviceDefaultPic;

    @NonNull
    public final RelativeLayout rlDeviceInfo;

    @NonNull
    public final TextView tvDeviceElectricity;

    @NonNull
    public final TextView tvDeviceId;

    @NonNull
    public final TextView tvDeviceName;

    @NonNull
    public final TextView tvDeviceOnline;

    @NonNull
    public final TextView tvDevicePayTxt;

    @NonNull
    public final TextView tvDeviceRecordTxt;

    @NonNull
    public final TextView tvPackageStateHint;

    /**
     * Holds the ViewStub itself, not the layout it inflates. Once ViewStub.inflate is called, the
     * stub leaves the hierarchy but this field still points at the detached stub, so inflated
     * children must be reached through the View that inflate returns.
     */
    @NonNull
    public final ViewStub vsOfflineState;

    /**
     * Second stub, bound the same way as vsOfflineState and looked up last, so it is the final id
     * that bind checks.
     */
    @NonNull
    public final ViewStub vsOfflineState2;

    /**
     * Private so that bind is the only way to create an instance, which means every argument was
     * found and non-null before it is stored.
     */
    private RvItemVideoPlayerBinding(@NonNull CardView rootView, @NonNull ImageView cpDeviceId,
            @NonNull FrameLayout flDeviceState, @NonNull ImageView ivDevice4gSignal,
            @NonNull ImageView ivDeviceBenefit, @NonNull ImageView ivDeviceCardPlayback,
            @NonNull ImageView ivDeviceDefaultPic, @NonNull ImageView ivDeviceDefaultPlay,
            @NonNull ImageView ivDeviceElectricity, @NonNull ImageView ivDeviceOnline,
            @NonNull ImageView ivDevicePayPic, @NonNull LinearLayout llDeviceCardPlayback,
            @NonNull LinearLayout llDeviceShare, @NonNull RelativeLayout rlDeviceBenefit,
            @NonNull RelativeLayout rlDeviceBuy, @NonNull RelativeLayout rlDeviceDefaultPic,
            @NonNull RelativeLayout rlDeviceInfo, @NonNull TextView tvDeviceElectricity,
            @NonNull TextView tvDeviceId, @NonNull TextView tvDeviceName,
            @NonNull TextView tvDeviceOnline, @NonNull TextView tvDevicePayTxt,
            @NonNull TextView tvDeviceRecordTxt, @NonNull TextView tvPackageStateHint,
            @NonNull ViewStub vsOfflineState, @NonNull ViewStub vsOfflineState2) {
        this.rootView = rootView;
        this.cpDeviceId = cpDeviceId;
        this.flDeviceState = flDeviceState;
        this.ivDevice4gSignal = ivDevice4gSignal;
        this.ivDeviceBenefit = ivDeviceBenefit;
        this.ivDeviceCardPlayback = ivDeviceCardPlayback;
        this.ivDeviceDefaultPic = ivDeviceDefaultPic;
        this.ivDeviceDefaultPlay = ivDeviceDefaultPlay;
        this.ivDeviceElectricity = ivDeviceElectricity;
        this.ivDeviceOnline = ivDeviceOnline;
        this.ivDevicePayPic = ivDevicePayPic;
        this.llDeviceCardPlayback = llDeviceCardPlayback;
        this.llDeviceShare = llDeviceShare;
        this.rlDeviceBenefit = rlDeviceBenefit;
        this.rlDeviceBuy = rlDeviceBuy;
        this.rlDeviceDefaultPic = rlDeviceDefaultPic;
        this.rlDeviceInfo = rlDeviceInfo;
        this.tvDeviceElectricity = tvDeviceElectricity;
        this.tvDeviceId = tvDeviceId;
        this.tvDeviceName = tvDeviceName;
        this.tvDeviceOnline = tvDeviceOnline;
        this.tvDevicePayTxt = tvDevicePayTxt;
        this.tvDeviceRecordTxt = tvDeviceRecordTxt;
        this.tvPackageStateHint = tvPackageStateHint;
        this.vsOfflineState = vsOfflineState;
        this.vsOfflineState2 = vsOfflineState2;
    }

    /**
     * Returns the same CardView that was passed to bind, so the caller gets the whole item view to
     * attach or measure.
     */
    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root gets no LayoutParams from a container and is not
     * attached anywhere; the caller must add getRoot to a parent itself.
     */
    @NonNull
    public static RvItemVideoPlayerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToParent true requires a non-null parent, since parent.addView is then called on it;
     * with attachToParent false, parent may be null and serves only for LayoutParams.
     */
    @NonNull
    public static RvItemVideoPlayerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passes parent but always false for attaching, so the inflater builds LayoutParams from
        // the parent's type yet returns the item root rather than the parent, which bind needs in
        // order to cast it to CardView.
        View root = inflater.inflate(R.layout.rv_item_video_player, parent, false);
        if (attachToParent) {
            // Attaching happens here, after inflation and before bind; if bind then throws, the
            // view has already been added to parent.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * rootView must be the inflated CardView itself: the lookups below search beneath it, and the
     * final cast throws ClassCastException for any other root type even when every child is found.
     */
    @NonNull
    public static RvItemVideoPlayerBinding bind(@NonNull View rootView) {
        // Declared outside the labeled block so that after a break it still holds the id of the
        // lookup that failed.
        int id;
        // Each step stores its id before the lookup and breaks out on null, so ids are checked
        // strictly in this order and only the first missing one is reported. For example, if both
        // iv_device_benefit and tv_device_id are absent, the error names iv_device_benefit because
        // it is checked earlier.
        missingId: {
            id = R.id.cp_device_id;
            ImageView cpDeviceId = ViewBindings.findChildViewById(rootView, id);
            if (cpDeviceId == null) {
                break missingId;
            }

            id = R.id.fl_device_state;
            FrameLayout flDeviceState = ViewBindings.findChildViewById(rootView, id);
            if (flDeviceState == null) {
                break missingId;
            }

            id = R.id.iv_device_4g_signal;
            ImageView ivDevice4gSignal = ViewBindings.findChildViewById(rootView, id);
            if (ivDevice4gSignal == null) {
                break missingId;
            }

            id = R.id.iv_device_benefit;
            ImageView ivDeviceBenefit = ViewBindings.findChildViewById(rootView, id);
            if (ivDeviceBenefit == null) {
                break missingId;
            }

            id = R.id.iv_device_card_playback;
            ImageView ivDeviceCardPlayback = ViewBindings.findChildViewById(rootView, id);
            if (ivDeviceCardPlayback == null) {
                break missingId;
            }

            id = R.id.iv_device_default_pic;
            ImageView ivDeviceDefaultPic = ViewBindings.findChildViewById(rootView, id);
            if (ivDeviceDefaultPic == null) {
                break missingId;
            }

            id = R.id.iv_device_default_play;
            ImageView ivDeviceDefaultPlay = ViewBindings.findChildViewById(rootView, id);
            if (ivDeviceDefaultPlay == null) {
                break missingId;
            }

            id = R.id.iv_device_electricity;
            ImageView ivDeviceElectricity = ViewBindings.findChildViewById(rootView, id);
            if (ivDeviceElectricity == null) {
                break missingId;
            }

            id = R.id.iv_device_online;
            ImageView ivDeviceOnline = ViewBindings.findChildViewById(rootView, id);
            if (ivDeviceOnline == null) {
                break missingId;
            }

            id = R.id.iv_device_pay_pic;
            ImageView ivDevicePayPic = ViewBindings.findChildViewById(rootView, id);
            if (ivDevicePayPic == null) {
                break missingId;
            }

            id = R.id.ll_device_card_playback;
            LinearLayout llDeviceCardPlayback = ViewBindings.findChildViewById(rootView, id);
            if (llDeviceCardPlayback == null) {
                break missingId;
            }

            id = R.id.ll_device_share;
            LinearLayout llDeviceShare = ViewBindings.findChildViewById(rootView, id);
            if (llDeviceShare == null) {
                break missingId;
            }

            id = R.id.rl_device_benefit;
            RelativeLayout rlDeviceBenefit = ViewBindings.findChildViewById(rootView, id);
            if (rlDeviceBenefit == null) {
                break missingId;
            }

            id = R.id.rl_device_buy;
            RelativeLayout rlDeviceBuy = ViewBindings.findChildViewById(rootView, id);
            if (rlDeviceBuy == null) {
                break missingId;
            }

            id = R.id.rl_device_default_pic;
            RelativeLayout rlDeviceDefaultPic = ViewBindings.findChildViewById(rootView, id);
            if (rlDeviceDefaultPic == null) {
                break missingId;
            }

            id = R.id.rl_device_info;
            RelativeLayout rlDeviceInfo = ViewBindings.findChildViewById(rootView, id);
            if (rlDeviceInfo == null) {
                break missingId;
            }

            id = R.id.tv_device_electricity;
            TextView tvDeviceElectricity = ViewBindings.findChildViewById(rootView, id);
            if (tvDeviceElectricity == null) {
                break missingId;
            }

            id = R.id.tv_device_id;
            TextView tvDeviceId = ViewBindings.findChildViewById(rootView, id);
            if (tvDeviceId == null) {
                break missingId;
            }

            id = R.id.tv_device_name;
            TextView tvDeviceName = ViewBindings.findChildViewById(rootView, id);
            if (tvDeviceName == null) {
                break missingId;
            }

            id = R.id.tv_device_online;
            TextView tvDeviceOnline = ViewBindings.findChildViewById(rootView, id);
            if (tvDeviceOnline == null) {
                break missingId;
            }

            id = R.id.tv_device_pay_txt;
            TextView tvDevicePayTxt = ViewBindings.findChildViewById(rootView, id);
            if (tvDevicePayTxt == null) {
                break missingId;
            }

            id = R.id.tv_device_record_txt;
            TextView tvDeviceRecordTxt = ViewBindings.findChildViewById(rootView, id);
            if (tvDeviceRecordTxt == null) {
                break missingId;
            }

            id = R.id.tv_package_state_hint;
            TextView tvPackageStateHint = ViewBindings.findChildViewById(rootView, id);
            if (tvPackageStateHint == null) {
                break missingId;
            }

            id = R.id.vs_offline_state;
            ViewStub vsOfflineState = ViewBindings.findChildViewById(rootView, id);
            if (vsOfflineState == null) {
                break missingId;
            }

            id = R.id.vs_offline_state2;
            ViewStub vsOfflineState2 = ViewBindings.findChildViewById(rootView, id);
            if (vsOfflineState2 == null) {
                break missingId;
            }

            // Reached only when all twenty-five lookups returned a view. The argument order must
            // match the constructor's parameter list exactly, since many neighbours share a type
            // and a swap would still compile.
            return new RvItemVideoPlayerBinding((CardView) rootView, cpDeviceId, flDeviceState,
                    ivDevice4gSignal, ivDeviceBenefit, ivDeviceCardPlayback, ivDeviceDefaultPic,
                    ivDeviceDefaultPlay, ivDeviceElectricity, ivDeviceOnline, ivDevicePayPic,
                    llDeviceCardPlayback, llDeviceShare, rlDeviceBenefit, rlDeviceBuy,
                    rlDeviceDefaultPic, rlDeviceInfo, tvDeviceElectricity, tvDeviceId, tvDeviceName,
                    tvDeviceOnline, tvDevicePayTxt, tvDeviceRecordTxt, tvPackageStateHint,
                    vsOfflineState, vsOfflineState2);
        }
        // Turns the numeric id into its resource name in package:type/entry form, such as one
        // ending in id/vs_offline_state2, so the message says which view the layout lacks.
        String missingId = rootView.getResources().getResourceName(id);
        // Signals a layout that does not match this binding; it throws rather than returning null,
        // so callers never receive a partly bound instance.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
