/*
 * Lets the user bind a camera to a smart gateway or release an existing binding. initView reads
 * the camera bean and any gateway id from the intent and, when an id is present, switches the
 * screen to its bound state. initData separately loads the gateway list into mGatewayDatas. A
 * click on the main button either confirms and sends the unbind command, or, when unbound, uses
 * the stored gateway count to choose between adding a gateway, opening the single gateway's web
 * page, or showing the gateway list.
 */
package com.bravavik.common.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.norbenia.projectframe.Cfg;
import com.norbenia.projectframe.bean.NetEntity;
import com.norbenia.projectframe.utils.ResultUtils;
import com.bravavik.common.R;
import com.bravavik.common.bean.CameraDevice2;
import com.bravavik.common.bean.DeviceType;
import com.bravavik.common.ctrl.CommandBuilder;
import com.bravavik.common.ctrl.DeviceTypeManager;
import com.bravavik.common.ctrl.ApiClient;
import com.bravavik.common.dialog.IosChoicesDialog;
import com.bravavik.common.utils.DialogHelper;
import com.bravavik.common.widget.CommonNavBar;

import java.util.List;
import java.util.Map;

public class BindSmartGatewayActivity extends BaseActivity {
    private final String TAG = BindSmartGatewayActivity.class.getSimpleName();
    /**
     * A non-empty value means the camera is shown as bound. Wherever an id is displayed or sent,
     * the camera's own gateway id is preferred over this value.
     */
    private String gatewayId;
    private CameraDevice2 camera;
    /**
     * Map taken from the "data" entry of getGatewayList's result. It stays null until that request
     * succeeds, and toGateway reads its "cnt" and "gateways" entries.
     */
    private Map<String, Object> mGatewayDatas;
    /**
     * Created on the first zero-gateway click and reused after that; onStop dismisses it.
     */
    private IosChoicesDialog addGatewayDialog;

    @Override
    protected int setContentById() {
        return R.layout.activity_bind_smart_gateway;
    }

    @Override
    protected void initData() {
        getGatewayList();
    }

    @Override
    protected void initView() {
        // Both button paths read from the camera bean (gateway id, camera id, type id), so the
        // launching intent must supply "intent_bean".
        camera = (CameraDevice2) this.getIntent().getSerializableExtra("intent_bean");
        gatewayId = this.getIntent().getStringExtra("intent_string");
        if (!TextUtils.isEmpty(gatewayId)) {
            viewUtils.setText(R.id.bind_img, getString(R.string.connect_bind));
            setTopDrawable(R.id.bind_img, ContextCompat.getDrawable(this, R.drawable.gateway_pic_bounded));
            viewUtils.setVisible(R.id.gateway_id_txt, !TextUtils.isEmpty(gatewayId));
            // Shows the camera's gateway id when it has one, otherwise the id from the intent.
            viewUtils.setText(R.id.gateway_id_txt, getString(R.string.connect_gateway_id, TextUtils.isEmpty(camera.getGatewayId()) ? gatewayId : camera.getGatewayId()));
            viewUtils.setText(R.id.gateway_bind, getString(R.string.connect_resolve_bind));
            viewUtils.setBackgroundRes(R.id.gateway_bind, R.drawable.shape_btn_red);
        }
        // The listener is set in both states; onClick decides from gatewayId what the button does.
        viewUtils.setOnClickListener(R.id.gateway_bind, this);
        initCommonNavBar();
    }

    private void initCommonNavBar() {
        CommonNavBar navBar = viewUtils.getView(R.id.CommonNavBar);
        navBar.setWhiteIcon(R.drawable.select_btn_nav_back, 0, getString(R.string.connect_bind_gateway));
        navBar.setOnNavBarClick((CommonNavBar.NavBarButton type) -> {
            if (type == CommonNavBar.NavBarButton.LEFT_FIRST) {
                // Leaving through the nav bar and through the system back key both report
                // RESULT_OK, whether or not anything changed.
                setResult(RESULT_OK);
                finish();
            }
        });
    }

