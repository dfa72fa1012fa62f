/*
 * Shows one home, passed in as a serialized map extra "ITEM", and lets its owner rename it, change
 * its city, open room management, invite members or delete it, while a plain member ("self" == 0)
 * can only leave. initData builds the rename dialog, initView fills the entries and wires clicks
 * from the map, and onResume reloads the member list from the server each time the screen becomes
 * visible. Name and city changes both go through editHome, the city one only after
 * SelectCityActivity returns in onActivityResult. Deleting ends with RESULT_OK and leaving with
 * RESULT_CANCELED, and both first store any default home the server returns in SessionController.
 */
package com.bravavik.common.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norbenia.projectframe.Cfg;
import com.norbenia.projectframe.utils.LogAppUtils;
import com.norbenia.projectframe.utils.ResultUtils;
import com.norbenia.projectframe.utils.StringMatchUtils;
import com.bravavik.common.R;
import com.bravavik.common.adapter.HomeListAdapter;
import com.bravavik.common.adapter.HomeMemberAdapter;
import com.bravavik.common.ctrl.SessionController;
import com.bravavik.common.ctrl.ApiClient;
import com.bravavik.common.dialog.IosEditDialog;
import com.bravavik.common.utils.DialogHelper;
import com.bravavik.common.widget.CommonNavBar;
import com.bravavik.common.widget.EntryView;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * 编辑家庭信息
 *
 */
public class HomeEditActivity extends BaseActivity implements HomeListAdapter.HomeListListener {

    /**
     * Also passed as the request tag on every ApiClient call made here.
     */
    private final String TAG = HomeEditActivity.class.getSimpleName();
    /**
     * Request codes for startActivityForResult; onActivityResult acts only on SEL_CITY, so results
     * for the others are ignored.
     */
    private static final int MANAGE_HOME = 1; // 家庭管理
    private static final int MANAGE_ROOM = 2; // 房间管理
    private static final int ADD_MEMBER = 3; // 添加成员
    private static final int SEL_CITY = 4; // 城市
    private static final int DEL_MEMBER = 5; // 成员
    /**
     * Home map from the "ITEM" extra; the keys read here are id, self, default_home, home_name,
     * countyname and device_num.
     */
    private Map<String, Object> item;

    private RecyclerView mRecyclerView;
    private HomeMemberAdapter adapter;
    /**
     * Integer copy of item "id" used by the member query in onResume; the other calls reread "id"
     * from item as a string or int.
     */
    private int homeId;
    private int deviceSize;
    /**
     * Built once in initData and reused for every rename.
     */
    private IosEditDialog inputDialog;
    /**
     * Replaced by the list under "members" on each successful load in onResume.
     */
    private List<Map<String, Object>> members;
    /**
     * From the "home_num" extra, default 0; a value of exactly 1 blocks deletion in the nav bar
     * handler.
     */
    private int homeNum;

    @Override
    protected int setContentById() {
        return R.layout.activity_home_edit;
    }

    @Override
    protected void initData() {
        // Rename dialog; only the right (confirm) button acts, and the left button and length
        // callback do nothing.
        inputDialog = new IosEditDialog(StringMatchUtils.EditType.HOME_NAME,
                this, getString(R.string.global_edit_name), null, null,
                getString(R.string.global_cancel),
                getString(R.string.global_confirm2), -1, -1, new IosEditDialog.EditDialogListener() {
            @Override
            public void onLeftClicked(String contentStr) {
            }

            @Override
            public void onRightClicked(String contentStr) {
                if (TextUtils.isEmpty(contentStr)) {
                    toast(R.string.family_hint_enter_name);
                    return;
                }
                ((EntryView) viewUtils.getView(R.id.ev_home_name)).setRightMoreText(contentStr);
                // The entry shows the new name before the server answers; areaid -1 and a null
                // city tell editHome to change only the name.
                editHome(ResultUtils.getStringFromResult(item, "id"), contentStr, -1, null);
            }

            @Override
            public void wrongLengthTrigger(boolean isWrongLength) {
            }
        });
    }

