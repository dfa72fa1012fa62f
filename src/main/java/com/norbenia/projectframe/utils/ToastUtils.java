/*
 * Shows top-of-screen toasts from a custom layout and holds back quick repeats of the same
 * message. A lazily created singleton keeps the last Toast, its message and when it was last
 * shown. showOneToast builds a new toast for a new message or re-shows the kept one for a repeat,
 * and the shorter overloads route to it with the application context.
 */
package com.norbenia.projectframe.utils;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.norbenia.projectframe.R;
import com.norbenia.projectframe.base.ProjectContext;

public class ToastUtils {

    /**
     * volatile lets the double-checked locking in getInstance see a fully built instance.
     */
    private volatile static ToastUtils toastUtils;
    private Toast toast;
    private String oldMsg = "";
    private long lastTime = 0;

    private ToastUtils() {

    }

    public static ToastUtils getInstance() {
        if (toastUtils == null) {
            synchronized (ToastUtils.class) {
                if (toastUtils == null) toastUtils = new ToastUtils();
            }
        }
        return toastUtils;
    }

    /**
     * A message equal to the last one is re-shown from the kept Toast only if more than 2000 ms
     * have passed; null or empty messages are ignored. toast is set before the repeat path can
     * run, because oldMsg starts empty and empty messages return first. A color other than -1 with
     * a non-empty searchText colors searchText case-insensitively, which also lowercases the
     * message. mContext only inflates the layout.
     */
    public synchronized void showOneToast(Context mContext, String msg, int color, String searchText){
        if(TextUtils.isEmpty(msg)) return;
        if(msg.equals(oldMsg)){
            if(System.currentTimeMillis()-lastTime>2000)  {
                toast.show();
                lastTime = System.currentTimeMillis();
            }
        }else{
            View toastRoot = LayoutInflater.from(mContext).inflate(R.layout.toast_msg_basic,null);
            TextView tvMsg = (TextView) toastRoot.findViewById(R.id.tv_text);
            if(color!= -1 && !TextUtils.isEmpty(searchText)){
                TextColorUtil.matcherAllCaseSearchText(tvMsg,color,null,msg,searchText);
            }else{
                tvMsg.setText(msg);
            }
            toast = new Toast (ProjectContext.appContext);
            toast.setGravity(Gravity.TOP, 0, 0);
            toast.setView(toastRoot);
            toast.show();
            lastTime = System.currentTimeMillis();
            oldMsg = msg;
        }
    }
    public void showOneToast(int resId) {
        showOneToast(ProjectContext.appContext, StringDynamicUtil.INSTANCE().getResString(resId), -1,null);
    }
    public void showOneToast(String msg) {
        showOneToast(ProjectContext.appContext,msg,-1,null);
    }

    public void showOneToast(String msg, int color, String searchText) {
        showOneToast(ProjectContext.appContext,msg,color,searchText);
    }

}
