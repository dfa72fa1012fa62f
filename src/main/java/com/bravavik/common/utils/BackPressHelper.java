/*
 * Lets fragments take the back key. Each entry point gets a fragment manager, either the
 * activity's own or an added fragment's child manager, and walks its fragments from the last one
 * in the list to the first. The walk stops at the first visible fragment that implements
 * OnBackPressedListener and returns true.
 */
package com.bravavik.common.utils;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.util.List;

import app.callbacks.OnBackPressedListener;

/**
 * Offers the back key to the shown fragments (of an activity, or the children of a fragment) that
 * handle it themselves; true when one did.
 */
public class BackPressHelper {

    public static boolean handleBackPress(FragmentActivity activity) {
        return dispatch(activity.getSupportFragmentManager());
    }

    public static boolean handleBackPress(Fragment fragment) {
        // A fragment that is not added answers false without its child manager being touched.
        return fragment.isAdded() && dispatch(fragment.getChildFragmentManager());
    }

    /**
     * Gives the same result as handleBackPress(Fragment), under another name.
     */
    public static boolean handleBackPressed(Fragment fragment) {
        return handleBackPress(fragment);
    }

    public static boolean dispatchBackPressed(Fragment fragment) {
        return handleBackPress(fragment);
    }

    private static boolean dispatch(FragmentManager manager) {
        List<Fragment> fragments = manager.getFragments();
        for (int i = fragments.size() - 1; i >= 0; i--) {
            Fragment child = fragments.get(i);
            if (child.isVisible() && child instanceof OnBackPressedListener
                    && ((OnBackPressedListener) child).onBackPressed()) {
                return true;
            }
        }
        return false;
    }
}
