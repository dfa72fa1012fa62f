/*
 * Holds connection settings through chained setters, each returning this. retryCount starts at 2
 * and timeout at 8000; uuid is fixed at construction, while characteristicUuid stays null until
 * set.
 */
package com.example.bluetoothlib.contract;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

/**
 * <pre>
 *     desc   : 蓝牙配置类
 * </pre>
 */
public class BluetoothConfig {
    /**
     * getServiceUuids and getNotifyUuids return these lists themselves, so changes through the
     * returned list alter this config.
     */
    private final List<UUID> serviceUuids = new ArrayList<>();
    private final List<UUID> notifyUuids = new ArrayList<>();
    private int retryCount = 2;
    private int timeout = 8000;
    private final UUID uuid;
    private UUID characteristicUuid;

    public BluetoothConfig(UUID uuid) {
        this.uuid = uuid;
    }

    // Getter

    /**
     * 超时时间
     *
     * @return int
     */
    public int getTimeout() {
        return timeout;
    }

    /**
     * 重试次数
     *
     * @return int
     */
    public int getRetryCount() {
        return retryCount;
    }

    /**
     * 服务UUID列表
     *
     * @return List<UUID>
     */
    public List<UUID> getServiceUuids() {
        return serviceUuids;
    }

    /**
     * 通知UUID列表
     *
     * @return List<UUID>
     */
    public List<UUID> getNotifyUuids() {
        return notifyUuids;
    }

    public UUID getCharacteristicUuid() {
        return characteristicUuid;
    }

    public UUID getUuid() {
        return uuid;
    }

    // Setter

    public BluetoothConfig setTimeout(int timeout) {
        this.timeout = timeout;
        return this;
    }

    public BluetoothConfig setRetryCount(int retryCount) {
        this.retryCount = retryCount;
        return this;
    }

    public BluetoothConfig setCharacteristicUuid(UUID characteristicUuid) {
        this.characteristicUuid = characteristicUuid;
        return this;
    }

    public BluetoothConfig addServiceUuids(UUID... uuids) {
        // Appends in argument order and keeps duplicates; passing a null array instead of values
        // throws NullPointerException.
        Collections.addAll(serviceUuids, uuids);
        return this;
    }

    public BluetoothConfig addNotifyUuids(UUID... uuids) {
        Collections.addAll(notifyUuids, uuids);
        return this;
    }
}
