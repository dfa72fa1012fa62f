/*
 * Lists scenes by "name" and keeps one checked row. Every bind of a row reports the current choice
 * to the hosting activity as name-to-id maps. The preset scenesName marks its row when first
 * bound. A tap moves the check to the tapped row, drops the preset and redraws. In add mode the
 * tap also returns the chosen name and id and closes the activity.
 */
package com.bravavik.common.adapter;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;

import com.norbenia.projectframe.adapter.ViewHolder;
import com.norbenia.projectframe.adapter.recyclerview.BaseUniversalAdapter;
import com.norbenia.projectframe.utils.ResultUtils;
import com.bravavik.common.R;
import com.bravavik.common.ui.activity.SelectSceneActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * scenesName    场景名称
 * isAdd         添加 true  编辑 false
 */
public class SelectSceneAdapter extends BaseUniversalAdapter<Map<String, Object>> {
    private final Activity context;
    private List<String> planList;
    private String scenesName;
    private final boolean isAdd;

    /**
     * The list handed to the listener. The same `map` object is cleared and refilled, then added,
     * at each report.
     */
    private final ArrayList<Map<String, String>> lsit = new ArrayList<>();
    private final Map<String, String> map = new HashMap<>();
    /**
     * The row index shown as checked; -1 means none is checked yet.
     */
    private int checkedPosition = -1;
    private final SelectSceneListener onClickListener;

    public SelectSceneAdapter(Activity activity, String scenesName, boolean isAdd) {
        super(activity, R.layout.item_select_scenes);
        context = activity;
        this.scenesName = scenesName;
        this.isAdd = isAdd;
        // The activity must implement SelectSceneListener, or this cast throws when the adapter is
        // built.
        onClickListener = ((SelectSceneListener) activity);
    }

    @Override
    protected void convert(ViewHolder holder, final Map<String, Object> maps) {
        final String name = ResultUtils.getStringFromResult(maps, "name");
        final String id = ResultUtils.getStringFromResult(maps, "id");

        holder.setText(R.id.tv_scenes, name);
        CheckBox cb_iv = ((CheckBox) holder.getView(R.id.cb_iv));

        // Every bind reports a selection change: non-checked rows clear the list only while no row
        // is checked, so a checked row's selection is kept.
        if (checkedPosition == holder.getCurrentPosition()) {
            cb_iv.setVisibility(View.VISIBLE);
            map.clear();
            map.put(name, id);
            lsit.add(map);
            onClickListener.onSelectionChanged(lsit);
        } else {
            cb_iv.setVisibility(View.GONE);
            if (checkedPosition == -1) {
                map.clear();
                lsit.clear();
                onClickListener.onSelectionChanged(lsit);
            }
        }

        // A row whose name matches the preset is marked and made the checked position. This can
        // report the selection a second time in the same bind.
        if (!TextUtils.isEmpty(scenesName) && scenesName.equals(name)) {
            cb_iv.setVisibility(View.VISIBLE);
            checkedPosition = holder.getCurrentPosition();
            map.clear();
            map.put(name, id);
            lsit.add(map);
            onClickListener.onSelectionChanged(lsit);
        }

        holder.setOnClickListener(R.id.rl_scenes, v -> {
            checkedPosition = holder.getCurrentPosition();
            // Clearing the preset stops its row from taking the check back on the redraw that
            // follows.
            scenesName = "";
            notifyDataSetChanged();

            // In edit mode the tap only moves the check; the activity stays open.
            if (isAdd) {
                Intent intent = new Intent(context, SelectSceneActivity.class);
                intent.putExtra("scenesName", name);
                intent.putExtra("id", id);
                context.setResult(Activity.RESULT_OK, intent);
                context.finish();
            }
        });
    }

    public interface SelectSceneListener {
        void onSelectionChanged(ArrayList<Map<String, String>> maps);
    }
}
