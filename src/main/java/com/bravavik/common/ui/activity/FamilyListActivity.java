/*
 * Manages sharing in two modes chosen by the "share_type" extra. Mode 0 shares one device taken
 * from "intent_bean" and lists its current share users. Any other value adds members to the home
 * given by "home_id" and hides the list. Both entries, QR code and account, open a screen through
 * startActivityForResult under SEND_SHARE; in device mode they are blocked once four users share
 * the device, and an OK result shows a share-success dialog. From the list a share user's
 * permission can be changed through a wheel dialog or the share deleted, and each success reloads
 * the list, as do every onStart and an "accessInvite" message.
 */
package com.bravavik.common.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import request.ListRequestParam;

import com.norbenia.projectframe.Cfg;
import com.norbenia.projectframe.bean.NetEntity;
import com.norbenia.projectframe.utils.ActivityUtils;
import com.norbenia.projectframe.utils.ResultUtils;
import com.bravavik.common.R;
import com.bravavik.common.adapter.ShareUserAdapter;
import com.bravavik.common.bean.CameraDevice2;
import com.bravavik.common.ctrl.ApiClient;
import com.bravavik.common.dialog.IosChoicesDialog;
import com.bravavik.common.dialog.IosScrollDialog;
import com.bravavik.common.widget.CommonNavBar;
import com.bravavik.common.widget.EmptyLayout;
import com.bravavik.common.widget.EntryView;
import com.bravavik.common.widget.universallist.view.UniversalRVWithPullToRefresh;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class FamilyListActivity extends BaseActivity {

    public static final String TAG = FamilyListActivity.class.getSimpleName();
    /**
     * Request code for both share entry screens; onActivityResult reacts only to this code.
     */
    private final int SEND_SHARE = 1;

    private int operaType;
    private int homeId;
    /**
     * Row count of the last list reply. It stays 0 until the list loads, and always in family
     * mode, so the four-user limit applies only once data has arrived.
     */
    private int sharedCount;

    private UniversalRVWithPullToRefresh mUniversalListView;
    private CameraDevice2 mCamera;

    private IosScrollDialog sharePermissionDialog;
    private IosChoicesDialog shareSuccessDialog;
    /**
     * User whose permission the shared dialog edits; each showPermissionDialog call replaces it.
     */
    private String permissionUserId;

    @Override
    protected int setContentById() {
        return R.layout.activity_family_share_list;
    }

    @Override
    protected void initData() {
        // Depends on operaType from initView. In family mode mCamera and the list are never set,
        // so list calls elsewhere are guarded by operaType == 0 or a null check.
        if (operaType == 0) {
            mCamera = (CameraDevice2) getIntent().getSerializableExtra("intent_bean");
            initRv();
        }
    }

    @Override
    protected void initView() {
        operaType = getIntent().getIntExtra("share_type", 0);
        homeId = getIntent().getIntExtra("home_id", 0);

        CommonNavBar commonNavBar = viewUtils.getView(R.id.navBar);
        commonNavBar.setWhiteIcon(R.drawable.select_btn_nav_back,
                "", getString(operaType == 0 ? R.string.setting_device_global_device_share : R.string.family_add_member));
        commonNavBar.setBackground(ContextCompat.getDrawable(this, R.color.color_ffffff));
        commonNavBar.setOnNavBarClick(button -> {
            if (button == CommonNavBar.NavBarButton.LEFT_FIRST) {
                setResult(RESULT_OK);
                finish();
            }
        });

        viewUtils.setOnClickListener(R.id.ev_share_qrcode, this);
        viewUtils.setOnClickListener(R.id.ev_share_account, this);

        // The list view is looked up only in device mode; in family mode mUniversalListView stays
        // null.
        if (operaType == 0) {
            mUniversalListView = viewUtils.getView(R.id.recycle_view);
        } else {
            viewUtils.setVisible(R.id.tv_share_count, false);
            viewUtils.setVisible(R.id.tv_share_tips, false);
            viewUtils.setVisible(R.id.recycle_view, false);
            EntryView evQRCode = viewUtils.getView(R.id.ev_share_qrcode);
            evQRCode.setDoubleLayerTexts(getString(R.string.family_scan_qrcode_add), getString(R.string.family_scan_qrcode_add_tip));
            EntryView evAccount = viewUtils.getView(R.id.ev_share_account);
            evAccount.setDoubleLayerTexts(getString(R.string.family_user_id_add), getString(R.string.family_user_id_add_tip));
        }
    }

    /**
     * 初始化列表
     */
    private void initRv() {
        ListRequestParam param = new ListRequestParam();
        param.setEmptyType(EmptyLayout.EmptyType.NO_RECORD);
        param.setUrl(ApiClient.getInstance().replaceHost(ApiClient.getInstance().deviceShareUsersUrl));
        // A non-empty child device ID takes precedence over the camera ID, and the adapter
        // likewise prefers the child device type when it is non-null, so a sub-device lists its
        // own share users.
        param.setParams(ApiClient.getInstance()
                .buildCameraParams(TextUtils.isEmpty(mCamera.getChildDeviceId()) ? mCamera.getCameraId() : mCamera.getChildDeviceId(), null));
        param.setDataKey("data");
        ShareUserAdapter adapter = new ShareUserAdapter(this, mCamera.getChildDeviceType() == null ? mCamera.getDeviceType() : mCamera.getChildDeviceType());
        adapter.setOnFamilyItemChangeListener(new ShareUserAdapter.ShareUserListener() {
            @Override
            public void onUserClick(String shareUserId, int permission) {
                showPermissionDialog(shareUserId, permission);
            }

            @Override
            public void onUserDelete(String shareUserId) {
                deleteShareUser(shareUserId);
            }
        });
        param.setTag(TAG);
        param.setRefreshable(false);
        // Counts the rows under "data" in each reply and shows them against the fixed limit of
        // four, so three users show "3/4".
        param.setResultListener(entity -> {
            List<Map<String, Object>> listFromResult = ResultUtils.getListFromResult(entity.getResultMap(), "data");
            sharedCount = listFromResult.size();
            viewUtils.setText(R.id.tv_share_count, sharedCount + "/4");
        });
        mUniversalListView.loadData(param, adapter);
    }

    /**
     * 显示权限选择弹框
     *
     * @param shareUserId 共享用户ID
     * @param permission  权限
     */
    private void showPermissionDialog(String shareUserId, int permission) {
        // The dialog is built once and reused. Its listener edits the user recorded by the latest
        // call.
        // Wheel value 0 means view only and 1 means manage device.
        permissionUserId = shareUserId;
        if (sharePermissionDialog == null) {
            List<String> shareBeanList1 = new ArrayList<>();
            shareBeanList1.add(getString(R.string.family_only_see));
            shareBeanList1.add(getString(R.string.family_manage_device));
            List<Object> shareValueList1 = new ArrayList<>();
            shareValueList1.add(0);
            shareValueList1.add(1);
            IosScrollDialog.IosScrollItem iosScrollItem = new IosScrollDialog.IosScrollItem(null, getString(R.string.global_cancel), getString(R.string.global_confirm2),
                    -1, -1, shareBeanList1, shareValueList1, -1,
                    -1, null, -1);
            sharePermissionDialog = new IosScrollDialog(this, iosScrollItem, -1, new IosScrollDialog.IosScrollListener() {
                @Override
                public void selectScrollData(int select_1_pos, int select_2_pos, int select_3_pos, int select_4_pos,
                                             Object select_1_value, Object select_2_value, Object select_3_value, Object select_4_value) {
                    // The picked value comes from shareValueList1, so it is the Integer 0 or 1 and
                    // unboxes without error.
                    int permission = (int) select_1_value;
                    editPermission(permissionUserId, permission);
                }

                @Override
                public void selectNegative() {
                }

                @Override
                public void selectPositive() {
                }
            });
            sharePermissionDialog.setWheelLoop(0, false);
        }
        // The permission value doubles as the wheel position, which works because the values 0 and
        // 1 sit at positions 0 and 1.
        sharePermissionDialog.setWheelPosition(1, permission);
        // A dialog that is still showing is closed before show() is called again.
        if (sharePermissionDialog.isShowing()) {
            sharePermissionDialog.dismiss();
        }
        sharePermissionDialog.show();
    }

    private boolean checkCannotShare() {
        if (operaType == 0) {
            // With sharedCount 4 from a four-row reply, both entry buttons toast the limit message
            // and return without opening a screen; family mode is never limited here.
            if (sharedCount >= 4) {
                toast(getString(R.string.family_share_limit));
                return true;
            }
        }
        return false;
    }

    /**
     * 删除设备共享
     *
     * @param shareUserId 共享用户ID
     */
    private void deleteShareUser(String shareUserId) {
        // Removes the share through deleteShareUser. Success reloads the list in device mode;
        // failure only shows a toast.
        ApiClient.getInstance().deleteShareUser(TAG, mCamera.getCameraId(), shareUserId,
                entity -> ApiClient.getInstance().notifyResult(entity, new ApiClient.OnResultListener() {
                    @Override
                    public void onResultListener(Cfg.OperationResultType type) {
                        if (type == Cfg.OperationResultType.SUCCESS) {
                            if (operaType == 0) {
                                mUniversalListView.setRefresh();
                            }
                        } else {
                            toast(type.getMessage());
                        }
                    }
                }));
    }

    /**
     * 设备共享-修改权限
     *
     * @param user_id    被分享用户ID
     * @param permission 权限
     */
    private void editPermission(String user_id, int permission) {
        // user_id must be a decimal integer string, or Integer.parseInt throws
        // NumberFormatException before any request is sent. As in deleteShareUser, success reloads
        // the device list and failure shows the message.
        ApiClient.getInstance().setSharePermission(TAG, mCamera.getCameraId(), Integer.parseInt(user_id), permission,
                entity -> ApiClient.getInstance().notifyResult(entity, new ApiClient.OnResultListener() {
                    @Override
                    public void onResultListener(Cfg.OperationResultType type) {
                        if (type == Cfg.OperationResultType.SUCCESS) {
                            if (operaType == 0) {
                                mUniversalListView.setRefresh();
                            }
                        } else {
                            toast(type.getMessage());
                        }
                    }
                }));
    }


    /*
     * 展示分享成功弹框
     * */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only device mode shows the success dialog. It is created on first use and reused
        // afterward.
        if (operaType == 0 && requestCode == SEND_SHARE && resultCode == RESULT_OK) {
            if (shareSuccessDialog == null) {
                shareSuccessDialog = new IosChoicesDialog(this, getString(R.string.family_share_success_title),
                        getString(R.string.family_share_success_content), getString(R.string.family_share_success_go_home), null,
                        getString(R.string.family_share_success_continue),
                        button -> {
                            // Only the left choice acts, passing HomeActivity to
                            // finishAllOtherActivity; the other choice has no handler here.
                            if (button == IosChoicesDialog.ChoiceButton.LEFT) {
                                ActivityUtils.getInstanse().finishAllOtherActivity(HomeActivity.class);
                            }
                        });
            }
            shareSuccessDialog.show();
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.ev_share_qrcode) {
            if (checkCannotShare()) {
                return;
            }
            Intent intent1 = new Intent(this, ShareScanCodeActivity.class);
            // Device mode passes only the device ID to the QR code screen; family mode passes the
            // mode and home ID instead.
            if (operaType == 0) {
                intent1.putExtra("intent_device_Id", mCamera.getCameraId());
            } else {
                intent1.putExtra("share_type", operaType);
                intent1.putExtra("home_id", homeId);
            }
            startActivityForResult(intent1, SEND_SHARE);
        } else if (id == R.id.ev_share_account) {
            if (checkCannotShare()) {
                return;
            }
            Intent intent2 = new Intent(this, AddFamilyActivity.class);
            if (operaType == 0) {
                // Device mode hands AddFamilyActivity the whole device object under the
                // "intent_string" key.
                intent2.putExtra("intent_string", mCamera);
            } else {
                intent2.putExtra("share_type", operaType);
                intent2.putExtra("home_id", homeId);
            }
            startActivityForResult(intent2, SEND_SHARE);
        }
    }

    @Override
    public void onDateReceiver(NetEntity libEntity) {
        super.onDateReceiver(libEntity);
        if ("accessInvite".equals(libEntity.getTaskId())) {
            // The null check is needed because the list view is assigned only in device mode.
            if (mUniversalListView != null) {
                mUniversalListView.setRefresh();
            }
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Reloads each time the activity starts, so changes made in the share screens appear on
        // return.
        if (operaType == 0) {
            mUniversalListView.setRefresh();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Both dialogs are closed when the activity stops. The instances are kept and shown again
        // on next use.
        if (sharePermissionDialog != null && sharePermissionDialog.isShowing()) {
            sharePermissionDialog.dismiss();
        }
        if (shareSuccessDialog != null && shareSuccessDialog.isShowing()) {
            shareSuccessDialog.dismiss();
        }
    }
}
