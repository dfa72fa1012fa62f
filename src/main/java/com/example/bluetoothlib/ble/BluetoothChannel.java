/*
 * Connects to one device's GATT server, then enables notifications on the configured
 * characteristics one at a time, and reports the connection only when all of them are done. Every
 * GATT callback except value changes is posted to the main thread and dropped if it comes from a
 * gatt other than the current one, so the main thread owns gatt, pendingNotify and the retry
 * count. A timeout armed at each attempt, a failed service discovery, a missing service or a drop
 * before the connection is done all go through fail. fail reconnects while retries remain and
 * otherwise closes and reports a disconnect.
 */
package com.example.bluetoothlib.ble;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.example.bluetoothlib.contract.BluetoothConfig;
import com.example.bluetoothlib.contract.ChannelCallback;
import com.example.bluetoothlib.contract.ConnectionChannel;
import com.example.bluetoothlib.contract.ConnectionStates;
import com.example.bluetoothlib.util.Logger;

import java.io.IOException;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * BLE GATT 通道: 连接 config 的服务, 打开其中可通知特征的通知, 向指定特征写数据.
 * 连接失败时按 config 的重试次数重连, 超过 config 的超时时间未连上算失败.
 */
@SuppressLint("MissingPermission")
class BluetoothChannel extends ConnectionChannel {
    private static final String TAG = "BluetoothChannel";

    /**
     * UUID of the descriptor that is written to turn on notification or indication for each
     * characteristic.
     */
    private final UUID descriptorUuid;
    private final BluetoothConfig config;
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Characteristics still waiting for their notification to be enabled; the queue is filled
     * after service discovery and emptied one entry per descriptor write.
     */
    private final ArrayDeque<BluetoothGattCharacteristic> pendingNotify = new ArrayDeque<>();
    private BluetoothGatt gatt;
    private String address;
    /**
     * Number of reconnects still allowed, set from the config on each connect.
     */
    private int retriesLeft;

    private final Runnable timeout = () -> {
        if (getState() != ConnectionStates.STATE_CONNECTED) {
            fail("connect timeout");
        }
    };

    BluetoothChannel(Context context, UUID descriptorUuid, BluetoothConfig config, ChannelCallback cb) {
        super(context, cb);
        this.descriptorUuid = descriptorUuid;
        this.config = config;
    }

    /**
     * 重新连接上次的设备
     */
    @Override
    public void open() {
        // Reconnects only when an address is known and the channel is idle; the retry count left
        // over from the last connection is kept.
        if (address != null && getState() == ConnectionStates.STATE_DISCONNECTED) {
            bind(getContext());
        }
    }

