/*
 * Binds one-key scene rows, each a map with id, name, icon and dir_count, showing the title, the
 * icon and a localized task count. The go button sends the scene id through
 * ApiClient.getMissionDirValues and shows an executing label while it waits. Once handleResult
 * reports back, the execute label returns and a toast shows success or the returned message.
 * Tapping the row fetches the mission detail by id and opens NewShowMissionActivity with the
 * returned data map. A long press goes to the optional item listener.
 */
package com.bravavik.common.adapter;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.ImageView;

import com.norbenia.projectframe.Cfg;
import com.norbenia.projectframe.adapter.ViewHolder;
import com.norbenia.projectframe.adapter.recyclerview.BaseUniversalAdapter;
import com.norbenia.projectframe.utils.ResultUtils;
import com.norbenia.projectframe.utils.ToastUtils;
import com.bravavik.common.R;
import com.bravavik.common.ctrl.ApiClient;
import com.bravavik.common.ui.activity.NewShowMissionActivity;
import com.bravavik.common.ui.activity.SmartActivity;
import com.bravavik.common.utils.ImageLoader;

import java.io.Serializable;
import java.util.Map;

import app.callbacks.OnItemClickListener;

public class OneKeyAdapter extends BaseUniversalAdapter<Map<String, Object>> {
    private final Activity context;
    private OnItemClickListener mItemClickListener;

    /**
     * Request tag passed to each ApiClient call; it holds the SmartActivity class name, not this
     * adapter's.
     */
    private final String TAG = SmartActivity.class.getSimpleName();

    public OneKeyAdapter(Activity activity) {
        super(activity,R.layout.add_execute_item);
        this.context = activity;
    }

    public void setOnItemClick(OnItemClickListener itemClick){
        this.mItemClickListener=itemClick;
    }

    @Override
    protected void convert(ViewHolder holder, Map<String, Object> map) {
        String id = ResultUtils.getStringFromResult(map, "id");
        String title = ResultUtils.getStringFromResult(map, "name");
        String icon = ResultUtils.getStringFromResult(map, "icon");
        String count = ResultUtils.getStringFromResult(map, "dir_count");
        // An empty or "0" count shows zero tasks; any other value must parse as an int, or
        // parseInt throws.
        if (TextUtils.isEmpty(count) || count.equals("0")){
            holder.setText(R.id.tv_mission_num, context.getString(R.string.smart_tasks, 0));
        } else {
            holder.setText(R.id.tv_mission_num, context.getString(R.string.smart_tasks, Integer.parseInt(count)));
        }
        holder.setText(R.id.tv_name_mode,title);
        ImageView ivIconMode = holder.getView(R.id.iv_icon_go);
        ImageLoader.loadDefaultNewsPicture(ivIconMode, icon);

        holder.setOnClickListener(R.id.tv_go_home, v -> {
            // The result callback restores the execute label whatever the outcome.
            holder.setText(R.id.tv_go_home,context.getString(R.string.global_executing));

            ApiClient.getInstance().getMissionDirValues(TAG,
                    id,
                    networkRequestResult -> {
                        ApiClient.getInstance().handleResult(networkRequestResult, operationResultType -> {
                            holder.setText(R.id.tv_go_home,context.getString(R.string.global_execute));
                            if (operationResultType == Cfg.OperationResultType.SUCCESS) {
                                ToastUtils.getInstance().showOneToast(context.getResources().getString(R.string.global_execute_success));

                            } else {
                                ToastUtils.getInstance().showOneToast(operationResultType.getMessage());
                            }
                        });
                    });
        });
        holder.setOnClickListener(R.id.onkey_item, v->{
            // Here the id must be an integer string, while the go button sends it as text.
            int itemId = Integer.parseInt(ResultUtils.getStringFromResult(map, "id"));
            ApiClient.getInstance().getMissionDetail(TAG,
                    itemId,
                    networkRequestResult -> {
                        ApiClient.getInstance().handleResult(networkRequestResult, operationResultType -> {
                            if (operationResultType == Cfg.OperationResultType.SUCCESS) {
                                Map<String, Object> success = ResultUtils.getMapFromResult(networkRequestResult.getResultMap(), "data");
                                Intent intent = new Intent(context, NewShowMissionActivity.class);
                                // The cast only succeeds when the returned map type implements
                                // Serializable.
                                intent.putExtra("DATA", (Serializable) success);
                                context.startActivity(intent);

                            } else {
                                ToastUtils.getInstance().showOneToast(operationResultType.getMessage());
                            }
                        });
                    });
        });

        holder.setOnLongClickListener(R.id.onkey_item,v ->{
            if (mItemClickListener!=null){
                mItemClickListener.onItemLongClick(v,holder.getPosition());
            }
            // Returning true consumes the long press, so no click follows it.
            return true;
        });
    }
}
