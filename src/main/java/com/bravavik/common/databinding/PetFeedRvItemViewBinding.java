/*
 * Binds the pet_feed_rv_item_view layout, whose RelativeLayout root holds the TextView tvNum. The
 * root is exposed both through getRoot and as itemView. inflate builds the tree and hands it to
 * bind, which needs only one id lookup.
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

/**
 * 宠物喂食绑定
 */
public final class PetFeedRvItemViewBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * The same object as rootView, since bind passes the cast root for both.
     */
    @NonNull
    public final RelativeLayout itemView;

    @NonNull
    public final TextView tvNum;

    private PetFeedRvItemViewBinding(@NonNull RelativeLayout rootView,
            @NonNull RelativeLayout itemView, @NonNull TextView tvNum) {
        this.rootView = rootView;
        this.itemView = itemView;
        this.tvNum = tvNum;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PetFeedRvItemViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PetFeedRvItemViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.pet_feed_rv_item_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PetFeedRvItemViewBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        missingId: {
            // The root is cast before any id is assigned. A root that is not a RelativeLayout
            // fails here with a ClassCastException, not the missing-view message. itemView needs
            // no lookup because it is the root itself.
            RelativeLayout itemView = (RelativeLayout) rootView;

            id = R.id.tv_num;
            TextView tvNum = ViewBindings.findChildViewById(rootView, id);
            if (tvNum == null) {
                break missingId;
            }

            return new PetFeedRvItemViewBinding((RelativeLayout) rootView, itemView, tvNum);
        }
        // Reached only when tv_num is absent, which is the only id assigned, so the message always
        // names tv_num.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
