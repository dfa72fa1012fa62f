// Stand-in for PathSelector's IConfigDataBuilder (com.molihuan.pathselector): builds and shows
// the file list dialog.
package com.molihuan.pathselector.service;

import android.app.AlertDialog;
import android.content.Context;

import com.molihuan.pathselector.entity.FileBean;
import com.molihuan.pathselector.entity.FontBean;
import com.molihuan.pathselector.listener.FileItemListener;

import java.io.File;
import java.util.Arrays;

public class IConfigDataBuilder {
    private final Context context;
    private String rootPath;
    private CharSequence title;
    private FileItemListener listener;

    public IConfigDataBuilder(Context context) {
        this.context = context;
    }

    /** The dialog answers through the listener, not through onActivityResult: kept for the call. */
    public IConfigDataBuilder setRequestCode(int requestCode) {
        return this;
    }

    /** One file is chosen per tap: single choice is what the dialog does. */
    public IConfigDataBuilder setRadio() {
        return this;
    }

    public IConfigDataBuilder setTitlebarMainTitle(FontBean title) {
        this.title = title.getText();
        return this;
    }

    public IConfigDataBuilder setRootPath(String path) {
        rootPath = path;
        return this;
    }

    public IConfigDataBuilder setFileItemListener(FileItemListener listener) {
        this.listener = listener;
        return this;
    }

    public void show() {
        File[] files = rootPath == null ? null : new File(rootPath).listFiles();
        if (files == null) files = new File[0];
        Arrays.sort(files);
        final File[] list = files;
        String[] names = new String[list.length];
        for (int i = 0; i < list.length; i++) names[i] = list[i].getName();
        new AlertDialog.Builder(context)
                .setTitle(title == null || title.length() == 0 ? rootPath : title)
                .setItems(names, (dialog, which) -> {
                    if (listener != null) {
                        listener.onClick(null, new FileBean(list[which].getPath()), rootPath, null);
                    }
                })
                .show();
    }
}
