/*
 * Lists the commands one device can run in a mission and reports the row the user taps. When a row
 * is bound, convert builds its label from the language-dependent brief, putting the channel name
 * from keyNames at the same position in front when there is one. It also sets the check icon from
 * selectedPosition. A tap sends the callback two new maps: the device's id, type and name, and a
 * copy of the row with the shown label as its brief and an icon.
 */
package com.bravavik.common.adapter;

import android.app.Activity;

import androidx.core.content.ContextCompat;

import com.bravavik.common.R;
import com.bravavik.common.utils.ClickUtils2;
import com.norbenia.projectframe.adapter.ViewHolder;
import com.norbenia.projectframe.adapter.recyclerview.BaseUniversalAdapter;
import com.norbenia.projectframe.utils.LanguageUtil;
import com.norbenia.projectframe.utils.ResultUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The commands one device can run in a mission; a tapped row is marked and passed back as the
 * task (the device) and the sub task (the row's command). For a switch, keyNames are the names of
 * its channels, one a row, shown before the command.
 */
public class AddSubTaskAdapter extends BaseUniversalAdapter<Map<String, Object>> {

    public interface SubTaskCallBack {
        void onSubTaskSelected(Map<String, Object> mainMap, Map<String, Object> subMap);
    }

    private final Activity mContext;
    private final Map<String, Object> taskDeviceMap;
    /**
     * keyNames is indexed by row position. An empty list leaves every row with only its brief.
     */
    private List<String> keyNames = new ArrayList<>();
    private SubTaskCallBack mCallBack;
    private int selectedPosition = -1;

    public AddSubTaskAdapter(Activity context, Map<String, Object> taskDeviceMap) {
        super(context, R.layout.add_subtask_item);
        this.mContext = context;
        this.taskDeviceMap = taskDeviceMap;
    }

    public void setKeyNames(List<String> keyNames) {
        // A null list becomes an empty one, so convert's size check needs no null test. A non-null
        // list is kept as given, not copied.
        this.keyNames = keyNames == null ? new ArrayList<>() : keyNames;
    }

    public void setOnSubTaskCallBack(SubTaskCallBack callBack) {
        this.mCallBack = callBack;
    }

    @Override
    protected void convert(ViewHolder helper, final Map<String, Object> map) {
        int position = helper.getCurrentPosition();
        String brief = ResultUtils.getStringFromResult(map,
                LanguageUtil.getInstance().getCurrentAppLanguage() == LanguageUtil.LANGUAGE_APP.ENGLISH ? "brief_en" : "brief");
        // With keyNames ["Left", "Right"] and brief "On", row 1 reads "Right On", while row 2,
        // past the list's size, reads "On".
        String name = position >= 0 && position < keyNames.size() ? keyNames.get(position) + " " + brief : brief;
        helper.setText(R.id.tv_device_name, name);
        helper.setImageDrawable(R.id.iv_right_btn, ContextCompat.getDrawable(mContext,
                position == selectedPosition ? R.drawable.list_icon_sle : R.drawable.list_icon_dx));
        helper.setOnClickListener(R.id.add_item, view -> {
            if (ClickUtils2.getInstance().isFastClick(800)) {
                return;
            }
            selectedPosition = position;
            // The task map holds only the three device fields, taken from taskDeviceMap and not
            // from the row.
            Map<String, Object> taskMap = new HashMap<>();
            taskMap.put("device_id", ResultUtils.getStringFromResult(taskDeviceMap, "device_id"));
            taskMap.put("device_type", ResultUtils.getStringFromResult(taskDeviceMap, "device_type"));
            taskMap.put("device_name", ResultUtils.getStringFromResult(taskDeviceMap, "device_name"));
            Map<String, Object> subTaskMap = new HashMap<>(map);
            // The shown label replaces the row's brief, so a chosen switch command carries its
            // channel name.
            subTaskMap.put("brief", name);
            // The device's icon is used only when the row has no "icon" key at all. A key that is
            // present with a null value is kept.
            if (!subTaskMap.containsKey("icon")) {
                subTaskMap.put("icon", taskDeviceMap.get("icon"));
            }
            if (mCallBack != null) {
                mCallBack.onSubTaskSelected(taskMap, subTaskMap);
            }
        });
    }
}
