/*
 * Controls one multi-key wall switch that hangs off a gateway. Its title comes from the
 * "DEVICE_ITEM" map, and its keys come from getDeviceKeyMissions, which runs on every resume and
 * replaces the two-column grid's data. Tapping a key runs the mission bound to it. Tapping a key's
 * child view opens a single reused rename dialog whose confirm calls renameSubDevice. subId,
 * subName and selPosition are written by onItemChildClick and read by the dialog callback and
 * setSubName, so a rename always applies to the key tapped last.
 */
package com.bravavik.common.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norbenia.projectframe.Cfg;
import com.norbenia.projectframe.bean.NetEntity;
import com.norbenia.projectframe.utils.ResultUtils;
import com.norbenia.projectframe.utils.StringMatchUtils;
import com.bravavik.common.R;
import com.bravavik.common.adapter.MultiSwitchAdapter;
import com.bravavik.common.bean.CameraDevice2;
import com.bravavik.common.ctrl.ApiClient;
import com.bravavik.common.dialog.IosEditDialog;
import com.bravavik.common.utils.ClickUtils2;
import com.bravavik.common.widget.CommonNavBar;

import java.util.ArrayList;
import java.util.Map;

/******************************************************************************
 *多键墙壁开关
 ******************************************************************************/
public class SmartMultiSwitchActivity extends BaseActivity implements MultiSwitchAdapter.MultiSwitchListener{
    private static final String TAG = SmartMultiSwitchActivity.class.getSimpleName();

    private CommonNavBar navBar;
    private RecyclerView mRecyclerView;
    private CameraDevice2 camera;
    private MultiSwitchAdapter adapter;
    private IosEditDialog smartEditDialog;

    /**
     * Row map of the switch as passed by the list screen; supplies the title and the online
     * status.
     */
    private Map<String, Object> datas;
    private String subName;
    private int subId;
    /**
     * Adapter index of the key being renamed, used to patch that row in place after a successful
     * rename.
     */
    private int selPosition;

    @Override
    protected void setContentViewAfter() {
        super.setContentViewAfter();
        changeStatusBarColor(R.color.windows_bg);
        camera = (CameraDevice2) getIntent().getSerializableExtra("intent_bean");
        datas = (Map<String, Object>) getIntent().getSerializableExtra("DEVICE_ITEM");
    }

    @Override
    protected int setContentById() {
        return R.layout.activity_smart_multi_switch;
    }

    @Override
    protected void initView() {
        navBar = viewUtils.getView(R.id.CommonNavBar);
        // Shared devices get no right-hand icon, so the settings screen cannot be reached from
        // them.
        if (camera.getIsShare()){
            navBar.setWhiteIcon(R.drawable.select_btn_nav_back, "",
                    ResultUtils.getStringFromResult(datas, "device_name"));
        }else {
            navBar.setWhiteIcon(R.drawable.select_btn_nav_back, R.drawable.selector_setting_opera_black,
                    ResultUtils.getStringFromResult(datas, "device_name"));
        }

        navBar.setOnNavBarClick(buttonEnum -> {
            switch (buttonEnum) {
                case LEFT_FIRST:
                    finish();
                    break;
                case RIGHT_FIRST:
                    // Rapid repeated taps on the settings icon are ignored, so only one settings
                    // screen is started.
                    if (ClickUtils2.isFastClick()) {
                        return;
                    }
                    Intent intent = new Intent(SmartMultiSwitchActivity.this, DeviceSettingsActivity.class);
                    intent.putExtra("intent_bean", camera);
                    startActivityForResult(intent, 100);
                    break;
            }
        });

        // The device image starts hidden and is shown, with the status text hidden, only when
        // "device_status" is exactly "1"; any other or missing value keeps the default.
        viewUtils.getView(R.id.iv_device_image).setVisibility(View.GONE);
        if (datas!=null && datas.get("device_status")!=null
                && "1".equals(ResultUtils.getStringFromResult(datas, "device_status"))) {
            viewUtils.getView(R.id.iv_device_image).setVisibility(View.VISIBLE);
            viewUtils.getView(R.id.tv_device_status).setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    protected void initData() {
        initRv();
    }

    private void initRv(){
        mRecyclerView = viewUtils.getView(R.id.recycler_view);
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 2));

        adapter = new MultiSwitchAdapter(this);
        mRecyclerView.setAdapter(adapter);
        adapter.setListener(this);

        // The dialog is built once here and reused for every key, with its text and hint reset on
        // each open.
        initEditDialog();
    }

