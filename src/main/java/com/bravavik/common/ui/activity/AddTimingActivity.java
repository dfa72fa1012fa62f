/*
 * Lets the user create or edit a timed action for a device by choosing a time of day, weekdays
 * and, for some switch types, a button. setContentViewBefore reads the intent extras: the device,
 * an optional existing timer map, the action and a timer key. initView wires the views and picks
 * labels, and initData then fills in an existing timer. The save button runs request, which builds
 * a seven-character weekday mask and either edits the existing entry or adds a new one through
 * ApiClient.updateTimerSchedule. It finishes with RESULT_OK on success. sub_id carries the chosen
 * button index across these methods, and "-1" blocks saving.
 */
package com.bravavik.common.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.norbenia.projectframe.Cfg;
import com.norbenia.projectframe.utils.ResultUtils;
import com.bravavik.common.R;
import com.bravavik.common.bean.CameraDevice2;
import com.bravavik.common.bean.DeviceType;
import com.bravavik.common.ctrl.ApiClient;
import com.bravavik.common.dialog.TimePickerManager;
import com.bravavik.common.utils.StringUtils;
import com.bravavik.common.widget.CommonNavBar;
import com.bravavik.common.widget.EntryView;

import java.util.List;
import java.util.Map;

public class AddTimingActivity extends BaseActivity implements EntryView.SwitchCheckListener {
	private static final String TAG = AddTimingActivity.class.getSimpleName();
	private CameraDevice2 camera;
	/**
	 * Last picked time as "HH:mm", written by the picker callback; request reads the displayed
	 * text instead.
	 */
	private String time = "00:00";
	/**
	 * Number of ticked days while repeat is on; onClickChecked uses it to turn the repeat switch
	 * on at 7 and off at 0.
	 */
	private int mSelectedCount = 0;
	/**
	 * Day checkboxes from Monday to Sunday; an index here is the same position in the week mask.
	 */
	private int[] mResId = {R.id.cb_monday, R.id.cb_tuesday, R.id.cb_wednesday, R.id.cb_thursday, R.id.cb_friday, R.id.cb_saturday, R.id.cb_sunday};
	/**
	 * For door-curtain devices a false value swaps action 1 and 0 when adding; defaults to true.
	 */
	private boolean mIsRight;
	private TimePickerManager timeDialog;
	/**
	 * Comma-separated indexes of the days that were ticked when repeat was switched off, e.g.
	 * "0,2,4,".
	 */
	private StringBuilder sbWeek;
	private String button_key;
	private String sub_name = "";
	/**
	 * Zero-based button index as a string; "-1" means no button chosen, and request refuses to
	 * save.
	 */
	private String sub_id = "0";
	/**
	 * Existing timer entry; when non-empty the screen edits it instead of adding one.
	 */
	private Map item;
	private static final int ADDTIMINGBUTTON = 200;
	private int timingAction;
	public static final String TIMER_KEY = "timer_key";
	/**
	 * Sent only when editing, to name the timer entry being updated.
	 */
	private String timerKey;

	@Override
	protected int setContentById() {
		return R.layout.activity_add_timing;
	}

	@Override
	protected void setContentViewBefore() {
		super.setContentViewBefore();
		sbWeek = new StringBuilder();
		camera = (CameraDevice2) getIntent().getSerializableExtra("intent_bean");
		mIsRight = getIntent().getBooleanExtra("USE_PERMISSION_INDEX", true);
		button_key = getIntent().getStringExtra("BUTTON_KEY");
		item = (Map) getIntent().getSerializableExtra("ITEM");
		timingAction = getIntent().getIntExtra("ACTION_TIMING", 0);
		timerKey = getIntent().getStringExtra(TIMER_KEY);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only a RESULT_OK reply with data from the button selector (request 200) replaces the
		// chosen button name and index.
		switch (resultCode) {
			case RESULT_OK:
				if (data != null) {
					if (requestCode == ADDTIMINGBUTTON) {
						sub_name = data.getStringExtra("sub_name");
						sub_id = data.getStringExtra("sub_id");
						((EntryView) viewUtils.getView(R.id.ev_button)).setRightMoreText(sub_name);
					}
				}
				break;
		}
	}

