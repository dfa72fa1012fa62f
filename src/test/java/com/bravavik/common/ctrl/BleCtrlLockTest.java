/*
 * Drives BleCtrl against a BleLockDevice through Robolectric's Bluetooth shadows. setUp routes
 * GATT connections for one address to the lock's service and callback, and a listener records each
 * connection state and each data-channel and encrypted-channel frame in arrival order. Each test
 * connects, then runs the main looper with idle() so queued callbacks reach those lists. It then
 * sends commands built by BleCommand or BleLockCommand and checks the lock's answers by their
 * position in the lists. BleCtrl comes from getInstance, a shared instance, so tearDown destroys
 * it after every test.
 */
package com.bravavik.common.ctrl;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGattCharacteristic;
import android.os.Looper;

import com.example.bluetoothlib.control.BleCommand;
import com.example.bluetoothlib.control.BleLockCommand;
import com.example.bluetoothlib.control.BleLockOptions;
import com.example.bluetoothlib.util.CryptoUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowBluetoothGatt;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import device.BleLockDevice;

/**
 * BleCtrl connects to the stand-in lock over Robolectric's GATT shadows; the commands are built
 * with BleCommand, answered by the lock and read back through BleCtrl's listener.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BleCtrlLockTest {
    /**
     * One address names the lock, the remote device whose connections are intercepted, and
     * BleCtrl's target; they must match for connect() to reach the lock.
     */
    private static final String ADDRESS = "A4:C1:38:00:11:22";
    private BleLockDevice lock;
    /**
     * Set only inside the connection interceptor, so it stays null until a test has called
     * connect() and idled.
     */
    private ShadowBluetoothGatt lockLink;
    private BleCtrl ctrl;
    /**
     * Filled by the listener below in callback order; tests index into it, so dataFrames.get(0) is
     * the first data frame after connecting.
     */
    private final List<Integer> states = new ArrayList<>();
    private final List<byte[]> dataFrames = new ArrayList<>();
    private final List<byte[]> encryptFrames = new ArrayList<>();

    @Before
    public void setUp() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        lock = new BleLockDevice(ADDRESS);
        BluetoothDevice device = adapter.getRemoteDevice(ADDRESS);
        // Runs when a GATT connection to this device is opened. Notifications are allowed on each
        // characteristic so the lock's replies reach BleCtrl, and setGattCallback comes before
        // notifyConnection so the connection event already passes through the callback that
        // lock.attach returns.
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
        // addListener runs in every setUp on the shared instance; destroy() in tearDown keeps one
        // test's listener from receiving the next test's frames.
        ctrl = BleCtrl.getInstance();
        ctrl.setDeviceAddress(ADDRESS);
        ctrl.addListener(new BleCtrl.BleCtrlListener() {
            @Override public void onDeviceFound(BluetoothDevice d) { }
            @Override public void onDiscoveryComplete() { }
            @Override public void onDiscoveryError(int errorCode, String msg) { }
            @Override public void onBlueConnectState(int state) { states.add(state); }
            @Override public void onRssi(int rssi) { }
            @Override public void redDataChannel(byte[] data) { dataFrames.add(data); }
            @Override public void redEncryptChannel(byte[] data) { encryptFrames.add(data); }
        });
    }

    @After
    public void tearDown() {
        ctrl.destroy();
    }

    /**
     * Idles first so a reply still queued on the looper is in the list; throws
     * IndexOutOfBoundsException if no encrypted frame has arrived.
     */
    private byte[] lastEncrypted() {
        idle();
        return encryptFrames.get(encryptFrames.size() - 1);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Pairing as BleLockConnectedActivity runs it, then a battery query under the session key. */
    @Test
    public void pairsAuthorizesAndQueriesBattery() {
        // Read back later as battery[2] of the battery reply.
        lock.battery = 73;
        ctrl.connect();
        idle();
        assertTrue(states.contains(1));
        assertArrayEquals(new byte[]{0x01}, dataFrames.get(0));

        // The admin key's reply is the second data frame, after the connect frame {0x01}: byte 0
        // is 0x11, byte 1 is the status, and bytes 2 to 17 hold the 16-byte admin key encrypted
        // under the encrypt key.
        ctrl.sendData(BleCommand.buildGetAdminKey(ctrl.getEncryptKey()), true);
        idle();
        byte[] reply = dataFrames.get(1);
        assertEquals(0x11, reply[0]);
        assertEquals(0, reply[1]);
        byte[] adminKey = CryptoUtils.decrypt(ctrl.getEncryptKey(), Arrays.copyOfRange(reply, 2, 18));
        assertArrayEquals(lock.adminKey(), adminKey);

        // The auth reply carries status in byte 1, an 8-byte seed in bytes 2 to 9 and 6 bytes in
        // 10 to 15.
        ctrl.sendData(BleCommand.buildAuth(adminKey, ctrl.getEncryptKey()), false);
        byte[] auth = lastEncrypted();
        assertEquals(0x13, auth[0]);
        assertEquals(0, auth[1]);
        byte[] seed = Arrays.copyOfRange(auth, 2, 10);
        byte[] l = Arrays.copyOfRange(auth, 10, 16);
        // The lock proves it holds the admin key: encrypting those 6 bytes under it gives a block
        // whose last 8 bytes equal the seed.
        assertArrayEquals(seed, Arrays.copyOfRange(CryptoUtils.encrypt(adminKey, l), 8, 16));
        // The session key is the seed encrypted under the admin key; setSessionKey must follow
        // before any command built with it is answered.
        byte[] sessionKey = CryptoUtils.encrypt(adminKey, seed);
        ctrl.setSessionKey(sessionKey);

        ctrl.sendData(BleCommand.queryBattery(sessionKey), false);
        byte[] battery = lastEncrypted();
        assertEquals(0x22, battery[0]);
        assertEquals(0, battery[1]);
        // Masked with 0xFF to read the byte unsigned; a level above 127 would otherwise come out
        // negative.
        assertEquals(73, battery[2] & 0xFF);

        ctrl.sendData(BleLockCommand.setOptions(sessionKey, optionsWithAntiThief()), false);
        byte[] set = lastEncrypted();
        // Bytes 2 to 5 of this reply hold the 4-byte options bitmap, checked next against the
        // lock's own stored options.
        assertEquals(39, set[0]);
        assertTrue(new BleLockOptions(Arrays.copyOfRange(set, 2, 6)).isAntiThief());
        assertTrue(new BleLockOptions(lock.options).isAntiThief());
    }

    /** A bound lock refuses the admin key, and an auth proof from a wrong admin key fails. */
    @Test
    public void boundLockRefusesKeyAndWrongAdminKey() {
        lock.bound = true;
        ctrl.connect();
        idle();
        ctrl.sendData(BleCommand.buildGetAdminKey(ctrl.getEncryptKey()), true);
        idle();
        // A bound lock answers with status 1 and no key bytes.
        assertArrayEquals(new byte[]{0x11, 0x01}, dataFrames.get(1));

        // An admin key the lock did not issue makes the auth reply carry status 1.
        ctrl.sendData(BleCommand.buildAuth(new byte[16], ctrl.getEncryptKey()), false);
        byte[] auth = lastEncrypted();
        assertEquals(0x13, auth[0]);
        assertEquals(1, auth[1]);
    }

    /** Disconnect closes the GATT link, and nothing more reaches the listeners. */
    @Test
    public void disconnectClosesTheLink() {
        ctrl.connect();
        idle();
        ctrl.disconnect();
        idle();
        assertTrue(lockLink.isClosed());
        // Only the two states reported while connecting are present; disconnect adds none.
        assertEquals(Arrays.asList(0, 1), states);
    }

    private static byte[] optionsWithAntiThief() {
        // Starts from a 4-byte bitmap with every bit clear, so only the anti-thief bit ends up
        // set.
        BleLockOptions options = new BleLockOptions(new byte[4]);
        options.setAntiThief(true);
        return options.toOptionsBitMap();
    }
}
