/*
 * Lists a lock's temporary passwords in a paged pull-to-refresh list and lets the user copy one as
 * text, add a new one or delete passwords. The list is requested in onResume, so it reloads each
 * time the screen comes back, for example after the add screen closes. A popup under the nav bar
 * offers add and delete; both route through onClick, and a successful delete refreshes the list.
 * Device ids come from the intent and are swapped when a child device id is given.
 */
package com.bravavik.common.ui.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import request.ListRequestParam;

import com.norbenia.projectframe.Cfg;
import com.norbenia.projectframe.utils.ResultUtils;
import com.norbenia.projectframe.utils.ToastUtils;
import com.bravavik.common.R;
import com.bravavik.common.adapter.TemporaryPwdAdapter;
import com.bravavik.common.ctrl.ApiClient;
import com.bravavik.common.utils.DensityUtils;
import com.bravavik.common.utils.DialogHelper;
import com.bravavik.common.widget.CommonNavBar;
import com.bravavik.common.widget.EmptyLayout;
import com.bravavik.common.widget.universallist.view.UniversalRVWithPullToRefresh;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Map;

public class TemporaryAuthorizationPwdActivity extends BaseActivity implements TemporaryPwdAdapter.ItemClickListener {

    private static final String TAG = TemporaryAuthorizationPwdActivity.class.getSimpleName();

    private UniversalRVWithPullToRefresh recycleview;
    private TemporaryPwdAdapter adapter;
    private String cameraid;
    private String childDeviceId;
    //复制密码
    private ClipboardManager myClipboard;
    //微信分享
    private IWXAPI wxapi;
    private PopupWindow mPopupWindow;

    @Override
    protected int setContentById() {
        return R.layout.activity_temporary_authorization_password;
    }

    @Override
    protected void initView() {
        // When device_id is present the two ids trade places: intent_bean "A" with device_id "B"
        // gives cameraid "B" and childDeviceId "A". Without it, cameraid is intent_bean and
        // childDeviceId stays null.
        cameraid = getIntent().getStringExtra("intent_bean");
        String childId = getIntent().getStringExtra("device_id");
        childDeviceId = childId;
        if (null != childId) {
            String tempId = cameraid;
            cameraid = childId;
            childDeviceId = tempId;
        }

        initCommonNavBar();
        recycleview = (UniversalRVWithPullToRefresh) viewUtils.getView(R.id.recycler_view);
        // The adapter is bound to cameraid as it stands after the swap, and its item taps come
        // back to onItemClick.
        adapter = new TemporaryPwdAdapter(this, cameraid);
        adapter.setOnItemClick(this);
        wxapi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        myClipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
    }

    private void initCommonNavBar() {
        CommonNavBar navBar = (CommonNavBar) viewUtils.getView(R.id.CommonNavBar);
        navBar.setWhiteIcon(R.drawable.select_btn_nav_back, getString(R.string.global_manage), getString(R.string.lock_temporary_pwd));
        navBar.setOnNavBarClick((button) -> {
            if (button == CommonNavBar.NavBarButton.LEFT_FIRST) {
                // Back reports RESULT_OK to the caller before closing, while the manage text opens
                // the popup.
                setResult(RESULT_OK);
                finish();
            } else if (button == CommonNavBar.NavBarButton.RIGHT_TEXT) {
                initPopup();
            }
        });
    }

