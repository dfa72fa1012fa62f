/*
 * Holds typed references to the views of one inflated device_film layout, including a nested
 * binding for the block at in_switch_power. Both inflate overloads build the tree and pass it to
 * bind. bind looks up each required id in a fixed order and wraps the included block with
 * DeviceSwitchPowerBinding.bind partway through. Only after every lookup passes does bind call the
 * private constructor. Fields are final and set once, so the binding stays tied to the tree it was
 * built from. A missing id makes bind throw with that id's resource name rather than return a
 * partial binding.
 */
package com.bravavik.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravavik.common.R;
import com.bravavik.common.widget.SteeringSView;

public final class DeviceFilmBinding implements ViewBinding {
    /**
     * Root of the bound tree. It is private and reached only through getRoot, which returns it as
     * a ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * btnMicAdd and btnMicRed are the first two ids bind checks, so their absence is reported
     * before any other missing view.
     */
    @NonNull
    public final ImageButton btnMicAdd;

    @NonNull
    public final ImageButton btnMicRed;

    /**
     * cb0 to cb9 match ids cb_0 to cb_9 and are checked in ascending order, so a gap reports the
     * lowest missing index. Example: with cb_4 and cb_7 both absent, the lookup of cb_4 comes
     * first and the error names cb_4.
     */
    @NonNull
    public final CheckBox cb0;

    @NonNull
    public final CheckBox cb1;

    @NonNull
    public final CheckBox cb2;

    @NonNull
    public final CheckBox cb3;

    @NonNull
    public final CheckBox cb4;

    @NonNull
    public final CheckBox cb5;

    @NonNull
    public final CheckBox cb6;

    @NonNull
    public final CheckBox cb7;

    @NonNull
    public final CheckBox cb8;

    @NonNull
    public final CheckBox cb9;

    /**
     * guideBot and guideTop are ConstraintLayout Guideline helpers. They are views in the tree, so
     * bind requires them like any other: a layout without guide_bot or guide_top makes bind throw.
     */
    @NonNull
    public final Guideline guideBot;

    @NonNull
    public final Guideline guideTop;

    /**
     * Not a view but a binding built from the view at in_switch_power. The views inside that block
     * are reached through this object rather than through fields of this class.
     */
    @NonNull
    public final DeviceSwitchPowerBinding inSwitchPower;

    @NonNull
    public final ImageButton ivLast;

    @NonNull
    public final ImageButton ivMicrophoneAdd;

    @NonNull
    public final ImageButton ivMicrophoneMinus;

    @NonNull
    public final ImageButton ivMore;

    @NonNull
    public final ImageButton ivMute;

    @NonNull
    public final ImageButton ivNext;

    @NonNull
    public final ImageButton ivPlaySuspend;

    @NonNull
    public final ImageButton ivPower;

    @NonNull
    public final ImageButton ivSum;

    @NonNull
    public final ImageButton ivVoiceAdd;

    @NonNull
    public final ImageButton ivVoiceMinus;

    @NonNull
    public final LinearLayout llSel;

    @NonNull
    public final LinearLayout llVoice;

    /**
     * Despite its prefix, this field holds a LinearLayout, the type bind assigns it from. A view
     * of another class under rl_voice fails with a ClassCastException rather than a missing-view
     * error.
     */
    @NonNull
    public final LinearLayout rlVoice;

    /**
     * Declared as SteeringSView and type-checked at assignment in bind, so the layout must place a
     * view of that class at steering_view.
     */
    @NonNull
    public final SteeringSView steeringView;

    @NonNull
    public final TextView tvSelected;

    @NonNull
    public final TextView tvTips;

    @NonNull
    public final TextView tvTypeLeftName;

    @NonNull
    public final TextView tvTypeRightName;

