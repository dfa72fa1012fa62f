package com.norbenia.projectframe.base;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import com.norbenia.projectframe.bean.NetEntity;
import com.norbenia.projectframe.broadcast.Receiver;
import com.norbenia.projectframe.utils.ActivityUtils;
import com.norbenia.projectframe.utils.SharedPreferUtils;
import com.norbenia.projectframe.utils.ToastUtils;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Base of the app's Application: holds the app context and preferences, keeps the activity stack
 * and carries the in-app broadcasts.
 */
public class ProjectContext extends Application {
    public static ProjectContext appContext;
    public static SharedPreferUtils sharedPreferUtils;

    private final List<Receiver.OnBroadcastReceiverListener> receivers = new CopyOnWriteArrayList<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = this;
        sharedPreferUtils = SharedPreferUtils.getInstanse(this);
        registerActivityLifecycleCallbacks(ActivityUtils.getInstanse());
    }

    public void addReceiver(Receiver.OnBroadcastReceiverListener receiver) {
        if (receiver != null && !receivers.contains(receiver)) {
            receivers.add(receiver);
        }
    }

    public void removeReceiver(Receiver.OnBroadcastReceiverListener receiver) {
        receivers.remove(receiver);
    }

    /**
     * Hands the entity to every receiver on the main thread: at once when called there, else
     * posted to it. A "global_toast" (the services' messages) is shown here.
     */
    public void sendBroadcast(NetEntity<?> netEntity) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            if ("global_toast".equals(netEntity.getTaskId())) ToastUtils.getInstance().showOneToast(netEntity.getResultString());
            for (Receiver.OnBroadcastReceiverListener receiver : receivers) {
                receiver.onDateReceiver(netEntity);
            }
        } else {
            mainHandler.post(() -> sendBroadcast(netEntity));
        }
    }
}
