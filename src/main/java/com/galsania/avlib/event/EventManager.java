/*
 * Turns native player callbacks, JSON replies and topic notices into ResponseHolder events and
 * posts them through the inherited dispatcher, so listeners receive them on the main thread. XML
 * callbacks yield device_id, play_id and the event code, then fill extra, data and resultCode
 * according to the code; each holder carries its code in errorCode, and the device id in message
 * where one is available. A single eagerly created instance keeps one FrameRateInfo and one
 * PlaybackProgress that are overwritten and reposted on each FPS or playback update. Both XML
 * handlers lock on the class object.
 */
package com.galsania.avlib.event;

import android.text.TextUtils;

import com.galsania.avlib.bean.ConnectTask;
import com.galsania.avlib.bean.FrameRateInfo;
import com.galsania.avlib.bean.PlaybackProgress;
import com.galsania.avlib.bean.RecordFile;
import com.galsania.avlib.bean.ResponseHolder;
import com.galsania.avlib.bean.StreamProtocol;
import com.galsania.avlib.bean.StringPair;
import com.galsania.avlib.bean.TfCardInfo;
import com.galsania.avlib.ctrl.AvLogger;
import com.galsania.sdlib.espble.JsonMapUtils;
import com.galsania.avlib.utils.MapBeanMapper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;

public class EventManager extends EventDispatcher {
    /**
     * The constructor is private, so every caller shares this instance and its two state objects.
     */
    private static final EventManager INSTANCE = new EventManager();

    /**
     * Every FPS event overwrites and posts this same object, so a listener that keeps the
     * reference sees later values.
     */
    private FrameRateInfo fpsInfo;

    /**
     * Reused for every playback-state event; fields that an update does not set keep their
     * previous values.
     */
    private PlaybackProgress playbackState;

    private EventManager() {
        fpsInfo = new FrameRateInfo();
        playbackState = new PlaybackProgress();
    }

    public static EventManager getInstance() {
        return INSTANCE;
    }

