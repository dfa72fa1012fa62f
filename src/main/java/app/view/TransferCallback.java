/*
 * Transfer callback: start, int progress, resulting file path or long-coded failure.
 */
package app.view;

public interface TransferCallback {
    void start();

    void fail(long code, String msg);

    void onProgress(int progress);

    void onFile(String filePath);
}
