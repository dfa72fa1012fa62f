/*
 * Checks that QrCodeBitmapUtil.createQrCode round-trips. A 300 by 300 bitmap of a text holding
 * JSON quotes and a non-ASCII character is read back with zxing and must equal its input, on a
 * plain Application under SDK 35.
 */
package com.bravavik.common.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.graphics.Bitmap;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The QR bitmap the app shows (zxing encodes it) reads back as the text it was made from. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = android.app.Application.class)
public class QrCodeBitmapUtilTest {
    /**
     * Copies the ARGB pixels row by row (stride w) into one array, binarises them with
     * HybridBinarizer and lets MultiFormatReader try its formats; decode throws if it finds no
     * code, which fails the test.
     */
    private static String decode(Bitmap bitmap) throws Exception {
        int w = bitmap.getWidth(), h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        return new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(w, h, pixels)))).getText();
    }

    @Test
    public void qrCodeDecodesBackToItsContent() throws Exception {
        String content = "wanjiaanfamily_{\"home_id\":\"42\",\"timestamp\":\"1700000000\",\"name\":\"家\"}";
        Bitmap bitmap = QrCodeBitmapUtil.createQrCode(content, 300, 300, null);
        assertNotNull(bitmap);
        assertEquals(content, decode(bitmap));
    }
}
