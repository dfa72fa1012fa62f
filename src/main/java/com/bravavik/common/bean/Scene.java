/*
 * Data holder extending BaseBean for one scene: response fields bound by @SetValue keys, including
 * a nested SceneDevice from "sub_devices", plus two local flags, isSelected and isAddItem, that
 * have no key. The constructors cover an empty scene, an add-item entry, a named scene and a named
 * scene with a selection state.
 */
package com.bravavik.common.bean;

import com.norbenia.projectframe.interf.SetValue;

public class Scene extends BaseBean {

    @SetValue("custom")
    private String custom;
    @SetValue("device_count")
    private int deviceCount;
    @SetValue("icon")
    private String icon;
    @SetValue("id")
    private String sceneId;
    @SetValue("sequence")
    private String sequence;
    /**
     * Holds a single SceneDevice object, not a list.
     */
    @SetValue("sub_devices")
    private SceneDevice subDevices;
    /**
     * The scene name comes from the "group_name" key, and sceneId from "id".
     */
    @SetValue("group_name")
    private String sceneName;

    private boolean isSelected;
    private boolean isAddItem;

    public String getCustom() {
        return custom;
    }

    public int getDeviceCount() {
        return deviceCount;
    }

    public String getIcon() {
        return icon;
    }

    public String getSceneId() {
        return sceneId;
    }

    public String getSceneName() {
        return sceneName;
    }

    public String getSequence() {
        return sequence;
    }

    public SceneDevice getSubDevices() {
        return subDevices;
    }

    public boolean isAddItem() {
        return isAddItem;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setAddItem(boolean addItem) {
        isAddItem = addItem;
    }

    public Scene() {
    }

    /**
     * Non-static inner class, so creating one needs an enclosing Scene instance.
     */
    public class SceneDevice {
        public SceneDevice() {
        }

        @SetValue("mac_id")
        private String macId;
        @SetValue("user_id")
        private String userId;

        public String getMacId() {
            return macId;
        }

        public String getUserId() {
            return userId;
        }

        public void setMacId(String macId) {
            this.macId = macId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }
    }

    public void setCustom(String custom) {
        this.custom = custom;
    }

    public void setDeviceCount(int deviceCount) {
        this.deviceCount = deviceCount;
    }

    public void setIcon(String icon) {
        this.icon = icon;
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

    public void setSequence(String sequence) {
        this.sequence = sequence;
    }

    public void setSubDevices(SceneDevice subDevices) {
        this.subDevices = subDevices;
    }

    /**
     * Sets only isAddItem; every bound field stays null or 0.
     */
    public Scene(boolean isAdd) {
        this.isAddItem = isAdd;
    }

    public Scene(String sceneName) {
        super();
        this.sceneName = sceneName;
    }

    /**
     * Only sceneName and isSelected are set; isAddItem stays false.
     */
    public Scene(String sceneName, boolean isSelected) {
        super();
        this.sceneName = sceneName;
        this.isSelected = isSelected;
    }
}
