/*
 * Shows room groups as a single-choice list. Each row displays "group_name", and its check mark is
 * visible only when its "id" equals the selected group id. That id starts from the constructor
 * value and is replaced by whichever row is tapped, and callers read the current choice through
 * getSelGroupId.
 */
package com.bravavik.common.adapter;

import android.content.Context;
import android.view.View;

import com.norbenia.projectframe.adapter.ViewHolder;
import com.norbenia.projectframe.adapter.recyclerview.BaseUniversalAdapter;
import com.norbenia.projectframe.utils.ResultUtils;
import com.bravavik.common.R;

import java.util.Map;

/**
 * 选择房间适配器
 */
public class SelectedRoomAdapter extends BaseUniversalAdapter<Map<String, Object>> {
    private final Context mContext;
    /**
     * Holds the one selected group id; if it equals none of the items' "id" values, no row is
     * checked.
     */
    private int selGroupId;
    private SelectedRoomListener listener;

    public SelectedRoomAdapter(Context context, int selGroupId) {
        super(context, R.layout.rv_stress_item_view);
        mContext = context;
        this.selGroupId = selGroupId;
    }

    public int getSelGroupId() {
        return selGroupId;
    }

    public void setListener(SelectedRoomListener listener) {
        this.listener = listener;
    }


    @Override
    protected void convert(ViewHolder helper, Map<String, Object> item) {
        helper.setText(R.id.user_name, ResultUtils.getStringFromResult(item, "group_name"));
        int groupId = ResultUtils.getIntFromResult(item, "id");
        // The check mark is set on every bind, so a recycled row never keeps the mark of a
        // previously bound room.
        helper.setVisible(R.id.iv_isCheck, selGroupId == groupId);
        helper.getView().setOnClickListener(view -> {
            // The whole list is redrawn so that the old row's check mark is hidden and the new
            // row's mark is shown.
            selGroupId = groupId;
            notifyDataSetChanged();
        });
    }

    public interface SelectedRoomListener {
        //item点击回调
        void onItemClick(View view, Map<String, Object> item, int position);

    }

}