    /**
     * Private, so instances come only from bind, after every lookup and the nested bind have
     * succeeded.
     */
    private DeviceFilmBinding(@NonNull ConstraintLayout rootView, @NonNull ImageButton btnMicAdd,
            @NonNull ImageButton btnMicRed, @NonNull CheckBox cb0, @NonNull CheckBox cb1,
            @NonNull CheckBox cb2, @NonNull CheckBox cb3, @NonNull CheckBox cb4,
            @NonNull CheckBox cb5, @NonNull CheckBox cb6, @NonNull CheckBox cb7,
            @NonNull CheckBox cb8, @NonNull CheckBox cb9, @NonNull Guideline guideBot,
            @NonNull Guideline guideTop, @NonNull DeviceSwitchPowerBinding inSwitchPower,
            @NonNull ImageButton ivLast, @NonNull ImageButton ivMicrophoneAdd,
            @NonNull ImageButton ivMicrophoneMinus, @NonNull ImageButton ivMore,
            @NonNull ImageButton ivMute, @NonNull ImageButton ivNext,
            @NonNull ImageButton ivPlaySuspend, @NonNull ImageButton ivPower,
            @NonNull ImageButton ivSum, @NonNull ImageButton ivVoiceAdd,
            @NonNull ImageButton ivVoiceMinus, @NonNull LinearLayout llSel,
            @NonNull LinearLayout llVoice, @NonNull LinearLayout rlVoice,
            @NonNull SteeringSView steeringView, @NonNull TextView tvSelected,
            @NonNull TextView tvTips, @NonNull TextView tvTypeLeftName,
            @NonNull TextView tvTypeRightName) {
        this.rootView = rootView;
        this.btnMicAdd = btnMicAdd;
        this.btnMicRed = btnMicRed;
        this.cb0 = cb0;
        this.cb1 = cb1;
        this.cb2 = cb2;
        this.cb3 = cb3;
        this.cb4 = cb4;
        this.cb5 = cb5;
        this.cb6 = cb6;
        this.cb7 = cb7;
        this.cb8 = cb8;
        this.cb9 = cb9;
        this.guideBot = guideBot;
        this.guideTop = guideTop;
        this.inSwitchPower = inSwitchPower;
        this.ivLast = ivLast;
        this.ivMicrophoneAdd = ivMicrophoneAdd;
        this.ivMicrophoneMinus = ivMicrophoneMinus;
        this.ivMore = ivMore;
        this.ivMute = ivMute;
        this.ivNext = ivNext;
        this.ivPlaySuspend = ivPlaySuspend;
        this.ivPower = ivPower;
        this.ivSum = ivSum;
        this.ivVoiceAdd = ivVoiceAdd;
        this.ivVoiceMinus = ivVoiceMinus;
        this.llSel = llSel;
        this.llVoice = llVoice;
        this.rlVoice = rlVoice;
        this.steeringView = steeringView;
        this.tvSelected = tvSelected;
        this.tvTips = tvTips;
        this.tvTypeLeftName = tvTypeLeftName;
        this.tvTypeRightName = tvTypeRightName;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root is attached nowhere and gets no parent-derived layout
     * params; the caller must add getRoot to a container.
     */
    @NonNull
    public static DeviceFilmBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DeviceFilmBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is given only so the inflater can build layout params for the root. Attaching is
        // left to the explicit addView below, which means attachToParent true needs a non-null
        // parent.
        View root = inflater.inflate(R.layout.device_film, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind searches beneath root only, so attaching first does not change what it finds.
        return bind(root);
    }

    @NonNull
    public static DeviceFilmBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is not found.
        int id;
        // Each step assigns id before its lookup, so a break leaves id naming the failed view, and
        // views checked later are never searched. Example: with iv_mute and tv_tips both absent,
        // the error names iv_mute because its lookup runs earlier.
        missingId: {
            id = R.id.btn_mic_add;
            // The lookup searches the descendants of rootView, not rootView itself, and yields
            // null when no view carries the id.
            ImageButton btnMicAdd = ViewBindings.findChildViewById(rootView, id);
            if (btnMicAdd == null) {
                break missingId;
            }

            id = R.id.btn_mic_red;
            ImageButton btnMicRed = ViewBindings.findChildViewById(rootView, id);
            if (btnMicRed == null) {
                break missingId;
            }

            id = R.id.cb_0;
            CheckBox cb0 = ViewBindings.findChildViewById(rootView, id);
            if (cb0 == null) {
                break missingId;
            }

            id = R.id.cb_1;
            CheckBox cb1 = ViewBindings.findChildViewById(rootView, id);
            if (cb1 == null) {
                break missingId;
            }

            id = R.id.cb_2;
            CheckBox cb2 = ViewBindings.findChildViewById(rootView, id);
            if (cb2 == null) {
                break missingId;
            }

            id = R.id.cb_3;
            CheckBox cb3 = ViewBindings.findChildViewById(rootView, id);
            if (cb3 == null) {
                break missingId;
            }

            id = R.id.cb_4;
            CheckBox cb4 = ViewBindings.findChildViewById(rootView, id);
            if (cb4 == null) {
                break missingId;
            }

            id = R.id.cb_5;
            CheckBox cb5 = ViewBindings.findChildViewById(rootView, id);
            if (cb5 == null) {
                break missingId;
            }

            id = R.id.cb_6;
            CheckBox cb6 = ViewBindings.findChildViewById(rootView, id);
            if (cb6 == null) {
                break missingId;
            }

            id = R.id.cb_7;
            CheckBox cb7 = ViewBindings.findChildViewById(rootView, id);
            if (cb7 == null) {
                break missingId;
            }

            id = R.id.cb_8;
            CheckBox cb8 = ViewBindings.findChildViewById(rootView, id);
            if (cb8 == null) {
                break missingId;
            }

            id = R.id.cb_9;
            CheckBox cb9 = ViewBindings.findChildViewById(rootView, id);
            if (cb9 == null) {
                break missingId;
            }

            id = R.id.guide_bot;
            Guideline guideBot = ViewBindings.findChildViewById(rootView, id);
            if (guideBot == null) {
                break missingId;
            }

            id = R.id.guide_top;
            Guideline guideTop = ViewBindings.findChildViewById(rootView, id);
            if (guideTop == null) {
                break missingId;
            }

            id = R.id.in_switch_power;
            // Taken as a plain View because the included block is bound as a whole below. This
            // check covers only the presence of the id in_switch_power.
            View inSwitchPower = ViewBindings.findChildViewById(rootView, id);
            if (inSwitchPower == null) {
                break missingId;
            }
            // Runs inside the block, after every earlier id has been found and before the
            // remaining lookups. The binding object, not the raw view, is what reaches the
            // constructor.
            DeviceSwitchPowerBinding binding_inSwitchPower = DeviceSwitchPowerBinding.bind(inSwitchPower);

            id = R.id.iv_last;
            ImageButton ivLast = ViewBindings.findChildViewById(rootView, id);
            if (ivLast == null) {
                break missingId;
            }

            id = R.id.iv_microphone_add;
            ImageButton ivMicrophoneAdd = ViewBindings.findChildViewById(rootView, id);
            if (ivMicrophoneAdd == null) {
                break missingId;
            }

            id = R.id.iv_microphone_minus;
            ImageButton ivMicrophoneMinus = ViewBindings.findChildViewById(rootView, id);
            if (ivMicrophoneMinus == null) {
                break missingId;
            }

            id = R.id.iv_more;
            ImageButton ivMore = ViewBindings.findChildViewById(rootView, id);
            if (ivMore == null) {
                break missingId;
            }

            id = R.id.iv_mute;
            ImageButton ivMute = ViewBindings.findChildViewById(rootView, id);
            if (ivMute == null) {
                break missingId;
            }

            id = R.id.iv_next;
            ImageButton ivNext = ViewBindings.findChildViewById(rootView, id);
            if (ivNext == null) {
                break missingId;
            }

            id = R.id.iv_play_suspend;
            ImageButton ivPlaySuspend = ViewBindings.findChildViewById(rootView, id);
            if (ivPlaySuspend == null) {
                break missingId;
            }

            id = R.id.iv_power;
            ImageButton ivPower = ViewBindings.findChildViewById(rootView, id);
            if (ivPower == null) {
                break missingId;
            }

            id = R.id.iv_sum;
            ImageButton ivSum = ViewBindings.findChildViewById(rootView, id);
            if (ivSum == null) {
                break missingId;
            }

            id = R.id.iv_voice_add;
            ImageButton ivVoiceAdd = ViewBindings.findChildViewById(rootView, id);
            if (ivVoiceAdd == null) {
                break missingId;
            }

            id = R.id.iv_voice_minus;
            ImageButton ivVoiceMinus = ViewBindings.findChildViewById(rootView, id);
            if (ivVoiceMinus == null) {
                break missingId;
            }

            id = R.id.ll_sel;
            LinearLayout llSel = ViewBindings.findChildViewById(rootView, id);
            if (llSel == null) {
                break missingId;
            }

            id = R.id.ll_voice;
            LinearLayout llVoice = ViewBindings.findChildViewById(rootView, id);
            if (llVoice == null) {
                break missingId;
            }

            id = R.id.rl_voice;
            LinearLayout rlVoice = ViewBindings.findChildViewById(rootView, id);
            if (rlVoice == null) {
                break missingId;
            }

            id = R.id.steering_view;
            SteeringSView steeringView = ViewBindings.findChildViewById(rootView, id);
            if (steeringView == null) {
                break missingId;
            }

            id = R.id.tv_selected;
            TextView tvSelected = ViewBindings.findChildViewById(rootView, id);
            if (tvSelected == null) {
                break missingId;
            }

            id = R.id.tv_tips;
            TextView tvTips = ViewBindings.findChildViewById(rootView, id);
            if (tvTips == null) {
                break missingId;
            }

            id = R.id.tv_type_left_name;
            TextView tvTypeLeftName = ViewBindings.findChildViewById(rootView, id);
            if (tvTypeLeftName == null) {
                break missingId;
            }

            id = R.id.tv_type_right_name;
            TextView tvTypeRightName = ViewBindings.findChildViewById(rootView, id);
            if (tvTypeRightName == null) {
                break missingId;
            }

            // Reached only when every lookup succeeds. The cast still requires the bound root to
            // be a ConstraintLayout and throws a ClassCastException otherwise.
            return new DeviceFilmBinding((ConstraintLayout) rootView, btnMicAdd, btnMicRed, cb0,
                    cb1, cb2, cb3, cb4, cb5, cb6, cb7, cb8, cb9, guideBot, guideTop,
                    binding_inSwitchPower, ivLast, ivMicrophoneAdd, ivMicrophoneMinus, ivMore,
                    ivMute, ivNext, ivPlaySuspend, ivPower, ivSum, ivVoiceAdd, ivVoiceMinus, llSel,
                    llVoice, rlVoice, steeringView, tvSelected, tvTips, tvTypeLeftName,
                    tvTypeRightName);
        }
        // Runs only after a break, while id still holds the failed lookup. It turns that id into
        // its package:type/entry resource name for a readable message.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing here keeps the @NonNull return of bind: no caller receives a binding with unset
        // fields.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