	@Override
	protected void initView() {
		((EntryView) viewUtils.getView(R.id.ev_add_repeat)).setSwitchCheckListener(this);
		viewUtils.setOnClickListener(R.id.ev_button, this);
		viewUtils.setOnClickListener(R.id.ev_add_time, this);
		CommonNavBar navBar = (CommonNavBar) viewUtils.getView(R.id.CommonNavBar);
		// Scene switches get an execute title; otherwise timingAction 1 gives the open title and
		// any other value the close title.
		navBar.setWhiteIcon(R.drawable.select_btn_nav_back, this.getString(R.string.global_save), this.getString(DeviceType.isSceneSwitch(camera.getChildDeviceType()) ?
				R.string.smart_time_execute : 1 == timingAction ? R.string.smart_time_open : R.string.smart_time_close));
		navBar.setOnNavBarClick(button -> {
			if (button == CommonNavBar.NavBarButton.LEFT_FIRST) {
				finish();
			} else if (button == CommonNavBar.NavBarButton.RIGHT_TEXT) {
				request();
			}
		});
		((EntryView) viewUtils.getView(R.id.ev_add_time)).setSingleMainText(this.getString(DeviceType.isSceneSwitch(camera.getChildDeviceType()) ? R.string.smart_execute_time :
				1 == timingAction ? R.string.timer_open_time : R.string.timer_close_time));
		((EntryView) viewUtils.getView(R.id.ev_add_repeat)).setSwitchChecked(true);
		for (int resId : mResId) {
			viewUtils.getView(resId).setOnClickListener(view -> {
				CheckBox cb = (CheckBox) view;
				onClickChecked(cb, cb.isChecked());
			});
		}
		// With a button key the index is resolved asynchronously in getSubName; without one sub_id
		// becomes "-1" so saving asks for a button.
		if (button_key != null && !TextUtils.isEmpty(button_key)) {
			getSubName(camera.getChildDeviceId());
		} else {
			sub_id = "-1";
		}
		// Runs after the block above: GK2, GK3, GSK4 and GSK6 keep the button row and sub_id,
		// while every other type hides it and forces sub_id "0", so saving uses switch_1.
		if (camera.getChildDeviceType().equals(DeviceType.GK2) || camera.getChildDeviceType().equals(DeviceType.GK3) ||
				camera.getChildDeviceType().equals(DeviceType.GSK4) || camera.getChildDeviceType().equals(DeviceType.GSK6)) {
		} else {
			viewUtils.setVisible(R.id.ev_button, false);
			sub_id = "0";
		}
	}

	/**
	 * Fetches the gateway's sub-device names and maps button_key "switch_N" to sub_id N-1, showing
	 * the name from the N-th list entry if the list is long enough. For example "switch_3" gives
	 * sub_id "2" and the name from entry 2 when size > 2. An unmatched key leaves sub_id
	 * unchanged.
	 */
	public void getSubName(String gataway_id) {
		ApiClient.getInstance().getSubDeviceNames(TAG, gataway_id, entity -> ApiClient.getInstance().handleResult(entity, (type) -> {
			hideLoading();
			if (type == Cfg.OperationResultType.SUCCESS) {
				Map resultMap = entity.getResultMap();
				List data = ResultUtils.getListFromResult(resultMap, "data");
				switch (button_key) {
					case "switch_1":
						sub_id = "0";
						if (data.size() > 0) {
							// This local sub_name shadows the field, so only the displayed text
							// changes.
							String sub_name = ResultUtils.getStringFromResult((Map) data.get(0), "sub_name");
							((EntryView) viewUtils.getView(R.id.ev_button)).setRightMoreText(sub_name);
						}
						break;
					case "switch_2":
						sub_id = "1";
						if (data.size() > 1) {
							String sub_name = ResultUtils.getStringFromResult((Map) data.get(1), "sub_name");
							((EntryView) viewUtils.getView(R.id.ev_button)).setRightMoreText(sub_name);
						}
						break;
					case "switch_3":
						sub_id = "2";
						if (data.size() > 2) {
							String sub_name = ResultUtils.getStringFromResult((Map) data.get(2), "sub_name");
							((EntryView) viewUtils.getView(R.id.ev_button)).setRightMoreText(sub_name);
						}
						break;
					case "switch_4":
						sub_id = "3";
						if (data.size() > 3) {
							String sub_name = ResultUtils.getStringFromResult((Map) data.get(3), "sub_name");
							((EntryView) viewUtils.getView(R.id.ev_button)).setRightMoreText(sub_name);
						}
						break;
					case "switch_5":
						sub_id = "4";
						if (data.size() > 4) {
							String sub_name = ResultUtils.getStringFromResult((Map) data.get(4), "sub_name");
							((EntryView) viewUtils.getView(R.id.ev_button)).setRightMoreText(sub_name);
						}
						break;
					case "switch_6":
						sub_id = "5";
						if (data.size() > 5) {
							String sub_name = ResultUtils.getStringFromResult((Map) data.get(5), "sub_name");
							((EntryView) viewUtils.getView(R.id.ev_button)).setRightMoreText(sub_name);
						}
						break;
				}
			} else {
				toast(type.getMessage());
			}
		}));
	}

