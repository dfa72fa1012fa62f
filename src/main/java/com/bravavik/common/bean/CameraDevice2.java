/*
 * Holds one camera's record. Fields annotated with @SetValue carry the key each one is bound to,
 * while the maps, selection flag, child device, versions and flow end time are filled only through
 * setters. Most getters return fields as stored, but some normalise them, such as getCodeRate,
 * getCameraName and getFourGICCID, which swap in defaults for null or empty. getDeviceType and
 * setTypeId resolve typeId against DeviceType.values(), cache the match and push this camera's
 * pactVersion into it through setDeviceProxy. setOnline also reaches MediaLinkManager when a
 * camera reports state "2", the value isSleeping checks.
 */
package com.bravavik.common.bean;

import android.text.TextUtils;

import com.norbenia.projectframe.interf.SetValue;
import com.bravavik.common.ctrl.MediaLinkManager;
import com.galsania.avlib.utils.AudioRecorder;

import java.util.Map;
import java.util.Objects;

public class CameraDevice2 extends BaseBean {
    /**
     * Sound state as text; getIsMute treats "2" as muted, and setIsMute writes only "2" or "1".
     */
    @SetValue("sound_status")
    private String soundStatus;
    /**
     * 是否为分享的设备 0-不是，1-是
     */
    @SetValue("is_share")
    private Object share;
    @SetValue("camera")
    private String isOpen;
    @SetValue("diy_remote")
    private String isRemote;
    @SetValue("online")
    private String online;
    @SetValue("device_status")
    private String status;
    @SetValue("gateway_id")
    private String gatewayId;
    @SetValue("station_id")
    private String stationId;
    @SetValue("invite_uid")
    private String inviteUid;//分享设备拥有者的uid

    private Map<String, Object> cloudMap;//云存参数
    private Map<String, Object> alarmMap;//报警参数
    private Map<String, Object> imageMap;//图像参数

    @SetValue("group_id")
    private int groupId;

    // 电池电量
    @SetValue("electricity_value")
    private String electricityValue;

    @SetValue("linetime")
    private String cameraWorkTime;
    @SetValue("charging")
    private String charging;

    @SetValue("kfid")
    private String kfid;//客服id

    @SetValue("no_read_alarm_count")
    private String noReadAlarmCount;//消息未读数量
    @SetValue("icon")
    private String icon;

    @SetValue("permission")
    private int permission;//用户在此设备下的权限
    @SetValue("extras")
    private String extras;


    /**
     * UI selection flag, not bound to any key; starts false.
     */
    private boolean isSelected;//是否选中

    @SetValue("power_switch")
    private int powerSwitch;

    @SetValue("template")
    private String template;//模板id

    @SetValue("online_icon")
    private String onlineIcon;
    @SetValue("offline_icon")
    private String offlineIcon;

    private String cameraState;

    @SetValue("image")
    private String cameraImg;
    @SetValue("scene_id")
    private String sceneId;//场景联动id
    @SetValue("scene_name")
    private String sceneName;//场景联动名称

    @SetValue("iccid_from")
    private int iccidFrom;//4G卡ICCID来源

    @SetValue("group_name")
    private String groupName;//分组名称

    @SetValue("device_id")
    private String cameraId;
    @SetValue("coderate")
    private String codeRate;//为空时默认"320"
    @SetValue("device_name")
    private String cameraName;
    @SetValue("iccid")
    private String fourGICCID;//4G卡的ICCID
    /**
     * Starts at -1 instead of Java's default 0; electricity below does the same.
     */
    @SetValue("4g_strength")
    private int fourGSignal = -1;//4G信号强度
    @SetValue("operator")
    private int fourGOperator = 0;//4G运营商
    @SetValue("flow_status")
    private int fourGStatus;//流量状态
    @SetValue("flowcard_expire_tip")
    private int fourGTipStatus;//流量卡到期提醒
    @SetValue("device_type")
    private String typeId;
    /**
     * Cache for getDeviceType; null until setTypeId or the first getDeviceType call resolves
     * typeId.
     */
    private DeviceType deviceType = null;

    @SetValue("electricity")
    private int electricity = -1;

    private long flowEndTimestamp = 0;



    /**
     * getDeviceOrChildType reads this only when childDeviceId is non-empty; it is set separately
     * from the id, so it can be null even when an id is present.
     */
    private DeviceType childDeviceType = null;

    private String childDeviceId;

    private String currentVersion = "";
    private String latestVersion = "";
    /**
     * 音频采样率模式
     */
    private AudioRecorder.SampleRateMode audioSamplingFrequencyType = AudioRecorder.SampleRateMode.Intercom_16;

