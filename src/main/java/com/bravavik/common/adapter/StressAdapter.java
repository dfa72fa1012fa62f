/*
 * Shows users with a per-user toggle for forced fingerprint (operaType 0) or forced password
 * (operaType 1), drawing the selected icon when the relevant flag is 1. Tapping a row computes the
 * flipped flag, shows a loading dialog and sends the new value through ApiClient.updateMission.
 * Only after a successful result is the flag flipped in the item map and the row redrawn;
 * otherwise the result's message is shown as a toast.
 */
package com.bravavik.common.adapter;

import android.app.Activity;

import com.norbenia.projectframe.Cfg;
import com.norbenia.projectframe.adapter.ViewHolder;
import com.norbenia.projectframe.adapter.recyclerview.BaseUniversalAdapter;
import com.norbenia.projectframe.utils.ResultUtils;
import com.norbenia.projectframe.utils.ToastUtils;
import com.bravavik.common.R;
import com.bravavik.common.ctrl.ApiClient;
import com.bravavik.common.ui.activity.StressActivity;
import com.bravavik.common.utils.DialogHelper;

import java.util.Map;

public class StressAdapter extends BaseUniversalAdapter<Map<String, Object>> {
    private final Activity mContext;
    /**
     * Request tag passed to updateMission, taken from StressActivity's simple name.
     */
    private final String TAG = StressActivity.class.getSimpleName();
    /**
     * Selects which flag the rows show and toggle, and is also sent to the server as the operation
     * type.
     */
    private final int operaType;

    public StressAdapter(Activity context, int operaType) {
        super(context, R.layout.rv_stress_item_view);
        this.mContext = context;
        this.operaType = operaType;
    }

    @Override
    protected void convert(ViewHolder helper, final Map<String, Object> item) {

        helper.setText(R.id.user_name, ResultUtils.getStringFromResult(item, "nickname"));

        if (operaType == 0) {
            if (1 == ResultUtils.getIntFromResult(item, "force_finger")) {
                helper.setImageResource(R.id.iv_isCheck, R.drawable.equipment_icon_select);
            } else {
                helper.setImageResource(R.id.iv_isCheck, R.drawable.equipment_icon_gray);
            }
        } else {
            if (1 == ResultUtils.getIntFromResult(item, "force_password")) {
                helper.setImageResource(R.id.iv_isCheck, R.drawable.equipment_icon_select);
            } else {
                helper.setImageResource(R.id.iv_isCheck, R.drawable.equipment_icon_gray);
            }
        }

        helper.setOnClickListener(R.id.voiceLayout, view -> {
            // Only the flag for the current mode is flipped, and only that value is sent. For
            // example, in password mode force_password 1 sends 0, and 0 sends 1.
            int force_finger = 0;
            int force_password = 0;
            if (1 == operaType) {//密码
                force_password = ResultUtils.getIntFromResult(item, "force_password") == 1 ? 0 : 1;
            } else {//指纹
                force_finger = ResultUtils.getIntFromResult(item, "force_finger") == 1 ? 0 : 1;
            }
            DialogHelper.getInstance().showLoadingDialog(mContext);
            // Passes the item's "id" and its raw "type_id" value exactly as stored in the map.
            ApiClient.getInstance().updateMission(TAG, ResultUtils.getIntFromResult(item, "id"), operaType,
                    operaType == 1 ? force_password : force_finger, item.get("type_id"), info -> {
                        ApiClient.getInstance().parseResult(info, resultType -> {
                            // The loading dialog is closed for every result, before success is
                            // checked.
                            DialogHelper.getInstance().dismissDialog();
                            if (resultType == Cfg.OperationResultType.SUCCESS) {
                                if (1 == operaType) {
                                    // The map is changed in place only on success, so a failed
                                    // request leaves the displayed state unchanged.
                                    item.put("force_password", ResultUtils.getIntFromResult(item, "force_password") == 1 ? 0 : 1);
                                } else {
                                    item.put("force_finger", ResultUtils.getIntFromResult(item, "force_finger") == 1 ? 0 : 1);
                                }
                                // The position is read when the response arrives, so the row is
                                // redrawn at its current place.
                                notifyItemChanged(helper.getCurrentPosition());
                            } else {
                                ToastUtils.getInstance().showOneToast(resultType.getMessage());
                            }
                        });
                    });
        });
    }
}
