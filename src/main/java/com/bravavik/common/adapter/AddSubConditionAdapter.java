/*
 * Lists the trigger conditions of one device, one row per map, and reports the row the user taps.
 * Each time a row is bound, convert sets its label and check icon from the shared selectedPosition
 * and attaches a click handler. A tap stores the row's position and sends the callback a copy of
 * the row map that also carries the device's id, type and name from conditionDeviceInfo. The icons
 * show the new selection only when rows are bound again.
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

import java.util.HashMap;
import java.util.Map;

/**
 * The conditions one device can trigger a mission on; a tapped row is marked and passed back as
 * the condition map (the device's id, type and name with the row's fields).
 */
public class AddSubConditionAdapter extends BaseUniversalAdapter<Map<String, Object>> {

    public interface SubConditionCallBack {
        void onConditionSelected(Map<String, Object> map);
    }

    private final Activity mContext;
    private final Map<String, Object> conditionDeviceInfo;
    private SubConditionCallBack mCallBack;
    /**
     * -1 means no row is marked, because bound positions start at 0 and so none can match until
     * the first tap.
     */
    private int selectedPosition = -1;

    public AddSubConditionAdapter(Activity context, Map<String, Object> conditionDeviceInfo) {
        super(context, R.layout.add_subtask_item);
        this.mContext = context;
        this.conditionDeviceInfo = conditionDeviceInfo;
    }

    public void setOnSubConditionCallBack(SubConditionCallBack callBack) {
        this.mCallBack = callBack;
    }

    @Override
    protected void convert(ViewHolder helper, final Map<String, Object> map) {
        // The English app language reads "brief_en"; every other language reads "brief".
        String name = ResultUtils.getStringFromResult(map,
                LanguageUtil.getInstance().getCurrentAppLanguage() == LanguageUtil.LANGUAGE_APP.ENGLISH ? "brief_en" : "brief");
        helper.setText(R.id.tv_device_name, name);
        // The position is captured at bind time, and the click handler below uses this captured
        // value.
        int position = helper.getCurrentPosition();
        helper.setImageDrawable(R.id.iv_right_btn, ContextCompat.getDrawable(mContext,
                position == selectedPosition ? R.drawable.list_icon_sle : R.drawable.list_icon_dx));
        helper.setOnClickListener(R.id.add_item, view -> {
            // When ClickUtils2 reports a fast click for the 800 window, the tap is dropped: the
            // mark does not move and no callback is made.
            if (ClickUtils2.getInstance().isFastClick(800)) {
                return;
            }
            selectedPosition = position;
            // The copy keeps the adapter's own row map unchanged. The device fields written next
            // replace any keys of the same name that the row already has.
            Map<String, Object> condition = new HashMap<>(map);
            condition.put("device_id", ResultUtils.getStringFromResult(conditionDeviceInfo, "device_id"));
            condition.put("device_type", ResultUtils.getStringFromResult(conditionDeviceInfo, "device_type"));
            condition.put("device_name", ResultUtils.getStringFromResult(conditionDeviceInfo, "device_name"));
            // With no callback set, a tap only moves the mark.
            if (mCallBack != null) {
                mCallBack.onConditionSelected(condition);
            }
        });
    }
}