    @Override
    protected void initView() {
        // 获取传递过来的值
        item = (Map<String, Object>) getIntent().getSerializableExtra("ITEM");
        // With no item the screen closes with RESULT_OK, the same code a normal back press sends.
        if (item == null) { // 进行校验
            setResult(RESULT_OK);
            LogAppUtils.error(TAG + "--item is null");
            finish();
        }
        homeId = ResultUtils.getIntFromResult(item, "id");
        homeNum = getIntent().getIntExtra("home_num", 0);

        // 标题
        CommonNavBar viewNav = (CommonNavBar) viewUtils.getView(R.id.CommonNavBar);
        // A member gets no right button text; an owner gets the delete text only when default_home
        // is 0, so the default home is not offered for deletion here.
        if (ResultUtils.getIntFromResult(item, "self") == 0) {
            viewNav.setWhiteIcon(R.drawable.select_btn_nav_back, "", getString(R.string.family_manage));
        } else {
            viewNav.setWhiteIcon(R.drawable.select_btn_nav_back, (ResultUtils.getIntFromResult(item, "default_home") == 0) ? getString(R.string.global_delete) : "", getString(R.string.family_manage));
        }
        viewNav.setOnNavBarClick(new CommonNavBar.OnNavBarClickListener() {
            @Override
            public void onNavBarClick(CommonNavBar.NavBarButton touchView) {
                if (touchView == CommonNavBar.NavBarButton.LEFT_FIRST) {
                    setResult(RESULT_OK);
                    finish();
                } else if (touchView == CommonNavBar.NavBarButton.RIGHT_TEXT) {
                    // With only one home, a notice with a single confirm button is shown; its
                    // callback is empty, so nothing is deleted.
                    if (1 == homeNum) {
                        DialogHelper.getInstance().showTwoButtonDialog(HomeEditActivity.this, getResources().getString(R.string.family_delete_fail),
                                getResources().getString(R.string.family_delete_remain_one), "",
                                getResources().getString(R.string.global_confirm), button -> {
                                });
                        return;
                    }
                    // Deletion runs only when the right (confirm) button of this dialog is
                    // pressed.
                    DialogHelper.getInstance().showTwoButtonDialog(HomeEditActivity.this, null, getResources().getString(R.string.family_hint_delete_family),
                            getResources().getString(R.string.global_cancel),
                            getResources().getString(R.string.global_confirm), button -> {
                                if (button == DialogHelper.DialogButton.RIGHT) {
                                    delHome();
                                }
                            });
                }
            }
        });

        // 家庭名称
        ((EntryView) viewUtils.getView(R.id.ev_home_name)).setRightMoreText(ResultUtils.getStringFromResult(item, "home_name"));
        ((EntryView) viewUtils.getView(R.id.ev_home_name)).setRightMoreTextLimit(16);
        // 家庭地址
        ((EntryView) viewUtils.getView(R.id.ev_home_location)).setRightMoreText(ResultUtils.getStringFromResult(item, "countyname"));
        // 设备总数
        deviceSize = ResultUtils.getIntFromResult(item, "device_num");
        ((EntryView) viewUtils.getView(R.id.ev_home_device_num)).setRightMoreText(String.valueOf(deviceSize));

        // Registered for both roles; onClick decides between quitting and inviting by item "self".
        viewUtils.setOnClickListener(R.id.tv_add_member, this);

        // Members get no arrows and no click listeners on the name, location and room entries, and
        // the bottom button becomes a red quit button; owners get the listeners instead.
        if (ResultUtils.getIntFromResult(item, "self") == 0) { // 成员
            ((EntryView) viewUtils.getView(R.id.ev_home_name)).setRightIconShow(false);
            ((EntryView) viewUtils.getView(R.id.ev_home_location)).setRightIconShow(false);
            ((EntryView) viewUtils.getView(R.id.ev_room_manager)).setRightIconShow(false);
            viewUtils.setText(R.id.tv_add_member, getString(R.string.family_quit));
            viewUtils.setBackgroundRes(R.id.tv_add_member, R.drawable.shape_btn_red);
        } else {
            viewUtils.setOnClickListener(R.id.ev_home_name, this);
            viewUtils.setOnClickListener(R.id.ev_home_location, this);
            viewUtils.setOnClickListener(R.id.ev_room_manager, this);
        }
    }

