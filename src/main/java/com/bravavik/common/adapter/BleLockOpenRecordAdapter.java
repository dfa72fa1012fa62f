/*
 * Binds a list of lock operation records into two row kinds: type 0 is a day header showing the
 * record's date, and type 1 is a record row with an icon, a user label, the time of day and a text
 * naming the opening method plus the user id. The adapter starts empty and only maps each item's
 * type to a layout, so the caller must supply the data with both kinds already interleaved.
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
 * 蓝牙锁开锁记录
 */
public class BleLockOpenRecordAdapter extends BaseMultiItemQuickAdapter<OperationRecord, BaseViewHolder> {

    public BleLockOpenRecordAdapter() {
        super(null);
        addItemType(0, R.layout.rv_pre_feed_header_layout);
        addItemType(1, R.layout.rv_ble_lock_open_record);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, OperationRecord item) {
        switch (helper.getItemViewType()) {
            case 0:
                helper.setText(R.id.tv_head, DateUtils.formatTime(item.getTime(), "yyyy年MM月dd日"));
                break;
            case 1:
                int operaType = item.getOperaType();
                // An operaType of 1 picks the fingerprint icon, 2 the keypad icon and 3 the card
                // icon; the same three values pick the method text below.
                helper.setImageResource(R.id.iv_image, 1 == operaType ? R.drawable.lock_open_icon_finger : 2 == operaType ? R.drawable.lock_open_icon_num : 3 == operaType ? R.drawable.lock_open_icon_card : 0);
                // Falls back to the numeric user id when no user name is set.
                helper.setText(R.id.tv_user_name, TextUtils.isEmpty(item.getUserName()) ? String.valueOf(item.getUserId()) : item.getUserName());
                helper.setText(R.id.tv_time, DateUtils.formatTime(item.getTime(), "HH:mm"));
                helper.setText(R.id.tv_open_style, new StringBuilder()
                        .append(getContext().getString(1 == operaType ? R.string.global_fingerprint :
                                2 == operaType ? R.string.global_password :
                                        3 == operaType ? R.string.ble_lock_card : 0))
                        .append(" ")
                        .append(getContext().getString(R.string.ble_serial_num))
                        .append(" ")
                        .append(item.getUserId()).toString());
                break;
        }
    }
}
