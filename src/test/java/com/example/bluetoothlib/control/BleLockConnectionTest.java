package com.example.bluetoothlib.control;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGattCharacteristic;
import android.os.Looper;

import com.example.bluetoothlib.contract.BluetoothConfig;
import com.example.bluetoothlib.util.BleCryptoUtils;
import com.example.bluetoothlib.util.BleUuids;
import com.example.bluetoothlib.util.CryptoUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowBluetoothGatt;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import device.BleLockDevice;

/**
 * The library as BleCtrl uses it (same config, keys and channel split), connected to the
 * stand-in lock over Robolectric's GATT shadows: commands built with BleCommand, answered by the
 * lock, read back through BleConnectManager's callback.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BleLockConnectionTest {
    private static final String ADDRESS = "A4:C1:38:00:11:22";
    private BleLockDevice lock;
    private ShadowBluetoothGatt lockLink;
    private byte[] encryptKey;
    private byte[] sessionKey;
    private final List<Integer> states = new ArrayList<>();
    private final List<byte[]> dataFrames = new ArrayList<>();
    private final List<byte[]> encryptFrames = new ArrayList<>();

    @Before
    public void setUp() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        lock = new BleLockDevice(ADDRESS);
        BluetoothDevice device = adapter.getRemoteDevice(ADDRESS);
        shadowOf(device).setGattConnectionInterceptor(gatt -> {
            ShadowBluetoothGatt shadowGatt = shadowOf(gatt);
            lockLink = shadowGatt;
            shadowGatt.addDiscoverableService(lock.service());
            for (BluetoothGattCharacteristic c : lock.service().getCharacteristics()) {
                shadowGatt.allowCharacteristicNotification(c);
            }
            shadowGatt.setGattCallback(lock.attach(gatt, shadowGatt.getGattCallback()));
            shadowGatt.notifyConnection(ADDRESS);
        });
    }

    @After
    public void tearDown() {
        BleConnectManager.getInstance().disconnect(ADDRESS);
    }

    /** As BleCtrl.connect: pairing key from the hard type and address, both channels on one link. */
    private void connect() {
        encryptKey = BleCryptoUtils.createKey("YOYON", ADDRESS);
        sessionKey = encryptKey;
        BluetoothConfig config = new BluetoothConfig(BleUuids.SERVICE_UUID);
        config.addServiceUuids(BleUuids.DATA_NOTIFY_UUID, BleUuids.ENCRYPT_NOTIFY_UUID);
        config.addNotifyUuids(BleUuids.DATA_WRITE_UUID, BleUuids.ENCRYPT_WRITE_UUID);
        BleConnectManager.getInstance().connect(RuntimeEnvironment.getApplication(), ADDRESS, config,
                new BleConnectManager.ConnectCallback() {
                    @Override
                    public void onDataReceived(String uuid, byte[] data) {
                        if (BleUuids.DATA_NOTIFY_UUID.toString().equals(uuid)) {
                            dataFrames.add(data);
                        } else if (BleUuids.ENCRYPT_NOTIFY_UUID.toString().equals(uuid)) {
                            encryptFrames.add(BleCryptoUtils.decrypt(sessionKey, data));
                        }
                    }

                    @Override
                    public void onConnectStateChanged(int state) {
                        states.add(state);
                    }

                    @Override
                    public void onRssi(int rssi) {
                    }
                });
        idle();
    }

    /** As BleCtrl.sendData */
    private void send(byte[] data, boolean isDataChannel) {
        assertTrue(BleConnectManager.getInstance().write(ADDRESS, data,
                isDataChannel ? BleUuids.DATA_WRITE_UUID : BleUuids.ENCRYPT_WRITE_UUID));
        idle();
    }

    private byte[] lastEncrypted() {
        return encryptFrames.get(encryptFrames.size() - 1);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Pairing as BleLockConnectedActivity runs it, then battery and options under the session key. */
    @Test
    public void pairsAuthorizesAndQueriesTheLock() {
        lock.battery = 73;
        connect();
        assertEquals(Arrays.asList(0, 1), states);
        assertArrayEquals(new byte[]{0x01}, dataFrames.get(0));

        send(BleCommand.buildGetAdminKey(encryptKey), true);
        byte[] reply = dataFrames.get(1);
        assertEquals(0x11, reply[0]);
        assertEquals(0, reply[1]);
        byte[] adminKey = CryptoUtils.decrypt(encryptKey, Arrays.copyOfRange(reply, 2, 18));
        assertArrayEquals(lock.adminKey(), adminKey);

        send(BleCommand.buildAuth(adminKey, encryptKey), false);
        byte[] auth = lastEncrypted();
        assertEquals(0x13, auth[0]);
        assertEquals(0, auth[1]);
        byte[] seed = Arrays.copyOfRange(auth, 2, 10);
        byte[] l = Arrays.copyOfRange(auth, 10, 16);
        assertArrayEquals(seed, Arrays.copyOfRange(CryptoUtils.encrypt(adminKey, l), 8, 16));
        sessionKey = CryptoUtils.encrypt(adminKey, seed);

        send(BleCommand.queryBattery(sessionKey), false);
        byte[] battery = lastEncrypted();
        assertEquals(0x22, battery[0]);
        assertEquals(0, battery[1]);
        assertEquals(73, battery[2] & 0xFF);

        BleLockOptions options = new BleLockOptions(new byte[4]);
        options.setAntiThief(true);
        send(BleLockCommand.setOptions(sessionKey, options.toOptionsBitMap()), false);
        byte[] set = lastEncrypted();
        assertEquals(39, set[0]);
        assertTrue(new BleLockOptions(Arrays.copyOfRange(set, 2, 6)).isAntiThief());
        assertTrue(new BleLockOptions(lock.options).isAntiThief());
    }

    /** A bound lock refuses the admin key, and an auth proof from a wrong admin key fails. */
    @Test
    public void boundLockRefusesKeyAndWrongAdminKey() {
        lock.bound = true;
        connect();
        send(BleCommand.buildGetAdminKey(encryptKey), true);
        assertArrayEquals(new byte[]{0x11, 0x01}, dataFrames.get(1));

        send(BleCommand.buildAuth(new byte[16], encryptKey), false);
        byte[] auth = lastEncrypted();
        assertEquals(0x13, auth[0]);
        assertEquals(1, auth[1]);
    }

    /** Disconnect closes the GATT link; nothing more is relayed and writes fail. */
    @Test
    public void disconnectClosesTheLink() {
        connect();
        BleConnectManager.getInstance().disconnect(ADDRESS);
        idle();
        assertTrue(lockLink.isClosed());
        assertEquals(Arrays.asList(0, 1), states);
        assertEquals(false, BleConnectManager.getInstance().write(ADDRESS, new byte[]{1}, BleUuids.DATA_WRITE_UUID));
    }
}
