/*
 * Binds the popup_rv_item_view layout, whose RelativeLayout root also serves as the rlItem field,
 * along with a TextView and a plain View. inflate builds the layout and hands the root to bind.
 * bind looks up tv_name and then view_lines, and throws a NullPointerException naming the first
 * one it cannot find.
 */
package com.bravavik.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravavik.common.R;

public final class PopupRvItemViewBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final RelativeLayout rlItem;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final View viewLines;

    /**
     * bind passes the same object as both rootView and rlItem, so getRoot and rlItem refer to one
     * view.
     */
    private PopupRvItemViewBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout rlItem,
            @NonNull TextView tvName, @NonNull View viewLines) {
        this.rootView = rootView;
        this.rlItem = rlItem;
        this.tvName = tvName;
        this.viewLines = viewLines;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PopupRvItemViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PopupRvItemViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches. A given parent only supplies layout params, and the root is
        // added afterwards when attachToParent is true, which needs a non-null parent.
        View root = inflater.inflate(R.layout.popup_rv_item_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PopupRvItemViewBinding bind(@NonNull View rootView) {
        // The root itself is the item layout; the other children are looked up and the first
        // one missing is reported by its id.
        RelativeLayout rlItem = (RelativeLayout) rootView;
        // Holds the id of the lookup in progress. If tv_name is missing, the message names tv_name
        // and view_lines is never searched.
        int id;
        missingId: {
            id = R.id.tv_name;
            TextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            id = R.id.view_lines;
            View viewLines = ViewBindings.findChildViewById(rootView, id);
            if (viewLines == null) {
                break missingId;
            }

            // This cast repeats the earlier one on the same object. A root that is not a
            // RelativeLayout has already thrown ClassCastException before any lookup.
            return new PopupRvItemViewBinding((RelativeLayout) rootView, rlItem, tvName, viewLines);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
