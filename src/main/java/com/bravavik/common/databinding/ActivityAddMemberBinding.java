/*
 * Binds the activity_add_member layout under a root LinearLayout. The layout holds a navigation
 * bar, a photo image, a camera_setting container, four EntryView rows, two text views and a
 * UniversalRVWithPullToRefresh list. inflate builds the layout and hands its root to bind. bind
 * looks up ten required views by id and either passes them all to the private constructor or
 * throws for the first one missing. Unlike the root field, every child reference is public; all
 * are final, set once and never reassigned.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravavik.common.R;
import com.bravavik.common.widget.CommonNavBar;
import com.bravavik.common.widget.EntryView;
import com.bravavik.common.widget.universallist.view.UniversalRVWithPullToRefresh;

public final class ActivityAddMemberBinding implements ViewBinding {
    /**
     * Kept private and exposed only through getRoot. bind supplies the same view it searched, cast
     * to LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RelativeLayout cameraSetting;

    @NonNull
    public final EntryView evMsgNotify;

    @NonNull
    public final EntryView evNickName;

    @NonNull
    public final EntryView evPassword;

    @NonNull
    public final EntryView evUserId;

    @NonNull
    public final ImageView ivPhoto;

    /**
     * Bound from id navBar, not CommonNavBar as in the other layouts here, so the field name
     * follows that id.
     */
    @NonNull
    public final CommonNavBar navBar;

    /**
     * findChildViewById's generic result is assigned straight to this custom list type. A view of
     * a different class under recycle_view therefore fails with ClassCastException in bind.
     */
    @NonNull
    public final UniversalRVWithPullToRefresh recycleView;

    @NonNull
    public final TextView tvDelMember;

    @NonNull
    public final TextView tvStyleName;

    /**
     * Private; the only caller is bind, after all ten lookups have succeeded.
     */
    private ActivityAddMemberBinding(@NonNull LinearLayout rootView,
            @NonNull RelativeLayout cameraSetting, @NonNull EntryView evMsgNotify,
            @NonNull EntryView evNickName, @NonNull EntryView evPassword,
            @NonNull EntryView evUserId, @NonNull ImageView ivPhoto, @NonNull CommonNavBar navBar,
            @NonNull UniversalRVWithPullToRefresh recycleView, @NonNull TextView tvDelMember,
            @NonNull TextView tvStyleName) {
        this.rootView = rootView;
        this.cameraSetting = cameraSetting;
        this.evMsgNotify = evMsgNotify;
        this.evNickName = evNickName;
        this.evPassword = evPassword;
        this.evUserId = evUserId;
        this.ivPhoto = ivPhoto;
        this.navBar = navBar;
        this.recycleView = recycleView;
        this.tvDelMember = tvDelMember;
        this.tvStyleName = tvStyleName;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityAddMemberBinding inflate(@NonNull LayoutInflater inflater) {
        // Convenience overload: no parent, and nothing is attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityAddMemberBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so that bind gets the layout root, not the parent. Attaching
        // happens next and requires parent to be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.activity_add_member, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityAddMemberBinding bind(@NonNull View rootView) {
        // Breaking out of the block leaves id set to the first required view that is missing.
        int id;
        // Ids are tried in alphabetical order, camera_setting first and tv_style_name last. The
        // first null breaks out with id still naming that view; for example, a missing iv_photo
        // leaves id at R.id.iv_photo even if later views are missing too.
        missingId: {
            id = R.id.camera_setting;
            RelativeLayout cameraSetting = ViewBindings.findChildViewById(rootView, id);
            if (cameraSetting == null) {
                break missingId;
            }
            id = R.id.ev_msg_notify;
            EntryView evMsgNotify = ViewBindings.findChildViewById(rootView, id);
            if (evMsgNotify == null) {
                break missingId;
            }
            id = R.id.ev_nick_name;
            EntryView evNickName = ViewBindings.findChildViewById(rootView, id);
            if (evNickName == null) {
                break missingId;
            }
            id = R.id.ev_password;
            EntryView evPassword = ViewBindings.findChildViewById(rootView, id);
            if (evPassword == null) {
                break missingId;
            }
            id = R.id.ev_user_id;
            EntryView evUserId = ViewBindings.findChildViewById(rootView, id);
            if (evUserId == null) {
                break missingId;
            }
            id = R.id.iv_photo;
            ImageView ivPhoto = ViewBindings.findChildViewById(rootView, id);
            if (ivPhoto == null) {
                break missingId;
            }
            id = R.id.navBar;
            CommonNavBar navBar = ViewBindings.findChildViewById(rootView, id);
            if (navBar == null) {
                break missingId;
            }
            id = R.id.recycle_view;
            UniversalRVWithPullToRefresh recycleView = ViewBindings.findChildViewById(rootView, id);
            if (recycleView == null) {
                break missingId;
            }
            id = R.id.tv_del_member;
            TextView tvDelMember = ViewBindings.findChildViewById(rootView, id);
            if (tvDelMember == null) {
                break missingId;
            }
            id = R.id.tv_style_name;
            TextView tvStyleName = ViewBindings.findChildViewById(rootView, id);
            if (tvStyleName == null) {
                break missingId;
            }

            // Reached only when all ten lookups are non-null. The root cast throws
            // ClassCastException if the root is not a LinearLayout.
            return new ActivityAddMemberBinding((LinearLayout) rootView, cameraSetting, evMsgNotify,
                    evNickName, evPassword, evUserId, ivPhoto, navBar, recycleView, tvDelMember,
                    tvStyleName);
        }
        // A resource name such as ...:id/tv_del_member makes the failing id readable in the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        // Thrown rather than returning null, so callers of inflate or bind never get a partly
        // filled binding.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