    /**
     * 播放器状态事件回调到这个方法中
     *
     * @param s Xml回调字符串
     * @return 始终返回true
     */
    public boolean handleEventCallback(String s, int i, String s1, int i1, int i2, int i3) {

        // Shares this lock with updatePlaybackState, so callbacks from different threads build and
        // post events one at a time.
        synchronized (EventManager.class) {
            AvLogger.info("eventCallBack: " + s);
            String device_id = getXmlValue(s, "device_id");
            String play_id = getXmlValue(s, "play_id");
            // A missing or non-numeric event element gives an empty or bad string, so parseInt
            // throws NumberFormatException out of this method and nothing is posted.
            int event = Integer.parseInt(getXmlValue(s, "event"));
            ResponseHolder evt = new ResponseHolder();
            if (event == EventCodes.EVENT_FILE_INFO) {
                long totalTime = Long.parseLong(getXmlValue(s, "totalTime"));
                String fileName = getXmlValue(s, "fileName");
                evt.setData(fileName);
                evt.setExtra(totalTime);
            } else if (event == EventCodes.EVENT_TYPE_CHANGED) {
                int type = Integer.parseInt(getXmlValue(s, "type"));
                evt.setExtra(type);
            } else if (event == EventCodes.EVENT_FPS_CHANGED) {
                int orginFps = Integer.parseInt(getXmlValue(s, "orgin_fps"));
                int currentFps = Integer.parseInt(getXmlValue(s, "current_fps"));
                fpsInfo.setOrginFps(orginFps);
                fpsInfo.setCurrentFps(currentFps);
                evt.setExtra(fpsInfo);
            } else if (event == EventCodes.EVENT_TF_FILE_LIST_QUERY) {
                //TF卡录像查询返回JSON，只处理录像列表的回复
                String json = getXmlValue(s, "JSON");
                // Any string containing GET_TF_FILE_LIST_NEW also contains GET_TF_FILE_LIST, so
                // this test passes for either reply, and the NEW check below must come first or
                // new-format replies would take the plain branch.
                if (json.contains("GET_TF_FILE_LIST_NEW") || json.contains("GET_TF_FILE_LIST")) {
                    if (json.contains("GET_TF_FILE_LIST_NEW")) {
                        List<RecordFile> recordFiles = new ArrayList<>();
                        int CNT = 0;
                        int channel = 0;
                        try {
                            HashMap<String, Object> map = JsonMapUtils.parseJsonToMap(json);
                            // If JSON parsing or list building throws, the outer catch leaves an
                            // empty list, CNT 0 and channel 0, and the event is still posted.
                            recordFiles = new RecordFile().getTFFileNewList(map);
                            try {
                                // A bad channel is caught here alone, so the file list and count
                                // survive with channel 0.
                                channel = Integer.parseInt(MapBeanMapper.getString(map, "channel"));
                            } catch (Exception e) {

                            }
                            try {
                                String cnt = MapBeanMapper.getString(map, "total_cnt");
                                String remain_cnt = MapBeanMapper.getString(map, "remain_cnt");
                                AvLogger.info("totalCnt:" + cnt + "  remainCnt:" + remain_cnt);
                                //还有剩余文件时，CNT为已返回的文件数
                                if (!TextUtils.isEmpty(cnt)
                                        && !TextUtils.isEmpty(remain_cnt)
                                        && !"0".equals(remain_cnt)) {
                                    // For example, total_cnt 50 and remain_cnt 30 give CNT 20; a
                                    // remain_cnt of 0, or either value missing, leaves CNT at 0.
                                    CNT = Integer.parseInt(cnt) - Integer.parseInt(remain_cnt);
                                }
                            } catch (Exception e) {
                            }
                        } catch (Exception e) {
                        }
                        // New-format layout: files in extra, CNT in data, channel in resultCode.
                        evt.setExtra(recordFiles);
                        evt.setData(CNT);
                        evt.setResultCode(channel);
                    } else if (json.contains("GET_TF_FILE_LIST")) {
                        List<RecordFile> recordFiles = new ArrayList<>();
                        int channel = 0;
                        try {
                            HashMap<String, Object> map = JsonMapUtils.parseJsonToMap(json);
                            recordFiles = new RecordFile().getTFFileList(map);
                            // One try covers both steps, so a bad channel keeps the list already
                            // built and leaves the channel at 0.
                            channel = Integer.parseInt(MapBeanMapper.getString(map, "channel"));
                        } catch (Exception e) {
                        }
                        evt.setExtra(recordFiles);
                        evt.setResultCode(channel);
                    }
                } else {
                    // JSON without either marker returns here and posts nothing, unlike every
                    // other branch.
                    return true;
                }
            } else if (event == EventCodes.EVENT_WHICH_DAY_FILE_LIST) {
                String json = getXmlValue(s, "JSON");
                int channel = 0;
                List<String> days = new ArrayList<>();
                try {
                    HashMap<String, Object> map = JsonMapUtils.parseJsonToMap(json);
                    // Days go into extra and the channel into resultCode; a failure before
                    // assignment leaves an empty list and channel 0.
                    days = new RecordFile().getWhichDayFileList(map);
                    channel = Integer.parseInt(MapBeanMapper.getString(map, "channel"));
                } catch (Exception e) {
                }
                evt.setResultCode(channel);
                evt.setExtra(days);
            } else if (event == EventCodes.EVENT_LISTEN_TOPIC) {
                String listenTopic = getXmlValue(s, "ListenTopic");
                evt.setExtra(listenTopic);
            } else if (event == EventCodes.EVENT_CANCEL_TOPIC) {
                String cancelTopic = getXmlValue(s, "CancelTopic");
                evt.setExtra(cancelTopic);
            } else if (event == EventCodes.EVENT_LINK_HANDLE) {
                String linkHandle = getXmlValue(s, "link_handle");
                String type = getXmlValue(s, "type");
                String devId = getXmlValue(s, "device_id");
                // Both link_handle and type must be numeric or the parse throws and nothing is
                // posted; the type value is stored as the task's retry count.
                ConnectTask task = new ConnectTask(devId, Long.parseLong(linkHandle), null);
                task.setRetryCount(Integer.parseInt(type));
                evt.setExtra(task);
            } else if (event == EventCodes.EVENT_ANSWERING_STATUS) {
                //{"ACTION": "REPLY_TO_ANSWERING_STATUS", "state": 0, "channel": 0, "is_reply": 2}"
                String json = getXmlValue(s, "JSON");
                int state = 0;
                int channel = 0;
                try {
                    HashMap<String, Object> map = JsonMapUtils.parseJsonToMap(json);
                    // The channel is read first: if that throws, state is never read and both stay
                    // 0, while a failed state read keeps the channel.
                    channel = MapBeanMapper.getInt(map, "channel");
                    try {
                        state = MapBeanMapper.getInt(map, "state");
                    } catch (Exception e) {
                    }
                } catch (Exception e) {
                }
                AvLogger.info("E_EVENT_CODE_REPLY_TO_ANSWERING_STATUS");
                evt.setResultCode(channel);
                evt.setExtra(state);
            }
            // Applied to every XML event, including codes with no branch above, which carry only
            // the code, device id and play id.
            evt.setErrorCode(event);
            evt.setMessage(device_id);
            evt.setDescription(play_id);
            postEvent(evt);

            return true;
        }
    }

    public void postTopicData(String topic, String message) {
        ResponseHolder event = new ResponseHolder();
        event.setErrorCode(EventCodes.EVENT_TOPIC_DATA);
        // Topic and message travel together as a StringPair in extra; no device or play id is set.
        event.setExtra(new StringPair(topic, message));
        postEvent(event);
    }

