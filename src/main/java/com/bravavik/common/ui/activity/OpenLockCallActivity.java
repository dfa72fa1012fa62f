/*
 * Shows a lock's emergency phone number and its forced-finger and forced-password alarm counts,
 * and opens the screens that edit them. setContentViewBefore takes the camera and an optional lock
 * id from the intent. onResume, and a return from a stress screen, reload the figures through
 * getLockInfo. Edits come back through onActivityResult: request 100 carries the new number in the
 * MOBILE extra, and request 101 only triggers a reload.
 */
package com.bravavik.common.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.norbenia.projectframe.Cfg;
import com.norbenia.projectframe.utils.ResultUtils;
import com.bravavik.common.R;
import com.bravavik.common.bean.CameraDevice2;
import com.bravavik.common.ctrl.ApiClient;
import com.bravavik.common.utils.ClickUtils2;
import com.bravavik.common.utils.StringUtils;
import com.bravavik.common.widget.CommonNavBar;
import com.bravavik.common.widget.EntryView;

public class OpenLockCallActivity extends BaseActivity {
	private final String TAG = OpenLockCallActivity.class.getSimpleName();
	private CommonNavBar navBar;
	private CameraDevice2 camera;
	private String lockDeviceId;

	@Override
	protected int setContentById() {
		return R.layout.activity_open_lock_call;
	}

	@Override
	protected void initView() {
		navBar = (CommonNavBar) viewUtils.getView(R.id.CommonNavBar);
		navBar.setWhiteIcon(R.drawable.select_btn_nav_back, null,
				getString(R.string.lock_force_open_alarm));
		navBar.setOnNavBarClick(button -> {
			if (button == CommonNavBar.NavBarButton.LEFT_FIRST) {
				finish();
			}
		});
		viewUtils.setOnClickListener(R.id.ev_pressing_phone, this);
		viewUtils.setOnClickListener(R.id.et_stress_finger, this);
		viewUtils.setOnClickListener(R.id.et_stress_password, this);
	}

	@Override
	protected void initData() {

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Cancelled or failed results change nothing on screen.
		if (resultCode != RESULT_OK) {
			return;
		}
		if (requestCode == 100) {
			if (data != null) {
				EntryView pressingPhone = (EntryView) viewUtils.getView(R.id.ev_pressing_phone);
				// Shows the returned number at once without asking the server again.
				pressingPhone.setRightMoreText(data.getStringExtra("MOBILE"));
			}
		} else if (requestCode == 101) {
			//重新获取胁迫报警次数
			if (camera != null) {
				getLockInfo();
			}
		}
	}

	@Override
	public void onClick(View v) {
		// Repeated quick taps are dropped so the same screen is not started twice.
		if (ClickUtils2.isFastClick()) {
			return;
		}
		int id = v.getId();
		if (id == R.id.ev_pressing_phone) {
			Intent intent = new Intent(this, InputActivity.class);
			intent.putExtra("intent_bean", camera);
			startActivityForResult(intent, 100);
		} else if (id == R.id.et_stress_finger) {
			Intent intent = new Intent(this, StressActivity.class);
			intent.putExtra("intent_bean", camera);
			// TYPE tells StressActivity which entry opened it: 0 for finger, 1 for password.
			intent.putExtra("TYPE", 0);
			// The lock id is forwarded only when the launching intent supplied one.
			if (!StringUtils.isEmpty(lockDeviceId)) {
				intent.putExtra("intent_sensor_id",
						lockDeviceId);
			}
			startActivityForResult(intent, 101);
		} else if (id == R.id.et_stress_password) {
			Intent intent = new Intent(this, StressActivity.class);
			intent.putExtra("intent_bean", camera);
			intent.putExtra("TYPE", 1);
			if (!StringUtils.isEmpty(lockDeviceId)) {
				intent.putExtra("intent_sensor_id",
						lockDeviceId);
			}
			startActivityForResult(intent, 101);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Without a camera there is no id to query, so nothing loads.
		if (camera != null) {
			getLockInfo();
		}
	}

	@Override
	protected void setContentViewBefore() {
		super.setContentViewBefore();
		// Fills camera and lockDeviceId from the launching intent; onClick and getLockInfo read
		// both.
		camera = (CameraDevice2) getIntent().getSerializableExtra(
				"intent_bean");
		lockDeviceId = getIntent().getStringExtra(
				"intent_sensor_id");
	}

	//获取紧急联系电话与胁迫报警次数
	private void getLockInfo() {
		showLoading();
		// Queries by child device id when the camera has one, otherwise by its camera id. Both
		// counts are formatted with the global_unit_one string.
		ApiClient.getInstance().getLockDetail(TAG, TextUtils.isEmpty(camera.getChildDeviceId()) ? camera.getCameraId() : camera.getChildDeviceId(), entity ->
				ApiClient.getInstance().handleResult(entity, type -> {
					hideLoading();
					if (type == Cfg.OperationResultType.SUCCESS) {
						String emergency_tel = ResultUtils.getStringFromResult(entity.getResultMap(), "emergency_tel");
						String force_finger_cnt = ResultUtils.getStringFromResult(entity.getResultMap(), "force_finger_cnt");
						String force_password_cnt = ResultUtils.getStringFromResult(entity.getResultMap(), "force_password_cnt");
						EntryView pressingPhone = (EntryView) viewUtils.getView(R.id.ev_pressing_phone);
						pressingPhone.setRightMoreText(emergency_tel);
						EntryView pressingFinger = (EntryView) viewUtils.getView(R.id.et_stress_finger);
						pressingFinger.setRightMoreText(getString(R.string.global_unit_one, force_finger_cnt));
						EntryView pressingPassword = (EntryView) viewUtils.getView(R.id.et_stress_password);
						pressingPassword.setRightMoreText(getString(R.string.global_unit_one, force_password_cnt));
					} else {
						toast(type.getMessage());
					}
				}));
	}
}
