/*
 * Serves prebuilt grids of players as ViewPager pages. Each grid is attached to the pager when its
 * page is created and detached when the page is destroyed, so the same grids are reused.
 */
package com.bravavik.common.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

/**
 * The pages of a multi-screen player: one grid of players a page.
 */
public class PlayViewPagerAdapter extends PagerAdapter {

    /**
     * The grids belong to the caller and stay the same objects across page creations.
     */
    private final GridLayout[] pages;

    public PlayViewPagerAdapter(GridLayout[] pages) {
        this.pages = pages;
    }

    @Override
    public int getCount() {
        return pages == null ? 0 : pages.length;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // Each grid is its own page key, because instantiateItem returns the grid itself.
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        GridLayout page = pages[position];
        // A grid that still has a parent is not added again, since addView throws
        // IllegalStateException for a view that is already attached.
        if (page.getParent() == null) {
            container.addView(page);
        }
        return page;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // Detaching the grid lets instantiateItem add it again when the page comes back.
        container.removeView((View) object);
    }
}