    @SetValue("pic")
    private String pic;//缩略图
    @SetValue("hours")
    private String hours;//云存储小时数
    @SetValue("ts_expire")
    private int tsExpire;

    /**
     * Returns the int as decimal text, so an unset permission reads "0".
     */
    public String getPermission() {
        return permission + "";
    }

    /**
     * Null or empty gives 0; any other text goes through Integer.parseInt, which throws
     * NumberFormatException on non-numeric input such as "abc".
     */
    public void setPermission(String p) {
        if (TextUtils.isEmpty(p)) {
            permission = 0;
        } else {
            permission = Integer.parseInt(p);
        }
    }

    @SetValue("level")
    private int level;

    /**
     * Defaults to 4, so isNewPactVersion is true until a lower value is set; getDeviceType hands
     * this value to setDeviceProxy on a matching type.
     */
    @SetValue("pact_version")
    private int pactVersion = 4;

    /**
     * Identity is cameraId alone, compared with Objects.equals, so two records with the same id
     * but different names or states are equal, and two null ids also match.
     */
    @Override
    public boolean equals(Object obj) {
        CameraDevice2 cd = (CameraDevice2) obj;
        return Objects.equals(cd.cameraId, cameraId);
    }
    public Map<String, Object> getAlarmMap() {
        return alarmMap;
    }

    public AudioRecorder.SampleRateMode getAudioSamplingFrequencyType() {
        return audioSamplingFrequencyType;
    }

    public String getCameraId() {
        return cameraId;
    }

    public String getCameraImg() {
        return cameraImg;
    }

    /**
     * Replaces a null name with "" and stores it, so later reads through this getter never see
     * null.
     */
    public String getCameraName() {
        if (cameraName == null) {
            cameraName = "";
        }
        return cameraName;
    }

    public String getCameraState() {
        return cameraState;
    }

    public String getCameraWorkTime() {
        return cameraWorkTime;
    }

    public String getCharging() {
        return charging;
    }

    public String getChildDeviceId() {
        return childDeviceId;
    }

    public DeviceType getChildDeviceType() {
        return childDeviceType;
    }

    public Map<String, Object> getCloudMap() {
        return cloudMap;
    }

    /**
     * Null or empty yields "320" without writing it back to the field.
     */
    public String getCodeRate() {
        return TextUtils.isEmpty(codeRate) ? "320" : codeRate;
    }

    public String getCurrentVersion() {
        return currentVersion;
    }

    /**
     * A non-empty childDeviceId takes over from cameraId; e.g. child "c1" on camera "x" yields
     * "c1", and with no child it yields "x".
     */
    public String getDeviceOrChildId() {
        return TextUtils.isEmpty(childDeviceId) ? cameraId : childDeviceId;
    }

    /**
     * Chooses by childDeviceId, not childDeviceType, so a child id with no child type set returns
     * null; without a child id it goes through getDeviceType, which also refreshes the proxy.
     */
    public DeviceType getDeviceOrChildType() {
        return TextUtils.isEmpty(childDeviceId) ? getDeviceType() : childDeviceType;
    }

    public int getElectricity() {
        return electricity;
    }

    public String getElectricityValue() {
        return electricityValue;
    }

    /**
     * Gives a non-null DeviceType for any typeId, because unknown tags fall back to A5W.
     */
    public DeviceType getDeviceType() {
        // A null or empty typeId is overwritten in the field with A5W's tag, so the scan below
        // matches by that tag and applies this camera's pactVersion, not the fallback 4.
        if (TextUtils.isEmpty(typeId))
            typeId = DeviceType.A5W.getDeviceTAG();
        // On the first call, scans DeviceType.values() comparing tags; the first equal tag wins
        // and is cached.
        if (deviceType == null) {
            boolean has = false;
            for (DeviceType dt : DeviceType.values()) {
                if (dt.getDeviceTAG().equals(typeId)) {
                    deviceType = dt;
                    deviceType.setDeviceProxy(pactVersion);
                    has = true;
                    break;
                }
            }
            // 未匹配到设备类型时默认使用A5W
            if (!has) {
                // The fallback uses proxy 4 regardless of pactVersion; e.g. typeId "zz" matching
                // nothing gives A5W with proxy 4, and on later calls the else branch sees A5W's
                // tag differ from "zz" and applies 4 again.
                deviceType = DeviceType.A5W;
                deviceType.setDeviceProxy(4);
            }
        } else {
            // Each camera sets its own proxy on the shared constant again when its type is asked for.
            deviceType.setDeviceProxy(deviceType.getDeviceTAG().equals(typeId) ? pactVersion : 4);
        }
        return deviceType;
    }

    public String getExtras() {
        return extras;
    }

