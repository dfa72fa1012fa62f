/*
 * Shows a legacy Camera preview on a texture view and, while recording, feeds its frames and audio
 * into MediaControl. When the texture becomes available after setCanPreview(true), openPreview
 * opens the camera for the chosen facing, picks a size, adjusts the view's constraint ratio and
 * starts the preview with this view as the frame callback. startRecording starts the file push and
 * posts audio capture to the shared worker thread, after which onPreviewFrame forwards frames.
 * stopRecording undoes these steps, and destroying the texture releases the camera.
 */
package com.bravavik.common.widget;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.media.CamcorderProfile;
import android.media.MediaRecorder;
import android.os.Environment;
import android.util.AttributeSet;
import android.util.Log;
import android.view.TextureView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.norbenia.projectframe.utils.LogAppUtils;
import com.bravavik.common.ctrl.AudioCapture;
import com.bravavik.common.ctrl.CameraHelper;
import com.bravavik.common.service.SharedWorkerThread;
import com.bravavik.common.utils.AppFileUtils;
import com.galsania.avlib.basemedia.MediaControl;
import com.galsania.avlib.bean.StreamProtocol;
import com.galsania.avlib.utils.AudioRecorder;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 视频显示控件
 */
public class SmartVideoView extends TextureView implements TextureView.SurfaceTextureListener, Camera.PreviewCallback {
	private static final String TAG = "SmartVideoView";
	private boolean isRecording = false;
	private MediaRecorder mMediaRecorder;
	private Camera camera;
	private File mOutputFile;
	private String fileName;
	private Camera.Size optimalSize;
	private AudioRecorder audioAcquisition;
	private AudioCapture helper;
	private boolean mCanPreview = false;
	private boolean mIsFront;
	private boolean isHorizontal;

	public SmartVideoView(Context context) {
		super(context);
		initView(context);
	}

