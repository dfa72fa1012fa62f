/*
 * Binds reminder message rows, each a string-keyed map, into a list whose look and server calls
 * depend on the device type fixed at construction. For each row, convert picks a type icon and
 * reads the reminder switch state. It then shows either a lock-style nickname and fixed date, or a
 * start date, trigger time and weekday summary. Toggling the switch sends the new state through
 * ApiClient and reverts it unless the result is SUCCESS. A long press asks for confirmation and
 * calls deleteMsg, which removes the row only after a successful reply.
 */
package com.bravavik.common.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.Switch;

import com.norbenia.projectframe.Cfg;
import com.norbenia.projectframe.adapter.ViewHolder;
import com.norbenia.projectframe.adapter.recyclerview.BaseUniversalAdapter;
import com.norbenia.projectframe.utils.DateUtils;
import com.norbenia.projectframe.utils.ResultUtils;
import com.norbenia.projectframe.utils.ToastUtils;
import com.bravavik.common.R;
import com.bravavik.common.bean.DeviceType;
import com.bravavik.common.ctrl.ApiClient;
import com.bravavik.common.utils.DialogHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 消息列表
 */
public class MsgAdapter extends BaseUniversalAdapter<Map<String, Object>> {
    /**
     * Simple class name of the hosting activity, passed as the request tag on every ApiClient call
     * made here.
     */
    private final String TAG;
    /**
     * Day labels indexed by the numbers found in the cycle field, so each cycle value must be a
     * valid index into this array.
     */
    private final String[] weeks;
    private final Activity mActivity;
    /**
     * Device id sent with every switch update and delete request.
     */
    private final String deviceId;
    /**
     * Decides the icon source field, the switch field, which views are shown, the date layout and
     * which delete request is used.
     */
    private final DeviceType deviceType;
    /**
     * May stay null, in which case row taps do nothing.
     */
    private ItemClickListener mListener;

    public MsgAdapter(Activity activity, String macId, DeviceType deviceType) {
        super(activity, R.layout.adapter_msg);
        TAG = activity.getClass().getSimpleName();
        mActivity = activity;
        deviceId = macId;
        this.deviceType = deviceType;
        weeks = activity.getResources().getStringArray(R.array.calendar_title);
    }

    /**
     * Clicks read this field when they happen, so a listener set after binding still receives
     * taps.
     */
    public void setListener(ItemClickListener listener) {
        this.mListener = listener;
    }

