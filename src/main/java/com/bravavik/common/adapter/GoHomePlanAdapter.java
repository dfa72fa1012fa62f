/*
 * Lists home-coming plans, each showing a nickname, a begin-end time range, an enabled switch and
 * the repeat days decoded from the cycle field. Long-pressing a row asks for confirmation, then
 * deletes the plan on the server and removes the row only once the server reports success. Tapping
 * a row goes to the listener set through setmListener. Toggling the switch sends the new state to
 * the server and reverts it on failure.
 */
package com.bravavik.common.adapter;

import android.app.Activity;
import android.widget.Switch;

import com.norbenia.projectframe.Cfg;
import com.norbenia.projectframe.adapter.ViewHolder;
import com.norbenia.projectframe.adapter.recyclerview.BaseUniversalAdapter;
import com.norbenia.projectframe.utils.ResultUtils;
import com.norbenia.projectframe.utils.ToastUtils;
import com.bravavik.common.R;
import com.bravavik.common.ctrl.ApiClient;
import com.bravavik.common.ui.activity.GoHomePlanActivity;
import com.bravavik.common.utils.DialogHelper;
import com.bravavik.common.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 说明: 回家计划
 */
public class GoHomePlanAdapter extends BaseUniversalAdapter<Map<String, Object>> {

    /**
     * Tag string passed with every ApiClient request made from this adapter.
     */
    private final  String TAG = GoHomePlanActivity.class.getSimpleName();

    /**
     * Day names from the week array resource, indexed by the day numbers found in cycle; an entry
     * outside the array's range makes the lookup throw.
     */
    private final String[] weeks;
    private final Activity mContext;

    private OnItemClickViewListener mListener;

    public GoHomePlanAdapter(Activity ctx) {
        super(ctx, R.layout.rv_go_home_plan_item_view);
        this.mContext = ctx;
        weeks = mContext.getResources().getStringArray(R.array.week);
    }

    /**
     * 删除计划
     */
    private void delVoice(Map<String, Object> item) {
        // Removes the row only on SUCCESS; any other result leaves the list unchanged and shows
        // that result's message.
        ApiClient.getInstance().deleteLockPlan(TAG, ResultUtils.getStringFromResult(item, "id"), result -> {
            ApiClient.getInstance().notifyResult(result, type -> {
                if (type == Cfg.OperationResultType.SUCCESS) {
                    this.remove(item);
                } else {
                    ToastUtils.getInstance().showOneToast(type.getMessage());
                }
            });
        });
    }

    public void setmListener(OnItemClickViewListener mListener) {
        this.mListener = mListener;
    }

    @Override
    protected void convert(ViewHolder helper, final Map<String, Object> item) {
        helper.setText(R.id.user_name, ResultUtils.getStringFromResult(item, "nickname"));
        helper.setText(R.id.voice_time, ResultUtils.getStringFromResult(item, "begin") + "-" + ResultUtils.getStringFromResult(item, "end"));
        // Only a switch value of 1 checks the switch; the checked state is set again on each bind.
        if (1 == ResultUtils.getIntFromResult(item, "switch")) {
            helper.setChecked(R.id.switch_open, true);
        } else {
            helper.setChecked(R.id.switch_open, false);
        }
        String item_cycle = ResultUtils.getStringFromResult(item, "cycle");
        // An empty cycle leaves voice_date as it was. A non-empty cycle needs at least two
        // characters, or the substring below throws.
        if (!item_cycle.isEmpty()) {
            // Drops the first and last characters (the bracket pair of a value like "[1, 3]") and
            // splits on commas. Trimmed copies go into list for the set checks, while the
            // untrimmed split parts are used for the names below.
            String[] split = item_cycle.substring(1, item_cycle.length() - 1).split(",");
            List<String> list = new ArrayList<>();
            for (String s : split) {
                list.add(s.trim());
            }
            // All seven of 0–6 give every day, exactly 0 and 6 give weekend, and exactly 1–5 give
            // workday. Extra entries outside 0–6 do not prevent a match, since only these seven
            // values are checked.
            if (list.contains("0") && list.contains("1") && list.contains("2") && list.contains("3") && list.contains("4") && list.contains("5") && list.contains("6")) {
                helper.setText(R.id.voice_date, context.getString(R.string.global_everyday));
            } else if (list.contains("0") && list.contains("6") && !list.contains("1") && !list.contains("2") && !list.contains("3") && !list.contains("4") && !list.contains("5")) {
                helper.setText(R.id.voice_date, context.getString(R.string.global_weekend));
            } else if (list.contains("1") && list.contains("2") && list.contains("3") && list.contains("4") && list.contains("5") && !list.contains("0") && !list.contains("6")) {
                helper.setText(R.id.voice_date, context.getString(R.string.global_workday));
            } else {
                // Example: "[1, 3]" splits into "1" and " 3". "1" has length 1 and indexes weeks
                // directly, while " 3" has its quotes removed and is trimmed first, giving
                // weeks[1] and weeks[3], each followed by a space. Quoted entries such as "\"2\""
                // take the same second path.
                StringBuilder builder = new StringBuilder();
                for (String s : split) {
                    if (!StringUtils.isEmpty(s)) {
                        if (s.length() == 1) {
                            builder.append(weeks[Integer.parseInt(s)]);
                            builder.append(" ");
                        } else {
                            builder.append(weeks[Integer.parseInt(s.replace("\"", "").trim())]);
                            builder.append(" ");
                        }
                    }
                }
                helper.setText(R.id.voice_date, builder.toString());
            }
        }

        helper.setOnLongClickListener(R.id.voiceLayout, v -> {
            DialogHelper.getInstance().showTwoButtonDialog(mContext, null, mContext.getString(R.string.lock_hint_confirm_delete_home_plan),
                    mContext.getString(R.string.global_cancel), mContext.getString(R.string.global_confirm), e -> {
                        if (e == DialogHelper.DialogButton.RIGHT) {
                            delVoice(item);
                        }
                    });
            // Returning true consumes the long press, so the click listener set below does not
            // also fire for it.
            return true;
        });

        helper.getView(R.id.voiceLayout).setOnClickListener((v) -> {
            // Passes the holder's layout position as read at tap time, not at bind time.
            if (mListener != null)
                mListener.onItemClickView(item, helper.getLayoutPosition());
        });

        helper.setOnClickListener(R.id.switch_open, v -> {
            // By the time the click listener runs, the Switch has already toggled, so isChecked
            // gives the newly requested state, which is sent as 1 or 0.
            ApiClient.getInstance().updateTimerSwitch(TAG, ResultUtils.getStringFromResult(item, "id"), ((Switch) v).isChecked() ? 1 : 0, result -> {
                ApiClient.getInstance().notifyResult(result, type -> {
                    // On failure the switch is flipped back to the opposite of its current state,
                    // undoing the user's toggle, and the message is shown; success needs no change
                    // to the view.
                    if (type != Cfg.OperationResultType.SUCCESS) {
                        ((Switch) helper.getView(R.id.switch_open)).setChecked(!((Switch) v).isChecked());
                        ToastUtils.getInstance().showOneToast(type.getMessage());
                    }
                });
            });
        });
    }

    public interface OnItemClickViewListener {
        void onItemClickView(Map<String, Object> item, int position);
    }
}
