/*
 * Binds device maps to rows that show a name and two overlapping checkboxes. For each row, the
 * comma-separated preselected mac ids, the current group name and the row's in_group flag decide
 * which checkbox is visible and whether it is checked. The selection lives in idList, which is
 * shared by all rows and persists across binds. Each change is pushed to the hosting context,
 * which must implement OnSelectedIdChangeListener. Set selectDeviceMacId and groupName before
 * binding, because convert reads them on every bind.
 */
package com.bravavik.common.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;

import com.norbenia.projectframe.adapter.ViewHolder;
import com.norbenia.projectframe.adapter.recyclerview.BaseUniversalAdapter;
import com.norbenia.projectframe.utils.ResultUtils;
import com.norbenia.projectframe.utils.ToastUtils;
import com.bravavik.common.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

public class DeviceAdapter extends BaseUniversalAdapter<Map<String, Object>> {
    private final Context mContext;
    private final OnSelectedIdChangeListener  mOnClickListener;
    /**
     * Holds the mac ids of selected devices. Preselected rows add to it during binding and clicks
     * add or remove entries. The same list instance is passed to the listener each time.
     */
    private final ArrayList idList = new ArrayList();
    private String groupName;
    /**
     * Comma-separated mac ids: "A1,B2" splits into ["A1","B2"]. When it is empty, convert takes
     * the branch where grouped devices cannot be picked.
     */
    private String selectDeviceMacId;

    public DeviceAdapter(Context context) {
        super(context, R.layout.item_select_device);
        mContext = context;
        notifyDataSetChanged();
        // The context is cast here, so a context that does not implement the listener throws
        // ClassCastException at construction.
        this.mOnClickListener = (OnSelectedIdChangeListener) context;
    }

    public String getGroupName() {
        return groupName;
    }

    public String getSelectDeviceMacId() {
        return selectDeviceMacId;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }


    public void setSelectDeviceMacId(String selectDeviceMacId) {
        this.selectDeviceMacId = selectDeviceMacId;
    }

    @Override
    protected void convert(ViewHolder holder, Map<String, Object> item) {

        // 设备昵称
        String device_nick_name = ResultUtils.getStringFromResult(item,"name");
        // 设备macId
        String mac_id = ResultUtils.getStringFromResult(item,"mac_id");
        //设备是否在家庭任务当中
        String in_group = ResultUtils.getStringFromResult(item,"in_group");
        // 设备所在家庭
        String group_name = ResultUtils.getStringFromResult(item,"group_name");

        CheckBox cb_selected = holder.getView(R.id.cb_iv);
        CheckBox cb_unselected = holder.getView(R.id.cb_unselect);

        // 显示设备昵称
        holder.setText(R.id.tv_device_name,device_nick_name);
        // 当前组件状态为选中状态
        if (!TextUtils.isEmpty(selectDeviceMacId)){
            // 设备集合
            List<String> list = Arrays.asList(selectDeviceMacId.split(","));
            if (list.contains(mac_id)) {
                holder.setChecked(R.id.cb_iv,true);
                cb_selected.setVisibility(View.VISIBLE);
                cb_unselected.setVisibility(View.INVISIBLE);
                // Runs on every bind, so the mac id is only added when it is not already in the
                // list.
                if (!idList.contains(mac_id)) {
                    idList.add(mac_id);
                }
                mOnClickListener.setSelectedId(idList);

            }else if (!TextUtils.isEmpty(groupName) && group_name.equals(groupName)){
                holder.setChecked(R.id.cb_iv,true);
                cb_selected.setVisibility(View.VISIBLE);
                cb_unselected.setVisibility(View.INVISIBLE);
            }else {
                // Other rows show whatever idList records for them. Grouped rows show the
                // unselected-style checkbox instead.
                holder.setChecked(R.id.cb_iv,idList.contains(mac_id));
                if (in_group.equals("1")){
                    cb_selected.setVisibility(View.INVISIBLE);
                    cb_unselected.setVisibility(View.VISIBLE);
                }else {
                    cb_selected.setVisibility(View.VISIBLE);
                    cb_unselected.setVisibility(View.INVISIBLE);
                }
            }

            holder.setOnClickListener(R.id.alarm_close_lay, v -> {
                if (in_group.equals("1")){
                    // A grouped device can be toggled only when no group name is set or the name
                    // equals the row's group. Otherwise a toast is shown.
                    if (TextUtils.isEmpty(groupName) || groupName.equals(group_name)){
                        itemClicked(holder,mac_id,cb_selected);
                    }else {
                        ToastUtils.getInstance().showOneToast(mContext.getString(R.string.family_device_unselected));
                    }
                }else {
                    itemClicked(holder,mac_id,cb_selected);
                }

            });
        }else {
            // With no preselected ids, rows of the current group show the visible checkbox
            // unchecked and rows of other groups show the other checkbox. This block does not
            // touch ungrouped rows.
            if (group_name.equals(groupName) && in_group.equals("1")){
                holder.setChecked(R.id.cb_iv,false);
                cb_selected.setVisibility(View.VISIBLE);
                cb_unselected.setVisibility(View.INVISIBLE);
            }else if (in_group.equals("1") && !group_name.equals(groupName)){
                cb_selected.setVisibility(View.INVISIBLE);
                cb_unselected.setVisibility(View.VISIBLE);
            }


            holder.setOnClickListener(R.id.alarm_close_lay, v -> {
                // In this mode, tapping any grouped row only shows a toast, even when it belongs
                // to the current group.
                if (in_group.equals("1")) {
                    ToastUtils.getInstance().showOneToast(mContext.getString(R.string.family_device_unselected));
                }else {
                    itemClicked(holder, mac_id, cb_selected);
                }
            });
        }




    }
    /**
     * Toggles by the checkbox's current state; remove drops only one occurrence.
     */
    private void itemClicked(ViewHolder holder, String mac_id, CheckBox cb_selected){
        // 当前为选中状态
        if (cb_selected.isChecked()){
            holder.setChecked(R.id.cb_iv,false);
            idList.remove(mac_id);
            mOnClickListener.setSelectedId(idList);
        }else {
            holder.setChecked(R.id.cb_iv,true);
            // Both branches pass the same idList instance to the listener after changing it.
            idList.add(mac_id);
            mOnClickListener.setSelectedId(idList);
        }
    }

    public interface OnSelectedIdChangeListener{
        void setSelectedId(ArrayList idList);
    }
}
