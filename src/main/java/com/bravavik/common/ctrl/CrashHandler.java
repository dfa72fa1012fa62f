/*
 * Installs itself as the process-wide handler for uncaught exceptions and keeps the previous
 * default handler to delegate to. On a crash it logs the thread and throwable, closes the home
 * screen, appends a crash record to an app log file, and shows a toast from a fresh looper thread.
 * What happens after that depends on the value handleException returns.
 */
package com.bravavik.common.ctrl;

import android.os.Build;
import android.os.Looper;

import com.norbenia.projectframe.base.ProjectContext;
import com.norbenia.projectframe.utils.ActivityUtils;
import com.norbenia.projectframe.utils.FileUtils;
import com.norbenia.projectframe.utils.LogAppUtils;
import com.norbenia.projectframe.utils.ToastUtils;
import com.bravavik.common.R;
import com.bravavik.common.ui.activity.HomeActivity;
import com.bravavik.common.utils.TimeFormatUtils;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.Arrays;

/**
 * Function: App crashed, log output and shutdown
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {
    private static final String TAG = CrashHandler.class.getSimpleName();
    private Thread.UncaughtExceptionHandler defaultHandler;

    private static volatile CrashHandler instance;

    public static CrashHandler getInstance() {
        if (instance == null) {
            synchronized (CrashHandler.class) {
                if (instance == null) {
                    instance = new CrashHandler();
                }
            }
        }
        return instance;
    }

    private CrashHandler() {
    }

    /**
     * Must run before any crash to take effect; the previous default is read first so that
     * delegation in uncaughtException reaches it rather than this object.
     */
    public void init() {
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    @Override
    public void uncaughtException(Thread t, Throwable throwable) {
        LogAppUtils.logE(TAG, "uncaughtException: Thread: " + t.getName() + "  throwable: " + throwable.toString());
        // When handleException reports false, the throwable goes on to the previous default
        // handler if there was one; the sleep-then-exit branch runs only when it reports true.
        if (!handleException(throwable)) {
            if (defaultHandler != null) {
                defaultHandler.uncaughtException(t, throwable);
            }
        } else {
            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            System.exit(1);
        }
    }

    private boolean handleException(Throwable throwable) {
        if (throwable == null) {
            return false;
        }
        ActivityUtils.getInstanse().finishActivity(HomeActivity.class);
        saveErrorLog(throwable);

        // A toast needs a Looper on the thread that shows it, hence prepare and loop; loop blocks
        // until that looper quits, so AppExit runs only after it is stopped.
        new Thread() {
            public void run() {
                Looper.prepare();
                ToastUtils.getInstance().showOneToast(ProjectContext.appContext.getResources().getString(R.string.global_catch_exception));
                Looper.loop();
                ActivityUtils.getInstanse().AppExit();
            }
        }.start();

        return false;
    }

    /**
     * Record the crash log
     */
    private void saveErrorLog(Throwable throwable) {
        try {
            // Appends and never truncates, so the file grows with each crash; each record sits
            // between start and end marker lines and holds the time, Android release, device
            // model, supported ABIs and the full stack trace.
            File file = FileUtils.getSdCardAppFile("Log", "AppErrorLogs.log");
            PrintWriter pw = new PrintWriter(new BufferedWriter(new FileWriter(file, true)));
            pw.println("-------------------\u5f00\u59cb-------------------------");
            pw.print("\u65f6\u95f4: ");
            pw.println(TimeFormatUtils.formatTime(System.currentTimeMillis()));
            pw.print("\u7248\u672c\u53f7: ");
            pw.println(Build.VERSION.RELEASE);
            pw.print("\u624b\u673a\u578b\u53f7: ");
            pw.println(Build.MODEL);
            pw.print("CUP\u67b6\u6784: ");
            pw.println(Arrays.toString(Build.SUPPORTED_ABIS));
            throwable.printStackTrace(pw);
            pw.println("-------------------\u7ed3\u675f-------------------------");
            pw.flush();
            pw.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
