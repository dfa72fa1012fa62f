// Stand-in for PathSelector's FileItemListener (com.molihuan.pathselector).
package com.molihuan.pathselector.listener;

import android.view.View;

import com.molihuan.pathselector.entity.FileBean;
import com.molihuan.pathselector.fragment.BasePathSelectFragment;

public abstract class FileItemListener {
    public abstract boolean onClick(View v, FileBean file, String currentPath,
            BasePathSelectFragment pathSelectFragment);
}
