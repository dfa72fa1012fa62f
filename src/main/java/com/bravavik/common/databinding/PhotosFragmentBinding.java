/*
 * Gives typed access to the views of the photos_fragment layout, which has a RelativeLayout root.
 * Both inflate overloads build the layout, optionally add it to a parent, and pass its root to
 * bind. bind looks up seven children by id in a fixed order. It builds the binding only when all
 * seven are present; otherwise it throws a NullPointerException naming the first id it could not
 * find. The binding holds only final view references, so each instance belongs to one inflated
 * view tree.
 */
package com.bravavik.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravavik.common.R;
import com.bravavik.common.widget.EmptyLayout;

public final class PhotosFragmentBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final EmptyLayout emptyLayout;

    @NonNull
    public final ImageView ivDeleteSelect;

    @NonNull
    public final ImageView ivSelectAll;

    @NonNull
    public final LinearLayout llSelectAll;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final RelativeLayout rlDeleteFunction;

    @NonNull
    public final TextView tvSelectNum;

    /**
     * Private, so instances come only from bind, which passes non-null views. Every public field
     * is therefore set once and is never null.
     */
    private PhotosFragmentBinding(@NonNull RelativeLayout rootView, @NonNull EmptyLayout emptyLayout,
            @NonNull ImageView ivDeleteSelect, @NonNull ImageView ivSelectAll,
            @NonNull LinearLayout llSelectAll, @NonNull RecyclerView recyclerView,
            @NonNull RelativeLayout rlDeleteFunction, @NonNull TextView tvSelectNum) {
        this.rootView = rootView;
        this.emptyLayout = emptyLayout;
        this.ivDeleteSelect = ivDeleteSelect;
        this.ivSelectAll = ivSelectAll;
        this.llSelectAll = llSelectAll;
        this.recyclerView = recyclerView;
        this.rlDeleteFunction = rlDeleteFunction;
        this.tvSelectNum = tvSelectNum;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PhotosFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses no parent, so the root is inflated without layout params from a container and is
        // not attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PhotosFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is never asked to attach. A non-null parent still lets it create layout
        // params for the root, and the next step does the attaching instead.
        View root = inflater.inflate(R.layout.photos_fragment, parent, false);
        // When attachToParent is true, parent must be non-null, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PhotosFragmentBinding bind(@NonNull View rootView) {
        // Looks up each required child; the first one missing is reported by its id.
        int id;
        // Each failed lookup leaves the block with id still holding the id just tried. The code
        // after the block turns that id into the error message.
        missingId: {
            id = R.id.empty_layout;
            EmptyLayout emptyLayout = ViewBindings.findChildViewById(rootView, id);
            if (emptyLayout == null) {
                break missingId;
            }

            id = R.id.iv_delete_select;
            ImageView ivDeleteSelect = ViewBindings.findChildViewById(rootView, id);
            if (ivDeleteSelect == null) {
                break missingId;
            }

            id = R.id.iv_select_all;
            ImageView ivSelectAll = ViewBindings.findChildViewById(rootView, id);
            if (ivSelectAll == null) {
                break missingId;
            }

            id = R.id.ll_select_all;
            LinearLayout llSelectAll = ViewBindings.findChildViewById(rootView, id);
            if (llSelectAll == null) {
                break missingId;
            }

            id = R.id.recycler_view;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.rl_delete_function;
            RelativeLayout rlDeleteFunction = ViewBindings.findChildViewById(rootView, id);
            if (rlDeleteFunction == null) {
                break missingId;
            }

            id = R.id.tv_select_num;
            TextView tvSelectNum = ViewBindings.findChildViewById(rootView, id);
            if (tvSelectNum == null) {
                break missingId;
            }

            // The root must itself be a RelativeLayout; any other view type makes this cast throw
            // ClassCastException.
            return new PhotosFragmentBinding((RelativeLayout) rootView, emptyLayout, ivDeleteSelect,
                    ivSelectAll, llSelectAll, recyclerView, rlDeleteFunction, tvSelectNum);
        }
        // Example: if empty_layout through iv_select_all are found but ll_select_all is not, id
        // holds R.id.ll_select_all here. The message then ends with that id's full resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
