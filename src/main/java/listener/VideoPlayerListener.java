package listener;

import android.view.View;

import com.galsania.avlib.bean.PlaybackProgress;

/**
 * What a video player widget tells the screen that shows it.
 */
public interface VideoPlayerListener {
    void onPlaying();

    void onLoading();

    void onVideoPlayerClick(View view);

    void onPlayButtonClick();

    void onPauseButtonClick();

    void Screenshot(String filePath);

    /**
     * type 1 when a recording starts, 2 with the file path when it is saved, else a failure code.
     */
    void recordCallBack(int type, String msg);

    void updateProgress(PlaybackProgress progress);

    void saveScreenshot();

    void changeScream(boolean isScream);

    void onAudioStatus(boolean isMute);

    void videoFpsInfo(int originFps, int currentFps);

    void videoError(int code);

    void uploadImage(String filePath, String tag);

    void cloudTerraceCtrl(int state);

    void onPlayComplete();

    void deviceRetryLink(String deviceId);
}
