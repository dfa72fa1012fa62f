// Stand-in for a missing part of the ZJ ad SDK (com.zj.zjsdk; its server and ad networks are
// not to be had).
package com.zj.zjsdk.core.download;

import android.os.AsyncTask;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/** Downloads url into path/name and tells the listener the file's path, or the failure. */
public class ApkDownloadTask extends AsyncTask<Void, Integer, String> {
    public interface DownloadListener {
        void downloadSucceed(String path);

        void downloadFailure(String path);
    }

    private final DownloadListener listener;
    private final String url;
    private final File target;

    public ApkDownloadTask(DownloadListener listener, String url, String name, String path) {
        this.listener = listener;
        this.url = url;
        this.target = new File(path, name);
    }

    @Override
    protected String doInBackground(Void... voids) {
        try {
            File parent = target.getParentFile();
            if (parent != null && !parent.isDirectory() && !parent.mkdirs()) return null;
            HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) return null;
            try (InputStream in = conn.getInputStream(); OutputStream out = new FileOutputStream(target)) {
                byte[] buf = new byte[8192];
                int n;
                while ((n = in.read(buf)) > 0) out.write(buf, 0, n);
            }
            return target.getPath();
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    protected void onPostExecute(String path) {
        if (listener == null) return;
        if (path != null) {
            listener.downloadSucceed(path);
        } else {
            listener.downloadFailure(target.getPath());
        }
    }
}
