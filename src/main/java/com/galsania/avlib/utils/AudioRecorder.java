/*
 * Captures mono 16-bit PCM audio on the thread that runs it and cuts the stream into 2048-byte
 * packets. Each packet goes to AvLibManager.sendMediaData with the protocol, sample rate and flag.
 * run reads useVoiceComm and adjustVolume once, at its start, so those setters must come first.
 * muted, flag and the callbacks are read again on every loop pass. When useVoiceComm is set, run
 * puts the AudioManager in communication mode. stop returns it to normal mode with the speaker
 * off, and the loop then ends and releases the recorder.
 */
package com.galsania.avlib.utils;

import android.content.Context;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.media.audiofx.AcousticEchoCanceler;
import android.media.audiofx.NoiseSuppressor;
import android.os.Build;
import android.webkit.ValueCallback;

import java.util.Arrays;

import com.galsania.avlib.bean.StreamProtocol;
import com.galsania.avlib.ctrl.AvLibManager;
import com.galsania.avlib.ctrl.AvLogger;

public class AudioRecorder implements Runnable {

	// 音频采样率
	public enum SampleRateMode {
		/**
		 * Each constant holds a sample rate in Hz. The same number goes to AudioRecord and to
		 * sendMediaData.
		 */
		PUSH(44100),
		Intercom(8000),
		Intercom_16(16000);

		private int samplingFrequencyType;
		SampleRateMode(int samplingFrequencyType) {
			this.samplingFrequencyType = samplingFrequencyType;
		}

		public int getSamplingFrequencyType() {
			return samplingFrequencyType;
		}

	}

	/**
	 * Volatile because stop() runs on another thread than the loop in run() that polls this field.
	 */
	private volatile boolean recording = false;
	private boolean muted = false;
	private boolean useVoiceComm = true;
	private boolean flag = false;
	private boolean adjustVolume = true;
	private SampleRateMode mode;
	private Context context;
	private ValueCallback<Integer> volumeCallback;
	private ValueCallback<Double> decibelCallback;
	private StreamProtocol protocol;


	/**
	 * Delegates to the three-argument constructor with RTMP as the protocol.
	 */
	public AudioRecorder(Context context ,SampleRateMode mode){
		this(context,mode, StreamProtocol.RTMP);
	}

	public void setVolumeCallback(ValueCallback<Integer> volumeCallback){
		this.volumeCallback = volumeCallback;
	}

	public void setDecibelCallback(ValueCallback<Double> decibelCallback){
		this.decibelCallback = decibelCallback;
	}

	public void setAdjustVolume(boolean adjustVolume) {
		this.adjustVolume = adjustVolume;
	}

	public void setMuted(boolean state) {
		muted = state;
	}

	/**
	 * 设置是否使用通信模式，注：该参数必须在run()之前设置
	 * @param state 是否使用通信模式
	 */
	public void setUseVoiceComm(boolean state){
		useVoiceComm = state;
	}

	public void setFlag(boolean state){
		flag = state;
	}


	/**
	 * Only clears the flag. The loop in run ends after its current read returns, and the
	 * AudioRecord is released there, not here. As run sets the flag again when it starts, a stop
	 * before that is seen through the interrupt of the thread, which the callers send after it.
	 */
	public void stop(){
		recording = false;
		AvLogger.info("isWorking22:" + recording);

		// The mode and speaker are reset on every stop, even when run never changed them because
		// useVoiceComm was false.
		AudioManager am = (AudioManager) context.getApplicationContext()
				.getSystemService(Context.AUDIO_SERVICE);
		am.setMode(AudioManager.MODE_NORMAL);
		am.setSpeakerphoneOn(false);
	}

	@Override
	public void run() {
		recording = true;

		//设置线程的优先级
		android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_URGENT_AUDIO);
		//音频格式：16 位 PCM
		int audioFormatID = AudioFormat.ENCODING_PCM_16BIT;

		//音频缓冲区最小长度（就是数据正式写入到缓存中的长度）
		int recordBufferSize = AudioRecord.getMinBufferSize(mode.getSamplingFrequencyType(),
				AudioFormat.CHANNEL_IN_MONO, audioFormatID);


		//用来实例化AudioRecord类（第一个参数用来调节音频来源）
		AudioRecord audioRecord = new AudioRecord(useVoiceComm ? MediaRecorder.AudioSource.VOICE_COMMUNICATION: MediaRecorder.AudioSource.MIC, //parameter 1,选择采集的音频源
				mode.getSamplingFrequencyType(), // parameter 2,音频采样率
				AudioFormat.CHANNEL_IN_MONO, //parameter 3,单声道数据
				audioFormatID, //parameter 4，16位PCM
				recordBufferSize);//parameter 5，Minimum buffer size for the audio recording.
		byte[] buffer = new byte[recordBufferSize]; //定义的录制音频数据的缓冲区