    @Override
    public void onItemChildClick(View view, Map<String, Object> map, int position) {
        // The key id is read as an int and turned back into a string when the rename request is
        // sent.
        subId = ResultUtils.getIntFromResult(map, "sub_id");
        subName = ResultUtils.getStringFromResult(map, "sub_name");
        selPosition = position;
        // Dismissing first and clearing the input makes each open start empty; the hint shows the
        // key's current name, for example "Key 1", via global_key_most16_tip.
        smartEditDialog.dismiss();
        smartEditDialog.setInputText("");
        smartEditDialog.setInputHint(getString(R.string.global_key_most16_tip, subName));
        smartEditDialog.show();
    }

    @Override
    public void onItemClick(View view, Map<String, Object> map) {
        execute(ResultUtils.getStringFromResult(map, "mission_id"));
    }

    private void initEditDialog(){
        smartEditDialog = new IosEditDialog(StringMatchUtils.EditType.NONE, this, getString(R.string.global_edit_name),
                null, null, getString(R.string.global_cancel), getString(R.string.global_confirm2),
                -1, -1, new IosEditDialog.EditDialogListener() {
            @Override
            public void onRightClicked(String content) {
                subName = content;
                // An empty name only shows a hint; no request is sent and the adapter is
                // untouched.
                if (TextUtils.isEmpty(subName)) {
                    toast(getString(R.string.hint_input_name));
                    return;
                }
                // The child device id is the one the list screen wrote into the camera object
                // before opening this screen.
                setSubName(camera.getChildDeviceId(), String.valueOf(subId), subName);
            }

            @Override
            public void onLeftClicked(String content) {
            }

            @Override
            public void wrongLengthTrigger(boolean onOff) {
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so key names and missions reflect the server after returning from
        // settings.
        getSubName();
    }

    /**
     * 执行按键绑定的任务
     */
    public void execute(String missionId){
        // A mission id of "0" is treated as a key with no function bound: a hint is shown and
        // nothing is sent.
        if (missionId.equals("0")){
            toast(getString(R.string.hint_define_key_function));
            return;
        }
        showLoading();
        // The mission id is sent through getMissionDirValues. Only the result message is shown to the
        // user.
        ApiClient.getInstance().getMissionDirValues(TAG, missionId, netEntity -> {
            ApiClient.getInstance().notifyResult(netEntity, operationResultType -> {
                hideLoading();
                if (operationResultType == Cfg.OperationResultType.SUCCESS) {
                    toast(getString(R.string.global_operate_success));
                }else {
                    toast(operationResultType.getMessage());
                }
            });
        });
    }

    /**
     * 设置名称
     */
    public void setSubName(String childDeviceId, String subId, String subName){
        showLoading();
        ApiClient.getInstance().renameSubDevice(TAG, childDeviceId, subId, subName, netEntity ->
                ApiClient.getInstance().notifyResult(netEntity, operationResultType -> {
                    hideLoading();
                    if (operationResultType == Cfg.OperationResultType.SUCCESS){
                        if (!TextUtils.isEmpty(subName)) {
                            // Only the local row's "sub_name" is updated instead of reloading,
                            // using the position stored when the dialog was opened.
                            adapter.getData().get(selPosition).put("sub_name", subName);
                            adapter.notifyDataSetChanged();
                        }
                        toast(getString(R.string.global_operate_success));
                    }else {
                        toast(operationResultType.getMessage());
                    }
                }));
    }

    /**
     * 获取自定义按键名称
     */
    public void getSubName(){
        showLoading();
        ApiClient.getInstance().getDeviceKeyMissions(TAG, camera.getChildDeviceId(), netEntity -> {
            ApiClient.getInstance().notifyResult(netEntity, operationResultType -> {
                hideLoading();
                if (operationResultType == Cfg.OperationResultType.SUCCESS){
                    // The whole adapter list is replaced with the "data" array from the response.
                    ArrayList<Map<String, Object>> info = ResultUtils.getListFromResult(netEntity.getResultMap(), "data");
                    adapter.setNewData(info);
                }else {
                    toast(operationResultType.getMessage());
                }
            });
        });
    }
}
