/*
 * Runs the signed-in user's "mine" tab: initData first shows the portrait and nickname cached in
 * shared preferences, and each onStart fetches fresh account info, writes it back to that cache
 * and updates the views. The portrait is loaded only when AppConstants.regionType is 0, both from
 * the cache and from the server reply. Taps on the entries open the matching activity, and three
 * of them open BrowserActivity with a page URL from ApiClient. Network-state broadcasts arriving
 * through onDateReceiver show or hide the error banner.
 */
package com.bravavik.common.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.norbenia.projectframe.Cfg;
import com.norbenia.projectframe.base.ProjectContext;
import com.norbenia.projectframe.bean.NetEntity;
import com.norbenia.projectframe.utils.ResultUtils;
import com.norbenia.projectframe.utils.SystemUtils;
import com.bravavik.common.R;
import com.bravavik.common.app.BaseContext;
import com.bravavik.common.ctrl.ApiClient;
import com.bravavik.common.ctrl.SessionController;
import com.bravavik.common.ui.activity.BrowserActivity;
import com.bravavik.common.ui.activity.DeviceScanCodeActivity;
import com.bravavik.common.ui.activity.HomeActivity;
import com.bravavik.common.ui.activity.MyQrCodeActivity;
import com.bravavik.common.ui.activity.PersonalCenterActivity;
import com.bravavik.common.ui.activity.ProfileActivity;
import com.bravavik.common.ui.activity.SettingActivity;
import com.bravavik.common.ui.activity.ShareActivity;
import com.bravavik.common.utils.ClickUtils2;
import com.bravavik.common.utils.ImageLoader;
import com.bravavik.common.utils.AppConstants;
import com.bravavik.common.widget.EntryView;
import com.bravavik.common.widget.NetworkErrorView;

public class MineFragment extends BaseFragment implements View.OnClickListener {
    private Activity mActivity;
    public static final String TAG = HomeActivity.class.getSimpleName();
    private NetworkErrorView errorView;

    /**
     * 获取账号信息
     */
    private void getInfo() {
        // The user id comes from the local session, so it appears at once, before the account
        // request returns.
        viewUtils.setText(R.id.tv_user_id, "ID: " + SessionController.getInstance().getUserId());
        ApiClient.getInstance().getUserInfo(TAG, entity -> ApiClient.getInstance().notifyResult(entity, result -> {
            // The reply can arrive after the fragment has left a finishing activity; returning
            // here keeps it from touching views that are going away.
            if (getActivity() == null || getActivity().isFinishing()) {
                return;
            }
            if (result == Cfg.OperationResultType.SUCCESS) {
                String imageUrl = ResultUtils.getStringFromResult(entity.getResultMap(), "profile");
                // The portrait URL is cached unconditionally, unlike the nickname below, so
                // initData can show it straight away the next time the fragment is created.
                ProjectContext.sharedPreferUtils.putString("profile", imageUrl);
                if (AppConstants.regionType == 0) {
                    ImageLoader.loadPortrait(((ImageView) viewUtils.getView(R.id.iv_mine_image)), imageUrl);
                }

                String name = ResultUtils.getStringFromResult(entity.getResultMap(), "nickname");
                // An empty nickname is neither cached nor shown, so the name already on screen and
                // in the cache is kept.
                if (!TextUtils.isEmpty(name)) {
                    ProjectContext.sharedPreferUtils.putString("nickname", name);
                    viewUtils.setText(R.id.tv_user_name, name);
                }
            }
        }));
    }