    public long getFlowEndTimestamp() {
        return flowEndTimestamp;
    }

    /**
     * Returns "" for a null or empty ICCID, never null.
     */
    public String getFourGICCID() {
        return TextUtils.isEmpty(fourGICCID) ? "" : fourGICCID;
    }

    public int getFourGOperator() {
        return fourGOperator;
    }

    public int getFourGSignal() {
        return fourGSignal;
    }

    public int getFourGStatus() {
        return fourGStatus;
    }

    public int getFourGTipStatus() {
        return fourGTipStatus;
    }

    public String getGatewayId() {
        return gatewayId;
    }

    /**
     * Stored as an int; setGroupId parses the text, and empty input reads back here as "0".
     */
    public String getGroupId() {
        return groupId + "";
    }

    public String getGroupName() {
        return groupName;
    }

    public String getHours() {
        return hours;
    }

    public int getIccidFrom() {
        return iccidFrom;
    }

    public String getIcon() {
        return icon;
    }

    public Map<String, Object> getImageMap() {
        return imageMap;
    }

    public String getInviteUid() {
        return inviteUid;
    }

    public boolean getIsMute() {
        return "2".equals(soundStatus);
    }
    // 2 禁音

    public String getIsOpen() {
        return isOpen;
    }

    public String getIsRemote() {
        return isRemote;
    }

    /**
     * share may hold an Integer or text: Integer 1 or the string "1" mean shared, and any other
     * type, such as a Long 1, gives false.
     */
    public boolean getIsShare() {
        if(share instanceof Integer){
            return 1 == ((Integer)share).intValue();
        }
        return "1".equals(share);
    }
    public String getKfid() {
        return kfid;
    }

    public String getLatestVersion() {
        return latestVersion;
    }

    public String getLevel() {
        return level + "";
    }

    public String getNoReadAlarmCount() {
        return noReadAlarmCount;
    }

    public String getOfflineIcon() {
        return offlineIcon;
    }

    public String getOnline() {
        return online;
    }

    /**
     * 设备是否在线
     */
    public boolean isOnLine() {
        return "1".equals(online);
    }

    public String getOnlineIcon() {
        return onlineIcon;
    }

    /**
     * 设备是否休眠
     */
    public boolean isSleeping() {
        return "2".equals(online);
    }

    public int getPactVersion() {
        return pactVersion;
    }

    public String getPic() {
        return pic;
    }

    public int getPowerSwitch() {
        return powerSwitch;
    }

    public String getPushStatus() {
        return pushStatus;
    }

    @SetValue("push_status")
    private String pushStatus;
    public String getSceneId() {
        return sceneId;
    }

    public String getSceneName() {
        return sceneName;
    }

    public Object getShare() {
        return share;
    }

    public String getSoundStatus() {
        return soundStatus;
    }

    public String getStationId() {
        return stationId;
    }

    public String getStatus() {
        return status;
    }

    public String getTemplate() {
        return template;
    }

    public int getTsExpire() {
        return tsExpire;
    }

    public String getTypeId() {
        return typeId;
    }

