/*
 * Hosts video playback for one camera in a pager that cannot be swiped and holds a single
 * fragment. That fragment is cloud playback when intent_type is 1 (the default) and TF card
 * playback otherwise. initView reads the camera and time zone from the intent, passes them to the
 * fragment in a Bundle and sets the nav bar title. The nav bar's right button opens the cloud
 * storage web page in BrowserActivity. setNavBarVisible and isTFResume are public, so other code
 * can toggle the bar and read the TF fragment's flag.
 */
package com.bravavik.common.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.bravavik.common.R;
import com.bravavik.common.adapter.CommonTabPagerAdapter;
import com.bravavik.common.bean.CameraDevice2;
import com.bravavik.common.bean.DeviceType;
import com.bravavik.common.ctrl.ApiClient;
import com.bravavik.common.ui.fragment.BaseFragment;
import com.bravavik.common.ui.fragment.CameraPlaybackFragment;
import com.bravavik.common.ui.fragment.TFRecordFragment;
import com.bravavik.common.utils.BackPressHelper;
import com.bravavik.common.utils.ClickUtils2;
import com.bravavik.common.widget.CommonNavBar;
import com.bravavik.common.widget.NoScrollViewPager;

import java.util.ArrayList;

/**
 * 录像回放
 * 云存储录像&TF卡录像
 */
public class RecordActivity extends BaseActivity {

	public static final String TAG = RecordActivity.class.getSimpleName();
	/**
	 * Receives one fragment in initView, which is then handed to the pager adapter.
	 */
	public ArrayList<BaseFragment> fragmentList = new ArrayList<>();
	private int currentPager = 0;
	private CameraDevice2 camera;
	/** 录像数据页面 */
	private CameraPlaybackFragment cameraRecordFragment;
	/**
	 * Only one of the two fragment fields is ever set, chosen by pageType.
	 */
	private TFRecordFragment tfRecordFragment;
	/** 时区 */
	private String timeZone;
	/** 页面 */
	private int pageType;

	@Override
	protected void initData() {
	}

	@Override
	protected void initView() {
		camera = (CameraDevice2) getIntent().getSerializableExtra("intent_bean");
		timeZone = getIntent().getStringExtra("intent_string");
		// Defaults to 1 when the extra is missing, which selects cloud playback and the cloud
		// storage title.
		pageType = getIntent().getIntExtra("intent_type", 1);
		CommonNavBar nav = viewUtils.getView(R.id.CommonNavBar);
		nav.setWhiteIcon(R.drawable.select_btn_nav_back, 0, getString(pageType == 1 ? R.string.global_cloud_storage :
				R.string.global_card_video));
		nav.setOnNavBarClick(navBarButton -> {
			if (navBarButton == CommonNavBar.NavBarButton.LEFT_FIRST) {
				finish();
			} else if (navBarButton == CommonNavBar.NavBarButton.RIGHT_FIRST) {
				// Ignores rapid repeat taps, so the browser page is not opened twice.
				if (ClickUtils2.isFastDoubleClick()) {
					return;
				}
				Intent mIntent1 = new Intent(this, BrowserActivity.class);
				mIntent1.putExtra("intent_string", ApiClient.getInstance().buildWebUrl(ApiClient.getInstance().cloudStoragePagePath));
				mIntent1.putExtra("intent_type", "2");
				mIntent1.putExtra("intent_bean", camera);
				mIntent1.putExtra("intent_device_Id", camera.getCameraId());
				startActivity(mIntent1);
			}
		});

		// For TMC1 only the title changes and currentPager stays 0; for other types currentPager
		// follows pageType.
		if (DeviceType.TMC1 == camera.getDeviceType()) {
			nav.setTitle(getString(R.string.device_cloud_replay));
		} else if (pageType == 1) {
			currentPager = 0;
		} else {
			currentPager = 1;
		}

		NoScrollViewPager contentView = viewUtils.getView(R.id.cotentView);
		contentView.setScroll(false);
		Bundle bundle = new Bundle();
		// The fragment arguments use the same keys as the intent extras this activity was started
		// with.
		bundle.putSerializable("intent_bean", camera);
		bundle.putString("intent_string", timeZone);
		if (pageType == 1) {
			cameraRecordFragment = new CameraPlaybackFragment();
			cameraRecordFragment.setArguments(bundle);
			fragmentList.add(cameraRecordFragment);
		} else {
			tfRecordFragment = new TFRecordFragment();
			tfRecordFragment.setArguments(bundle);
			fragmentList.add(tfRecordFragment);
		}
		CommonTabPagerAdapter adapter = new CommonTabPagerAdapter(getSupportFragmentManager(), fragmentList);
		contentView.setAdapter(adapter);
		contentView.setCurrentItem(currentPager);
	}

	public boolean isTFResume() {
		// Returns false when the page was opened in cloud mode, because the TF fragment is then
		// never created.
		return tfRecordFragment != null && tfRecordFragment.isTFResume;
	}

	@Override
	public void onBackPressed() {
		// super and finish run only when the helper reports that it did not handle the press.
		if (!BackPressHelper.handleBackPress(this)) {
			super.onBackPressed();
			finish();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Drops the fragment references once the activity is destroyed.
		cameraRecordFragment = null;
		tfRecordFragment = null;
	}

	public void setNavBarVisible(boolean show) {
		viewUtils.setVisible(R.id.CommonNavBar, show);
	}

	@Override
	protected int setContentById() {
		return R.layout.record_activity;
	}

	@Override
	public void onClick(View v) {

	}
}
