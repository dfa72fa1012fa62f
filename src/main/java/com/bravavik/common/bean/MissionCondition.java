/*
 * Holds one mission condition read from a response map by key through ResultUtils, with an
 * all-empty-string default constructor; MissionBean.parseConditions builds one per entry of its
 * "conditions" list.
 */
package com.bravavik.common.bean;

import com.norbenia.projectframe.utils.LanguageUtil;
import com.norbenia.projectframe.utils.ResultUtils;

import java.io.Serializable;
import java.util.Map;

public class MissionCondition implements Serializable {

    public String conditionName;
    public String conditionIcon;
    public String conditionDeviceId;
    public String conditionDeviceName;
    public String conditionDeviceType;
    public String conditionCondition;
    public String conditionValue;

    /**
     * Every field starts as an empty string, not null.
     */
    public MissionCondition() {
        conditionName = "";
        conditionIcon = "";
        conditionDeviceId = "";
        conditionDeviceName = "";
        conditionDeviceType = "";
        conditionCondition = "";
        conditionValue = "";
    }

    public MissionCondition(Map<String, Object> dataMap) {
        // The display name comes from "brief_en" when the app language is English at construction
        // time, otherwise from "brief"; a later language switch does not refresh it.
        conditionName = ResultUtils.getStringFromResult(dataMap, (LanguageUtil.getInstance().getCurrentAppLanguage() == LanguageUtil.LANGUAGE_APP.ENGLISH ? "brief_en" : "brief"));
        conditionIcon = ResultUtils.getStringFromResult(dataMap, "icon");
        conditionDeviceId = ResultUtils.getStringFromResult(dataMap, "device_id");
        conditionDeviceName = ResultUtils.getStringFromResult(dataMap, "device_name");
        conditionDeviceType = ResultUtils.getStringFromResult(dataMap, "device_type");
        conditionCondition = ResultUtils.getStringFromResult(dataMap, "condition");
        conditionValue = ResultUtils.getStringFromResult(dataMap, "value");
    }

    /**
     * Omits conditionValue, and starts with a newline and indent so conditions print one per line
     * inside MissionBean.toString.
     */
    @Override
    public String toString() {
        return "\n     MissionConditionBean{" +
                "conditionName='" + conditionName + '\'' +
                ", conditionIcon='" + conditionIcon + '\'' +
                ", conditionDeviceId='" + conditionDeviceId + '\'' +
                ", conditionDeviceName='" + conditionDeviceName + '\'' +
                ", conditionDeviceType='" + conditionDeviceType + '\'' +
                ", conditionCondition='" + conditionCondition + '\'' +
                '}';
    }

}
