/*
 * Binds each camera device record to a large card in the home screen list and turns taps on that
 * card into navigation, clipboard or purchase actions. For each row, convert first merges fresh
 * readings from the map given to refreshDataMap into the device bean, but only for 4G ball
 * devices. It then fills the status header, the snapshot, the state cover and the function
 * buttons, in that order. Every clickable view gets this adapter as its listener and the row
 * position as its tag. onClick reads the tag back to find the device in the adapter's data and
 * picks an action by view id.
 */
package com.bravavik.common.adapter;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.BaseLoadMoreModule;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.norbenia.projectframe.utils.ResultUtils;
import com.norbenia.projectframe.utils.ToastUtils;
import com.bravavik.common.R;
import com.bravavik.common.bean.CameraDevice2;
import com.bravavik.common.bean.DeviceType;
import com.bravavik.common.ctrl.ApiClient;
import com.bravavik.common.ctrl.SessionController;
import com.bravavik.common.ui.activity.BrowserActivity;
import com.bravavik.common.ui.activity.DeviceInfoActivity;
import com.bravavik.common.ui.activity.HomeActivity;
import com.bravavik.common.ui.activity.RecordCombineActivity;
import com.bravavik.common.ui.activity.ShareDeviceActivity;
import com.bravavik.common.utils.H5Navigator;
import com.bravavik.common.utils.FileUtils2;

import java.io.File;
import java.util.ArrayList;
import java.util.Map;

/**
 * Implementing LoadMoreModule lets the base adapter attach a load-more module to this list.
 */
public class HomeBigDeviceAdapter extends BaseQuickAdapter<CameraDevice2, BaseViewHolder> implements View.OnClickListener, LoadMoreModule {

    /**
     * Passed as the request tag to H5Navigator.openWithIccidCheck; its text is the HomeActivity
     * class name.
     */
    private final String TAG = HomeActivity.class.getSimpleName();

    private final HomeActivity mActivity;
    /**
     * Keyed by camera id, and each value holds raw readings such as iccid, 4g_strength,
     * electricity and operator. It stays null until refreshDataMap is called, and checkDeviceMap
     * tolerates that.
     */
    private Map<String, Map<String, Object>> deviceDataMap;

    public HomeBigDeviceAdapter(HomeActivity activity) {
        // Starts with an empty list, so rows appear only after data is set through the base
        // adapter.
        super(R.layout.rv_item_video_player, new ArrayList<CameraDevice2>());
        this.mActivity = activity;

    }

    /**
     * Keeps the caller's map object itself, so later changes to that map are seen on the next
     * bind. Nothing is redrawn here; visible rows pick up new values only when they are bound
     * again.
     */
    public void refreshDataMap(Map<String, Map<String, Object>> dataMap) {
        this.deviceDataMap = dataMap;
    }

    /**
     * Copies only the readings that are present: an empty iccid, or a number missing or equal to
     * the -1 fallback, leaves the bean's earlier value in place. For example, {"4g_strength": 3}
     * sets the signal to 3 and leaves battery and operator unchanged.
     */
    private void checkDeviceMap(CameraDevice2 bean) {
        if (deviceDataMap != null && deviceDataMap.get(bean.getCameraId()) != null) {
            Map<String, Object> dataMap = deviceDataMap.get(bean.getCameraId());
            String iccid = ResultUtils.getStringFromResult(dataMap, "iccid");
            if (!TextUtils.isEmpty(iccid)) {
                bean.setFourGICCID(iccid);
            }
            int signal = ResultUtils.getIntFromResult(dataMap, "4g_strength", -1);
            if (signal != -1) {
                bean.setFourGSignal(signal);
            }
            int battery = ResultUtils.getIntFromResult(dataMap, "electricity", -1);
            if (battery != -1) {
                bean.setElectricity(battery);
            }

            int operator = ResultUtils.getIntFromResult(dataMap, "operator", -1);
            if (operator != -1) {
                bean.setFourGOperator(operator);
            }
        }
    }