    @Override
    public void connect(String deviceAddress) throws Exception {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter == null || !adapter.isEnabled()) {
            throw new IOException("bluetooth is off");
        }
        // getRemoteDevice throws IllegalArgumentException for a malformed address, so a bad
        // address fails here, before the current connection is closed.
        adapter.getRemoteDevice(deviceAddress);
        closeGatt();
        address = deviceAddress;
        retriesLeft = config.getRetryCount();
        getCallback().onMessage(deviceAddress);
        bind(getContext());
    }

    @Override
    public void bind(Context context) {
        BluetoothDevice device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(address);
        changeState(ConnectionStates.STATE_CONNECTING);
        // Re-arming the timeout on every attempt gives each retry the full configured time.
        handler.removeCallbacks(timeout);
        handler.postDelayed(timeout, config.getTimeout());
        // autoConnect false asks for a direct connection now rather than waiting in the
        // background.
        gatt = device.connectGatt(context, false, gattCallback);
    }

    @Override
    public void close() {
        handler.removeCallbacks(timeout);
        boolean wasOpen = gatt != null;
        closeGatt();
        changeState(ConnectionStates.STATE_DISCONNECTED);
        // onDisconnected is sent only when a gatt existed, so closing an idle channel reports
        // nothing.
        if (wasOpen) {
            getCallback().onDisconnected();
        }
    }

    @Override
    public void write(byte[] bytes) throws IOException {
        writeCharacteristic(bytes, config.getCharacteristicUuid());
    }

    @Override
    public synchronized void writeCharacteristic(byte[] bytes, UUID txCharacteristic) throws IOException {
        BluetoothGattCharacteristic characteristic = findCharacteristic(txCharacteristic);
        if (characteristic == null) {
            throw new IOException("no characteristic " + txCharacteristic);
        }
        characteristic.setValue(bytes);
        // writeCharacteristic returns false when the write can't start, for instance while another
        // GATT operation is still running, and that is reported as an IOException.
        if (!gatt.writeCharacteristic(characteristic)) {
            throw new IOException("write failed " + txCharacteristic);
        }
    }

    private BluetoothGattCharacteristic findCharacteristic(UUID uuid) {
        // Writes are refused until the state is STATE_CONNECTED, which is set only after all
        // notifications are enabled.
        if (gatt == null || uuid == null || getState() != ConnectionStates.STATE_CONNECTED) {
            return null;
        }
        BluetoothGattService service = gatt.getService(config.getUuid());
        return service == null ? null : service.getCharacteristic(uuid);
    }

    private void closeGatt() {
        if (gatt != null) {
            gatt.disconnect();
            gatt.close();
            gatt = null;
        }
        // The queue is cleared even when there is no gatt, so a later discovery starts from an
        // empty queue.
        pendingNotify.clear();
    }

    private void changeState(int state) {
        int old = getState();
        setState2(state);
        // Listeners hear only real changes; setting the same state again reports nothing.
        if (old != state) {
            getCallback().onStateChanged(old, state);
        }
    }

    private void fail(String reason) {
        Logger.info(TAG, "connect failed: " + reason);
        // Post-decrement: with a retry count of 2, the first two failures reconnect and the third
        // gives up, three attempts in all.
        if (retriesLeft-- > 0) {
            closeGatt();
            bind(getContext());
            return;
        }
        handler.removeCallbacks(timeout);
        closeGatt();
        changeState(ConnectionStates.STATE_DISCONNECTED);
        getCallback().onDisconnected();
    }

    /**
     * GATT 同一时刻只能有一个描述符写入, 依次打开每个特征的通知, 全部完成后算连接成功
     */
    private void enableNextNotification(BluetoothGatt g) {
        BluetoothGattCharacteristic characteristic = pendingNotify.poll();
        if (characteristic == null) {
            handler.removeCallbacks(timeout);
            changeState(ConnectionStates.STATE_CONNECTED);
            getCallback().onConnected(g.getDevice().getName());
            return;
        }
        g.setCharacteristicNotification(characteristic, true);
        BluetoothGattDescriptor descriptor = characteristic.getDescriptor(descriptorUuid);
        // A characteristic without that descriptor, or one whose descriptor write does not start,
        // is skipped at once instead of waiting for onDescriptorWrite, which would never come.
        if (descriptor == null) {
            enableNextNotification(g);
            return;
        }
        // Indication is used when the characteristic supports it, otherwise notification.
        descriptor.setValue((characteristic.getProperties() & BluetoothGattCharacteristic.PROPERTY_INDICATE) != 0
                ? BluetoothGattDescriptor.ENABLE_INDICATION_VALUE : BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
        if (!g.writeDescriptor(descriptor)) {
            enableNextNotification(g);
        }
    }

    private final BluetoothGattCallback gattCallback = new BluetoothGattCallback() {
        @Override
        public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
            handler.post(() -> {
                // Callbacks from a gatt that was closed by a retry or a new connect are ignored.
                if (g != gatt) {
                    return;
                }
                if (newState == BluetoothProfile.STATE_CONNECTED) {
                    if (!g.discoverServices()) {
                        fail("discover services");
                    }
                } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                    // A drop after the connection completed is a plain close; a drop while
                    // connecting counts as a failed attempt.
                    if (getState() == ConnectionStates.STATE_CONNECTED) {
                        close();
                    } else {
                        fail("status " + status);
                    }
                }
            });
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt g, int status) {
            handler.post(() -> {
                if (g != gatt) {
                    return;
                }
                BluetoothGattService service = g.getService(config.getUuid());
                if (service == null) {
                    getCallback().onError("service not found: " + config.getUuid());
                    fail("service not found");
                    return;
                }
                // UUIDs from both the service and notify lists are looked up in the service, and
                // only characteristics that support notify or indicate are queued.
                List<UUID> uuids = new ArrayList<>(config.getServiceUuids());
                uuids.addAll(config.getNotifyUuids());
                pendingNotify.clear();
                for (UUID uuid : uuids) {
                    BluetoothGattCharacteristic characteristic = service.getCharacteristic(uuid);
                    if (characteristic != null && (characteristic.getProperties()
                            & (BluetoothGattCharacteristic.PROPERTY_NOTIFY | BluetoothGattCharacteristic.PROPERTY_INDICATE)) != 0) {
                        pendingNotify.add(characteristic);
                    }
                }
                enableNextNotification(g);
            });
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt g, BluetoothGattDescriptor descriptor, int status) {
            handler.post(() -> {
                if (g == gatt) {
                    // The next characteristic follows whatever the write status was, so a failed
                    // descriptor write does not stall the connection.
                    enableNextNotification(g);
                }
            });
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt g, BluetoothGattCharacteristic characteristic) {
            // This runs on the thread that delivers GATT callbacks, not the main thread. The value
            // is cloned so a later change to the characteristic does not alter what the callback
            // received, and a null value becomes an empty array.
            byte[] value = characteristic.getValue();
            getCallback().onCharacteristicChanged(characteristic.getUuid(), value == null ? new byte[0] : value.clone());
        }
    };
}
