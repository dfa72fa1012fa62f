/*
 * Collects the integer codes that EventManager writes into a ResponseHolder's error code before
 * posting, so listeners tell events apart by these values, alongside player state and command
 * codes. The codes fall into a 0x3000 block, a 0x2000 block, a few small values and a 20000 block,
 * and isStatusEvent groups some of them as status events.
 */
package com.galsania.avlib.event;

/**
 * 标准监控设备播放状态码
 */

public class EventCodes {

    public static final int EVENT_CONNECTED = 0x3001;

    /**
     * For this code EventManager reads totalTime and fileName from the XML, putting the file name
     * in data and the total time in extra.
     */
    public static final int EVENT_FILE_INFO = 0x3002;

    public static final int EVENT_FILE_END = 0x3003;

    public static final int EVENT_PLAY_END = 0x3004;

    public static final int EVENT_ERROR = 0x3005;

    /**
     * 当获取到音视频总是不相等时，会收到该事件
     */
    public static final int EVENT_AV_MISMATCH = 0x2009;
    /**
     * CNT EVENT 状态码
     * 旧P2P
     */
    public static final int EVENT_PLAY_STATE = 0x2007;
    public static final int EVENT_PAUSE_STATE = 0x2010;
    public static final int EVENT_RESUME_STATE = 0x2011;
    /**
     * Several codes below are written in decimal but sit in the 0x3000 block, e.g. 12294 is 0x3006
     * and 12305 is 0x3011, so a new code must be checked against both notations to stay distinct.
     */
    public static final int EVENT_SEEK_DONE = 12294;
    public static final int EVENT_FPS_CHANGED = 12305;
    public static final int EVENT_RECORD_STATE = 12310;
    public static final int EVENT_SNAPSHOT_DONE = 12311;
    public static final int EVENT_AUDIO_STATE = 12306;
    public static final int EVENT_VOLUME_CHANGED = 12321;
    /**
     * EVENT_TF_FILE_LIST_REPLY is posted from the JSON TF card reply, while
     * EVENT_TF_FILE_LIST_QUERY arrives through the XML callback with record file lists.
     */
    public static final int EVENT_TF_FILE_LIST_REPLY = 770;
    public static final int EVENT_TF_FILE_LIST_QUERY = 12308;
    public static final int EVENT_WHICH_DAY_FILE_LIST = 12309;
    public static final int EVENT_TOPIC_STATUS = 881;
    public static final int EVENT_TOPIC_DATA = 882;
    /**
     * Posted from the JSON answering-status path with the state in data, unlike
     * EVENT_ANSWERING_STATUS, which comes from the XML callback with the state in extra.
     */
    public static final int EVENT_ANSWER_STATUS_REPLY = 883;//通话状态

    /**
     * 门铃状态：上线、下线、触发
     */
    public static final int EVENT_DEVICE_ONLINE = 20001;
    public static final int EVENT_DEVICE_OFFLINE = 20002;
    public static final int EVENT_DEVICE_ALARM = 20003;
    public static final int EVENT_DEVICE_STATUS = 20004;

    public static final int STATE_PLAYING = 4;
    public static final int STATE_STOPPED = 12;
    public static final int STATE_PAUSED = 13;
    public static final int STATE_SEEKING = 14;
    public static final int STATE_FAILED = 15;
    public static final int CMD_PLAY = 0x1005;
    public static final int CMD_PAUSE = 0x1006;
    public static final int CMD_SEEK = 0x1015;
    public static final int CMD_STOP = 0x1016;

    /**
     * 新P2P
     */
    public static final int EVENT_PLAYBACK_STATE = 330;
    public static final int EVENT_CONTROL_REPLY = 12297;
    public static final int EVENT_PTZ_STATE = 12304;
    public static final int EVENT_RECORD_QUERY = 12307;
    public static final int EVENT_LOCK_STATE = 12322;
    public static final int EVENT_UNLOCK_STATE = 12323;
    public static final int EVENT_CALL_STATE = 12324;
    public static final int EVENT_HANGUP_STATE = 12325;
    public static final int EVENT_ANSWERING_STATUS = 12327;
    public static final int EVENT_LISTEN_TOPIC = 12312;
    public static final int EVENT_CANCEL_TOPIC = 12313;

    /**
     * P2P+RTMP
     */
    public static final int EVENT_MUTE_STATE = 12320;

    /**
     * RTMP
     */
    public static final int EVENT_TYPE_CHANGED = 8193;

    /**
     * NCT EVENT 状态码
     * RTMP
     * 流播放状态
     */
    public static final int EVENT_STREAM_STATE = 8194;
    /**
     * RTMP
     * 当收到这个时间表示链接出现问题需要重连
     */
    public static final int EVENT_LINK_HANDLE = 8195;
    /**
     * RTMP
     * 当收到该事件表示当前视频播放出现了问题
     */
    public static final int EVENT_FRAME_STATE = 8196;


    /**
     * RTMP
     */
    public static final int EVENT_SNAPSHOT_STATE = 8200;


    /**
     * 是否为状态类事件
     */
    public static boolean isStatusEvent(int event) {
        // Returns true for exactly nine codes from the newer P2P, P2P+RTMP and RTMP groups; any
        // other value, such as EVENT_CALL_STATE (12324), falls through to false. Case labels must
        // be compile-time constants, so codes added here must stay static final ints.
        switch (event) {
            case EVENT_CONTROL_REPLY:
            case EVENT_PTZ_STATE:
            case EVENT_STREAM_STATE:
            case EVENT_SNAPSHOT_STATE:
            case EVENT_FRAME_STATE:
            case EVENT_RECORD_QUERY:
            case EVENT_LOCK_STATE:
            case EVENT_MUTE_STATE:
            case EVENT_UNLOCK_STATE:
                return true;
        }
        return false;
    }


}
