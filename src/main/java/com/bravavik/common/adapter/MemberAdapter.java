/*
 * Shows family members in one of two modes fixed at construction. In selection mode a row shows
 * only the nickname, plus a check mark on the member whose lock number equals lockUserId. Tapping
 * a row returns that member's nickname, home user id and lock number to the host Activity as
 * RESULT_OK and finishes it, so the Context must be an Activity. In normal mode rows show
 * portrait, nickname and enabled unlock methods, and taps go to the MemberSelectListener when one
 * is set.
 */
package com.bravavik.common.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.ImageView;

import com.norbenia.projectframe.adapter.ViewHolder;
import com.norbenia.projectframe.adapter.recyclerview.BaseUniversalAdapter;
import com.norbenia.projectframe.utils.ResultUtils;
import com.bravavik.common.R;
import com.bravavik.common.bean.DeviceType;
import com.bravavik.common.utils.ImageLoader;
import com.bravavik.common.utils.StringUtils;

import java.util.Map;

/**
 * 家庭成员
 */
public class MemberAdapter extends BaseUniversalAdapter<Map<String, Object>> {

    private final Context mContext;
    /**
     * -1 means no row is marked. It is set when a bound row matches lockUserId or when a row is
     * tapped.
     */
    private int mSelectedPosition = -1;
    private MemberSelectListener listener;
    private final boolean mIsSelected;
    /**
     * 0 means no member is preselected; the match check below skips it.
     */
    private final int lockUserId;
    private final DeviceType deviceType;

    public MemberAdapter(Context context, boolean selected, int lockUserId, DeviceType deviceType) {
        super(context, R.layout.member_item);
        mContext = context;
        mIsSelected = selected;
        this.lockUserId = lockUserId;
        this.deviceType = deviceType;
    }

    @Override
    protected void convert(ViewHolder holder, final Map<String, Object> item) {
        // Captured at bind time because the click lambda uses it later to record the tapped
        // position.
        final int currentPosition = holder.getCurrentPosition();
        holder.setIsRecyclable(false);

        if(mIsSelected) {
            holder.setVisible(R.id.iv_image, false);
            holder.setVisible(R.id.ll_name, false);
            holder.setVisible(R.id.iv_more, false);
            holder.setVisible(R.id.tv_sel_user_name, true);

            holder.setText(R.id.tv_sel_user_name, ResultUtils.getStringFromResult(item, "nickname"));

            //老门锁是id 新门锁是user_num
            int lockMemNum = ResultUtils.getIntFromResult(item, deviceType.isNewProxy() ? "user_num" : "id");
            // E.g. lockUserId 5 and a row numbered 5 bound at position 2 set mSelectedPosition to
            // 2, so that row shows iv_sel.
            if(0 != lockUserId && lockUserId == lockMemNum) {
                mSelectedPosition = currentPosition;
            }

            if(-1 != mSelectedPosition && mSelectedPosition == currentPosition) {
                holder.setVisible(R.id.iv_sel, true);
            } else {
                holder.setVisible(R.id.iv_sel, false);
            }

            // The position is stored and the list redrawn before the Activity finishes, so the
            // check mark moves to the tapped row.
            holder.setOnClickListener(R.id.rl_item_layout, view -> {
                mSelectedPosition = currentPosition;
                notifyDataSetChanged();

                final Intent intent = new Intent();
                intent.putExtra("NICK_NAME", ResultUtils.getStringFromResult(item, "nickname"));
                intent.putExtra("HOME_USER_ID", ResultUtils.getIntFromResult(item, "id"));
                intent.putExtra("USER_ID", lockMemNum);
                ((Activity) mContext).setResult(Activity.RESULT_OK, intent);
                ((Activity) mContext).finish();
            });
        } else {
            // One layout serves both modes, so normal mode sets every selection-mode view's
            // visibility explicitly.
            holder.setVisible(R.id.iv_image, true);
            holder.setVisible(R.id.ll_name, true);
            holder.setVisible(R.id.iv_more, true);
            holder.setVisible(R.id.tv_sel_user_name, false);
            holder.setVisible(R.id.iv_sel, false);

            holder.setText(R.id.tv_user_name, ResultUtils.getStringFromResult(item, "nickname"));

            String headUrl = ResultUtils.getStringFromResult(item, "profile");
            if (!StringUtils.isEmpty(headUrl)) {
                ImageLoader.loadPortrait((ImageView) holder.getView(R.id.iv_image), headUrl);
            }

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

            if (!StringUtils.isEmpty(style)) {
                // Only the trailing separator is cut; no serial number is appended here, e.g.
                // "Fingerprint、Card".
                holder.setText(R.id.tv_open_style, style.substring(0, style.length() - 1));
            }

            holder.setOnClickListener(R.id.rl_item_layout, view -> {
                if (null != listener) {
                    listener.onItemClick(item);
                }
            });
        }
    }

    public void setListener(MemberSelectListener listener) {
        this.listener = listener;
    }

    public interface MemberSelectListener {
        void onItemClick(Map<String, Object> item);
    }
}