    /**
     * 发送消息订阅状态到主线程
     * The topic goes in extra, the success flag in resultCode, the retry count in data and the
     * network mode in description.
     *
     * @param topic 订阅的主题
     */
    public void postTopicStatus(String topic, int isSuccess, int retryCount, int netMode) {
        ResponseHolder event = new ResponseHolder();
        event.setErrorCode(EventCodes.EVENT_TOPIC_STATUS);
        event.setExtra(topic);
        event.setResultCode(isSuccess);
        event.setData(retryCount);
        event.setDescription(String.valueOf(netMode));
        postEvent(event);
    }

    /**
     * 播放状态回调后发送该事件到主线程
     * s  Xml回调字符串
     * type 播放模式，0为RTMP，1为P2P
     */
    public void updatePlaybackState(String s, int orginFps, int type, int networkType) {
        synchronized (EventManager.class) {
            String device_id = getXmlValue(s, "device_id");
            String play_id = getXmlValue(s, "play_id");

            long playTime = 0L;
            // RTMP
            if (0 == type) {
                // With RTMP, duration and playTime are multiplied by 1000 while position is stored
                // as read, e.g. duration 90 becomes 90000; an empty string leaves all three at 0.
                int position = TextUtils.isEmpty(s) ? 0 : Integer.parseInt(getXmlValue(s, "position"));
                long duration = TextUtils.isEmpty(s) ? 0 : Long.parseLong(getXmlValue(s, "duration")) * 1000;
                if (!TextUtils.isEmpty(s)) {
                    playTime = Long.parseLong(getXmlValue(s, "playTime")) * 1000;
                }
                playbackState.setDuration(duration);
                playbackState.setPosition(position);
                playbackState.setAgreementType(StreamProtocol.RTMP);
            } else if (1 == type) {
                // P2P
                if (!TextUtils.isEmpty(s)) {
                    // P2P playTime is stored without the 1000 factor, and duration and position
                    // keep whatever the last RTMP update set.
                    playTime = Long.parseLong(getXmlValue(s, "playTime"));
                }
                playbackState.setAgreementType(StreamProtocol.P2P);
            }
            // A type other than 0 or 1 changes only playTime, which becomes 0.
            playbackState.setPlayTime(playTime);
            ResponseHolder eh = new ResponseHolder();
            eh.setErrorCode(EventCodes.EVENT_PLAYBACK_STATE);
            eh.setExtra(playbackState);
            eh.setMessage(device_id);
            eh.setDescription(play_id);
            postEvent(eh);
        }
    }

    /**
     * 处理正在通话中的状态
     *
     * @param json 回复的JSON
     */
    public void handleAnsweringStatus(String id, String json) {
        try {
            //{"ACTION": "REPLY_TO_ANSWERING_STATUS", "state": 0, "channel": 0, "is_reply": 2}"
            HashMap<String, Object> map = JsonMapUtils.parseJsonToMap(json);
            String action = MapBeanMapper.getString(map, "ACTION");
            // Replies whose ACTION differs from ANSWERING_STATUS_ACTION are dropped without an
            // event.
            if (ActionNames.ANSWERING_STATUS_ACTION.equals(action)) {
                // state is read as a string and parsed, so a missing or non-numeric value throws
                // into the catch below and nothing is posted.
                int state = Integer.parseInt(MapBeanMapper.getString(map, "state"));
                ResponseHolder evt = new ResponseHolder();
                evt.setMessage(MapBeanMapper.getString(map, "device_id"));
                evt.setErrorCode(EventCodes.EVENT_ANSWER_STATUS_REPLY);
                evt.setData(state);
                postEvent(evt);
            }
        } catch (Exception e) {
            AvLogger.logException(e);
        }
    }

    /**
     * 处理tf卡文件列表的回复
     *
     * @param json 回复的JSON
     */
    public void handleTfFileListReply(String json, int bufLen, int flag, int reserved) {
        try {
            HashMap<String, Object> objectMap = JsonMapUtils.parseJsonToMap(json);
            // Each TF card bean is stamped with the reply's device_id, which is also put in the
            // holder's message.
            List<TfCardInfo> infoList = MapBeanMapper.getBeanList(objectMap, "tf_list", TfCardInfo.class);
            String devId = MapBeanMapper.getString(objectMap, "device_id");
            //在接受TF卡信息时将设备ID存入bean
            for (TfCardInfo info : infoList) {
                info.setDeviceId(devId);
            }
            ResponseHolder holder = new ResponseHolder<>();
            holder.setErrorCode(EventCodes.EVENT_TF_FILE_LIST_REPLY);
            holder.setMessage(devId);
            holder.setExtra(infoList);
            postEvent(holder);
        } catch (JSONException e) {
            // Only JSONException is caught here; any other exception raised while building the
            // list leaves this method.
            e.printStackTrace();
        }
    }
}
