/*
 * Shows a modal progress dialog as soon as it is built, then lets the caller push progress values
 * and text into it until dismiss is called. The context is held weakly, but it is used at once in
 * the constructor, while the caller's own reference still keeps it alive.
 */
package com.zj.zjsdk.js;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.zj.zjsdk.R;
import com.zj.zjsdk.core.download.ZzHorizontalProgressBar;

import java.lang.ref.WeakReference;

public class DownloadProgressDialog
{
    protected WeakReference<Context> contextRef;
    Dialog dialog = null;
    ZzHorizontalProgressBar progressBar;
    TextView progressText;
    public DownloadProgressDialog(Context context)
    {
        contextRef = new WeakReference<>(context);
        View  parentView= LayoutInflater.from(getContext()).inflate(R.layout.load_dialog, null);
        progressBar = (ZzHorizontalProgressBar) parentView.findViewById(R.id.zj_dialog_pb);
        progressText = (TextView) parentView.findViewById(R.id.zj_load_tv);
        AlertDialog.Builder dialogBuilder=new AlertDialog.Builder(getContext());
        dialog = dialogBuilder.setView(parentView).create();
        dialog.show();
    }
    public void dismiss()
    {
        if (dialog != null)
        {
            dialog.cancel();
        }
    }

    public void setMax(int max)
    {
        progressBar.setMax(max);
    }

    /**
     * Only progress is applied; total is not used.
     */
    public void updateProgress(int progress,int total)
    {
        if (progressBar != null)
        {
            progressBar.setProgress(progress);
        }
    }
    public void updateProgressText(int progress,int total)
    {
        if(progressText != null)
        {
            // The text always ends in a fixed "/100M": a call with progress 35 shows
            // 下载进度：35M/100M, whatever total is.
            progressText.setText("下载进度："+progress+"M/100M");
        }
    }

    /**
     * Returns null once the context has been collected.
     */
    protected Context getContext()
    {
        if (contextRef != null)
        {
            return contextRef.get();
        }
        return null;
    }

}
