package com.bravavik.common.ui.activity;

import android.view.View;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

import com.bravavik.common.ui.fragment.SmartFragment;

/**
 * The scenes (my scenes and recommended ones) as a screen of its own: the scene tab's fragment.
 */
public class SmartActivity extends BaseActivity {

    private FrameLayout container;

    @Override
    protected ViewBinding setContentByViewBinding() {
        container = new FrameLayout(this);
        container.setId(View.generateViewId());
        return () -> container;
    }

    @Override
    protected void initView() {
        getSupportFragmentManager().beginTransaction().replace(container.getId(), new SmartFragment()).commitNow();
    }

    @Override
    protected void initData() {
    }
}