    /**
     * 删除家庭
     */
    private void delHome() {
        // Paired with hideLoading inside the result callback, which runs for success and failure
        // alike.
        showLoading();
        // Once the home is gone, the data returned by the delete becomes the new default home in
        // the session. Empty data skips the save, but the screen still closes.
        ApiClient.getInstance().deleteHome(TAG, ResultUtils.getIntFromResult(item, "id"), netEntity -> {
            ApiClient.getInstance().handleResult(netEntity, type -> {
                hideLoading();
                if (type == Cfg.OperationResultType.SUCCESS) {
                    Map<String, Object> dataMap = ResultUtils.getMapFromResult(netEntity.getResultMap(), "data");
                    if (!dataMap.isEmpty()) {
                        SessionController.getInstance().saveDefaultHome(ResultUtils.getStringFromResult(dataMap, "id"),
                                ResultUtils.getStringFromResult(dataMap, "home_name"),
                                ResultUtils.getStringFromResult(dataMap, "areaid"),
                                ResultUtils.getStringFromResult(dataMap, "countyname"),
                                1 == ResultUtils.getIntFromResult(dataMap, "share_home"));
                    }
                    // RESULT_OK makes HomeListActivity reread the default home id and refresh.
                    setResult(RESULT_OK);
                    finish();
                } else {
                    toast(type.getMessage());
                }
            });
        });
    }

    // 修改家庭名称或地址，未修改的参数传 -1 或 null
    private void editHome(String homeId, String name, int areaid, String countryName) {
        // No loading indicator is shown before this request, although hideLoading is called when
        // it ends.
        ApiClient.getInstance().updateHomeDetails(TAG, homeId, name, areaid, countryName, netEntity -> {
            ApiClient.getInstance().handleResult(netEntity, type -> {
                hideLoading();
                if (type == Cfg.OperationResultType.SUCCESS) {
                    // Only a name change is stored locally, under "default_home_name"; a city
                    // change updates only the visible entry.
                    if (!TextUtils.isEmpty(name)) {
                        SessionController.getInstance().putPreference("default_home_name", name);
                    }
                } else {
                    // On failure the entry keeps the text already set before the call.
                    toast(type.getMessage());
                }
            });
        });
    }

    /**
     * Takes the members of the first home returned by the query; each call builds a new layout
     * manager and adapter over the new list.
     */
    private void initRv(Map<String, Object> dataBeanList) {
        LogAppUtils.error("获取结果<1>：Map<>=" + dataBeanList.toString());
        members = ResultUtils.getListFromResult(dataBeanList, "members");
        mRecyclerView = (RecyclerView) viewUtils.getView(R.id.recycle_view);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new HomeMemberAdapter(this, members);
        // Tapping a member opens HomeMemberInfoActivity through onItemClick.
        adapter.setListener(this::onItemClick);
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Canceled or failed results from any child screen are dropped here.
        if (resultCode != RESULT_OK) return;
        // A missing "area_id" becomes 0; "city_name" is shown in the entry and sent as the city
        // name, with a null name so that only the location changes.
        if (SEL_CITY == requestCode && data != null) {
            int areaId = data.getIntExtra("area_id", 0);
            String areaCode = data.getStringExtra("city_name");
            ((EntryView) viewUtils.getView(R.id.ev_home_location)).setRightMoreText(areaCode);
            editHome(ResultUtils.getStringFromResult(item, "id"), null, areaId, areaCode);
        }
    }

    @Override
    public void onChangeFamilyFinish() {
    }

    @Override
    public void onManageClick(View view, Map<String, Object> item) {
        // Opens RoomManagerActivity in mode 1.
        Intent intent = new Intent(this, RoomManagerActivity.class);
        intent.putExtra("opera_type", 1);
        // No result for MANAGE_HOME is handled in this class.
        startActivityForResult(intent, MANAGE_HOME);
    }

    @Override
    protected void onResume() {
        // Runs on every return to the screen, for example from member details or the QR invite, so
        // the member list shows changes made there.
        super.onResume();
        showLoading();
        ApiClient.getInstance().queryHomeDevices(TAG, String.valueOf(homeId), null, netEntity -> ApiClient.getInstance().handleResult(netEntity, type -> {
            hideLoading();
            if (type == Cfg.OperationResultType.SUCCESS) {
                List<Map<String, Object>> dataBeanList = ResultUtils.getListFromResult(netEntity.getResultMap(), "data");
                LogAppUtils.error("获取结果<2>：Map<>=" + dataBeanList.toString());
                // An empty result leaves the current member list and adapter unchanged.
                if (dataBeanList.size() > 0) {
                    initRv(dataBeanList.get(0));
                }
            } else {
                toast(type.getMessage());
            }
        }));
    }

