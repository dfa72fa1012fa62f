/*
 * A ServiceConnection that passes the IBinder from onServiceConnected onto binderQueue through the
 * shared executor, where other code can take it.
 */
package service;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class ServiceBinder implements ServiceConnection {
    /**
     * Threads end after 60 idle seconds. Once 2048 tasks are queued, DiscardPolicy silently drops
     * new ones.
     */
    public static final ThreadPoolExecutor executor = new ThreadPoolExecutor(0, 3, 60L,
            TimeUnit.SECONDS, new LinkedBlockingQueue<>(2048), new ThreadPoolExecutor.DiscardPolicy());
    public boolean connected = false;
    public final LinkedBlockingQueue<IBinder> binderQueue = new LinkedBlockingQueue<>(1);

    @Override
    public final void onServiceConnected(ComponentName name, final IBinder binder) {
        executor.execute(new Runnable() {
            public final void run() {
                try {
                    System.currentTimeMillis();
                    // offer does not block. With the capacity-one queue already full, the new
                    // binder is dropped.
                    binderQueue.offer(binder);
                } catch (Throwable e) {
                }
            }
        });
    }

    @Override
    public final void onServiceDisconnected(ComponentName name) {
        System.currentTimeMillis();
    }
}
