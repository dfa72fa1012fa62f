/*
 * Carries one cloud storage plan record: its purchase state, bound count, name, description and
 * three expiry values. All are kept as strings under @SetValue keys, with plain getters and
 * setters.
 */
package com.bravavik.common.bean;

import com.norbenia.projectframe.interf.SetValue;

/**
 * No conversion happens here, so counts and expiry times reach callers as the exact text stored,
 * and callers must parse them.
 */
public class CloudServiceInfo extends BaseBean {
    // 使用状态
    @SetValue("buyOrNot")
    private String buyOrNot;

    // 绑定数量
    @SetValue("apply_count")
    private String applyCount;

    // 套餐名称
    @SetValue("cloud_name")
    private String cloudName;

    // 套餐介绍
    @SetValue("des")
    private String des;

    // 套餐过期时间
    @SetValue("expire")
    private String expire;

    // 报警云存过期时间
    @SetValue("alarm_expire")
    private String alarmExpire;

    // 主动云存过期时间
    @SetValue("storage_expire")
    private String storageExpire;

    public String getAlarmExpire() {
        return alarmExpire;
    }

    public String getApplyCount() {
        return applyCount;
    }

    /**
     * buyOrNot is returned as raw text; this class defines no boolean reading of it.
     */
    public String getBuyOrNot() {
        return buyOrNot;
    }

    public String getCloudName() {
        return cloudName;
    }

    public String getDes() {
        return des;
    }
    public String getExpire() {
        return expire;
    }

    public String getStorageExpire() {
        return storageExpire;
    }

    public void setAlarmExpire(String alarmExpire) {
        this.alarmExpire = alarmExpire;
    }

    public void setApplyCount(String applyCount) {
        this.applyCount = applyCount;
    }

    public void setBuyOrNot(String buyOrNot) {
        this.buyOrNot = buyOrNot;
    }

    public void setCloudName(String cloudName) {
        this.cloudName = cloudName;
    }

    public void setDes(String des) {
        this.des = des;
    }

    public void setExpire(String expire) {
        this.expire = expire;
    }

    public void setStorageExpire(String storageExpire) {
        this.storageExpire = storageExpire;
    }
}
