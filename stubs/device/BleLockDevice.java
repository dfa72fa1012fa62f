/*
 * Stand-in for the Bluetooth door lock (hard type "YOYON") that BleCtrl and the BLE lock screens
 * talk to. The lock is a device and is not rebuilt: this plain model holds an admin key, a battery
 * level, versions, options, users and logs, and answers the lock commands as the library frames
 * them (com.example.bluetoothlib.control.BleCommand), over a GATT connection.
 * Hook it to a BluetoothGatt the phone opened: add service(), then route the phone's callback
 * through attach(gatt, phoneCallback); under Robolectric, ShadowBluetoothDevice's connection
 * interceptor and ShadowBluetoothGatt do that.
 */
package device;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class BleLockDevice {
    public static final UUID SERVICE = shortUuid(0xFFF0);
    public static final UUID DATA_WRITE = shortUuid(0xFFF1);
    public static final UUID DATA_NOTIFY = shortUuid(0xFFF2);
    public static final UUID ENCRYPT_WRITE = shortUuid(0xFFF3);
    public static final UUID ENCRYPT_NOTIFY = shortUuid(0xFFF4);
    private static final UUID CLIENT_CONFIG = shortUuid(0x2902);

    private final SecureRandom random = new SecureRandom();
    private final byte[] pairingKey;
    private final byte[] adminKey = new byte[16];
    private final BluetoothGattService service;
    private byte[] sessionKey;
    private BluetoothGatt gatt;
    private BluetoothGattCallback phone;
    private int subscribed;

    /** true once a phone finished binding: a new phone then gets "admin exists" instead of the key */
    public boolean bound;
    public int battery = 100;
    public String hardwareVersion = "H1.0.0";
    public String firmwareVersion = "F1.0.0";
    public byte[] options = new byte[4];
    /** user number, key type (1 fingerprint, 2 password, 3 card), admin flag */
    public final List<int[]> users = new ArrayList<>();
    /** record type, user number, time in seconds */
    public final List<int[]> logs = new ArrayList<>();
    public final List<String> passwords = new ArrayList<>();

    public BleLockDevice(String address) {
        random.nextBytes(adminKey);
        pairingKey = md5("YOYON" + address.toUpperCase());
        service = new BluetoothGattService(SERVICE, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        service.addCharacteristic(characteristic(DATA_WRITE, BluetoothGattCharacteristic.PROPERTY_WRITE));
        service.addCharacteristic(characteristic(DATA_NOTIFY, BluetoothGattCharacteristic.PROPERTY_NOTIFY));
        service.addCharacteristic(characteristic(ENCRYPT_WRITE, BluetoothGattCharacteristic.PROPERTY_WRITE));
        service.addCharacteristic(characteristic(ENCRYPT_NOTIFY, BluetoothGattCharacteristic.PROPERTY_NOTIFY));
    }

    public byte[] adminKey() {
        return adminKey.clone();
    }

    public BluetoothGattService service() {
        return service;
    }

    /**
     * Returns the callback to install on the phone's connection: it passes every event on to the
     * phone's callback and lets the lock see what the phone writes.
     */
    public BluetoothGattCallback attach(BluetoothGatt gatt, BluetoothGattCallback phoneCallback) {
        this.gatt = gatt;
        this.phone = phoneCallback;
        subscribed = 0;
        sessionKey = null;
        return new BluetoothGattCallback() {
            @Override
            public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
                phone.onConnectionStateChange(g, status, newState);
            }

            @Override
            public void onServicesDiscovered(BluetoothGatt g, int status) {
                phone.onServicesDiscovered(g, status);
            }

            @Override
            public void onDescriptorWrite(BluetoothGatt g, BluetoothGattDescriptor d, int status) {
                phone.onDescriptorWrite(g, d, status);
                if (++subscribed == 2) {
                    // both channels are listening: ask the phone to identify itself
                    send(DATA_NOTIFY, new byte[]{0x01});
                }
            }

            @Override
            public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic c, int status) {
                phone.onCharacteristicWrite(g, c, status);
                byte[] value = c.getValue();
                if (DATA_WRITE.equals(c.getUuid())) {
                    onData(value);
                } else if (ENCRYPT_WRITE.equals(c.getUuid())) {
                    onEncrypted(value);
                }
            }
        };
    }

    private void onData(byte[] value) {
        if (value.length != 17 || value[0] != 0x11
                || crypt(Cipher.DECRYPT_MODE, pairingKey, Arrays.copyOfRange(value, 1, 17))[0] != 0x11) {
            return;
        }
        if (bound) {
            send(DATA_NOTIFY, new byte[]{0x11, 0x01});
            return;
        }
        byte[] reply = new byte[18];
        reply[0] = 0x11;
        System.arraycopy(crypt(Cipher.ENCRYPT_MODE, pairingKey, adminKey), 0, reply, 2, 16);
        send(DATA_NOTIFY, reply);
    }

    private void onEncrypted(byte[] value) {
        if (value.length != 16) {
            return;
        }
        byte[] key = sessionKey == null ? pairingKey : sessionKey;
        byte[] in = crypt(Cipher.DECRYPT_MODE, key, value);
        switch (in[0]) {
            case 0x13:
                authorize(in);
                break;
            case 0x14:
                bound = true;
                break;
            case 0x22:
                reply(in[0], (byte) battery);
                break;
            case 0x25:
                reply(in[0], concat(version(hardwareVersion), version(firmwareVersion)));
                break;
            case 0x26:
                reply(in[0], options);
                break;
            case 0x27:
                options = Arrays.copyOfRange(in, 1, 5);
                reply(in[0], options);
                break;
            case 0x28:
                byte[] keys = new byte[14];
                random.nextBytes(keys);
                reply(in[0], keys);
                break;
            case 0x31:
                addKey(in);
                break;
            case 0x36:
                sendUsers();
                break;
            case 0x41:
                sendLogs();
                break;
            default:
                reply(in[0], (byte) 0xFF);
        }
    }

    private void authorize(byte[] in) {
        byte[] proof = Arrays.copyOf(crypt(Cipher.ENCRYPT_MODE, adminKey, pairingKey), 8);
        if (!Arrays.equals(proof, Arrays.copyOfRange(in, 1, 9))) {
            send(ENCRYPT_NOTIFY, crypt(Cipher.ENCRYPT_MODE, pairingKey, new byte[]{0x13, 0x01}));
            return;
        }
        byte[] l = new byte[6];
        random.nextBytes(l);
        byte[] seed = Arrays.copyOfRange(crypt(Cipher.ENCRYPT_MODE, adminKey, l), 8, 16);
        byte[] plain = new byte[16];
        plain[0] = 0x13;
        System.arraycopy(seed, 0, plain, 2, 8);
        System.arraycopy(l, 0, plain, 10, 6);
        send(ENCRYPT_NOTIFY, crypt(Cipher.ENCRYPT_MODE, pairingKey, plain));
        sessionKey = crypt(Cipher.ENCRYPT_MODE, adminKey, seed);
    }

    private void addKey(byte[] in) {
        int type = in[1];
        if (type == 2) {
            String password = new String(in, 4, in[3], StandardCharsets.US_ASCII);
            if (passwords.contains(password)) {
                reply((byte) 0x31, (byte) 0x1F);
                return;
            }
            passwords.add(password);
        }
        users.add(new int[]{users.size() + 1, type, in[2]});
        reply((byte) 0x31);
    }

    private void sendUsers() {
        for (int i = 0; i < users.size(); i += 4) {
            List<int[]> part = users.subList(i, Math.min(i + 4, users.size()));
            byte[] data = new byte[1 + 3 * part.size()];
            data[0] = (byte) part.size();
            for (int j = 0; j < part.size(); j++) {
                int[] u = part.get(j);
                data[1 + 3 * j] = (byte) ((u[1] << 4) | (u[2] & 0x01));
                data[2 + 3 * j] = (byte) u[0];
                data[3 + 3 * j] = (byte) (u[0] >> 8);
            }
            reply((byte) 0x36, data);
        }
        reply((byte) 0x36, (byte) 0);
    }

    private void sendLogs() {
        byte[] data = new byte[14];
        for (int i = 0; i < Math.min(2, logs.size()); i++) {
            int[] log = logs.get(logs.size() - 1 - i);
            data[7 * i] = (byte) log[0];
            data[7 * i + 1] = (byte) log[1];
            data[7 * i + 2] = (byte) (log[1] >> 8);
            for (int b = 0; b < 4; b++) {
                data[7 * i + 3 + b] = (byte) (log[2] >> (8 * b));
            }
        }
        reply((byte) 0x41, data);
    }

    /** encrypted answer [command, status 0, data ...] */
    private void reply(byte cmd, byte... data) {
        byte[] plain = new byte[16];
        plain[0] = cmd;
        System.arraycopy(data, 0, plain, 2, Math.min(data.length, 14));
        send(ENCRYPT_NOTIFY, crypt(Cipher.ENCRYPT_MODE, sessionKey == null ? pairingKey : sessionKey, plain));
    }

    private void send(UUID uuid, byte[] value) {
        BluetoothGattCharacteristic c = service.getCharacteristic(uuid);
        c.setValue(value);
        phone.onCharacteristicChanged(gatt, c, value);
    }

    private static byte[] version(String v) {
        return Arrays.copyOf(v.getBytes(StandardCharsets.US_ASCII), 7);
    }

    private static byte[] concat(byte[] a, byte[] b) {
        byte[] out = Arrays.copyOf(a, a.length + b.length);
        System.arraycopy(b, 0, out, a.length, b.length);
        return out;
    }

    private static BluetoothGattCharacteristic characteristic(UUID uuid, int property) {
        BluetoothGattCharacteristic c = new BluetoothGattCharacteristic(uuid, property,
                BluetoothGattCharacteristic.PERMISSION_READ | BluetoothGattCharacteristic.PERMISSION_WRITE);
        if (property == BluetoothGattCharacteristic.PROPERTY_NOTIFY) {
            c.addDescriptor(new BluetoothGattDescriptor(CLIENT_CONFIG, BluetoothGattDescriptor.PERMISSION_WRITE));
        }
        return c;
    }

    /** AES-128/ECB, key and data padded with zeros to 16 bytes */
    private static byte[] crypt(int mode, byte[] key, byte[] data) {
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/NoPadding");
            cipher.init(mode, new SecretKeySpec(Arrays.copyOf(key, 16), "AES"));
            return cipher.doFinal(Arrays.copyOf(data, 16));
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    private static byte[] md5(String s) {
        try {
            return MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    private static UUID shortUuid(int id) {
        return UUID.fromString(String.format("0000%04x-0000-1000-8000-00805f9b34fb", id));
    }
}
