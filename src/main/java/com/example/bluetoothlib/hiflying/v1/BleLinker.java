/*
 * Runs one BLE Wi-Fi setup. startSearch scans for the setup service, and the first device found
 * stops the scan and opens a GATT channel. Once connected, the SSID and password are written as
 * frames. Notified bytes build up in a PacketBuilder until a frame without the more-follows flag
 * completes a reply, and a StationInfo with a MAC reports the module as linked and finishes the
 * run. Timeout, errors and success all tear down the scanner and channel before they call the
 * listener, and a non-null channel marks a connection in progress.
 */
package com.example.bluetoothlib.hiflying.v1;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import com.example.bluetoothlib.ble.ChannelFactory;
import com.example.bluetoothlib.contract.BluetoothConfig;
import com.example.bluetoothlib.contract.BluetoothController;
import com.example.bluetoothlib.contract.ChannelCallback;
import com.example.bluetoothlib.contract.ConnectionChannel;
import com.example.bluetoothlib.contract.DiscoveryListener;
import com.example.bluetoothlib.hiflying.HiflyingError;
import com.example.bluetoothlib.hiflying.HiflyingListener;
import com.example.bluetoothlib.hiflying.HiflyingModule;
import com.example.bluetoothlib.hiflying.HiflyingProgress;
import com.example.bluetoothlib.winnermicro.constants.GattConstants;
import com.example.bluetoothlib.winnermicro.data.Frame;
import com.example.bluetoothlib.winnermicro.data.PacketBuilder;

import java.util.UUID;

import evmeno.DeviceInfoBase;
import evmeno.StationInfo;

/**
 * BLE 配网: 扫描模块, 连接第一个广播了配网服务的模块, 以 winnermicro 帧 (PacketBuilder) 发送
 * SSID 和密码, 模块连上路由器后应答其 MAC 和 IP (StationInfo).
 * LINK_TIMEOUT 内没有应答算超时.
 */
@SuppressLint("MissingPermission")
public class BleLinker {
    /**
     * Sixty seconds from startSearch to a linked reply; finding a device does not restart the
     * timer, so scan, connect and send must all fit inside it.
     */
    private static final long LINK_TIMEOUT = 60_000;
    /**
     * Shared instance for getInstance; create instead returns independent objects, each with its
     * own state and receiver.
     */
    private static BleLinker instance;

    private final Context context;
    /**
     * Main-looper handler for the timeout and for every channel callback, so sendConfig, onFrame
     * and disconnect handling run one at a time on the main thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private HiflyingListener listener;
    private String ssid;
    private String password;
    private String region;
    private BluetoothController scanner;
    private ConnectionChannel channel;
    /**
     * Reassembly buffer for the current reply; replaced on each new connection and after every
     * completed reply.
     */
    private PacketBuilder response;
    /**
     * Keeps init and release from registering twice or unregistering a receiver that is not
     * registered, which Android rejects with an exception.
     */
    private boolean receiverRegistered;

    /**
     * Runs only if not removed within LINK_TIMEOUT; it tears down first, then tells the listener.
     */
    private final Runnable timeout = () -> {
        stopSearch();
        if (listener != null) {
            listener.onModuleLinkTimeOut();
        }
    };

