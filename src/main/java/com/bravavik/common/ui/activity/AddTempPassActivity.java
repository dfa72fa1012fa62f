/*
 * A form for creating a door-lock temporary password, whose mode comes from the ACTION_TYPE intent
 * extra. selActionType shows the rows that the mode needs. Picker dialogs write the fields
 * startDate, endDate, validSum, timePerIndex and datetimeStr and update the entry views. Tapping
 * complete encodes the typed password with PasswordEncoder according to the mode. Modes 4, 5 and 6
 * then open a result page directly through toTemporar, while modes 0 and 2 send the password
 * through doorLockTempPwd and open the result page only on success. The weekday checkboxes keep
 * sbIds, the day list sent for mode 2.
 */
package com.bravavik.common.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;

import androidx.core.content.ContextCompat;

import com.bigkoo.pickerview.TimePickerView;
import com.norbenia.projectframe.Cfg;
import com.norbenia.projectframe.utils.DateUtils;
import com.norbenia.projectframe.utils.LanguageUtil;
import com.norbenia.projectframe.utils.SystemUtils;
import com.norbenia.projectframe.utils.ToastUtils;
import com.bravavik.common.R;
import com.bravavik.common.ctrl.ApiClient;
import com.bravavik.common.dialog.IosScrollDialog;
import com.bravavik.common.dialog.TimePickerManager;
import com.bravavik.common.utils.StringUtils;
import com.bravavik.common.utils.TimeUtils;
import com.bravavik.common.widget.CommonNavBar;
import com.bravavik.common.widget.EntryView;