    @Override
    protected void convert(ViewHolder holder, Map<String, Object> item) {
        Switch switchButton = holder.getView(R.id.s_msg_open);
        //类型小图标
        int resId = R.drawable.mes_icon_video;
        if (DeviceType.isCameraDevice(this.deviceType)) {
            // Camera devices use the numeric msg_type: 1 gives the voice icon, 2 keeps video, and
            // any other value, for example 3, gives the text icon.
            int msgType = ResultUtils.getIntFromResult(item, "msg_type");
            if (msgType == 1) {
                resId = R.drawable.mes_icon_voice;
            } else if (msgType != 2) {
                resId = R.drawable.mes_icon_text;
            }
            // Camera rows take the switch state from the switch field, checked only when it equals
            // 1.
            switchButton.setChecked(1 == ResultUtils.getIntFromResult(item, "switch"));
        } else {
            // Other devices compare play_type as a string with the same mapping: "1" is voice, "2"
            // keeps video, anything else is text.
            String play_type = ResultUtils.getStringFromResult(item, "play_type");
            if (play_type.equals("1")) {
                resId = R.drawable.mes_icon_voice;
            } else if (!play_type.equals("2")) {
                resId = R.drawable.mes_icon_text;
            }
            // Non-camera rows read the switch state from status instead.
            switchButton.setChecked(1 == ResultUtils.getIntFromResult(item, "status"));
        }

        holder.setText(R.id.tv_msg_content, ResultUtils.getStringFromResult(item, "title"));
        holder.setImageResource(R.id.iv_msg_type, resId);
        // The switch is hidden for the S50/F5 series, I10M and OneKey devices and shown for every
        // other type.
        switchButton.setVisibility(DeviceType.isS50OrF5Series(this.deviceType) || DeviceType.I10M == this.deviceType || DeviceType.OneKey == this.deviceType ? View.GONE : View.VISIBLE);
        //如果是一键报警，显示可进入的小箭头
        holder.setVisible(R.id.iv_msg_arrow, DeviceType.OneKey == this.deviceType);
        // Smart lock rows never get a weekday summary, so the tip view is hidden for them.
        holder.setVisible(R.id.tv_msg_tip, !DeviceType.isSmartLock(this.deviceType));
        // Deletion runs only when the RIGHT button, labelled with the confirm text, is pressed.
        // Returning true consumes the long press so no click follows.
        holder.setOnLongClickListener(R.id.voiceLayout, v -> {
            DialogHelper.getInstance().showTwoButtonDialog(mActivity, null, mActivity.getString(R.string.lock_hint_confirm_delete_msg), mActivity.getString(R.string.global_cancel), mActivity.getString(R.string.global_confirm), button -> {
                if (button == DialogHelper.DialogButton.RIGHT) {
                    deleteMsg(item);
                }
            });
            return true;

        });
        // The position is read from the holder at tap time, so it reflects moves since binding.
        holder.getView(R.id.voiceLayout).setOnClickListener(v -> {
            if (mListener != null) {
                mListener.onItemClickView(item, holder.getCurrentPosition());
            }
        });

        //消息提醒开关
        switchButton.setOnClickListener(v -> ApiClient.getInstance().updateTimerVoice(TAG, Integer.parseInt(ResultUtils.getStringFromResult(item, "id")), deviceId, null, switchButton.isChecked() ? "1" : "0", null, null, null, null, null, ResultUtils.getIntFromResult(item, "msg_type"), netEntity -> ApiClient.getInstance().handleResult(netEntity, type -> {
            // The Switch has already toggled before this listener runs, so isChecked() is the new
            // state sent as "1" or "0". Any result other than SUCCESS flips it back so the view
            // matches the server; the result message is toasted in every case.
            if (type != Cfg.OperationResultType.SUCCESS) {
                switchButton.setChecked(!switchButton.isChecked());
            }
            ToastUtils.getInstance().showOneToast(type.getMessage());
        })));


        // Smart lock rows show the nickname and a fixed_date written as eight digits.
        if (DeviceType.isSmartLock(deviceType)) {
            holder.setVisible(R.id.tv_msg_user_nick, true);
            holder.setText(R.id.tv_msg_user_nick, ResultUtils.getStringFromResult(item, "nickname"));
            String date = ResultUtils.getStringFromResult(item, "fixed_date");
            if (!TextUtils.isEmpty(date)) {
                // Inserting at 4 and then at 7 turns "12345678" into "1234-5678" and then
                // "1234-56-78". The string needs at least six characters for the second insert to
                // fit.
                StringBuilder sb = new StringBuilder(date);
                sb.insert(4, "-");
                sb.insert(7, "-");
                date = sb.toString();
            }
            // An empty fixed_date skips the dashes and is passed to the template as it is.
            holder.setText(R.id.tv_msg_date, mActivity.getString(R.string.message_remind_time_x, date));
        } else {
            // Rows are recycled, so the nickname must be hidden explicitly for non-lock devices.
            holder.setVisible(R.id.tv_msg_user_nick, false);
            String start_data = ResultUtils.getStringFromResult(item, "s_data");
            // s_data is reformatted to yyyy-MM-dd by DateUtils and joined with trigger_time by a
            // space.
            start_data = DateUtils.formatTime(start_data, "yyyy-MM-dd");
            String start_time = ResultUtils.getStringFromResult(item, "trigger_time");
            holder.setText(R.id.tv_msg_date, mActivity.getString(R.string.message_remind_time_x, start_data + " " + start_time));
            // OneKey rows show no weekday summary, so binding stops before the cycle is parsed.
            if (DeviceType.OneKey == this.deviceType) {
                return;
            }

            // cycle is a bracketed, comma-separated list of day numbers such as "[1, 3, 5]".
            String paramsCycle = ResultUtils.getStringFromResult(item, "cycle");

            if (!TextUtils.isEmpty(paramsCycle) && !paramsCycle.equals("[]")) {
                paramsCycle = paramsCycle.replace("[", "");
                paramsCycle = paramsCycle.replace("]", "");
                // Pieces are trimmed into a list for the membership tests below, while spilt keeps
                // the untrimmed pieces for the custom branch.
                String[] spilt = paramsCycle.split(",");
                List<String> paramsCyclearray = new ArrayList<>();
                for (String value : spilt) {
                    paramsCyclearray.add(value.trim());
                }

                //每天
                if (paramsCyclearray.contains("0") && paramsCyclearray.contains("1") && paramsCyclearray.contains("2") && paramsCyclearray.contains("3") && paramsCyclearray.contains("4") && paramsCyclearray.contains("5") && paramsCyclearray.contains("6")) {
                    // All of 0 to 6 present gives the everyday text. Only 0 and 6 gives weekend,
                    // and 1 to 5 without 0 and 6 gives workday. Any other mix falls to the custom
                    // list.
                    holder.setText(R.id.tv_msg_tip, context.getString(R.string.global_everyday));
                } else if (paramsCyclearray.contains("0") && !paramsCyclearray.contains("1") && !paramsCyclearray.contains("2") && !paramsCyclearray.contains("3") && !paramsCyclearray.contains("4") && !paramsCyclearray.contains("5") && paramsCyclearray.contains("6")) {
                    //周末
                    holder.setText(R.id.tv_msg_tip, context.getString(R.string.global_weekend));
                } else if (!paramsCyclearray.contains("0") && paramsCyclearray.contains("1") && paramsCyclearray.contains("2") && paramsCyclearray.contains("3") && paramsCyclearray.contains("4") && paramsCyclearray.contains("5") && !paramsCyclearray.contains("6")) {
                    //工作日
                    holder.setText(R.id.tv_msg_tip, context.getString(R.string.global_workday));
                } else {
                    //自定义选的日期
                    StringBuilder stringBuilder = new StringBuilder();
                    // For "[1, 3, 5]" the pieces are "1", " 3" and " 5", which give weeks[1],
                    // weeks[3] and weeks[5], each followed by a space.
                    for (String cycle : spilt) {
                        if (cycle.length() == 1) {
                            stringBuilder.append(weeks[Integer.parseInt(cycle)]);
                            stringBuilder.append(" ");
                        } else {
                            // Pieces longer than one character drop only their first character,
                            // the space left after the comma.
                            stringBuilder.append(weeks[Integer.parseInt(cycle.substring(1))]);
                            stringBuilder.append(" ");
                        }
                    }
                    holder.setText(R.id.tv_msg_tip, stringBuilder.toString());
                }
            }
        }
    }

