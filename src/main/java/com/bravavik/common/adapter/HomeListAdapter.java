/*
 * Lists the user's homes and, for view type 2, rows with a manage button, each bound from a raw
 * map. homeId marks the selected home with a tick. It starts from the saved "default_home_id"
 * preference and can be replaced through setHomeId. Tapping a home sends the new home_id to the
 * server. Only on success does the adapter update homeId, save the new default home, redraw every
 * row and tell the listener.
 */
package com.bravavik.common.adapter;

import android.content.Context;
import android.view.View;

import com.norbenia.projectframe.Cfg;
import com.norbenia.projectframe.adapter.ViewHolder;
import com.norbenia.projectframe.adapter.recyclerview.BaseUniversalAdapter;
import com.norbenia.projectframe.adapter.recyclerview.MultiItemTypeSupport;
import com.norbenia.projectframe.utils.ResultUtils;
import com.norbenia.projectframe.utils.ToastUtils;
import com.bravavik.common.R;
import com.bravavik.common.ctrl.ApiClient;
import com.bravavik.common.ctrl.SessionController;
import com.bravavik.common.ui.activity.HomeListActivity;

import java.util.Map;

public class HomeListAdapter extends BaseUniversalAdapter<Map<String, Object>> {

    private String TAG = HomeListActivity.class.getSimpleName();
    private HomeListListener listener;
    private int homeId;

    public HomeListAdapter(Context context, MultiItemTypeSupport<Map<String, Object>> typeSupport) {
        super(context, null, typeSupport);
        // The saved preference must be a numeric string; Integer.parseInt throws
        // NumberFormatException otherwise.
        this.homeId = Integer.parseInt(SessionController.getInstance().getPreferenceString("default_home_id"));
    }

    public void setHomeId(int defaultId) {
        this.homeId = defaultId;
    }

    public void setListener(HomeListListener listener) {
        this.listener = listener;
    }

    @Override
    protected void convert(ViewHolder holder, final Map<String, Object> item) {
        // The view type is asked of the type support again, so type 2 rows bind name and manage
        // click while every other type binds a home row.
        int current = multiItemTypeSupport.getItemViewType(holder.getCurrentPosition(), item);
        if (current == 2) {
            holder.setText(R.id.tv_name, ResultUtils.getStringFromResult(item, "name"));
            holder.setOnClickListener(R.id.ll_manager, v -> {
                if (listener != null) {
                    listener.onManageClick(v, item);
                }
            });
        } else {
            holder.setText(R.id.tv_home_name, ResultUtils.getStringFromResult(item, "home_name"));
            // A "self" value of 0 gets the shared label, which wins over the default label. A home
            // that is both shared and default shows only "shared".
            if(0 == ResultUtils.getIntFromResult(item, "self")){
                holder.setText(R.id.tv_device_sum, context.getString(R.string.family_share));
                holder.setVisible(R.id.tv_device_sum, true);
            } else if (1 == ResultUtils.getIntFromResult(item, "default_home")) {
                holder.setText(R.id.tv_device_sum, context.getString(R.string.family_default));
                holder.setVisible(R.id.tv_device_sum, true);
            } else {
                holder.setVisible(R.id.tv_device_sum, false);
            }
            // The tick follows homeId, so it moves only after notifyDataSetChanged re-binds the
            // rows.
            holder.setVisible(R.id.room_selected, homeId == ResultUtils.getIntFromResult(item, "id"));
            holder.setOnClickListener(R.id.item_home_lay, v -> {
                userInfoUpdate(item);
            });
        }

    }

    public void userInfoUpdate(Map<String, Object> item) {
        ApiClient.getInstance().updateUserInfoField(TAG, "home_id", item.get("id"), sendEntity -> {
            ApiClient.getInstance().handleResult(sendEntity, resultType -> {
                if (resultType == Cfg.OperationResultType.SUCCESS) {
                    // homeId changes only on SUCCESS, so a failed request leaves the tick where it
                    // was and only shows the error message.
                    homeId = ResultUtils.getIntFromResult(item, "id");
                    // The last argument is true when "self" is 0, so the saved default home
                    // records whether it is a shared home.
                    SessionController.getInstance().saveDefaultHome(ResultUtils.getStringFromResult(item, "id"),
                            ResultUtils.getStringFromResult(item, "home_name"),
                            ResultUtils.getStringFromResult(item, "areaid"),
                            ResultUtils.getStringFromResult(item, "countyname"),
                            ResultUtils.getIntFromResult(item, "self") == 0);

                    notifyDataSetChanged();

                    if (listener != null) {
                        listener.onChangeFamilyFinish();
                    }
                } else {
                    ToastUtils.getInstance().showOneToast(resultType.getMessage());
                }
            });
        });
    }

    public interface HomeListListener {
        void onItemClick(View v, Map<String, Object> item, int position);
        void onChangeFamilyFinish();
        void onManageClick(View v, Map<String, Object> item);
    }
}