    /**
     * Protocol versions 3 and up count as new; e.g. the default 4 is new and 2 is not.
     */
    public boolean isNewPactVersion() {
        return pactVersion >= 3;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setAlarmMap(Map<String, Object> alarmMap) {
        this.alarmMap = alarmMap;
    }

    /**
     * String concatenation turns a null argument into the text "null" rather than storing null.
     */
    public void setCameraId(String cameraId) {
        this.cameraId = "" + cameraId;
    }

    public void setCameraImg(String cameraImg) {
        this.cameraImg = cameraImg;
    }

    public void setCameraName(String cameraName) {
        this.cameraName = cameraName;
    }

    public void setCameraWorkTime(String cameraWorkTime) {
        this.cameraWorkTime = cameraWorkTime;
    }

    public void setCharging(String charging) {
        this.charging = charging;
    }

    public void setChildDeviceId(String childDeviceId) {
        this.childDeviceId = childDeviceId;
    }

    public void setChildDeviceType(DeviceType childDeviceType) {
        this.childDeviceType = childDeviceType;
    }

    public void setCloudMap(Map<String, Object> cloudMap) {
        this.cloudMap = cloudMap;
    }

    public void setCodeRate(String codeRate) {
        this.codeRate = codeRate;
    }

    public void setCurrentVersion(String currentVersion) {
        this.currentVersion = currentVersion;
    }

    public void setElectricity(int electricity) {
        this.electricity = electricity;
    }

    public void setElectricityValue(String electricityValue) {
        this.electricityValue = electricityValue;
    }

    public void setExtras(String extras) {
        this.extras = extras;
    }

    public void setFlowEndTimestamp(long flowEndTimestamp) {
        this.flowEndTimestamp = flowEndTimestamp;
    }

    public void setFourGICCID(String fourGICCID) {
        this.fourGICCID = fourGICCID;
    }

    public void setFourGOperator(int fourGOperator) {
        this.fourGOperator = fourGOperator;
    }

    public void setFourGSignal(int fourGSignal) {
        this.fourGSignal = fourGSignal;
    }

    public void setFourGStatus(int fourGStatus) {
        this.fourGStatus = fourGStatus;
    }

    public void setFourGTipStatus(int fourGTipStatus) {
        this.fourGTipStatus = fourGTipStatus;
    }

    public void setGatewayId(String gatewayId) {
        this.gatewayId = gatewayId;
    }

    /**
     * Parses like setPermission: null or empty gives 0, otherwise Integer.parseInt throws on
     * non-numeric text.
     */
    public void setGroupId(String groupId) {
        if (TextUtils.isEmpty(groupId)) {
            this.groupId = 0;
        } else {
            this.groupId = Integer.parseInt(groupId);
        }
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public void setHours(String hours) {
        this.hours = hours;
    }

    public void setIccidFrom(int iccidFrom) {
        this.iccidFrom = iccidFrom;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setImageMap(Map<String, Object> imageMap) {
        this.imageMap = imageMap;
    }

    public void setInviteUid(String inviteUid) {
        this.inviteUid = inviteUid;
    }

    public void setIsMute(boolean isMute) {
        this.soundStatus = isMute ? "2" : "1";
    }

    public void setIsOpen(String isOpen) {
        this.isOpen = isOpen;
    }

    public void setIsRemote(String isRemote) {
        this.isRemote = isRemote;
    }

    public void setKfid(String kfid) {
        this.kfid = kfid;
    }

    public void setLatestVersion(String latestVersion) {
        this.latestVersion = latestVersion;
    }

    public void setLevel(String level) {
        if (TextUtils.isEmpty(level)) {
            this.level = 0;
        } else {
            this.level = Integer.parseInt(level);
        }
    }

    public void setNoReadAlarmCount(String noReadAlarmCount) {
        this.noReadAlarmCount = noReadAlarmCount;
    }

    public void setOfflineIcon(String offlineIcon) {
        this.offlineIcon = offlineIcon;
    }

    /**
     * Stores the online state, and for state "2", the value isSleeping tests, asks the shared
     * MediaLinkManager to destroy the link held under cameraId.
     */
    public void setOnline(String online) {
        this.online = online;
        if ("2".equals(this.online)) {
            MediaLinkManager.getInstance().destroyLink(cameraId);
        }
    }

    public void setOnlineIcon(String onlineIcon) {
        this.onlineIcon = onlineIcon;
    }

    /**
     * setTypeId reads pactVersion when it runs, so setting this first gives the resolved type the
     * intended proxy; getDeviceType reapplies the current value anyway.
     */
    public void setPactVersion(int pactVersion) {
        this.pactVersion = pactVersion;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public void setPowerSwitch(int powerSwitch) {
        this.powerSwitch = powerSwitch;
    }

    public void setPushStatus(String pushStatus) {
        this.pushStatus = pushStatus;
    }

    public void setSceneId(String sceneId) {
        this.sceneId = sceneId;
    }

    public void setSceneName(String sceneName) {
        this.sceneName = sceneName;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public void setShare(Object share) {
        this.share = share;
    }

    /**
     * Appending "" turns null into the text "null", which getIsMute reads as not muted.
     */
    public void setSoundStatus(String soundStatus) {
        this.soundStatus = soundStatus + "";
    }

    public void setStationId(String stationId) {
        this.stationId = stationId;
    }

    public void setTemplate(String template) {
        this.template = template;
    }

    public void setTsExpire(int tsExpire) {
        this.tsExpire = tsExpire;
    }

    /**
     * Unlike getDeviceType, this does not default an empty typeId first: it stores the raw value
     * and resolves it at once, and no match yields A5W at proxy 4.
     */
    public void setTypeId(String typeId) {
        this.typeId = typeId;
        boolean has = false;
        for (DeviceType dt : DeviceType.values()) {
            if (dt.getDeviceTAG().equals(typeId)) {
                deviceType = dt;
                deviceType.setDeviceProxy(pactVersion);
                has = true;
                break;
            }
        }
        if (!has) {
            deviceType = DeviceType.A5W;
            deviceType.setDeviceProxy(4);
        }
    }

    /**
     * Reports only fourGSignal, not the id or any other field.
     */
    @Override
    public String toString() {
        return "Camera{" +
                "fourGSignal=" + fourGSignal +
                '}';
    }
}
