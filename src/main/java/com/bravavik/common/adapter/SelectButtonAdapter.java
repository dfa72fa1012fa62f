/*
 * Lists buttons by "sub_name" and marks the one whose "sub_id" equals the id passed in. A tap has
 * one of two outcomes, chosen by whether a camera was given. Without one, the adapter returns the
 * chosen name and id to the calling activity and closes it. With one, it opens the device status
 * screen carrying the camera and the chosen button.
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
import com.bravavik.common.bean.CameraDevice2;
import com.bravavik.common.ui.activity.DeviceStatusActivity;
import com.bravavik.common.ui.activity.SelectorBottonActivity;

import java.util.Map;

/**
 * 选择按键adapter
 */
public class SelectButtonAdapter extends BaseUniversalAdapter<Map<String, Object>> {
    private final CameraDevice2 camera;
    private final Activity context;
    /**
     * The id of the button already chosen. An empty or null value means no row is marked.
     */
    private final String subId;

    public SelectButtonAdapter(Activity mActivity, String sub_id, CameraDevice2 camera) {
        super(mActivity, R.layout.item_select_scenes);
        context = mActivity;
        subId = sub_id;
        this.camera = camera;
    }

    @Override
    protected void convert(ViewHolder holder, final Map<String, Object> maps) {
        final String sub_name = ResultUtils.getStringFromResult(maps, "sub_name");
        final String sub_id = ResultUtils.getStringFromResult(maps, "sub_id");
        holder.setText(R.id.tv_scenes, sub_name);

        CheckBox cb_iv = ((CheckBox) holder.getView(R.id.cb_iv));
        // The mark is shown for the selected button and hidden otherwise, so a recycled row does
        // not keep a visible check from an earlier item.
        if (!TextUtils.isEmpty(subId) && subId.equals(sub_id)) {
            cb_iv.setVisibility(View.VISIBLE);
        } else {
            cb_iv.setVisibility(View.GONE);
        }

        holder.setOnClickListener(R.id.rl_scenes, v -> {
            // A null camera means the screen was opened to pick a button, so the choice goes back
            // as a result.
            if (camera == null) {
                // 返回选择结果
                Intent intent = new Intent(context, SelectorBottonActivity.class);
                intent.putExtra("sub_name", sub_name);
                intent.putExtra("sub_id", sub_id);
                // The result must be set before finish so the caller receives RESULT_OK with the
                // extras.
                context.setResult(Activity.RESULT_OK, intent);
                context.finish();
            } else {
                // 设备状态通知
                Intent intent = new Intent(context, DeviceStatusActivity.class);
                intent.putExtra("intent_bean", camera);
                intent.putExtra("sub_name", sub_name);
                intent.putExtra("sub_id", sub_id);
                context.startActivity(intent);
            }
        });
    }
}
