// Stand-in for PathSelector (com.molihuan.pathselector; its res fails aapt v1 and its own
// dependencies are not served): a dialog listing the files under the root path; a tap hands the
// file to the FileItemListener.
package com.molihuan.pathselector;

import android.content.Context;

import com.molihuan.pathselector.service.IConfigDataBuilder;

public final class PathSelector {
    private PathSelector() {
    }

    public static IConfigDataBuilder build(Context context, int buildType) {
        return new IConfigDataBuilder(context);
    }
}
