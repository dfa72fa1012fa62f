/*
 * Binds the activity_add_member_information layout: a navigation bar, a CustomCheckBox switch and
 * a SmartEditText name field under a root LinearLayout. inflate creates the layout and passes its
 * root to bind. bind finds each of the three views by id among the root's descendants and builds
 * the binding only when all of them exist; otherwise it throws, naming the first missing id.
 */
package com.bravavik.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norbenia.projectframe.widget.CustomCheckBox;
import com.bravavik.common.R;
import com.bravavik.common.widget.CommonNavBar;
import com.bravavik.common.widget.SmartEditText;

public final class ActivityAddMemberInformationBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final CommonNavBar CommonNavBar;

    /**
     * Bound from id cb_switch, with its type taken from the projectframe widget package. A view of
     * another class under that id fails the implicit cast in bind.
     */
    @NonNull
    public final CustomCheckBox cbSwitch;

    @NonNull
    public final SmartEditText etName;

    private ActivityAddMemberInformationBinding(@NonNull LinearLayout rootView,
            @NonNull CommonNavBar CommonNavBar, @NonNull CustomCheckBox cbSwitch,
            @NonNull SmartEditText etName) {
        this.rootView = rootView;
        this.CommonNavBar = CommonNavBar;
        this.cbSwitch = cbSwitch;
        this.etName = etName;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityAddMemberInformationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityAddMemberInformationBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false keeps the returned view as this layout's root, so bind can search it.
        // A true attachToParent then needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_add_member_information, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityAddMemberInformationBinding bind(@NonNull View rootView) {
        // Breaking out of the block leaves id set to the first required view that is missing.
        int id;
        // The order is CommonNavBar, cb_switch, et_name. With cb_switch missing, id stays
        // R.id.cb_switch and et_name is never looked up.
        missingId: {
            id = R.id.CommonNavBar;
            CommonNavBar CommonNavBar = ViewBindings.findChildViewById(rootView, id);
            if (CommonNavBar == null) {
                break missingId;
            }
            id = R.id.cb_switch;
            CustomCheckBox cbSwitch = ViewBindings.findChildViewById(rootView, id);
            if (cbSwitch == null) {
                break missingId;
            }
            id = R.id.et_name;
            SmartEditText etName = ViewBindings.findChildViewById(rootView, id);
            if (etName == null) {
                break missingId;
            }

            return new ActivityAddMemberInformationBinding((LinearLayout) rootView, CommonNavBar,
                    cbSwitch, etName);
        }
        // getResourceName turns the integer id into a readable package:id/name string for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
