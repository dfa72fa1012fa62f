/*
 * Keeps a WebSocket open to a push server while a client is bound. It passes each incoming message
 * to PushMessageHelper and to registered listeners. Binding posts MSG_CONNECT to a handler on a
 * dedicated thread, which builds the OkHttp client and opens the socket. onOpen stores the socket,
 * sends an auth message with the app id, session token and stored MAC, then notifies listeners.
 * While the user is logged in and a socket is held, a close or failure opens a new connection with
 * the same request. Unbinding clears the socket and listeners, which ends those reconnects.
 */
package com.bravavik.common.service;

import android.app.Service;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Binder;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.norbenia.projectframe.utils.JsonUtils;
import com.norbenia.projectframe.utils.LogAppUtils;
import com.bravavik.common.app.BaseContext;
import com.bravavik.common.ctrl.CommandBuilder;
import com.bravavik.common.ctrl.PushMessageHelper;
import com.bravavik.common.ctrl.SessionController;
import com.bravavik.common.utils.AppConstants;
import com.bravavik.common.utils.PreferenceHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

import okio.ByteString;

import org.json.JSONException;

public class SmartNotifyService extends Service {

    private static final String TAG = "SmartNotifyService";

    /**
     * Connect, read and write timeouts are 30 seconds each.
     */
    private static final int CONNECT_TIMEOUT_SECONDS = 30;
    private static final int READ_TIMEOUT_SECONDS = 30;
    private static final int WRITE_TIMEOUT_SECONDS = 30;
    /**
     * Set only in onOpen and cleared in onUnbind. send and the reconnect checks both depend on it
     * being non-null.
     */
    private WebSocket socket;
    private static final String SERVER_URL = "wss://notify.example/ws";

    private static final int MSG_CONNECT = 1;

    /**
     * Written in onCreate and read in onBind and onUnbind.
     */
    private volatile ServiceHandler handler;

    /**
     * Created in onCreate, so addListener before that silently drops the listener.
     */
    private List<SocketListener> listeners;
    private OkHttpClient client;
    private Request request;

    public SmartNotifyService() {
    }

    public void addListener(SocketListener listener) {
        if (listeners != null) {
            listeners.add(listener);
        }
    }