    //初始化popup
    private void initPopup() {
        // A new popup is built on every tap of the manage text, and its two items send their
        // clicks to onClick.
        View mPopupWindowView = LayoutInflater.from(this).inflate(R.layout.door_lock_popup_view, null);
        mPopupWindow = new PopupWindow(this);
        mPopupWindow.setContentView(mPopupWindowView);
        mPopupWindow.setWidth(DensityUtils.dp2px(this, 160));
        mPopupWindow.setHeight(DensityUtils.dp2px(this, 116f));
        // A background drawable together with outside touch and focus lets a tap outside dismiss
        // the popup, which fires the dismiss listener.
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(0));
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setFocusable(true);
        mPopupWindowView.findViewById(R.id.tv_add_new_password).setOnClickListener(this);
        mPopupWindowView.findViewById(R.id.tv_del_password).setOnClickListener(this);
        //设置背景色
        mPopupWindow.setOnDismissListener(() -> setBackgroundAlpha(1f));
        //设置背景色
        setBackgroundAlpha(0.5f);
        // The window is dimmed to half alpha while the popup is shown and restored to full when it
        // is dismissed; the popup hangs under the nav bar, shifted 10 dp left and aligned right.
        mPopupWindow.showAsDropDown(viewUtils.getView(R.id.CommonNavBar), DensityUtils.dp2px(this, -10), 0, Gravity.RIGHT);
    }

    //密码列表接口
    private void intelligenceTemPwdList() {
        // Describes a paged request: rows are read from the data key and pages counted with the
        // page key, and the callback closes the loading indicator that showLoading opens just
        // before the load.
        ListRequestParam mTemParam = new ListRequestParam();
        mTemParam.setEmptyType(EmptyLayout.EmptyType.NO_LIST_DATA_PWD);
        mTemParam.setUrl(ApiClient.getInstance().temporaryPwdListUrl);
        mTemParam.setParams(ApiClient.getInstance().buildCameraParams(cameraid, childDeviceId));
        mTemParam.setListKey("data");
        mTemParam.setPageKey("page");
        mTemParam.setTag(TAG);
        mTemParam.setPageable(true);
        mTemParam.setCallback(entity -> hideLoading());
        showLoading();
        recycleview.loadData(mTemParam, adapter);
    }

    @Override
    protected void initData() {
    }

    /**
     * 删除门锁。
     */
    private void deleteLock() {
        DialogHelper.getInstance().showLoadingDialog(this);
        // On success the list is pulled again, and otherwise the message is toasted; the loading
        // dialog closes in both cases.
        ApiClient.getInstance().deleteLockPassword(TAG, cameraid, null, (entity) -> {
            ApiClient.getInstance().notifyResult(entity, type -> {
                DialogHelper.getInstance().dismissDialog();
                if (type == Cfg.OperationResultType.SUCCESS) {
                    recycleview.setRefresh();
                } else {
                    ToastUtils.getInstance().showOneToast(type.getMessage());
                }
            });
        });
    }

    /**
     * popup的点击。
     */
    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.tv_add_new_password) {
            Intent intent = new Intent(this, AddTemporaryPasswordActivity.class);
            // The add screen gets cameraid, not childDeviceId, and the list picks up the new
            // password in onResume when this screen returns.
            intent.putExtra("intent_bean", cameraid);
            startActivity(intent);
            mPopupWindow.dismiss();
        } else if (i == R.id.tv_del_password) {
            deleteLock();
            mPopupWindow.dismiss();
        }
    }

    @Override
    public void onItemClick(View v, Map<String, Object> map) {
        int i = v.getId();
        String pwd = ResultUtils.getStringFromResult(map, "password");
        // The text is the unlock label, the password, " ," and the validity string filled with the
        // row's date and time; for password 123456 it reads label + "123456 ," + validity. Only
        // the copy button uses it.
        String str = getString(R.string.lock_unlock_pwd) + pwd + " ," + getResources().getString(R.string.global_valid_time_x_y, map.get("date"), map.get("time"));
        if (i == R.id.tv_copy_content) {
            ClipData myClip = ClipData.newPlainText("text", str);
            myClipboard.setPrimaryClip(myClip);
            ToastUtils.getInstance().showOneToast(getResources().getString(R.string.global_copy_success));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        intelligenceTemPwdList();
    }

    /**
     * 设置屏幕的透明度
     */
    private void setBackgroundAlpha(float bgAlpha) {
        // The alpha applies to the whole activity window, which dims everything behind the popup.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        getWindow().setAttributes(lp);
    }

}
