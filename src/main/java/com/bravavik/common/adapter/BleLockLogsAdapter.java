/*
 * Binds lock operation records into a sectioned list, where view type 0 rows are date headers and
 * type 1 rows are log entries. The view type comes from each OperationRecord through
 * BaseMultiItemQuickAdapter; this class only registers a layout per type. Each entry shows the
 * time, the user's name (or the user id when the name is empty) and a sentence built from
 * operaType.
 */
package com.bravavik.common.adapter;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.norbenia.projectframe.utils.DateUtils;
import com.bravavik.common.R;
import com.bravavik.common.bean.OperationRecord;

/**
 * 文 件 名: BleLockLogsAdapter
 */
public class BleLockLogsAdapter extends BaseMultiItemQuickAdapter<OperationRecord, BaseViewHolder> {

    public BleLockLogsAdapter() {
        // Starts with no data; records are supplied later through the base adapter.
        super(null);
        addItemType(0, R.layout.rv_lock_msg_header_view);
        addItemType(1, R.layout.rv_lock_msg_item_view);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, OperationRecord item) {
        switch (helper.getItemViewType()) {
            case 0:
                helper.setText(R.id.tv_head,DateUtils.formatTime(item.getTime(),"yyyy年MM月dd日"));
                break;
            case 1:
                int operationType = item.getOperaType();
                helper.setText(R.id.tv_time,DateUtils.formatTime(item.getTime(),"HH:mm"));
                StringBuilder sb = new StringBuilder();
                sb.append(TextUtils.isEmpty(item.getUserName())?String.valueOf(item.getUserId()):item.getUserName()).append(" ");
                // The units digit picks the hint: 1 fingerprint, 2 password, 3 card. The tens
                // digit picks the action word: 2 add, 3 delete. Example: code 32 gives the
                // password hint with the delete word. Any other code falls back to the fingerprint
                // hint with the add word.
                int hintRes = R.string.ble_hint_added_finger;
                if(21 == operationType || 31 == operationType){
                    hintRes = R.string.ble_hint_added_finger;
                }else if(22 == operationType || 32 == operationType){
                    hintRes = R.string.ble_hint_added_pwd;
                }else if(23 == operationType || 33 == operationType){
                    hintRes = R.string.ble_hint_added_card;
                }
                // the hint text takes the action word (add / delete) as its format argument
                String action;
                if(21 == operationType || 22 == operationType || 23 == operationType){
                    action = getContext().getString(R.string.global_add);
                }else if(31 == operationType || 32 == operationType || 33 == operationType){
                    action = getContext().getString(R.string.global_delete);
                }else {
                    action = getContext().getString(R.string.global_add);
                }
                sb.append(getContext().getString(hintRes, action));
                helper.setText(R.id.tv_msg, sb.toString());

                break;
            default:
                break;
        }

    }

}
