/*
 * Receives playback failure codes, loading show and hide, completion and video messages.
 */
package app.view;

import com.galsania.avlib.bean.ResponseHolder;

public interface PlaybackListener {

    void onPlayFail(int errorCode);

    void onHideLoading();

    void onLoading();

    void onPlayComplete();

    void onVideoMessage(ResponseHolder<Object> body);
}