    private final BroadcastReceiver stateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context c, Intent intent) {
            int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR);
            // Forwards only the settled ON and OFF states; the turning states and the ERROR
            // default for a missing extra are dropped.
            if (listener != null && (state == BluetoothAdapter.STATE_ON || state == BluetoothAdapter.STATE_OFF)) {
                listener.onBluetoothEnabledChanged(state == BluetoothAdapter.STATE_ON);
            }
        }
    };

    private BleLinker(Context context) {
        // Keeps the application context, so a long-lived instance and its registered receiver do
        // not hold an Activity.
        this.context = context.getApplicationContext();
    }

    public static BleLinker create(Context context) {
        return new BleLinker(context);
    }

    /**
     * The first caller's context creates the shared instance, and later contexts are ignored.
     */
    public static synchronized BleLinker getInstance(Context context) {
        if (instance == null) {
            instance = new BleLinker(context);
        }
        return instance;
    }

    /**
     * 开始监听蓝牙开关
     */
    public void init() {
        if (!receiverRegistered) {
            context.registerReceiver(stateReceiver, new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED));
            receiverRegistered = true;
        }
    }

    public boolean isSupported() {
        return BluetoothAdapter.getDefaultAdapter() != null
                && context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE);
    }

    public boolean isEnabled() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        return adapter != null && adapter.isEnabled();
    }

    public void setListener(HiflyingListener listener) {
        this.listener = listener;
    }

    public void setSsid(String ssid) {
        this.ssid = ssid;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    /**
     * @throws IllegalStateException 蓝牙未打开
     */
    public void startSearch() {
        if (!isEnabled()) {
            throw new IllegalStateException("bluetooth is off");
        }
        // Clears any earlier scanner, channel and pending timeout, so a restart never leaves two
        // timers or scans running.
        stopSearch();
        scanner = ChannelFactory.createScanner(context, discoveryListener);
        scanner.connect(GattConstants.SERVICE_UUID);
        handler.postDelayed(timeout, LINK_TIMEOUT);
        progress(HiflyingProgress.SEARCHING);
    }

    public void stopSearch() {
        // Removes the timeout first, so a pending timeout cannot fire after the teardown it would
        // repeat.
        handler.removeCallbacks(timeout);
        if (scanner != null) {
            scanner.release();
            scanner = null;
        }
        if (channel != null) {
            channel.close();
            channel = null;
        }
    }

    public void release() {
        stopSearch();
        // With the listener cleared, callbacks still queued on the handler report nothing.
        listener = null;
        if (receiverRegistered) {
            context.unregisterReceiver(stateReceiver);
            receiverRegistered = false;
        }
    }

    public void close() {
        release();
    }

    private void progress(HiflyingProgress progress) {
        if (listener != null) {
            listener.onProgress(progress);
        }
    }

    private void error(HiflyingError error) {
        stopSearch();
        if (listener != null) {
            listener.onError(error);
        }
    }

    private void sendConfig() {
        PacketBuilder request = new PacketBuilder();
        // A null SSID or password is sent as an empty string.
        request.putString(Frame.PARAM_NAME, ssid == null ? "" : ssid);
        request.putString(Frame.PARAM_PASSWORD, password == null ? "" : password);
        request.buildFrames((byte) Frame.TYPE_REQUEST, false, null);
        try {
            for (Frame frame : request.getFrames()) {
                // Frames go out in order as connect commands; the first write that throws stops
                // the loop and reports SEND_FAILED, so SENDING is reported only after every write
                // has returned.
                frame.encode(Frame.CMD_CONNECT, true);
                channel.write(frame.rawBytes);
            }
            progress(HiflyingProgress.SENDING);
        } catch (Exception e) {
            error(HiflyingError.SEND_FAILED);
        }
    }

    private void onFrame(byte[] bytes) {
        Frame frame = Frame.parse(bytes);
        // Bytes that do not parse as a frame are dropped and the buffer is left as it was.
        if (frame == null) {
            return;
        }
        response.addFrame(frame);
        // More frames belong to this reply, so parsing waits for the last one.
        if ((frame.flags & Frame.FLAG_MORE_FOLLOWS) != 0) {
            return;
        }
        DeviceInfoBase info = response.parseResponse(null);
        // Resets the buffer after every complete reply, even one that is not a StationInfo, so a
        // bad reply does not mix into the next.
        response = new PacketBuilder();
        if (info instanceof StationInfo && ((StationInfo) info).getMac() != null) {
            // Copies the listener into a local so both calls reach the same object, even if
            // onModuleLinked calls release.
            HiflyingListener l = listener;
            stopSearch();
            if (l != null) {
                l.onModuleLinked(new HiflyingModule(((StationInfo) info).getMac()));
                l.onFinished();
            }
        }
    }

    private final DiscoveryListener discoveryListener = new DiscoveryListener() {
        @Override
        public void onDeviceFound(BluetoothDevice device) {
            // Once a channel exists, later scan results are ignored, so only the first device
            // found is used.
            if (channel != null) {
                return;
            }
            // Stops scanning before connecting, and the null scanner also stops
            // onDiscoveryComplete from starting a new round.
            scanner.release();
            scanner = null;
            BluetoothConfig config = new BluetoothConfig(GattConstants.SERVICE_UUID)
                    .setCharacteristicUuid(GattConstants.WRITE_CHARACTERISTIC_UUID)
                    .addNotifyUuids(GattConstants.NOTIFY_CHARACTERISTIC_UUID)
                    .setRetryCount(GattConstants.RETRY_COUNT);
            response = new PacketBuilder();
            channel = ChannelFactory.createChannel(context, config, channelCallback);
            progress(HiflyingProgress.CONNECTING);
            try {
                channel.connect(device.getAddress());
            } catch (Exception e) {
                // error() closes the half-opened channel before reporting CONNECT_FAILED.
                error(HiflyingError.CONNECT_FAILED);
            }
        }

        @Override
        public void onDiscoveryComplete() {
            // A scan round that ended with nothing found starts another, until a device is found
            // or stopSearch clears the scanner.
            if (channel == null && scanner != null) {
                scanner.connect(GattConstants.SERVICE_UUID);
            }
        }

        @Override
        public void onDiscoveryError(int error, String message) {
            error(HiflyingError.SCAN_FAILED);
        }
    };

    private final ChannelCallback channelCallback = new ChannelCallback() {
        @Override
        public void onConnected(String deviceName) {
            // Sends on the main thread, in step with the other handler work.
            handler.post(BleLinker.this::sendConfig);
        }

        @Override
        public void onStateChanged(int oldState, int state) {
        }

        @Override
        public void onError(String error) {
        }

        @Override
        public void onDisconnected() {
            handler.post(() -> {
                // Only a disconnect during an active run counts as a failure; after stopSearch has
                // closed and cleared the channel, that close's own disconnect is ignored.
                if (channel != null) {
                    error(HiflyingError.CONNECT_FAILED);
                }
            });
        }

        @Override
        public void onDataReceived(byte[] bytes) {
            // Both data paths feed the same reassembly, queued on the main thread.
            handler.post(() -> onFrame(bytes));
        }

        @Override
        public void onCharacteristicChanged(UUID charUuid, byte[] bytes) {
            handler.post(() -> onFrame(bytes));
        }

        @Override
        public void onMessage(String message) {
        }
    };
}
