/*
 * Holds typed references to the views of one inflated device_ele layout, so callers reach each
 * view by field instead of repeated id lookups. Both inflate overloads build the view tree and
 * pass it to bind. bind can also be called directly on a tree that is already inflated. bind looks
 * up every required id in a fixed order and calls the private constructor only when all of them
 * are found. All fields are final and set once, so a binding stays tied to the one tree it was
 * built from.
 */
package com.bravavik.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravavik.common.R;

public final class DeviceEleBinding implements ViewBinding {
    /**
     * Root of the bound tree. It stays private and is exposed only through getRoot, which narrows
     * the interface's View return type to ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * cb0 to cb3 match ids cb_0 to cb_3 and are checked in that ascending order in bind, so when
     * several are absent the error names the lowest index.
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
    public final ImageButton ivAdd;

    @NonNull
    public final ImageView ivImage;

    @NonNull
    public final ImageButton ivLast;

    @NonNull
    public final ImageButton ivMinus;

    @NonNull
    public final ImageButton ivMore;

    @NonNull
    public final ImageButton ivNext;

    @NonNull
    public final ImageButton ivPower;

    @NonNull
    public final LinearLayout llSel;

    @NonNull
    public final LinearLayout llTempera;

    @NonNull
    public final TextView tvAirDirection;

    @NonNull
    public final TextView tvAirMode;

    @NonNull
    public final TextView tvAirSpeed;

    /**
     * Despite its prefix, this field holds a LinearLayout, the type bind assigns it from. A view
     * of another class under tv_modes fails at that assignment with a ClassCastException instead
     * of being treated as missing.
     */
    @NonNull
    public final LinearLayout tvModes;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final TextView tvNum;

    @NonNull
    public final TextView tvSelected;

    @NonNull
    public final TextView tvTips;

    /**
     * Private, so instances come only from bind, which has already confirmed that every argument
     * is non-null before making this call.
     */
    private DeviceEleBinding(@NonNull ConstraintLayout rootView, @NonNull CheckBox cb0,
            @NonNull CheckBox cb1, @NonNull CheckBox cb2, @NonNull CheckBox cb3,
            @NonNull ImageButton ivAdd, @NonNull ImageView ivImage, @NonNull ImageButton ivLast,
            @NonNull ImageButton ivMinus, @NonNull ImageButton ivMore, @NonNull ImageButton ivNext,
            @NonNull ImageButton ivPower, @NonNull LinearLayout llSel,
            @NonNull LinearLayout llTempera, @NonNull TextView tvAirDirection,
            @NonNull TextView tvAirMode, @NonNull TextView tvAirSpeed,
            @NonNull LinearLayout tvModes, @NonNull TextView tvName, @NonNull TextView tvNum,
            @NonNull TextView tvSelected, @NonNull TextView tvTips) {
        this.rootView = rootView;
        this.cb0 = cb0;
        this.cb1 = cb1;
        this.cb2 = cb2;
        this.cb3 = cb3;
        this.ivAdd = ivAdd;
        this.ivImage = ivImage;
        this.ivLast = ivLast;
        this.ivMinus = ivMinus;
        this.ivMore = ivMore;
        this.ivNext = ivNext;
        this.ivPower = ivPower;
        this.llSel = llSel;
        this.llTempera = llTempera;
        this.tvAirDirection = tvAirDirection;
        this.tvAirMode = tvAirMode;
        this.tvAirSpeed = tvAirSpeed;
        this.tvModes = tvModes;
        this.tvName = tvName;
        this.tvNum = tvNum;
        this.tvSelected = tvSelected;
        this.tvTips = tvTips;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root gets no layout params built from a container and is
     * attached nowhere; the caller must add getRoot to a view group itself.
     */
    @NonNull
    public static DeviceEleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DeviceEleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent lets the inflater build layout params for the root, while false stops it
        // from attaching. Attaching happens only through the explicit addView below, which means
        // attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.device_ele, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind searches only beneath root, so attaching first does not change which views it
        // finds.
        return bind(root);
    }

    @NonNull
    public static DeviceEleBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is not found.
        int id;
        // Each step assigns id before its lookup, so a break leaves id naming the failed view, and
        // later views are never searched. Example: if iv_add and tv_tips are both absent, the
        // lookup of iv_add comes fifth, so the error names iv_add.
        missingId: {
            id = R.id.cb_0;
            // The lookup searches the descendants of rootView, not rootView itself, and yields
            // null when no view carries the id.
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

            id = R.id.iv_add;
            ImageButton ivAdd = ViewBindings.findChildViewById(rootView, id);
            if (ivAdd == null) {
                break missingId;
            }

            id = R.id.iv_image;
            ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
            if (ivImage == null) {
                break missingId;
            }

            id = R.id.iv_last;
            ImageButton ivLast = ViewBindings.findChildViewById(rootView, id);
            if (ivLast == null) {
                break missingId;
            }

            id = R.id.iv_minus;
            ImageButton ivMinus = ViewBindings.findChildViewById(rootView, id);
            if (ivMinus == null) {
                break missingId;
            }

            id = R.id.iv_more;
            ImageButton ivMore = ViewBindings.findChildViewById(rootView, id);
            if (ivMore == null) {
                break missingId;
            }

            id = R.id.iv_next;
            ImageButton ivNext = ViewBindings.findChildViewById(rootView, id);
            if (ivNext == null) {
                break missingId;
            }

            id = R.id.iv_power;
            ImageButton ivPower = ViewBindings.findChildViewById(rootView, id);
            if (ivPower == null) {
                break missingId;
            }

            id = R.id.ll_sel;
            LinearLayout llSel = ViewBindings.findChildViewById(rootView, id);
            if (llSel == null) {
                break missingId;
            }

            id = R.id.ll_tempera;
            LinearLayout llTempera = ViewBindings.findChildViewById(rootView, id);
            if (llTempera == null) {
                break missingId;
            }

            id = R.id.tv_air_direction;
            TextView tvAirDirection = ViewBindings.findChildViewById(rootView, id);
            if (tvAirDirection == null) {
                break missingId;
            }

            id = R.id.tv_air_mode;
            TextView tvAirMode = ViewBindings.findChildViewById(rootView, id);
            if (tvAirMode == null) {
                break missingId;
            }

            id = R.id.tv_air_speed;
            TextView tvAirSpeed = ViewBindings.findChildViewById(rootView, id);
            if (tvAirSpeed == null) {
                break missingId;
            }

            id = R.id.tv_modes;
            LinearLayout tvModes = ViewBindings.findChildViewById(rootView, id);
            if (tvModes == null) {
                break missingId;
            }

            id = R.id.tv_name;
            TextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            id = R.id.tv_num;
            TextView tvNum = ViewBindings.findChildViewById(rootView, id);
            if (tvNum == null) {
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

            // Reached only when all lookups succeed. The cast still requires the bound root to be
            // a ConstraintLayout and throws a ClassCastException otherwise, even if every child
            // was found.
            return new DeviceEleBinding((ConstraintLayout) rootView, cb0, cb1, cb2, cb3, ivAdd,
                    ivImage, ivLast, ivMinus, ivMore, ivNext, ivPower, llSel, llTempera,
                    tvAirDirection, tvAirMode, tvAirSpeed, tvModes, tvName, tvNum, tvSelected,
                    tvTips);
        }
        // Runs only after a break. It turns the numeric id into its resource name in
        // package:type/entry form, so the message identifies the missing view readably.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing here keeps the @NonNull return of bind: a caller never receives a binding with
        // unset fields.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
