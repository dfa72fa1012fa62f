/*
 * Base fragment that records whether its view has been created and whether it is visible to the
 * user, and adds itself as a network-state listener from resume until stop. It also gives
 * subclasses loading-dialog and toast helpers that delegate to shared singletons.
 */
package com.bravavik.common.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.norbenia.projectframe.base.ProjectFragment;
import com.norbenia.projectframe.utils.ToastUtils;
import com.bravavik.common.bean.ConnectionType;
import com.bravavik.common.broadcast.NetStateChangeReceiver;
import com.bravavik.common.utils.DialogHelper;

import app.callbacks.NetworkStateListener;

public abstract class BaseFragment extends ProjectFragment implements NetworkStateListener {

    /**
     * Mirrors the last value passed to setUserVisibleHint.
     */
    protected boolean isVisible = false;
    /**
     * Becomes true on the first onCreateView and is never reset here.
     */
    public boolean isPrepared = false;

    public void hideLoading() {
        DialogHelper.getInstance().dismissDialog();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        isPrepared = true;
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected ViewBinding setContentByViewBinding() {
        // This default supplies no binding; subclasses override it to give one.
        return null;
    }

    @Override
    public void onNetConnected(ConnectionType networkType) {

    }

    @Override
    public void onNetDisconnected() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Added on every resume and removed in onStop, so network callbacks reach this fragment
        // only between those two lifecycle points.
        NetStateChangeReceiver.addListener(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        NetStateChangeReceiver.removeListener(this);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        isVisible = isVisibleToUser;
    }

    public void showLoading() {
        // Shown over the host activity; hideLoading closes it through the same DialogHelper
        // instance.
        DialogHelper.getInstance().showLoadingDialog(getActivity());
    }

    /**
     * 吐司消息
     */
    public void toast(String msg) {
        ToastUtils.getInstance().showOneToast(msg);
    }

    public void toast(int resId) {
        ToastUtils.getInstance().showOneToast(resId);
    }
}