    /**
     * Uses INVISIBLE rather than GONE, so the hidden banner still takes up its space in the
     * layout; errorView is set in initView, so this must not run before it.
     */
    private void isShowNetworkTip(boolean show) {
        if (show) {
            errorView.setVisibility(View.VISIBLE);
        } else {
            errorView.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    protected int setLayoutById() {
        return R.layout.mine_fargment3;
    }

    @Override
    protected void initData() {
        // Same regionType gate as in getInfo, so no portrait is ever loaded when regionType is not
        // 0.
        if (AppConstants.regionType == 0) {
            ImageLoader.loadPortrait(((ImageView) viewUtils.getView(R.id.iv_mine_image)), ProjectContext.sharedPreferUtils.getString("profile"));
        }
        String name = ProjectContext.sharedPreferUtils.getString("nickname");
        if (!TextUtils.isEmpty(name)) {
            viewUtils.setText(R.id.tv_user_name, name);
        }
        // Sets the starting banner state from the current connectivity; later changes come only
        // through onDateReceiver.
        isShowNetworkTip(!SystemUtils.isNetSystemUsable(BaseContext.instance));

    }

    @Override
    protected void initView() {
        // mActivity is kept for building the intents in onClick.
        mActivity = getActivity();
        if (mActivity != null)
            ((HomeActivity) mActivity).setSystemUi(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        ((EntryView) viewUtils.getView(R.id.ev_cloud_service)).setDoubleLayerTextColors(mActivity.getColor(R.color.color_FFDD92), mActivity.getColor(R.color.color_FFDD92));
        ((EntryView) viewUtils.getView(R.id.ev_cloud_service)).setDoubleMainTextStyle(Typeface.DEFAULT_BOLD);
        errorView = (NetworkErrorView) viewUtils.getView(R.id.network_error_tip);
        viewUtils.setOnClickListener(R.id.rl_head_lay, this);
        viewUtils.setOnClickListener(R.id.ev_album, this);
        viewUtils.setOnClickListener(R.id.ev_setting, this);
        viewUtils.setOnClickListener(R.id.ev_device_share, this);
        viewUtils.setOnClickListener(R.id.ev_cloud_service, this);
        viewUtils.setOnClickListener(R.id.tv_us, this);
        viewUtils.setOnClickListener(R.id.ev_public_code, this);
        viewUtils.setOnClickListener(R.id.ev_user_qrcode, this);
        viewUtils.setOnClickListener(R.id.ev_scan, this);
    }

    @Override
    public void onClick(View v) {
        // Repeated taps within ClickUtils2's fast-click window are ignored, so one double tap
        // opens a single screen.
        if (ClickUtils2.isFastClick()) {
            return;
        }
        int id = v.getId();
        //修改头像
        if (id == R.id.rl_head_lay) {
            startActivity(new Intent(mActivity, PersonalCenterActivity.class));
            //公众号
        } else if (id == R.id.ev_public_code) {
            Intent intent = new Intent(mActivity, BrowserActivity.class);
            // BrowserActivity receives the page address under "intent_string", after it has passed
            // through replaceHost; the cloud-service and help entries below use the same pattern.
            intent.putExtra("intent_string", ApiClient.getInstance().replaceHost(ApiClient.getInstance().contactUsXzznHtmlUrl));
            startActivity(intent);
        } else if (id == R.id.ev_user_qrcode) {
            viewUtils.intent(mActivity, MyQrCodeActivity.class);
        } else if (id == R.id.ev_album) {
            viewUtils.intent(getActivity(), ProfileActivity.class);
            //设置
        } else if (id == R.id.ev_setting) {
            viewUtils.intent(mActivity, SettingActivity.class);
            //设备分享
        } else if (id == R.id.ev_device_share) {
            viewUtils.intent(mActivity, ShareActivity.class);
            //云服务
        } else if (id == R.id.ev_cloud_service) {
            Intent intent = new Intent(mActivity, BrowserActivity.class);
            intent.putExtra("intent_string", ApiClient.getInstance().replaceHost(ApiClient.getInstance().cloudServiceNewHtmlUrl));
            startActivity(intent);
        } else if (id == R.id.tv_us) {
            Intent intent = new Intent(mActivity, BrowserActivity.class);
            intent.putExtra("intent_string", ApiClient.getInstance().replaceHost(ApiClient.getInstance().helpXzznHtmlUrl));
            startActivity(intent);

        } else if (id == R.id.ev_scan) {
            Intent intent = new Intent(mActivity, DeviceScanCodeActivity.class);
            // Passes false for "only_scan_device_id" to the scan screen.
            intent.putExtra("only_scan_device_id", false);
            startActivity(intent);
        }
    }

    /**
     * 消息接收
     *
     * @param netEntity NetEntity
     */
    @Override
    public void onDateReceiver(NetEntity netEntity) {
        super.onDateReceiver(netEntity);
        // Connected or success states hide the banner and fail or disconnected states show it; any
        // other task id leaves it as it is.
        if ("NetWorkStateSucc".equals(netEntity.getTaskId()) || "NetWorkStateConnected".equals(netEntity.getTaskId())) {
            isShowNetworkTip(false);
        } else if ("NetWorkStateFail".equals(netEntity.getTaskId()) || "NetWorkStateDisconnected".equals(netEntity.getTaskId())) {
            isShowNetworkTip(true);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // The account info is re-fetched on every start, so changes made on other screens appear
        // when this tab becomes visible again.
        getInfo();
    }
}
