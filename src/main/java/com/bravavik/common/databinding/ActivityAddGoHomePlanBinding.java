/*
 * Holds typed references to the views of the activity_add_go_home_plan layout: a navigation bar,
 * seven weekday check boxes, four EntryView rows and a data container, all under a root
 * LinearLayout. Callers either use inflate, which builds the layout and hands its root to bind, or
 * call bind directly on a view tree that is already inflated. bind looks up each required view by
 * id among the root's descendants. It then either returns a fully populated instance or throws,
 * naming the first id it could not find. Every field is final and set once in the private
 * constructor, so a binding never changes which views it points at.
 */
package com.bravavik.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravavik.common.R;
import com.bravavik.common.widget.CommonNavBar;
import com.bravavik.common.widget.EntryView;

public final class ActivityAddGoHomePlanBinding implements ViewBinding {
    /**
     * Returned by getRoot. bind passes the same root view object both here and to rootView, so
     * both fields name one LinearLayout.
     */
    @NonNull
    private final LinearLayout rootLayout;

    @NonNull
    public final CommonNavBar CommonNavBar;

    @NonNull
    public final CheckBox cbFriday;

    @NonNull
    public final CheckBox cbMonday;

    @NonNull
    public final CheckBox cbSaturday;

    @NonNull
    public final CheckBox cbSunday;

    @NonNull
    public final CheckBox cbThursday;

    @NonNull
    public final CheckBox cbTuesday;

    @NonNull
    public final CheckBox cbWednesday;

    @NonNull
    public final EntryView evAddRepeat;

    @NonNull
    public final EntryView evEndTime;

    @NonNull
    public final EntryView evMembers;

    @NonNull
    public final EntryView evStartTime;

    @NonNull
    public final LinearLayout llData;

    /**
     * Public alias of the root. It holds the same object as rootLayout, because bind casts the one
     * rootView argument twice and passes both results.
     */
    @NonNull
    public final LinearLayout rootView;

    /**
     * Private: the only caller is bind, which reaches this call only after every lookup found its
     * view, so no field is ever null.
     */
    private ActivityAddGoHomePlanBinding(@NonNull LinearLayout rootLayout,
            @NonNull CommonNavBar CommonNavBar, @NonNull CheckBox cbFriday, @NonNull CheckBox cbMonday,
            @NonNull CheckBox cbSaturday, @NonNull CheckBox cbSunday, @NonNull CheckBox cbThursday,
            @NonNull CheckBox cbTuesday, @NonNull CheckBox cbWednesday, @NonNull EntryView evAddRepeat,
            @NonNull EntryView evEndTime, @NonNull EntryView evMembers, @NonNull EntryView evStartTime,
            @NonNull LinearLayout llData, @NonNull LinearLayout rootView) {
        this.rootLayout = rootLayout;
        this.CommonNavBar = CommonNavBar;
        this.cbFriday = cbFriday;
        this.cbMonday = cbMonday;
        this.cbSaturday = cbSaturday;
        this.cbSunday = cbSunday;
        this.cbThursday = cbThursday;
        this.cbTuesday = cbTuesday;
        this.cbWednesday = cbWednesday;
        this.evAddRepeat = evAddRepeat;
        this.evEndTime = evEndTime;
        this.evMembers = evMembers;
        this.evStartTime = evStartTime;
        this.llData = llData;
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ActivityAddGoHomePlanBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no layout params from a container and is
        // attached to nothing.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityAddGoHomePlanBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passes attachToRoot false so that the parent, when given, only supplies layout params.
        // Attaching is done below by addView, so bind always receives the inflated root rather
        // than the parent.
        View root = inflater.inflate(R.layout.activity_add_go_home_plan, parent, false);
        // A true attachToParent requires a non-null parent, since the parent is dereferenced here.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityAddGoHomePlanBinding bind(@NonNull View rootView) {
        // Breaking out of the block leaves id set to the first required view that is missing.
        int id;
        // Lookups run in alphabetical order of id name and stop at the first miss. For example, if
        // both cb_monday and ev_members are absent, id is left at R.id.cb_monday and only that
        // name appears in the exception.
        missingId: {
            id = R.id.CommonNavBar;
            CommonNavBar CommonNavBar = ViewBindings.findChildViewById(rootView, id);
            if (CommonNavBar == null) {
                break missingId;
            }
            id = R.id.cb_friday;
            CheckBox cbFriday = ViewBindings.findChildViewById(rootView, id);
            if (cbFriday == null) {
                break missingId;
            }
            id = R.id.cb_monday;
            CheckBox cbMonday = ViewBindings.findChildViewById(rootView, id);
            if (cbMonday == null) {
                break missingId;
            }
            id = R.id.cb_saturday;
            CheckBox cbSaturday = ViewBindings.findChildViewById(rootView, id);
            if (cbSaturday == null) {
                break missingId;
            }
            id = R.id.cb_sunday;
            CheckBox cbSunday = ViewBindings.findChildViewById(rootView, id);
            if (cbSunday == null) {
                break missingId;
            }
            id = R.id.cb_thursday;
            CheckBox cbThursday = ViewBindings.findChildViewById(rootView, id);
            if (cbThursday == null) {
                break missingId;
            }
            id = R.id.cb_tuesday;
            CheckBox cbTuesday = ViewBindings.findChildViewById(rootView, id);
            if (cbTuesday == null) {
                break missingId;
            }
            id = R.id.cb_wednesday;
            CheckBox cbWednesday = ViewBindings.findChildViewById(rootView, id);
            if (cbWednesday == null) {
                break missingId;
            }
            id = R.id.ev_add_repeat;
            EntryView evAddRepeat = ViewBindings.findChildViewById(rootView, id);
            if (evAddRepeat == null) {
                break missingId;
            }
            id = R.id.ev_end_time;
            EntryView evEndTime = ViewBindings.findChildViewById(rootView, id);
            if (evEndTime == null) {
                break missingId;
            }
            id = R.id.ev_members;
            EntryView evMembers = ViewBindings.findChildViewById(rootView, id);
            if (evMembers == null) {
                break missingId;
            }
            id = R.id.ev_start_time;
            EntryView evStartTime = ViewBindings.findChildViewById(rootView, id);
            if (evStartTime == null) {
                break missingId;
            }
            id = R.id.ll_data;
            LinearLayout llData = ViewBindings.findChildViewById(rootView, id);
            if (llData == null) {
                break missingId;
            }

            // Second cast of the same root, passed as the last argument to fill the public
            // rootView field. A root that is not a LinearLayout throws ClassCastException on these
            // casts.
            LinearLayout rootView2 = (LinearLayout) rootView;

            return new ActivityAddGoHomePlanBinding((LinearLayout) rootView, CommonNavBar, cbFriday,
                    cbMonday, cbSaturday, cbSunday, cbThursday, cbTuesday, cbWednesday, evAddRepeat,
                    evEndTime, evMembers, evStartTime, llData, rootView2);
        }
        // Turns the failing integer id into its resource name of the form package:id/entry, so the
        // message shows something like ...:id/ll_data rather than a number.
        String missingId = rootView.getResources().getResourceName(id);
        // Thrown rather than returning null, so a layout that lacks a required id fails at bind
        // time instead of when the field is first used.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
