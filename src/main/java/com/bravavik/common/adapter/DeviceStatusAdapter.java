/*
 * Shows a single-choice list of devices colored by their "used" flag, with the chosen row in
 * mSelPosition and the sync state in mOutsideSync. The first row bound with used 2 becomes the
 * initial choice and is reported to the listener once. Tapping the chosen row while sync is on
 * asks for confirmation and then turns sync off. Tapping any other row chooses it and turns sync
 * on. Each change redraws every row and reports the item, position and new sync flag.
 */
package com.bravavik.common.adapter;

import android.app.Activity;
import android.content.Context;

import androidx.core.content.ContextCompat;

import com.norbenia.projectframe.adapter.ViewHolder;
import com.norbenia.projectframe.adapter.recyclerview.BaseUniversalAdapter;
import com.norbenia.projectframe.utils.ResultUtils;
import com.bravavik.common.R;
import com.bravavik.common.utils.DialogHelper;

import java.util.Map;

public class DeviceStatusAdapter extends BaseUniversalAdapter<Map<String, Object>> {
    private OnDeviceStatusClickListener listener;
    private final Context mContext;
    private final Activity mActivity;
    /**
     * -1 means no row is chosen yet; the first row bound with used 2 sets it.
     */
    private int mSelPosition = -1;
    /**
     * Guards the one-time initial report, so rebinding the chosen row does not call the listener
     * again.
     */
    private boolean isFirstInit = true;
    private boolean mOutsideSync = true;

    public DeviceStatusAdapter(Activity activity, Context context) {
        super(context, R.layout.rv_status_sync_item_view);
        this.mActivity = activity;
        this.mContext = context;
    }

    public void setListener(OnDeviceStatusClickListener listener) {
        this.listener = listener;
    }

    public void setOutsideSync(boolean outsideSync) {
        this.mOutsideSync = outsideSync;
    }

    @Override
    protected void convert(ViewHolder holder, Map<String, Object> item) {
        int position = holder.getCurrentPosition();
        holder.setText(R.id.device_name, ResultUtils.getStringFromResult(item, "device_name") +
                ResultUtils.getStringFromResult(item, "key_name"));
        int used = ResultUtils.getIntFromResult(item, "used");
        if (0 == used)
            holder.setTextColor(R.id.device_name, ContextCompat.getColor(mContext, R.color.default_main_text));
        else if (1 == used)
            holder.setTextColor(R.id.device_name, ContextCompat.getColor(mContext, R.color.second_text_color));
        else if (2 == used) {
            if (-1 == mSelPosition)
                mSelPosition = position;
            // Example with used values [0,2,2]: binding row 1 sets mSelPosition to 1 and reports
            // it once. Row 2 gets the mark here, but the block below hides it again.
            if (isFirstInit && mSelPosition == position) {
                if (listener != null)
                    listener.onItemClick(item, position, true);
                isFirstInit = false;
            }
            holder.setVisible(R.id.iv_selected, true);
            holder.setTextColor(R.id.device_name,
                    ContextCompat.getColor(mContext, R.color.default_theme_color));
        } else {
            holder.setTextColor(R.id.device_name, ContextCompat.getColor(mContext, R.color.default_main_text));
        }
        // Once a row is chosen, this overrides the colors set above. Only the chosen row gets the
        // mark and the theme color, while rows with used 1 stay grey.
        if (-1 != mSelPosition) {
            holder.setVisible(R.id.iv_selected, mSelPosition == position);
            holder.setTextColor(R.id.device_name,
                    ContextCompat.getColor(mContext, mSelPosition != position ?
                            R.color.default_main_text : R.color.default_theme_color));
            if (1 == used) {
                holder.setTextColor(R.id.device_name, ContextCompat.getColor(mContext, R.color.second_text_color));
            }
        }
        // With sync off, no row looks chosen, but mSelPosition is kept for the next tap.
        if (!mOutsideSync) {
            holder.setVisible(R.id.iv_selected, false);
            holder.setTextColor(R.id.device_name,
                    ContextCompat.getColor(mContext, R.color.default_main_text));
        }
        holder.setOnClickListener(R.id.voiceLayout, v -> {
            // position is the bind-time position captured by the lambda. Confirming with the RIGHT
            // button keeps the choice, turns sync off and reports false. Cancel changes nothing.
            if (mOutsideSync && mSelPosition == position)
                DialogHelper.getInstance().showTwoButtonDialog(mActivity,
                        null, mContext.getResources().getString(R.string.connect_hint_bind_resolve),
                        mContext.getResources().getString(R.string.global_cancel),
                        mContext.getResources().getString(R.string.global_confirm), e -> {
                            if (DialogHelper.DialogButton.RIGHT == e) {
                                mSelPosition = position;
                                mOutsideSync = false;
                                notifyDataSetChanged();
                                if (listener != null) listener.onItemClick(item, position, mOutsideSync);
                            }
                        });
            else {
                mSelPosition = position;
                mOutsideSync = true;
                notifyDataSetChanged();
                if (listener != null) listener.onItemClick(item, position, mOutsideSync);
            }
        });
    }

    public interface OnDeviceStatusClickListener {
        void onItemClick(Map<String, Object> item, int position, boolean isSelect);
    }
}