    /**
     * The tag is the adapter position at bind time. onClick casts it back to Integer to index
     * getData(), so every view that gets this listener must also carry the tag.
     */
    private void setListenerAndTag(View view, int pos) {
        view.setOnClickListener(this);
        view.setTag(pos);
    }

    /**
     * onLine must be non-null: "1" shows online, "0" shows offline, and any other value is shown
     * as sleeping. Shared devices get the "s" icons, and other devices get the "n" or "d" icons.
     */
    private void updateBasicInfo(@NonNull BaseViewHolder holder, CameraDevice2 cameraDevice2, int pos, String onLine) {

        if (onLine.equals("1")) {//在线
            holder.setImageResource(R.id.iv_device_online, !cameraDevice2.getIsShare() ? R.drawable.home_icon_camera_n : R.drawable.home_icon_camera_s);
            holder.setText(R.id.tv_device_online, getContext().getString(R.string.global_online));
            holder.setTextColor(R.id.tv_device_online, getContext().getColor(R.color.app_main_color));
            holder.setBackgroundResource(R.id.tv_device_online, R.drawable.shape_appcolor_stroke1_radius10);

        } else if (onLine.equals("0")) {//离线
            holder.setImageResource(R.id.iv_device_online, cameraDevice2.getIsShare() ? R.drawable.home_icon_camera_sd : R.drawable.home_icon_camera_d);
            holder.setText(R.id.tv_device_online, getContext().getString(R.string.global_offline));
            holder.setTextColor(R.id.tv_device_online, getContext().getColor(R.color.color_b2b2b2));
            holder.setBackgroundResource(R.id.tv_device_online, R.drawable.shape_e4e4e4_stroke1_radius10);

        } else {
            holder.setImageResource(R.id.iv_device_online, !cameraDevice2.getIsShare() ? R.drawable.home_icon_camera_n : R.drawable.home_icon_camera_s);
            holder.setText(R.id.tv_device_online, getContext().getString(R.string.global_sleep));
            holder.setTextColor(R.id.tv_device_online, getContext().getColor(R.color.device_sleep));
            holder.setBackgroundResource(R.id.tv_device_online, R.drawable.shape_fcb903_stroke1_radius10);
        }

        holder.setText(R.id.tv_device_name, cameraDevice2.getCameraName());
        // The name colour follows the bean's own online and sleeping flags, not the onLine string:
        // it is dark when the device is online or sleeping and grey otherwise.
        holder.setTextColor(R.id.tv_device_name, getContext().getColor((cameraDevice2.isOnLine() || cameraDevice2.isSleeping())
                ? R.color.color_333333 : R.color.color_999999));

        holder.setText(R.id.tv_device_id, cameraDevice2.getCameraId());

        ImageView imv4gSignal = holder.getView(R.id.iv_device_4g_signal);
        if (DeviceType.is4gBallDevice(cameraDevice2.getDeviceType())) {//显示信号强弱
            imv4gSignal.setVisibility(View.VISIBLE);
            // An offline 4G device passes -1, which update4GSignal shows as the unknown-signal
            // icon whatever the last stored strength was.
            update4GSignal(imv4gSignal, cameraDevice2.isOnLine() ? cameraDevice2.getFourGSignal() : -1);
        } else {
            // INVISIBLE keeps the icon's space, so devices without a signal icon keep the same
            // header layout.
            imv4gSignal.setVisibility(View.INVISIBLE);
        }

        ImageView imvElectricity = holder.getView(R.id.iv_device_electricity);
        TextView tvElectricity = holder.getView(R.id.tv_device_electricity);

        if (DeviceType.isLowPowerCameraDevice(cameraDevice2.getDeviceType())) { //显示电量
            imvElectricity.setVisibility(View.VISIBLE);
            tvElectricity.setVisibility(View.VISIBLE);
            updateElectricity(imvElectricity, tvElectricity, cameraDevice2.getElectricity());
        } else {
            imvElectricity.setVisibility(View.INVISIBLE);
            tvElectricity.setVisibility(View.INVISIBLE);
        }

        // Both the info block and the device id area carry the position, so onClick can open
        // device info or copy the id.
        setListenerAndTag(holder.getView(R.id.rl_device_info), pos);
        setListenerAndTag(holder.getView(R.id.cp_device_id), pos);
    }

