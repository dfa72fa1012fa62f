/*
 * Creates a temporary door-lock password for the lock whose id comes in the "intent_bean" extra.
 * The user enters a name and a password and can pick a start time, which is kept in nowtime. On
 * completion the password is encoded with the start time in seconds, left-padded with zeros to ten
 * characters and sent with that time through ApiClient. On success it opens
 * TemporaryPasswordActivity with the code and a ten-minute time window, then finishes.
 */
package com.bravavik.common.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.View;

import com.bigkoo.pickerview.TimePickerView;
import com.norbenia.projectframe.Cfg;
import com.norbenia.projectframe.bean.NetEntity;
import com.norbenia.projectframe.utils.LogAppUtils;
import com.norbenia.projectframe.utils.SystemUtils;
import com.norbenia.projectframe.utils.ToastUtils;
import com.bravavik.common.R;
import com.bravavik.common.ctrl.ApiClient;
import com.bravavik.common.utils.StringUtils;
import com.bravavik.common.widget.CommonNavBar;
import com.bravavik.common.widget.EntryView;

import password.PasswordEncoder;

import java.text.SimpleDateFormat;
import java.util.Date;

public class AddTemporaryPasswordActivity extends BaseActivity {
	private static final String TAG = AddTemporaryPasswordActivity.class.getSimpleName();
	private String cameraid;
	private String mSelectTime;
	/**
	 * Start time in epoch milliseconds, read by the encoder, the request and the window text;
	 * getTime() moves it forward by ten minutes.
	 */
	private long nowtime;

	private String getTime(Date date) {
		@SuppressLint("SimpleDateFormat")
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		return format.format(date);
	}

	@Override
	protected void initData() {

	}

	@Override
	protected void initView() {
		cameraid = getIntent().getStringExtra("intent_bean");
		initCommonnavbar();
		// The shown time has its seconds forced to 00, while nowtime below keeps the real seconds
		// of the current moment.
		mSelectTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:00").format(System.currentTimeMillis());
		((EntryView) viewUtils.getView(R.id.ev_empower_time)).setRightMoreText(mSelectTime);
		nowtime = System.currentTimeMillis();
		viewUtils.setOnClickListener(R.id.ev_empower_time, this);
		viewUtils.setOnClickListener(R.id.tv_complete, this);
	}

	private void initCommonnavbar() {
		CommonNavBar commonNavBar = viewUtils.getView(R.id.navBar);
		commonNavBar.setWhiteIcon(R.drawable.select_btn_nav_back, null, getString(R.string.lock_add_temporary_pwd));
		commonNavBar.setOnNavBarClick(navBarButton -> {
			if (navBarButton == CommonNavBar.NavBarButton.LEFT_FIRST) {
				finish();
			} else if (navBarButton == CommonNavBar.NavBarButton.RIGHT_TEXT) {
				save();
			}
		});
	}

	@Override
	protected int setContentById() {
		return R.layout.activity_add_temporary_password;
	}

	@SuppressLint("SimpleDateFormat")
	@Override
	public void onClick(View view) {
		int id = view.getId();
		if (id == R.id.tv_complete) {
			String user = viewUtils.getText(R.id.et_user_name_input).toString().trim();
			String pass = viewUtils.getText(R.id.et_pass_input).toString();
			int passlength = pass.length();
			String encryPass;
			if (StringUtils.isEmpty(pass)) {
				ToastUtils.getInstance().showOneToast(getResources().getString(R.string.hint_password_not_null));
				return;
			}
			// A start time of zero is refused with a prompt to select one.
			if (nowtime == 0) {
				ToastUtils.getInstance().showOneToast(getResources().getString(R.string.lock_hint_select_start_time));
				return;
			} else {
				// The encoder takes whole seconds, so milliseconds are divided by 1000.
				long time = nowtime / 1000;
				LogAppUtils.logD(TAG, "time: " + time);

				encryPass = PasswordEncoder.getInstance().encodeByTime(pass, time);

				// Left-pads the code to ten characters, for example "12345678" becomes
				// "0012345678". A code of ten or more characters gives a num of zero or less, so
				// it is left as is.
				int num = 10 - encryPass.length();
				for (int i = 0; i < num; i++) {
					encryPass = "0" + encryPass;
				}
				doorLockTempPwd(encryPass, nowtime, user);
			}
		} else if (id == R.id.ev_empower_time) {
			SystemUtils.closeKeyboard(this);
			selectorTime();
		}

	}

	/**
	 * The request carries the start time in seconds as a string, for example 90000 ms becomes
	 * "90". The reply is handled in doorLockTempPwdDeal.
	 */
	public void doorLockTempPwd(String encryPass, long time, String user) {
		showLoading();
		ApiClient.getInstance().addPasswordLock(TAG, cameraid, encryPass, String.valueOf(time / 1000), user,
				netEntity -> doorLockTempPwdDeal(encryPass, user, netEntity));
	}

	private void doorLockTempPwdDeal(String encryPass, String user, NetEntity netEntity) {
		// Loading is hidden for every result. Failures only show the result's message and keep the
		// screen open.
		ApiClient.getInstance().parseResult(netEntity, operationResultType -> {
			hideLoading();
			if (operationResultType == Cfg.OperationResultType.SUCCESS) {
				Intent intent = new Intent(this, TemporaryPasswordActivity.class);
				intent.putExtra("pwd", encryPass);
				intent.putExtra("time_str", getTime());
				intent.putExtra("user", user);
				intent.putExtra("ACTION_TYPE", 3);
				startActivity(intent);
				finish();
			} else {
				toast(operationResultType.getMessage());
			}
		});
	}

	/**
	 * Builds the date, two spaces, the start time and the end time with seconds shown as 00, for
	 * example a start of 14:25:37 gives "14:25:00 — 14:35:00". The second call adds ten minutes to
	 * nowtime as a side effect, so nowtime is left at the end of the window.
	 */
	private String getTime() {
		String time = new SimpleDateFormat("yyyy-MM-dd ").format(new Date(nowtime));
		return time + "  " + getTime(nowtime) + " — " + getTime(nowtime += 10 * 60 * 1000);
	}

	private String getTime(long millis) {
		SimpleDateFormat format = new SimpleDateFormat("HH:mm:00");
		return format.format(new Date(millis));
	}

	private void save() {
	}

	private void selectorTime() {
		// The picker works to the minute; the chosen date updates both the shown text and nowtime.
		TimePickerView timePickerView = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
			@Override
			public void onTimeSelect(Date date, View v) {//选中事件回调
				mSelectTime = getTime(date);
				((EntryView) viewUtils.getView(R.id.ev_empower_time)).setRightMoreText(mSelectTime);
				nowtime = date.getTime();
			}
		})
				.setSubmitColor(0xFF000000)
				.setCancelColor(0xFF000000)
				.setType(TimePickerView.Type.YEAR_MONTH_DAY_HOUR_MIN)
				.build();
		timePickerView.show();
	}
}