		final AudioManager am = (AudioManager) context.getApplicationContext()
				.getSystemService(Context.AUDIO_SERVICE);


		// Sets the music stream to 70% of its maximum, truncated to an int. A maximum of 15 gives
		// 10.5, which becomes index 10.
		if (adjustVolume) {
			AvLogger.debug("isControlAudio");
			final float percent = 0.7F;
			am.setStreamVolume(AudioManager.STREAM_MUSIC,
					(int) (am.getStreamMaxVolume(AudioManager.STREAM_MUSIC) * percent),
					0);
		}


		if(useVoiceComm) {
			am.setMode(AudioManager.MODE_IN_COMMUNICATION);
			am.setSpeakerphoneOn(true);

		}

		// 设置Android支持的回音和噪音抑制
		try {
			if (useVoiceComm && Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
				boolean aecSupport = AcousticEchoCanceler.isAvailable();
				// setEnabled returns 0 on success. An effect that exists but fails to enable is
				// therefore logged the same way as an unsupported one.
				if (aecSupport && AcousticEchoCanceler.create(audioRecord.getAudioSessionId()).setEnabled(true)==0) {//开启回音抑制
					aecSupport = true;
				} else {
					aecSupport = false;
				}
				boolean nsSupport = NoiseSuppressor.isAvailable();
				if (nsSupport && NoiseSuppressor.create(audioRecord.getAudioSessionId()).setEnabled(true)==0) {//开启噪音抑制
					nsSupport = true;
				} else {
					nsSupport = false;
				}
				AvLogger.debug((aecSupport ? "AEC Support and open success" : "AEC Unsupported or failed to open") + "");
				AvLogger.debug((nsSupport ? "NS Support and open success" : "NS Unsupported or failed to open") + "");
			}
		} catch (Exception e) {
			AvLogger.debug("回音抑制异常：" + e);
		}

		// If startRecording throws, -1 is reported through the volume callback, and the read loop
		// below is still entered.
		try {
			audioRecord.startRecording();
		}catch (Exception e){
			if(volumeCallback != null) {
				volumeCallback.onReceiveValue(-1);
			}
		}


		// s queues read bytes until more than 2048 are waiting. b holds one outgoing packet, and
		// only its first 2048 bytes are ever written or sent.
		byte[] s = new byte[204800];
		byte[] b = new byte[2049];
		int end_len = 0;
		while (recording && !Thread.currentThread().isInterrupted()) {
			AvLogger.info("isWorking11:" + recording);
			int audioLength = audioRecord.read(buffer, 0, recordBufferSize);//从audioRecord中读取声音数据到buffer中
			if(audioLength>0) {
				if(decibelCallback!= null){
					long v = 0;
					// 累加 buffer 中各字节的绝对值
					for (int i = 0; i < recordBufferSize; i++) {
						v += Math.abs((int) buffer[i]);
					}
					// 绝对值之和除以读取长度，换算为分贝值
					double decibel = 20.0 * Math.log10((double)v / audioLength);
					decibelCallback.onReceiveValue(decibel);
				}
				System.arraycopy(buffer, 0, s, end_len, audioLength);
				end_len = end_len + audioLength;
				// For example, reads of 1280 bytes give 1280 queued (nothing sent), then 2560 (one
				// packet sent, 512 bytes shifted to the front). Exactly 2048 waits for the next
				// read because the test is strict.
				while(end_len > 2048){
					System.arraycopy(s, 0, b, 0, 2048);

					System.arraycopy(s, 2048, s, 0, end_len - 2048);
					end_len -= 2048;

					// Zeroing happens after the copy from s, so packets keep flowing at the same
					// rate but carry silence.
					if(muted){
						Arrays.fill(b,(byte)0);
					}
					//发送音频数据包
					AvLibManager.getInstance().sendMediaData(b,2048,protocol,mode.getSamplingFrequencyType(),flag);
				}
			}

		}
		// Reports 0 once on exit so that a level display can drop back.
		if(decibelCallback != null){
			decibelCallback.onReceiveValue(0D);
		}

		try {
			audioRecord.stop();
			audioRecord.release();//释放资源
		} catch (Exception e) {
			AvLogger.logException(e);
		}
		// Cleared here too, so the field reads false even when the loop ended through an
		// interrupt.
		recording = false;
	}


	public AudioRecorder(Context context,SampleRateMode mode,StreamProtocol protocol){
		this.context = context;
		// A null mode falls back to PUSH, which is 44100 Hz.
		if(mode == null){
			mode = SampleRateMode.PUSH;
		}
		this.mode = mode;
		this.protocol = protocol;
	}
}
