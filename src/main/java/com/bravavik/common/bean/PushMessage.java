/*
 * Holds the fields of a push message in one flat bean, grouped by the source comments into lock
 * fields and camera fields, with getters and setters. Every field is tagged with @SetValue naming
 * the key or keys it corresponds to, for example msgContent with "content" and "play_content".
 * Serializable comes from BaseBean. Only the camera play-duration and play-URL getters substitute
 * defaults; the other getters return the raw field.
 */
package com.bravavik.common.bean;

import android.text.TextUtils;

import com.norbenia.projectframe.interf.SetValue;

/**
 * 推送消息
 */
public class PushMessage extends BaseBean {
    /**门锁**/
    //==================== 设置消息属性 ==========================
    //消息内容
    @SetValue({"content", "play_content"})
    private String msgContent;
    //消息状态
    @SetValue({"status", "switch"})
    private int msgSwitch;
    //消息标题
    @SetValue( "title")
    private String msgTitle;
    //==================== 门锁消息属性 ==========================
    //播放时间
    @SetValue("play_time")
    private int lockPlayTime;
    //播放类型
    @SetValue("play_type")
    private int lockPlayType;
    /**
     * Tagged with "replay" and stored as text, unlike the int-typed play time and play type above
     * it.
     */
    @SetValue("replay")
    private String lockReplay;
    //推送用户编号
    @SetValue("user_num")
    private String lockUserId;
    //推送用户昵称
    @SetValue("nickname")
    private String lockUserNick;
    /**
     * Tagged with "leave_key"; returned unchanged by getLockMsgKey.
     */
    @SetValue("leave_key")
    private String lockMsgKey;
    //目标日期时间
    @SetValue("fixed_date")
    private String lockTargetDate;

    /**摄像头**/
    //==================== 设置消息属性 ==========================
    // 消息类型
    @SetValue("msg_type")
    private int cameraMsgType;
    //消息 id
    @SetValue("id")
    private int cameraMsgId;
    // 触发时间
    @SetValue("trigger_time")
    private String cameraTriggerTime;
    /**
     * Tagged with "cycle"; kept as a String and returned unchanged by getCycle.
     */
    @SetValue("cycle")
    private String cycle;
    //==================== 设备消息属性 ==========================
    //设备类型
    @SetValue("type")
    private int cameraDeviceType;
    //播放时长
    @SetValue("duration")
    private String cameraPlayDuration;
    //播放地址
    @SetValue("play_url")
    private String cameraPlayUrl;

    /**
     * Tagged with "device_id"; follows the camera fields and is returned unchanged by getDeviceId.
     */
    @SetValue("device_id")
    private String deviceId;


    public int getCameraDeviceType() {
        return cameraDeviceType;
    }

    public int getCameraMsgId() {
        return cameraMsgId;
    }

    public int getCameraMsgType() {
        return cameraMsgType;
    }
    /**
     * Returns "00:00" when the field is null or empty (TextUtils.isEmpty covers both), so display
     * code always gets a time string; the setter stores its argument as given, so the field itself
     * can still be null.
     */
    public String getCameraPlayDuration() {
        return TextUtils.isEmpty(cameraPlayDuration)?"00:00":cameraPlayDuration;
    }

    /**
     * Returns "" in place of null or empty, so callers can use the result without a null check.
     */
    public String getCameraPlayUrl() {
          return TextUtils.isEmpty(cameraPlayUrl)?"":cameraPlayUrl;
    }

    /**
     * Trigger time is kept as a String and returned as is, null included.
     */
    public String getCameraTriggerTime() {
        return cameraTriggerTime;
    }

    public String getCycle() {
        return cycle;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getLockMsgKey() {
        return lockMsgKey;
    }

    public int getLockPlayTime() {
        return lockPlayTime;
    }

    public int getLockPlayType() {
        return lockPlayType;
    }

    public String getLockReplay() {
        return lockReplay;
    }

    public String getLockTargetDate() {
        return lockTargetDate;
    }

    public String getLockUserId() {
        return lockUserId;
    }

    public String getLockUserNick() {
        return lockUserNick;
    }

    /**
     * The field behind this getter is tagged with two keys, "content" and "play_content".
     */
    public String getMsgContent() {
        return msgContent;
    }

    /**
     * Stored as an int; its field is tagged with both "status" and "switch".
     */
    public int getMsgSwitch() {
        return msgSwitch;
    }

    public String getMsgTitle() {
        return msgTitle;
    }

    public void setCameraDeviceType(int cameraDeviceType) {
        this.cameraDeviceType = cameraDeviceType;
    }

    public void setCameraMsgId(int cameraMsgId) {
        this.cameraMsgId = cameraMsgId;
    }

    public void setCameraMsgType(int cameraMsgType) {
        this.cameraMsgType = cameraMsgType;
    }

    public void setCameraPlayDuration(String cameraPlayDuration) {
        this.cameraPlayDuration = cameraPlayDuration;
    }

    public void setCameraPlayUrl(String cameraPlayUrl) {
        this.cameraPlayUrl = cameraPlayUrl;
    }

    public void setCameraTriggerTime(String cameraTriggerTime) {
        this.cameraTriggerTime = cameraTriggerTime;
    }
    public void setCycle(String cycle) {
        this.cycle = cycle;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setLockMsgKey(String lockMsgKey) {
        this.lockMsgKey = lockMsgKey;
    }

    public void setLockPlayTime(int lockPlayTime) {
        this.lockPlayTime = lockPlayTime;
    }

    public void setLockPlayType(int lockPlayType) {
        this.lockPlayType = lockPlayType;
    }

    public void setLockReplay(String lockReplay) {
        this.lockReplay = lockReplay;
    }

    public void setLockTargetDate(String lockTargetDate) {
        this.lockTargetDate = lockTargetDate;
    }

    public void setLockUserId(String lockUserId) {
        this.lockUserId = lockUserId;
    }

    public void setLockUserNick(String lockUserNick) {
        this.lockUserNick = lockUserNick;
    }

    public void setMsgContent(String msgContent) {
        this.msgContent = msgContent;
    }

    public void setMsgSwitch(int msgSwitch) {
        this.msgSwitch = msgSwitch;
    }

    public void setMsgTitle(String msgTitle) {
        this.msgTitle = msgTitle;
    }

}
