/*
 * Binds the views of the dialog_recharge_v2_tip layout. Both inflate overloads build the tree and
 * pass its root to bind. bind looks up fourteen child views by ID and hands them, with the root,
 * to the private constructor. bind can also be called directly on a root created elsewhere. The
 * result holds only final view references, which callers read from the public fields, and it keeps
 * no other state.
 */
package com.bravavik.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravavik.common.R;

/**
 * The {@link ViewBinding} class for layout dialog_recharge_v2_tip.xml.
 */
public final class DialogRechargeV2TipBinding implements ViewBinding {
    /**
     * Typed as ConstraintLayout because bind casts the root to that class, so getRoot can return
     * this narrower type instead of plain View.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Every public view field is final and set once by the constructor, so a binding always refers
     * to the one tree it was bound to.
     */
    @NonNull
    public final LinearLayout iconRechargeV2ContentLy;

    @NonNull
    public final TextView rechargeV2GotoCancel;

    /**
     * Declared as Button while the cancel control is a TextView. The lookup in bind is generic, so
     * this declared type decides the cast, and a layout element of another type fails there with
     * ClassCastException.
     */
    @NonNull
    public final Button rechargeV2GotoUnlock;

    @NonNull
    public final ImageView rechargeV2HeadImg;

    @NonNull
    public final TextView rechargeV2Tip;

    @NonNull
    public final TextView rechargeV2Title;

    @NonNull
    public final ImageView viewRechargeV2ContentImg1;

    @NonNull
    public final ImageView viewRechargeV2ContentImg2;

    @NonNull
    public final ImageView viewRechargeV2ContentImg3;

    @NonNull
    public final ImageView viewRechargeV2ContentImg4;

    @NonNull
    public final TextView viewRechargeV2ContentTv1;

    @NonNull
    public final TextView viewRechargeV2ContentTv2;

    @NonNull
    public final TextView viewRechargeV2ContentTv3;

    @NonNull
    public final TextView viewRechargeV2ContentTv4;

