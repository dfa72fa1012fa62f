/*
 * Captures 16 kHz mono 16-bit PCM from the microphone on its own HandlerThread and hands each
 * filled buffer to a registered callback. One lazily built instance owns the thread and the
 * AudioRecord, both created in the constructor. startRecording posts the read loop onto the
 * thread, and stopRecording clears the shared volatile flag so the loop ends after its current
 * read and stops the recorder. release tears everything down and clears the instance.
 */
package com.bravavik.common.ctrl;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.HandlerThread;

import com.norbenia.projectframe.utils.LogAppUtils;

public class AudioCapture
{
    private static final String TAG = "AudioRecordCtrl";

    /**
     * Volatile so the double-checked locking in getInstance never hands out a partly built object.
     */
    private static volatile AudioCapture instance;

    private HandlerThread recordThread;
    private Handler handler;
    private AudioRecord recorder;
    private int bufferSize;
    private volatile boolean recording;

    private AudioDataCallback dataCallback;

    /**
     * Kept in a field so removeCallbacks can find the exact Runnable that startRecording posted.
     */
    private final Runnable recordTask = () -> runRecordLoop();

    private final int channelConfig = AudioFormat.CHANNEL_IN_MONO;
    private final int sampleRate = 16000;
    private final int audioFormat = AudioFormat.ENCODING_PCM_16BIT;

    private AudioCapture()
    {
        initRecordThread();
        initRecorder();
    }

    private void runRecordLoop()
    {
        recorder.startRecording();
        byte[] buffer = new byte[bufferSize];
        while (recording)
        {
            recorder.read(buffer, 0, buffer.length);
            // Read into a local so the null check and the call use the same callback even if
            // setDataCallback runs meanwhile.
            AudioDataCallback callback = dataCallback;
            if (callback != null)
            {
                // The same array is refilled on every pass, so a callback that keeps it will see
                // it overwritten by the next read.
                callback.onAudioData(buffer);
            }
        }
        recorder.stop();
    }

    public static AudioCapture getInstance()
    {
        if (instance == null)
        {
            synchronized (AudioCapture.class)
            {
                if (instance == null)
                {
                    instance = new AudioCapture();
                }
            }
        }
        return instance;
    }

    private void initRecorder()
    {
        // The minimum size in bytes serves as both the recorder's internal buffer and the chunk
        // size of each read in the loop.
        bufferSize = AudioRecord.getMinBufferSize(sampleRate,
                channelConfig, audioFormat);

        recorder = new AudioRecord(MediaRecorder.AudioSource.MIC,
                sampleRate, channelConfig, audioFormat, bufferSize);
    }

    private void initRecordThread()
    {
        recordThread = new HandlerThread(TAG);
        recordThread.start();
        handler = new Handler(recordThread.getLooper());
    }

    /**
     * Stops recording, releases the AudioRecord on the record thread, quits the thread and clears
     * the singleton; a later getInstance builds a new one.
     */
    public void release()
    {
        if (recordThread != null)
        {
            recording = false;
            handler.removeCallbacks(recordTask);
            final AudioRecord oldRecorder = recorder;
            // Posted rather than called, so the release waits in the queue until a running loop
            // has returned; quitSafely still runs messages already posted.
            handler.post(() -> oldRecorder.release());
            recordThread.quitSafely();
            recordThread = null;
            handler = null;
        }
        instance = null;
    }

    public void setDataCallback(AudioDataCallback dataCallback)
    {
        this.dataCallback = dataCallback;
    }

    public void startRecording()
    {
        if (recorder == null)
        {
            LogAppUtils.logE(TAG, "AudioRecord is null");
            return;
        }
        LogAppUtils.logD(TAG, "start recording");
        recording = true;
        handler.post(recordTask);
    }

    public void stopRecording()
    {
        recording = false;
        LogAppUtils.logD(TAG, "stop recording");
        // Only drops a loop that is still queued; a loop already running exits through the flag.
        handler.removeCallbacks(recordTask);
    }

    public interface AudioDataCallback
    {
        void onAudioData(byte[] data);
    }
}
