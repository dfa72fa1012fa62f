/*
 * Data holder extending BaseBean for one scheduled alarm entry, bound to response keys by
 * @SetValue; several fields use keys that differ from their names, and the switch state and cycle
 * stay as raw strings.
 */
package com.bravavik.common.bean;

import com.norbenia.projectframe.interf.SetValue;

public class ScheduleItem extends BaseBean{

    private String create_time;
    private String created_at;

    //闹钟的重复周期设置
    @SetValue("cycle")
    private String cycle;
    //闹钟id
    @SetValue("id")
    private int id;
    //闹铃的开关状态
    @SetValue("switch")
    private String isOpen;
    //当前摄像机的mac地址
    @SetValue("device_id")
    private String mac_id;
    //闹铃名字
    @SetValue("name")
    private String name;
    //闹铃下的音频地址
    @SetValue("play_url")
    private String play_url;

    private String updated_at;
    /**
     * Bound to "user_id"; the device id comes from "device_id" into mac_id instead.
     */
    @SetValue("user_id")
    private String user_id;
    //闹钟唤醒设备时间
    @SetValue("trigger_time")
    private String wake_time;
    //闹钟的排序
    @SetValue("weight")
    private int weight;

    public String getCreate_time() {
        return create_time;
    }

    public String getCreated_at() {
        return created_at;
    }

    public String getCycle() {
        return cycle;
    }

    public int getId() {
        return id;
    }

    /**
     * Returns the "switch" value as a String, so an open check compares text rather than a
     * boolean.
     */
    public String getIsOpen() {
        return isOpen;
    }

    public String getMac_id() {
        return mac_id;
    }

    public String getName() {
        return name;
    }

    public String getPlay_url() {
        return play_url;
    }

    public String getUpdated_at() {
        return updated_at;
    }

    public String getUser_id() {
        return user_id;
    }

    /**
     * Returns the value read from the "trigger_time" key.
     */
    public String getWake_time() {
        return wake_time;
    }

    /**
     * The ordering value from the "weight" key, an int that stays 0 until set.
     */
    public int getWeight() {
        return weight;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public void setCycle(String cycle) {
        this.cycle = cycle;
    }

    /**
     * id is an int here, while MediaItem and Scene keep their ids as strings.
     */
    public void setId(int id) {
        this.id = id;
    }

    public void setIsOpen(String isOpen) {
        this.isOpen = isOpen;
    }

    public void setMac_id(String mac_id) {
        this.mac_id = mac_id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPlay_url(String play_url) {
        this.play_url = play_url;
    }

    public void setUpdated_at(String updated_at) {
        this.updated_at = updated_at;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public void setWake_time(String wake_time) {
        this.wake_time = wake_time;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }
}
