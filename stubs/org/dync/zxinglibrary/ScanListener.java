// Stand-in for the dync QR scanner's result callback (org.dync.zxinglibrary, not served).
package org.dync.zxinglibrary;

import android.graphics.Bitmap;

import com.google.zxing.Result;
import com.google.zxing.ResultPoint;

public interface ScanListener {
    void scanResult(Result rawResult, Bitmap barcode);

    void scanError(Exception e);

    void initFinish();

    void foundPossibleResultPoint(ResultPoint point);
}
