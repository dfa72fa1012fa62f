/*
 * Binds one-off lock password rows: the password with an optional user-name prefix, a validity
 * date and time, and an expiry icon and label. Copy taps are forwarded to a caller-set listener. A
 * confirmed long press deletes the password on the server for this adapter's device, and the row
 * is removed only after a success result. The steps match the type-zero path of TempPassAdapter.
 */
package com.bravavik.common.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.norbenia.projectframe.Cfg;
import com.norbenia.projectframe.adapter.ViewHolder;
import com.norbenia.projectframe.adapter.recyclerview.BaseUniversalAdapter;
import com.norbenia.projectframe.utils.ResultUtils;
import com.norbenia.projectframe.utils.ToastUtils;
import com.bravavik.common.R;
import com.bravavik.common.ctrl.ApiClient;
import com.bravavik.common.ui.activity.TemporaryAuthorizationPwdActivity;
import com.bravavik.common.utils.DialogHelper;
import com.bravavik.common.utils.StringUtils;

import java.util.Map;

public class TemporaryPwdAdapter extends BaseUniversalAdapter<Map<String, Object>>{

    /**
     * Request tag for ApiClient, taken from the activity's simple name.
     */
    private final String TAG = TemporaryAuthorizationPwdActivity.class.getSimpleName();

    private final Context mContext;
    private final String deviceId;

    public TemporaryPwdAdapter(Context context, String deviceId) {
        super(context, R.layout.item_grouping_device);
        mContext = context;
        this.deviceId = deviceId;
        notifyDataSetChanged();
    }

    private ItemClickListener listener;

    public void setOnItemClick(ItemClickListener itemClick) {
        listener = itemClick;
    }

   @Override
    protected void convert(ViewHolder holder, Map<String, Object> data) {
       String username = ResultUtils.getStringFromResult(data, "username");
       // With no user name the password is wrapped in a localized label; otherwise the row shows
       // "username:password".
       if (StringUtils.isEmpty(username)) {
           holder.setText(R.id.tv_temp_password, mContext.getString(R.string.lock_temporary_pwd_x, data.get("password")));
       } else {
           holder.setText(R.id.tv_temp_password, username + ":" + data.get("password"));
       }

       // Date and time are formatted into a single valid-time string.
       holder.setText(R.id.tv_valid_time, mContext.getString(R.string.global_valid_time_x_y, data.get("date"), data.get("time")));
       // An expire value of exactly 1 shows the expire label with the _n icon; any other value
       // hides the label and uses the _h icon.
       if (1 == ResultUtils.getIntFromResult(data, "expire")) {
           holder.setImageResource(R.id.iv_expire_image, R.drawable.password_icon_lock_n);
           holder.setVisible(R.id.tv_expire_time, true);
       } else {
           holder.setVisible(R.id.tv_expire_time, false);
           holder.setImageResource(R.id.iv_expire_image, R.drawable.password_icon_lock_h);
       }
       // Clicks are ignored until a listener has been set.
       holder.setOnClickListener(R.id.tv_copy_content, v -> {
           if (listener != null) {
               listener.onItemClick(v, data);
           }
       });

       holder.setOnLongClickListener(R.id.rl_device, v -> {
           // Only the right-hand confirm button deletes; returning true consumes the long press.
           DialogHelper.getInstance().showTwoButtonDialog((Activity) mContext, null, mContext.getString(R.string.lock_hint_delete_temporary_pwd), mContext.getString(R.string.global_cancel), mContext.getString(R.string.global_confirm), button -> {
               if (button == DialogHelper.DialogButton.RIGHT) {
                   deleteLock(data);
               }
           });
           return true;
       });
    }

    private void deleteLock(Map<String, Object> data) {
        // The loading dialog closes in the callback whatever the outcome; the row is removed only
        // on SUCCESS, otherwise the result message is shown as a toast.
        DialogHelper.getInstance().showLoadingDialog((Activity) mContext);
        ApiClient.getInstance().deleteLockPassword(TAG, deviceId, ResultUtils.getStringFromResult(data, "id"), entity -> {
            ApiClient.getInstance().notifyResult(entity, type -> {
                DialogHelper.getInstance().dismissDialog();
                if (type == Cfg.OperationResultType.SUCCESS) {
                    remove(data);
                } else {
                    ToastUtils.getInstance().showOneToast(type.getMessage());
                }
            });
        });
    }

    public interface ItemClickListener {
        void onItemClick(View view, Map<String, Object> data);
    }
}
