/*
 * Binds the dialog_text_message layout. inflate builds the tree and passes its root to bind. bind
 * finds seven children by ID, among them a JustifyTextView and two views typed as plain View, then
 * casts the root to FrameLayout and passes them all to the private constructor. The binding
 * exposes these final references and holds no other state.
 */
package com.bravavik.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravavik.common.R;
import com.bravavik.common.widget.JustifyTextView;

/**
 * The {@link ViewBinding} class for layout dialog_text_message.xml.
 */
public final class DialogTextMessageBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    /**
     * Typed as the app's JustifyTextView, so the element with this ID in the layout must be that
     * class or a subclass, or the assignment in bind throws ClassCastException.
     */
    @NonNull
    public final JustifyTextView MessageDialogContent;

    @NonNull
    public final TextView MessageDialogLeftBtn;

    @NonNull
    public final TextView MessageDialogRightBtn;

    @NonNull
    public final TextView MessageDialogTitle;

    @NonNull
    public final TextView tvRelogin;

    /**
     * Typed as plain View, so any widget type in the layout matches this ID without a cast
     * failure; the same holds for view below.
     */
    @NonNull
    public final View verticalView;

    @NonNull
    public final View view;

    /**
     * Private; bind is the only caller and passes only non-null views.
     */
    private DialogTextMessageBinding(@NonNull FrameLayout rootView,
            @NonNull JustifyTextView MessageDialogContent,
            @NonNull TextView MessageDialogLeftBtn, @NonNull TextView MessageDialogRightBtn,
            @NonNull TextView MessageDialogTitle, @NonNull TextView tvRelogin,
            @NonNull View verticalView, @NonNull View view) {
        this.rootView = rootView;
        this.MessageDialogContent = MessageDialogContent;
        this.MessageDialogLeftBtn = MessageDialogLeftBtn;
        this.MessageDialogRightBtn = MessageDialogRightBtn;
        this.MessageDialogTitle = MessageDialogTitle;
        this.tvRelogin = tvRelogin;
        this.verticalView = verticalView;
        this.view = view;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * No parent and no attaching, so the caller must place the returned root itself.
     */
    @NonNull
    public static DialogTextMessageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogTextMessageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so the inflater returns this layout's root rather than parent;
        // attaching is done by hand, and requires a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.dialog_text_message, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogTextMessageBinding bind(@NonNull View rootView) {
        // Stops at the first missing view and reports its ID.
        int id;
        // A null lookup breaks out of the labeled block with id at the failing ID. Checks run in
        // written order, so with both MessageDialog_Title and view missing, the message names
        // MessageDialog_Title.
        missingId: {
            id = R.id.MessageDialog_Content;
            JustifyTextView MessageDialogContent = ViewBindings.findChildViewById(rootView, id);
            if (MessageDialogContent == null) {
                break missingId;
            }

            id = R.id.MessageDialog_LeftBtn;
            TextView MessageDialogLeftBtn = ViewBindings.findChildViewById(rootView, id);
            if (MessageDialogLeftBtn == null) {
                break missingId;
            }

            id = R.id.MessageDialog_RightBtn;
            TextView MessageDialogRightBtn = ViewBindings.findChildViewById(rootView, id);
            if (MessageDialogRightBtn == null) {
                break missingId;
            }

            id = R.id.MessageDialog_Title;
            TextView MessageDialogTitle = ViewBindings.findChildViewById(rootView, id);
            if (MessageDialogTitle == null) {
                break missingId;
            }

            id = R.id.tv_relogin;
            TextView tvRelogin = ViewBindings.findChildViewById(rootView, id);
            if (tvRelogin == null) {
                break missingId;
            }

            id = R.id.verticalView;
            View verticalView = ViewBindings.findChildViewById(rootView, id);
            if (verticalView == null) {
                break missingId;
            }

            id = R.id.view;
            View view = ViewBindings.findChildViewById(rootView, id);
            if (view == null) {
                break missingId;
            }

            // Only reached when all seven views were found; the FrameLayout cast of the root
            // happens here.
            return new DialogTextMessageBinding((FrameLayout) rootView, MessageDialogContent,
                    MessageDialogLeftBtn, MessageDialogRightBtn, MessageDialogTitle, tvRelogin,
                    verticalView, view);
        }
        // The message includes the resource name of the failing ID instead of its number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
