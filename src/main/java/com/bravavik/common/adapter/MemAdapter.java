/*
 * Lists the members of one lock device as rows built from string-keyed maps, each showing a
 * nickname, an optional portrait and the unlock methods enabled for that member. Tapping a row
 * opens a nickname edit dialog. Confirming a non-empty name sends an update request through
 * ApiClient for the device id given at construction. The new name is written back into the row's
 * map, and the list redrawn, only when the result is SUCCESS.
 */
package com.bravavik.common.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.norbenia.projectframe.Cfg;
import com.norbenia.projectframe.adapter.ViewHolder;
import com.norbenia.projectframe.adapter.recyclerview.BaseUniversalAdapter;
import com.norbenia.projectframe.utils.ResultUtils;
import com.norbenia.projectframe.utils.StringMatchUtils;
import com.norbenia.projectframe.utils.ToastUtils;
import com.bravavik.common.R;
import com.bravavik.common.ctrl.ApiClient;
import com.bravavik.common.dialog.IosEditDialog;
import com.bravavik.common.ui.activity.LockMemActivity;
import com.bravavik.common.utils.ImageLoader;
import com.bravavik.common.utils.StringUtils;

import java.util.Map;

public class MemAdapter extends BaseUniversalAdapter<Map<String,Object>> {

    /**
     * Passed as the request tag to every ApiClient update call; it holds the LockMemActivity
     * simple name, not this class's name.
     */
    private final String TAG = LockMemActivity.class.getSimpleName();
    private final Context mContext;

    private IosEditDialog inputDialog;
    /**
     * Fixed for the adapter's lifetime and sent with every member update, so one adapter serves
     * exactly one device.
     */
    private final String deviceId;
    private MemberItemClickListener listener;

    public interface MemberItemClickListener
    {
        void onItemClick(Map<String, Object> item);
    }

    public MemAdapter(Context mContext,String deviceId) {
        super(mContext, R.layout.rv_ble_lock_member);
        this.mContext = mContext;
        this.deviceId = deviceId;
    }

    @Override
    protected void convert(ViewHolder holder, final Map<String, Object> item) {
        // Rows are never recycled, so each bound row keeps its own views; the portrait and
        // open-style text below are set only when data exists.
        holder.setIsRecyclable(false);

        holder.setText(R.id.tv_user_name,ResultUtils.getStringFromResult(item,"nickname"));

        String headUrl = ResultUtils.getStringFromResult(item, "profile");
        // With an empty profile no load is started, and the image view keeps what the layout gives
        // it.
        if (!StringUtils.isEmpty(headUrl)) {
            ImageLoader.loadPortrait((ImageView) holder.getView(R.id.iv_image), headUrl);
        }

        // Each enabled method adds its label plus a "、" separator; e.g. finger=1 and card=1 give
        // "Fingerprint、Door card、" before the trimming below.
        String style = "";
        if (1 == ResultUtils.getIntFromResult(item, "finger")) {
            style = style + mContext.getString(R.string.global_fingerprint) + "、";
        }

        if (1 == ResultUtils.getIntFromResult(item, "password")) {
            style = style + mContext.getString(R.string.global_password) + "、";
        }

        if (1 == ResultUtils.getIntFromResult(item, "card")) {
            style = style + mContext.getString(R.string.global_door_card) + "、";
        }

        // When no method flag is 1 the style text is not set at all; otherwise the trailing
        // separator is cut and the serial label and user_num are appended, e.g.
        // "Fingerprint、Password  Serial: 3".
        if (!StringUtils.isEmpty(style)) {
            holder.setText(R.id.tv_open_style, style.substring(0, style.length() - 1) + "  "
                    + mContext.getString(R.string.ble_serial_num) + ": " + item.get("user_num"));
        }

        // The lambda captures this row's own map object, so a later successful rename mutates
        // exactly the map shown here.
        holder.setOnClickListener(R.id.item_view, view ->
                editName(mContext,item)
        );
    }


    /**
     * The first callback receives the raw response, and notifyResult turns it into an operation
     * result. Only SUCCESS stores userName under "nickname" and redraws all rows; any other result
     * shows its message in a toast and leaves the map unchanged.
     */
    private void editMember(Map<String, Object> item, int userId, String userName, String phone, String headUrl, String openPush) {
        ApiClient.getInstance().updateLockUserField(TAG, deviceId, userId, userName, phone, headUrl, openPush, entity -> {
            ApiClient.getInstance().notifyResult(entity, operationResultType -> {
                if (operationResultType == Cfg.OperationResultType.SUCCESS) {
                    item.put("nickname", userName);
                    notifyDataSetChanged();
                } else {
                    ToastUtils.getInstance().showOneToast(operationResultType.getMessage());
                }
            });
        });
    }

    /**
     * 编辑成员
     */
    private void editName(Context context, Map<String, Object> item) {
        // The dialog is pre-filled with the current nickname and uses the cancel and confirm
        // labels. A new dialog is created on every tap and replaces the stored reference.
        inputDialog = new IosEditDialog(StringMatchUtils.EditType.NICK_NAME, context, context.getString(R.string.family_edit_member_name),
                ResultUtils.getStringFromResult(item,"nickname"), null,
                context.getString(R.string.global_cancel), context.getString(R.string.global_confirm2), -1, -1, new IosEditDialog.EditDialogListener() {

            @Override
            public void onLeftClicked(String contentStr) {

            }

            @Override
            public void onRightClicked(String contentStr) {
                // Empty input shows a hint and sends no request.
                if (TextUtils.isEmpty(contentStr)) {
                    ToastUtils.getInstance().showOneToast(R.string.lock_hint_enter_user_name2);
                    return;
                }

                // 门锁
                String lockId = ResultUtils.getStringFromResult(item,"lock_inside_user_id");
                // An empty lock user id sends user id 0; otherwise the string is parsed as an int,
                // e.g. "12" becomes 12. Phone and head URL are always sent empty, and open_push is
                // passed through unchanged.
                if ("".equals(lockId)) {
                    editMember(item, 0, contentStr, "", "",ResultUtils.getStringFromResult(item,"open_push"));
                } else {
                    editMember(item, Integer.parseInt(lockId), contentStr, "", "", ResultUtils.getStringFromResult(item,"open_push"));
                }
            }

            @Override
            public void wrongLengthTrigger(boolean wrongLength) {

            }
        });
        inputDialog.show();
    }

    public void setListener(MemberItemClickListener listener) {
        this.listener = listener;
    }
}
