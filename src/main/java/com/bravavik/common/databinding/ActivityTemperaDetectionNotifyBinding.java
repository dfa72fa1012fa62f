/*
 * Binds the views of the activity_tempera_detection_notify layout to typed fields. These are a
 * LinearLayout root, eight EntryView views, two inner LinearLayout views and a CommonNavBar.
 * inflate builds the tree from the layout resource and passes it straight to bind; bind can also
 * be given a tree created elsewhere. bind resolves all eleven children in a fixed order, and the
 * private constructor only stores them, so every field of a constructed instance is non-null. A
 * missing child surfaces as a NullPointerException naming the first absent ID.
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

import com.bravavik.common.R;
import com.bravavik.common.widget.CommonNavBar;
import com.bravavik.common.widget.EntryView;

public final class ActivityTemperaDetectionNotifyBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final EntryView evEVoice;

    @NonNull
    public final EntryView evTemperaDt;

    @NonNull
    public final EntryView evTemperaNotify;

    @NonNull
    public final EntryView evTherm;

    @NonNull
    public final EntryView evThermSetting;

    @NonNull
    public final EntryView evThermSettingTts;

    @NonNull
    public final EntryView evThermType;

    @NonNull
    public final EntryView evVoice;

    @NonNull
    public final LinearLayout llEvTherm;

    @NonNull
    public final LinearLayout llTemperaDt;

    /**
     * This binding names its CommonNavBar navBar, after R.id.navBar, so unlike the CommonNavBar
     * field in the other bindings here it does not obscure the type name.
     */
    @NonNull
    public final CommonNavBar navBar;

    private ActivityTemperaDetectionNotifyBinding(@NonNull LinearLayout rootView,
            @NonNull EntryView evEVoice, @NonNull EntryView evTemperaDt,
            @NonNull EntryView evTemperaNotify, @NonNull EntryView evTherm,
            @NonNull EntryView evThermSetting, @NonNull EntryView evThermSettingTts,
            @NonNull EntryView evThermType, @NonNull EntryView evVoice,
            @NonNull LinearLayout llEvTherm, @NonNull LinearLayout llTemperaDt,
            @NonNull CommonNavBar navBar) {
        this.rootView = rootView;
        this.evEVoice = evEVoice;
        this.evTemperaDt = evTemperaDt;
        this.evTemperaNotify = evTemperaNotify;
        this.evTherm = evTherm;
        this.evThermSetting = evThermSetting;
        this.evThermSettingTts = evThermSettingTts;
        this.evThermType = evThermType;
        this.evVoice = evVoice;
        this.llEvTherm = llEvTherm;
        this.llTemperaDt = llTemperaDt;
        this.navBar = navBar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityTemperaDetectionNotifyBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and does not attach, so the caller must add getRoot() to a
        // container itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityTemperaDetectionNotifyBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used only to build the root's layout params. Attaching is left to addView
        // below, so attachToParent set to true requires a non-null parent.
        View root = inflater.inflate(R.layout.activity_tempera_detection_notify, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityTemperaDetectionNotifyBinding bind(@NonNull View rootView) {
        // Look up each required child view; the first missing one is reported by its ID.
        int id;
        // Views are checked in the order the fields are declared, from ev_e_voice to navBar. That
        // order decides which ID the error names when several views are missing.
        missingId: {
            id = R.id.ev_e_voice;
            EntryView evEVoice = ViewBindings.findChildViewById(rootView, id);
            if (evEVoice == null) {
                break missingId;
            }

            id = R.id.ev_tempera_dt;
            EntryView evTemperaDt = ViewBindings.findChildViewById(rootView, id);
            if (evTemperaDt == null) {
                break missingId;
            }

            id = R.id.ev_tempera_notify;
            EntryView evTemperaNotify = ViewBindings.findChildViewById(rootView, id);
            if (evTemperaNotify == null) {
                break missingId;
            }

            id = R.id.ev_therm;
            EntryView evTherm = ViewBindings.findChildViewById(rootView, id);
            if (evTherm == null) {
                break missingId;
            }

            id = R.id.ev_therm_setting;
            EntryView evThermSetting = ViewBindings.findChildViewById(rootView, id);
            if (evThermSetting == null) {
                break missingId;
            }

            id = R.id.ev_therm_setting_tts;
            EntryView evThermSettingTts = ViewBindings.findChildViewById(rootView, id);
            if (evThermSettingTts == null) {
                break missingId;
            }

            id = R.id.ev_therm_type;
            EntryView evThermType = ViewBindings.findChildViewById(rootView, id);
            if (evThermType == null) {
                break missingId;
            }

            id = R.id.ev_voice;
            EntryView evVoice = ViewBindings.findChildViewById(rootView, id);
            if (evVoice == null) {
                break missingId;
            }

            id = R.id.ll_ev_therm;
            LinearLayout llEvTherm = ViewBindings.findChildViewById(rootView, id);
            if (llEvTherm == null) {
                break missingId;
            }

            id = R.id.ll_tempera_dt;
            LinearLayout llTemperaDt = ViewBindings.findChildViewById(rootView, id);
            if (llTemperaDt == null) {
                break missingId;
            }

            id = R.id.navBar;
            CommonNavBar navBar = ViewBindings.findChildViewById(rootView, id);
            if (navBar == null) {
                break missingId;
            }

            // Reached only when all eleven lookups succeed; the cast throws ClassCastException if
            // the root is not a LinearLayout.
            return new ActivityTemperaDetectionNotifyBinding((LinearLayout) rootView, evEVoice,
                    evTemperaDt, evTemperaNotify, evTherm, evThermSetting, evThermSettingTts,
                    evThermType, evVoice, llEvTherm, llTemperaDt, navBar);
        }
        // For example, if both ev_therm and navBar are absent, the break at ev_therm fires first.
        // id then holds R.id.ev_therm and the message names that resource; navBar is never looked
        // up.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
