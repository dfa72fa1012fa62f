/*
 * Binds the nav_view layout, a LinearLayout root holding five CheckBoxes and two plain views,
 * topLine and botLine. inflate creates the tree from the resource and hands it to bind. bind
 * fetches all seven children by id in a fixed order and stores them with the root. Callers then
 * reach the check boxes through the public fields and show getRoot.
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

/**
 * 底部导航栏
 */
public final class NavViewBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final View botLine;

    @NonNull
    public final CheckBox radioButton0;

    @NonNull
    public final CheckBox radioButton1;

    @NonNull
    public final CheckBox radioButton2;

    @NonNull
    public final CheckBox radioButton3;

    @NonNull
    public final CheckBox radioButton4;

    @NonNull
    public final View topLine;

    private NavViewBinding(@NonNull LinearLayout rootView, @NonNull View botLine,
            @NonNull CheckBox radioButton0, @NonNull CheckBox radioButton1,
            @NonNull CheckBox radioButton2, @NonNull CheckBox radioButton3,
            @NonNull CheckBox radioButton4, @NonNull View topLine) {
        this.rootView = rootView;
        this.botLine = botLine;
        this.radioButton0 = radioButton0;
        this.radioButton1 = radioButton1;
        this.radioButton2 = radioButton2;
        this.radioButton3 = radioButton3;
        this.radioButton4 = radioButton4;
        this.topLine = topLine;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static NavViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NavViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing parent lets the root take the parent's layout params. The manual addView below
        // means attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.nav_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NavViewBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // Lookups run in the order bot_line, radio_button_0 to radio_button_4, then top_line. A
        // null result breaks out at once, with id still naming the view that was not found.
        missingId: {
            id = R.id.bot_line;
            View botLine = ViewBindings.findChildViewById(rootView, id);
            if (botLine == null) {
                break missingId;
            }

            id = R.id.radio_button_0;
            CheckBox radioButton0 = ViewBindings.findChildViewById(rootView, id);
            if (radioButton0 == null) {
                break missingId;
            }

            id = R.id.radio_button_1;
            CheckBox radioButton1 = ViewBindings.findChildViewById(rootView, id);
            if (radioButton1 == null) {
                break missingId;
            }

            id = R.id.radio_button_2;
            CheckBox radioButton2 = ViewBindings.findChildViewById(rootView, id);
            if (radioButton2 == null) {
                break missingId;
            }

            id = R.id.radio_button_3;
            CheckBox radioButton3 = ViewBindings.findChildViewById(rootView, id);
            if (radioButton3 == null) {
                break missingId;
            }

            id = R.id.radio_button_4;
            CheckBox radioButton4 = ViewBindings.findChildViewById(rootView, id);
            if (radioButton4 == null) {
                break missingId;
            }

            id = R.id.top_line;
            View topLine = ViewBindings.findChildViewById(rootView, id);
            if (topLine == null) {
                break missingId;
            }

            // The cast runs only after all seven lookups succeed, so a missing child is reported
            // before a wrong root type would be.
            return new NavViewBinding((LinearLayout) rootView, botLine, radioButton0, radioButton1,
                    radioButton2, radioButton3, radioButton4, topLine);
        }
        // Example: if bot_line, radio_button_0 and radio_button_1 are found but radio_button_2 is
        // not, id still holds R.id.radio_button_2. That id is turned into its resource name for
        // the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
