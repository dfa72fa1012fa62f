// Stand-in for the buihha audio recorder's MP3Recorder (com.buihha.audiorecorder, not served):
// records the microphone with AudioRecord into dir/name and reports level while recording. Its
// MP3 encoder is native LAME, which is not to be had: the file holds the audio as WAV (PCM).
package com.buihha.audiorecorder;

import android.media.AudioRecord;
import android.media.MediaRecorder;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

/**
 * Start empties dir/name, reserves 44 header bytes and runs a worker that copies microphone PCM
 * into the file until stop() clears the flag; only then are the RIFF lengths written, so a
 * recording that never finishes keeps a zeroed header, not the MP3 frames buihha's recorder
 * streams through LAME.
 */
public class MP3Recorder {
    public interface OnRecordListener {
        void onStart();

        void onRecording(int decibel, double voiceValue);

        void onStop();
    }

    private final int sampleRate;
    private final int channelConfig;
    private final PCMFormat format;
    private OnRecordListener listener;
    private volatile boolean recording;
    private Thread worker;

    public MP3Recorder(int sampleRate, int channelConfig, PCMFormat format) {
        this.sampleRate = sampleRate;
        this.channelConfig = channelConfig;
        this.format = format;
    }

    public void setOnRecordListener(OnRecordListener listener) {
        this.listener = listener;
    }

    public boolean isRecording() {
        return recording;
    }

    public void start(String dir, String name) throws IOException {
        if (recording) return;
        File folder = new File(dir);
        if (!folder.isDirectory() && !folder.mkdirs()) throw new IOException("cannot create " + dir);
        RandomAccessFile out = new RandomAccessFile(new File(folder, name), "rw");
        out.setLength(0);
        out.write(new byte[44]);
        int size = Math.max(AudioRecord.getMinBufferSize(sampleRate, channelConfig, format.audioFormat), 2048);
        AudioRecord record;
        try {
            record = new AudioRecord(MediaRecorder.AudioSource.MIC, sampleRate, channelConfig,
                    format.audioFormat, size);
            record.startRecording();
        } catch (RuntimeException e) {
            out.close();
            throw new IOException(e);
        }
        recording = true;
        if (listener != null) listener.onStart();
        worker = new Thread(() -> {
            byte[] buf = new byte[size];
            long bytes = 0;
            try {
                while (recording) {
                    int n = record.read(buf, 0, buf.length);
                    if (n <= 0) continue;
                    out.write(buf, 0, n);
                    bytes += n;
                    if (listener != null) {
                        double level = level(buf, n);
                        listener.onRecording((int) (20 * Math.log10(Math.max(level, 1))), level);
                    }
                }
                writeHeader(out, bytes, record.getChannelCount());
            } catch (IOException ignored) {
                // the file is left as far as it was written
            } finally {
                record.stop();
                record.release();
                try {
                    out.close();
                } catch (IOException ignored) {
                    // nothing more to write
                }
            }
        });
        worker.start();
    }

    public void stop() {
        if (!recording) return;
        recording = false;
        try {
            worker.join(2000);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        if (listener != null) listener.onStop();
    }

    private double level(byte[] buf, int n) {
        double sum = 0;
        int count = 0;
        for (int i = 0; i + format.bytesPerSample <= n; i += format.bytesPerSample) {
            int s = format.bytesPerSample == 2 ? (short) ((buf[i] & 0xff) | (buf[i + 1] << 8)) : (buf[i] & 0xff) - 128;
            sum += (double) s * s;
            count++;
        }
        return count == 0 ? 0 : Math.sqrt(sum / count);
    }

    private void writeHeader(RandomAccessFile out, long dataBytes, int channels) throws IOException {
        int bits = format.bytesPerSample * 8;
        out.seek(0);
        out.writeBytes("RIFF");
        out.writeInt(Integer.reverseBytes((int) (36 + dataBytes)));
        out.writeBytes("WAVEfmt ");
        out.writeInt(Integer.reverseBytes(16));
        out.writeShort(Short.reverseBytes((short) 1));
        out.writeShort(Short.reverseBytes((short) channels));
        out.writeInt(Integer.reverseBytes(sampleRate));
        out.writeInt(Integer.reverseBytes(sampleRate * channels * bits / 8));
        out.writeShort(Short.reverseBytes((short) (channels * bits / 8)));
        out.writeShort(Short.reverseBytes((short) bits));
        out.writeBytes("data");
        out.writeInt(Integer.reverseBytes((int) dataBytes));
    }
}
