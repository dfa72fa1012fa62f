/*
 * Reports long progress values and a final success with no value.
 */
package app.view;

public interface ProgressCallback {


    void success();

    void onProgress(long progress);

}
