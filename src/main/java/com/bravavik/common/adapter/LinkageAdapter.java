/*
 * Binds each linkage map (id, name, icon, switch, dir_count) into an add_link_item row. Tapping
 * the row fetches that linkage's mission detail through ApiClient and, on a SUCCESS result, opens
 * NewShowMissionActivity with the returned data. Toggling the switch sends its new state to the
 * server and reverts it if the result is not SUCCESS. A long press is passed to the listener set
 * with setOnItemClick, which only receives presses once it has been registered.
 */
package com.bravavik.common.adapter;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.Switch;

import com.norbenia.projectframe.Cfg;
import com.norbenia.projectframe.adapter.ViewHolder;
import com.norbenia.projectframe.adapter.recyclerview.BaseUniversalAdapter;
import com.norbenia.projectframe.bean.NetEntity;
import com.norbenia.projectframe.utils.ResultUtils;
import com.norbenia.projectframe.utils.ToastUtils;
import com.bravavik.common.R;
import com.bravavik.common.ctrl.ApiClient;
import com.bravavik.common.ui.activity.NewShowMissionActivity;
import com.bravavik.common.ui.activity.SmartActivity;
import com.bravavik.common.utils.ImageLoader;

import app.callbacks.OnItemClickListener;

import java.io.Serializable;
import java.util.Map;

/**
 * 添加联动适配器
 */
public class LinkageAdapter extends BaseUniversalAdapter<Map<String, Object>> {
    /**
     * Tag passed with both ApiClient requests made from this adapter's rows.
     */
    private final String TAG = SmartActivity.class.getSimpleName();


    private OnItemClickListener mItemClickListener;
    private final Activity context;
    /**
     * Boxed edit flag; it is null until setEdit is first called.
     */
    private Boolean isEdit;
    public Boolean getEdit() {
        return isEdit;
    }

    public void setEdit(Boolean edit) {
        isEdit = edit;
    }
    public void setOnItemClick(OnItemClickListener onItemClick) {
        this.mItemClickListener = onItemClick;
    }

    /**
     * The Activity is kept because rows need it to resolve string resources and to start
     * NewShowMissionActivity.
     */
    public LinkageAdapter(Activity context) {
        super(context, R.layout.add_link_item);
        this.context = context;
    }

    @Override
    protected void convert(ViewHolder holder, Map<String, Object> removed) {
        /**
         * 联动ID、联动名、联动图标、开关状态、任务数量
         * id、name、icon、switch、dir_count
         */
        String id = ResultUtils.getStringFromResult(removed, "id");
        String name = ResultUtils.getStringFromResult(removed, "name");
        String icon = ResultUtils.getStringFromResult(removed, "icon");
        String aSwitch = ResultUtils.getStringFromResult(removed, "switch");
        String dirCount = ResultUtils.getStringFromResult(removed, "dir_count");

        // The switch is re-enabled on every bind because rows are recycled. Any switch value other
        // than "0" shows it as on, so "1" and "2" both check it.
        holder.getView(R.id.notifi_switch).setEnabled(true);
        if (aSwitch.equals("0")){
            ((Switch)holder.getView(R.id.notifi_switch)).setChecked(false);
        }else {
            ((Switch)holder.getView(R.id.notifi_switch)).setChecked(true);
        }
        // An empty or "0" count renders smart_tasks with 0. Otherwise the text is parsed, so "3"
        // formats the string with the integer 3.
        if (TextUtils.isEmpty(dirCount) || dirCount.equals("0")){
            holder.setText(R.id.tv_mission_num,context.getString(R.string.smart_tasks,0));
        }else {
            holder.setText(R.id.tv_mission_num,context.getString(R.string.smart_tasks,Integer.parseInt(dirCount)));
        }
        holder.setText(R.id.tv_name_mode,name);
        ImageLoader.loadDefaultNewsPicture(((ImageView) holder.getView(R.id.iv_icon_go)), icon);

        // The id is read from the map again at click time and parsed to an int for the detail
        // request. The request and the result check complete asynchronously, and only a SUCCESS
        // result navigates.
        holder.setOnClickListener(R.id.execute_item,v -> {
            int itemId = Integer.parseInt(ResultUtils.getStringFromResult(removed, "id"));
            ApiClient.getInstance().getMissionDetail(TAG, itemId, resultEntity -> {
                ApiClient.getInstance().checkResult(resultEntity,type ->{
                    if (type == Cfg.OperationResultType.SUCCESS) {
                        // The data sub-map is sent under the key DATA; the cast relies on the
                        // returned map being Serializable.
                        Map<String,Object> resultMap = ResultUtils.getMapFromResult(resultEntity.getResultMap(), "data");
                        Intent intent = new Intent(context, NewShowMissionActivity.class);
                        intent.putExtra("DATA",(Serializable) resultMap);
                        context.startActivity(intent);
                    }else {
                        ToastUtils.getInstance().showOneToast(type.getMessage());
                    }
                });
            });
        });

        // The switch has already toggled when this click runs, so isChecked gives the new state,
        // sent as "1" or "0". On a non-SUCCESS result the switch is set back to the opposite
        // value, and the result message is toasted in both cases.
        holder.setOnClickListener(R.id.notifi_switch,v -> {
            boolean selected =  ((Switch)holder.getView(R.id.notifi_switch)).isChecked();
            ApiClient.getInstance().updateSwitchById(TAG, selected ? "1" : "0", id, result -> {
                ApiClient.getInstance().checkResult(result, type -> {
                    if (type != Cfg.OperationResultType.SUCCESS) {
                        ((Switch)holder.getView(R.id.notifi_switch)).setChecked(!selected);
                    }
                    ToastUtils.getInstance().showOneToast(type.getMessage());
                });
            });
        });

        // Returning true consumes the long press whether or not a listener is set, so no ordinary
        // click follows it.
        holder.setOnLongClickListener(R.id.execute_item,v -> {
            if (mItemClickListener != null) {
                mItemClickListener.onItemLongClick(v,holder.getPosition());
            }
            return true;
        });
    }
}
