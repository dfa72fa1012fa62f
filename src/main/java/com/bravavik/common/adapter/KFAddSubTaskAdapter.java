package com.bravavik.common.adapter;

import android.app.Activity;

import androidx.core.content.ContextCompat;

import com.norbenia.projectframe.adapter.ViewHolder;
import com.norbenia.projectframe.adapter.recyclerview.BaseUniversalAdapter;
import com.norbenia.projectframe.utils.ResultUtils;
import com.bravavik.common.R;
import com.bravavik.common.utils.ClickUtils2;

import java.util.HashMap;
import java.util.Map;

/**
 * Lists the commands for one device, marks the selected one, and passes the tapped command back
 * through the callback.
 */
public class KFAddSubTaskAdapter extends BaseUniversalAdapter<Map<String, Object>> {
    private static final String TAG = "KFAddSubTaskAdapter";
    private final Map<String, Object> taskDeviceMap; // 设备
    private final String deviceId;
    private final String deviceType;
    private final String deviceName;
    private final String deviceCommand;
    private final String diyRemote;
    private final Activity mContext;
    private SubTaskCallBack mCallBack;

    /**
     * -1 means nothing is marked yet. It is set once, at the first row whose command matches the
     * device's current command, and never reset here.
     */
    private int mCurrentSelectPosition = -1;

    public KFAddSubTaskAdapter(Activity context, Map<String, Object> taskDeviceMap, String diyRemote) {
        super(context, R.layout.add_subtask_item);
        this.mContext = context;
        this.taskDeviceMap = taskDeviceMap;
        deviceId = ResultUtils.getStringFromResult(taskDeviceMap, "device_id");
        deviceType = ResultUtils.getStringFromResult(taskDeviceMap, "device_type");
        deviceName = ResultUtils.getStringFromResult(taskDeviceMap, "device_name");
        deviceCommand = ResultUtils.getStringFromResult(taskDeviceMap, "command");
        this.diyRemote = diyRemote;
    }

    /**
     * 将所选子任务回调给调用方
     *
     * @param subTask
     */
    private void toActivity(String command, String subTask) {
        Map<String, Object> taskMap = new HashMap<>(); // 任务
        Map<String, Object> subTaskMap = new HashMap<>(); // 子任务
        taskMap.put("device_id", deviceId);
        taskMap.put("device_type", deviceType);
        taskMap.put("device_name", deviceName);

        // The same text goes into both brief fields, because there is no separate English name.
        subTaskMap.put("brief", subTask);
        subTaskMap.put("brief_en", subTask);
        subTaskMap.put("command", command);
        subTaskMap.put("icon", taskDeviceMap.get("icon"));
        // Empty value and unit, since a command needs neither.
        subTaskMap.put("value", "");
        subTaskMap.put("vunit", "");

        if (mCallBack != null) {
            mCallBack.onSubTaskSelected(taskMap, subTaskMap);
        }

    }

    public void setOnSubTaskCallBack(SubTaskCallBack callBack) {
        this.mCallBack = callBack;
    }

    @Override
    protected void convert(ViewHolder helper, final Map<String, Object> map) {
        String subtaskCommand;
        String subtaskName;
        // diyRemote "0" uses the "key" field as both the name and the command; any other value
        // reads irdata and keyname. A null diyRemote throws.
        if (diyRemote.equals("0")) {
            subtaskName = subtaskCommand = ResultUtils.getStringFromResult(map, "key");
            // These results are read and thrown away.
            ResultUtils.getStringFromResult(map, "kfid");
            ResultUtils.getStringFromResult(map, "brand");
        } else {
            //entity.keyid        命令id
            //entity.keyname      命令
            //entity.irdata       命令
            subtaskCommand = ResultUtils.getStringFromResult(map, "irdata");
            ResultUtils.getStringFromResult(map, "keyid");
            subtaskName = ResultUtils.getStringFromResult(map, "keyname");
        }
        // A null command from the map would throw here. Only the first match is marked; later
        // duplicates are not.
        if (mCurrentSelectPosition == -1 && subtaskCommand.equals(deviceCommand)) {
            mCurrentSelectPosition = helper.getCurrentPosition();
        }
        // Tapping does not move the mark; only the first-match rule above decides which row shows
        // as selected.
        if (mCurrentSelectPosition == helper.getCurrentPosition()) {
            helper.setImageDrawable(R.id.iv_right_btn, ContextCompat.getDrawable(mContext, R.drawable.list_icon_sle));
        } else {
            helper.setImageDrawable(R.id.iv_right_btn, ContextCompat.getDrawable(mContext, R.drawable.list_icon_dx));
        }
        helper.setText(R.id.tv_device_name, subtaskName);

        helper.setOnClickListener(R.id.add_item, view -> {
            // 800ms 内的重复点击忽略
            if (ClickUtils2.getInstance().isFastClick(800)) {
                return;
            }
            toActivity(subtaskCommand, subtaskName);
        });
    }

    /**
     * 添加子任务回调
     */
    public interface SubTaskCallBack {
        void onSubTaskSelected(Map<String, Object> task, Map<String, Object> subTask);
    }

}
