/*
 * Writes, deletes and looks up images and videos in the shared MediaStore through a
 * ContentResolver. An insert first creates a MediaStore row carrying a display name, a MIME type
 * and, from Android Q on, a relative folder. It then hands the returned URI to writeStreamToUri,
 * which copies the caller's stream into it and closes the stream. Deletes match on display name,
 * and the query methods only write what they find to the log, returning nothing. The lazily built
 * shared instance holds no state.
 */
package com.bravavik.common.ctrl;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import com.norbenia.projectframe.utils.LogAppUtils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class ContentResolverCtrl {
    private static final String TAG = "ContentResolverCtrl";
    private static volatile ContentResolverCtrl instance;

    public static ContentResolverCtrl getInstance() {
        if (instance == null) {
            synchronized (ContentResolverCtrl.class) {
                if (instance == null) {
                    instance = new ContentResolverCtrl();
                }
            }
        }
        return instance;
    }

    private ContentResolverCtrl() {
    }

    /**
     * Takes ownership of inputStream: it is closed on every path, including the null-uri early
     * return and after a failed copy.
     */
    private void writeStreamToUri(ContentResolver contentResolver, Uri uri, InputStream inputStream) {
        // A null uri is logged; the input stream is closed and nothing is written.
        if (uri == null) {
            LogAppUtils.logE(TAG, "insert uri or inputStream is null");
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            return;
        }
        OutputStream outputStream = null;
        try {
            // Copies in 1024-byte chunks until read returns -1; any IOException is printed and
            // swallowed, so the caller cannot tell a partial or failed write from success, and
            // nothing here removes the row inserted beforehand.
            outputStream = contentResolver.openOutputStream(uri);
            byte[] bytes = new byte[1024];
            int len = -1;
            while ((len = inputStream.read(bytes)) != -1) {
                outputStream.write(bytes, 0, len);
            }
            outputStream.flush();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Deletes every image row whose display name equals name, so all images sharing that name go;
     * the count of deleted rows is discarded.
     */
    public void deleteImage(Context context, String name) {
        ContentResolver contentResolver = context.getContentResolver();
        String selection = MediaStore.Images.Media.DISPLAY_NAME + "=?";
        String[] selectionArgs = new String[]{name};
        contentResolver.delete(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, selection, selectionArgs);
    }

    /**
     * Works like deleteImage, but against the video collection.
     */
    public void deleteVideo(Context context, String name) {
        ContentResolver contentResolver = context.getContentResolver();
        String selection = MediaStore.Video.Media.DISPLAY_NAME + "=?";
        String[] selectionArgs = new String[]{name};
        contentResolver.delete(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, selection, selectionArgs);
    }

    /**
     * The MIME type is always image/jpeg, whatever extension the name carries; the caller's stream
     * is consumed and closed.
     */
    public void insertImage(Context context, InputStream inputStream, String name) {
        LogAppUtils.logD(TAG, "insertImage image name: " + name);
        ContentResolver contentResolver = context.getContentResolver();
        ContentValues contentValues = new ContentValues();
        contentValues.put(MediaStore.Images.Media.DISPLAY_NAME, name);
        contentValues.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // From Android Q the image is placed under Pictures/founder; on older versions no
            // relative folder is given.
            contentValues.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + File.separator + "founder");
        }
        // insert may return null, in which case writeStreamToUri only logs and closes the stream.
        Uri insertUri = contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
        writeStreamToUri(contentResolver, insertUri, inputStream);
    }

    public void insertVideo(Context context, InputStream inputStream, String name) {
        LogAppUtils.logD(TAG, "insertVideo video name: " + name);
        ContentResolver contentResolver = context.getContentResolver();
        ContentValues contentValues = new ContentValues();
        contentValues.put(MediaStore.Video.Media.DISPLAY_NAME, name);
        contentValues.put(MediaStore.Video.Media.MIME_TYPE, "video/mp4");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // Same layout as images, under Movies/founder with MIME type video/mp4.
            contentValues.put(MediaStore.Video.Media.RELATIVE_PATH, Environment.DIRECTORY_MOVIES + File.separator + "founder");
        }
        Uri insertUri = contentResolver.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, contentValues);
        writeStreamToUri(contentResolver, insertUri, inputStream);
    }

    public void queryImages(Context context) {
        ContentResolver contentResolver = context.getContentResolver();
        String[] proj = new String[]{MediaStore.Images.Media._ID, MediaStore.Images.Media.DISPLAY_NAME};
        // Values are inlined in the selection, so selectionArgs is null; rows whose path ends in
        // .jpg or .png are returned newest first by modification date.
        String selection = MediaStore.Images.Media.DATA + " LIKE '%.jpg'" + " or " + MediaStore.Images.Media.DATA + " LIKE '%.png'";
        String[] selectionArgs = null;
        String sortOrder = MediaStore.Images.Media.DATE_MODIFIED + " DESC";
        Cursor cursor = contentResolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, proj, selection, selectionArgs, sortOrder);
        // getColumnIndexOrThrow throws if a projected column is absent; each row's content URI is
        // built by appending its _ID to the collection URI, and it is only logged.
        int idColumn = cursor.getColumnIndexOrThrow(MediaStore.Images.Media._ID);
        int nameColumn = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DISPLAY_NAME);
        while (cursor.moveToNext()) {
            long id = cursor.getLong(idColumn);
            String name = cursor.getString(nameColumn);
            Uri contentUri = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id);
            LogAppUtils.logD(TAG, "query id: " + id + "  name: " + name + "  uri: " + contentUri.getPath());
        }
        cursor.close();
    }

    public void queryVideos(Context context) {
        ContentResolver contentResolver = context.getContentResolver();
        String[] proj = new String[]{MediaStore.Video.Media._ID, MediaStore.Video.Media.DISPLAY_NAME, MediaStore.Video.Media.DURATION, MediaStore.Video.Media.SIZE, MediaStore.Video.Media.DATE_MODIFIED};
        // Same pattern for videos ending in .mp4 or .flv, which also reads duration, size and
        // modification date for the log line.
        String selection = MediaStore.Video.Media.DATA + " LIKE '%.mp4'" + " or " + MediaStore.Video.Media.DATA + " LIKE '%.flv'";
        String[] selectionArgs = null;
        String sortOrder = MediaStore.Video.Media.DATE_MODIFIED + " DESC";
        Cursor cursor = contentResolver.query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, proj, selection, selectionArgs, sortOrder);
        int idColumn = cursor.getColumnIndexOrThrow(MediaStore.Video.Media._ID);
        int nameColumn = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DISPLAY_NAME);
        int durationColumn = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DURATION);
        int sizeColumn = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.SIZE);
        int dateColumn = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATE_MODIFIED);
        while (cursor.moveToNext()) {
            long id = cursor.getLong(idColumn);
            String name = cursor.getString(nameColumn);
            int duration = cursor.getInt(durationColumn);
            int size = cursor.getInt(sizeColumn);
            long date = cursor.getLong(dateColumn);
            Uri contentUri = ContentUris.withAppendedId(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, id);
            LogAppUtils.logD(TAG, "query id: " + id + "  name: " + name + "  duration: " + duration + "  size: " + size + "  date: " + date);
        }
        cursor.close();
    }

    /**
     * Looks up images by exact display name but logs only the first match; when none match,
     * nothing is logged.
     */
    public void query(Context context, String name) {
        ContentResolver contentResolver = context.getContentResolver();
        String[] proj = new String[]{MediaStore.Images.Media._ID, MediaStore.Images.Media.DISPLAY_NAME};
        String selection = MediaStore.Images.Media.DISPLAY_NAME + "=?";
        String[] selectionArgs = new String[]{name};
        Cursor cursor = contentResolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, proj, selection, selectionArgs, null);
        if (cursor.moveToNext()) {
            int idColumn = cursor.getColumnIndexOrThrow(MediaStore.Images.Media._ID);
            int nameColumn = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DISPLAY_NAME);
            long id = cursor.getLong(idColumn);
            String displayName = cursor.getString(nameColumn);

            Uri contentUri = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id);
            LogAppUtils.logD(TAG, "query id: " + id + "  name: " + displayName + "  uri: " + contentUri.getPath());
        }
        cursor.close();
    }

}