	public SmartVideoView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	public SmartVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initView(context);
	}

	private void initView(Context context) {
		setSurfaceTextureListener(this);
		// The name is a US-locale timestamp to the second with an mp4 suffix, placed in the app's
		// movies folder. prepareVideoRecorder builds a fresh name the same way.
		fileName = "video_" + new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date()) + ".mp4";
		mOutputFile = new File(AppFileUtils.getAppFolderPath(Environment.DIRECTORY_MOVIES) + File.separator + fileName);
		audioAcquisition = new AudioRecorder(context, AudioRecorder.SampleRateMode.PUSH, StreamProtocol.RTMP);
		audioAcquisition.setUseVoiceComm(false);
		audioAcquisition.setVolumeCallback(integer -> {
			LogAppUtils.logD(TAG, "setAudioErrorCallBack");
		});
	}

	private void onStartAudio(){
		SharedWorkerThread.postTask(audioAcquisition);
	}

	/**
	 * The argument is compared with each camera's facing, so it takes a CAMERA_FACING constant
	 * rather than an index. The first matching camera is opened, and null is returned when none
	 * faces that way.
	 */
	private Camera openCamera(int index) {
		int count = Camera.getNumberOfCameras();
		Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
		for (int i = 0; i < count; i++) {
			Camera.getCameraInfo(i, cameraInfo);
			if (cameraInfo.facing == index) {
				return Camera.open(i);
			}
		}
		return null;
	}

	/**
	 * camera and optimalSize must already be set by openPreview. The camera is unlocked for the
	 * recorder; if prepare fails, the recorder is released and the camera locked again before
	 * false is returned.
	 */
	private boolean prepareVideoRecorder() {

		mMediaRecorder = new MediaRecorder();

		// Step 1: Unlock and set camera to MediaRecorder
		camera.unlock();
		mMediaRecorder.setCamera(camera);

		// Step 2: Set sources
		mMediaRecorder.setAudioSource(MediaRecorder.AudioSource.DEFAULT);
		mMediaRecorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);

		// Step 3: Set a CamcorderProfile
		CamcorderProfile profile = CamcorderProfile.get(CamcorderProfile.QUALITY_HIGH);
		LogAppUtils.logD(TAG, "quality: " + profile.quality);
		profile.videoFrameWidth = optimalSize.width;
		profile.videoFrameHeight = optimalSize.height;
		// The profile keeps the high-quality codecs but overrides size and rates: 24 fps, 200 *
		// 1024 = 204800 bps video, and 61440 bps audio at 16000 Hz.
		profile.videoFrameRate = 24;
		profile.videoBitRate = 200 * 1024;
		profile.audioSampleRate = 16000;
		profile.audioBitRate = 60 * 1024;

		// Front-camera output is tagged with 270 degrees and back-camera output with 90 degrees.
		mMediaRecorder.setOrientationHint(mIsFront ? 270 : 90);
		LogAppUtils.logD(TAG, "profile videoCodec: " + profile.videoCodec + " " + "audioCodec: " + profile.audioCodec);
		mMediaRecorder.setProfile(profile);
		// Step 4: Set output file
		fileName = "video_" + new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date()) + ".mp4";
		mOutputFile = new File(AppFileUtils.getAppFolderPath(Environment.DIRECTORY_MOVIES) + File.separator + fileName);
		mMediaRecorder.setOutputFile(mOutputFile.getPath());

		// Step 5: Prepare configured MediaRecorder
		try {
			mMediaRecorder.prepare();
		} catch (IllegalStateException e) {
			Log.d(TAG, "IllegalStateException preparing MediaRecorder: " + e.getMessage());
			releaseMediaRecorder();
			return false;
		} catch (IOException e) {
			Log.d(TAG, "IOException preparing MediaRecorder: " + e.getMessage());
			releaseMediaRecorder();
			return false;
		}
		return true;
	}

	public String getFileName() {
		return fileName;
	}

	public File getOutputFile() {
		return mOutputFile;
	}

	public boolean isFront() {
		return mIsFront;
	}

	@Override
	public void onPreviewFrame(byte[] data, Camera camera) {
		// Frames arrive for the whole preview but are passed on only while recording. Width and
		// height come from optimalSize, the same size set as the preview size, so they describe
		// the buffer.
		if (isRecording){
			// 推送数据直播
			MediaControl.getInstance().inputVideoData(!mIsFront, optimalSize.width,
					optimalSize.height, 7, 300, data, data.length);
		}
	}

	@Override
	public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
		if (mCanPreview) {
			openPreview();
		}
	}

	@Override
	public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {

	}

	@Override
	public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
		releaseCamera();
		// Returning true tells the view that the texture may be released, after the camera has
		// stopped drawing into it.
		return true;
	}

	@Override
	public void onSurfaceTextureUpdated(SurfaceTexture surface) {

	}

	public void openPreview() {
		// openCamera may return null, in which case no preview is opened.
		camera = openCamera(mIsFront ? Camera.CameraInfo.CAMERA_FACING_FRONT : Camera.CameraInfo.CAMERA_FACING_BACK);
		if (camera == null) {
			LogAppUtils.logE(TAG, "no camera facing the requested direction");
			return;
		}
		camera.setDisplayOrientation(isHorizontal ? 270 : 90);

		Camera.Parameters params = camera.getParameters();
		List<Camera.Size> preivewSizes = params.getSupportedPreviewSizes();
		List<Camera.Size> videoSizes = params.getSupportedVideoSizes();
		optimalSize = CameraHelper.getOptimalSizeByWidth(videoSizes, preivewSizes, getMeasuredHeight(), getMeasuredWidth(), 640);
		params.setPreviewSize(optimalSize.width, optimalSize.height);
		LogAppUtils.logE(TAG, "width: " + optimalSize.width + "  height: " + optimalSize.height);
		ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) getLayoutParams();
		// The ratio is height to width, so a 640x480 size gives 480:640, a view taller than it is
		// wide, matching the 90 degree display rotation. The layout params must be
		// ConstraintLayout params or the cast throws.
		layoutParams.dimensionRatio = optimalSize.height + ":" + optimalSize.width;
		setLayoutParams(layoutParams);
		camera.cancelAutoFocus();
		if (!mIsFront && params.getSupportedFocusModes().contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO)) {
			params.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO);
		}
		// If any of these steps throws, the error is logged and the camera stays open until
		// releaseCamera.
		try {
			camera.setParameters(params);
			camera.setPreviewCallback(this);
			camera.setPreviewTexture(getSurfaceTexture());
			camera.startPreview();
		} catch (RuntimeException e) {
			LogAppUtils.logE(TAG, "setParameters failed " + " " + e.getMessage());
		} catch (IOException e) {
			LogAppUtils.logE(TAG, "Surface texture is unavailable or unsuitable " + e.getMessage());
		}
	}

	public void releaseCamera() {
		if (camera != null) {
			// Nulling the field makes repeated calls do nothing and makes startRecording return
			// early.
			camera.stopPreview();
			camera.setPreviewCallback(null);
			camera.release();
			camera = null;
		}
	}

	public void releaseMediaRecorder() {
		if (mMediaRecorder != null) {
			mMediaRecorder.reset();     // clear recorder configuration
			mMediaRecorder.release();   // release the recorder object
			mMediaRecorder = null;
			// camera must still be open here, since it is locked again for later preview use.
			camera.lock();              // lock camera for later use
		}
	}

	public void setCanPreview(boolean canPreview) {
		mCanPreview = canPreview;
	}

	public void startRecording() {
		if (camera == null) {
			return;
		}
		camera.cancelAutoFocus();
		Camera.Parameters params = camera.getParameters();
		params.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);

		// 推送直播数据
		MediaControl.getInstance().pushToFileCtrl(true, mOutputFile.getPath());
		// The file push and audio start before the flag below, so frames are forwarded only after
		// the push has begun.
		onStartAudio();

		isRecording = true;
	}

	public void stopRecording() {
		audioAcquisition.stop();
		SharedWorkerThread.removeTask(audioAcquisition);
		SharedWorkerThread.stopShared();
		// The flag is cleared before the file push is stopped, so frame forwarding ends first.
		isRecording = false;
		// 停止直播复合
		MediaControl.getInstance().pushToFileCtrl(false, mOutputFile.getPath());
	}

	public void isFront(boolean isFront) {
		// The new facing takes effect at the next openPreview.
		this.mIsFront = isFront;
	}
}