    /**
     * Shows the first file in this device's screenshot folder, or the default background when no
     * file is found. Glide is bound to the activity, so the load follows the activity's lifecycle.
     */
    private void updateDefaultPic(@NonNull BaseViewHolder holder, CameraDevice2 cameraDevice2, int pos) {
        ImageView imvDefaultPic = holder.getView(R.id.iv_device_default_pic);
        File tmpFile = videoReadFirstPage(cameraDevice2);
        if (tmpFile != null) {
            Glide.with(mActivity)
                    .load(tmpFile)
                    .into(imvDefaultPic);
        } else {
            imvDefaultPic.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.cam_bg_default));
        }
    }

    private void updateStateCover(@NonNull BaseViewHolder holder, CameraDevice2 cameraDevice2, int pos) {
        // Only a device that is neither online nor sleeping hides the play button and shows the
        // offline overlay.
        if (!(cameraDevice2.isOnLine() || cameraDevice2.isSleeping())) {
            holder.setVisible(R.id.iv_device_default_play, false);
            holder.getView(R.id.vs_offline_state).setVisibility(View.VISIBLE);
        } else {
            holder.setVisible(R.id.iv_device_default_play, true);
            holder.getView(R.id.vs_offline_state).setVisibility(View.GONE);
        }

        TextView tvPackage = holder.getView(R.id.tv_package_state_hint);
        if (DeviceType.is4gBallDevice(cameraDevice2.getDeviceType())) {//4g
            // setCompoundDrawables draws nothing for a drawable without bounds, so the bounds are
            // set to the drawable's minimum size first.
            Drawable drawable = ContextCompat.getDrawable(mActivity, R.drawable.device_buy_4g);
            if (drawable != null) {
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            }
            tvPackage.setCompoundDrawables(drawable, null, null, null);

            // Maps the 4G package status code to a label; 1 and 4 share "in use", and 3 and 5
            // share "near expiry". Any other code leaves the text as it was from the last bind of
            // this view.
            switch (cameraDevice2.getFourGStatus()) {
                case 0: //未开通
                    tvPackage.setText(mActivity.getString(R.string.cloud_4g_no_flow));
                    break;
                case 1: //成功
                case 4:
                    tvPackage.setText(mActivity.getString(R.string.cloud_in_use));
                    break;
                case 2: //过期
                    tvPackage.setText(mActivity.getString(R.string.cloud_package_expired));
                    break;
                case 3: //即将到期
                case 5:
                    tvPackage.setText(mActivity.getString(R.string.cloud_near_expire));
                    break;
                case 6: //试用过期
                    tvPackage.setText(mActivity.getString(R.string.cloud_package_trial_expired));
                    break;
                case 7: //流量不足
                    tvPackage.setText(mActivity.getString(R.string.cloud_package_flow_low));
                    break;
                case 100: //不支持
                    tvPackage.setText(R.string.card_unsurpport);
                    break;
            }
            setListenerAndTag(tvPackage, pos);
        } else {
            Drawable drawable = ContextCompat.getDrawable(mActivity, R.drawable.device_buy_cloud);
            if (drawable != null) {
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            }
            tvPackage.setCompoundDrawables(drawable, null, null, null);
            //设置文字
            switch (cameraDevice2.getTsExpire()) {
                // Cloud codes: 0 in use, 1 expired, 2 near expiry, 3 not available. onClick also
                // treats 0 and 2 as the cases that open the first record page.
                case 0:
                    tvPackage.setText(mActivity.getString(R.string.cloud_in_use));
                    break;
                case 1:
                    tvPackage.setText(mActivity.getString(R.string.cloud_package_expired));
                    break;
                case 2:
                    tvPackage.setText(mActivity.getString(R.string.cloud_near_expire));
                    break;
                case 3:
                    tvPackage.setText(mActivity.getString(R.string.cloud_not_available));
                    break;
            }
            setListenerAndTag(tvPackage, pos);
        }
        // WJAS202 devices hide the package hint with INVISIBLE, but its click listener and tag are
        // still set above.
        if (DeviceType.isWJAS202(cameraDevice2.getDeviceType())) {
            tvPackage.setVisibility(View.INVISIBLE);
        } else {
            tvPackage.setVisibility(View.VISIBLE);
        }
        // Tapping the state area opens device info, the same as the info block.
        setListenerAndTag(holder.getView(R.id.fl_device_state), pos);
    }

    private void updateFunctionArea(@NonNull BaseViewHolder holder, CameraDevice2 cameraDevice2, int pos) {
        /******************非共享家庭，设备是非共享设备，才显示分享*****************/
        holder.getView(R.id.ll_device_share).setVisibility(!SessionController.getInstance().isShareHome() && !cameraDevice2.getIsShare() ? View.VISIBLE : View.GONE);
        // Sharing shows only when the current home is not a shared home and the device is not
        // itself shared. The listener is attached even when the view is GONE.
        setListenerAndTag(holder.getView(R.id.ll_device_share), pos);

        /*****************录像回放************************/
        if (DeviceType.isCameraDevice(cameraDevice2.getDeviceType())) {
            /********************4g设备和WJAS202显示卡录像，其他设备显示云回放*********************/
            if (DeviceType.is4gDevice(cameraDevice2.getDeviceType()) || DeviceType.isWJAS202(cameraDevice2.getDeviceType())) {
                // 4G devices and WJAS202 play back from the memory card; other camera types use
                // cloud playback.
                holder.setText(R.id.tv_device_record_txt, R.string.card_record);
                holder.setImageResource(R.id.iv_device_card_playback, R.drawable.device_func_card_replay);
            } else {
                holder.setText(R.id.tv_device_record_txt, R.string.cloud_playback);
                holder.setImageResource(R.id.iv_device_card_playback, R.drawable.device_icon_replay_n);
            }
            // Shared devices whose permission is "0" lose the playback entry.
            holder.getView(R.id.ll_device_card_playback).setVisibility((cameraDevice2.getIsShare() && "0".equals(cameraDevice2.getPermission())) ? View.GONE : View.VISIBLE);
        } else {
            // Device types that are not cameras get no playback entry at all.
            holder.getView(R.id.ll_device_card_playback).setVisibility(View.GONE);
        }

        setListenerAndTag(holder.getView(R.id.ll_device_card_playback), pos);

        /****购买4G*********/
        boolean hideBuy = cameraDevice2.getIsShare() && "0".equals(cameraDevice2.getPermission())
                || DeviceType.isWJAS202(cameraDevice2.getDeviceType());
        // Because && binds tighter than ||, buying is hidden when the device is shared with
        // permission "0", or when it is a WJAS202. For example, a non-shared WJAS202 is still
        // hidden.
        holder.getView(R.id.rl_device_buy).setVisibility(hideBuy ? View.GONE : View.VISIBLE);
        setListenerAndTag(holder.getView(R.id.rl_device_buy), pos);
        // 4G ball devices offer a data package; all others offer cloud storage.
        if (DeviceType.is4gBallDevice(cameraDevice2.getDeviceType())) {
            holder.setImageResource(R.id.iv_device_pay_pic, R.drawable.device_func_4g_package);
            holder.setText(R.id.tv_device_pay_txt, mActivity.getString(R.string.cloud_4g_flow));
        } else {
            holder.setImageResource(R.id.iv_device_pay_pic, R.drawable.device_icon_cloud_n);
            cameraDevice2.getTsExpire();
            holder.setText(R.id.tv_device_pay_txt, mActivity.getString(R.string.global_cloud_storage));
        }

        /****4G END*********/
    }

    @Override
    public void onClick(View v) {
        // Finds the device by the position tag set at bind time, then picks an action by view id.
        CameraDevice2 cameraDevice2 = getData().get((Integer) v.getTag());
        int id = v.getId();
        if (id == R.id.ll_device_share) {
            Intent intent = new Intent(mActivity, ShareDeviceActivity.class);
            intent.putExtra("intent_bean", cameraDevice2);
            mActivity.startActivity(intent);
        } else if (id == R.id.rl_device_buy) {
            if (DeviceType.is4gBallDevice(cameraDevice2.getDeviceType())) {
                // 4G ball devices go through the ICCID-checked web flow. Other devices open the
                // cloud purchase page in the browser screen with type "2" and the device id.
                new H5Navigator().openWithIccidCheck(TAG, mActivity, cameraDevice2);
            } else {
                Intent intentHelp = new Intent(mActivity, BrowserActivity.class);
                intentHelp.putExtra("intent_bean", cameraDevice2);
                intentHelp.putExtra("intent_string", ApiClient.getInstance().getH5Url(ApiClient.getInstance().cloudPurchasePath));
                intentHelp.putExtra("intent_type", "2");
                intentHelp.putExtra("intent_device_Id", cameraDevice2.getCameraId());
                mActivity.startActivity(intentHelp);
            }
        } else if (id == R.id.ll_device_card_playback) {
            Intent recordIntent = new Intent(mActivity, RecordCombineActivity.class);
            recordIntent.putExtra("intent_bean", cameraDevice2);
            recordIntent.putExtra("needDestroyLink", true);
            // Cloud state 0 (in use) or 2 (near expiry) opens record page 0, and anything else
            // opens page 1. For example, an expired plan with state 1 opens page 1.
            if (cameraDevice2.getTsExpire() == 0 || cameraDevice2.getTsExpire() == 2) {
                recordIntent.putExtra("show_page", 0);

            } else {
                recordIntent.putExtra("show_page", 1);
            }
            mActivity.startActivity(recordIntent);

        } else if (id == R.id.tv_package_state_hint) {//套餐状态
            // Routes exactly like the buy button, choosing the destination by whether the device
            // is a 4G ball.
            if (DeviceType.is4gBallDevice(cameraDevice2.getDeviceType())) {
                new H5Navigator().openWithIccidCheck(TAG, mActivity, cameraDevice2);
            } else {
                Intent intentHelp = new Intent(mActivity, BrowserActivity.class);
                intentHelp.putExtra("intent_bean", cameraDevice2);
                intentHelp.putExtra("intent_string", ApiClient.getInstance().getH5Url(ApiClient.getInstance().cloudPurchasePath));
                intentHelp.putExtra("intent_type", "2");
                intentHelp.putExtra("intent_device_Id", cameraDevice2.getCameraId());
                mActivity.startActivity(intentHelp);
            }

        } else if (id == R.id.rl_device_benefit) {//套餐权益
            // Opens the package benefits web page with the same extras used for the purchase page.
            Intent intentBenefit = new Intent(mActivity, BrowserActivity.class);
            intentBenefit.putExtra("intent_bean", cameraDevice2);
            intentBenefit.putExtra("intent_string", ApiClient.getInstance().getH5Url(ApiClient.getInstance().packageBenefitPath));
            intentBenefit.putExtra("intent_type", "2");
            intentBenefit.putExtra("intent_device_Id", cameraDevice2.getCameraId());
            mActivity.startActivity(intentBenefit);

        } else if (id == R.id.cp_device_id) {//复制设备ID
            // Copies the camera id as plain text and confirms it with a toast.
            ClipboardManager cmb = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
            cmb.setPrimaryClip(ClipData.newPlainText("text", cameraDevice2.getCameraId()));
            ToastUtils.getInstance().showOneToast(getContext().getString(R.string.global_copy_success));
        } else if (id == R.id.rl_device_info || id == R.id.fl_device_state) {//查看设备信息
            Intent intent = new Intent(mActivity, DeviceInfoActivity.class);
            intent.putExtra("intent_bean", cameraDevice2);

            // Started for a result with request code 2, so the result comes back to the activity's
            // onActivityResult.
            mActivity.startActivityForResult(intent, 2);
        }
    }

    @Override
    protected void convert(@NonNull BaseViewHolder help, CameraDevice2 item) {
        // This layout position becomes the tag on every clickable view in the row.
        int position = help.getLayoutPosition();
        item.isOnLine();
        if (DeviceType.is4gBallDevice(item.getDeviceType())) {
            item.isOnLine();
            // Merging runs before any drawing, so this bind already shows the fresh signal,
            // battery, operator and ICCID.
            checkDeviceMap(item);
        }
        // The online string is read after the merge and passed to updateBasicInfo, which branches
        // on "1", "0" or any other value.
        updateBasicInfo(help, item, position, item.getOnline());
        updateDefaultPic(help, item, position);
        updateStateCover(help, item, position);
        updateFunctionArea(help, item, position);

    }

    @Override
    public BaseLoadMoreModule addLoadMoreModule(BaseQuickAdapter adapter) {
        // Delegates to the interface's default module creation unchanged.
        return LoadMoreModule.super.addLoadMoreModule(adapter);
    }

    /**
     * 更新电量图标和数值
     */
    private void updateElectricity(ImageView imvToUpdate, TextView tvToUpdate, int electricity) {
        // Picks the icon from the highest band the value falls in: 55 shows power_60, and 0 or a
        // negative value shows power_20. A value above 100 sets no icon and keeps the previous
        // one. The text always shows the raw number, for example "55%".
        if (electricity <= 20) {
            imvToUpdate.setImageResource(R.drawable.power_20);
        } else if (electricity <= 40) {
            imvToUpdate.setImageResource(R.drawable.power_40);
        } else if (electricity <= 60) {
            imvToUpdate.setImageResource(R.drawable.power_60);
        } else if (electricity <= 80) {
            imvToUpdate.setImageResource(R.drawable.power_80);
        } else if (electricity <= 100) {
            imvToUpdate.setImageResource(R.drawable.power_100);
        }
        tvToUpdate.setText(electricity + "%");
    }

    /**
     * 更新4g信号图标
     */
    private void update4GSignal(ImageView imvToUpdate, int signal) {
        // Levels 0 to 5 map to their own icons; any other value, including the -1 used for offline
        // devices, shows the unknown icon.
        switch (signal) {
            case 0:
                imvToUpdate.setImageResource(R.drawable.device_4g_signal_0);
                break;
            case 1:
                imvToUpdate.setImageResource(R.drawable.device_4g_signal_1);
                break;
            case 2:
                imvToUpdate.setImageResource(R.drawable.device_4g_signal_2);
                break;
            case 3:
                imvToUpdate.setImageResource(R.drawable.device_4g_signal_3);
                break;
            case 4:
                imvToUpdate.setImageResource(R.drawable.device_4g_signal_4);
                break;
            case 5:
                imvToUpdate.setImageResource(R.drawable.device_4g_signal_5);
                break;
            default:
                imvToUpdate.setImageResource(R.drawable.device_4g_signal_unknown);
                break;
        }
    }

    //获取指定目录下第一个文件
    private File videoReadFirstPage(CameraDevice2 item) {
        // The folder is named by the device or child id under the shared screenshots folder.
        File file = new File(FileUtils2.getScreenShotsFolderPath() + File.separator + item.getDeviceOrChildId());
        if (!file.exists()) {
            return null;
        }
        // listFiles returns null when the path is not a readable directory, so null and empty are
        // both treated as having no snapshot.
        File[] files = file.listFiles();
        if (files == null || files.length == 0) {
            return null;
        }
        // listFiles gives no order, so which file counts as first is not fixed.
        File first = files[0];
        if (first.exists()) {
            return first;
        } else {
            return null;
        }
    }
}
