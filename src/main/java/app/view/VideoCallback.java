/*
 * Receives playback stage changes with untyped data, position, progress info and raw video
 * messages.
 */
package app.view;

import com.galsania.avlib.bean.PlaybackProgress;
import com.galsania.avlib.bean.PlayStage;
import com.galsania.avlib.bean.ResponseHolder;

public interface VideoCallback {

    void onStateChange(PlayStage stage, Object data);

    void onPosition(long position);

    void onInfo(PlaybackProgress progress);

    void onVideoMessage(ResponseHolder<Object> message);
}