import password.PasswordEncoder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class AddTempPassActivity extends BaseActivity {

	private static final String TAG = AddTempPassActivity.class.getSimpleName();

	/**
	 * In mode 0, a value of 4 is shown as unlimited rather than as a number; the count scroll
	 * dialog and onActivityResult both overwrite it.
	 */
	private int validSum = 1;

	/**
	 * Captured once in initView; date picks before it are refused, and it is sent as the "time"
	 * extra.
	 */
	private long nowtime;
	/**
	 * Built by the time-range picker and sent as the "time_str" extra on both result paths.
	 */
	private String datetimeStr;
	private TimePickerManager pwdValidTimeDialog;
	private String cameraId;
	private int actionType;
	private long startDate;
	private long endDate;
	/**
	 * Starts at 7 to match the seven days that sbIds holds at first, and guards that at least one
	 * day stays selected.
	 */
	private int mSelectedCount = 7;
	private String deviceType;
	private String mSelectTime;

	/**
	 * Selected weekdays as string indices into mResId, e.g. "0" for the Sunday box.
	 */
	private List<String> sbIds;

	int[] mResId = {R.id.cb_sunday, R.id.cb_monday, R.id.cb_tuesday, R.id.cb_wednesday, R.id.cb_thursday, R.id.cb_friday, R.id.cb_saturday};
	/**
	 * The picked position in the valid-period dialog; encodeByPeriod receives it plus one, so the
	 * first entry becomes 1.
	 */
	private int timePerIndex;

	@Override
	protected int setContentById() {
		return R.layout.activity_add_temp_pass;
	}

	@Override
	protected void initData() {
		// All seven days start selected, matching mSelectedCount.
		sbIds = new ArrayList<>(Arrays.asList("0", "1", "2", "3", "4", "5", "6"));
		pwdValidTimeDialog = new TimePickerManager(this, null, getString(R.string.global_cancel), getString(R.string.global_confirm2), new TimePickerManager.TimePickerCallback() {
			@Override
			public void selectTimeData(int select_1_pos, int select_2_pos, int select_3_pos, int select_4_pos, int select_1_value, int select_2_value, int select_3_value, int select_4_value) {
				long startTimeStamp = 0;
				long endTimeStamp = 0;

				// Each wheel value is zero-padded to two digits, e.g. 9 becomes "09", so that the
				// strings parse with HH and mm.
				String hour1 = select_1_value < 10 ? "0" + select_1_value : String.valueOf(select_1_value);
				String minute1 = select_2_value < 10 ? "0" + select_2_value : String.valueOf(select_2_value);
				String hour2 = select_3_value < 10 ? "0" + select_3_value : String.valueOf(select_3_value);
				String minute2 = select_4_value < 10 ? "0" + select_4_value : String.valueOf(select_4_value);

				// With no selected date, only the times of day are parsed, so start and end are
				// compared within one day, e.g. 08:30 to 08:15 is refused.
				if (TextUtils.isEmpty(mSelectTime)) {
					datetimeStr = hour1 + ":" + minute1 + " - " + hour2 + ":" + minute2;

					startTimeStamp = TimeUtils.dataToTimestamp(hour1 + ":" + minute1 + ":00", "HH:mm:ss");
					endTimeStamp = TimeUtils.dataToTimestamp(hour2 + ":" + minute2 + ":00", "HH:mm:ss");

				} else {
					// The date part is the text before the first space, parsed with an English or
					// Chinese-style pattern according to the app language.
					String selectDate = mSelectTime.split(" ")[0];
					datetimeStr = selectDate + " " + hour1 + ":" + minute1 + " - " + hour2 + ":" + minute2;

					String startTimestamp = selectDate + " " + hour1 + ":" + minute1 + ":00";
					startTimeStamp = TimeUtils.dataToTimestamp(startTimestamp,
							LanguageUtil.getInstance().getCurrentAppLanguage() == LanguageUtil.LANGUAGE_APP.ENGLISH ? "yyyy-MM-dd HH:mm:ss" : "yyyy年MM月dd日 HH:mm:ss");

					String endTimestamp = selectDate + " " + hour2 + ":" + minute2 + ":00";
					endTimeStamp = TimeUtils.dataToTimestamp(endTimestamp,
							LanguageUtil.getInstance().getCurrentAppLanguage() == LanguageUtil.LANGUAGE_APP.ENGLISH ? "yyyy-MM-dd HH:mm:ss" : "yyyy年MM月dd日 HH:mm:ss");
				}

				// Equal times are refused too. datetimeStr is assigned before this check, so it
				// keeps a refused range while the row text does not change.
				if (startTimeStamp >= endTimeStamp) {
					toast(getString(R.string.hint_start_not_later_than_end));
				} else {
					((EntryView) viewUtils.getView(R.id.ev_empower_time)).setRightMoreText(datetimeStr);
				}
			}

			@Override
			public void selectNegative() {

			}

			@Override
			public void selectPositive() {

			}
		});
		pwdValidTimeDialog.setTimeItems(TimePickerManager.TimeType.HourMinute_HourMinute,
				new TimePickerManager.TimeScrollItem(":", -1),
				new TimePickerManager.TimeScrollItem("-", -1),
				new TimePickerManager.TimeScrollItem(":", -1),
				new TimePickerManager.TimeScrollItem(null, -1));
	}

	@Override
	protected void initView() {
		// The intent_bean extra is later passed as the device id argument of addTemporaryPassword.
		cameraId = getIntent().getStringExtra("intent_bean");
		actionType = getIntent().getIntExtra("ACTION_TYPE", 0);
		deviceType = getIntent().getStringExtra("device_type");
		initCommonnavbar();
		viewUtils.setOnClickListener(R.id.tv_complete, this);

		for (int id : mResId) {
			// Each weekday box reports its new checked state to onClickChecked, which can re-check
			// it.
			viewUtils.getView(id).setOnClickListener(v -> onClickChecked(v.getId(), ((CheckBox) v).isChecked()));
		}

		selActionType();

		// Start and end both begin at the moment the screen opened.
		nowtime = System.currentTimeMillis();
		startDate = nowtime;
		endDate = nowtime;
	}

	private void initCommonnavbar() {
		CommonNavBar mCommonNavBar = (CommonNavBar) viewUtils.getView(R.id.navBar);
		if (2 == actionType) {
			mCommonNavBar.setWhiteIcon(R.drawable.select_btn_nav_back, null, getString(R.string.lock_add_period_pwd));
		} else {
			mCommonNavBar.setWhiteIcon(R.drawable.select_btn_nav_back, null, getString(R.string.lock_add_temporary_pwd));
		}
		mCommonNavBar.setOnNavBarClick(position -> {
			if (position == CommonNavBar.NavBarButton.LEFT_FIRST) {
				finish();
			} else if (position == CommonNavBar.NavBarButton.RIGHT_TEXT) {
				save();
			}
		});
	}

	private void save() {

	}

	private void selActionType() {
		// Mode 0 shows the count row without a click handler. Mode 2 shows the weekday block and
		// opens the time-range picker. Mode 4 adds nothing. Mode 5 shows start and end dates
		// preset to today with a full-day period. Mode 6 makes the count row pickable. Any other
		// value changes nothing.
		if (0 == actionType) {
			viewUtils.setVisible(R.id.ev_valid_sum, true);
			if (4 == validSum) {
				((EntryView) viewUtils.getView(R.id.ev_valid_sum)).setRightMoreText(getString(R.string.lock_pwd_valid_time_unlimited));
			} else {
				((EntryView) viewUtils.getView(R.id.ev_valid_sum)).setRightMoreText(String.valueOf(validSum));
			}
		} else if (2 == actionType) {
			viewUtils.setVisible(R.id.ll_data, true);
			viewUtils.setOnClickListener(R.id.ev_empower_time, this);
		} else {
			if (4 == actionType) {
			} else {
				if (5 == actionType) {
					viewUtils.setVisible(R.id.ev_start_date, true);
					viewUtils.setVisible(R.id.ev_end_date, true);
					((EntryView) viewUtils.getView(R.id.ev_start_date)).setRightMoreText(DateUtils.formatTime(System.currentTimeMillis(), "yyyy-MM-dd"));
					((EntryView) viewUtils.getView(R.id.ev_end_date)).setRightMoreText(DateUtils.formatTime(System.currentTimeMillis(), "yyyy-MM-dd"));
					((EntryView) viewUtils.getView(R.id.ev_valid_time)).setRightMoreText("00:00-24:00");
					viewUtils.setOnClickListener(R.id.ev_start_date, this);
					viewUtils.setOnClickListener(R.id.ev_end_date, this);
					viewUtils.setOnClickListener(R.id.ev_valid_time, this);
					viewUtils.setVisible(R.id.tv_password_tips, false);
				} else if (6 == actionType) {
					viewUtils.setVisible(R.id.tv_password_tips, false);
					viewUtils.setVisible(R.id.ev_valid_sum, true);
					viewUtils.setOnClickListener(R.id.ev_valid_sum, this);
					((EntryView) viewUtils.getView(R.id.ev_valid_sum)).setRightMoreText(validSum + getString(R.string.global_times));
				}
			}
		}
	}

	@Override
	public void onClick(View v) {
		int resId = v.getId();
		if (resId == R.id.tv_complete) {
			String nickname = viewUtils.getText(R.id.et_user_name_input).toString().trim();
			String inputFirst = viewUtils.getText(R.id.et_pass_input).toString();

			// Only the password is required; the nickname may be empty.
			if (StringUtils.isEmpty(inputFirst)) {
				ToastUtils.getInstance().showOneToast(getResources().getString(R.string.hint_password_not_null));
				return;
			}

			// If an encoder call inside a try block throws, tempPwd stays empty and that empty
			// string is still passed on.
			String tempPwd = "";

			// Mode 4 encodes against today's year, month and day taken from DateUtils.
			if (4 == actionType) {
				try {
					tempPwd = PasswordEncoder.getInstance().encodeByDate(inputFirst,
							Integer.parseInt(DateUtils.getYear()), Integer.parseInt(DateUtils.getMonth()), Integer.parseInt(DateUtils.getDay()));
				} catch (Exception e) {
					e.printStackTrace();
				}
			} else {
				if (5 == actionType) {
					String startStr = ((EntryView) viewUtils.getView(R.id.ev_start_date)).getRightText();
					if (TextUtils.isEmpty(startStr)) {
						toast(getString(R.string.lock_hint_choose_start_date));
						return;
					}
					String endStr = ((EntryView) viewUtils.getView(R.id.ev_end_date)).getRightText();
					if (TextUtils.isEmpty(endStr)) {
						toast(getString(R.string.lock_hint_choose_end_date));
						return;
					}
					String timeStr = ((EntryView) viewUtils.getView(R.id.ev_valid_time)).getRightText();
					if (TextUtils.isEmpty(timeStr)) {
						toast(getString(R.string.lock_hint_choose_valid_period));
						return;
					}
					// The same start and end day is allowed; only a start after the end is
					// refused.
					if (startDate > endDate) {
						toast(getString(R.string.hint_start_not_later_than_end));
						return;
					}
					try {
						tempPwd = PasswordEncoder.getInstance().encodeByPeriod(inputFirst, timePerIndex + 1,
								TimeUtils.getTimePoint(startStr, 0), TimeUtils.getTimePoint(startStr, 1), TimeUtils.getTimePoint(startStr, 2),
								TimeUtils.getTimePoint(endStr, 0), TimeUtils.getTimePoint(endStr, 1), TimeUtils.getTimePoint(endStr, 2));
					} catch (Exception e) {
						e.printStackTrace();
					}
				} else if (6 == actionType) {
					try {
						tempPwd = PasswordEncoder.getInstance().encodeByCount(inputFirst, validSum);
					} catch (Exception e) {
						e.printStackTrace();
					}
				} else {
					// Every mode other than 4, 5 and 6 is encoded by startDate, without a try
					// block.
					tempPwd = PasswordEncoder.getInstance().encodeByTime(inputFirst, startDate);
				}
			}

			// pad the password with leading zeros to 10 digits
			if (4 != actionType && 5 != actionType && 6 != actionType) {
				// For example, "12345" gives shu 5 and becomes "0000012345"; a result longer than
				// 10 digits makes shu negative and is left as it is.
				int shu = 10 - tempPwd.length();
				for (int j = 0; j < shu; j++) {
					tempPwd = "0" + tempPwd;
				}
			}

			// Mode 4 passes an empty count, so toTemporar opens TemporaryPasswordActivity, while
			// modes 5 and 6 pass validSum and open TemPasswordNewActivity. Modes other than 0, 2,
			// 4, 5 and 6 do nothing after encoding.
			if (4 == actionType) {
				toTemporar(tempPwd, "", "", "", "", nickname);
			} else if (5 == actionType) {
				toTemporar(tempPwd, String.valueOf(validSum), ((EntryView) viewUtils.getView(R.id.ev_start_date)).getRightText(),
						((EntryView) viewUtils.getView(R.id.ev_end_date)).getRightText(),
						((EntryView) viewUtils.getView(R.id.ev_valid_time)).getRightText(), nickname);
			} else if (6 == actionType) {
				toTemporar(tempPwd, String.valueOf(validSum), "", "", "", nickname);
			} else if (0 == actionType) {
				doorLockTempPwd(tempPwd, "", String.valueOf(startDate), String.valueOf(endDate), null, nickname);
			} else if (2 == actionType) {
				// Only mode 2 sends the weekday list; mode 0 sends null.
				doorLockTempPwd(tempPwd, "", String.valueOf(startDate), String.valueOf(endDate), sbIds, nickname);
			}
		} else if (resId == R.id.ev_start_date) {
			SystemUtils.closeKeyboard(this);
			selectorTime(true);
		} else if (resId == R.id.ev_end_date) {
			SystemUtils.closeKeyboard(this);
			selectorTime(false);
		} else if (resId == R.id.ev_valid_time) {
			SystemUtils.closeKeyboard(this);
			selTimes(1);
		} else if (resId == R.id.ev_valid_sum) {
			// Unlike the other rows, this one opens its dialog without closing the keyboard.
			selTimes(0);
		} else if (resId == R.id.ev_empower_time) {
			SystemUtils.closeKeyboard(this);
			pwdValidTimeDialog.show();
		}

	}

	/**
	 * @param type 0:验证有效次数 1:验证有效时段
	 */
	private void selTimes(int type) {
		IosScrollDialog.IosScrollItem item;
		IosScrollDialog.IosScrollListener listener;
		// Type 0 titles the dialog for the use count with a times unit; type 1 titles it for the
		// valid period with no unit.
		item = new IosScrollDialog.IosScrollItem(getString(0 == type ? R.string.lock_pwd_valid_sum : R.string.lock_valid_period),
				getString(R.string.global_cancel), getString(R.string.global_confirm2),
				-1, -1, null, null, -1, -1,
				0 == type ? getString(R.string.global_times) : "", -1);

		listener = new IosScrollDialog.IosScrollListener() {
			@Override
			public void selectScrollData(int select_1_pos, int select_2_pos, int select_3_pos, int select_4_pos,
										 Object select_1_value, Object select_2_value, Object select_3_value, Object select_4_value) {
				if (0 == type) {
					// The first wheel's value is parsed as an integer, so the count list must hold
					// numeric text.
					validSum = Integer.parseInt(select_1_value.toString());
					((EntryView) viewUtils.getView(R.id.ev_valid_sum)).setRightMoreText(validSum + getString(R.string.global_times));
				} else {
					// The period stores the wheel position, not the value, because encodeByPeriod
					// takes an index.
					timePerIndex = select_1_pos;
					((EntryView) viewUtils.getView(R.id.ev_valid_time)).setRightMoreText(select_1_value.toString());
				}
			}

			@Override
			public void selectNegative() {

			}

			@Override
			public void selectPositive() {

			}
		};

		new IosScrollDialog(this, item, 0 == type ? 14 : 15, listener).show();
	}

	private void selectorTime(boolean start) {
		TimePickerView pvTime = new TimePickerView.Builder(this, (date, v) -> {
			long numTime = date.getTime();
			// Dates before the screen opened are refused first, and then each bound is checked
			// against the other one.
			if (numTime < nowtime) {
				toast(getString(R.string.hint_not_earlier_than_current));
			} else {
				if (start) {
					// Because endDate starts at nowtime, a start after that is refused until an
					// end date is picked first.
					if (numTime > endDate) {
						toast(getString(R.string.hint_start_not_later_than_end));
					} else {
						// When TimeUtils.compareDate reports the pair as too far apart, the
						// range-limit hint is shown and nothing changes.
						if (TimeUtils.compareDate(numTime, endDate)) {
							toast(getString(R.string.hint_start_not_2year_between_end));
						} else {
							startDate = numTime;
							((EntryView) viewUtils.getView(R.id.ev_start_date)).setRightMoreText(DateUtils.formatTime(date.getTime(), "yyyy-MM-dd"));
						}
					}

				} else {
					if (numTime < startDate) {
						toast(getString(R.string.hint_end_not_earlier_than_start));
					} else {
						if (TimeUtils.compareDate(startDate, numTime)) {
							toast(getString(R.string.hint_start_not_2year_between_end));
						} else {
							endDate = numTime;
							((EntryView) viewUtils.getView(R.id.ev_end_date)).setRightMoreText(DateUtils.formatTime(date.getTime(), "yyyy-MM-dd"));
						}
					}
				}
			}
		}).setSubmitColor(-1).setCancelColor(-1).setTextColorCenter(ContextCompat.getColor(this, R.color.app_main_color)).setContentSize(17)
				.setType(TimePickerView.Type.YEAR_MONTH_DAY).build();
		pvTime.show();
	}

	/**
	 * Opens the page that shows the generated temporary password.
	 */
	private void toTemporar(String pwd, String nub, String startTime, String endTime, String perTime, String user) {
		// An empty count selects TemporaryPasswordActivity; any count selects
		// TemPasswordNewActivity. finish closes this form so that back does not return to it.
		Intent intent1 = new Intent(AddTempPassActivity.this, TextUtils.isEmpty(nub) ? TemporaryPasswordActivity.class : TemPasswordNewActivity.class);
		intent1.putExtra("pwd", pwd);
		intent1.putExtra("time", nowtime);
		intent1.putExtra("time_str", datetimeStr);
		intent1.putExtra("user", user);
		intent1.putExtra("sum", nub);
		intent1.putExtra("ACTION_TYPE", actionType);
		intent1.putExtra("BEGIN_TIME", startTime);
		intent1.putExtra("END_TIME", endTime);
		intent1.putExtra("PER_TIME", perTime);
		intent1.putExtra("device_type", deviceType);
		startActivity(intent1);
		finish();
	}

	public void doorLockTempPwd(String pwd, String nub, String startTime, String endTime, List<String> weekRepeat, String user) {
		showLoading();
		// The loading indicator is hidden inside the notifyResult callback, on success or failure.
		ApiClient.getInstance().addTemporaryPassword(TAG, cameraId, pwd, startTime, endTime, weekRepeat, actionType, nub, user,
				(entity) -> ApiClient.getInstance().notifyResult(entity, type -> {
					hideLoading();
					if (type == Cfg.OperationResultType.SUCCESS) {
						Intent intent = new Intent(AddTempPassActivity.this, TemporaryPasswordActivity.class);
						intent.putExtra("pwd", pwd);
						intent.putExtra("time", nowtime);
						intent.putExtra("time_str", datetimeStr);
						intent.putExtra("user", user);
						intent.putExtra("sum", nub);
						intent.putExtra("ACTION_TYPE", actionType);
						// Only mode 2 adds the cycle, in the ArrayList text form of sbIds in
						// insertion order, e.g. "[0, 2, 3, 4, 5, 6, 1]" after Monday is unchecked
						// and checked again.
						if (2 == actionType) {
							intent.putExtra("cycle", weekRepeat.toString());
						}
						startActivity(intent);
						finish();
					} else {
						toast(type.getMessage());
					}
				}));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (Activity.RESULT_OK != resultCode) {
			return;
		}
		if (100 == requestCode) {
			if (null != data) {
				// Request 100 sets the count; a missing SUM extra defaults to 4, which is shown as
				// unlimited.
				validSum = data.getIntExtra("SUM", 4);
				if (4 == validSum) {
					((EntryView) viewUtils.getView(R.id.ev_valid_sum)).setRightMoreText(getString(R.string.lock_pwd_valid_time_unlimited));
				} else {
					((EntryView) viewUtils.getView(R.id.ev_valid_sum)).setRightMoreText(String.valueOf(validSum));
				}
			}
		}
	}

	public void onClickChecked(int id, boolean isChecked) {
		for (int i = 0; i < mResId.length; i++) {
			// Checking a box appends its index without a duplicate check; unchecking acts only
			// when the index is in sbIds.
			if (mResId[i] == id && isChecked) {
				mSelectedCount++;
				sbIds.add(String.valueOf(i));
			} else if (mResId[i] == id && !isChecked && sbIds.contains(String.valueOf(i))) {
				// When it is the last selected day, the box is checked again and the list is left
				// unchanged.
				if (1 == mSelectedCount) { // 至少一个要被打开
					viewUtils.setChecked(mResId[i], true);
					return;
				}
				mSelectedCount--;
				sbIds.remove(String.valueOf(i));

			}
		}
	}
}
