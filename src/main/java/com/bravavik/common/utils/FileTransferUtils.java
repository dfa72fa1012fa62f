/*
 * Moves files over HTTP on background threads: uploadFile sends one file as a single multipart
 * part in a POST, and downloadFile streams a GET response into a file at a path from FileUtils2.
 * Each start method clears its cancel flag and then starts a new thread, and the worker stores its
 * connection in a static field so that cancelRequests can set the flag and disconnect it from
 * another thread. The copy loops check the flag after every read of up to 1024 bytes. Each worker
 * ends in finally, which disconnects, sets the flag and calls onFinish, and errors it catches call
 * onError before that.
 */
package com.bravavik.common.utils;

import android.text.TextUtils;

import com.norbenia.projectframe.utils.FileUtils;

import java.io.BufferedInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public class FileTransferUtils {
    /**
     * Shared between the download worker and cancelRequests, and replaced by each new download, so
     * only the latest download connection can be cancelled.
     */
    private static HttpURLConnection downloadConnection;
    private static HttpURLConnection uploadConnection;
    /**
     * The copy loops poll these flags; the start methods clear them, while cancelRequests and each
     * worker's finally block set them.
     */
    public static boolean downloadCancelled;
    public static boolean uploadCancelled;

    /**
     * Both callbacks run on the worker thread: onError only for a caught failure, then onFinish in
     * every case.
     */
    public interface FileTransferListener {
        void onError();
        void onFinish();
    }

    /**
     * The flag is set before disconnect so the copy loop stops on its next check even if
     * disconnect throws, and any exception from disconnect is ignored.
     */
    public static void cancelRequests() {
        if (uploadConnection != null) {
            try {
                uploadCancelled = true;
                uploadConnection.disconnect();
            } catch (Exception e) {
            }
        }
        if (downloadConnection != null) {
            try {
                downloadCancelled = true;
                downloadConnection.disconnect();
            } catch (Exception e) {
            }
        }
    }

    public static void uploadFile(String actionUrl, String uploadFilePath, FileTransferListener transferListener) {
        // Cleared before the thread starts because the previous run's finally left it true, which
        // would end the new copy loop after its first read.
        uploadCancelled = false;
        new Thread(() -> doUpload(actionUrl, uploadFilePath, transferListener)).start();
    }

    public static void downloadFile(String urlStr, FileTransferListener transferListener) {
        downloadCancelled = false;
        new Thread(() -> doDownload(urlStr, transferListener)).start();
    }

    private static void doDownload(String urlStr, FileTransferListener callback) {
        BufferedInputStream bis;
        OutputStream bos;
        String apkPath = null;
        try {
            URL url = new URL(urlStr);
            // Stored in the static field before connect so that a concurrent cancelRequests can
            // disconnect it.
            downloadConnection = (HttpURLConnection) url.openConnection();
            downloadConnection.setRequestMethod("GET");
            downloadConnection.setRequestProperty("Charset", "UTF-8");
            downloadConnection.connect();
            // getContentLength returns -1 when the server sends no length.
            int fileLength = downloadConnection.getContentLength();
            String filePathUrl = downloadConnection.getURL().getFile();
            String fileFullName = filePathUrl.substring(filePathUrl.lastIndexOf(File.separatorChar) + 1);
            System.out.println("file length---->" + fileLength);
            url.openConnection();
            bis = new BufferedInputStream(downloadConnection.getInputStream());
            // The parent directories are created first because FileOutputStream fails when the
            // folder does not exist.
            apkPath = FileUtils2.getNewApkPath();
            File file = new File(apkPath);
            if (!file.getParentFile().exists()) {
                file.getParentFile().mkdirs();
            }
            bos = new FileOutputStream(file);
            byte[] buf = new byte[1024];
            int len = 0;
            while (true) {
                int i = bis.read(buf);
                // Ends on end of stream or on cancel; progress is the running byte count times 100
                // over the length, so 512000 of 1024000 bytes prints 50.
                if (i == -1 || downloadCancelled) {
                    break;
                }
                len += i;
                bos.write(buf, 0, i);
                System.out.println("下载了-------> " + ((len * 100) / fileLength) + "%\n");
            }
            if (!downloadCancelled) {
                bis.close();
                bos.close();
            }
        } catch (MalformedURLException e) {
            if (callback != null) {
                callback.onError();
            }
            e.printStackTrace();
        } catch (IOException e) {
            if (callback != null) {
                callback.onError();
            }
            e.printStackTrace();
        } finally {
            // apkPath is set once the target path is chosen, so the file written there is deleted
            // here whether the copy finished, failed or was cancelled.
            if (!TextUtils.isEmpty(apkPath)) {
                FileUtils.deleteFile(apkPath);
            }
            if (downloadConnection != null) {
                try {
                    // The flag stays true after the run until the next downloadFile clears it.
                    downloadCancelled = true;
                    downloadConnection.disconnect();
                } catch (Exception e) {
                }
            }
            if (callback != null) {
                callback.onFinish();
            }
        }
    }

    /**
     * Builds the multipart body by hand with the boundary "*****", so the header line, the part
     * delimiters and the closing delimiter must all use that same string.
     */
    private static void doUpload(String actionUrl, String uploadFilePath, FileTransferListener callback) {
        DataOutputStream dos = null;
        try {
            URL url = new URL(actionUrl);
            uploadConnection = (HttpURLConnection) url.openConnection();
            uploadConnection.setDoInput(true);
            uploadConnection.setDoOutput(true);
            uploadConnection.setUseCaches(false);
            uploadConnection.setRequestMethod("POST");
            uploadConnection.setRequestProperty("Connection", "Keep-Alive");
            uploadConnection.setRequestProperty("Charset", "UTF-8");
            uploadConnection.setRequestProperty("Content-Type", "multipart/form-data;boundary=" + "*****");
            dos = new DataOutputStream(uploadConnection.getOutputStream());
            // The part header names the form field "file" and uses the last path segment as
            // filename; the blank line after it separates the header from the raw file bytes.
            dos.writeBytes("--*****\r\nContent-Disposition: form-data; name=\"file\"; filename=\"" + new File(uploadFilePath).getName() + "\"\r\n\r\n");
            FileInputStream fis = new FileInputStream(uploadFilePath);
            byte[] buffer = new byte[1024];
            while (true) {
                int count = fis.read(buffer);
                if (count == -1 || uploadCancelled) {
                    break;
                }
                dos.write(buffer, 0, count);
            }
            fis.close();
            // The closing delimiter adds "--" after the boundary to end the multipart body.
            dos.writeBytes("\r\n--*****--\r\n");
            dos.flush();
            uploadConnection.getResponseCode(); // the request (its body) goes out when its answer is asked for
        } catch (Exception e) {
            // A missing upload file or any network error ends up here through the Exception catch,
            // before the finally block runs.
            if (callback != null) {
                callback.onError();
            }
            e.printStackTrace();
        } finally {
            if (dos != null) {
                try {
                    dos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (uploadConnection != null) {
                try {
                    uploadCancelled = true;
                    uploadConnection.disconnect();
                } catch (Exception e) {
                }
            }
            if (callback != null) {
                callback.onFinish();
            }
        }
    }

    /**
     * Runs cancelRequests on a new thread so the caller does not wait for the disconnects.
     */
    public static void cancelRequestsAsync() {
        new Thread(new Runnable() {
            
            @Override
            public void run() {
                cancelRequests();
            }
            
        }).start();
    }
}
