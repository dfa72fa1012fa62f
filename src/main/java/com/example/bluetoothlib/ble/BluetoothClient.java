/*
 * Wraps one ConnectionChannel, built in the constructor with a callback around the handler field,
 * and forwards connect, write and disconnect calls to it. Events come back as Messages on that
 * Handler; handleMessage logs them, updates connectionState in some branches and passes data,
 * state and errors to the ClientListener together with the last address given to connect. Because
 * the Handler is created when the client is, the client must be built on a thread with a Looper,
 * and the listener runs on that thread.
 */
package com.example.bluetoothlib.ble;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.example.bluetoothlib.R;
import com.example.bluetoothlib.contract.BluetoothConfig;
import com.example.bluetoothlib.contract.ConnectionChannel;
import com.example.bluetoothlib.contract.ConnectionStates;
import com.example.bluetoothlib.util.Logger;

import java.io.IOException;
import java.util.UUID;

public class BluetoothClient {
    private final String TAG = "BluetoothClient";
    private final BluetoothAdapter bluetoothAdapter;
    private final Context context;

    private ConnectionChannel channel = null;
    private int connectionState;  // 连接状态
    /**
     * Set by connect before any check, so listener callbacks report the most recent address passed
     * to connect, even one whose connect returned false.
     */
    private String deviceAddress;

    private ClientListener listener;

    public BluetoothClient(Context context, BluetoothConfig bluetoothConfig) {
        this.context = context;
        Logger.init(TAG);

        bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        // Field initializers run before the constructor body, so handler is already non-null here
        // although it is declared further down.
        channel = ChannelFactory.createChannel(context, bluetoothConfig, new HandlerChannelCallback(handler));
    }

    /**
     * 连接设备
     */
    public boolean connect(String address) {
        // Returns true only when channel.connect returns without throwing; connectionState is not
        // changed here and moves only when handler messages arrive.
        deviceAddress = address;

        if (!isBluetoothSupported()) {
            return false;
        }

        try {
            channel.connect(address);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * The no-argument Handler binds to the Looper of the thread that constructs the client and
     * throws if that thread has none.
     */
    private final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    Logger.info(TAG, "## 消息状态发生改变: " + msg.arg1);
                    // Only logs the ConnectionStates value in arg1; this branch leaves
                    // connectionState and the listener untouched.
                    switch (msg.arg1) {
                        case ConnectionStates.STATE_CONNECTED:
                            Logger.info(TAG, "连接到");
                            break;
                        case ConnectionStates.STATE_CONNECTING:
                            Logger.info(TAG, "连接中....");
                            break;
                        case ConnectionStates.STATE_PENDING:
                        case ConnectionStates.STATE_DISCONNECTED:
                            Logger.info(TAG, "未连接");
                            break;
                    }
                    break;
                case 3:
                    byte[] writebuf = (byte[]) msg.obj;
                    Logger.debug(TAG, "发送:  " + toHexString(writebuf));
                    break;
                case 2:
                    // The uuid and bytes are read from the message Bundle under "uuid_key" and
                    // "data"; a missing "data" entry gives null, which toHexString cannot iterate.
                    String uuid = msg.getData().getString("uuid_key");
                    byte[] data = msg.getData().getByteArray("data");
                    Logger.debug(TAG, "接收:uuid " + uuid + "     data:  " + toHexString(data));
                    if (listener != null) {
                        listener.onDataReceived(deviceAddress, uuid, data);
                    }
                    break;
                case 8:
                    Logger.info(TAG, "开始连接:  " + msg.obj);
                    // connectionState takes only 0, 1 or -1, in the branches for what 8, 4 and 6,
                    // and the same number is passed to onConnectionStateChanged; these values are
                    // separate from the ConnectionStates constants seen in the what 1 branch.
                    connectionState = 0;
                    if (listener != null) {
                        listener.onConnectionStateChanged(deviceAddress, 0);
                    }
                    break;
                case 4:
                    // save the connected device's name
                    String mConnectedDeviceName = msg.getData().getString("device_name");
                    Logger.info(TAG, "已连接到:  " + mConnectedDeviceName);
                    connectionState = 1;
                    if (listener != null) {
                        listener.onConnectionStateChanged(deviceAddress, 1);
                    }
                    break;
                case 6:
                    String toast = msg.getData().getString("toast");
                    Logger.info(TAG, "连接失败:  " + toast);
                    connectionState = -1;
                    if (listener != null) {
                        listener.onConnectionStateChanged(deviceAddress, -1);
                    }
                    break;
                case 7:
                    // arg1 is passed through unchanged as the error code.
                    if (listener != null) {
                        listener.onError(deviceAddress, msg.arg1);
                    }
                    break;
            }
        }
    };

    public String toHexString(byte[] data) {
        StringBuilder stringBuider = new StringBuilder();
        for (byte b : data) {
            // Masking with 0xFF turns the signed byte into 0 to 255, so byte -1 becomes "ff"
            // rather than "ffffffff", and byte 10 gives "a", padded to "0a" below; each byte is
            // followed by a space, so {10, -1} yields "0a ff ".
            String tmp = Integer.toHexString(b & 0xFF);
            if (tmp.length() == 1) {
                tmp = '0' + tmp;
            }
            stringBuider.append(tmp + " ");
        }
        return stringBuider.toString();
    }

    /**
     * 断开连接
     */
    public void disconnect() {
        // connectionState is not reset here; it changes only when a later handler message arrives.
        if (channel != null) {
            channel.close();
        }
    }

    /**
     * 连接状态
     */
    public int getConnectionState() {
        return connectionState;
    }

    public boolean isBluetoothSupported() {
        if (bluetoothAdapter == null) {
            // Shows a Toast as a side effect, so every caller, connect included, needs a thread
            // that can display one.
            Toast.makeText(context, context.getString(R.string.ble_hint_not_support), Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    /**
     * 发送数据
     */
    public synchronized boolean write(byte[] out, UUID uuid) {
        try {
            if (uuid == null) {
                channel.write(out);
            } else {
                channel.writeCharacteristic(out, uuid);
            }

            return true;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return false;
    }

    public void setListener(ClientListener listener) {
        this.listener = listener;
    }

    public interface ClientListener {
        void onDataReceived(String deviceAddress, String uuid, byte[] data);

        void onConnectionStateChanged(String deviceAddress, int state);

        void onError(String deviceAddress, int error);
    }
}