    @Override
    public void onBackPressed() {
        // Back press reports RESULT_OK, the same as the nav bar back icon.
        setResult(RESULT_OK);
        super.onBackPressed();
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.ev_home_name) {
            // Dismissing first resets the dialog if it is still showing before it is opened again.
            if (inputDialog != null) {
                inputDialog.dismiss();
                inputDialog.show();
            }
        } else if (view.getId() == R.id.ev_home_location) { // 选择城市
            Intent intent = new Intent(this, SelectCityActivity.class);
            // Passes the current county name and mode 3 to the city picker; the result comes back
            // under SEL_CITY.
            intent.putExtra("sel_city", ResultUtils.getStringFromResult(item, "countyname"));
            intent.putExtra("opera_type", 3);
            startActivityForResult(intent, SEL_CITY);
        } else if (view.getId() == R.id.ev_room_manager) { // 房间管理
            // Mode 0 with the home id and is_home set opens room management for this home.
            Intent intent = new Intent(this, RoomManagerActivity.class);
            intent.putExtra("opera_type", 0);
            intent.putExtra("home_id", ResultUtils.getIntFromResult(item, "id"));
            intent.putExtra("is_home", true);
            startActivityForResult(intent, MANAGE_ROOM);
        } else if (view.getId() == R.id.tv_add_member) { // 退出或邀请成员
            // Members confirm before leaving; owners go to the QR share screen (intent_type 1) to
            // invite.
            if (ResultUtils.getIntFromResult(item, "self") == 0) {
                DialogHelper.getInstance().showTwoButtonDialog(HomeEditActivity.this, null, getResources().getString(R.string.family_quit_leave),
                        getResources().getString(R.string.global_cancel),
                        getResources().getString(R.string.global_confirm), button -> {
                            if (button == DialogHelper.DialogButton.RIGHT) {
                                quitHome();
                            }
                        });
            } else {
                Intent intent = new Intent(this, ShareQrCodeActivity.class);
                intent.putExtra("home_id", ResultUtils.getIntFromResult(item, "id"));
                intent.putExtra("intent_type", 1);
                startActivityForResult(intent, ADD_MEMBER);
            }
        }
    }

    @Override
    public void onItemClick(View view, Map<String, Object> item, int position) {
        Intent intent = new Intent(this, HomeMemberInfoActivity.class);
        // The tapped member map is passed as Serializable; SELF and HOMEID come from this.item,
        // the home map, not from the tapped member.
        intent.putExtra("ITEM", (Serializable) item);
        intent.putExtra("SELF", ResultUtils.getStringFromResult(this.item, "self"));
        intent.putExtra("HOMEID", ResultUtils.getStringFromResult(this.item, "id"));
        startActivityForResult(intent, DEL_MEMBER);
    }

    /**
     * 成员退出家庭
     */
    private void quitHome() {
        // Disabled until the response arrives so repeated taps cannot send more leave requests;
        // re-enabled whatever the outcome.
        viewUtils.setEnabled(R.id.tv_add_member, false);
        ApiClient.getInstance().deleteHomeMember(TAG, ResultUtils.getStringFromResult(item, "id"),
                SessionController.getInstance().getUserId(), netEntity ->
                        ApiClient.getInstance().handleResult(netEntity, type -> {
                            viewUtils.setEnabled(R.id.tv_add_member, true);
                            if (type == Cfg.OperationResultType.SUCCESS) {
                                Map<String, Object> dataMap = ResultUtils.getMapFromResult(netEntity.getResultMap(), "data");
                                if (!dataMap.isEmpty()) {
                                    // The new default home id is read from "home_id" here, while
                                    // delHome reads "id".
                                    SessionController.getInstance().saveDefaultHome(ResultUtils.getStringFromResult(dataMap, "home_id"),
                                            ResultUtils.getStringFromResult(dataMap, "home_name"),
                                            ResultUtils.getStringFromResult(dataMap, "areaid"),
                                            ResultUtils.getStringFromResult(dataMap, "countyname"),
                                            1 == ResultUtils.getIntFromResult(dataMap, "share_home"));
                                }
                                // HomeListActivity treats RESULT_CANCELED as "left a home" and
                                // then auto-selects the default home.
                                setResult(RESULT_CANCELED);
                                finish();
                            } else {
                                toast(type.getMessage());
                            }
                        })
        );
    }
}
