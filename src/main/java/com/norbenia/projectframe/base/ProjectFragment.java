package com.norbenia.projectframe.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewbinding.ViewBinding;

import com.norbenia.projectframe.adapter.ViewHolder;
import com.norbenia.projectframe.bean.NetEntity;
import com.norbenia.projectframe.broadcast.Receiver;

/**
 * Base of the app's fragments: the view comes from setContentByViewBinding or else from the layout
 * of setLayoutById, viewUtils finds views in it, then initView and initData run. While the fragment
 * exists it receives the in-app broadcasts in onDateReceiver.
 */
public abstract class ProjectFragment extends Fragment implements Receiver.OnBroadcastReceiverListener {
    protected ViewHolder viewUtils;

    protected abstract int setLayoutById();

    protected abstract void initView();

    protected abstract void initData();

    /**
     * The view as a binding; null to use the layout of setLayoutById.
     */
    protected ViewBinding setContentByViewBinding() {
        return null;
    }

    /**
     * Called each time the fragment's view is shown again: on resume and when it stops being
     * hidden.
     */
    protected void layoutVisible() {
    }

    @Override
    public void onDateReceiver(NetEntity<?> netEntity) {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (ProjectContext.appContext != null) {
            ProjectContext.appContext.addReceiver(this);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ViewBinding binding = setContentByViewBinding();
        View root = binding != null ? binding.getRoot() : inflater.inflate(setLayoutById(), container, false);
        viewUtils = new ViewHolder(root);
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
        initData();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!isHidden()) {
            layoutVisible();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden && isResumed()) {
            layoutVisible();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (ProjectContext.appContext != null) {
            ProjectContext.appContext.removeReceiver(this);
        }
    }
}