    /**
     * Runs on the handler thread. Each call builds a new client; newWebSocket returns at once and
     * the outcome arrives in socketListener.
     */
    public void connect() {
        client = new OkHttpClient().newBuilder().connectTimeout(CONNECT_TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .readTimeout(READ_TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .writeTimeout(WRITE_TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .build();
        request = new Request.Builder().url(SERVER_URL).build();
        client.newWebSocket(request, socketListener);
    }

    public void sendAuth() {
        // Builds the message from the keys appid, token and mac paired with the three values in
        // that order.
        String params = CommandBuilder.buildStringMap(new String[]{"appid", "token", "mac"},
                AppConstants.RELEASE_APP_ID, SessionController.getInstance().getToken(),
                PreferenceHelper.getInstance(BaseContext.instance).getString("MAC"));
        send(params);
    }

    public void send(String msg) {
        // Messages are dropped while no socket has opened.
        if (socket != null) {
            LogAppUtils.logD(TAG, "send msg");
            socket.send(msg);
        }
    }

    public WebSocketListener socketListener = new WebSocketListener() {
        @Override
        public void onClosed(WebSocket webSocket, int code, String reason) {
            super.onClosed(webSocket, code, reason);
            LogAppUtils.logI(TAG, "onClosed");
            // Reconnects only when logged in and a socket is still held. After onUnbind nulls it,
            // a server close does not reconnect. Listeners hear of the close only when a reconnect
            // is made.
            if (SessionController.getInstance().isLoggedIn() && socket != null) {
                client.newWebSocket(request, socketListener);
                if (listeners != null && listeners.size() > 0) {
                    for (SocketListener listener : listeners) {
                        listener.onClosed2(webSocket, code, reason);
                    }
                }
            }
        }

        @Override
        public void onClosing(WebSocket webSocket, int code, String reason) {
            super.onClosing(webSocket, code, reason);
            LogAppUtils.logI(TAG, "onClosing");
        }

        @Override
        public void onFailure(WebSocket webSocket, Throwable t, @Nullable Response response) {
            super.onFailure(webSocket, t, response);
            LogAppUtils.logI(TAG, "onFailure msg: " + t.getMessage());
            // Before the first onOpen the socket is null, so a failure of the first connection
            // attempt is not retried.
            if (SessionController.getInstance().isLoggedIn() && socket != null) {
                client.newWebSocket(request, socketListener);
                if (listeners != null && listeners.size() > 0) {
                    for (SocketListener listener : listeners) {
                        listener.onFailure2(webSocket, t, response);
                    }
                }
            }
        }

        @Override
        public void onMessage(WebSocket webSocket, String text) {
            super.onMessage(webSocket, text);
            LogAppUtils.logI(TAG, "onMessage text: " + text);
            // Listeners get the raw text, even when empty, before it is parsed.
            if (listeners != null && listeners.size() > 0) {
                for (SocketListener listener : listeners) {
                    listener.onMessage3(webSocket, text);
                }
            }
            if (TextUtils.isEmpty(text)) return;
            // Only non-empty text is parsed. Text that is not valid JSON is logged and dropped.
            try {
                HashMap<String, Object> map = JsonUtils.jsonToMap(text);
                PushMessageHelper.getInstance().onMqttNotifyMsg(SmartNotifyService.this, map);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onOpen(WebSocket webSocket, Response response) {
            super.onOpen(webSocket, response);
            // The socket is stored before sendAuth because send ignores messages while it is null.
            socket = webSocket;
            sendAuth();
            if (listeners != null && listeners.size() > 0) {
                for (SocketListener listener : listeners) {
                    listener.onOpen2(webSocket, response);
                }
            }
        }

        @Override
        public void onMessage(WebSocket webSocket, ByteString bytes) {
            super.onMessage(webSocket, bytes);
            LogAppUtils.logI(TAG, "onMessage bytes: " + bytes.toString());
            // Binary frames are decoded as UTF-8 and handled like text, but are not forwarded to
            // listeners.
            if (TextUtils.isEmpty(bytes.utf8())) return;
            try {
                HashMap<String, Object> map = JsonUtils.jsonToMap(bytes.utf8());
                PushMessageHelper.getInstance().onMqttNotifyMsg(SmartNotifyService.this, map);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    };

    @Override
    public IBinder onBind(Intent intent) {
        // Connecting is queued on the worker thread so onBind returns without waiting on the
        // network.
        if (handler != null) {
            Message message = handler.obtainMessage();
            message.what = MSG_CONNECT;
            handler.sendMessage(message);
        }
        return new LocalBinder();
    }

    @Override
    public boolean onUnbind(Intent intent) {
        if (socket != null) {
            // Close code 1000 is a normal WebSocket closure.
            socket.close(1000, "close");
        }
        socket = null;
        // Removes a connect that is still queued, so it cannot open a socket after unbinding.
        handler.removeMessages(MSG_CONNECT);
        // Listeners must be added again after the next bind.
        listeners.clear();
        return super.onUnbind(intent);
    }

    @Override
    public void unbindService(ServiceConnection conn) {
        super.unbindService(conn);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        HandlerThread thread = new HandlerThread("WebSocketService");
        thread.start();

        // Its looper belongs to a dedicated background thread, so connect never runs on the main
        // thread.
        handler = new ServiceHandler(thread.getLooper());
        listeners = new ArrayList<>();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * Returns the service instance to in-process clients so they can call addListener and send.
     */
    public class LocalBinder extends Binder {
        public SmartNotifyService getService() {
            return SmartNotifyService.this;
        }
    }

    /**
     * Mirrors the WebSocket events. onClosed2 and onFailure2 fire only when a reconnect is made.
     */
    public interface SocketListener {
        void onOpen2(WebSocket webSocket, Response response);

        void onMessage3(WebSocket webSocket, String text);

        void onClosed2(WebSocket webSocket, int code, String reason);

        void onFailure2(WebSocket webSocket, Throwable t, @Nullable Response response);
    }

    private final class ServiceHandler extends Handler {
        public ServiceHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            // MSG_CONNECT is the only message handled; any other message is ignored.
            if (MSG_CONNECT == msg.what) {
                connect();
            }
        }
    }
}
