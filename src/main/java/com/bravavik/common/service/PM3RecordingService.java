/*
 * Records microphone audio into an MP3 file while the service runs, then broadcasts whether the
 * recording succeeded. onStartCommand reads the maximum and minimum length and the device type
 * from the intent. It builds a countdown timer that stops recording at the maximum, then starts
 * the recorder. Recording ends either when that timer finishes or when the service is destroyed.
 * stopRecording measures wall-clock time from startTime. It reports "record_fail" below minTime
 * seconds, otherwise "record_success" with the length in milliseconds.
 */
package com.bravavik.common.service;

import android.app.Service;
import android.content.Intent;
import android.os.CountDownTimer;
import android.os.IBinder;

import com.buihha.audiorecorder.MP3Recorder;
import com.buihha.audiorecorder.PCMFormat;
import com.norbenia.projectframe.bean.NetEntity;
import com.norbenia.projectframe.utils.LogAppUtils;
import com.norbenia.projectframe.utils.StringDynamicUtil;
import com.bravavik.common.R;
import com.bravavik.common.app.BaseContext;
import com.bravavik.common.bean.DeviceType;
import com.bravavik.common.bean.TaskResult;
import com.bravavik.common.utils.FileUtils2;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

/**
 * @Des: PM3录音设备 录音保存文件
 */
public class PM3RecordingService extends Service {
    private final String TAG = PM3RecordingService.class.getSimpleName();
    /**
     * Null while idle; stopRecording resets it to null so the next start builds a fresh recorder.
     */
    private MP3Recorder recorder;
    /**
     * Built anew by every onStartCommand and started only after the recorder has started, so
     * startRecording must run after it exists.
     */
    private CountDownTimer timer;
    /**
     * Maximum recording length in seconds, 300 when the intent omits it.
     */
    private int maxTime;
    /**
     * Minimum accepted length in seconds; the default 0 lets any length succeed.
     */
    private int minTime;
    long elapsedMinutes=0L;//录音时长 分钟
    long elapsedSeconds=0;//录音时长 秒(剔除分钟之后，剩余的秒数)
    private String fileName="";//录制文件名
    private String filePath="";//录制文件夹路径
    /**
     * Wall-clock milliseconds taken just after the recorder starts, used to measure the length.
     */
    private long startTime = 0;
    private DeviceType deviceType;

    public PM3RecordingService() {
    }

    /**
     * Broadcasts a TaskResult whose name is the file name, result string the full path and value
     * the length in milliseconds, or 0 on failure.
     */
    private void sendRecordResult(String taskId, String name, String filePath, long value){
        TaskResult taskResult = new TaskResult();
        taskResult.setTaskId(taskId);
        taskResult.setName(name);
        taskResult.setResultString(filePath);
        taskResult.setValue(value);
        BaseContext.instance.sendBroadcast(taskResult);
    }

    /**
     * Sends the message as a broadcast tagged "global_toast" instead of touching UI from the
     * service.
     */
    private void showToast(String msg){
        NetEntity netEntity = new NetEntity();
        netEntity.setTaskId("global_toast");
        netEntity.setResultString(msg);
        BaseContext.instance.sendBroadcast(netEntity);
    }

    /**
     * Makes a name like "record_voice_<millis>.mp3" and fetches the "voice" directory path,
     * repeating while that path exists as a plain file rather than a directory.
     */
    private void generateFileName(){
        //文件名使用时间戳，后缀为mp3
        File file;
        do {
            fileName = "record_voice_" + System.currentTimeMillis() + ".mp3";
            filePath = FileUtils2.getDirPath("voice");
            file = new File(filePath);
        } while(file.exists() && !file.isDirectory());
    }

    private void startRecording() {
        // Ignored while a recording is already running, so a repeated start command does not
        // restart or overwrite it.
        if(recorder == null || !recorder.isRecording()) {
            generateFileName();
            // 8k voice devices record at 8000 Hz, all others at 16000 Hz; the other two arguments
            // are the same in both cases.
            if(DeviceType.is8kVoiceDevice(deviceType)){
                recorder = new MP3Recorder(8000,2, PCMFormat.PCM_16BIT);
            } else {
                recorder = new MP3Recorder(16000,2, PCMFormat.PCM_16BIT);
            }
            // All callbacks are empty, so level and state events from the recorder are not used.
            recorder.setOnRecordListener(new MP3Recorder.OnRecordListener() {
                @Override
                public void onStart() {
                }

                @Override
                public void onRecording(int decibel, double voiceValue) {
                }

                @Override
                public void onStop() {
                }
            });
            try {
                recorder.start(filePath,fileName);//保存录音文件
                // Set only after start succeeds, so setup time is not counted in the length.
                startTime = System.currentTimeMillis();
                timer.start();
            } catch (IOException e) {
                e.printStackTrace();
                // On a start failure the timer is never started and the failure is reported with
                // value 0.
                sendRecordResult("record_fail", fileName, filePath+"/"+fileName, 0);
            }
        }
    }

    private void stopRecording() {
        // Does nothing unless a recording is running, so the timer finish and onDestroy can both
        // call it safely.
        if(recorder != null && recorder.isRecording()) {
            recorder.stop();
            LogAppUtils.logD(TAG,"MAX_TIME="+maxTime+"  MIN_TIME="+minTime+"  fileName="+fileName);
            //录音时长
            long voiceDurationMillis = (System.currentTimeMillis() - startTime);
            elapsedMinutes = TimeUnit.MILLISECONDS.toMinutes(voiceDurationMillis);
            // Example: 125,400 ms gives 2 minutes and 125 - 120 = 5 remaining seconds.
            elapsedSeconds = TimeUnit.MILLISECONDS.toSeconds(voiceDurationMillis) - TimeUnit.MINUTES.toSeconds(elapsedMinutes);
            // toSeconds truncates, so 2,900 ms counts as 2 seconds and fails when minTime is 3.
            if(TimeUnit.MILLISECONDS.toSeconds(voiceDurationMillis) < minTime){//小于n秒，结果提示  时间过短
                showToast(StringDynamicUtil.INSTANCE().getResString(R.string.hint_record_time_less_than_x_second,minTime));
                sendRecordResult("record_fail", fileName, filePath+"/"+fileName, 0);
            }else{//录制成功,结果提示
                showToast(StringDynamicUtil.INSTANCE().getResString(R.string.message_record_success));
                sendRecordResult("record_success", fileName, filePath+"/"+fileName, voiceDurationMillis);
            }

            // Cancelling stops a pending onFinish from running after a stop caused by destruction.
            timer.cancel();
            recorder=null;
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public void onDestroy() {
        // Stopping here still reports a result when the service is destroyed mid-recording.
        stopRecording();
        super.onDestroy();
    }

    @Override
    public int onStartCommand(final Intent intent, int flags, int startId) {
        maxTime = intent.getIntExtra("MAX_TIME", 300);
        minTime = intent.getIntExtra("MIN_TIME", 0);
        // The intent must carry extras, since getExtras is dereferenced directly.
        deviceType = (DeviceType) intent.getExtras().getSerializable("DEVICE_TYPE");
        // The 1000L literal keeps the product long, e.g. 300 becomes 300,000 ms; onTick is unused.
        timer = new CountDownTimer(maxTime * 1000L, 1000L) {
            @Override
            public void onFinish() {
                stopRecording();
            }

            @Override
            public void onTick(long arg0) {

            }
        };
        startRecording();
        // The system will not recreate the service with a null intent after it is killed.
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported.
        return null;
    }
}
