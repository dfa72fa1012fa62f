package com.galsania.avlib.basemedia;

/**
 * Upgrade progress for NetApiManager: obj is the caller's status object, updated and reported on
 * each step. A plain progress step carries code 0.
 */
abstract class ProgressListener implements UpgradeProgressTimer.ProgressListener {
    final Object obj;

    ProgressListener(Object obj) {
        this.obj = obj;
    }

    public abstract void onProgress(int errCode, int progress, String msg);

    @Override
    public void onProgress(int progress) {
        onProgress(0, progress, "");
    }
}