    @Override
    public void onBackPressed() {
        setResult(RESULT_OK);
        super.onBackPressed();
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.gateway_bind) {
            // When bound, a confirmation dialog comes first and the unbind runs only on its right
            // button; any other button leaves the binding unchanged.
            if (!TextUtils.isEmpty(gatewayId)) {
                DialogHelper.getInstance().showTwoButtonDialog(this, null, getString(R.string.connect_resolve_bind_tip),
                        getString(R.string.global_cancel), getString(R.string.global_confirm2), new DialogHelper.CustomDialogListener() {
                    @Override
                    public void onCustomDialogClick(DialogHelper.DialogButton type) {
                        if (type == DialogHelper.DialogButton.RIGHT) {
                            DialogHelper.getInstance().dismissDialog();
                            unbindGateway();
                        }
                    }
                });
            } else {
                // When unbound, the camera's type id chooses the device type used if the gateway
                // list is opened.
                toGateway(camera.getTypeId());
            }
        }
    }

    private void unbindGateway() {
        delGatewayDevice();
    }

    /**
     * 删除绑定
     */
    public void delGatewayDevice() {
        // Sends this camera's sub-device binding command to the gateway, addressed by the camera's
        // gateway id or, if that is empty, by gatewayId. On success the screen returns to the
        // unbound state and gatewayId is cleared, so the next button click goes to toGateway. On
        // failure only a toast is shown.
        ApiClient.getInstance().updateDeviceData(TAG, TextUtils.isEmpty(camera.getGatewayId()) ? gatewayId : camera.getGatewayId(), CommandBuilder.buildBindSubDevice(1, camera.getCameraId()), (NetEntity call) ->
                ApiClient.getInstance().handleResult(call, (Cfg.OperationResultType type) -> {
                    if (type == Cfg.OperationResultType.SUCCESS) {
                        gatewayId = "";
                        viewUtils.setText(R.id.bind_img, getString(R.string.connect_unbind));
                        setTopDrawable(R.id.bind_img, ContextCompat.getDrawable(this, R.drawable.gateway_pic_unbounded));
                        viewUtils.setVisible(R.id.gateway_id_txt, false);
                        viewUtils.setText(R.id.gateway_bind, getString(R.string.connect_bind_now));
                        viewUtils.setBackgroundRes(R.id.gateway_bind, R.drawable.shape_btn);
                    } else {
                        toast(getString(R.string.connect_unbind_fail));
                    }
                })
        );
    }

    public void getGatewayList() {
        showLoading();
        ApiClient.getInstance().getDeviceHistoryList(TAG, (NetEntity call) ->
                ApiClient.getInstance().handleResult(call, (Cfg.OperationResultType type) -> {
                    hideLoading();
                    if (type == Cfg.OperationResultType.SUCCESS) {
                        // Only the "data" map is kept. A failed request leaves mGatewayDatas as it
                        // was and shows the error message.
                        mGatewayDatas = ResultUtils.getMapFromResult(call.getResultMap(), "data");
                    } else {
                        toast(type.getMessage());
                    }
                })
        );
    }

    private void toGateway(String typeId) {
        // The branch follows the gateway count: 0 offers to add a gateway, 1 opens that gateway
        // directly, and any other value (for example 3) opens the gateway list.
        int cnt = ResultUtils.getIntFromResult(mGatewayDatas, "cnt");
        if (cnt == 0) { //提示用户去新增网关
            if (null == addGatewayDialog) {
                addGatewayDialog = new IosChoicesDialog(this, null, getString(R.string.hint_add_gateway_first), getString(R.string.global_cancel), null, getString(R.string.smart_go_add), choice -> {
                    if (choice == IosChoicesDialog.ChoiceButton.RIGHT) {
                        Intent intent = new Intent(BindSmartGatewayActivity.this, DeviceScanCodeActivity.class);
                        // The scan screen gets the type tag currently held by DeviceTypeManager,
                        // not the camera's type.
                        intent.putExtra("device_type_str", DeviceTypeManager.getInstance().getDeviceTypeTag());
                        startActivity(intent);
                    }
                });
                addGatewayDialog.setCancelable(true);
            }
            addGatewayDialog.show();
        } else if (1 == cnt) {
            // With exactly one gateway, the device_id of the first list entry is passed as an
            // extra to BrowserActivity and is also appended to the resolved base URL.
            List<Map<String, Object>> gateways = ResultUtils.getListFromResult(mGatewayDatas, "gateways");
            String deviceId = ResultUtils.getStringFromResult(gateways.get(0), "device_id");
            Intent intent = new Intent(BindSmartGatewayActivity.this, BrowserActivity.class);
            intent.putExtra("intent_device_Id", deviceId);
            intent.putExtra("intent_string", ApiClient.getInstance().resolveUrl(ApiClient.getInstance().baseUrl) + "F5Pro&pid=" + deviceId);
            startActivity(intent);
        } else {
            // Records the camera's device type in the shared DeviceTypeManager before opening the
            // list.
            DeviceTypeManager.getInstance().setDeviceType(DeviceType.getDeviceType(typeId));
            viewUtils.intent(this, GatewayListActivity.class);
        }
    }

    public void setTopDrawable(int id, Drawable drawable) {
        TextView tv = viewUtils.getView(id);
        if (drawable != null) {
            // setCompoundDrawables draws nothing for a drawable without bounds, so the bounds are
            // set to its minimum size first; a null drawable removes the top drawable.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        }
        tv.setCompoundDrawables(null, drawable, null, null);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Dismisses the add-gateway dialog when the screen stops, so it is not left showing over a
        // hidden activity.
        Dialog dialog = addGatewayDialog;
        if (null != dialog && dialog.isShowing()) {
            addGatewayDialog.dismiss();
        }
    }
}
