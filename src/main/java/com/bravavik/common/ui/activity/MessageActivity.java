package com.bravavik.common.ui.activity;

import android.view.View;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

import com.bravavik.common.ui.fragment.MsgFragment;

/**
 * The devices' alarm messages (from the message center) as a screen: the message tab's list.
 */
public class MessageActivity extends BaseActivity {

    private FrameLayout container;

    @Override
    protected ViewBinding setContentByViewBinding() {
        container = new FrameLayout(this);
        container.setId(View.generateViewId());
        return () -> container;
    }

    @Override
    protected void initView() {
        getSupportFragmentManager().beginTransaction().replace(container.getId(), new MsgFragment()).commitNow();
    }

    @Override
    protected void initData() {
    }
}