    /**
     * Receives the tapped row's map and its position at tap time.
     */
    public interface ItemClickListener {
        void onItemClickView(Map<String, Object> item, int position);
    }

    /**
     * Camera devices delete through updateDeviceSwitch with the row id, and other devices through
     * deleteLeaveMessage with leave_key. Either way, the row leaves the adapter only on SUCCESS,
     * and the result message is always toasted.
     */
    private void deleteMsg(Map<String, Object> item) {
        if (DeviceType.isCameraDevice(this.deviceType)) {
            ApiClient.getInstance().updateDeviceSwitch(TAG, ResultUtils.getStringFromResult(item, "id"), deviceId, netEntity -> ApiClient.getInstance().handleResult(netEntity, type -> {
                if (type == Cfg.OperationResultType.SUCCESS) {
                    remove(item);
                }
                ToastUtils.getInstance().showOneToast(type.getMessage());
            }));
        } else {
            ApiClient.getInstance().deleteLeaveMessage(TAG, deviceId, ResultUtils.getStringFromResult(item, "leave_key"), netEntity -> ApiClient.getInstance().handleResult(netEntity, type -> {
                if (type == Cfg.OperationResultType.SUCCESS) {
                    remove(item);
                }
                ToastUtils.getInstance().showOneToast(type.getMessage());
            }));
        }
    }
}