    private DialogRechargeV2TipBinding(@NonNull ConstraintLayout rootView,
            @NonNull LinearLayout iconRechargeV2ContentLy, @NonNull TextView rechargeV2GotoCancel,
            @NonNull Button rechargeV2GotoUnlock, @NonNull ImageView rechargeV2HeadImg,
            @NonNull TextView rechargeV2Tip, @NonNull TextView rechargeV2Title,
            @NonNull ImageView viewRechargeV2ContentImg1,
            @NonNull ImageView viewRechargeV2ContentImg2,
            @NonNull ImageView viewRechargeV2ContentImg3,
            @NonNull ImageView viewRechargeV2ContentImg4,
            @NonNull TextView viewRechargeV2ContentTv1,
            @NonNull TextView viewRechargeV2ContentTv2,
            @NonNull TextView viewRechargeV2ContentTv3,
            @NonNull TextView viewRechargeV2ContentTv4) {
        this.rootView = rootView;
        this.iconRechargeV2ContentLy = iconRechargeV2ContentLy;
        this.rechargeV2GotoCancel = rechargeV2GotoCancel;
        this.rechargeV2GotoUnlock = rechargeV2GotoUnlock;
        this.rechargeV2HeadImg = rechargeV2HeadImg;
        this.rechargeV2Tip = rechargeV2Tip;
        this.rechargeV2Title = rechargeV2Title;
        this.viewRechargeV2ContentImg1 = viewRechargeV2ContentImg1;
        this.viewRechargeV2ContentImg2 = viewRechargeV2ContentImg2;
        this.viewRechargeV2ContentImg3 = viewRechargeV2ContentImg3;
        this.viewRechargeV2ContentImg4 = viewRechargeV2ContentImg4;
        this.viewRechargeV2ContentTv1 = viewRechargeV2ContentTv1;
        this.viewRechargeV2ContentTv2 = viewRechargeV2ContentTv2;
        this.viewRechargeV2ContentTv3 = viewRechargeV2ContentTv3;
        this.viewRechargeV2ContentTv4 = viewRechargeV2ContentTv4;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Same as the three-argument form with no parent and no attaching, so the returned root has no
     * parent until the caller adds it somewhere.
     */
    @NonNull
    public static DialogRechargeV2TipBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogRechargeV2TipBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToRoot false so that LayoutInflater returns the layout's own root
        // rather than parent, while parent still supplies the layout parameters. Attaching is done
        // by hand below, so bind gets the layout root in both cases.
        View root = inflater.inflate(R.layout.dialog_recharge_v2_tip, parent, false);
        // When attachToParent is true, parent must be non-null, or addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * rootView must contain every ID looked up below and must itself be a ConstraintLayout, or the
     * cast before the constructor call throws ClassCastException.
     */
    @NonNull
    public static DialogRechargeV2TipBinding bind(@NonNull View rootView) {
        // Stops at the first missing view and reports its ID.
        int id;
        // A failed lookup breaks out of this labeled block with id still holding the ID just
        // tried, which skips the return and falls to the error code. Lookups run in written order,
        // so if both recharge_v2_tip and recharge_v2_title are absent, the exception names
        // recharge_v2_tip.
        missingId: {
            id = R.id.icon_recharge_v2_content_ly;
            LinearLayout iconRechargeV2ContentLy = ViewBindings.findChildViewById(rootView, id);
            if (iconRechargeV2ContentLy == null) {
                break missingId;
            }

            id = R.id.recharge_v2_goto_cancel;
            TextView rechargeV2GotoCancel = ViewBindings.findChildViewById(rootView, id);
            if (rechargeV2GotoCancel == null) {
                break missingId;
            }

            id = R.id.recharge_v2_goto_unlock;
            Button rechargeV2GotoUnlock = ViewBindings.findChildViewById(rootView, id);
            if (rechargeV2GotoUnlock == null) {
                break missingId;
            }

            id = R.id.recharge_v2_head_img;
            ImageView rechargeV2HeadImg = ViewBindings.findChildViewById(rootView, id);
            if (rechargeV2HeadImg == null) {
                break missingId;
            }

            id = R.id.recharge_v2_tip;
            TextView rechargeV2Tip = ViewBindings.findChildViewById(rootView, id);
            if (rechargeV2Tip == null) {
                break missingId;
            }

            id = R.id.recharge_v2_title;
            TextView rechargeV2Title = ViewBindings.findChildViewById(rootView, id);
            if (rechargeV2Title == null) {
                break missingId;
            }

            id = R.id.view_recharge_v2_content_img1;
            ImageView viewRechargeV2ContentImg1 = ViewBindings.findChildViewById(rootView, id);
            if (viewRechargeV2ContentImg1 == null) {
                break missingId;
            }

            id = R.id.view_recharge_v2_content_img2;
            ImageView viewRechargeV2ContentImg2 = ViewBindings.findChildViewById(rootView, id);
            if (viewRechargeV2ContentImg2 == null) {
                break missingId;
            }

            id = R.id.view_recharge_v2_content_img3;
            ImageView viewRechargeV2ContentImg3 = ViewBindings.findChildViewById(rootView, id);
            if (viewRechargeV2ContentImg3 == null) {
                break missingId;
            }

            id = R.id.view_recharge_v2_content_img4;
            ImageView viewRechargeV2ContentImg4 = ViewBindings.findChildViewById(rootView, id);
            if (viewRechargeV2ContentImg4 == null) {
                break missingId;
            }

            id = R.id.view_recharge_v2_content_tv1;
            TextView viewRechargeV2ContentTv1 = ViewBindings.findChildViewById(rootView, id);
            if (viewRechargeV2ContentTv1 == null) {
                break missingId;
            }

            id = R.id.view_recharge_v2_content_tv2;
            TextView viewRechargeV2ContentTv2 = ViewBindings.findChildViewById(rootView, id);
            if (viewRechargeV2ContentTv2 == null) {
                break missingId;
            }

            id = R.id.view_recharge_v2_content_tv3;
            TextView viewRechargeV2ContentTv3 = ViewBindings.findChildViewById(rootView, id);
            if (viewRechargeV2ContentTv3 == null) {
                break missingId;
            }

            id = R.id.view_recharge_v2_content_tv4;
            TextView viewRechargeV2ContentTv4 = ViewBindings.findChildViewById(rootView, id);
            if (viewRechargeV2ContentTv4 == null) {
                break missingId;
            }

            // Reached only when all fourteen lookups succeeded. The root is cast only here, after
            // its children were found, so a root of the wrong type shows up as ClassCastException
            // rather than as a missing view.
            return new DialogRechargeV2TipBinding((ConstraintLayout) rootView,
                    iconRechargeV2ContentLy, rechargeV2GotoCancel, rechargeV2GotoUnlock,
                    rechargeV2HeadImg, rechargeV2Tip, rechargeV2Title, viewRechargeV2ContentImg1,
                    viewRechargeV2ContentImg2, viewRechargeV2ContentImg3, viewRechargeV2ContentImg4,
                    viewRechargeV2ContentTv1, viewRechargeV2ContentTv2, viewRechargeV2ContentTv3,
                    viewRechargeV2ContentTv4);
        }
        // Turns the numeric ID into its package:type/name form, for example ending in
        // id/recharge_v2_goto_unlock when that button is absent.
        String missingId = rootView.getResources().getResourceName(id);
        // A layout lacking any of these IDs therefore fails at bind time rather than later when a
        // field is used.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
