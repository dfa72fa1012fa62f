/*
 * Renders each timer entry of a device as a row with its time, repeat days and an on/off switch,
 * and sends switch taps and confirmed long-press deletions to ApiClient. Rows for A806 and G806
 * devices read the action from the first "exc" entry's "spv" and bind their own switch listener;
 * other types show an open/close, up/down or execute label in tv_status. The steps after that
 * branch run for every type and set the time, switch state and repeat days again. timingKeys must
 * be set before taps and deletions, because each request takes a row's key from it by position.
 * Results reach the host through OnTimingChangeListener.
 */
package com.bravavik.common.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.Switch;

import com.norbenia.projectframe.Cfg;
import com.norbenia.projectframe.adapter.ViewHolder;
import com.norbenia.projectframe.adapter.recyclerview.BaseUniversalAdapter;
import com.norbenia.projectframe.utils.ActivityUtils;
import com.norbenia.projectframe.utils.ResultUtils;
import com.norbenia.projectframe.utils.ToastUtils;
import com.bravavik.common.R;
import com.bravavik.common.app.BaseContext;
import com.bravavik.common.bean.DeviceType;
import com.bravavik.common.ctrl.ApiClient;
import com.bravavik.common.utils.DialogHelper;

import java.util.List;
import java.util.Map;

/**
 * 定时任务列表适配器
 */
public class TimingAdapter extends BaseUniversalAdapter<Map<String, Object>> {
    /**
     * Replaced in the constructor by the current activity's local class name, or by
     * BaseContext.TAG when there is none; passed as the first argument of every ApiClient request
     * made here.
     */
    private String TAG = TimingAdapter.class.getSimpleName();
    private final String deviceId,//设备id
                         deviceType;//设备类型
    /**
     * Seven weekday labels, read Monday first to match the order of the week mask.
     */
    private final String[] weeks;
    private final Activity mContext;
    /**
     * Runs parallel to the item list: the key at a row's position identifies that timer in update
     * and delete requests.
     */
    private List<String> timingKeys;
    private OnTimingChangeListener mListener;

    public TimingAdapter(Activity context, String deviceId, String deviceType) {
        super(context, R.layout.rv_go_home_plan_item_view);
        this.mContext = context;
        this.deviceId = deviceId;
        this.deviceType = deviceType;
        weeks = context.getResources().getStringArray(R.array.week);

        // Looked up once at construction, so the tag names the activity current at that moment,
        // not the one current when a request is sent.
        Activity currentActivity = ActivityUtils.getInstanse().currentActivity();
        if (null == currentActivity) {
            TAG = BaseContext.TAG;
        } else {
            TAG = currentActivity.getLocalClassName();
        }
    }

    public void setTimingKeys(List<String> timingKeys) {
        this.timingKeys = timingKeys;
    }

    public void setmListener(OnTimingChangeListener listener) {
        mListener = listener;
    }

