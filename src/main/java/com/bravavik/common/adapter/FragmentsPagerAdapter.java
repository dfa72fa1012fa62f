/*
 * Supplies a ViewPager2 with pages from a fixed list of fragment instances, indexed by position.
 */
package com.bravavik.common.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class FragmentsPagerAdapter extends FragmentStateAdapter {

    private List<Fragment> fragments;

    public FragmentsPagerAdapter(@NonNull @NotNull FragmentActivity fragmentActivity,List<Fragment> fragmentList) {
        super(fragmentActivity);
        this.fragments =fragmentList;
    }

    @NonNull
    @NotNull
    @Override
    public Fragment createFragment(int position) {
        // Returns the stored instance rather than creating one, so the list must hold a fragment
        // for every position below getItemCount.
        return fragments.get(position);
    }

    @Override
    public int getItemCount() {
        return null==fragments ? 0:fragments.size();
    }

    public Fragment getFragment(int position){
        // Returns null for a null list or a position past the end, for example position 3 with
        // three fragments.
        if (null==fragments || position>=fragments.size())
            return null;
        return fragments.get(position);
    }
}
