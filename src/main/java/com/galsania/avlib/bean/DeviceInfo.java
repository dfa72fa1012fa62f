/*
 * Serializable bag of string fields describing one device: two MAC fields, two IP fields, type,
 * model, the device, pact and firmware version strings, and the Wi-Fi name. It also holds the
 * status strings device_status, cloud_status, ts_status, alarm_status and img_status, plus
 * is_bind. Every field is a String, statuses and the bind flag included, so callers compare text
 * rather than numbers. Accessors follow the snake_case field names, e.g. getIs_bind for is_bind.
 * None of them validates or converts its value, and every field starts as null.
 */
package com.galsania.avlib.bean;

import java.io.Serializable;

public class DeviceInfo implements Serializable{

    /**
     * device_mac and mac_address are separate fields with separate accessors, so setting one
     * leaves the other unchanged.
     */
    private String device_mac;
    private String mac_address;
    /**
     * Likewise ip_address and device_ip are independent. Nothing here copies one into the other.
     */
    private String ip_address;
    private String device_type;
    private String device_status;        // 连接状态
    private String cloud_status;
    private String ts_status;
    private String alarm_status;
    private String img_status;
    private String  device_version;     // 终端版本
    private String  pact_version;       // 协议栈版本
    /**
     * Kept as a String, so the bound state is whatever text the source supplies, not a boolean.
     */
    private String is_bind;

    public String getImg_status() {
        return img_status;
    }

    public void setImg_status(String img_status) {
        this.img_status = img_status;
    }

    private String device_model;
    private String firmware_version;

    private String wifi_name;
    private String device_ip;

    public String getWifi_name() {
        return wifi_name;
    }

    public void setWifi_name(String wifi_name) {
        this.wifi_name = wifi_name;
    }

    public String getDevice_ip() {
        return device_ip;
    }

    public void setDevice_ip(String device_ip) {
        this.device_ip = device_ip;
    }

    /**
     * 终端类型
      */
    public String getDevice_type() {
        return device_type;
    }

    /**
     * MAC
     */
    public String getDevice_mac() {
        return device_mac;
    }

    public String getMac_address() {
        return mac_address;
    }

    public void setMac_address(String mac_address) {
        this.mac_address = mac_address;
    }

    public String getIp_address() {
        return ip_address;
    }

    public void setIp_address(String ip_address) {
        this.ip_address = ip_address;
    }


    /**
     * MODEL
     */

    public String getDevice_model() {
        return device_model;
    }

    /**
     * FIRMWAREVER
     */
    public String getFirmware_version() {
        return firmware_version;
    }

    public String  getDevice_version(){
        return  device_version;
    }

    public void setDevice_version(String  device_version ){
        this.device_version=device_version;
    }


    public String  getPact_version(){

        return pact_version;
    }

    public void setPact_version(String pact_version){

        this.pact_version=pact_version;
    }

    public void setDevice_type(String device_type) {
        this.device_type = device_type;
    }

    public void  setDevice_model(String  device_model){
        this.device_model=device_model;
    }

    public void setFirmware_version(String firmware_version) {
        this.firmware_version = firmware_version;
    }

    public void setDevice_mac(String device_mac) {
        this.device_mac = device_mac;
    }

    public void setDevice_status(String device_status) {
        this.device_status = device_status;
    }

    public String getDevice_status() {
        return device_status;
    }

    public String getCloud_status() {
        return cloud_status;
    }

    public void setCloud_status(String cloud_status) {
        this.cloud_status = cloud_status;
    }

    public String getTs_status() {
        return ts_status;
    }

    public void setTs_status(String ts_status) {
        this.ts_status = ts_status;
    }

    public String getAlarm_status() {
        return alarm_status;
    }

    public void setAlarm_status(String alarm_status) {
        this.alarm_status = alarm_status;
    }

    public void setIs_bind(String is_bind) {
        this.is_bind = is_bind;
    }

    public String getIs_bind() {
        return is_bind;

    }



}
