// Stand-in for the dync QR scanner's image path helper (org.dync.zxinglibrary, not served): the
// file path behind an image Uri picked from the gallery.
package org.dync.zxinglibrary.decod;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

public final class ImageUtil {
    private ImageUtil() {
    }

    public static String getImageAbsolutePath(Context context, Uri uri) {
        if (uri == null) return null;
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) return uri.getPath();
        try (Cursor c = context.getContentResolver().query(uri,
                new String[]{MediaStore.Images.Media.DATA}, null, null, null)) {
            if (c != null && c.moveToFirst()) return c.getString(0);
        } catch (RuntimeException ignored) {
            // a provider without a DATA column: no path
        }
        return null;
    }
}
