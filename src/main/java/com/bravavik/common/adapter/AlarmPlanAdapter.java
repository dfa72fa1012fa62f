/*
 * Shows a camera's alarm plans, one row per map. Each row shows the plan name, falling back to the
 * camera's name, the begin-end span, and the plan's week days as the locale's short day names.
 */
package com.bravavik.common.adapter;

import android.app.Activity;
import android.text.TextUtils;

import com.bravavik.common.R;
import com.bravavik.common.bean.CameraDevice2;
import com.bravavik.common.utils.CycleUtils;
import com.norbenia.projectframe.adapter.ViewHolder;
import com.norbenia.projectframe.adapter.recyclerview.BaseUniversalAdapter;
import com.norbenia.projectframe.utils.ResultUtils;

import java.text.DateFormatSymbols;
import java.util.Map;

/**
 * A camera's alarm plans: each row its name, time span ("begin"-"end") and week days ("cycle").
 */
public class AlarmPlanAdapter extends BaseUniversalAdapter<Map<String, Object>> {

    private final CameraDevice2 camera;

    public AlarmPlanAdapter(Activity context, CameraDevice2 camera) {
        super(context, R.layout.rv_go_home_plan_item_view);
        this.camera = camera;
    }

    @Override
    protected void convert(ViewHolder helper, Map<String, Object> item) {
        String name = ResultUtils.getStringFromResult(item, "name");
        // An empty or missing name shows the camera's name instead.
        helper.setText(R.id.user_name, TextUtils.isEmpty(name) ? camera.getCameraName() : name);
        helper.setText(R.id.voice_time, ResultUtils.getStringFromResult(item, "begin") + "-" + ResultUtils.getStringFromResult(item, "end"));
        // getShortWeekdays is indexed by Calendar day constants: index 1 is Sunday through index 7
        // for Saturday, and index 0 is empty.
        String[] weekdays = new DateFormatSymbols().getShortWeekdays();
        StringBuilder days = new StringBuilder();
        for (String day : CycleUtils.parseCycle(ResultUtils.getStringFromResult(item, "cycle"))) {
            // Cycle day "0" maps to index 1 (Sunday) and "6" to index 7 (Saturday). A day that is
            // not a number makes parseInt throw NumberFormatException.
            days.append(weekdays[Integer.parseInt(day) + 1]).append(' ');
        }
        // trim removes the trailing space; a plan with no days shows empty text.
        helper.setText(R.id.voice_date, days.toString().trim());
    }
}
