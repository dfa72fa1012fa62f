/*
 * Binds each lock password row, a map from the server, into a list item. The item shows the
 * password, optionally prefixed by its user name, and an expiry icon. When type is zero it also
 * shows a one-off validity date and time; otherwise it shows a weekly repeat summary. Taps on the
 * copy control go to a listener the caller sets. A long press asks for confirmation, then deletes
 * the password on the server for this adapter's device and removes the row locally only after a
 * success result.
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
import com.bravavik.common.ui.activity.TempPasswordActivity;
import com.bravavik.common.utils.DialogHelper;
import com.bravavik.common.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class TempPassAdapter extends BaseUniversalAdapter<Map<String, Object>> {

    /**
     * Passed as the request tag to ApiClient; it is the activity's simple name, not this
     * adapter's.
     */
    private final String TAG = TempPasswordActivity.class.getSimpleName();

    private final Context mContext;
    private final String deviceId;
    /**
     * Zero selects the one-off layout that reads "date" and "time"; any other value selects the
     * weekly layout that reads "cycle" and the weeks array.
     */
    private final int type;
    /**
     * Day names indexed by the numbers parsed from "cycle"; stays null when type is zero, which is
     * fine because only the nonzero branch reads it.
     */
    private String[] weeks;

    public TempPassAdapter(Context context, String deviceId, int type) {
        super(context, R.layout.item_grouping_device);
        mContext = context;
        this.deviceId = deviceId;
        this.type = type;
        if (type != 0) {
            weeks = context.getResources().getStringArray(R.array.week);
        }
        notifyDataSetChanged();
    }

    private ItemClickListener listener;

    public void setOnItemClick(ItemClickListener itemClick) {
        listener = itemClick;
    }

   @Override
    protected void convert(ViewHolder holder, Map<String, Object> data) {
       // With no user name the password is wrapped in a localized label; otherwise the row shows
       // "username:password".
       String username = ResultUtils.getStringFromResult(data, "username");
       if (StringUtils.isEmpty(username)) {
           holder.setText(R.id.tv_temp_password, mContext.getString(R.string.lock_temporary_pwd_x, data.get("password")));
       } else {
           holder.setText(R.id.tv_temp_password, username + ":" + data.get("password"));
       }

       // An expire value of exactly 1 picks the _n lock icon; any other value picks the _h icon.
       if (1 == ResultUtils.getIntFromResult(data, "expire")) {
           holder.setImageResource(R.id.iv_expire_image, R.drawable.password_icon_lock_n);
       } else {
           holder.setImageResource(R.id.iv_expire_image, R.drawable.password_icon_lock_h);
       }

       // In the weekly layout the time column shows the raw "time" value with fixed text and
       // background colours, and the valid-time line summarizes the set of days.
       if (type != 0) {
           holder.setText(R.id.tv_expire_time, ResultUtils.getStringFromResult(data, "time"));
           holder.setTextColor(R.id.tv_expire_time, context.getResources().getColor(R.color.default_main_text));
           holder.setBackgroundColor(R.id.tv_expire_time, context.getResources().getColor(R.color.color_white));
           String cycle = ResultUtils.getStringFromResult(data, "cycle");
           // An empty cycle skips the summary, so tv_valid_time keeps whatever text it already
           // held.
           if (!cycle.isEmpty()) {
               // The cycle is read as a bracketed list: the first and last characters are dropped,
               // then it is split on commas. For example, "[0, 6]" becomes "0" and " 6", which are
               // trimmed to "0" and "6" in result.
               cycle = cycle.substring(1, cycle.length() - 1);
               String[] cycles = cycle.split(",");
               List<String> result = new ArrayList<>();
               for (String str : cycles) {
                   result.add(str.trim());
               }
               // Three named cases are tested in order: all of 0 to 6 gives everyday; 0 and 6
               // without 1 to 5 gives weekend; 1 to 5 without 0 and 6 gives workday. For example,
               // "[1, 2, 3, 4, 5]" matches the third case.
               if (result.contains("0") && result.contains("1") &&
                       result.contains("2") && result.contains("3") &&
                       result.contains("4") && result.contains("5") &&
                       result.contains("6")) {
                   holder.setText(R.id.tv_valid_time, context.getString(R.string.global_valid_date_x, context.getString(R.string.global_everyday)));
               } else if (result.contains("0") && result.contains("6") &&
                       !result.contains("1") && !result.contains("2") &&
                       !result.contains("3") && !result.contains("4") &&
                       !result.contains("5")) {
                   holder.setText(R.id.tv_valid_time, context.getString(R.string.global_valid_date_x, context.getString(R.string.global_weekend)));
               } else if (result.contains("1") && result.contains("2") &&
                       result.contains("3") && result.contains("4") &&
                       result.contains("5") &&
                       !result.contains("0") && !result.contains("6")) {
                   holder.setText(R.id.tv_valid_time, context.getString(R.string.global_valid_date_x, context.getString(R.string.global_workday)));
               } else {
                   // Otherwise the day names are joined, each followed by a space. This loop walks
                   // the untrimmed pieces, so " 4" has length 2 and is parsed from its second
                   // character. For example, "[2, 4]" yields weeks[2] then weeks[4].
                   StringBuilder sb = new StringBuilder();
                   for (String week : cycles) {
                       if (StringUtils.isEmpty(week)) {
                           continue;
                       }
                       if (week.length() == 1) {
                           sb.append(weeks[Integer.parseInt(week)]).append(" ");
                       } else {
                           sb.append(weeks[Integer.parseInt(week.substring(1))]).append(" ");
                       }
                   }
                   holder.setText(R.id.tv_valid_time, context.getString(R.string.global_valid_date_x, sb.toString()));
               }
           }
       } else {
           // In the one-off layout, date and time fill one formatted string. The expire label is
           // visible only when expire is 1, and the icon is set again by the same rule as above.
           holder.setText(R.id.tv_valid_time, mContext.getString(R.string.global_valid_time_x_y, data.get("date"), data.get("time")));
           if (1 == ResultUtils.getIntFromResult(data, "expire")) {
               holder.setImageResource(R.id.iv_expire_image, R.drawable.password_icon_lock_n);
               holder.setVisible(R.id.tv_expire_time, true);
           } else {
               holder.setVisible(R.id.tv_expire_time, false);
               holder.setImageResource(R.id.iv_expire_image, R.drawable.password_icon_lock_h);
           }
       }
       // A click before setOnItemClick is called, or with a null listener, does nothing.
       holder.setOnClickListener(R.id.tv_copy_content, v -> {
           if (listener != null) {
               listener.onItemClick(v, data);
           }
       });

       // 删除临时密码
       holder.setOnLongClickListener(R.id.rl_device, v -> {
           // The prompt text depends on type; only the right-hand confirm button triggers
           // deletion, and returning true consumes the long press.
           DialogHelper.getInstance().showTwoButtonDialog((Activity) mContext, null, mContext.getString(type != 0 ? R.string.lock_hint_delete_period_pwd : R.string.lock_hint_delete_temporary_pwd), mContext.getString(R.string.global_cancel), mContext.getString(R.string.global_confirm), button -> {
               if (button == DialogHelper.DialogButton.RIGHT) {
                   deleteLock(data);
               }
           });
           return true;
       });
    }

    /**
     * Deletion goes through deleteLockPassword with the row's id, and the row is removed locally
     * only once the server reports success.
     */
    private void deleteLock(Map<String, Object> data) {
        // The loading dialog is dismissed inside the result callback before the outcome is
        // checked, so it closes on success and on failure; a failure shows the result's message as
        // a toast.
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
