/*
 * Binds the users a device is shared with: a portrait from "profile", the "nickname", and a
 * permission label in which 1 means the user manages the device and any other value means
 * view-only. A tap reports the user's "share_uid" and permission to the listener. A long press
 * opens a two-button dialog and reports "share_uid" for deletion only when the right button is
 * chosen. The device type given to the constructor decides whether the permission label can be
 * shown at all.
 */
package com.bravavik.common.adapter;

import android.app.Activity;
import android.widget.ImageView;

import com.norbenia.projectframe.adapter.ViewHolder;
import com.norbenia.projectframe.adapter.recyclerview.BaseUniversalAdapter;
import com.norbenia.projectframe.utils.ResultUtils;
import com.bravavik.common.R;
import com.bravavik.common.bean.DeviceType;
import com.bravavik.common.utils.AppConstants;
import com.bravavik.common.utils.DialogHelper;
import com.bravavik.common.utils.ImageLoader;
import com.bravavik.common.utils.StringUtils;

import java.util.Map;

public class ShareUserAdapter extends BaseUniversalAdapter<Map<String, Object>> {
    private final Activity mActivity;
    /**
     * Fixed for the adapter's lifetime; DeviceType.isFamilyShareCanSee checks it on every bind to
     * choose the label rules.
     */
    private final DeviceType deviceType;
    private ShareUserListener mListener;

    public ShareUserAdapter(Activity activity, DeviceType deviceType) {
        super(activity, R.layout.list_share_user);
        this.mActivity = activity;
        this.deviceType = deviceType;
    }

    public void setOnFamilyItemChangeListener(ShareUserListener listener) {
        this.mListener = listener;
    }

    @Override
    protected void convert(ViewHolder helper, final Map<String, Object> item) {
        String profile = ResultUtils.getStringFromResult(item, "profile");
        // Without a profile the default portrait is loaded, which also cancels a recycled row's
        // pending load, so the previous user's picture is not shown.
        ImageLoader.loadPortrait((ImageView) helper.getView(R.id.iv_share_user_pic), StringUtils.isEmpty(profile) ? null : profile);
        helper.setText(R.id.tv_share_user_name, ResultUtils.getStringFromResult(item, "nickname"));
        // Read once per bind and captured by the click lambda, so the listener receives the value
        // from this bind.
        final int permission = ResultUtils.getIntFromResult(item, "permission");
        if (DeviceType.isFamilyShareCanSee(deviceType)) {
            helper.setText(R.id.tv_share_user_permission,
                    mActivity.getString(1 == permission ? R.string.family_manage_device : R.string.family_only_see));
            // Even for device types that support the label, it is visible only when
            // AppConstants.regionType is 0.
            helper.setVisible(R.id.tv_share_user_permission, AppConstants.regionType == 0);
        } else {
            // For other device types the text is still set, to the manage string for permission 1
            // and empty otherwise, but the view is always hidden.
            helper.setText(R.id.tv_share_user_permission,
                    1 == permission ? mActivity.getString(R.string.family_manage_device) : "");
            helper.setVisible(R.id.tv_share_user_permission, false);
        }
        helper.setOnClickListener(R.id.ll_item_layout, view -> {
            if (null != mListener) {
                mListener.onUserClick(ResultUtils.getStringFromResult(item, "share_uid"), permission);
            }
        });
        helper.setOnLongClickListener(R.id.ll_item_layout, view -> {
            // Deletion needs both a long press and confirmation; the left (cancel) button closes
            // the dialog without calling the listener.
            DialogHelper.getInstance().showTwoButtonDialog(mActivity, null,
                    mActivity.getString(R.string.family_hint_delete_user),
                    mActivity.getString(R.string.global_cancel), mActivity.getString(R.string.global_confirm),
                    button -> {
                        if (button == DialogHelper.DialogButton.RIGHT) {
                            if (null != mListener) {
                                mListener.onUserDelete(ResultUtils.getStringFromResult(item, "share_uid"));
                            }
                        }
                    });
            // Returning true consumes the long press, so the click handler does not also fire.
            return true;
        });
    }

    public interface ShareUserListener {
        void onUserDelete(String uid);

        void onUserClick(String uid, int permission);
    }
}
