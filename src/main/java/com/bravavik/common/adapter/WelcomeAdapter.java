/*
 * Builds the pages of the first-start guide from a list of maps. Each page is a newly inflated
 * view that plays the animation named by "gif" and shows the title and description string
 * resources. The view is added to the pager when the page is created and removed when it is
 * destroyed.
 */
package com.bravavik.common.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.bravavik.common.databinding.AdapterWelcomeItemBinding;
import com.norbenia.projectframe.utils.ResultUtils;

import java.util.List;
import java.util.Map;

/**
 * The pages of the first-start guide: each map holds "gif" (a raw resource), "title" and "dec"
 * (string resources).
 */
public class WelcomeAdapter extends PagerAdapter {

    private final Context context;
    private final List<Map<String, Object>> guides;

    public WelcomeAdapter(Context context, List<Map<String, Object>> guides) {
        this.context = context;
        this.guides = guides;
    }

    @Override
    public int getCount() {
        return guides == null ? 0 : guides.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // attachToRoot is false, so the view is added to the container by hand below, and a new
        // view is inflated for every page creation.
        AdapterWelcomeItemBinding binding = AdapterWelcomeItemBinding.inflate(LayoutInflater.from(context), container, false);
        Map<String, Object> guide = guides.get(position);
        binding.guideGif.setMovieResource(ResultUtils.getIntFromResult(guide, "gif"));
        // These values are resource ids, so setText(int) looks up the string resource and does not
        // show the number.
        binding.guideTitle.setText(ResultUtils.getIntFromResult(guide, "title"));
        binding.guideDec.setText(ResultUtils.getIntFromResult(guide, "dec"));
        container.addView(binding.getRoot());
        // The root view is returned as the page key, which isViewFromObject matches by identity.
        return binding.getRoot();
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // Pages are never reused: a destroyed page is dropped, and a new view is inflated if the
        // page comes back.
        container.removeView((View) object);
    }
}
