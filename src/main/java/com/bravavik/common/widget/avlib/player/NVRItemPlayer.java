/*
 * A single NVR channel tile built on BaseVideoPlayer. It inflates its own layout, plays its
 * DeviceVideo over P2P, and switches its default image, loading indicator and selection border as
 * playback changes. The public isPlay flag turns true only in the playing() callback and false in
 * close, onPlayFail and videoError. Callers check it to avoid starting a tile twice.
 */
package com.bravavik.common.widget.avlib.player;

import android.content.Context;
import android.util.AttributeSet;

import com.norbenia.projectframe.adapter.ViewHolder;
import com.bravavik.common.R;
import com.galsania.avlib.bean.PlaybackProgress;

import video.model.DeviceVideo;

/**
 * 用于NVR监视的单个播放画面
 */

public class NVRItemPlayer extends BaseVideoPlayer {
    private int position;
    private DeviceVideo deviceVideo;
    public boolean isPlay;
    public ViewHolder viewHolder;


    public NVRItemPlayer(Context context) {
        super(context);
        init();
    }

    public NVRItemPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public NVRItemPlayer(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    /**
     * Every constructor runs this. The layout is inflated into this view through baseActivity, and
     * zoom on the play view is turned off.
     */
    public void init() {
        setBackgroundColor(getResources().getColor(R.color.colorBlack));
        viewHolder=ViewHolder. get(baseActivity,R.layout.layout_nvr_item_player,this);
        videoPlayView.setZoom(false);
    }

    public void Play() {
        // Nothing happens without a DeviceVideo or while already playing. The loading view stays
        // visible until playing() hides it.
        if (deviceVideo != null&&!isPlay) {
            super.playVideoByP2P(deviceVideo);
            viewHolder.setVisible(R.id.loading_view,true);
        }
    }

    public void close() {
        // isPlay is cleared before stopping so that a later Play() can start the tile again.
        this.isPlay=false;
        onVideoStop();
        viewHolder.setVisible(R.id.VideoPlayer_Pure_DefaultImage,true);
        viewHolder.setVisible(R.id.loading_view,false);
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setDeviceVideo(DeviceVideo deviceVideo) {
        this.deviceVideo = deviceVideo;
    }

    public DeviceVideo getDeviceVideo() {
        return deviceVideo;
    }

    public void showBorder(){
        viewHolder.setVisible(R.id.Border,true);
    }

    public void hideBorder(){
        viewHolder.setVisible(R.id.Border,false);
    }

    @Override
    protected void playing() {
        // Playback has begun, and marking isPlay here is what blocks further Play() calls.
        this.isPlay=true;
        viewHolder.setVisible(R.id.VideoPlayer_Pure_DefaultImage,false);
        viewHolder.setVisible(R.id.loading_view,false);
    }

    @Override
    protected void uploadImage(final String deviceId, String url) {

    }
    @Override
    public void onPlayFail(int status) {
        this.isPlay=false;
    }
    @Override
    protected void videoError(int error) {
        this.isPlay=false;
    }
    @Override
    protected void retryLink(String deviceId) {
    }


    @Override
    protected void videoSetProgress(PlaybackProgress pro) {

    }
}
