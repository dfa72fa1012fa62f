/*
 * Binds the activity_low_power_mode layout, whose LinearLayout root holds a CommonNavBar, a
 * TextView and three child views that each get their own ItemLowPowerModeBinding. bind finds each
 * required child in field order and wraps the three row views in nested bindings via
 * ItemLowPowerModeBinding.bind. It then builds the object, and a missing id ends in an exception
 * naming it. The root is stored twice: privately for getRoot and in the public rootView field.
 */
package com.bravavik.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravavik.common.R;
import com.bravavik.common.widget.CommonNavBar;

/**
 * All fields are final and set once by the private constructor, which only bind calls after every
 * lookup succeeded.
 */
public final class ActivityLowPowerModeBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootLayout;

    /**
     * The field shares its name with its type. Inside this class, the simple name CommonNavBar in
     * an expression means this field (or a local of that name), while in a declaration it still
     * means the class.
     */
    @NonNull
    public final CommonNavBar CommonNavBar;

    /**
     * The three ItemLowPowerModeBinding fields are nested bindings, not views, so code reaching a
     * row goes through that binding's own members.
     */
    @NonNull
    public final ItemLowPowerModeBinding hybridPowerMode;

    @NonNull
    public final ItemLowPowerModeBinding lowPowerMode;

    @NonNull
    public final TextView lowPowerTip;

    @NonNull
    public final ItemLowPowerModeBinding normalPowerMode;

    /**
     * Holds the same object as rootLayout, since bind passes its one rootView argument for both,
     * so getRoot() and this field are always the same view.
     */
    @NonNull
    public final LinearLayout rootView;

    private ActivityLowPowerModeBinding(@NonNull LinearLayout rootLayout,
            @NonNull CommonNavBar CommonNavBar, @NonNull ItemLowPowerModeBinding hybridPowerMode,
            @NonNull ItemLowPowerModeBinding lowPowerMode, @NonNull TextView lowPowerTip,
            @NonNull ItemLowPowerModeBinding normalPowerMode, @NonNull LinearLayout rootView) {
        this.rootLayout = rootLayout;
        this.CommonNavBar = CommonNavBar;
        this.hybridPowerMode = hybridPowerMode;
        this.lowPowerMode = lowPowerMode;
        this.lowPowerTip = lowPowerTip;
        this.normalPowerMode = normalPowerMode;
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ActivityLowPowerModeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityLowPowerModeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_low_power_mode, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityLowPowerModeBinding bind(@NonNull View rootView) {
        // On a missing view, breaks out with its id for the error below.
        int id;
        missingId: {
            id = R.id.CommonNavBar;
            // The local's type and name are both CommonNavBar, which works because the declaration
            // reads the first as a type and the second as a new variable.
            CommonNavBar CommonNavBar = ViewBindings.findChildViewById(rootView, id);
            if (CommonNavBar == null) {
                break missingId;
            }

            id = R.id.hybrid_power_mode;
            // Looked up as a plain View, and ItemLowPowerModeBinding.bind is called only after the
            // view is known to be present. A missing row is therefore reported with this layout's
            // id, before the nested bind runs.
            View hybridPowerMode = ViewBindings.findChildViewById(rootView, id);
            if (hybridPowerMode == null) {
                break missingId;
            }
            ItemLowPowerModeBinding binding_hybridPowerMode = ItemLowPowerModeBinding.bind(hybridPowerMode);

            id = R.id.low_power_mode;
            View lowPowerMode = ViewBindings.findChildViewById(rootView, id);
            if (lowPowerMode == null) {
                break missingId;
            }
            ItemLowPowerModeBinding binding_lowPowerMode = ItemLowPowerModeBinding.bind(lowPowerMode);

            id = R.id.low_power_tip;
            TextView lowPowerTip = ViewBindings.findChildViewById(rootView, id);
            if (lowPowerTip == null) {
                break missingId;
            }

            id = R.id.normal_power_mode;
            View normalPowerMode = ViewBindings.findChildViewById(rootView, id);
            if (normalPowerMode == null) {
                break missingId;
            }
            ItemLowPowerModeBinding binding_normalPowerMode = ItemLowPowerModeBinding.bind(normalPowerMode);

            // Casting rootView again gives the same object that the constructor call casts for
            // rootLayout; both throw ClassCastException if the root is not a LinearLayout.
            LinearLayout rootView1 = (LinearLayout) rootView;

            return new ActivityLowPowerModeBinding((LinearLayout) rootView, CommonNavBar,
                    binding_hybridPowerMode, binding_lowPowerMode, lowPowerTip,
                    binding_normalPowerMode, rootView1);
        }
        // id still holds the lookup that failed, for example hybrid_power_mode if that row was
        // absent while the nav bar was found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