	@Override
	protected void initData() {
		// The stored time has no colons, e.g. "073000": inserting at 2 gives "07:3000" and at 5
		// gives "07:30:00". It needs at least four characters or insert throws.
		if (item != null && !item.isEmpty()) {
			String time_local = ResultUtils.getStringFromResult(item, "time");
			StringBuilder stringBuilder = new StringBuilder(time_local);
			stringBuilder.insert(2, ":");
			stringBuilder.insert(5, ":");
			((EntryView) viewUtils.getView(R.id.ev_add_time)).setRightMoreText(stringBuilder.toString());
			// Clear every box first so only the days in the stored mask end up ticked.
			for (int resId : mResId) {
				((CheckBox) viewUtils.getView(resId)).setChecked(false);
			}
			String week = ResultUtils.getStringFromResult(item, "week");
			if (week.isEmpty() || week.equals("0000000")) {
				((EntryView) viewUtils.getView(R.id.ev_add_repeat)).setSwitchChecked(false);
			} else {
				((EntryView) viewUtils.getView(R.id.ev_add_repeat)).setSwitchChecked(true);
				// Character i drives mResId[i] and each '1' adds to the count, e.g. "1010000"
				// ticks Monday and Wednesday with a count of 2. Each character must be a digit or
				// parseInt throws.
				for (int i = 0; i < week.length(); i++) {
					int wk = Integer.parseInt(String.valueOf(week.charAt(i)));
					if ((mResId.length == 0) || (1 != wk)) continue;
					((CheckBox) viewUtils.getView(mResId[i])).setChecked(true);
					mSelectedCount++;
				}
			}
		}
	}


	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.ev_add_time) {
			// The dialog is built once and reused; later opens reset position 0 before the
			// preselect below.
			if (timeDialog != null) {
				timeDialog.setPosition(0, 0);
			} else {
				timeDialog = new TimePickerManager(this, null, getString(R.string.global_cancel), getString(R.string.global_confirm2), new TimePickerManager.TimePickerCallback() {
					@Override
					public void selectTimeData(int select_1_pos, int select_2_pos, int select_3_pos, int select_4_pos, int select_1_value, int select_2_value, int select_3_value, int select_4_value) {
						// Pads to two digits, e.g. hour 7 and minute 5 give "07:05".
						String hour = (select_1_value < 10) ? "0" + select_1_value : select_1_value + "";
						String minute = (select_2_value < 10) ? "0" + select_2_value : select_2_value + "";
						time = hour + ":" + minute;
						((EntryView) viewUtils.getView(R.id.ev_add_time)).setRightMoreText(time);
					}

					@Override
					public void selectPositive() {
					}

					@Override
					public void selectNegative() {
					}
				});
				timeDialog.setTimeItems(TimePickerManager.TimeType.Hour_Minute, new TimePickerManager.TimeScrollItem(getString(R.string.global_hour), -1),
						new TimePickerManager.TimeScrollItem(getString(R.string.global_minute), -1));
			}
			String timeStr = ((EntryView) viewUtils.getView(R.id.ev_add_time)).getRightText();
			// "07:30:00" splits into "07", "30" and "00", preselecting hour 7 and minute 30; text
			// without a colon skips the preselect.
			String[] timeStrs = timeStr.split(":");
			if (timeStrs.length > 1) {
				timeDialog.setPosition(1, Integer.parseInt(timeStrs[0]));
				timeDialog.setPosition(2, Integer.parseInt(timeStrs[1]));
			}
			timeDialog.show();
		} else if (v.getId() == R.id.ev_button) {
			// Sends the gateway id and the current sub_id (under "username"); the choice returns
			// through onActivityResult with request 200.
			Intent intent = new Intent(this, SelectorBottonActivity.class);
			intent.putExtra("intent_string", camera.getChildDeviceId());
			intent.putExtra("username", sub_id);
			startActivityForResult(intent, ADDTIMINGBUTTON);
		}
	}

	@Override
	public void onCheckedChanged(View view, boolean isChecked) {
		((EntryView) view).setSwitchChecked(isChecked);
		if (isChecked) {
			// Turning repeat on restores the days remembered when it was last turned off, or ticks
			// all seven if none were remembered. The count is set to the number of days restored.
			mSelectedCount = 7;
			if (sbWeek.toString().length() == 0) {
				for (int ch : mResId) {
					((CheckBox) viewUtils.getView(ch)).setChecked(true);
				}
			} else {
				// Trailing empty strings are dropped by split, so "0,2," yields two days and a
				// count of 2.
				String[] days = sbWeek.toString().split(",");
				mSelectedCount = days.length;
				for (String day : days) {
					((CheckBox) viewUtils.getView(mResId[Integer.parseInt(day)])).setChecked(true);
				}
			}
		} else {
			// Switching off remembers the ticked day indexes in sbWeek before clearing every box,
			// so switching back on can restore them.
			mSelectedCount = 0;
			sbWeek.setLength(0);
			for (int i = 0; i < mResId.length; i++) {
				if (((CheckBox) viewUtils.getView(mResId[i])).isChecked()) {
					sbWeek.append(i);
					sbWeek.append(",");
				}
			}
			for (int ch : mResId) {
				((CheckBox) viewUtils.getView(ch)).setChecked(false);
			}
		}
	}

	public void onClickChecked(CompoundButton v, boolean isChecked) {
		// With repeat on, each tick adjusts the count and flips the switch at 7 or 0; with repeat
		// off the tick is undone and a hint is shown.
		if (((EntryView) viewUtils.getView(R.id.ev_add_repeat)).getSwitchChecked()) {
			if (isChecked) {
				mSelectedCount++;
			} else {
				mSelectedCount--;
			}
			if (7 == mSelectedCount) {
				((EntryView) viewUtils.getView(R.id.ev_add_repeat)).setSwitchChecked(true);
			} else if (mSelectedCount == 0) {
				((EntryView) viewUtils.getView(R.id.ev_add_repeat)).setSwitchChecked(false);
			}
		} else {
			v.setChecked(false);
			toast(getString(R.string.hint_open_repeat_remind_first));
		}
	}

	private void request() {
		String clockTime = ((EntryView) viewUtils.getView(R.id.ev_add_time)).getRightText();
		// Placeholder text still on the time row means no time was picked.
		if (StringUtils.isEmpty(clockTime) || clockTime.contains(getString(R.string.global_please_choose))) {
			toast(R.string.timer_choose_start_time);
			return;
		}
		if (TextUtils.isEmpty(sub_id) || sub_id.equals("-1")) {
			toast(R.string.timer_hint_select_button);
			return;
		}
		// Monday comes first, e.g. Monday and Friday ticked give "1000100".
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < mResId.length; i++) {
			if (((CheckBox) viewUtils.getView(mResId[i])).isChecked()) {
				sb.append(1);
			} else {
				sb.append(0);
			}
		}
		String week = sb.toString();
		// "07:30" becomes "0730", while an edited time shown as "07:30:00" becomes "073000".
		clockTime = clockTime.replace(":", "");
		if (item != null && !item.isEmpty()) {
			if (DeviceType.isSwitchDevice(camera.getChildDeviceType()) ||
					DeviceType.isSceneSwitch(camera.getChildDeviceType())) {
				// Switch and scene devices rewrite the first exc entry's sid in place, e.g. sub_id
				// "2" gives "switch_3". This must happen before editTimingTask, which reads that
				// sid back from item.
				List exc = (List) item.get("exc");
				if (exc.size() > 0) {
					String subKey = "switch_" + (Integer.parseInt(sub_id) + 1);
					((Map) exc.get(0)).put("sid", subKey);
					item.put("exc", exc);
				}
			}
			editTimingTask(week, clockTime.length() == 4 ? clockTime + "00" : clockTime);
		} else {
			// Door-curtain devices use "motor_direction" as the key, and when mIsRight is false
			// action 1 and 0 are swapped; other action values pass unchanged.
			String subKey = "switch_" + (Integer.parseInt(sub_id) + 1);
			if (DeviceType.isDoorCurtainSeries(camera.getChildDeviceType()))
				subKey = "motor_direction";
			int action = timingAction;
			if (DeviceType.isDoorCurtainSeries(camera.getChildDeviceType()) && !mIsRight) {
				if (timingAction == 1) {
					action = 0;
				} else if (timingAction == 0) {
					action = 1;
				}
			}
			// New timers always pass repeat state 1 and append "00" seconds, e.g. "0705" becomes
			// "070500".
			addTimingTask(1, week, clockTime + "00", subKey, String.valueOf(action));
		}
	}

	//添加定时任务
	private void addTimingTask(int repeatState, String week, String clock, String sid, String para) {
		showLoading();
		ApiClient apiClient = ApiClient.getInstance();
		String gwId = camera.getChildDeviceId();
		String exc_para = "";
		// Motor direction maps "1" to "up" and anything else to "down"; other keys send the action
		// value as is.
		if(sid.equals("motor_direction")) {
			exc_para = ("1".equals(para))?"up":"down";
		} else {
			exc_para = para;
		}
		// The value goes where editTimingTask passes spv, with an empty para and a null key for a
		// new entry. Success returns RESULT_OK and closes; failure shows the message and stays
		// open.
		apiClient.updateTimerSchedule(TAG, gwId, repeatState, clock, week, sid, "", exc_para, null, entity -> {
			apiClient.handleResult(entity, type -> {
				hideLoading();
				if (type == Cfg.OperationResultType.SUCCESS) {
					setResult(RESULT_OK);
					finish();
				} else {
					toast(type.getMessage());
				}
			});
		});
	}

	//编辑定时任务
	private void editTimingTask(String week, String clock) {
		// Reads sid, para and spv from the first exc entry, after request may have rewritten sid.
		// An empty exc list returns with no request and no loading shown.
		List exc = ResultUtils.getListFromResult(item, "exc");
		if (exc.size() == 0) return;
		String sid = ResultUtils.getStringFromResult((Map) exc.get(0), "sid");
		String para = ResultUtils.getStringFromResult((Map) exc.get(0), "para");
		String spv = ResultUtils.getStringFromResult((Map) exc.get(0), "spv");
		showLoading();
		ApiClient apiClient = ApiClient.getInstance();
		// The entry's stored "enable" value fills the slot that adding fills with 1, and timerKey
		// names the entry being updated.
		apiClient.updateTimerSchedule(TAG, camera.getChildDeviceId(), ResultUtils.getIntFromResult(item, "enable"), clock, week, sid, para, spv, timerKey, entity -> {
			apiClient.handleResult(entity, type -> {
				hideLoading();
				if (type == Cfg.OperationResultType.SUCCESS) {
					setResult(RESULT_OK);
					finish();
				} else {
					toast(type.getMessage());
				}
			});
		});
	}
}
