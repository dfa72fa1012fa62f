/*
 * Lists lock members, each stored as a comma-separated string of serial number, admin flag,
 * password type and an optional nickname. convert splits the string to show the nickname or
 * serial, the role, an icon and an open-method label. Tapping a row opens an edit dialog. On
 * confirm, the dialog rebuilds the string with the new nickname and reinserts it at the same
 * position in the adapter's data.
 */
package com.bravavik.common.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.norbenia.projectframe.utils.StringMatchUtils;
import com.norbenia.projectframe.utils.ToastUtils;
import com.bravavik.common.R;
import com.bravavik.common.dialog.IosEditDialog;

/**
 * 文 件 名: BleLockMemberAdapter
 */
public class BleLockMemberAdapter extends BaseQuickAdapter<String,BaseViewHolder> {

    private IosEditDialog inputDialog;

    public BleLockMemberAdapter() {
        super(R.layout.rv_ble_lock_member);
    }

    private void editName(Context context, String nickName, String item, int position) {
        // The dialog is prefilled with the serial number (split[0]). The left button does nothing.
        inputDialog = new IosEditDialog(StringMatchUtils.EditType.NICK_NAME, context, context.getString(R.string.family_edit_member_name), nickName, null, context.getString(R.string.global_cancel), context.getString(R.string.global_confirm2), -1, -1, new IosEditDialog.EditDialogListener() {
            @Override
            public void onLeftClicked(String contentStr) {

            }

            @Override
            public void onRightClicked(String contentStr) {
                // An empty name shows a toast and leaves the data unchanged.
                if (TextUtils.isEmpty(contentStr)) {
                    ToastUtils.getInstance().showOneToast(R.string.lock_hint_enter_user_name2);
                    return;
                }
                String[] fields = item.split(",");
                // Keeps the first three fields and appends the new name. Example: "12,1,2,Tom"
                // with "Ann" becomes "12,1,2,Ann", and "12,1,2" becomes "12,1,2,Ann".
                String newItem = (fields.length > 3 ? fields[0] + "," + fields[1] + "," + fields[2] : item) + "," + contentStr;
                // remove(Object) drops the first equal string in the list, so with duplicate
                // entries that may not be the tapped row.
                getData().remove(item);
                getData().add(position, newItem);
                notifyDataSetChanged();
            }

            @Override
            public void wrongLengthTrigger(boolean exceedLength) {

            }
        });
        inputDialog.show();
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, String item) {
        // item: serialNum,adminFlag,passwordType[,nickName]
        String[] split = item.split(",");

        //adminFlag 1 是   0 不是
        int adminFlag = Integer.parseInt(split[1]);
        // Each item needs at least three fields with numeric flag and type. Otherwise parseInt or
        // the array index throws during binding.
        int passwordType = Integer.parseInt(split[2]);
        // Example: "12,1,2" shows "12" followed by the admin label in brackets, while "12,0,2,Ann"
        // shows "Ann" with the normal-user label.
        helper.setText(R.id.tv_user_name,(3==split.length? split[0]:split[3])+" ("+ getContext().getString(1==adminFlag?R.string.family_admin:R.string.family_normal_user)+")");
        int imageId = 0;
        if (1 == passwordType) {
            imageId = R.drawable.lock_open_icon_finger;
        } else if (2 == passwordType) {
            imageId = R.drawable.lock_open_icon_num;
        } else if (3 == passwordType || 9 == passwordType|| 6 == passwordType) {
            imageId = R.drawable.lock_open_icon_card;
        }
        helper.setImageResource(R.id.iv_image, imageId);
        String styleText = 1 == passwordType ? getContext().getString(R.string.global_fingerprint)
                : 2 == passwordType ? getContext().getString(R.string.global_password)
                : 3 == passwordType ? getContext().getString(R.string.ble_lock_card)
                : 9 == passwordType? getContext().getString(R.string.lock_temporary_pwd)
                : getContext().getString(R.string.ble);
        helper.setText(R.id.tv_open_style, styleText+" "+getContext().getString(R.string.ble_serial_num)+" "+split[0]);
        helper.getView(R.id.item_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The adapter position is read at click time, so edits target the row's current
                // index.
                editName(getContext(), split[0], item, helper.getAdapterPosition());
            }
        });
    }
}
