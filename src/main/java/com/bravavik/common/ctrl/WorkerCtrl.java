/*
 * Enqueues a one-time WorkManager job that carries a single key/value string, and logs the job's
 * state changes as they arrive. The static init method builds the input data, sets network and
 * device-idle constraints, enqueues the request and subscribes to its WorkInfo. Once the
 * constraints are met, WorkManager builds a WorkerCtrl and calls doWork, which logs the thread and
 * the "user" input before returning success.
 */
package com.bravavik.common.ctrl;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.BackoffPolicy;
import androidx.work.Constraints;
import androidx.work.Data;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.WorkRequest;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.norbenia.projectframe.utils.LogAppUtils;
import com.bravavik.common.app.BaseContext;
import com.bravavik.common.utils.ThreadUtils;

import org.jetbrains.annotations.NotNull;

import java.util.concurrent.TimeUnit;

/**
 * @Description: 消息推送后台任务
 */
public class WorkerCtrl extends Worker {

    private static final String TAG = "WorkerCtrl";

    public WorkerCtrl(@NonNull @NotNull Context context,
                      @NonNull @NotNull WorkerParameters workerParams) {
        super(context, workerParams);
        LogAppUtils.logD(TAG,"WorkerCtrl init ");
    }

    /**
     * LiveData.observeForever must be called on the main thread, so init must be called from the
     * main thread. Each call adds an observer that is never removed.
     */
    public static void init(String key,String content) {
        Data myData = new Data.Builder().putString(key, content).build();

        // The job waits until the device has a network connection and is idle. It may stay
        // ENQUEUED for a long time if neither happens.
        Constraints constraints = new Constraints.Builder()//设置约束信息
                .setRequiredNetworkType(NetworkType.CONNECTED)//需要连接网络才能执行
                .setRequiresDeviceIdle(true)//在设备空闲的时候才运行
                .build();
        WorkRequest request = new OneTimeWorkRequest.Builder(WorkerCtrl.class)//请求单次执行任务
                .setConstraints(constraints)//设置约束信息
                .setInputData(myData)
                .setBackoffCriteria(BackoffPolicy.EXPONENTIAL, 2, TimeUnit.SECONDS)//设置退避时间
                .keepResultsForAtLeast(10, TimeUnit.MINUTES)//10 分钟内可以获取结果
                .addTag("notify")//设置标签
                .build();
        WorkManager.getInstance(BaseContext.instance)
                .enqueue(request);//加入队列
        //订阅任务信息
        WorkManager.getInstance(BaseContext.instance).getWorkInfoByIdLiveData(request.getId()).observeForever(workInfo -> {
            //输出运行状态
            WorkInfo.State state = workInfo.getState();
            if (WorkInfo.State.ENQUEUED == state) {
                LogAppUtils.logD(TAG,"WorkerCtrl ENQUEUED ");
            } else if (WorkInfo.State.RUNNING == state) {
                LogAppUtils.logD(TAG,"WorkerCtrl RUNNING ");
            } else if (WorkInfo.State.SUCCEEDED == state) {
                LogAppUtils.logD(TAG,"WorkerCtrl SUCCEEDED ");
            } else if (WorkInfo.State.FAILED == state) {
                LogAppUtils.logD(TAG,"WorkerCtrl FAILED ");
            }
            // isFinished is true for SUCCEEDED, FAILED and CANCELLED, so a finished job logs two
            // lines, except a cancelled one.
            if (workInfo.getState().isFinished()) {
                LogAppUtils.logD(TAG,"WorkerCtrl isFinished ");
            }
        });
    }

    @NonNull
    @NotNull
    @Override
    public Result doWork() {
        LogAppUtils.logD(TAG,"WorkerCtrl doworking " + " is main: " + ThreadUtils.isMainThread());
        // Only the value stored under the key "user" is read. If init used another key, this logs
        // null.
        LogAppUtils.logD(TAG,getInputData().getString("user"));
        return Result.success();
    }

}
