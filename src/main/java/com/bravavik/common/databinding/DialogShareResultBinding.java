/*
 * Binds the dialog_share_result layout. inflate builds the tree and passes its root to bind. bind
 * finds one ImageView and two TextViews by ID, casts the root to FrameLayout, and stores all four
 * in final fields through the private constructor.
 */
package com.bravavik.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravavik.common.R;

/**
 * The {@link ViewBinding} class for layout dialog_share_result.xml.
 */
public final class DialogShareResultBinding implements ViewBinding {
    /**
     * A FrameLayout, unlike the ConstraintLayout roots of the other dialog bindings. bind throws
     * ClassCastException when handed a root of another type.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ImageView ivShareResultPic;

    @NonNull
    public final TextView tvShareResultContent;

    @NonNull
    public final TextView tvShareResultTitle;

    /**
     * Private; bind is the only caller and passes only non-null views.
     */
    private DialogShareResultBinding(@NonNull FrameLayout rootView,
            @NonNull ImageView ivShareResultPic, @NonNull TextView tvShareResultContent,
            @NonNull TextView tvShareResultTitle) {
        this.rootView = rootView;
        this.ivShareResultPic = ivShareResultPic;
        this.tvShareResultContent = tvShareResultContent;
        this.tvShareResultTitle = tvShareResultTitle;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogShareResultBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogShareResultBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching so the layout's root comes back, then attaches it by hand if
        // asked. A true attachToParent needs a non-null parent.
        View root = inflater.inflate(R.layout.dialog_share_result, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogShareResultBinding bind(@NonNull View rootView) {
        // Stops at the first missing view and reports its ID.
        int id;
        // If only tv_share_result_content is missing, id equals R.id.tv_share_result_content at
        // the break. The title lookup never runs, and the exception names the content view.
        missingId: {
            id = R.id.iv_share_result_pic;
            ImageView ivShareResultPic = ViewBindings.findChildViewById(rootView, id);
            if (ivShareResultPic == null) {
                break missingId;
            }

            id = R.id.tv_share_result_content;
            TextView tvShareResultContent = ViewBindings.findChildViewById(rootView, id);
            if (tvShareResultContent == null) {
                break missingId;
            }

            id = R.id.tv_share_result_title;
            TextView tvShareResultTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvShareResultTitle == null) {
                break missingId;
            }

            // The root cast comes only after all three children were found.
            return new DialogShareResultBinding((FrameLayout) rootView, ivShareResultPic,
                    tvShareResultContent, tvShareResultTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