    @Override
    protected void convert(final ViewHolder helper, final Map<String, Object> item) {
        final String time = ResultUtils.getStringFromResult(item, "time");
        boolean isOpen;

        List<Map<String, Object>> excList;
        if (deviceType.equals(DeviceType.A806.getDeviceTAG()) || deviceType.equals(DeviceType.G806.getDeviceTAG())) {
            excList = ResultUtils.getListFromResult(item, "exc");
            // Stays "0" when exc is empty; that is the action value a switch tap then sends.
            String value = "0";
            if (excList.size() > 0) {
                value = ResultUtils.getStringFromResult(excList.get(0), "spv");
                helper.setVisible(R.id.iv_icon, true);
                helper.setVisible(R.id.tv_action, true);
                // An spv of "1" picks the open label, any other value the close label.
                if ("1".equals(value)) {
                    helper.setText(R.id.tv_action, context.getString(R.string.global_switch_open_tip));
                } else {
                    helper.setText(R.id.tv_action, context.getString(R.string.global_switch_close_tip));
                }
            }
            final String finalValue = value;
            final String finalTime = ResultUtils.getStringFromResult(item, "time");
            // time must hold at least four digits or substring throws; "0830" becomes "08:30" and
            // "083015" becomes "08:30:15".
            String _time = finalTime.substring(0, 2) + ":" + finalTime.substring(2, 4);
            if (finalTime.length() > 4) {
                _time += ":" + finalTime.substring(4);
            }
            helper.setText(R.id.user_name, _time);
            // 开关状态
            isOpen = ResultUtils.getStringFromResult(item, "enable").equals("1");
            helper.setChecked(R.id.switch_open, isOpen);

            final String week = ResultUtils.getStringFromResult(item, "week");
            // week is a seven-character mask of 0 and 1, Monday first; all zeros means a single
            // run, labelled socket_switch_execute_one.
            if (!week.equals("0000000")) {
                final String mon = week.substring(0, 1);
                final String tues = week.substring(1, 2);
                final String wed = week.substring(2, 3);
                final String thur = week.substring(3, 4);
                final String fri = week.substring(4, 5);
                final String sat = week.substring(5, 6);
                final String sun = week.substring(6);
                // Three masks get one label: "1111111" every day, "0000011" weekend, "1111100"
                // workdays; any other mask lists its days.
                if (mon.equals("1") && tues.equals("1") && wed.equals("1") && thur.equals("1") && fri.equals("1") && sat.equals("1") && sun.equals("1")) {
                    helper.setText(R.id.voice_date, context.getString(R.string.global_everyday));
                } else if (mon.equals("0") && tues.equals("0") && wed.equals("0") && thur.equals("0") && fri.equals("0") && sat.equals("1") && sun.equals("1")) {
                    helper.setText(R.id.voice_date, context.getResources().getString(R.string.global_weekend));
                } else if (mon.equals("1") && tues.equals("1") && wed.equals("1") && thur.equals("1") && fri.equals("1") && sat.equals("0") && sun.equals("0")) {
                    helper.setText(R.id.voice_date, context.getResources().getString(R.string.global_workday));
                } else {
                    StringBuilder stringBuilder = new StringBuilder();
                    if (mon.equals("1")) {
                        stringBuilder.append(weeks[0]).append(";");
                    }
                    if (tues.equals("1")) {
                        stringBuilder.append(weeks[1]).append(";");
                    }
                    if (wed.equals("1")) {
                        stringBuilder.append(weeks[2]).append(";");
                    }
                    if (thur.equals("1")) {
                        stringBuilder.append(weeks[3]).append(";");
                    }
                    if (fri.equals("1")) {
                        stringBuilder.append(weeks[4]).append(";");
                    }
                    if (sat.equals("1")) {
                        stringBuilder.append(weeks[5]).append(";");
                    }
                    if (sun.equals("1")) {
                        stringBuilder.append(weeks[6]).append(";");
                    }

                    // For example, "1010100" builds "weeks[0];weeks[2];weeks[4];" and the trailing
                    // semicolon is then dropped.
                    String weekResult = stringBuilder.toString();
                    if (weekResult.length() > 0 && weekResult.substring(weekResult.length() - 1).equals(";")) {
                        weekResult = weekResult.substring(0, weekResult.length() - 1);
                    }
                    helper.setText(R.id.voice_date, weekResult);
                }
            } else {
                helper.setText(R.id.voice_date, context.getResources().getString(R.string.socket_switch_execute_one));
            }

            // Without timingKeys the request carries an empty key; the key is read at bind time,
            // so it belongs to the position the row had then.
            String tmpKey = "";
            if (timingKeys != null) {
                tmpKey = timingKeys.get(helper.getCurrentPosition());
            }
            final String finalKey = tmpKey;
            final String finalWeek = week;
            // The switch has already flipped when this runs, so isChecked is the state asked for:
            // 1 enables, 0 disables. The action goes out as power_switch with the spv captured
            // above.
            helper.setOnClickListener(R.id.switch_open, v -> {
                int on = 0;
                if (((Switch) v).isChecked()) {
                    on = 1;
                }
                // 更新定时开关
                ApiClient.getInstance().updateTimerSchedule(TAG, deviceId, on, finalTime, finalWeek, "power_switch", "", finalValue, finalKey, entity -> ApiClient.getInstance().notifyResult(entity, type -> {
                    // 操作结果
                    ToastUtils.getInstance().showOneToast(type.getMessage());
                    // On any result other than SUCCESS the switch is set opposite to its current
                    // state, undoing the tap; the result message is toasted either way.
                    if (type != Cfg.OperationResultType.SUCCESS) {
                        boolean isChecked = !(((Switch) v).isChecked());
                        ((Switch) helper.getView(R.id.switch_open)).setChecked(isChecked);
                    }
                }));
            });
        } else {
            // Other types only set a status label, and only when exc has a first entry with a
            // non-empty spv.
            excList = ResultUtils.getListFromResult(item, "exc");
            if (excList.size() != 0) {
                String value = ResultUtils.getStringFromResult(excList.get(0), "spv");
                if (!TextUtils.isEmpty(value)) {
                    // Scene switches show the execute label whatever spv is; GRM shows up or down;
                    // other types show open or close, with "1" or "up" choosing up or open.
                    if (DeviceType.isSceneSwitch(DeviceType.getDeviceType(deviceType))) {
                        helper.setText(R.id.tv_status, context.getString(R.string.global_execute_tip));
                    } else if (DeviceType.GRM.getDeviceTAG().equals(deviceType)) {
                        if ("1".equals(value) || "up".equals(value)) {
                            helper.setText(R.id.tv_status, context.getString(R.string.global_up_tip));
                        } else {
                            helper.setText(R.id.tv_status, context.getString(R.string.global_down_tip));
                        }
                    } else {
                        if ("1".equals(value) || "up".equals(value)) {
                            helper.setText(R.id.tv_status, context.getString(R.string.global_open_tip));
                        } else {
                            helper.setText(R.id.tv_status, context.getString(R.string.global_close_tip));
                        }
                    }
                }
            }
        }

        // Runs for every type; the second insert counts the first colon, so "083015" becomes
        // "08:30:15". An empty time leaves the text unchanged.
        if (!TextUtils.isEmpty(time)) {
            StringBuilder formatTime = new StringBuilder(time);
            formatTime.insert(2, ":").insert(5, ":");
            helper.setText(R.id.user_name, formatTime.toString());
        }

        // Only entries that have an enable key set the switch here; otherwise it is left as it
        // was.
        if (item.get("enable") != null) {
            isOpen = ResultUtils.getIntFromResult(item, "enable") == 1;
            helper.setChecked(R.id.switch_open, isOpen);
        }

        final String week = ResultUtils.getStringFromResult(item, "week");
        // Same mask rules as in the A806/G806 branch above.
        if (!week.equals("0000000")) {
            String mon = week.substring(0, 1);
            String tues = week.substring(1, 2);
            String wed = week.substring(2, 3);
            String thur = week.substring(3, 4);
            String fri = week.substring(4, 5);
            String sat = week.substring(5, 6);
            String sun = week.substring(6);

            if (mon.equals("1") && tues.equals("1") && wed.equals("1") && thur.equals("1") && fri.equals("1") && sat.equals("1") && sun.equals("1")) {
                helper.setText(R.id.voice_date, context.getString(R.string.global_everyday));
            } else if (mon.equals("0") && tues.equals("0") && wed.equals("0") && thur.equals("0") && fri.equals("0") && sat.equals("1") && sun.equals("1")) {
                helper.setText(R.id.voice_date, context.getResources().getString(R.string.global_weekend));
            } else if (mon.equals("1") && tues.equals("1") && wed.equals("1") && thur.equals("1") && fri.equals("1") && sat.equals("0") && sun.equals("0")) {
                helper.setText(R.id.voice_date, context.getResources().getString(R.string.global_workday));
            } else {
                StringBuilder stringBuilder = new StringBuilder();
                if (mon.equals("1")) {
                    stringBuilder.append(weeks[0]).append(";");
                }
                if (tues.equals("1")) {
                    stringBuilder.append(weeks[1]).append(";");
                }
                if (wed.equals("1")) {
                    stringBuilder.append(weeks[2]).append(";");
                }
                if (thur.equals("1")) {
                    stringBuilder.append(weeks[3]).append(";");
                }
                if (fri.equals("1")) {
                    stringBuilder.append(weeks[4]).append(";");
                }
                if (sat.equals("1")) {
                    stringBuilder.append(weeks[5]).append(";");
                }
                if (sun.equals("1")) {
                    stringBuilder.append(weeks[6]).append(";");
                }

                String weekResult = stringBuilder.toString();
                if (weekResult.length() > 0 && weekResult.substring(weekResult.length() - 1).equals(";")) {
                    weekResult = weekResult.substring(0, weekResult.length() - 1);
                }
                helper.setText(R.id.voice_date, weekResult);
            }
        } else {
            helper.setText(R.id.voice_date, context.getResources().getString(R.string.socket_switch_execute_one));
        }

        // Set only for device types other than A806/G806, which keep the listener set in their
        // branch. Rows with an empty exc list ignore taps, while the switch still toggles visually.
        if (!(deviceType.equals(DeviceType.A806.getDeviceTAG()) || deviceType.equals(DeviceType.G806.getDeviceTAG()))) {
        helper.setOnClickListener(R.id.switch_open, v -> {
            // The exc list is read at tap time; sid, para and spv of its first entry describe the
            // action sent with the new state.
            List<Map<String, Object>> actionList = ResultUtils.getListFromResult(item, "exc");
            if (actionList.size() == 0) {
                return;
            }

            final String sid = ResultUtils.getStringFromResult(actionList.get(0), "sid");
            final String para = ResultUtils.getStringFromResult(actionList.get(0), "para");
            final String spv = ResultUtils.getStringFromResult(actionList.get(0), "spv");
            // Here the key is taken from timingKeys at tap time using the holder's current
            // position, so timingKeys must be set by then.
            int on = 0;
            if (((Switch) v).isChecked()) {
                on = 1;
            }
            // 更新定时开关
            ApiClient.getInstance().updateTimerSchedule(TAG, deviceId, on, time, week, sid, para, spv, timingKeys.get(helper.getCurrentPosition()), entity -> ApiClient.getInstance().notifyResult(entity, type -> {
                // 操作结果
                ToastUtils.getInstance().showOneToast(type.getMessage());
                // Same undo as above: a failed update sets the switch back opposite to its current
                // state.
                if (type != Cfg.OperationResultType.SUCCESS) {
                    boolean isChecked = !(((Switch) v).isChecked());
                    ((Switch) helper.getView(R.id.switch_open)).setChecked(isChecked);
                }
            }));
        });
        }

        // Returning true consumes the long press, so the row's click listener does not also fire;
        // deletion runs only when the right button of the dialog is chosen.
        helper.setOnLongClickListener(R.id.voiceLayout, v -> {
            DialogHelper.getInstance().showTwoButtonDialog(mContext, null, mContext.getResources().getString(R.string.lock_hint_confirm_delete_time_task),
                    mContext.getResources().getString(R.string.global_cancel), mContext.getResources().getString(R.string.global_confirm),
                    which -> {
                        if (which == DialogHelper.DialogButton.RIGHT) {
                            delTiming(helper.getCurrentPosition());
                        }
                    });
            return true;
        });
        // Reports the entry captured at bind time together with the layout position read at click
        // time.
        helper.getView(R.id.voiceLayout).setOnClickListener(v -> {
            if (mListener != null) {
                mListener.onItemClickView(item, helper.getLayoutPosition());
            }
        });
    }

    /**
     * 删除计划
     */
    private void delTiming(final int position) {
        // On success the row is not removed here; onItemCountChange leaves it to the listener to
        // refresh the list. Failures only toast the message.
        ApiClient.getInstance().updateTimer(TAG, deviceId, timingKeys.get(position), entity -> ApiClient.getInstance().notifyResult(entity, type -> {
            if (type == Cfg.OperationResultType.SUCCESS) {
                if (mListener != null) {
                    mListener.onItemCountChange();
                }
            } else {
                // 提示
                ToastUtils.getInstance().showOneToast(type.getMessage());
            }
        }));
    }

    /**
     * Callbacks to the host: a tapped row with its entry, and a successful deletion.
     */
    public interface OnTimingChangeListener {
        void onItemClickView(Map<String, Object> item, int layoutPosition);

        void onItemCountChange();
    }

}
